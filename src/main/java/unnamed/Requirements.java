/*
 * Reports a failed requirement to the log; the caller then gives up on its work.
 */
package unnamed;

import android.util.Log;

public final class Requirements {
    public static void fail(String message) {
        Log.e("Requirements", message);
    }
}
