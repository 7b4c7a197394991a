/*
 * Pull-to-refresh container that stops intercepting a gesture once it turns out horizontal, so a
 * horizontally scrolling child keeps it. The down event records the start point, a move decides
 * direction, and the horizontal flag, once set, holds until the gesture ends.
 */
package com.galtatec.common.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新：横向滑动（里面有横向列表时）不触发刷新。
 */
public class CommonSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Set during a move and cleared on down and on any other action such as up or cancel, so each
     * gesture is judged afresh.
     */
    private boolean horizontal;

    public CommonSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CommonSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is horizontal, the rest of its moves are passed on without asking
                // SwipeRefreshLayout.
                if (horizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Horizontal needs travel beyond the system touch slop and more x than y; e.g.
                // with slop 16, dx 20 and dy 10 set the flag, while dx 20 and dy 25 leave the
                // decision to SwipeRefreshLayout.
                if (dx > touchSlop && dx > dy) {
                    horizontal = true;
                    return false;
                }
                break;
            default:
                horizontal = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
