/*
 * Draws a solid bar of one colour in a gap below rows of a RecyclerView. getItemOffsets reserves
 * height pixels under each row and onDraw paints a rectangle into that same gap, and both ask
 * hasDivider, so space and bar always appear together. A row with no adapter position gets
 * neither.
 */
package com.ixneren.reader.view.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A solid line of one colour below each row of a vertical list, inset by paddingLeft and
 * paddingRight; the last row gets none unless setDrawLastItem(true).
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    /**
     * Starts true, so by default the last row also gets a divider; setDrawLastItem(false) drops
     * it.
     */
    private boolean drawLastItem = true;

    public ColorDividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 5 items and drawLastItem false, positions 0 to 3 get a divider and 4 does not. With
        // no adapter the count is 0, so only drawLastItem decides.
        return position != RecyclerView.NO_POSITION && (drawLastItem || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        // The same left and right edges serve every row: the list's own padding plus this
        // decoration's insets.
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // The bar starts below the child's bottom margin, because the reserved offset lies
                // outside the margin.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
