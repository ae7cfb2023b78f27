/*
 * Launcher-flavor module; b() gives its app context, through which PremiumComponentStateProvider
 * reaches the current Context.
 */
package unnamed;

import android.content.Context;

public class PremiumController {
    public final ModuleContext appContext;

    public PremiumController(Context context) {
        appContext = new ModuleContext(context);
    }

    public ModuleContext b() {
        return appContext;
    }
}
