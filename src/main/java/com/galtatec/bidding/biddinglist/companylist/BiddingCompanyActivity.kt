/*
 * Loads a category's brands with getBrandFridgeList into two CompanyFridgeAdapter lists, one for
 * myInterestList and one for otherList, and keeps the whole reply in sourceLists. The sort pop-up
 * sets keySort and reloads. The row listener that both lists share maps codes 10 to 13 to like,
 * top or move requests through operate, which reloads after success, and code 1 refreshes the
 * count on the send button. Both adapters get the same selList, so ticks made in either list build
 * one selection, which btnSel turns into ProductBrandParam entries for the tender dialog.
 */
package com.galtatec.bidding.biddinglist.companylist

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.View
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityBiddingCompanyBinding
import com.galtatec.bidding.network.BiddingApi
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.CompanyParam
import com.galtatec.bidding.network.param.ProductBrandParam
import com.galtatec.bidding.network.vo.BiddingCompanyFridgeVo
import com.galtatec.bidding.network.vo.BiddingCompanyVo
import com.galtatec.bidding.orderSelection
import com.galtatec.bidding.startHomeCompSearchBid
import com.galtatec.bidding.view.BiddingPopWindow
import com.galtatec.common.listener.OnClickCallBackListener
import com.torsarex.app.component.pop1.LikeTopUpDownDataBean
import com.torsarex.app.frameworklib.BaseRequestApi

/**
 * 生产厂商: the brands of a product category ("categoryId", "categorName"), those the user is
 * interested in first, then the others, in the chosen order. A brand opens its models; the star,
 * top and up/down buttons mark, pin and reorder it; brands ticked here start a tender notice
 * (SelCompAddBidDialog).
 */
class BiddingCompanyActivity : BaseKtActivity<ActivityBiddingCompanyBinding>(R.layout.activity_bidding_company) {

    var categoryId: String = ""
    var categorName: String = ""
    /**
     * Sent as orderCode. It is "0" until the user picks a sort, after which it is whatever key the
     * pop-up returned, possibly null.
     */
    var keySort: String? = "0"
    /**
     * The last loaded reply. operate rebuilds the full order of brands from it, so it has to match
     * what the two lists show.
     */
    var sourceLists: BiddingCompanyFridgeVo? = null
    /** The brands ticked for a tender notice. */
    val selList: MutableList<BiddingCompanyVo> = mutableListOf()
    private var popWindowSort: BiddingPopWindow? = null

    override fun getBundleExtras(extras: Bundle?) {
        // Missing extras become empty strings rather than null.
        categoryId = extras?.getString("categoryId") ?: ""
        categorName = extras?.getString("categorName") ?: ""
    }

    override fun initViewsAndEvents() {
        binding.tvTitle.text = categorName
        binding.ivBack.setOnClickListener { finish() }
        binding.ivSearch.setOnClickListener { startHomeCompSearchBid(this, categoryId, categorName) }

        popWindowSort = BiddingPopWindow(this)
        popWindowSort?.setListener(object : OnClickCallBackListener {
            override fun OnClickButton(t: Int, key: String?, position: Int, value: String?, allMunu: Boolean, obj: Any?) {
                // The chosen option's key becomes the sort code and its value becomes the label.
                keySort = key
                binding.tvSort.text = value
                // Scrolls back to the top before reloading, so the new order is seen from its
                // first brand.
                binding.nsv.scrollTo(0, 0)
                getBrandFridgeList()
            }
        })
        popWindowSort?.setDate(orderSelection)
        binding.tvSort.setOnClickListener { popWindowSort?.showPpw(binding.llPop) }

        val listener = object : OnClickCallBackListener {
            override fun OnClickButton(t: Int, code: String, position: Int, value: String?, allMunu: Boolean, obj: Any?) {
                // obj is cast before the code is checked, including for code 1.
                val vo = obj as BiddingCompanyVo
                when (t) {
                    1 -> showSelCount()
                    // isInterest above 0 means already marked, so the request unmarks it with "0";
                    // for example, isInterest 1 sends "0" and isInterest 0 sends "1". Top works
                    // the same way with isTop.
                    10 -> operate(BiddingApi.API_BIDDING_INTEREST_BRAND, vo, if (vo.item.isInterest > 0) "0" else "1")
                    11 -> operate(BiddingApi.OA_TOP_CLASSIFICATION, vo, if (vo.item.isTop > 0) "0" else "1")
                    // Codes 12 and 13 call the same move endpoint and differ only in the action,
                    // "1" or "0".
                    12 -> operate(BiddingApi.OA_MOVE_CLASSIFICATION, vo, "1")
                    13 -> operate(BiddingApi.OA_MOVE_CLASSIFICATION, vo, "0")
                }
            }
        }
        binding.rlvLike.layoutManager = LinearLayoutManager(this)
        // Two separate adapters share the same selection and listener, so rows in both lists
        // report taps and ticks the same way.
        binding.rlvLike.adapter = CompanyFridgeAdapter(this, categorName, categoryId).setOnClickCallBackListener(selList, listener)
        binding.rlvOther.layoutManager = LinearLayoutManager(this)
        binding.rlvOther.adapter = CompanyFridgeAdapter(this, categorName, categoryId).setOnClickCallBackListener(selList, listener)

        binding.btnSel.setOnClickListener {
            // With nothing ticked, the dialog is not opened.
            if (selList.isEmpty()) {
                mToast?.showMessage("请先选择品牌", 1000)
            } else {
                // Each ticked brand becomes one ProductBrandParam holding the category id and the
                // brand id as a string; a null id gives a null tbiId.
                SelCompAddBidDialog().setCompanyList(selList.map { ProductBrandParam(tpcId = categoryId, tbiId = it.id?.toString()) })
                    .show(supportFragmentManager, "TAG")
            }
        }
        // Shows the count before the first load, which is 0 at start.
        showSelCount()
        getBrandFridgeList()
    }

    private fun showSelCount() {
        binding.btnSel.text = "发布招标通知(${selList.size})"
    }

    fun getBrandFridgeList() {
        BiddingRequestApi.getBrandFridgeList(CompanyParam(categoryId = categoryId, orderCode = keySort),
            object : BaseRequestApi.ResponseMoldel<BiddingCompanyFridgeVo> {
                override fun onSuccess(vo: BiddingCompanyFridgeVo?) {
                    sourceLists = vo
                    // A null reply or a null list is treated as empty, which shows the empty view
                    // and a count of 0.
                    val like = vo?.myInterestList ?: emptyList()
                    val other = vo?.otherList ?: emptyList()
                    binding.emptyviewLike.visibility = if (like.isEmpty()) View.VISIBLE else View.GONE
                    binding.emptyviewOther.visibility = if (other.isEmpty()) View.VISIBLE else View.GONE
                    // Html.fromHtml draws only the count in red; with 3 brands the title reads
                    // 我感兴趣的品牌(3个品牌) with the 3 coloured.
                    binding.tvTitleLike.text = Html.fromHtml("我感兴趣的品牌(<font color='#F11F1F'>${like.size}</font>个品牌)")
                    binding.tvTitleOther.text = Html.fromHtml("其他品牌(<font color='#F11F1F'>${other.size}</font>个品牌)")
                    (binding.rlvLike.adapter as CompanyFridgeAdapter).setList(like)
                    (binding.rlvOther.adapter as CompanyFridgeAdapter).setList(other)
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    // After a failed load the lists keep what they showed before.
                    mToast?.showMessage(errorMsg, 1000)
                }

                override fun onTokenFail() {
                }
            })
    }

    /**
     * Sends the like / top / move of one brand with the order of every brand on the screen, then
     * loads the list again.
     */
    private fun operate(url: String, vo: BiddingCompanyVo, action: String) {
        // The request carries every brand's item in its current order from sourceLists, both
        // interested and other, together with the tapped brand's classifyCode, the action and the
        // brand's own item. With no loaded reply, both lists go out empty.
        val data = LikeTopUpDownDataBean("", "", null, arrayListOf(), arrayListOf())
        sourceLists?.myInterestList?.forEach { data.myInterests.add(it.item) }
        sourceLists?.otherList?.forEach { data.others.add(it.item) }
        data.code = vo.item.classifyCode
        data.action = action
        data.dataItem = vo.item
        val callback = object : BaseRequestApi.ResponseMoldel<String> {
            override fun onSuccess(result: String?) {
                getBrandFridgeList()
            }

            override fun onFailure(code: Int, errorMsg: String?) {
                // On failure a fixed message is shown and the list is not reloaded.
                mToast?.showMessage("操作失败", 1000)
            }

            override fun onTokenFail() {
            }
        }
        // Interest uses its own request; top and move both go through interestClassification with
        // the given url.
        if (url == BiddingApi.API_BIDDING_INTEREST_BRAND) {
            BiddingRequestApi.setInterestBrand(data, callback)
        } else {
            BiddingRequestApi.interestClassification(url, data, callback)
        }
    }
}
