/*
 * Hears a failed connection.
 */
package unnamed;

public interface ConnectionFailedListener {
    void forwardEvent(ConnectionStatus event);
}
