/*
 * Saves on a view the attribute data it was styled from, for the layout inspector.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public final class ViewAttributes {
    public static void saveAttributeData(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        view.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, 0);
    }
}
