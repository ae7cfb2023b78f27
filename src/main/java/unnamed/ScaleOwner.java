/*
 * A view whose scale is driven by its ScaleState.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class ScaleOwner extends View {
    public final ScaleState scaleState = new ScaleState(this);

    public ScaleOwner(Context context) {
        super(context);
    }
}
