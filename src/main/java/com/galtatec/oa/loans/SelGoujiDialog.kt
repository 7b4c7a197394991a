/*
 * Shows a non-cancelable dialog that lists SaveLoans2Module items through SelGoujiDialogAdapter
 * and is sized to 95% of the screen width. Items can be passed with setGoujiList before or after
 * the view exists, because they are kept in listTemp and given to the adapter once initView
 * creates it. Submitting dismisses the dialog and then calls finishActivity on the host.
 */
package com.galtatec.oa.loans

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.galtatec.oa.R
import com.galtatec.oa.loans.adapter.SelGoujiDialogAdapter
import com.galtatec.oa.loans.bean.SaveLoans2Module

class SelGoujiDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_sel_gouji, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    private fun initView(view: View) {
        view.findViewById<RelativeLayout>(R.id.rl_close).setOnClickListener {
            dismiss()
        }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        // Requires the host activity to be ApprovedLoansGoujiActivity, since the cast is unchecked
        // and throws for any other host.
        view.findViewById<View>(R.id.btn_submit).setOnClickListener {
            dismiss()
            (activity as ApprovedLoansGoujiActivity).finishActivity()
        }

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.adapter = SelGoujiDialogAdapter(view.context)

        (recyclerView?.adapter as? SelGoujiDialogAdapter)?.setList(listTemp)
    }

    var tv_title: TextView? = null
    var listTemp = mutableListOf<SaveLoans2Module>()
    var recyclerView: RecyclerView? = null

    /**
     * Copies the items into listTemp instead of keeping the caller's list. Before onViewCreated,
     * recyclerView is null, so the adapter update is skipped and initView applies listTemp later.
     * Returns this so calls can chain.
     */
    fun setGoujiList(list :List<SaveLoans2Module>):SelGoujiDialog {
        listTemp.clear()
        listTemp.addAll(list)
        (recyclerView?.adapter as? SelGoujiDialogAdapter)?.setList(listTemp)
        return this
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog's window is in place by then. The width is 95% of
        // widthPixels, so 1080 px gives 1026.
        dialog?.window?.run {
            // 点击外部区域不可取消
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
            // 设置宽度
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            setLayout((dm.widthPixels * 0.95).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }
}
