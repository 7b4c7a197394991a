/*
 * GridView whose height is measured to fit every row, instead of scrolling within a limited
 * height.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that is as tall as all its rows (for use inside a scroll view).
 */
public class AbsoluteGridView extends GridView {

    public AbsoluteGridView(Context context) {
        super(context);
    }

    public AbsoluteGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsoluteGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold in its size bits;
        // AT_MOST with it lets the grid take its full content height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
