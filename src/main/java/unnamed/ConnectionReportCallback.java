/*
 * Hears how a service binding ended.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionReportCallback {
    void handleEvent(ConnectionResult event);
}
