/*
 * Shows the detail of one technical item (a spec, a core technology or a component) that another
 * screen opened with extras. getBundleExtras fills the fields first. initViewsAndEvents then runs
 * initView, initListener and getList in that order: initView turns the numeric type into a label
 * and into the techCompType code that getList sends, and the header starts transparent. When the
 * detail arrives, setData fills the text views and refills the two file lists shared with the
 * adapters. onSuccess may then show a feedback notice whose button calls removeRedDot.
 */
package com.galtatec.bidding.biddinglzyq.table.param

import android.graphics.Color
import android.os.Bundle
import android.content.DialogInterface
import android.view.View
import android.view.ViewTreeObserver

import com.alibaba.android.arouter.utils.TextUtils
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.biddingrecord.detail.FujianAdapter
import com.galtatec.bidding.biddingrecord.detail.ImageAdapter
import com.galtatec.bidding.databinding.ActivityDetailParamBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.TableIdParam4
import com.galtatec.bidding.network.param.TableIdParam5
import com.galtatec.bidding.network.vo.Cell
import com.galtatec.common.view.CommonAlertDialog
import com.galtatec.common.view.imageUpload.FilePo
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi

class ParmaDetailActivity : BaseKtActivity<ActivityDetailParamBinding>(R.layout.activity_detail_param) {

    /**
     * The same list instance is given to ImageAdapter in initView; setData clears and refills it
     * in place and then notifies the adapter, and fujianTender is handled the same way with
     * FujianAdapter.
     */
    var imagesTender = mutableListOf<FilePo>()
    var fujianTender = mutableListOf<FilePo>()
    /**
     * Values 1, 2 and 3 select the kind of item in initView and removeRedDot; Bundle.getInt gives
     * 0 when the "type" key is missing, and 0 matches no branch of initView.
     */
    var type: Int?
    var typeName = ""
    var id: String?
    var modelId: String? = ""
    var specCode: String? = ""
    var techCompType: String? = ""
    var specName: String? = ""
    /**
     * Compared with "1" in setData to choose the feedback value, date and files over the spec
     * ones.
     */
    var isFromFeedback: String? = ""
    var feedbackValue: String? = ""
    var specValue: String? = ""
    var publishTime: String? = ""
    var feedbackDate: String? = ""
    var fileIds : String? = ""
    var feedbackFileIds : String? = ""

    init {
        type = 0
        id = null
    }

    /**
     * Every field is overwritten here, so a missing key leaves a String field null instead of its
     * "" default.
     */
    override fun getBundleExtras(extras: Bundle?) {
        id = extras?.getString("id")
        type = extras?.getInt("type")
        specName = extras?.getString("specName")
        modelId = extras?.getString("modelId")
        specCode = extras?.getString("specCode")
        isFromFeedback = extras?.getString("isFeedback")
        feedbackValue = extras?.getString("feedbackValue")
        feedbackDate = extras?.getString("feedbackDate")
        fileIds = extras?.getString("fileIds")
        feedbackFileIds = extras?.getString("feedbackFileIds")
        specValue  = extras?.getString("specValue")
        publishTime = extras?.getString("publishTime")
    }

    /**
     * getList must run after initView because its request carries techCompType, which initView
     * sets from type.
     */
    override fun initViewsAndEvents() {
        initView()
        initListener()
        getList()
    }

    private fun initView() {
        binding.rvImage.adapter = ImageAdapter(imagesTender)
        binding.rvFujian.adapter = FujianAdapter(this, fujianTender)
        // The title and header background start invisible; the scroll listener fades them in.
        binding.tvTitle.setTextColor(Color.argb(0,255,255,255))
        binding.llHeaderView.background.mutate().alpha = 0;

        // type picks the label, whether the time row shows and what it is called, and the
        // techCompType code; any other value leaves typeName and techCompType as "".
        when(type) {
            1 -> {
                binding.llTime.visibility = View.GONE
                typeName = "技术参数"
                techCompType = "SPEC"
            }
            2 -> {
                binding.llTime.visibility = View.VISIBLE
                binding.tvTitleTime.text = "发布时间"
                typeName = "关键核心技术"
                techCompType = "CORE_TECH"
            }
            3 -> {
                binding.llTime.visibility = View.VISIBLE
                binding.tvTitleTime.text = "上市时间"
                typeName = "关键零配件"
                techCompType = "COMPONENT"
            }
        }
        binding.tvTitleValue.text = "${typeName}简介"
        binding.tvTitleName.text = "${typeName}名称"
    }

    private fun initListener() {
        binding.ivBack.onDebouncedClick { finish() }
        // Header opacity follows the scroll offset: up to 20 px it stays clear with a white title
        // and icon, from 21 to 250 the offset itself is the alpha (scrollY 128 gives a roughly
        // half-opaque background and gray title), and beyond 250 both are fully opaque.
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener(object :
            ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                val scrollY: Int = binding.nestedScrollView.scrollY
                if (scrollY <= 20) {
                    binding.tvTitle.setTextColor(Color.argb(255, 255,255,255))
                    binding.llHeaderView.background.mutate().alpha = 0;
                    binding.ivBack.setColorFilter(Color.WHITE)
                } else if (scrollY <= 250) {
                    // Drawable alpha takes 0 to 255, and this branch only runs for offsets from 21
                    // to 250, so the value stays in range.
                    binding.llHeaderView.background.mutate().alpha = scrollY;
                    binding.tvTitle.setTextColor(Color.argb(scrollY, 51,51,51))
                    binding.ivBack.setColorFilter(Color.BLACK)
                } else{
                    binding.tvTitle.setTextColor(Color.argb(255, 51,51,51))
                    binding.llHeaderView.background.mutate().alpha = 255;
                    binding.ivBack.setColorFilter(Color.BLACK)
                }
            }
        })
    }

    /**
     * Names and adoption status come from the response, but the value and time come from the
     * extras, and the files come from the response group chosen by isFromFeedback.
     */
    private fun setData(vo: Cell) {
        // Only adoptStatus "1" (adopted) or "2" (not adopted) shows the hospital feedback line;
        // empty or any other value hides it.
        if(!TextUtils.isEmpty(vo.adoptStatus)) {
            when(vo.adoptStatus) {
                "1" -> {
                    binding.statusName.visibility = View.VISIBLE
                    binding.statusName.text = "医院反馈状态:已采纳"
                }
                "2" -> {
                    binding.statusName.visibility = View.VISIBLE
                    binding.statusName.text = "医院反馈状态:未采纳"
                }
                else -> {
                    binding.statusName.visibility = View.GONE
                }
            }
        } else {
            binding.statusName.visibility = View.GONE
        }
        binding.tvTitle.text = typeName + "简介"
        if(!TextUtils.isEmpty(vo.specName)) {
            binding.tvName1.text = vo.specName
        }
        // When the response has no specCode, the name from the extras replaces whatever
        // vo.specName set just above.
        if(TextUtils.isEmpty(vo.specCode)) {
            binding.tvName1.text = specName
        }
        if(!TextUtils.isEmpty(vo.commonSpecName)) {
            binding.tvName2.text = vo.commonSpecName
        }
        if(!TextUtils.isEmpty(vo.customSpecName)) {
            binding.tvName3.text = vo.customSpecName
        }
        if(isFromFeedback == "1") {
            if(!TextUtils.isEmpty(feedbackValue)) {
                binding.projectValue.text = feedbackValue
            }
        } else {
            if(!TextUtils.isEmpty(specValue)) {
                binding.projectValue.text = specValue
            }
        }
        // feedbackDate is shown even when empty or null, while publishTime only replaces the text
        // when it is non-empty.
        if(isFromFeedback == "1") {
            binding.tenderStartTime.text = feedbackDate
        } else {
            if(!TextUtils.isEmpty(publishTime)) {
                binding.tenderStartTime.text = publishTime
            }
        }
        // Clearing before adding stops a repeated response from appending duplicates; a missing
        // file group adds an empty list.
        imagesTender.clear()
        fujianTender.clear()
        if(isFromFeedback == "1") {
            imagesTender.addAll(vo.feedbackFile?.imageList ?: arrayListOf())
            fujianTender.addAll(vo.feedbackFile?.otherList ?: arrayListOf())
        }else {
            imagesTender.addAll(vo.fileGroup?.imageList ?: arrayListOf())
            fujianTender.addAll(vo.fileGroup?.otherList ?: arrayListOf())
        }
        binding.rvImage.adapter?.notifyDataSetChanged()
        binding.rvFujian.adapter?.notifyDataSetChanged()

        // The empty placeholder shows only when both images and attachments are empty.
        if(imagesTender.isNullOrEmpty() && fujianTender.isNullOrEmpty()) {
            binding.rlEmpty.visibility = View.VISIBLE
        }else {
            binding.rlEmpty.visibility = View.GONE
        }
    }

    /**
     * Sends the ids and techCompType taken from the extras; a failure only shows the error message
     * as a toast for 1000 ms, and a token failure does nothing.
     */
    fun getList() {
        BiddingRequestApi.getTechCompDetail(TableIdParam4(
            id,
            techCompType,
            modelId,
            specCode,
            fileIds,
            feedbackFileIds
        ),object : BaseRequestApi.ResponseMoldel<Cell> {
            override fun onFailure(code: Int, errorMsg: String?) {
                mToast?.showMessage(errorMsg,1000)
            }

            override fun onSuccess(vo: Cell) {
                setData(vo)
                // isFeedback: 1 反馈详情
                if(vo.isFeedback == "1" && vo.adoptStatus == "1" && vo.redDotCorp == "1") {
                    // 已采纳
                    CommonAlertDialog.showDialogGeneralTips2(mContext, "友情提示", "      您的反馈意见医院已查看，并采纳了您的反馈意见", "left", "", "我知道了", false, object :
                        DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            removeRedDot(id)
                            dialog?.dismiss()
                        }
                    })
                }
                // Same condition with adoptStatus "2", for feedback the hospital did not adopt;
                // its button also clears the red dot.
                if(vo.isFeedback == "1" && vo.adoptStatus == "2" && vo.redDotCorp == "1") {
                    // 未采纳
                    CommonAlertDialog.showDialogGeneralTips2(mContext, "友情提示", "      您的反馈意见医院已查看，但未采纳反馈内容。依旧采用示例平台AI分析的内容。", "left", "", "我知道了", false, object :
                        DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            removeRedDot(id)
                            dialog?.dismiss()
                        }
                    })
                }
            }

            override fun onTokenFail() {
            }
        })
    }

    /**
     * Maps type to the same codes as initView, except that any value other than 1 or 2 is sent as
     * "COMPONENT".
     */
    fun removeRedDot(id:String?) {
        val type2 = when(type) {
            1 -> {
                "SPEC"
            }
            2 -> {
                "CORE_TECH"
            }
            else -> {
                "COMPONENT"
            }
        }
        BiddingRequestApi.removeEnterpriseCorpRedDot(
            TableIdParam5(id.toString(), type2),
            object :
                BaseRequestApi.ResponseMoldel<String> {
                // The result and any error are ignored, so a failed clear gives the user no
                // message.
                override fun onSuccess(data: String) {}
                override fun onFailure(code: Int, errorMsg: String?) {}
                override fun onTokenFail() {}
            })
    }
}
