/*
 * Drawable helpers: refreshing a stateful drawable's state and reading tintMode attribute values.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableFixes {
    private static final int[] CHECKED = {android.R.attr.state_checked};

    // Bounces a stateful drawable through another state and back so it redraws for its current one.
    public static void fixDrawable(Drawable drawable) {
        if (!drawable.isStateful()) return;
        int[] state = drawable.getState();
        drawable.setState(state.length == 0 ? CHECKED : new int[0]);
        drawable.setState(state);
    }

    // Maps a tintMode enum value (res/values/attrs.xml) to its mode; anything else gives defaultMode.
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            default: return defaultMode;
        }
    }
}
