/*
 * Shows bidding categories as swipeable tabs, one BiddingListFragment per first-level category
 * loaded from BiddingRequestApi. Control runs from initViewsAndEvents to getList, then onSuccess
 * to createFragments, then a posted initMagicIndicator, so the pager and tab strip are only built
 * after the data arrives. listBeansList and fragmentList line up by index: tab title i and
 * fragment i both come from listBeansList[i]. Back navigation returns to the first tab and only
 * finishes the activity when that tab is already showing.
 */
package com.galtatec.bidding.biddinglist.list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.galtatec.bidding.JiShuLunZheng
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityBiddingListBinding
import com.galtatec.bidding.getJiShuLunZheng
import com.galtatec.bidding.setJiShuLunZheng
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.vo.BiddingLevelVo
import com.galtatec.bidding.startHomeSearchBid
import com.galtatec.bidding.startJslzListEdit
import com.galtatec.common.adapter.CommonTabAdapter
import com.galtatec.common.utils.UIUtil
import com.galtatec.common.view.tab.CommonNavigator
import com.galtatec.common.view.tab.CommonNavigatorAdapter
import com.galtatec.common.view.tab.IPagerIndicator
import com.galtatec.common.view.tab.IPagerTitleView
import com.galtatec.common.view.tab.LinePagerIndicator
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView
import com.galtatec.common.view.tab.ViewPagerHelper
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi

class BiddingListActivity : BaseKtActivity<ActivityBiddingListBinding>(R.layout.activity_bidding_list) {

    /**
     * Loaded categories in tab order; getList clears and refills it, and the navigator reads its
     * size and names.
     */
    var listBeansList:MutableList<BiddingLevelVo> = mutableListOf()
    /**
     * Rebuilt by createFragments so that entry i serves listBeansList[i].
     */
    private var fragmentList = mutableListOf<Fragment>()

    /**
     * Re-applies the getJiShuLunZheng visibility rule, because a reused instance receives the new
     * intent here and does not run initViewsAndEvents again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (getJiShuLunZheng() == JiShuLunZheng.Yiyuan) {
            binding.tvInfo.visibility = View.VISIBLE
            binding.tv1Lzqd.visibility = View.VISIBLE

        } else {
            binding.tvInfo.visibility = View.GONE
            binding.tv1Lzqd.visibility = View.GONE

        }
    }

    override fun initViewsAndEvents() {
        if (getJiShuLunZheng() == JiShuLunZheng.Yiyuan) {
            binding.tvInfo.visibility = View.VISIBLE
            binding.tv1Lzqd.visibility = View.VISIBLE

        } else {
            binding.tvInfo.visibility = View.GONE
            binding.tv1Lzqd.visibility = View.GONE

        }

        // The back icon shares setTabFirst with the system back key, so both behave the same.
        binding.ivBack.onDebouncedClick {
            setTabFirst()
        }

        binding.stvSearch.setOnClickListener {
            startHomeSearchBid(this)
        }

        binding.tv1Lzqd.setOnClickListener {
            startJslzListEdit(this)
        }

        getList()

    }

    override fun getBundleExtras(extras: Bundle?) {
    }


    fun createFragments() {
        fragmentList.clear()
        for (i in listBeansList.indices) {
            // Every category must carry an id; the !! throws if any id is null.
            fragmentList.add(BiddingListFragment.newInstance(listBeansList[i].id!!)) //之传入数据
        }

        // Posting runs initMagicIndicator on a later turn of the main thread's queue, after the
        // current callback has returned.
        binding.bidViewPager.post{
            initMagicIndicator()
        }
    }

    /**
     * super is not called; setTabFirst decides whether to finish.
     */
    override fun onBackPressed() {
        setTabFirst()
    }

    /**
     * For example, on tab 2 the first back press jumps to tab 0 and a second press finishes the
     * activity.
     */
    fun setTabFirst() {
        if (binding.bidViewPager.currentItem == 0) {
            this.finish()
        } else {
            setTabPos(0)
        }
    }


    private fun setTabPos(pos: Int) {
        if (binding.allTab == null || binding.bidViewPager == null) {
            return
        }
        // The tab strip and the pager are both moved so the highlighted title matches the visible
        // page.
        binding.allTab.onPageSelected(pos)
        binding.bidViewPager.setCurrentItem(pos)
    }


    private fun initMagicIndicator() {
        // A fresh adapter and navigator are built from the current lists on each call.
        val tabAdapter = CommonTabAdapter(this, fragmentList, listBeansList, supportFragmentManager)
        binding.bidViewPager.adapter = tabAdapter
        tabAdapter.notifyDataSetChanged()

        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.scrollPivotX = 0.65f
        // With 4 or fewer categories adjust mode is on; with 5 or more it is off, e.g. 3
        // categories gives true and 6 gives false.
        commonNavigator.isAdjustMode = listBeansList.size <=4
        // The ViewPager keeps up to three pages on each side of the current one instead of
        // destroying them.
        binding.bidViewPager.offscreenPageLimit = 3
        val navigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = listBeansList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = listBeansList[index].categoryName
                titleView.textSize = 18f
                titleView.setNormalColor(Color.parseColor("#FFFFFF"))
                titleView.setSelectedColor(Color.parseColor("#FFFFFF"))
                titleView.setPadding(15, 0, 15, 0)
                // index is captured per title, so tapping title 2 selects page 2.
                titleView.setOnClickListener { binding.bidViewPager.setCurrentItem(index) }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 1
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(3.0f))
                indicator.setColors(Color.parseColor("#FFFFFF"))
                return indicator
            }
        }
        commonNavigator.adapter = navigatorAdapter
        binding.bidViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (null == fragmentList) {
                    return
                }
                for (i in fragmentList.indices) {
                    if (i == position) {
                        val fragment: Fragment = fragmentList.get(position)

                        if (fragment is BiddingListFragment) {

                        }
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.allTab.setNavigator(commonNavigator)
        ViewPagerHelper.bind(binding.allTab, binding.bidViewPager)
    }


    fun getList() {

        BiddingRequestApi.getLevelOneClassificationList(object : BaseRequestApi.ResponseMoldel<List<BiddingLevelVo>> {
            override fun onSuccess(sourceList: List<BiddingLevelVo>) {
                // Clearing first means a retry after failure or a repeated call does not duplicate
                // tabs.
                listBeansList.clear()
                sourceList.forEach {
                    // Names are shortened before storing, so tab titles show the shortened form.
                    it.categoryName =  truncateString(it.categoryName)
                    listBeansList.add(it)
                }
                // content state
                binding.msvResultLoad.viewState = 0
                createFragments()

            }

            override fun onFailure(code: Int, errorMsg: String?) {
                // A null errorMsg becomes the text "null" through toString().
                mToast?.showMessage(errorMsg.toString(), 1000)
                // error state; tapping the error view retries the request
                binding.msvResultLoad.viewState = 2
                // The retry listener is set on the error view each time the request fails; a
                // successful retry rebuilds everything from scratch.
                binding.msvResultLoad.getView(2)?.setOnClickListener {
                    getList()
                }
            }

            override fun onTokenFail() {
            }

        })
    }

    //    最多显示6字
    fun truncateString(s: String?): String {
        // "ABCDEFGH" (8 chars) becomes "ABCDEF..." and a 6-char name is returned unchanged; null
        // becomes "".
        return s?.let {
            if (it.length > 6) {
                it.take(6) + "..."
            } else {
                it
            }
        } ?: ""
    }

}
