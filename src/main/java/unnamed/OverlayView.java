/*
 * A view laid over an activity's decor view; attached follows its window attachment. Closed by DispatchTask kind 19.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class OverlayView extends FrameLayout {
    public boolean attached;
    // Resolves the promise of whoever waits for the overlay's dismissal; null when nobody waits.
    public CallbackHolder dismissCallback;

    public OverlayView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    // Drops the dismiss callback and the overlay's content so nothing is kept after closing.
    public void release() {
        dismissCallback = null;
        removeAllViews();
    }
}
