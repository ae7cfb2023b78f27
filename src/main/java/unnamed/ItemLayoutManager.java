/*
 * A ViewGroup stacking its children top to bottom, each child framed by its decoration insets and margins.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Measures the children in order, each against the height used so far, then lays them out in the
 * same order, each placed below the previous child's bottom plus that child's bottom inset and
 * margin. Both passes add the decorInsets and margins of ItemLayoutParams, which checkLayoutParams
 * requires and the generate methods supply.
 */
public class ItemLayoutManager extends ViewGroup {
    public ItemLayoutManager(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // used starts at the vertical padding, so each child is measured against the height left
        // for it.
        int used = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemLayoutParams p = (ItemLayoutParams) child.getLayoutParams();
            measureChildWithMargins(child, widthSpec, 0, heightSpec, used);
            used += child.getMeasuredHeight() + p.topMargin + p.bottomMargin + p.decorInsets.top + p.decorInsets.bottom;
        }
        // Width comes from the spec's default size; resolveSize lets the height spec cap or
        // override the stacked total.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(used, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemLayoutParams p = (ItemLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + p.decorInsets.left + p.leftMargin;
            int top = y + p.decorInsets.top + p.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            y = child.getBottom() + p.decorInsets.bottom + p.bottomMargin;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ItemLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ItemLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height carry over; margins of the given params are dropped.
        return new ItemLayoutParams(p.width, p.height);
    }
}
