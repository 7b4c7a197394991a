/*
 * RecyclerView whose height is measured to fit all its items, instead of scrolling within a
 * limited height.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that is as tall as all its items (for use inside a scroll view).
 */
public class AbsoluteRecylerView extends RecyclerView {

    public AbsoluteRecylerView(Context context) {
        super(context);
    }

    public AbsoluteRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsoluteRecylerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The largest size a MeasureSpec can hold, passed as an AT_MOST limit, so the layout
        // manager measures every item's height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
