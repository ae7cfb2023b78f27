/*
 * Measurements of a vertical item layout: children, the parent's content edges and each child's decorated edges.
 */
package unnamed;

import android.view.View;

public interface BoundsCallback {
    View getChildAt(int index);

    int getParentStart();

    int getChildStart(View view);

    int getChildEnd(View view);

    int getParentEnd();
}
