/*
 * A module's app context; b refers to the current Context.
 */
package unnamed;

import android.content.Context;

public class ModuleContext {
    public final ContextRef b;

    public ModuleContext(Context context) {
        b = new ContextRef(context);
    }
}
