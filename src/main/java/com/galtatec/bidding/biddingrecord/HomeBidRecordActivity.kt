package com.galtatec.bidding.biddingrecord

import android.os.Bundle
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityHomeRecordBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.vo.TenderStateVo
import com.galtatec.bidding.startBiddingRecordActivity
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.frameworklib.BaseRequestApi

/**
 * 招标记录: the user's tender projects counted by state (all, unfinished, completed, paused,
 * abandoned); each state opens its list (BiddingRecordActivity, by the state's name).
 */
class HomeBidRecordActivity : BaseKtActivity<ActivityHomeRecordBinding>(R.layout.activity_home_record) {

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initViewsAndEvents() {
        binding.tvTitle.text = "招标记录"
        binding.ivBack.setOnClickListener { finish() }
        binding.sllIncomplete.setOnClickListener { startBiddingRecordActivity(this, "未完成") }
        binding.sllFinish.setOnClickListener { startBiddingRecordActivity(this, "已完成") }
        binding.sllPause.setOnClickListener { startBiddingRecordActivity(this, "已暂停") }
        binding.sllAbandon.setOnClickListener { startBiddingRecordActivity(this, "已废标") }
    }

    /** The counts are asked again each time the screen comes back (a list may have changed them). */
    override fun onResume() {
        super.onResume()
        BiddingRequestApi.queryMyTenderRecordV714(object : BaseRequestApi.ResponseMoldel<TenderStateVo> {
            override fun onSuccess(vo: TenderStateVo?) {
                vo ?: return
                binding.stvNum.text = "共${count(vo.allProjectCount)}个招标项目"
                binding.stvNum.highlightNumbers()
                binding.tvIncomplete.text = "未完成(${count(vo.unFinishProjectCount)})"
                binding.tvFinish.text = "已完成(${count(vo.finishProjectCount)})"
                binding.tvPause.text = "已暂停(${count(vo.pauseProjectCount)})"
                binding.tvAbandon.text = "已废标(${count(vo.abandonProjectCount)})"
            }

            override fun onFailure(code: Int, errorMsg: String?) {
                mToast?.showMessage(errorMsg, 1000)
            }

            override fun onTokenFail() {
            }
        })
    }

    /** A blank or missing count reads 0. */
    private fun count(value: String?): String = if (value.isNullOrBlank()) "0" else value
}
