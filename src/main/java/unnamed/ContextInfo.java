/*
 * Context helpers.
 */
package unnamed;

import android.content.Context;

public final class ContextInfo {
    /** The key an app is listed under: its package name. */
    public static String resolveKey(Context context) {
        return context.getPackageName();
    }
}
