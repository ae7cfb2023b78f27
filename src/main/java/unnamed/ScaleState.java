/*
 * The scale wanted for a view; update applies it to the view, animated or at once.
 */
package unnamed;

import android.view.View;

public final class ScaleState {
    public final View view;
    public float scale = 1f;

    public ScaleState(View view) {
        this.view = view;
    }

    public void update(boolean animate) {
        if (animate) {
            view.animate().scaleX(scale).scaleY(scale);
        } else {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
