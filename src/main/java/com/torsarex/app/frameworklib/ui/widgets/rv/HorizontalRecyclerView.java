/*
 * Keeps parent views from taking the touch gesture while this list is dragged more sideways than
 * up or down. Once the drag turns mostly vertical, or the gesture ends, the parents may take it
 * again.
 */
package com.torsarex.app.frameworklib.ui.widgets.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Horizontal RecyclerView nested in vertical scrollers: while it is dragged sideways its parents do
 * not take the gesture.
 */
public class HorizontalRecyclerView extends RecyclerView {

    private float startX;
    private float startY;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Claiming the gesture on down stops a scrolling parent from intercepting on the
                // first move, before the direction of the drag is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares total travel since the down event, not the last step: 30 px right and
                // 10 px down counts as horizontal, and 10 px right and 30 px down does not.
                boolean horizontal = Math.abs(ev.getX() - startX) > Math.abs(ev.getY() - startY);
                getParent().requestDisallowInterceptTouchEvent(horizontal);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // RecyclerView still handles every event itself; only the parent's interception changes.
        return super.dispatchTouchEvent(ev);
    }
}
