/*
 * The API manager's connection for one API; hands failures to its listener.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public class ClientConnection {
    public final OnConnectionFailedListener listener;

    public ClientConnection(OnConnectionFailedListener listener) {
        this.listener = listener;
    }

    public void onConnectionFailed(ConnectionResult status, Exception cause) {
        listener.onConnectionFailed(status);
    }
}
