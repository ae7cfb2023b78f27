/*
 * Log session id helpers.
 */
package unnamed;

import android.media.metrics.LogSessionId;

/**
 * isNone compares with equals against LOG_SESSION_ID_NONE, so a null id gives false.
 */
public final class LogSessions {
    public static boolean isNone(LogSessionId id) {
        return LogSessionId.LOG_SESSION_ID_NONE.equals(id);
    }
}
