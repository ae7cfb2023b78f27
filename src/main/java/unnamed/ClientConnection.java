/*
 * The API manager's connection for one API; hands failures to its listener.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public class ClientConnection {
    public final ConnectionFailedListener listener;

    public ClientConnection(ConnectionFailedListener listener) {
        this.listener = listener;
    }

    public void onConnectionFailed(ConnectionResult status, Exception cause) {
        listener.forwardEvent(status);
    }
}
