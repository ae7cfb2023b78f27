/*
 * Sink for signals, called with each one through receive.
 */
package unnamed;

public interface SignalReceiver {
    void receive(Object event);
}
