/*
 * Wraps a RecyclerView in a FrameLayout and sees every touch before the list does. On a press it
 * records the finger's y and, the first time, the header's laid-out height. On each move while the
 * list is at its top, it sets the header and zoom view to that height plus half the drag. On
 * release or cancel both go back to the stored height. Nothing happens until setHeaderContainer is
 * called and the header has a non-zero height.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.pullzoomrecylerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 头部可下拉放大的列表：里面是一个 RecyclerView，列表第一行是头部（setHeaderContainer），
 * 头部里的图片（setZoomView）在列表已到顶部时随手指下拉变高，松手后恢复。
 */
public class PullZoomRecyclerView extends FrameLayout {

    private final RecyclerView mRecyclerView;
    private View mZoomView;
    private ViewGroup mHeaderContainer;
    /**
     * Resting header height, read on the first press that finds the header laid out. Until then it
     * is 0, which turns stretching off.
     */
    private int mHeaderHeight;
    /**
     * Y of the current press. It is -1 between gestures, so a move without a press changes
     * nothing.
     */
    private float mLastY = -1;

    public PullZoomRecyclerView(Context context) {
        this(context, null);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setZoomView(View zoomView) {
        this.mZoomView = zoomView;
    }

    public void setHeaderContainer(ViewGroup headerContainer) {
        this.mHeaderContainer = headerContainer;
    }

    public ViewGroup getHeaderContainer() {
        return mHeaderContainer;
    }

    private boolean isAtTop() {
        // The list cannot scroll up when its first row is fully shown.
        return !mRecyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHeaderContainer != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = ev.getY();
                    if (mHeaderHeight == 0) {
                        mHeaderHeight = mHeaderContainer.getHeight();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mLastY >= 0 && isAtTop() && mHeaderHeight > 0) {
                        // Half the distance from the press point, so the header grows more slowly
                        // than the finger. Pressing at y 100 and moving to 300 gives a pull of 100
                        // and a header of resting height plus 100. Dragging up gives a negative
                        // pull and no change.
                        int pull = (int) ((ev.getY() - mLastY) / 2);
                        if (pull > 0) {
                            setHeaderHeight(mHeaderHeight + pull);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mLastY = -1;
                    if (mHeaderHeight > 0) {
                        // Restores the resting height, whatever the last move left.
                        setHeaderHeight(mHeaderHeight);
                    }
                    break;
                default:
                    break;
            }
        }
        // Events always go on to the list as well, so it still scrolls and receives taps.
        return super.dispatchTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        if (params != null) {
            params.height = height;
            mHeaderContainer.setLayoutParams(params);
        }
        if (mZoomView != null && mZoomView.getLayoutParams() != null) {
            // The zoom view gets the same height as the header, so it fills the stretched space.
            mZoomView.getLayoutParams().height = height;
            mZoomView.requestLayout();
        }
    }
}
