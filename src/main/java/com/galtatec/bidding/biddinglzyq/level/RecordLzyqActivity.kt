/*
 * Shows a grouped list of category records at a level passed in through the extras. Title, path
 * visibility and reply-status code all depend on that level and on the state. initView maps a
 * state label or a numeric code to replyStatus "1" or "2" and installs a RecordLzyqGroupAdapter
 * that carries the level and lujing. getList runs on every resume, requests records with that
 * replyStatus and level, and passes them to the adapter's notifyDataSetChangedSecond together with
 * the list view.
 */
package com.galtatec.bidding.biddinglzyq.level

import android.os.Bundle
import android.view.View
import com.galtatec.bidding.R
import com.galtatec.bidding.getBrandIds
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityRecordLzyqBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.CategoryListParam
import com.galtatec.bidding.network.vo.CategoryRecordListVo
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi

class RecordLzyqActivity :
    BaseKtActivity<ActivityRecordLzyqBinding>(R.layout.activity_record_lzyq) {
    var state: String? = ""
    /**
     * The code derived from state in initView, and the value the request actually sends.
     */
    var replyStatus: String? = ""
    var level: Int = 1
    var categoryId: String? = ""
    var lujing: String? = ""
    override fun getBundleExtras(extras: Bundle?) {
        // getInt returns 1 when the key is missing. The !! throws only when the extras bundle
        // itself is null.
        level = extras?.getInt("level",1)!!
        state = extras?.getString("state")
        lujing = extras?.getString("lujing")
        categoryId = extras?.getString("categoryId")
    }

    override fun initViewsAndEvents() {
        initView()

        binding.apply {
            ivBack.onDebouncedClick {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getList()
    }


    private fun initView() {
        binding.apply {
            if(level ==3){
                // 获取lujing中箭头最后面的部分
                tvTitle.text = lujing?.split("->")?.last()?:"技术论证邀请"
            }else{
                // Every level other than 3 builds the title from the state label instead of the
                // path.
                tvTitle.text = "${state}的医院技术论证邀请"
            }

            tvLujing.text = lujing
            // Level 1 hides the path line, and every other level shows it.
            if(level == 1){
                tvLujing.visibility = View.GONE
            }else{
                tvLujing.visibility = View.VISIBLE
            }

            // Both the label and its code are accepted, so state "2" and the second label both
            // give replyStatus "2". A state matching neither installs no adapter and leaves
            // replyStatus at its empty default.
            if ("待答复" == state || "1" == state) {
                replyStatus = "1"
                relativeLayout.adapter = RecordLzyqGroupAdapter(this@RecordLzyqActivity, "1",level,lujing)

            } else if ("已答复" == state || "2" == state) {
                replyStatus = "2"
                relativeLayout.adapter = RecordLzyqGroupAdapter(this@RecordLzyqActivity, "2",level,lujing)
            }

        }
    }

    fun getList() {
        // Sends the mapped replyStatus rather than the raw state, so the server receives "1" or
        // "2".
        BiddingRequestApi.getCategoryList(CategoryListParam(categoryId = categoryId, brandIds = getBrandIds(),replyStatus = replyStatus, level = level),
            object :BaseRequestApi.ResponseMoldel<List<CategoryRecordListVo>>{
                override fun onSuccess(vo: List<CategoryRecordListVo>) {
                    binding.apply {
                        if(vo.isEmpty()){
                            rlEmpty.visibility = View.VISIBLE
                            rlList.visibility = View.GONE
                        }else{
                            rlEmpty.visibility = View.GONE
                            rlList.visibility = View.VISIBLE
                        }
                        // The adapter gets both the records and the view, so the refresh logic
                        // lives inside notifyDataSetChangedSecond.
                        relativeLayout.let {
                            (relativeLayout.adapter as RecordLzyqGroupAdapter).notifyDataSetChangedSecond(vo,relativeLayout)
                        }
                    }

                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    // Shows the error message for 1000 and leaves the current list in place.
                    mToast?.showMessage(errorMsg, 1000)
                }

                override fun onTokenFail() {
                }

            })
    }
}
