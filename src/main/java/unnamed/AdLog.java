/*
 * Ad SDK log, tag "Ads"; debug lines show only when logLevel is Log.DEBUG or lower.
 */
package unnamed;

import android.util.Log;

public final class AdLog {
    public static int logLevel = Log.INFO;

    public static void debug(String message) {
        if (logLevel <= Log.DEBUG) {
            Log.d("Ads", message);
        }
    }

    public static void report(String message) {
        Log.i("Ads", message);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
