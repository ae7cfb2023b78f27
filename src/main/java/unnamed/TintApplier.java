/*
 * Tints a drawable with a TintInfo's color for the given drawable state.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class TintApplier {
    // No tint list clears the filter.
    public static void apply(Drawable drawable, TintInfo tint, int[] state) {
        if (tint.tintList == null) {
            drawable.clearColorFilter();
            return;
        }
        int color = tint.tintList.getColorForState(state, Color.TRANSPARENT);
        drawable.setColorFilter(new PorterDuffColorFilter(color, tint.tintMode != null ? tint.tintMode : PorterDuff.Mode.SRC_IN));
    }
}
