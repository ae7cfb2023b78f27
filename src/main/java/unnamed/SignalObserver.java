/*
 * Sink for signals, called with each one through observe.
 */
package unnamed;

public interface SignalObserver {
    void observe(Object event);
}
