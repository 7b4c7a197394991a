package com.galtatec.bidding.view

import android.content.Context

/**
 * Sizes for the comparison table's cells: dp to pixels and the screen's width in pixels.
 */
object ScreenUtils {

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        return (dp * context!!.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int {
        return context!!.resources.displayMetrics.widthPixels
    }
}
