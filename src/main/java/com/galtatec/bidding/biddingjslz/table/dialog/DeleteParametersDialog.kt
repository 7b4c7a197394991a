/*
 * Presents a dialog that asks the user to pick one of two delete options and passes the pick to a
 * caller-supplied callback. Tapping ll_one or ll_long sets isOne and marks the matching label
 * selected. The OK button hands isOne to the callback and dismisses, but only once a choice
 * exists. onStart makes the window centered and 95% of screen width, and stops it being cancelled
 * by back press or outside touch.
 */
package com.galtatec.bidding.biddingjslz.table.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtatec.bidding.R
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.ui.widgets.CustomToast

class DeleteParametersDialog : DialogFragment() {
    var toast:CustomToast? = null
    /**
     * Null means nothing chosen yet; the OK handler checks this before invoking the callback.
     */
    var isOne:Boolean? = null
    private var callback: ((isOne: Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_del_param, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toast = CustomToast(view.context)
        initView(view)
    }
    fun getCallback(): ((isOne:Boolean) -> Unit)? {
        return callback
    }

    fun setCallback(callback: ((isOne:Boolean) -> Unit)?) {
        this.callback = callback
    }
    /**
     * Returns this so the callback can be set in the same expression that creates the dialog.
     */
    fun setOnBtnClickListener(callback: (isOne:Boolean) -> Unit): DeleteParametersDialog {
        this.callback = callback
        return this
    }
    private fun initView(view: View) {
        // The close and cancel views dismiss without invoking the callback.
        view.findViewById<View>(R.id.rl_close).setOnClickListener {
            dismiss()
        }
        view.findViewById<View>(R.id.dialog_information_cancel).setOnClickListener {
            dismiss()
        }
        val tvOne = view.findViewById<TextView>(R.id.tv_one)
        val tvLong = view.findViewById<TextView>(R.id.tv_long)
        val llOne = view.findViewById<View>(R.id.ll_one)
        llOne.onDebouncedClick {
            isOne = true
            // Exactly one of the two labels shows as selected, matching isOne.
            tvOne.isSelected = isOne!!
            tvLong.isSelected = !isOne!!
        }
        val llLong = view.findViewById<View>(R.id.ll_long)
        llLong.onDebouncedClick {
            isOne = false
            tvOne.isSelected = isOne!!
            tvLong.isSelected = !isOne!!
        }

        val okView = view.findViewById<TextView>(R.id.dialog_information_ok)
        okView.onDebouncedClick {
            // With no choice the dialog stays open and a toast asks the user to choose.
            if (isOne == null) {
                toast?.showMessage("请选择要删除的类型",1000)
            } else {
                // If no callback was set, the dialog still dismisses.
                callback?.invoke(isOne!!)
                dismiss()
            }
        }

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            // For example, a 1080-pixel-wide display gives a 1026-pixel dialog.
            window.setLayout((dm.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    }
};
