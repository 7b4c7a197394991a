/*
 * Gives the selected tab of SimplePagerBackGroundTitleView 4 dp corners and tint alpha 0x40 (64 of
 * 255, a quarter), where the base uses 14 dp and 0x26.
 */
package com.torsarex.app.technicianlib.ui.widgets.tab;

import android.content.Context;

/**
 * {@link SimplePagerBackGroundTitleView} with a square-cornered, stronger tint.
 */
public class SimplePagerBackGroundTitle2View extends SimplePagerBackGroundTitleView {

    public SimplePagerBackGroundTitle2View(Context context) {
        super(context);
    }

    @Override
    protected float cornerRadiusDp() {
        return 4;
    }

    @Override
    protected int backgroundAlpha() {
        return 0x40;
    }
}
