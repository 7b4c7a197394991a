/*
 * Shows a centered modal dialog that asks the user for a name in the category given by typeName
 * and reports the outcome through a callback. Callers should chain setTypeName and
 * setOnBtnClickListener before showing it, because initView reads typeName when the view is built.
 * The close and cancel controls report an empty string with false. The confirm button reports the
 * trimmed text with true, but only when that text is non-empty. onStart makes the dialog
 * non-cancelable, so these three controls are the only way to leave it.
 */
package com.galtatec.bidding.biddingjslz.table.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.galtatec.bidding.R
import com.galtatec.common.view.imageUpload.ViewImageUploadDown
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.ui.widgets.CustomToast

class NewParamNameDialog : DialogFragment() {
    var typeName = ""
    /**
     * Receives the entered text and whether it was confirmed; while null, every outcome is
     * silently dropped.
     */
    var callback: ((data: String, type: Boolean) -> Unit)? = null
    var toast: CustomToast? = null
    var imageupload:ViewImageUploadDown? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.dialog_new_parma_name, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)

    }

    /**
     * 类型
     */
    fun setTypeName(typeName:String):NewParamNameDialog{
        this.typeName = typeName
        return this
    }

    /**
     * Returns this so it can be chained with setTypeName.
     */
    fun setOnBtnClickListener(callback: (data: String,type: Boolean) -> Unit):NewParamNameDialog{
        this.callback = callback
        return this
    }

    private fun initView(view: View) {
        toast = CustomToast(view.context)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val etInput = view.findViewById<EditText>(R.id.et_input)
        tvTitle.text = "增加我想了解的$typeName"
        etInput.hint = "请输入您想了解的$typeName"

        view.findViewById<RelativeLayout>(R.id.rl_close).onDebouncedClick  {
            closeKeyboard()
            // Dismissal and the callback are posted to the view's queue, so they run after the
            // current click handler has returned.
            it.post {
                dismiss()
                callback?.invoke("",false)
            }
        }
        view.findViewById<TextView>(R.id.tv_cancel).onDebouncedClick  {
            closeKeyboard()
            it.post {
                dismiss()
                callback?.invoke("",false)
            }
        }

        view.findViewById<Button>(R.id.btn_new).onDebouncedClick  {
            closeKeyboard()
            var name = etInput.text.toString().trim()
            // Because the text is trimmed first, whitespace-only input counts as empty; the dialog
            // then stays open and shows a prompt for 1000 ms.
            if (TextUtils.isEmpty(name)) {
                toast?.showMessage("请输入您想了解的$typeName", 1000)
            } else {
                it.post {
                    dismiss()
                    callback?.invoke(name,true)
                }
            }
        }
        // Focus and the soft keyboard are requested 100 ms after view creation rather than
        // immediately.
        etInput.postDelayed({
            etInput.setFocusable(true)
            etInput.setFocusableInTouchMode(true)
            etInput.setCursorVisible(true)
            etInput.requestFocus()

            openKeybord(etInput)
        }, 100)
    }
    fun openKeybord(mEditText: EditText?) {
        val imm = mEditText?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
    }



    private fun closeKeyboard() {
        // Focus is cleared in the host activity as well, and only a view focused inside the
        // dialog's own window gets a keyboard-hide request.
        activity?.currentFocus?.clearFocus()
        val focusedView = dialog?.currentFocus
        if (focusedView != null) {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(focusedView.windowToken, 0)
            focusedView.clearFocus()
        }
    }



    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            window?.run {
                // A transparent background and zero decor padding let the inflated layout define
                // the visible shape without the default frame.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.setPadding(0, 0, 0, 0)
                // 设置点击外部不可取消
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)

                val dm = DisplayMetrics()

                activity!!.windowManager.defaultDisplay.getMetrics(dm)
                // Width is 85% of the display, so a 1080-pixel-wide screen gives 918 pixels;
                // height wraps the content.
                setLayout((dm.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                this.setGravity(Gravity.CENTER)
            }
        }
    }


}
