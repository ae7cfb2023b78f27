/*
 * The activity thread's stop methods, found once by reflection, that DispatchTask kind 3 stops an activity through.
 */
package unnamed;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class RecreateHelper {
    // performStopActivity(IBinder, boolean), or null where the platform lacks it.
    public static final Method performStop = find(IBinder.class, boolean.class);
    // performStopActivity(IBinder, boolean, String), the reason-taking form, or null.
    public static final Method performStopWithReason = find(IBinder.class, boolean.class, String.class);

    private static Method find(Class<?>... params) {
        try {
            Method m = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", params);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}
