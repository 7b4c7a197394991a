/*
 * Shows the tender project records for one state label from the launch extras. The label becomes a
 * status code from "0" to "3", which configures the BiddingRecordFridgeAdapter and is also sent to
 * queryMyTenderRecordYear by getList. Every response switches between the empty view and the list.
 * When the total count changes, it also rewrites the count line and gives the per-year list to the
 * adapter. Two labels load once at setup, and the other two load again on each resume.
 */
package com.galtatec.bidding.biddingrecord.record

import android.os.Bundle
import android.view.View
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityRecordBiddingBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.TenderParam
import com.galtatec.bidding.network.vo.TenderYearVo
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi

/**
 * 招标项目记录 已完成 已废标 已暂停 未完成
 */
class BiddingRecordActivity :
    BaseKtActivity<ActivityRecordBiddingBinding>(R.layout.activity_record_bidding) {
    /**
     * Set from the "state" extra. A null or unrecognised value matches no branch, so no request is
     * sent and the adapter gets "-1".
     */
    var state: String? = ""
    /**
     * Holds the last total seen, starting at "0". A first response reporting "0" leaves the
     * adapter untouched, one reporting "5" refreshes it, and a later "5" is skipped.
     */
    var allProjectCount: String? = "0"//总项目条数

    override fun getBundleExtras(extras: Bundle?) {
        state = extras?.getString("state")
    }

    override fun initViewsAndEvents() {
        initView()

        when (state) {
            "已完成" -> {
                getList("1")
            }

            "已废标" -> {
                getList("3")
            }
        }

        binding.ivBack.onDebouncedClick {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Unlike the two states loaded in initViewsAndEvents, these two query again each time the
        // screen returns to the foreground.
        when (state) {
            "未完成" -> {
                getList("0")
            }

            "已暂停" -> {
                getList("2")
            }
        }
    }

    private fun initView() {
        //设置标题，统计数据
        binding.tvTitle.text = "${state}的招标项目"
        binding.stvNum.text = "共0条${state}的招标项目记录"
        binding.stvNum.highlightNumbers()
        //设置适配器
        binding.relativeLayout.adapter = BiddingRecordFridgeAdapter(
            this, when (state) {
                "未完成" -> {
                    "0"
                }

                "已完成" -> {
                    "1"
                }

                "已暂停" -> {
                    "2"
                }

                "已废标" -> {
                    "3"
                }

                else -> {
                    "-1"
                }
            }
        )
    }

    fun getList(status: String) {
        val param = TenderParam(status)
        BiddingRequestApi.queryMyTenderRecordYear(
            param,
            object : BaseRequestApi.ResponseMoldel<TenderYearVo> {
                override fun onSuccess(vo: TenderYearVo?) {
                    if (vo?.yearProjectCountList.isNullOrEmpty()) {
                        binding.rlEmpty.visibility = View.VISIBLE
                        binding.rlList.visibility = View.GONE
                    } else {
                        binding.rlEmpty.visibility = View.GONE
                        binding.rlList.visibility = View.VISIBLE
                    }

                    // This string comparison gates both the count text and the adapter refresh.
                    // The empty and list visibility above is applied on every response regardless.
                    if (vo?.allProjectCount != allProjectCount) {
                        allProjectCount = vo?.allProjectCount
                        binding.stvNum.text = "共${vo?.allProjectCount}条${state}的招标项目记录"
                        binding.stvNum.highlightNumbers()
                        (binding.relativeLayout.adapter as BiddingRecordFridgeAdapter).notifyDataSetChangedSecond(
                            vo?.yearProjectCountList,
                            binding.relativeLayout
                        )
                    }

                }

                override fun onFailure(code: Int, errorMsg: String?) {

                }

                override fun onTokenFail() {

                }
            }
        )
    }
}
