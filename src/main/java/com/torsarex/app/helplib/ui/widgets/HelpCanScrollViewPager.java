package com.torsarex.app.helplib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;

/**
 * The help screens' pager whose swiping can be switched off (setCanScroll); the framework's
 * CanScrollViewPager.
 */
public class HelpCanScrollViewPager extends CanScrollViewPager {

    public HelpCanScrollViewPager(Context context) {
        super(context);
    }

    public HelpCanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
