/*
 * Sets a View's height from its laid-out width and a width-to-height ratio.
 */
package com.torsarex.app.commonlib.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class SetProportionImageUtils {

    /**
     * 按宽高比（宽/高）设置 View 的高度：布局出宽度后高度 = 宽度 / proportion。
     */
    public static void setImageByProportion(final View view, final double proportion) {
        // Width is unknown until layout, so the work waits for a global layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = view.getWidth();
                // While the width is still 0, the listener stays registered and tries again on the
                // next pass.
                if (width <= 0) {
                    return;
                }
                // The listener removes itself before resizing, so the requestLayout it triggers
                // does not run it again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A width of 600 with a proportion of 1.5 gives a height of 400, and the cast
                // drops any fraction.
                view.getLayoutParams().height = (int) (width / proportion);
                view.requestLayout();
            }
        });
    }
}
