/*
 * Reserves space to the right of and below every grid item and paints the theme's listDivider
 * drawable into that space. getItemOffsets and onDraw both use size, so the reserved space and the
 * painted lines always match.
 */
package com.brinezo.customerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线: 每个条目的右边和下边各画一条主题的listDivider
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    private int size(boolean vertical) {
        // Without a listDivider drawable, no space is reserved and nothing is drawn.
        if (divider == null) {return 0;}
        int s = vertical ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        // Drawables without an intrinsic size, such as a plain colour, report -1, so a 1 px line
        // is used instead.
        return s > 0 ? s : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets this offset, including those in the last column and the last row.
        outRect.set(0, 0, size(true), size(false));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {return;}
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // Extends past the right divider so that the bottom line also fills the corner where
            // the two lines meet.
            int right = child.getRight() + params.rightMargin + size(true);
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // 下边
            divider.setBounds(left, bottom, right, bottom + size(false));
            divider.draw(c);
            // 右边
            divider.setBounds(child.getRight() + params.rightMargin, top, right, bottom);
            divider.draw(c);
        }
    }
}
