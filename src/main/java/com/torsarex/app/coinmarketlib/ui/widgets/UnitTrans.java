/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.torsarex.app.coinmarketlib.ui.widgets;

import android.content.Context;

/**
 * 尺寸换算
 */
public class UnitTrans {

    /**
     * dp 转像素（四舍五入）
     */
    public static int dip2px2(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds the result: 3dp at density 1.5 gives 4.5, which
        // becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
