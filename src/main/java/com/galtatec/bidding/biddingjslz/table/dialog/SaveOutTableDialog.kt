/*
 * Shows a centered modal dialog after a table is saved, offering to copy or open the resulting
 * document link and to continue to sending an invitation or a notice for the project. Callers
 * chain setUrl, setProjectId and setType before showing, because initView reads these fields once
 * when the view is created. isOut switches between the export layout, which has an extra section,
 * and a plain saved-state title. Only the close button and the two send actions dismiss the
 * dialog; copy and open leave it showing.
 */
package com.galtatec.bidding.biddingjslz.table.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.galtatec.bidding.R
import com.galtatec.bidding.startBiddingAddEditActivity
import com.galtatec.bidding.startSendTechnology
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.userlib.UserLibManager

class SaveOutTableDialog : DialogFragment() {
    /**
     * Default used when setUrl is not called; the value is shown, copied and opened unchanged.
     */
    private var url: String = "https://www.tender-portal.example"
    /**
     * May be null; it is passed as is to both send screens.
     */
    var techCompProjectId: String? = ""
    var isOut = true //true 为导出状态 false为 保存状态

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.dialog_table_out_save, container, false)



    fun setUrl(url: String): SaveOutTableDialog {
        this.url = url
        return this
    }

    fun setProjectId(techCompProjectId: String?): SaveOutTableDialog {
        this.techCompProjectId = techCompProjectId
        return this
    }

    fun setType(b:Boolean):SaveOutTableDialog{
        isOut = b
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)

    }

    private fun initView(view: View) {
        view.findViewById<RelativeLayout>(R.id.rl_close).setOnClickListener {
            dismiss()
        }
        val tvUrl = view.findViewById<TextView>(R.id.tv_url)
        tvUrl.text = url
        val llOut = view.findViewById<View>(R.id.ll_out)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        // In export mode the extra section is shown; otherwise it is set to GONE so it takes no
        // space, and the title reports a successful save.
        if(isOut){
            tvTitle.text = "保存并导出"
            llOut.visibility = View.VISIBLE
        }else{
            tvTitle.text = "保存成功"
            llOut.visibility = View.GONE
        }
        view.findViewById<View>(R.id.tv_copy).onDebouncedClick {
            // Copies url as plain text with the label "Label" and confirms with a short toast; the
            // dialog stays open.
            val clipboard: ClipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("Label", url)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(activity,"复制成功",Toast.LENGTH_SHORT).show()
        }

        view.findViewById<View>(R.id.tv_open).onDebouncedClick {
            // Opens url through the user library's listener, passing the fixed arguments as they
            // stand.
            UserLibManager.getLibListener().openOfficeUrl(view.context, "91003","0", url,"技术论证表")
        }

        view.findViewById<View>(R.id.tv_send_invitation).onDebouncedClick {
            // Dismisses first, then starts the invitation flow from the host activity with the
            // project id.
            dismiss()
            startSendTechnology(requireActivity(), techCompProjectId)
        }
        view.findViewById<View>(R.id.tv_send_notice).onDebouncedClick {
            dismiss()
            startBiddingAddEditActivity(requireActivity(), techCompProjectId)
        }
    }






    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.setPadding(0, 0, 0, 0)
                // 设置点击外部不可取消
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)

                val dm = DisplayMetrics()

                activity!!.windowManager.defaultDisplay.getMetrics(dm)
                // Uses the same sizing as NewParamNameDialog: 85% of the display width (for
                // example, 720 px gives 612 px), with height wrapping the content.
                setLayout((dm.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                this.setGravity(Gravity.CENTER)
            }
        }
    }


}
