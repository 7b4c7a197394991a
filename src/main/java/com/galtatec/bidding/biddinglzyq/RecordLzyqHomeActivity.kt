package com.galtatec.bidding.biddinglzyq

import android.os.Bundle
import com.galtatec.bidding.R
import com.galtatec.bidding.getBrandIds
import com.galtatec.bidding.startRecordLzyq
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityHomeRecordLzyqBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.CategoryListParam
import com.galtatec.bidding.network.vo.RecordCountVo
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.frameworklib.BaseRequestApi

class RecordLzyqHomeActivity : BaseKtActivity<ActivityHomeRecordLzyqBinding>(R.layout.activity_home_record_lzyq) {
    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initViewsAndEvents() {
        binding.apply {
            tvTitle.text = "技术论证邀请"

            ivBack.setOnClickListener { finish() }

            sllIncomplete.setOnClickListener {
                // Both entries open the level-1 list with an empty categoryId; only the state
                // label and title text differ.
                startRecordLzyq(this@RecordLzyqHomeActivity, "待答复", 1, "", "待答复的医院技术论证邀请")
            }

            sllFinish.setOnClickListener {
                startRecordLzyq(this@RecordLzyqHomeActivity, "已答复", 1, "", "已答复的医院技术论证邀请")
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Counts are reloaded every time this screen returns to the foreground, so changes made on
        // the list screens show up here.
        getList()
    }

    fun getList() {
        BiddingRequestApi.getRecordCount(CategoryListParam(brandIds = getBrandIds()),
            object :BaseRequestApi.ResponseMoldel<RecordCountVo>{
                override fun onSuccess(vo: RecordCountVo) {
                    binding.apply {
                        // The total is the waiting plus the answered list counts, each taken as 0
                        // when null; e.g. 3 waiting and 5 answered give 共8个技术论证邀请.
                        stvNum.text = "共${(vo.wait.listCount?.toInt()?:0)+(vo.already.listCount?.toInt()?:0)}个技术论证邀请"
                        stvNum.highlightNumbers()
                        tvNum1.setCount(vo.wait.unReadCount?.toInt()?:0)
                        tvIncomplete.text = "待答复的医院技术论证邀请(${vo.wait.listCount?.toInt()?:0})"
                        tvIncomplete.highlightNumbers()
                        tvNum2.setCount(vo.already.unReadCount?.toInt()?:0)
                        tvFinish.text = "已答复的医院技术论证邀请(${vo.already.listCount?.toInt()?:0})"
                        tvFinish.highlightNumbers()
                    }

                }

                // A failed request leaves the counts from the last success on screen.
                override fun onFailure(code: Int, errorMsg: String?) {
                }

                override fun onTokenFail() {
                }

            })
    }
}
