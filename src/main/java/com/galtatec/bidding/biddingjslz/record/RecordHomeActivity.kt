/*
 * Shows the home screen for technical-argument records. On every resume it fetches the status
 * groups and fills in the total, the label for each group and the counters. Its two entries open
 * the list screen with the in-progress label or the ended label, and the list screen turns that
 * label into its status code.
 */
package com.galtatec.bidding.biddingjslz.record

import android.os.Bundle
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityHomeRecordJslzBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.vo.TechCompProjectStatusGroupVo
import com.galtatec.bidding.startRecordJslzList
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.frameworklib.BaseRequestApi

class RecordHomeActivity : BaseKtActivity<ActivityHomeRecordJslzBinding>(R.layout.activity_home_record_jslz) {

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun initViewsAndEvents() {
        binding.tvTitle.text = "技术论证记录"
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.sllIncomplete.setOnClickListener {
            startRecordJslzList(this,"进行中")
        }
        binding.sllFinish.setOnClickListener {
            startRecordJslzList(this,"已结束")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes back into view, so the counts are fetched again every
        // time.
        getList()
    }

    //根据项目状态分组
    fun getList() {
        BiddingRequestApi.queryTechCompProjectStatusGroup(object : BaseRequestApi.ResponseMoldel<List<TechCompProjectStatusGroupVo>> {
            override fun onTokenFail() {

            }

            override fun onSuccess(data: List<TechCompProjectStatusGroupVo>) {
                // Which group is which comes from its position in the returned list: the first
                // group fills the in-progress row and the second fills the ended row.
                val vo1 = data[0]
                val vo2 = data[1]
                // A null count is treated as "0". For counts "3" and null, the total shown is 3.
                val amount = (vo1.count?:"0").toInt() + (vo2.count?:"0").toInt()
                binding.stvNum.text = "共${amount}个技术论证记录"
                binding.stvNum.highlightNumbers()

                binding.tvIncomplete.text = "进行中的技术论证(${vo1.count})"
                binding.tvIncomplete.highlightNumbers()
                // The counters take each group's value rather than its count, also reading null as
                // 0.
                binding.tvNum1.setCount((vo1.value?:"0").toInt())
                binding.tvFinish.text = "已结束的技术论证(${vo2.count})"
                binding.tvFinish.highlightNumbers()
                binding.tvNum2.setCount((vo2.value?:"0").toInt())
            }

            override fun onFailure(code: Int, errorMsg: String?) {

            }

        })
    }
}
