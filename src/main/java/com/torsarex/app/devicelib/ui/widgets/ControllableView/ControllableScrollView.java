/*
 * An outer vertical scroll view that scrolls up to a threshold offset before it lets an inner
 * scrollable view handle vertical drags. Below the threshold it intercepts every vertical drag. At
 * or past the threshold it intercepts a downward drag only while the inner view is at its top. In
 * its own touch handling, an upward move at exactly the threshold is consumed, so the outer offset
 * holds there. The caller supplies both the threshold and the inner view.
 */
package com.torsarex.app.devicelib.ui.widgets.ControllableView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;

public class ControllableScrollView extends VScrollView {

    private Context mContext;
    private View scrollableView;
    /**
     * Threshold compared with getScrollY(); it stays -1 until setChangeHeight is called.
     */
    private int ChangeHeight = -1;
    float downY = 0;
    float downYY = 0;
    float downX = 0;

    private ViewConfiguration viewConfiguration;


    public ControllableScrollView(Context context) {
        this(context, null);
    }


    public ControllableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        this.viewConfiguration = ViewConfiguration.get(context);

    }

    /**
     * The view checked with ControllableViewUtils.isScrollToTop; while it is null, interception
     * takes the upward-move branch instead.
     */
    public void setContentInnerScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    boolean isDown;
    boolean isUp;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downYY = ev.getY();
                downY = ev.getY();
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:

                // There is no travel on either axis since the down, so no direction can be chosen
                // and default interception applies.
                if ((Math.abs(downX - ev.getX()) <= 0) && (0 >= Math.abs(downY - ev.getY()))) {
                    // 未 移动
                    return super.onInterceptTouchEvent(ev);
                } else if (Math.abs(downX - ev.getX()) > Math.abs(downY - ev.getY())) {
                    // 左右滑动,不拦截事件
                } else {
                    // True when the finger is now below the point where it went down, which means
                    // the content is being dragged downward.
                    isDown = ev.getY() > downY;
                    // With ChangeHeight 300 and scrollY 120, every vertical move is intercepted,
                    // so the outer view scrolls and the inner view gets no moves.
                    if (getScrollY() < ChangeHeight) {
                        // 禁止 内部 listView 滑动
                        return true;
                    } else {
                        if (scrollableView != null) {
                            if (isDown) {
                                // Takes the gesture only once the inner view cannot scroll further
                                // up, so the inner view scrolls back first.
                                return ControllableViewUtils.isScrollToTop(scrollableView);
                            }
                        } else {
                            // Without an inner view, an upward move since the previous event is
                            // not intercepted.
                            if (downYY > ev.getY()) {
                                downYY = ev.getY();
                                return false;
                            }
                        }
                    }
                }
                downYY = ev.getY();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downYY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // At exactly the threshold, an upward move is consumed without calling super. For
                // example, with ChangeHeight 300, a finger going from 500 to 480 leaves scrollY at
                // 300.
                if (getScrollY() == ChangeHeight) {
                    if (downYY > ev.getY()) {
                        downYY = ev.getY();
                        return true;
                    } else {
                        downYY = ev.getY();
                    }

                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {

        super.fling(velocityY);
    }


    public void setChangeHeight(int cHeight) {
        this.ChangeHeight = cHeight;
    }


    public int getChangeHeight() {
        return ChangeHeight;
    }
}
