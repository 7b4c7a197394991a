/*
 * A dialog that starts a new tender record for brands handed in beforehand through setCompanyList.
 * An embedded upload view is set up to pick announcement screenshots with an image count of 10.
 * The picker's result comes back through onActivityResult under PHOTO_DATA_THREE and is stored in
 * that view. Pressing the new button closes the dialog and opens the add/edit screen, attaching
 * the picked image URLs as a file group when there are any. onStart makes the window transparent,
 * non-cancelable, centered and 95% of the screen width.
 */
package com.galtatec.bidding.biddinglist.companylist

import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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
import android.content.Intent

import com.galtatec.bidding.R
import com.galtatec.bidding.startBiddingAddEditActivity
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.AIImageParam
import com.galtatec.bidding.network.param.ProductBrandParam
import com.galtatec.bidding.network.param.TenderDetailParam
import com.galtatec.common.view.imageUpload.FilePo
import com.galtatec.common.view.imageUpload.ImageFileGroup
import com.galtatec.common.view.imageUpload.ViewImageUploadDown
import com.torsarex.app.component.dialog.WaitDialogUtils
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi

/**
 * Brands arrive through setCompanyList rather than fragment arguments, so they exist only in this
 * instance's memory.
 */
class NewCompAddBidDialog() : DialogFragment() {
    /**
     * Stays null until initView runs, which is why every use goes through safe calls; its listUrl
     * is what the new button reads.
     */
    var imageupload: ViewImageUploadDown? = null
    private var waitDialogUtils: WaitDialogUtils?= null
    /**
     * The upload view is given this request code and onActivityResult checks for it, so both must
     * keep the same value for the picked images to be routed back.
     */
    var PHOTO_DATA_THREE = 200
    private val selBrandList = mutableListOf<ProductBrandParam>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_new_comp_add_bid, container, false)
        return view
    }

    /**
     * Clears before adding, so a second call replaces the brands instead of appending; returning
     * this lets the call be chained before the dialog is shown.
     */
    fun setCompanyList(list: List<ProductBrandParam>): NewCompAddBidDialog {
        selBrandList.clear()
        selBrandList.addAll(list)
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    private fun initView(view: View) {
        view.findViewById<RelativeLayout>(R.id.rl_close).setOnClickListener {
            dismiss()
        }

        val tvCopy = view.findViewById<TextView>(R.id.tv_copy)
        // Puts a fixed web address on the system clipboard and confirms with a short toast.
        tvCopy.onDebouncedClick {
            val clipboard: ClipboardManager =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText(
                "Label",
                "https://www.company-site.example"
            )
            clipboard.setPrimaryClip(clip)
            Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
        }

        val btn_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        btn_cancel.onDebouncedClick {
            dismiss()
        }
        val btnNew = view.findViewById<TextView>(R.id.btn_new)
        btnNew.onDebouncedClick {
            dismiss()
            //创建为空招标数据 跳到填写信息（新增）
            if (imageupload?.listUrl.isNullOrEmpty()){
                startBiddingAddEditActivity(requireActivity(), 
                    TenderDetailParam(
                        projectProductBrandList = selBrandList
                    )
                )
            }else{
                //选择截图上传
                val tenderDetailParam = TenderDetailParam(
                    projectProductBrandList = selBrandList
                )

                // The group is attached to the tender before the URLs are added, so the tender
                // sees them through the same object; each URL becomes a FilePo with only fileUrl
                // set.
                val tempList: MutableList<FilePo> = ArrayList()
                val imageFileGroup = ImageFileGroup(tempList, ArrayList())
                tenderDetailParam.tenderFileGroup = imageFileGroup
                imageupload?.listUrl?.forEach { url->
                    imageFileGroup.imageList?.add(FilePo(fileUrl = url))
                }
                startBiddingAddEditActivity(requireActivity(), tenderDetailParam)
            }
        }
        // Configured here with PHOTO_DATA_THREE, which ties the picker's result to
        // onActivityResult below.
        imageupload = view.findViewById<ViewImageUploadDown>(R.id.imageupload)
        imageupload
            ?.init(this)
            ?.setTitle("上传招标公告")
            ?.setNoStart()
            ?.setImgcount(10)?.setRequestCode(PHOTO_DATA_THREE)
    }

    //选择图片
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the superclass call above.
        if (requestCode == PHOTO_DATA_THREE) {
            val result: MutableList<String> = ArrayList()
            // When data is missing or the selectItems extra is null or empty, result stays empty
            // and an empty list is still passed on; picking three images passes a list of three
            // URLs.
            if ((resultCode == RESULT_OK || resultCode == 0) && data != null) {
                val extras = data.getStringArrayListExtra("selectItems")
                if (extras != null && extras.isNotEmpty()) {
                    result.addAll(extras)
                }
            }
            // Called on every matching result, so the new list takes the place of whatever the
            // view held before.
            imageupload?.setListUrl(result)
        }
    }

    private fun setTenderProjectStatus() {
        waitDialogUtils = WaitDialogUtils(requireActivity())
        waitDialogUtils?.showLoading(true)
        BiddingRequestApi.aiGetTenderProjectInfo(AIImageParam(imageList = imageupload?.listUrl), object : BaseRequestApi.ResponseMoldel<TenderDetailParam> {
            override fun onTokenFail() {
            }

            override fun onFailure(code: Int, errorMsg: String?) {
                waitDialogUtils?.showLoading(false)
                //如果ai识别不了招标信息 直接进入填写页面
                startBiddingAddEditActivity(requireActivity(), 
                    TenderDetailParam(
                        projectProductBrandList = selBrandList
                    )
                )
                dismiss()

            }

            override fun onSuccess(data: TenderDetailParam?) {
                waitDialogUtils?.showLoading(false)

                val tenderDetailParam = TenderDetailParam(
                    projectProductBrandList = selBrandList
                )
                tenderDetailParam.projectCode = data?.projectCode
                tenderDetailParam.projectName = data?.projectName
                tenderDetailParam.tenderEndTime = data?.tenderEndTime
                tenderDetailParam.tenderLocation = data?.tenderLocation
                tenderDetailParam.tenderStartTime = data?.tenderStartTime
                startBiddingAddEditActivity(requireActivity(), 
                    tenderDetailParam
                )
                dismiss()

            }

        })
    }

    override fun onStart() {
        super.onStart()
        // getDialog can be null when the fragment is not shown as a dialog, in which case the
        // window setup is skipped.
        val window = getDialog()?.window
        if (window != null) {

//            设置window背景
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
//        设置window宽高为containter的宽高
            window.decorView.setPadding(0, 0, 0, 0)

            getDialog()?.setCancelable(false)
            getDialog()?.setCanceledOnTouchOutside(false) //点击黑色屏幕的外部不能取消
            val outMetrics = DisplayMetrics()
            // Width is 95% of the screen: on a 1080-pixel-wide display it becomes 1026 pixels,
            // while height follows the content.
            activity!!.windowManager.defaultDisplay.getMetrics(outMetrics)
            //设置窗口宽度
            window.setLayout(
                (outMetrics.widthPixels * 0.95).toInt(),
                (ViewGroup.LayoutParams.WRAP_CONTENT))
            window.setGravity(Gravity.CENTER)
        }

    }
}
