// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator), which no registry
// serves: a tab strip bound to a ViewPager, with only the members the app calls.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutBar implements ScrollBar {
    private final View view;
    private final Gravity gravity;

    public LayoutBar(Context context, int layoutId) {
        this(context, layoutId, Gravity.BOTTOM);
    }

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        this.view = LayoutInflater.from(context).inflate(layoutId, new LinearLayout(context), false);
        this.gravity = gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp == null || lp.height <= 0 ? tabHeight : lp.height;
    }

    @Override
    public int getWidth(int tabWidth) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp == null || lp.width <= 0 ? tabWidth : lp.width;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
