/*
 * Shows one tender project's details. It reads the project id from the launch extras, fetches the
 * project and copies the result into text views and into the mutable lists that back several list
 * adapters. While a status-1 project is still being parsed by the AI service, it polls that
 * service every 5 seconds, hides the AI banner when parsing ends, and reloads the project once.
 * The isAIing flag is shared by the loader, the poller and the click handlers: edit actions only
 * show a tip until it turns false. Child screens opened for a result send back an id or status
 * that decides whether to reload, redirect or close.
 */
package com.galtatec.bidding.biddingrecord.detail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import com.galtatec.bidding.R
import com.galtatec.bidding.biddingjslz.send.ShebeiAdapter
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.biddingrecord.setState.EditWinBidDialog
import com.galtatec.bidding.databinding.ActivityDetailBiddingBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.TenderAiStatusParam
import com.galtatec.bidding.network.param.TenderDetailParam
import com.galtatec.bidding.network.vo.LinkUser
import com.galtatec.bidding.network.vo.MainProjectBrand
import com.galtatec.bidding.network.vo.TenderListItem
import com.galtatec.bidding.network.vo.TenderProjectVo
import com.galtatec.bidding.startBiddingResultActivityForResult
import com.galtatec.bidding.startBiddingStateSettingActivityForResult
import com.galtatec.bidding.startBiddingAddEditActivity
import com.galtatec.common.view.CommonAlertDialog
import com.galtatec.common.view.imageUpload.FilePo
import com.torsarex.app.component.extensionFun.DelayedUtils
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi.ResponseMoldel

class BiddingDetailActivity : BaseKtActivity<ActivityDetailBiddingBinding>(R.layout.activity_detail_bidding) {
    /**
     * Taken from the "dialog" extra or a state-setting result; when true, the AI-parsing tip
     * dialog is shown.
     */
    var isDialog = false

    /**
     * Request code for the state-setting screen, matched in onActivityResult.
     */
    var STATE_DATA_THREE = 301
    /**
     * Request code for the bid-result screen, matched in onActivityResult.
     */
    var STATE_DATA_FOUR = 401

    var id: String? = ""
    /**
     * Last loaded project status, defaulting to 1. It is passed to the state-setting screen and
     * compared with the returned status to skip needless reloads.
     */
    var statusCur = 1
    var imagesTender: MutableList<FilePo> = mutableListOf()
    var imagesWin: MutableList<FilePo> = mutableListOf()
    var fujianTender: MutableList<FilePo> = mutableListOf()
    var fujianWin: MutableList<FilePo> = mutableListOf()
    var companyLinkUserList: MutableList<LinkUser> = mutableListOf()
    var hospitalLinkUserList: MutableList<LinkUser> = mutableListOf()
    /**
     * A val whose single instance was handed to the product adapter in initView, so setData
     * refills it in place rather than replacing it.
     */
    val mainProjectBrandList: MutableList<MainProjectBrand> = mutableListOf()

    /**
     * Holds at most the first five product classes, shown while the product-class list is
     * collapsed.
     */
    var first5: MutableList<TenderProjectVo> = mutableListOf()

    var delayedUtils: DelayedUtils? = null

    /**
     * True means the product-class list is in its short five-item form, despite the name.
     */
    var isExpanded: Boolean = true
    /**
     * Starts true so the first successful load checks AI status. It is cleared only by a poll
     * result or a poll failure.
     */
    var isAIing: Boolean = true

    override fun getBundleExtras(extras: Bundle?) {
        this.isDialog = extras?.getBoolean("dialog", false) ?: false
        this.id = extras?.getString("id")
    }

    override fun initViewsAndEvents() {
        // Must run before getList, because a load that succeeds can start polling through
        // delayedUtils.
        initDelayedUtils()
        initView()
        initListener()
        isAIing = true
        getList(id)
        if (isDialog) {
            showDialog()
        }
    }

    private fun initDelayedUtils() {
        // Each 5000 ms timeout calls getTenderAiStatus again. With the restart at the top of that
        // method, this forms the polling loop.
        delayedUtils = DelayedUtils(this, 5000L, object : DelayedUtils.OnDelayedOverListener {
            override fun onDelayedOver() {
                getTenderAiStatus(id)
            }

            override fun onDelayedCancel() {
            }

        })
    }

    fun showDialog() {
        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "      云帆AI正在解析中标公告，解析完成后将自动标记招标产品的中标品牌，请稍后刷新页面查看。",
            "left",
            "",
            "我知道了",
            false
        ) { dialog, which -> dialog?.dismiss() }
    }

    private fun initView() {
        // The second callback receives a distance from the adapter and scrolls the outer
        // NestedScrollView by it. It is posted so the scroll runs after the current layout pass.
        binding.rvAdd.adapter = TenderProductAdapter(false, mainProjectBrandList,
            { pos, items -> },
            { scrollTo -> binding.nestedScrollView.post { binding.nestedScrollView.scrollBy(0, scrollTo) } })
        binding.rvImage.adapter = ImageAdapter(imagesTender)
        binding.rvFujian.adapter = FujianAdapter(this, fujianTender)
        binding.rvImageWin.adapter = ImageAdapter(imagesWin)
        binding.rvFujianWin.adapter = FujianAdapter(this, fujianWin)
        binding.rvHospital.adapter = LinkUserAdapter(this, hospitalLinkUserList)
        binding.rvCompany.adapter = LinkUserAdapter(this, companyLinkUserList)
        // The header starts fully transparent (alpha 0). The scroll listener below then fades it
        // in.
        binding.tvTitle.setTextColor(Color.argb(0, 255, 255, 255))
        binding.llHeaderView.background.mutate().alpha = 0
        binding.tvProject.highlightNumbers()
    }

    private fun initListener() {
        binding.ivBack.onDebouncedClick {
            finish()
        }
        binding.llEditWin.onDebouncedClick {
            // Editing is blocked while parsing may still change the winning brands; the user gets
            // the tip instead.
            if (isAIing) {
                showDialog()
            } else {
                EditWinBidDialog()
                    .setId(id, this@BiddingDetailActivity) {
                        showDialog()
                        isAIing = true
                        getList(id)
                    }
                    .show(supportFragmentManager, "TAG")
            }
        }
        binding.btnChangeResult.onDebouncedClick {
            if (isAIing) {
                showDialog()
            } else {
                // The result screen needs at least one tender product to act on.
                if (mainProjectBrandList.isEmpty()) {
                    mToast?.showMessage("无招标产品", 1000)
                    return@onDebouncedClick
                }
                startBiddingResultActivityForResult(this@BiddingDetailActivity, id, STATE_DATA_FOUR)
            }
        }
        binding.tenderHospitalName.onDebouncedClick {
            hospitalDescribe()
        }
        binding.tvDescribe.onDebouncedClick {
            hospitalDescribe()
        }
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener {
            val scrollY = binding.nestedScrollView.scrollY
            // Maps the scroll offset onto header opacity. At 0 to 20 px the header stays clear
            // with white title and icon. At 21 to 250 px the offset is used directly as the alpha,
            // so scrollY 100 gives background alpha 100 of 255 and a dark grey title at the same
            // alpha. Beyond 250 px it is fully opaque. Capping at 250 keeps the value inside
            // argb's 0 to 255 range.
            if (scrollY <= 20) {
                binding.tvTitle.setTextColor(Color.argb(255, 255, 255, 255))
                binding.llHeaderView.background.mutate().alpha = 0
                binding.ivBack.setColorFilter(Color.WHITE)
            } else if (scrollY <= 250) {
                binding.llHeaderView.background.mutate().alpha = scrollY
                binding.tvTitle.setTextColor(Color.argb(scrollY, 51, 51, 51))
                binding.ivBack.setColorFilter(Color.BLACK)
            } else {
                binding.tvTitle.setTextColor(Color.argb(255, 51, 51, 51))
                binding.llHeaderView.background.mutate().alpha = 255
                binding.ivBack.setColorFilter(Color.BLACK)
            }
        })
        binding.btnSet.onDebouncedClick {
            startBiddingStateSettingActivityForResult(this@BiddingDetailActivity, id, statusCur, STATE_DATA_THREE)
        }
    }

    private fun hospitalDescribe() {
        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "      需要修改单位信息，请前往个人中心重新认证单位信息",
            "left",
            "",
            "知道了",
            false
        ) { dialog, which -> dialog?.dismiss() }

    }

    private fun setData(vo: TenderListItem) {
        // A null status is stored as 1 here. The checks below compare vo.status itself, so they
        // treat null as neither 1 nor 2.
        statusCur = vo.status ?: 1
        // Only status 1 shows the result-change button and the winning-bid section. Only status 2
        // shows the state-setting button.
        if (vo.status == 1) {
            binding.btnChangeResult.visibility = View.VISIBLE
            binding.llWin.visibility = View.VISIBLE
        } else {
            binding.btnChangeResult.visibility = View.GONE
            binding.llWin.visibility = View.GONE
        }
        if (vo.status != 2) {
            binding.btnSet.visibility = View.GONE
        } else {
            binding.btnSet.visibility = View.VISIBLE
        }

        binding.tvTitle.text = vo.projectName
        binding.statusName.text = "项目状态: ${vo.statusName}"
        binding.tenderHospitalName.text = vo.tenderHospitalName
        binding.projectName.text = vo.projectName
        binding.projectCode.text = vo.projectCode
        binding.tenderStartTime.text = "${vo.tenderStartTime}至${vo.tenderEndTime}"
        binding.tenderLocation.text = vo.tenderLocation
        binding.tenderEmail.text = vo.tenderEmail
        binding.installLocation.text = if (vo.installLocation.isNullOrEmpty()) "-" else vo.installLocation
        binding.tenderWebsite.text = if (vo.tenderWebsite.isNullOrEmpty()) "-" else vo.tenderWebsite
        binding.tenderText.text = if (vo.tenderText.isNullOrEmpty()) "-" else vo.tenderText

        //招标图片
        imagesTender.clear()
        imagesTender.addAll(vo.tenderFileGroup?.imageList ?: mutableListOf())
        binding.rvImage.adapter?.notifyDataSetChanged()
        //招标附件
        fujianTender.clear()
        fujianTender.addAll(vo.tenderFileGroup?.otherList ?: mutableListOf())
        binding.rvFujian.adapter?.notifyDataSetChanged()
        //未填写指标
        if (imagesTender.isEmpty()) {
            if (fujianTender.isEmpty()) {
                binding.tvEmpty.visibility = View.VISIBLE
            } else {
                binding.tvEmpty.visibility = View.GONE
            }
        } else {
            binding.tvEmpty.visibility = View.GONE
        }

        //中标图片
        imagesWin.clear()
        imagesWin.addAll(vo.winFileGroup?.imageList ?: mutableListOf())
        binding.rvImageWin.adapter?.notifyDataSetChanged()
        //中标附件
        fujianWin.clear()
        fujianWin.addAll(vo.winFileGroup?.otherList ?: mutableListOf())
        binding.rvFujianWin.adapter?.notifyDataSetChanged()
        //未填写指标
        if (imagesWin.isEmpty()) {
            if (fujianWin.isEmpty()) {
                binding.tvWinEmpty.visibility = View.VISIBLE
            } else {
                binding.tvWinEmpty.visibility = View.GONE
            }
        } else {
            binding.tvWinEmpty.visibility = View.GONE
        }

        hospitalLinkUserList.clear()
        hospitalLinkUserList.addAll(vo.hospitalLinkUserList)
        binding.rvHospital.adapter?.notifyDataSetChanged()
        // The logo is shown only when there is more than one contact; a single contact hides it as
        // well as an empty list.
        if (hospitalLinkUserList.size > 1) {
            binding.ivLogoHospital.visibility = View.VISIBLE
        } else {
            binding.ivLogoHospital.visibility = View.GONE
        }

        companyLinkUserList.clear()
        companyLinkUserList.addAll(vo.companyLinkUserList)
        binding.rvCompany.adapter?.notifyDataSetChanged()
        if (companyLinkUserList.size > 1) {
            binding.ivLogoCompany.visibility = View.VISIBLE
        } else {
            binding.ivLogoCompany.visibility = View.GONE
        }

        if (companyLinkUserList.isEmpty()) {
            binding.tvCompanyEmpty.visibility = View.VISIBLE
        } else {
            binding.tvCompanyEmpty.visibility = View.GONE
        }

        mainProjectBrandList.clear()
        mainProjectBrandList.addAll(vo.mainProjectBrandList)
        // With 3 products this reads "招标产品(3个产品)". highlightNumbers is re-applied because setting
        // the text replaces the styled one.
        binding.tvProject.text = "招标产品(${mainProjectBrandList.size}个产品)"
        binding.tvProject.highlightNumbers()
        if (mainProjectBrandList.isEmpty()) {
            binding.tvAddEmpty.visibility = View.VISIBLE
        } else {
            binding.tvAddEmpty.visibility = View.GONE
        }
        binding.rvAdd.adapter?.notifyDataSetChanged()
        setShebeiView(vo.productClassList, id)
    }

    private fun setShebeiView(list: List<TenderProjectVo>?, id: String?) {
        // A fresh adapter and a reset to the short form on every load, so a reload never keeps an
        // earlier expand state or list.
        binding.rvShebei.adapter = ShebeiAdapter(this, id, false)
        isExpanded = true
        if (list == null || list.isEmpty()) {
            binding.llShebei.visibility = View.GONE
        } else {
            first5.clear()
            first5.addAll(list.take(5)) // Kotlin的take函数获取列表的前5个元素，如果列表少于5个，则返回所有元素。
            // For example, with 8 items the list shows first5 and the toggle row reads
            // "展开查看全部8个产品". With 5 or fewer items the toggle is hidden and the whole list is
            // shown.
            if (5 < list.size) {
                binding.llOpen.visibility = View.VISIBLE
                (binding.rvShebei.adapter as ShebeiAdapter).setList(first5)
            } else {
                binding.llOpen.visibility = View.GONE
                (binding.rvShebei.adapter as ShebeiAdapter).setList(list)
            }
            binding.tvOpen.text = "展开查看全部${list.size}个产品"
            binding.tvOpen.highlightNumbers()
            binding.ivImg.setImageResource(R.drawable.down_icon_bold)
            // The listener captures this call's list. Each tap flips between the five-item list
            // with the down icon and the full list with "收起" and the up icon.
            binding.llOpen.setOnClickListener {
                isExpanded = !isExpanded
                if (isExpanded) {
                    binding.tvOpen.text = "展开查看全部${list.size}个产品"
                    binding.tvOpen.highlightNumbers()
                    binding.ivImg.setImageResource(R.drawable.down_icon_bold)
                    (binding.rvShebei.adapter as ShebeiAdapter).setList(first5)
                } else {
                    (binding.rvShebei.adapter as ShebeiAdapter).setList(list)
                    binding.tvOpen.text = "收起"
                    binding.ivImg.setImageResource(R.drawable.up_icon_bold)
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Neither branch checks resultCode; any returned Intent triggers the handling.
        if (requestCode == STATE_DATA_FOUR && data != null) {
            // Reloads using the id returned by the result screen rather than the current field.
            getList(data.getStringExtra("id"))
        }
        if (requestCode == STATE_DATA_THREE && data != null) {
            val status = data.getIntExtra("status", 0)
            val id = data.getStringExtra("id")
            val dialog = data.getBooleanExtra("dialog", false)
            // A status outside 1 to 3 sends the user to the add/edit screen for the returned id
            // and closes this one.
            if (!(status == 1 || status == 2 || status == 3)) {
                startBiddingAddEditActivity(this, id.toString())
                finish()
            } else {
                isDialog = dialog
                if (this.isDialog) {
                    showDialog()
                }
                // Reloads only when the status actually changed. The returned dialog flag is
                // applied either way.
                if (statusCur != status) {
                    getList(id)
                }
            }
        }
    }

    fun getList(id: String?) {
        // Failure and token-failure callbacks leave the screen as it is.
        BiddingRequestApi.queryTenderProjectDetailById(TenderDetailParam(id), object : ResponseMoldel<TenderListItem> {
            override fun onSuccess(vo: TenderListItem) {
                setData(vo)
                // Polling starts only while isAIing is set and the project is in status 1. After
                // polling clears the flag, its own reload does not restart it.
                if (isAIing) {
                    if (vo.status == 1) {
                        getTenderAiStatus(id)
                    }
                }
            }

            override fun onFailure(code: Int, errorMsg: String?) {

            }

            override fun onTokenFail() {

            }
        })
    }

    fun getTenderAiStatus(id: String?) {
        // Sets isAIing first, so edit actions keep showing the tip for as long as polling runs.
        isAIing = true
        // Issues startDelayed(false) then startDelayed(true) before each request. Only a "1" reply
        // leaves this pending, so the next 5-second tick polls again.
        delayedUtils?.startDelayed(false)
        delayedUtils?.startDelayed(true)
        BiddingRequestApi.getTenderAiStatus(TenderAiStatusParam(id), object : ResponseMoldel<String> {

            override fun onSuccess(vo: String) {
                // "1" keeps the AI banner and the pending timer. Any other reply ends polling,
                // unlocks editing and reloads once to show the parsed brands.
                when (vo) {
                    "1" -> {
                        binding.groupAi.visibility = View.VISIBLE
                    }

                    else -> {
                        delayedUtils?.startDelayed(false)
                        binding.groupAi.visibility = View.GONE
                        isAIing = false
                        getList(id)
                    }
                }
            }

            override fun onFailure(code: Int, errorMsg: String?) {
                // On failure polling stops and editing unlocks, but the project is not reloaded.
                delayedUtils?.startDelayed(false)
                binding.groupAi.visibility = View.GONE
                isAIing = false
            }

            override fun onTokenFail() {
                delayedUtils?.startDelayed(false)
                binding.groupAi.visibility = View.GONE
                isAIing = false
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Issues startDelayed(false), then drops the reference. Any later callback reaches
        // delayedUtils through ?. and does nothing.
        delayedUtils?.startDelayed(false)
        delayedUtils = null
    }
}
