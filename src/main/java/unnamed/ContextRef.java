/*
 * Weak reference to the current Context; f() gives it, or null when there is none.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ContextRef extends WeakReference<Context> {
    public ContextRef(Context context) {
        super(context);
    }

    public Context f() {
        return get();
    }
}
