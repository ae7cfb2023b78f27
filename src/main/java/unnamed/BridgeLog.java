/*
 * Error log of the JavaScript bridge.
 */
package unnamed;

import android.util.Log;

public final class BridgeLog {
    public static void error(String message, Throwable t) {
        Log.e("BridgeLog", message, t);
    }
}
