/*
 * The ConnectionStatus a service connection ends with (DispatchTask kind 14); one thing with it.
 */
package unnamed;

import android.app.PendingIntent;

public class ConnectionOutcome extends ConnectionStatus {
    public ConnectionOutcome(int code, PendingIntent resolution, String message) {
        super(code, resolution, message);
    }
}
