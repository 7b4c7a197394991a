/*
 * Makes the selected tab title bold and sets the other titles back to the default typeface, on top
 * of the scaling the base title view does.
 */
package com.torsarex.app.technicianlib.ui.widgets.tab;

import android.content.Context;
import android.graphics.Typeface;

import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;

/**
 * {@link ScaleTransitionPagerTitleView} whose selected title is also bold.
 */
public class ScaleTransitionPagerTitle2View extends ScaleTransitionPagerTitleView {

    public ScaleTransitionPagerTitle2View(Context context) {
        super(context);
    }

    public ScaleTransitionPagerTitle2View(Context context, float minScale) {
        super(context, minScale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Runs after super, so this typeface is the last one set on selection.
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
