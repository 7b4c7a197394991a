/*
 * Both startScroll overloads discard the duration they are given, including the one ViewPager
 * computes from swipe speed, and use mScrollDuration instead, 800 ms unless setScrollDuration
 * changes it. The new duration only reaches a pager after initViewPagerScroll has installed this
 * scroller.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 控制 ViewPager 翻页速度的 Scroller：initViewPagerScroll 把它装进 ViewPager，
 * 翻页动画统一用 mScrollDuration 毫秒。
 */
public class ViewPagerScroller extends Scroller {

    private int mScrollDuration = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // mScroller is the name of ViewPager's private scroller field; if the field is missing
            // or cannot be set, the exception is printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
