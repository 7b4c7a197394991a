/*
 * A single-line, centred text tab that switches text colour between the selected and normal
 * colours; the scroll progress callbacks do nothing.
 */
package com.galtatec.common.view.tab;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字标签：选中时用 selectedColor，否则用 normalColor。
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    /**
     * Both colours are 0 until set.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // 10 dp side padding, which CommonNavigator subtracts to get the content bounds used by
        // wrap-content indicators.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        // Only stored; it shows at the next onSelected.
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // Applied at once, so a new tab shows the normal colour before any selection call.
        setTextColor(normalColor);
    }
}
