/*
 * Row layout that places its first child at full width and the remaining children side by side to
 * its right, all shifted left by an offset that runs from 0 (closed) to the total button width
 * (open). Changing the offset re-runs layout rather than scrolling. The nested
 * OnSwipeItemTouchListener, added to a RecyclerView whose rows are these layouts, sets the touched
 * row's offset while dragging and snaps it on release, keeping at most one row open.
 */
package com.torsarex.app.frameworklib.ui.widgets.swipeItem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row whose first child is the content and whose other children are action buttons laid out
 * to its right; swiping left reveals the buttons, swiping right or tapping elsewhere closes them.
 * Add OnSwipeItemTouchListener to the RecyclerView so that rows follow the finger.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Sum of the button widths from the last measure, and the upper bound of offset.
     */
    private int menuWidth;
    private int offset;

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The row takes the content's height, and the buttons are then measured at exactly
            // that height with whatever width they want; buttons of 80 and 120 px give a menuWidth
            // of 200.
            if (i == 0) {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content starts at -offset and each button follows it: with offset 200 the content
        // spans -200..width-200 and the buttons fill the last 200 px.
        int x = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    void setOffset(int value) {
        // Clamped, so a drag past either end stops at closed or fully open; requestLayout applies
        // the new offset on the next layout pass.
        offset = Math.max(0, Math.min(menuWidth, value));
        requestLayout();
    }

    int getOffset() {
        return offset;
    }

    public boolean isOpen() {
        return offset > 0;
    }

    public void open() {
        setOffset(menuWidth);
    }

    public void close() {
        setOffset(0);
    }

    /**
     * Moves the touched row with horizontal drags and snaps it open or closed on release; a touch
     * on another row first closes the open one.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private SwipeItemLayout touched;
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        private int startOffset;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // findChildViewUnder returns a direct child of the RecyclerView, so only rows
                    // that are themselves SwipeItemLayout can swipe.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A press outside the open row closes that row and intercepts the gesture, so
                    // the press does not reach the list items.
                    if (opened != null && opened != touched) {
                        opened.close();
                        opened = null;
                        return true;
                    }
                    downX = e.getX();
                    downY = e.getY();
                    startOffset = touched == null ? 0 : touched.getOffset();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touched != null && !dragging) {
                        float dx = e.getX() - downX;
                        float dy = e.getY() - downY;
                        // A drag starts only once the sideways move exceeds both the slop and the
                        // vertical move; a mostly vertical move stays with the list's scrolling.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // Returning true makes the RecyclerView send the rest of the gesture to
                    // onTouchEvent instead of to its children or its own scrolling.
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (touched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // The offset grows as the finger moves left: from closed, a move of 60 px left
                    // gives 60, and from open at 200, a move of 60 px right gives 140.
                    touched.setOffset(startOffset + (int) (downX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps at half the menu width: with a menuWidth of 200, an offset of 101
                    // opens the row and 100 closes it.
                    if (touched.getOffset() > touched.menuWidth / 2) {
                        touched.open();
                        opened = touched;
                    } else {
                        touched.close();
                        opened = null;
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
