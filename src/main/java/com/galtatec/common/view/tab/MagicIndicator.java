/*
 * Hosts one navigator view and forwards pager events to it, doing nothing while none is set.
 * setNavigator detaches the old navigator and replaces all children with the new one when it is a
 * View. Only then does it call onAttachToMagicIndicator, which CommonNavigator uses to build its
 * views.
 */
package com.galtatec.common.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 标签栏容器：放一个导航器（CommonNavigator），把 ViewPager 的翻页事件转给它。
 */
public class MagicIndicator extends FrameLayout {

    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same navigator again does nothing, so it is not rebuilt.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        // A navigator that is not a View still gets events but is never added or told it was
        // attached. Null just clears the children.
        if (mNavigator instanceof android.view.View) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView((android.view.View) mNavigator, lp);
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
