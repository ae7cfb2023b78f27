/*
 * Data carried by a QueuedEvent.
 */
package unnamed;

public interface EventPayload {
}
