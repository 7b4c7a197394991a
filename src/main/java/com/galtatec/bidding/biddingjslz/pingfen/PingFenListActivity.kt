/*
 * Shows a paged list of per-user scores for one hospital level, with a header giving how many
 * users rated that level. getBundleExtras reads the level label (state), the level code and the
 * code, modelId and type passed on from the home screen. initViewsAndEvents builds a
 * PullRefreshAndLoadMoreHelper around PinfenListAdapter, whose load-more callback calls getList
 * with the requested page, and then loads page 1 itself. getList sends all these values as one
 * ScoreHospitalLevelParam and hands each page's items and page count to the helper.
 */
package com.galtatec.bidding.biddingjslz.pingfen

import android.os.Bundle
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityListPingfenBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.ScoreHospitalLevelParam
import com.galtatec.bidding.network.vo.GeneralModelPageVo
import com.galtatec.bidding.network.vo.ScoreHospitalLevelDetailVo
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper

class PingFenListActivity : BaseKtActivity<ActivityListPingfenBinding>(R.layout.activity_list_pingfen) {
    /**
     * The default is overwritten by the intent value, including null when the extra is absent; a
     * Kotlin string template then shows the text "null" in the title and header.
     */
    var state: String? = "其他"
    var levelCode: String? = ""
    var code: String? = ""
    var modelId: String? = ""
    var type: String? = ""
    private var mHelper: PullRefreshAndLoadMoreHelper<*>? = null
    override fun getBundleExtras(extras: Bundle?) {
        levelCode = extras?.getString("levelCode")
        state = extras?.getString("state")
        code = extras?.getString("code")
        modelId = extras?.getString("modelId")
        type = extras?.getString("type")
    }

    override fun initViewsAndEvents() {
        binding.tvTitle.text = "${state}医院评分"
        binding.ivBack.setOnClickListener { finish() }

        mHelper = PullRefreshAndLoadMoreHelper<Any>(mContext, binding.relativeLayout, PinfenListAdapter(this), object : PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener{
            // Pull-to-refresh is disabled, so further pages are only requested through load-more.
            override fun checkCanDoRefresh(): Boolean = false

            override fun loadListData(page: Int) {
                getList(page)
            }

        })
        // The helper must be fully set up before getList(1) runs, because onSuccess dereferences
        // mHelper with !!.
        mHelper?.addLoadMoreView()
        mHelper?.setFirstLoadingAndFailViewDefault(binding.msvResultLoadView)
        mHelper?.resetView()
        mHelper?.loadingStart(1)

        getList(1)

    }

    fun getList(page: Int){
        if(page == 1)
            // Only the first page switches the result view to state 3, so later pages keep the
            // list in view while they load; a failure sets state 2 on any page.
            binding.msvResultLoadView.viewState = 3
        BiddingRequestApi.getScoreHospitalLevelDetails(ScoreHospitalLevelParam(code, modelId, type, levelCode, page), object : BaseRequestApi.ResponseMoldel<GeneralModelPageVo<ScoreHospitalLevelDetailVo>>{
            override fun onFailure(code: Int, errorMsg: String?) {
                binding.msvResultLoadView.viewState = 2
            }

            override fun onSuccess(data: GeneralModelPageVo<ScoreHospitalLevelDetailVo>) {
                data.let {
                    // The page count lets the helper decide whether more pages remain. The header
                    // text is rewritten from amount on every page that loads.
                    mHelper!!.loadingSuccess(it.list, it.pageCount)
                    binding.stvNum.text =  "共${it.amount}个${state}医院的用户进行评分"
                    binding.stvNum.highlightNumbers()
                }
            }

            override fun onTokenFail() {

            }

        })
    }

}
