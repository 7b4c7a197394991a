/*
 * A pull-to-refresh frame layout with a classic header, where the direction of a swipe decides
 * whether pull-to-refresh stays enabled. Each constructor installs a PtrClassicCustomHeader as
 * both the header view and a UI handler. dispatchTouchEvent records the point where the finger
 * goes down. When the finger lifts, a vertical travel of more than 50 px enables the layout;
 * otherwise a horizontal travel of more than 50 px disables it. Shorter swipes leave the state
 * unchanged. The event is always passed on to the superclass afterwards.
 */
package com.torsarex.app.hyg_equipment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomHeader;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;

public class PtrClassicFrameLayout extends PtrFrameLayout {


    private PtrClassicCustomHeader mPtrClassicHeader;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The same header object is both the visible header and the handler for pull-state callbacks,
     * so it can update itself as the user pulls.
     */
    private void initViews() {
        mPtrClassicHeader = new PtrClassicCustomHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    public PtrClassicCustomHeader getHeader() {
        return mPtrClassicHeader;
    }

    private boolean isDeal;
    private float startX;
    private float startY;
    private boolean mIsHorizontalMove;
    private int mTouchSlop;

    private boolean down = false;

    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //滑动开始结束点的判断
            //当手指按下的时候
            x1 = ev.getX();
            y1 = ev.getY();
        }
        // Vertical travel is checked before horizontal, so a diagonal swipe with dx 80 and dy 60
        // counts as vertical and enables the layout. The enabled state set here carries over to
        // the gestures that follow.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //滑动开始结束点的判断
            //当手指离开的时候
            x2 = ev.getX();
            y2 = ev.getY();
            if (y1 - y2 > 50) {
                Log.e("Toast", "向上滑");
                setEnabled(true);
            } else if (y2 - y1 > 50) {
                Log.e("Toast", "向下滑");

                setEnabled(true);
            } else if (x1 - x2 > 50) {
                Log.e("Toast", "向左滑");

                setEnabled(false);
            } else if (x2 - x1 > 50) {
                Log.e("Toast", "向右滑");

                setEnabled(false);
            }
        }
        return super.dispatchTouchEvent(ev);

    }
}
