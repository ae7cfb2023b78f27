/*
 * Guard for preference flags; reportEarlyRead counts and logs a read made before the preference
 * context is ready.
 */
package unnamed;

import android.util.Log;
import java.util.concurrent.atomic.AtomicInteger;

public final class FlagGuard {
    public static final AtomicInteger earlyReads = new AtomicInteger();
    public final int kind;

    public FlagGuard(int kind) {
        this.kind = kind;
    }

    public static void reportEarlyRead() {
        earlyReads.incrementAndGet();
        Log.w("FlagGuard", "Preference read before its context was ready");
    }
}
