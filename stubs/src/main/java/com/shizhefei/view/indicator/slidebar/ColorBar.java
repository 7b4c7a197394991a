// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator), which no registry
// serves: a tab strip bound to a ViewPager, with only the members the app calls.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

public class ColorBar implements ScrollBar {
    private final View view;
    private final Gravity gravity;
    private int color;
    private int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        this(context, color, height, Gravity.BOTTOM);
    }

    public ColorBar(Context context, int color, int height, Gravity gravity) {
        this.view = new View(context);
        this.gravity = gravity;
        this.height = height;
        setColor(color);
    }

    public void setColor(int color) {
        this.color = color;
        view.setBackgroundColor(color);
    }

    public int getColor() {
        return color;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** 0 (the default) follows the tab's width. */
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height == 0 ? tabHeight : height;
    }

    @Override
    public int getWidth(int tabWidth) {
        return width == 0 ? tabWidth : width;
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
