/*
 * Marks the live collection views (ValuesView) that write through to their map.
 */
package unnamed;

public interface CollectionMarker {
}
