/*
 * Window state of the loading panel: the window manager it is shown through and the view shown (DispatchTask kind 21).
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public final class SettingsStore {
    public final WindowManager windowManager;
    public View loadingView;

    public SettingsStore(Context context) {
        this.windowManager = context.getSystemService(WindowManager.class);
    }
}
