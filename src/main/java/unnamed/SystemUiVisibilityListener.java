/*
 * Forwards a view's system-UI visibility changes to a SystemUiController (DispatchTask kind 5).
 */
package unnamed;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final SystemUiController controller;

    public SystemUiVisibilityListener(SystemUiController controller) {
        this.controller = controller;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        controller.onSystemUiVisibilityChange(visibility);
    }
}
