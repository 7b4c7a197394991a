/*
 * A RecyclerView that decides, for each touch event, whether its parent may intercept the gesture.
 * At its top, a downward drag that starts from idle is handed to the parent, and any other move is
 * scrolled here by hand. Away from the top, vertical drags are kept from the parent and horizontal
 * drags are left open to it.
 */
package com.torsarex.app.devicelib.ui.widgets.ControllableView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ControllableRecycleView extends RecyclerView {
    /**
     * Y of the previous touch event; it is reset on each down and moved forward after each
     * hand-made scroll step.
     */
    float downYY = 0;
    float downY = 0;
    float downX = 0;

    public ControllableRecycleView(Context context) {
        super(context);
    }

    public ControllableRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControllableRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                downYY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canScrollVertically(-1)) {//判断控件是否滚动到了最(顶)部
                    // The finger moved down since the last event and no scroll is running, so the
                    // parent may take the gesture.
                    if (downYY < event.getY() && this.getScrollState() == SCROLL_STATE_IDLE) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return super.dispatchTouchEvent(event);
                    } else {
                        // Scrolls the content by the finger's travel: a previous Y of 400 and a
                        // current Y of 380 gives scrollBy(0, 20).
                        this.scrollBy(0, -(int) (event.getY() - downYY));
                        downYY = event.getY();
                        // Once the list has left its top, a synthetic down event lets
                        // RecyclerView's own drag handling take over the later moves.
                        if (canScrollVertically(-1)) {
                            // Restart the default handling from the current position.
                            MotionEvent down = MotionEvent.obtain(event);
                            down.setAction(MotionEvent.ACTION_DOWN);
                            super.dispatchTouchEvent(down);
                            down.recycle();
                        }
                        return true;
                    }
                } else {

                    // Horizontal travel since the down is compared with vertical travel since the
                    // previous event.
                    if (Math.abs(downX - event.getX()) > Math.abs(downYY - event.getY())) {
                        // 左右滑动,不拦截事件
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return super.dispatchTouchEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifts the interception lock so the parent can take the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
