/*
 * Gives a view's height in pixels whether or not the view has been laid out yet.
 */
package com.torsarex.app.devicelib.utils;

import android.view.View;

/**
 * View 尺寸工具
 */
public class DeviceViewUtils {

    /**
     * 控件的高度：已经布局过就用实际高度，否则按内容量一次
     */
    public static int getViewHeight(View view) {
        if (view == null) {
            return 0;
        }
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        // An UNSPECIFIED spec lets the view take the full size its content wants, ignoring any
        // limits from a parent; the call also overwrites the view's measured size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
