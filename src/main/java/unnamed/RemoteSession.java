/*
 * A session's connection to the receiver device, with the device's active-input state (-1 unknown).
 */
package unnamed;

public class RemoteSession {
    public boolean connected;
    public int activeInputState = -1;

    public boolean isConnected() {
        return connected;
    }

    public void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("Not connected to a device");
        }
    }
}
