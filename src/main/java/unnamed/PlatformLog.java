/*
 * Writes a message and its exception's stack trace to the Android log at the given priority.
 */
package unnamed;

import android.util.Log;

public final class PlatformLog {
    public static void log(int level, String message, Throwable t) {
        Log.println(level, "PlatformLog", t == null ? message : message + '\n' + Log.getStackTraceString(t));
    }
}
