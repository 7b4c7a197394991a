/*
 * Lists level-5 category records for one category and one reply state, and shows an empty
 * placeholder when the server returns no items. The state, the path text lujing and categoryId
 * come from the extras. initView installs a RecordLzyq5Adapter built from the state. getList runs
 * on every resume, sends the same state to the server as replyStatus, and hands the result to that
 * adapter. getList casts relativeLayout.adapter to RecordLzyq5Adapter, so it depends on initView
 * having set that adapter first.
 */
package com.galtatec.bidding.biddinglzyq.level

import android.os.Bundle
import android.view.View
import com.galtatec.bidding.R
import com.galtatec.bidding.getBrandIds
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityRecordLzyq5Binding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.CategoryListParam
import com.galtatec.bidding.network.vo.CategoryRecordListVo
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi

class RecordLzyq5Activity :
    BaseKtActivity<ActivityRecordLzyq5Binding>(R.layout.activity_record_lzyq5) {
    var state: String? = ""
    var lujing: String? = ""
    var categoryId: String? = ""
    override fun getBundleExtras(extras: Bundle?) {
        // Bundle.getString returns null for a missing key, so these fields can become null even
        // though they start out empty.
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
            // 获取lujing中箭头最后面的部分
            tvTitle.text = lujing?.substringAfterLast("->")?:"技术论证邀请"
            tvLujing.text = lujing
            // The state goes to the adapter unchanged, and the request below uses it as-is for
            // replyStatus, with no label-to-code mapping.
            relativeLayout.adapter = RecordLzyq5Adapter(this@RecordLzyq5Activity, state)


        }
    }

    fun getList() {
        BiddingRequestApi.getCategoryList(
            CategoryListParam(
                categoryId = categoryId,
                brandIds = getBrandIds(),
                replyStatus = state,
                level = 5
            ),
            object : BaseRequestApi.ResponseMoldel<List<CategoryRecordListVo>> {
                override fun onSuccess(vo: List<CategoryRecordListVo>) {
                    binding.apply {
                        // Exactly one of rlEmpty and rlList is visible after each response, and
                        // the adapter still receives the list even when it is empty.
                        if (vo.isEmpty()) {
                            rlEmpty.visibility = View.VISIBLE
                            rlList.visibility = View.GONE
                        } else {
                            rlEmpty.visibility = View.GONE
                            rlList.visibility = View.VISIBLE
                        }
                        relativeLayout.let {
                            (relativeLayout.adapter as RecordLzyq5Adapter).setList(
                                vo
                            )
                        }
                    }

                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    // Shows the server's error text for 1000. The list and placeholder keep
                    // whatever visibility they had before.
                    mToast?.showMessage(errorMsg, 1000)
                }

                override fun onTokenFail() {
                }

            })
    }
}
