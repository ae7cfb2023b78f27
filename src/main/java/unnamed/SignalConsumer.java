/*
 * Sink for signals, called with each one through accept.
 */
package unnamed;

public interface SignalConsumer {
    void accept(Object event);
}
