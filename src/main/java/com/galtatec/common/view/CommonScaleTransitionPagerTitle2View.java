/*
 * Pager tab title that adds bold type on selection on top of the parent's scaling, and returns to
 * the normal typeface when deselected.
 */
package com.galtatec.common.view;

import android.content.Context;
import android.graphics.Typeface;

import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;

/**
 * 选中时放大且加粗的文字标签。
 */
public class CommonScaleTransitionPagerTitle2View extends ScaleTransitionPagerTitleView {

    public CommonScaleTransitionPagerTitle2View(Context context, float minScale) {
        super(context, minScale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The typeface is set after the parent's handling, so this class's choice is the one that
        // stays.
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
