package com.torsarex.app.journallib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The journal screens' tab strip bound to a ViewPager: the same strip as the coin mall's
 * (custom tab layout, tabs spread evenly, the current page's tab selected).
 */
public class SlidingTabLayout extends com.torsarex.app.coinmarketlib.ui.widgets.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
