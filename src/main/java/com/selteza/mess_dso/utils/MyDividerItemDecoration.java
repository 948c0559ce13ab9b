/*
 * Draws a divider between RecyclerView items. The divider is the theme's listDivider drawable, and
 * its inset comes from a margin given in dp. getItemOffsets reserves a gap after each item as
 * thick as the drawable, and onDraw paints the drawable into that gap for every attached child.
 * When the theme supplies no divider, the gap is zero and nothing is drawn.
 */
package com.selteza.mess_dso.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView divider (the theme's listDivider) inset by a margin given in dp.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mOrientation;
    private int margin;

    public MyDividerItemDecoration(Context context, int orientation, int margin) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
        // Converts the dp margin to pixels for this screen and truncates the result: 16 dp at
        // density 2.0 gives 32 px, and 16 dp at 1.5 gives 24 px.
        this.margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The divider starts just below the child's bottom margin. Only the left end is
                // inset by margin; the right end runs to the padding edge.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft() + margin, top, parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                // Horizontal lists place the divider after the right margin and inset it by margin
                // at both the top and the bottom.
                mDivider.setBounds(left, parent.getPaddingTop() + margin, left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - margin);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A missing drawable gives size 0, so no gap is reserved, matching onDraw's early return.
        int size = mDivider == null ? 0 : mOrientation == LinearLayoutManager.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The space goes only below each item (or to its right, in the other branch), which is
            // exactly where onDraw paints.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
