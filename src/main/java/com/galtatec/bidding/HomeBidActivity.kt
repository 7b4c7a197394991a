/*
 * Home screen that sends taps on its tiles to navigation helpers, choosing a JiShuLunZheng value
 * before some of them, and refreshes three counts on init and on every resume. getList starts
 * three separate asynchronous requests. Their callbacks set two badge counts, a shared red-dot
 * count in BiddingConstant, and whether cl5Cjrz or cl6Jslzyq is shown. Failures and token failures
 * are ignored, so views keep their last state. The jiShuLunZhengFinsh flag is set to true only by
 * the first tile and set back to false in onResume.
 */
package com.galtatec.bidding

import android.os.Bundle
import android.view.View
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityHomeBidBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.vo.HomeIdentityVo
import com.galtatec.common.help.AppHelp
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.constants.BiddingConstant
import com.torsarex.app.frameworklib.BaseRequestApi

class HomeBidActivity : BaseKtActivity<ActivityHomeBidBinding>(R.layout.activity_home_bid) {

    override fun initViewsAndEvents() {

        binding.ivBack.onDebouncedClick {
            finish()
        }

        binding.ivIntroduction.onDebouncedClick {
            AppHelp.startWebViewX5Activity("https://h5.bidding.example/vweb/share/web.html?id=323", "")
        }

        binding.stvSearch.setOnClickListener {
            startHomeSearchBid(this)
        }

        binding.cl1Jslz.setOnClickListener {
            // Set before leaving the screen; onResume sets it back to false when the user returns.
            jiShuLunZhengFinsh = true
            setJiShuLunZheng(JiShuLunZheng.Yiyuan)
            startBiddingListActivity(this)
        }
        binding.cl2Jslzjl.setOnClickListener {
            // Uses the same Yiyuan value as the first tile but opens the record home rather than
            // the list.
            setJiShuLunZheng(JiShuLunZheng.Yiyuan)
            startRecordHome(this)
        }
        //发布
        binding.cl3Fbzbtz.setOnClickListener {
            // Opens the same list activity as the first tile, but with None and without setting
            // jiShuLunZhengFinsh.
            setJiShuLunZheng(JiShuLunZheng.None)
            startBiddingListActivity(this)
        }
        //记录
        binding.cl4Zbjl.setOnClickListener {
            setJiShuLunZheng(JiShuLunZheng.None)
            startHomeBidRecordActivity(this)
        }
        //入驻
        binding.cl5Cjrz.setOnClickListener {
            startEnterpriseSettlementActivity(this)
        }
        binding.cl6Jslzyq.setOnClickListener {
            startRecordLzyqHome(this)
        }
        getList()
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        // Reset before reloading, so the flag set by the first tile only lasts while another
        // screen is in front.
        jiShuLunZhengFinsh = false
        getList()
    }
    private fun getList(){
        getList2()
        getList6()
        getListAll()
    }

    //小红点
    fun getListAll() {
        BiddingRequestApi.getIconRedDotCount(null, object : BaseRequestApi.ResponseMoldel<HomeIdentityVo> {
            override fun onSuccess(vo: HomeIdentityVo) {
                // A null redCount stores 0, and the value goes to a shared constant rather than to
                // a view.
                BiddingConstant.iconRedDotCount = vo.redCount?.toInt() ?: 0
            }

            override fun onFailure(code: Int, errorMsg: String?) {

            }

            override fun onTokenFail() {

            }
        })
    }

    fun getList2() {
        BiddingRequestApi.getTechCompRecordRedDotCount(null, object : BaseRequestApi.ResponseMoldel<String> {
            override fun onSuccess(vo: String) {
                // A body of the literal text "null" leaves the badge unchanged; any other text
                // must be an integer, or String.toInt throws.
                if ("null" != vo) {
                    binding.tv2.setCount(vo.toInt())
                }
            }

            // Errors are ignored, so the badge keeps its previous count.
            override fun onFailure(code: Int, errorMsg: String?) {

            }

            override fun onTokenFail() {

            }
        })
    }

    fun getList6() {
        BiddingRequestApi.getIdentity(null, object : BaseRequestApi.ResponseMoldel<HomeIdentityVo> {
            override fun onSuccess(vo: HomeIdentityVo) {
                binding.tv6.setCount(vo.redCount?.toInt() ?: 0)
                // Only the exact string "1" counts; any other value, including null, takes the
                // else branch.
                if ("1" == vo.isCompany) {
                    //已入驻
                    binding.cl5Cjrz.visibility = View.GONE
                    binding.cl6Jslzyq.visibility = View.VISIBLE
                    setBrandIds(vo.brandIds)
                } else {
                    //未入驻
                    binding.cl5Cjrz.visibility = View.VISIBLE
                    binding.cl6Jslzyq.visibility = View.GONE
                    // The else branch passes an empty list instead of vo.brandIds.
                    setBrandIds(emptyList())
                }
            }

            override fun onFailure(code: Int, errorMsg: String?) {

            }

            override fun onTokenFail() {

            }
        })
    }

}
