/*
 * Handler of the main (UI) thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class UiThreads {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
