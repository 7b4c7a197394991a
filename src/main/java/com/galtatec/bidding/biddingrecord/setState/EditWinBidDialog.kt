/*
 * Shows a fixed-width, non-cancelable dialog where the user attaches up to 10 images and submits
 * them as the win file for the record in id_2. The host calls setId first to supply the id, an
 * Activity and a success callback. The picker result comes back through onActivityResult under
 * PHOTO_DATA_THREE and goes to the upload view. updateTenderProjectWinFile later reads that view's
 * listUrl to build the request, running the callback on success and showing a toast on failure.
 */
package com.galtatec.bidding.biddingrecord.setState

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import com.galtatec.bidding.R
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.WinFileGroupParam
import com.galtatec.common.view.imageUpload.FilePo
import com.galtatec.common.view.imageUpload.ImageFileGroup
import com.galtatec.common.view.imageUpload.ViewImageUploadDown
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi

class EditWinBidDialog : DialogFragment() {
    var mActivity:Activity?=null
    @set:JvmName("setId")
    var id_2: String? = ""
    /**
     * Set only by setId; invoking it before setId has run throws, so a successful submit needs
     * setId called first.
     */
    lateinit var onItemClick: () -> Unit
    /**
     * The same value goes to setRequestCode in initView and is checked in onActivityResult; both
     * must match for picked images to reach the upload view.
     */
    var PHOTO_DATA_THREE = 200

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_edit_win_bid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    fun setId(id_2: String?,mActivity: Activity, onItemClick: () -> Unit): EditWinBidDialog {
        this.mActivity=mActivity
        this.id_2 = id_2
        this.onItemClick = onItemClick
        return this
    }

    private fun initView(view:View){
        view.findViewById<RelativeLayout>(R.id.rl_close).setOnClickListener{
            dismiss()
        }
        val tvCopy = view.findViewById<View>(R.id.tv_copy)
        tvCopy.onDebouncedClick {
            // 获取剪贴板管理器
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            // 创建剪贴板数据
            val clip = ClipData.newPlainText("Label", "https://www.vendor.example")

            clipboard.setPrimaryClip(clip)

            Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
        }
        val tvCancel = view.findViewById<View>(R.id.tv_cancel)
        tvCancel.onDebouncedClick {
            dismiss()
        }
        val btnNew = view.findViewById<View>(R.id.btn_new)
        btnNew.onDebouncedClick {
            // The request is sent and the dialog dismissed at once without waiting for the reply,
            // so the failure toast uses mActivity's application context rather than this fragment.
            updateTenderProjectWinFile()
            dismiss()
        }
        imageupload=view.findViewById(R.id.imageupload)
        // The picker is capped at 10 images and tagged with PHOTO_DATA_THREE, so its result is
        // routed back to this fragment.
        imageupload?.init(this)?.setTitle("上传中标公告")?.setNoStart()?.
            setImgcount(10)?.setRequestCode(PHOTO_DATA_THREE)
    }

    var imageupload: ViewImageUploadDown?=null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==PHOTO_DATA_THREE){
            val list: MutableList<String?> = java.util.ArrayList()
            // Both RESULT_OK (-1) and 0 are accepted as long as an intent came back; any other
            // result leaves the list empty.
            if ((resultCode == Activity.RESULT_OK || resultCode == 0) && data != null) {
                val mSelectPath =
                    data.getStringArrayListExtra("selectItems")
                if (mSelectPath != null && !mSelectPath.isEmpty()) {
                    list.addAll(mSelectPath)
                }
            }
            // Called even with an empty list, so the upload view always gets the outcome of the
            // latest pick.
            imageupload?.setListUrl(list)
        }
    }
    private fun updateTenderProjectWinFile(){
        val imageFileGroup = ImageFileGroup()
        val listUrl = imageupload?.listUrl
        // Each path becomes a FilePo with a null first argument; if imageList is null nothing is
        // added and an empty group is still sent.
        if (listUrl != null) {
            for (str in listUrl) {
                imageFileGroup.imageList?.add(FilePo(null, str))
            }
        }
        BiddingRequestApi.updateTenderProjectWinFile(
            WinFileGroupParam(
                id_2,imageFileGroup),
            object : BaseRequestApi.ResponseMoldel<String> {
                override fun onFailure(code: Int, msg: String?) {
                    mActivity?.let { Toast.makeText(it.applicationContext, msg ?: "上传失败", Toast.LENGTH_SHORT).show() }
                }

                override fun onSuccess(data: String?) {
                    onItemClick.invoke()
                }

                // A token failure is ignored: no toast and no callback.
                override fun onTokenFail() {
                }
            })
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            dialog?.apply {
                // Back presses and outside touches do nothing, so only the close, cancel and
                // submit controls end the dialog.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }

            val metrics = DisplayMetrics().apply {
                // 使用 activity.windowManager 获取
                activity!!.windowManager.defaultDisplay.getMetrics(this)
            }

            // Width is 95% of the display width, for example 1080 px gives 1026 px; height follows
            // the content.
            window.setLayout(
                (metrics.widthPixels * 0.95).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            window.setGravity(Gravity.CENTER)
        }
    }
}
