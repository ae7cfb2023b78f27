/*
 * Tagged logger of the Cast classes, with printf-style messages.
 */
package unnamed;

import android.util.Log;

public class CastLogger {
    public final String tag;

    public CastLogger(String tag) {
        this.tag = tag;
    }

    public void logDebug(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public void logError(Throwable error, String format, Object... args) {
        Log.e(tag, String.format(format, args), error);
    }
}
