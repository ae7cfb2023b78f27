/*
 * Static wrappers that forward to single Android framework calls with fixed arguments; they share
 * no state.
 */
package unnamed;

import android.app.ActivityManager;
import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class SdkUtils {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }
    public static RouteDiscoveryPreference.Builder createDiscoveryPreferenceBuilder(RouteFeatures routeFeatures) {
        // Passing false builds a discovery preference that does not request active scanning.
        return new RouteDiscoveryPreference.Builder(routeFeatures, false);
    }
    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package and zero pid and count ask for all exit records of the calling package.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
    public static void doNothing() {
    }
    public static void setTransientBarsBySwipe(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
