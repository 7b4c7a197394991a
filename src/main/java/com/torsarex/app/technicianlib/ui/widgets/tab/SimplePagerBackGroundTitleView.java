package com.torsarex.app.technicianlib.ui.widgets.tab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.galtatec.common.view.tab.SimplePagerTitleView;

/**
 * Tab title whose selected state also gets a rounded background in a light tint of the selected
 * colour; unselected tabs have none.
 */
public class SimplePagerBackGroundTitleView extends SimplePagerTitleView {

    public SimplePagerBackGroundTitleView(Context context) {
        super(context);
    }

    /**
     * Corner radius in dp of the selected background.
     */
    protected float cornerRadiusDp() {
        return 14;
    }

    /**
     * Alpha (0-255) of the selected background tint.
     */
    protected int backgroundAlpha() {
        return 0x26;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(cornerRadiusDp() * getResources().getDisplayMetrics().density);
        background.setColor((mSelectedColor & 0x00FFFFFF) | (backgroundAlpha() << 24));
        setBackground(background);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setBackground(null);
    }
}
