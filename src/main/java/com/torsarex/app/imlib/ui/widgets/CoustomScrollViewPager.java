/*
 * Lets a caller fix the pager to a set pixel height. A positive value passed to setHeight replaces
 * the parent's height spec with an EXACTLY spec on the next measure pass.
 */
package com.torsarex.app.imlib.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CoustomScrollViewPager extends ViewPager {

    private int mHeight;

    float mDownPosX = -1;
    float mDownPosY = -1;

    public CoustomScrollViewPager(Context context) {
        super(context);
    }

    public CoustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeight(int height) {
        mHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = heightMeasureSpec;
        // Zero or a negative height keeps the parent's spec, so setHeight(0) brings back normal
        // measuring.
        if (mHeight > 0) {
            height = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, height);
    }
}
