/*
 * Hands an activity over from its starting (splash) theme to the theme it runs with.
 */
package unnamed;

import android.app.Activity;

import pe.kinevo.emago.R;

public class SplashController {
    public final Activity activity;

    public SplashController(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        activity.setTheme(R.style.AppTheme);
    }
}
