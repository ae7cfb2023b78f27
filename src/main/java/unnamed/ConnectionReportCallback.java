/*
 * Hears how a service binding ended.
 */
package unnamed;

public interface ConnectionReportCallback {
    void handleEvent(ConnectionStatus event);
}
