/*
 * Identifies a player to the platform by its metrics log session id (API 31+).
 */
package unnamed;

import android.media.metrics.LogSessionId;

public class PlayerIdentity {
    public final LogSessionId logSessionId;

    public PlayerIdentity(LogSessionId logSessionId) {
        this.logSessionId = logSessionId;
    }

    public LogSessionId getLogSessionId() {
        return logSessionId;
    }
}
