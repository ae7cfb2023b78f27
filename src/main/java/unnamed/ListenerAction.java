/*
 * A media event, which EventRunnable hands to a listener's handleEvent.
 */
package unnamed;

public interface ListenerAction {
}
