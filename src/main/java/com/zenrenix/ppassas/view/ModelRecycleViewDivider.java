/*
 * Decorates a RecyclerView with drawable dividers. The constructor fixes the orientation and the
 * divider size once. getItemOffsets reserves that space after every item, and onDraw paints the
 * drawable into the reserved gap of each visible child. Both methods use the same dividerSize, so
 * the drawing fills exactly the space that was reserved.
 */
package com.zenrenix.ppassas.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView divider drawn with a drawable: under each item for a vertical list, to the right of
 * each item for a horizontal one. The drawable's intrinsic height (or width) is the divider size.
 */
public class ModelRecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;
    private final int dividerSize;

    public ModelRecycleViewDivider(Context context, int orientation, @DrawableRes int drawableId) {
        // Only LinearLayoutManager's two orientation constants are accepted; any other value
        // throws at construction.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableId);
        int size = divider == null ? 0
                : orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // The size is at least 1 pixel. A missing drawable, or one with no intrinsic size such as
        // a plain colour (which reports -1), still reserves a 1-pixel gap.
        this.dividerSize = Math.max(size, 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the gap below it (or to its right), the last item included.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without a drawable, the gap stays reserved but nothing is drawn in it.
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts after the child's bottom margin, so it sits in the offset
                // below the margin. The child's translation is not taken into account.
                int top = child.getBottom() + params.bottomMargin;
                // The divider spans the parent's width inside its left and right padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize);
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
