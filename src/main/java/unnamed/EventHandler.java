/*
 * Receives an event object: a result list, a flag, or a media event action from a dispatcher.
 */
package unnamed;

public interface EventHandler {
    void handleEvent(Object event);
}
