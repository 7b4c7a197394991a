/*
 * Gives the selected tab of SimplePagerBackGroundTitleView 20 dp corners and tint alpha 0x1A (26
 * of 255, about a tenth), where the base uses 14 dp and 0x26.
 */
package com.torsarex.app.technicianlib.ui.widgets.tab;

import android.content.Context;

/**
 * {@link SimplePagerBackGroundTitleView} with a fully rounded, light tint.
 */
public class SimplePagerBackGroundTitle3View extends SimplePagerBackGroundTitleView {

    public SimplePagerBackGroundTitle3View(Context context) {
        super(context);
    }

    @Override
    protected float cornerRadiusDp() {
        return 20;
    }

    @Override
    protected int backgroundAlpha() {
        return 0x1A;
    }
}
