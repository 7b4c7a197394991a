/*
 * A RecyclerView meant to sit inside a scrolling parent. It asks the parent not to intercept
 * touches while the list handles a drag, and hands the drag back when the list shows its first or
 * last item and the finger keeps moving past that end. onTouchEvent calls isIntercept on every
 * move, which sets the two direction flags from the visible positions and the finger's travel
 * since mLastY.
 */
package com.torsarex.app.classroomlib.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class MaxRecyclerView extends RecyclerView {
    private float mLastY = 0;
    private boolean isTopToBottom = false;
    private boolean isBottomToTop = false;
    private int lastVisibleItemPosition;
    private int firstVisibleItemPosition;

    public MaxRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaxRecyclerView(Context context) {
        this(context, null);
    }

    public MaxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                // The list claims the gesture from the start, so the parent cannot take it before
                // the list decides.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float mDeltaY = e.getY();
                isIntercept(mDeltaY);
                if (isBottomToTop||isTopToBottom) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Returning without calling super leaves the move to the parent; mLastY is not
                    // updated on this path.
                    return false;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mLastY = mDeltaY;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(e);
    }

    private void isIntercept(float mDeltaY) {
        isTopToBottom = false;
        isBottomToTop = false;
        LayoutManager manager = getLayoutManager();
        // Only a GridLayoutManager refreshes the visible positions; with another manager they keep
        // their last values, starting at 0.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        }
        int childCount = manager.getChildCount();
        int itemCount = manager.getItemCount();
        Log.d("nestScrolling", "onScrollStateChanged");
        if (childCount > 0) {
            // Example: with 20 items, last visible position 19 and the finger moving from y 500 to
            // 480, isBottomToTop is set if canScrollVertically(-1) is true.
            if (lastVisibleItemPosition == itemCount - 1) {
                //不能向下滚动了
                Log.d("nestScrolling", "触底了");
                if (canScrollVertically(-1) && mDeltaY < mLastY) {
                    Log.d("nestScrolling", "不能向上滑动");
                    isBottomToTop = true;
                } else {
                    Log.d("nestScrolling", "向下滑动");
                }
            } else if (firstVisibleItemPosition == 0) {
                //不能向上滚动了
                Log.d("nestScrolling", "触顶了");
                // This top check runs only when the last item is not visible; a finger moving down
                // with canScrollVertically(1) true sets isTopToBottom.
                if (canScrollVertically(1) && mDeltaY > mLastY) {
                    Log.d("nestScrolling", "不能向下滑动");
                    isTopToBottom = true;
                } else {
                    Log.d("nestScrolling", "向上滑动");
                }
            }
        }
    }
}
