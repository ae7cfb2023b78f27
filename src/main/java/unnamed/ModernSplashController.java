/*
 * Splash controller for API 31 and above, where the platform draws the splash screen: the running
 * theme is set and the platform's splash view is removed when it exits.
 */
package unnamed;

import android.app.Activity;
import android.window.SplashScreenView;

public class ModernSplashController extends SplashController {
    public ModernSplashController(Activity activity) {
        super(activity);
    }

    @Override
    public void install() {
        super.install();
        activity.getSplashScreen().setOnExitAnimationListener(SplashScreenView::remove);
    }
}
