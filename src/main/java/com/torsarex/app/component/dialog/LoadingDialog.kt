/*
 * A cancel-resistant spinner dialog, built entirely in code, with a replaceable caption under the
 * spinner.
 */
package com.torsarex.app.component.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small modal box with a spinner and an optional title, shown while work is going on. */
class LoadingDialog(context: Context) : Dialog(context) {
    private val titleView: TextView

    init {
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        // Padding is 16 dp converted to pixels, for example 48 px at density 3.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        box.setPadding(pad, pad, pad, pad)
        box.setBackgroundColor(Color.parseColor("#CC000000"))
        box.addView(ProgressBar(context))
        titleView = TextView(context)
        titleView.setTextColor(Color.WHITE)
        titleView.text = "加载中..."
        box.addView(titleView)
        setContentView(box)
        // A tap outside does not dismiss it, though the Dialog default still lets Back cancel.
        setCanceledOnTouchOutside(false)
        // The window's own background is cleared, so only the translucent dark box is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Returns this for chaining, and a null title leaves the caption empty.
     */
    fun setTitleText(title: String?): LoadingDialog {
        titleView.text = title
        return this
    }
}
