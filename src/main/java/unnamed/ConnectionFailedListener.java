/*
 * Hears a failed connection.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedListener {
    void forwardEvent(ConnectionResult event);
}
