/*
 * Small media helpers: the shared empty array, UTF-8 decoding, time conversion and handler posting.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.nio.charset.StandardCharsets;

public final class MediaUtil {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    public static String fromUtf8Bytes(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Keeps the no-value and end-of-source markers. */
    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    /** Runs at once on the handler's own thread, else posts. */
    public static boolean postOrRun(Handler handler, Runnable runnable) {
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
            return true;
        }
        return handler.post(runnable);
    }
}
