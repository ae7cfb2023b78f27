/*
 * The text view a loaded typeface is meant for.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceTarget {
    public final TextView view;

    public TypefaceTarget(TextView view) {
        this.view = view;
    }

    public void applyTypeface(Typeface typeface) {
        view.setTypeface(typeface);
    }
}
