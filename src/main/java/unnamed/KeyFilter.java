/*
 * Test on a map key, used to pick the weighted map's entries.
 */
package unnamed;

public interface KeyFilter {
    boolean apply(Object key);
}
