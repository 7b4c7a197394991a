/*
 * Draws a flat divider line for each visible RecyclerView child, painted over the items with one
 * Paint whose colour and thickness the caller sets. The orientation passed at construction picks
 * the drawing pass. VERTICAL, the default, draws a full-width line under each child, and any other
 * value draws a full-height line to the right of each child.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecylerViewItemDividerLine extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 0;

    private Paint paint;
    private int color;
    private int orientation;
    /**
     * Thickness in pixels. It starts at 0, which gives zero-size rectangles until setSize is
     * called.
     */
    private int size;

    public RecylerViewItemDividerLine() {
        this(VERTICAL);
    }

    public RecylerViewItemDividerLine(int orientation) {
        this.orientation = orientation;
        this.paint = new Paint();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if(orientation == VERTICAL){
            drawHorizontal(c, parent);
        }else{
            drawVertical(c, parent);
        }
    }

    /**
     * 设置分割线的颜色
     */
    public void setColor(int color){
        this.color = color;
        paint.setColor(color);
    }

    /**
     * 设置分割线的宽度
     */
    public void setSize(int size){
        this.size = size;
    }

    /**
     *  画垂直分割线
     */
    protected void drawVertical(Canvas c, RecyclerView parent){
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line starts past the child's right margin and is size pixels wide. For example,
            // a child ending at x=300 with margin 8 and size 2 gets a line from x=308 to 310,
            // spanning the parent's padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     *  画水平分割线
     */
    protected void drawHorizontal(Canvas c, RecyclerView parent){
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line sits just below the child's bottom margin and runs across the parent's
            // width inside its padding. Every visible child gets one, including the last.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

}
