/*
 * A plain ViewPager subclass that adds only the two standard constructors; paging and page
 * retention are the platform ViewPager's own.
 */
package com.torsarex.app.devicelib.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 统计图表的分页：只留当前页和相邻一页
 */
public class NoPreloadViewPager extends ViewPager {

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
