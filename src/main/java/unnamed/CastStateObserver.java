/*
 * Receives the Cast state (no devices, not connected, connecting, connected).
 */
package unnamed;

public interface CastStateObserver {
    void onCastStateChanged(int state);
}
