/*
 * Extends the support NestedScrollView so that one listener of its own interface gets every scroll
 * offset change, with the new and old x and y, right after the view has applied the change.
 */
package com.torsarex.app.technicianlib.ui.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports each scroll change to its listener.
 */
public class OptimizationNestedScrollView extends NestedScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(OptimizationNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnScrollChangeListener onScrollChangeListener;

    public OptimizationNestedScrollView(Context context) {
        super(context);
    }

    public OptimizationNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes this class's own listener type, so it overloads View's method of the same name rather
     * than replacing it; null stops the reports.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
