/*
 * Blocks user swiping on a ViewPager while code can still change pages. When canScroll is false,
 * both touch hooks return false before reaching ViewPager, so the pager neither intercepts nor
 * handles a drag.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off (setCanScroll(false)); pages still change from code.
 */
public class CanScrollViewPager extends ViewPager {

    private boolean canScroll = true;

    public CanScrollViewPager(Context context) {
        super(context);
    }

    public CanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves touches to the child views, so taps on page content still
        // work while swiping is off.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
