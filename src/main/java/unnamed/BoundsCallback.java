/*
 * Measurements of a vertical item layout: children, the parent's content edges and each child's decorated edges.
 */
package unnamed;

import android.view.View;

public interface BoundsCallback {
    View getChildViewAt(int index);

    int getChildCount();

    int getTopSpace(View view);

    int getBottomSpace(View view);

    int getRemainingCount();
}
