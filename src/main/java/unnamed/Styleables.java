/*
 * Attribute arrays from the project's own resources (res/values/attrs.xml).
 */
package unnamed;

import pe.kinevo.emago.R;

public final class Styleables {
    // android:src, srcCompat, tint, tintMode at indices 0 to 3.
    public static final int[] IMAGE_VIEW = R.styleable.ImageView;
}
