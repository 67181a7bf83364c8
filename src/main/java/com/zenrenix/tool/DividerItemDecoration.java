/*
 * Draws a Drawable divider after each visible RecyclerView child and reserves matching space
 * through item offsets. Orientation 1 puts a horizontal strip below each child, orientation 0 a
 * vertical strip to the right of each child. Strip thickness is the set width or height, or the
 * drawable's intrinsic size when that is zero or less.
 */
package com.zenrenix.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private int orientation;
    private Drawable divider;
    private int dividerHeight;
    private int dividerWidth;
    private boolean skipEdges = false;

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        this.divider = divider;
        setOrientation(orientation);
    }

    /**
     * Only 0 and 1 are accepted; any other value throws before the field changes, so a failed call
     * keeps the previous orientation.
     */
    public void setOrientation(int orientation) {
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * A value of zero or less makes the drawable's intrinsic height be used instead.
     */
    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (orientation == 1) {// 1:竖直
            drawHorizontal(canvas, parent);
        } else {
            drawVertical(canvas, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The strip spans the parent's height inside its top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts right after the child's right margin, shifted by
            // the child's translation X.
            final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + getDividerWidth();//根据设置的dividerWidth来定的
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // The strip spans the parent's width inside its left and right padding; e.g. width 1080
        // with 16 padding on each side gives left 16 and right 1064.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        //        循环移动而绘制
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts right after the child's bottom margin, shifted by
            // the child's translation Y.
            final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + getDividerHeight();// 根据设置的dividerHeight来定的
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    private int getDividerWidth() {
        // Falls back to the intrinsic width, which a Drawable reports as -1 when it has no
        // intrinsic size.
        if (dividerWidth <= 0) {
            return divider.getIntrinsicWidth();
        }
        return dividerWidth;
    }

    private int getDividerHeight() {
        if (dividerHeight <= 0) {
            return divider.getIntrinsicHeight();
        }
        return dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (skipEdges) {
            if (orientation == 1) {// 1:垂直分割禁止边缘
                outRect.set(0, 0, 0, getDividerHeight());
            } else {
                //水平分割禁止边缘，只画中间的线段
                if (itemPosition % 2 != 0) {//奇数位置留空
                    outRect.setEmpty();// 设置空矩形，In other words, both left equals right and top equals bottom.
                } else {
                    //偏移
                    outRect.set(0, 0, getDividerWidth(), 0);
                }
            }
        } else {
            if (orientation == 1) {
                outRect.set(0, 0, 0, getDividerHeight());
            } else {
                outRect.set(0, 0, getDividerWidth(), 0);
            }
        }
    }
}
