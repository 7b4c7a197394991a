/*
 * Asks the user for a model name under the brand shown at the top of the dialog, writes that name
 * into the brand parameter object, and sends the object to the server through BiddingRequestApi.
 * Callers set the brand with setCompName and the success callback with setOnBtnClickListener
 * before showing the dialog. The brand object is shared state: the save button changes it and the
 * request reads it. onViewCreated restores the brand from the JSON saved in onSaveInstanceState,
 * then initView wires the buttons and focuses the input, and onStart sizes the window.
 */
package com.galtatec.bidding.biddinglist.modellist

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.galtatec.bidding.R
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.TechCompHospBrandParam
import com.galtatec.common.view.imageUpload.ViewImageUploadDown
import com.google.gson.Gson
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.ui.widgets.CustomToast
import com.torsarex.app.frameworklib.ui.widgets.CustomToastError

class NewModelNameDialog : DialogFragment() {

    var toast: CustomToast? = null
    var toastError: CustomToastError? = null

    /**
     * Invoked only after a successful save, always with an empty string. If it is null, nothing is
     * notified.
     */
    var callback: ((String) -> Unit)? = null

    /**
     * The brand being extended. It is set before showing, gets its modelName from the input on
     * save, and is kept as JSON across recreation.
     */
    var techCompHospBrandParam: TechCompHospBrandParam? = null

    var imageupload: ViewImageUploadDown? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var root = inflater.inflate(R.layout.dialog_new_model_name, container, false)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A dialog recreated after a configuration change takes its brand back from the saved state.
        savedInstanceState?.getString("techCompHospBrandParam")?.let {
            techCompHospBrandParam = Gson().fromJson(it, TechCompHospBrandParam::class.java)
        }
        initView(view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("techCompHospBrandParam", Gson().toJson(techCompHospBrandParam))
    }

    /**
     * Returns this so setup calls can be chained, for example setCompName(p).setOnBtnClickListener
     * { }.
     */
    fun setOnBtnClickListener(callback: ((String) -> Unit)): NewModelNameDialog {
        this.callback = callback
        return this
    }

    fun setCompName(techCompHospBrandParam: TechCompHospBrandParam?): NewModelNameDialog {
        this.techCompHospBrandParam = techCompHospBrandParam

        return this
    }

    private fun initView(v: View) {
        toastError = CustomToastError(v.context)
        toast = CustomToast(v.context)


        var tvComp = v.findViewById<TextView>(R.id.tv_comp)
        // If no brand is set, the label shows no text.
        tvComp.text = techCompHospBrandParam?.brandName

        var etInput = v.findViewById<EditText>(R.id.et_input)


        var close = v.findViewById<RelativeLayout>(R.id.rl_close)
        close.onDebouncedClick {
            closeKeyboard()

            // The dismiss is posted to the main loop, so it runs after closeKeyboard and the click
            // handling have finished.
            close.post { dismiss() }
        }

        var tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.onDebouncedClick {
            closeKeyboard()

            tvCancel.post {
                dismiss()
            }
        }

        var btNew = v.findViewById<Button>(R.id.btn_new)
        btNew.onDebouncedClick {
            closeKeyboard()

            // The input is trimmed, so whitespace-only input counts as empty and stops at the
            // toast below without saving.
            var cancelType = etInput.text.toString().trim()

            if (TextUtils.isEmpty(cancelType)) {
                toast?.showMessage("请输入型号", 1000)
                return@onDebouncedClick
            }

            // The entered name goes into the shared brand object, and that object is what the
            // request sends.
            techCompHospBrandParam?.let {
                it.modelName = cancelType
            }

            btNew.post { saveTechCompHospModel() }

        }

        // Focus and the soft keyboard are requested 100 ms after view setup, not during it.
        etInput.postDelayed({
            etInput.setFocusable(true)
            etInput.setFocusableInTouchMode(true)
            etInput.isCursorVisible = true
            etInput.requestFocus()

            openKeybord(etInput)

        }, 100)
    }

    override fun onStart() {
        super.onStart()
        val win = dialog?.window
        if (win != null) {
            // The transparent background and zero decor padding let the layout's own shape fill
            // the window. The width is 85% of the screen, so a 1080 px wide display gives 918 px.
            win.setBackgroundDrawable(ColorDrawable(0))
            win.decorView.setPadding(0, 0, 0, 0)

            // The back key and outside taps cannot close the dialog. Only close, cancel or a
            // successful save dismiss it.
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)

            var metrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(metrics)
            win.setLayout((metrics.widthPixels * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            win.setGravity(Gravity.CENTER)
        }
    }

    fun openKeybord(mEditText: EditText?) {
        val imm = mEditText?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Focus is cleared in the activity first. The keyboard is then hidden through the dialog's
     * focused view, so nothing is hidden if the dialog has no focused view.
     */
    private fun closeKeyboard() {
        activity?.currentFocus?.clearFocus()
        val focus = dialog?.currentFocus
        focus?.apply {
            val im = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(windowToken, 0)
            clearFocus()
        }
    }

    private fun saveTechCompHospModel() {
        BiddingRequestApi.saveTechCompHospModel(techCompHospBrandParam!!, object : BaseRequestApi.ResponseMoldel<String> {

            override fun onFailure(code: Int, errorMsg: String?) {
                // A message containing the marker text goes to the error-style toast. Every other
                // failure, including a null message, goes to the plain toast.
                if (errorMsg != null && errorMsg.contains("存在")) {
                    toastError?.showMessage(errorMsg, 1000)
                } else {
                    toast?.showMessage(errorMsg, 1000)
                }

            }

            override fun onTokenFail() {

            }

            override fun onSuccess(sourceList: String) {
                toast?.showMessage("添加成功", 1000)

                // The dialog is dismissed before the callback runs, so the caller is notified
                // while the dialog is closing.
                dismiss()

                callback?.invoke("")
            }
        })

    }
}
