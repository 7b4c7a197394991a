/*
 * A SwipeRefreshLayout that lets an outside listener stop it from intercepting touch events, and
 * so from starting the pull-to-refresh gesture.
 */
package com.torsarex.app.imlib.ui.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A SwipeRefreshLayout whose pull gesture a host can switch off: the pull starts only while the
 * host's OnInterceptTouchEventListener agrees.
 */
public class CusSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnInterceptTouchEventListener {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }

    private OnInterceptTouchEventListener mOnInterceptTouchEventListener;

    public CusSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CusSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        mOnInterceptTouchEventListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the listener answers false, this returns false without asking SwipeRefreshLayout,
        // so the event stays with the child view. With no listener set, or an answer of true, the
        // normal interception decides.
        if (mOnInterceptTouchEventListener != null && !mOnInterceptTouchEventListener.onInterceptTouchEvent(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
