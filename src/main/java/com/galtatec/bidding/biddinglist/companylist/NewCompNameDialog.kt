/*
 * Shows a dialog that takes a brand name, saves it under a category through the bidding API, and
 * reports the saved name back to the caller. Callers set the category and result callback through
 * the chained setters before showing it. onViewCreated wires the close, cancel and submit controls
 * and focuses the input with the keyboard. onStart makes the window non-cancelable and sizes it,
 * so only those controls dismiss it. Submitting trims the text, rejects blanks, then calls
 * saveTechCompHospBrand, whose response either closes the dialog and invokes the callback or shows
 * a toast.
 */
package com.galtatec.bidding.biddinglist.companylist

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.galtatec.bidding.R
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.TechCompHospBrandParam
import com.galtatec.common.view.imageUpload.ViewImageUploadDown
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.ui.widgets.CustomToast
import com.torsarex.app.frameworklib.ui.widgets.CustomToastError

/**
 * 新增品牌名弹窗
 */
class NewCompNameDialog : DialogFragment() {
    /**
     * Sent with every save request; it stays empty unless setCategoryId is called before the user
     * submits.
     */
    var categoryId = ""
    /**
     * Receives the trimmed brand name, and only after the server reports success.
     */
    var callback: ((String) -> Unit)? = null
    var toast: CustomToast? = null
    var toastError: CustomToastError? = null
    var imageupload: ViewImageUploadDown? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_new_comp_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    /**
     * Returns this so it can be chained with setOnBtnClickListener before the dialog is shown.
     */
    fun setCategoryId(categoryId: String): com.galtatec.bidding.biddinglist.companylist.NewCompNameDialog {
        this.categoryId = categoryId
        return this
    }

    fun setOnBtnClickListener(callback: ((String) -> Unit)): NewCompNameDialog {
        this.callback = callback
        return this
    }

    private fun initView(view: View) {
        toastError = CustomToastError(view.context)
        toast = CustomToast(view.context)
        val etInput = view.findViewById<EditText>(R.id.et_input)
        val layout1 = view.findViewById<RelativeLayout>(R.id.rl_close)
        layout1.onDebouncedClick {
            closeKeyboard()
            // Dismiss runs on a later pass of the view's message queue, after closeKeyboard has
            // returned.
            layout1.post { dismiss() }
        }
        val layout3 = view.findViewById<TextView>(R.id.tv_cancel)
        layout3.onDebouncedClick {
            closeKeyboard()
            layout3.post { dismiss() }
        }
        val layout4 = view.findViewById<Button>(R.id.btn_new)
        layout4.onDebouncedClick {
            closeKeyboard()
            // The emptiness check and the request both use the trimmed text, so "  abc " is
            // checked and sent as "abc", and all-space input only shows the prompt toast.
            val data = etInput.text.toString()
            if (TextUtils.isEmpty(data.trim())) {
                toast?.showMessage("请输入品牌", 1000)
                return@onDebouncedClick
            }
            layout4.post {
                saveTechCompHospBrand(data.trim())
            }
        }

        // Runs 100 ms after setup, then makes the input focusable, gives it focus and opens the
        // keyboard.
        etInput.postDelayed({
            etInput.isFocusable = true
            etInput.isFocusableInTouchMode = true
            etInput.isCursorVisible = true
            etInput.requestFocus()
            openKeybord(etInput)
        }, 100)
    }

    fun openKeybord(mEditText: EditText?) {
        // Precondition: mEditText and its context must be non-null, because a null result cannot
        // be cast to the non-null InputMethodManager type.
        val imm =
            mEditText?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    fun closeKeyboard() {
        // Focus is cleared in the host activity first, but the keyboard is hidden only when the
        // dialog's own window has a focused view.
        activity?.currentFocus?.clearFocus()
        val view: View? = dialog?.currentFocus
        if (view != null) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
        }
    }
    // 保存技术参数品牌
    fun saveTechCompHospBrand(brandName: String) {
        BiddingRequestApi.saveTechCompHospBrand(
            TechCompHospBrandParam(
                brandName,
                categoryId
            ),
            object : BaseRequestApi.ResponseMoldel<String> {
                // The dialog is dismissed before the callback runs, so the caller gets the name
                // while the dialog is already closing.
                override fun onSuccess(sourceList: String) {
                    toast?.showMessage("添加成功", 1000)
                    dismiss()
                    callback?.invoke(brandName)
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    // Messages containing the given substring use the error-style toast; every
                    // other failure, including a null message, goes to the plain toast.
                    if (errorMsg?.contains("存在") == true) {
                        toastError?.showMessage(errorMsg, 1000)
                    }else{
                        toast?.showMessage(errorMsg, 1000)
                    }
                }

                override fun onTokenFail() {}
            })
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // A transparent background and zero decor padding leave only the inflated layout
                // visible inside the window.
                window.setBackgroundDrawable(ColorDrawable(0))
                val decorView = window.decorView
                decorView.setPadding(0, 0, 0, 0)
                //返回键无法取消弹窗
                dialog.setCancelable(false)
                //点击灰色背景区域禁止取消弹窗
                dialog.setCanceledOnTouchOutside(false)

                val dm = DisplayMetrics()
                activity!!.windowManager.defaultDisplay.getMetrics(dm)
                val width = dm.widthPixels
                // Width is 85 percent of the screen, so a 1080-pixel-wide display gives
                // (1080*0.85).toInt() = 918 pixels, while the height follows the content.
                window.setLayout((width*0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)//弹窗高度自适应
                window.setGravity(Gravity.CENTER)
            }
        }
    }
}
