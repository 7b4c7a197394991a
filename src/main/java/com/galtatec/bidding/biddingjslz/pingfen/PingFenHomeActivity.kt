/*
 * Displays a composite score and per-hospital-level scores for one item identified by code,
 * modelId and type from the launching intent. getBundleExtras fills those three fields before
 * initViewsAndEvents wires each level row to open the list screen for that level. getList runs on
 * every onResume, so the scores are fetched again each time the screen returns to the front, for
 * example after the list screen closes. Each entry in the response's hospitalLevel list is matched
 * by its code to one of four text views.
 */
package com.galtatec.bidding.biddingjslz.pingfen

import android.os.Bundle
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityHomePingfenBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.ScoreHospitalLevelParam
import com.galtatec.bidding.network.vo.ScoreHospitalLevelVo
import com.galtatec.bidding.startPingFenList
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.frameworklib.BaseRequestApi

class PingFenHomeActivity : BaseKtActivity<ActivityHomePingfenBinding>(R.layout.activity_home_pingfen) {

    /**
     * These three fields are set only from the intent extras; a null bundle or a missing key makes
     * them null rather than empty, and they are passed unchanged to both the request and the list
     * screen.
     */
    var code: String? =""
    var modelId: String? = ""
    var type: String? = ""

    override fun getBundleExtras(extras: Bundle?) {
        code = extras?.getString("code")
        modelId = extras?.getString("modelId")
        type = extras?.getString("type")
    }

    override fun initViewsAndEvents() {
        binding.tvTitle.text = "评分详情"
        binding.ivBack.setOnClickListener { finish() }
        // Each row passes a display label and a level code from "3" down to "0". The code must
        // match the case handled in getList that fills the same row, so the list screen opens for
        // the level whose score the row shows.
        binding.sllIncomplete.setOnClickListener { startPingFenList(this, "三级", "3", code, modelId, type) }
        binding.sllFinish.setOnClickListener { startPingFenList(this, "二级", "2", code, modelId, type) }
        binding.sllPause.setOnClickListener { startPingFenList(this, "一级", "1", code, modelId, type) }
        binding.sllAbandon.setOnClickListener { startPingFenList(this, "其他", "0", code, modelId, type) }
    }

    override fun onResume() {
        super.onResume()
        getList()
    }

    fun getList(){
        BiddingRequestApi.getScoreHospitalLevel(ScoreHospitalLevelParam(code, modelId, type), object : BaseRequestApi.ResponseMoldel<ScoreHospitalLevelVo>{
            // Failures and token failures do nothing, so the score texts keep whatever they
            // already showed.
            override fun onFailure(code: Int, errorMsg: String?) {

            }

            override fun onSuccess(data: ScoreHospitalLevelVo) {
                data.let { vo ->
                    binding.stvNum.text =  "综合得分：${vo.score}分"
                    binding.stvNum.highlightNumbers()
                    var list = vo.hospitalLevel
                    // Entries whose code is not "0" to "3" are skipped, a duplicated code leaves
                    // the later entry's score shown, and a level missing from the list leaves its
                    // view unchanged.
                    for (item in list) {
                        when(item.code){
                            "0"->{
                                binding.tvAbandon.text = "其他：${item.score}分"
                                binding.tvAbandon.highlightNumbers()
                            }
                            "1"->{
                                binding.tvPause.text = "一级医院得分：${item.score}分"
                                binding.tvPause.highlightNumbers()
                            }
                            "2"->{
                                binding.tvFinish.text = "二级医院得分：${item.score}分"
                                binding.tvFinish.highlightNumbers()
                            }
                            "3"->{
                                binding.tvIncomplete.text = "三级医院得分：${item.score}分"
                                binding.tvIncomplete.highlightNumbers()
                            }
                        }
                    }
                }
            }

            override fun onTokenFail() {

            }

        })
    }

}
