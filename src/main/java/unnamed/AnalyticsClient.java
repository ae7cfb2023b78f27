/*
 * Cast analytics client: the session's ids, sequence number and priority level, and the transport
 * its events go out through (none: nothing is sent).
 */
package unnamed;

import android.util.Log;

public class AnalyticsClient {
    public static final Logger LOG = new Logger();
    public Transport transport;
    public String sessionId;
    public Long sequenceNumber;
    public int priorityLevel;

    public static final class Logger {
        public void debug(String format, Object... args) {
            Log.d("AnalyticsClient", String.format(format, args));
        }
    }
}
