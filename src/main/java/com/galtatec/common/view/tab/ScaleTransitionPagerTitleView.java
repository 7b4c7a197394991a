/*
 * Extends the text tab so the selected tab is full size and the others shrink to the minimum
 * scale, applied at once without animation.
 */
package com.galtatec.common.view.tab;

import android.content.Context;

/**
 * 选中时放大的文字标签：未选中的缩到 minScale。
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    /**
     * Defaults to 0.75. setMinScale only affects tabs deselected afterwards.
     */
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public ScaleTransitionPagerTitleView(Context context, float minScale) {
        super(context);
        mMinScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(mMinScale);
        setScaleY(mMinScale);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
