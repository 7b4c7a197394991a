/*
 * Adds nothing to ViewPager: both constructors pass straight through, so it behaves like the base
 * class and can be inflated from XML through the AttributeSet constructor.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 轮播图用的 ViewPager（BannerView 的 view_pager）
 */
public class CurrentViewPager extends ViewPager {

    public CurrentViewPager(Context context) {
        super(context);
    }

    public CurrentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
