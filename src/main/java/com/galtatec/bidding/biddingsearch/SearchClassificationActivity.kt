/*
 * Shows a paged list of search results for a keyword passed to the screen, filtered by brand and
 * sort order picked from two popup windows. At start the brand list is fetched. When it succeeds,
 * it fills both popups, sets the default brand and sort keys, and restarts the paging helper from
 * page 1. The helper calls loadData for each page, and loadData always sends the current keyWord,
 * keyBrand and keySort. Picking a popup option, swiping to refresh, or toggling an item's interest
 * all reset the helper and reload page 1. Back presses close an open popup before the screen is
 * allowed to finish.
 */
package com.galtatec.bidding.biddingsearch

import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.PopupWindow

import com.galtatec.bidding.R
import com.galtatec.bidding.orderSelection
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivitySearchClassificationBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.SearchLikeParam
import com.galtatec.bidding.network.param.SearchParam
import com.galtatec.bidding.network.vo.BiddingModelVo
import com.galtatec.bidding.network.vo.SearchModelPageVo
import com.galtatec.bidding.network.vo.Selection
import com.galtatec.bidding.view.BiddingPopWindow
import com.galtatec.common.listener.OnClickCallBackListener
import com.torsarex.app.component.pop1.FridgePopWinItemCodeModule
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper
import com.torsarex.app.frameworklib.utils.StatusBarUtil

class SearchClassificationActivity : BaseKtActivity<ActivitySearchClassificationBinding>(R.layout.activity_search_classification){
    /**
     * Holds sort options set from orderSelection; the chosen option's code becomes keySort.
     */
    var popWindowSort: BiddingPopWindow? = null   //排序条件弹框
    /**
     * Holds the brand options from getBrandNameBySearch; the chosen option's code becomes
     * keyBrand.
     */
    var popWindowBrand: BiddingPopWindow? = null
    var keyWord: String? = ""//搜索关键字
    /**
     * Stays an empty string until the brand request succeeds and sets it to "0", so any page
     * loaded before that sends an empty sort code.
     */
    var keySort: String? = ""//排序参数
    var keyBrand: String? = ""//品牌参数

    override fun getBundleExtras(extras: Bundle?) {
        // If the extras or the key are missing, this falls back to "", so keyWord is never null
        // here.
        keyWord=extras?.getString("keyWord")?:""
    }
    override fun initViewsAndEvents() {
        /**** 设置状态栏 ****/
        StatusBarUtil.setStatusBarColor(this,R.color.common_color_FFFFFF,R.color.common_color_3CCCCCCC)
        StatusBarUtil.StatusBarDarkMode(this)

        mTitleBarView!!.setTitleColor(resources.getColor(R.color.common_color_333333))
        mTitleBarView!!.setBackgroundResource(R.color.common_color_FFFFFF)
        // The back icon goes through closePage, so an open popup is dismissed instead of leaving
        // the page.
        binding.titleBackIv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                closePage()
            }
        })
        initView()
        // This must run after initView, because its success callback fills the popups created
        // there and reloads through mHelper.
        getBrandNameBySearch()
    }
    private fun initView() {
        binding.msvResultLoadView.setViewState(2)
        popWindowSort = BiddingPopWindow(this)
        popWindowSort?.setListener(object :OnClickCallBackListener{
            override fun OnClickButton(position: Int, code: String?, parentPosition: Int, codeName: String?, showType: Boolean, otherFlag: Any?) {
               // The helper is reset before loadData(1), so the new filter's results replace the
               // list instead of being appended as a further page.
               keySort = code
               binding.tvSort.setText(codeName)
               binding.tvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))//不加粗
               mHelper?.resetView()
               loadData(1)
            }
        })?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                // This runs on every dismiss, with or without a selection, so the tab label always
                // loses its selected, bold look when the popup closes.
                binding.tvSort.isSelected=false
                binding.tvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))//不加粗
            }
        })
        popWindowBrand = BiddingPopWindow(this)
        popWindowBrand?.setListener(object :OnClickCallBackListener{
            override fun OnClickButton(position: Int, code: String?, parentPosition: Int, codeName: String?, showType: Boolean, otherFlag: Any?) {
                keyBrand = code
                binding.tvBrand.setText(codeName)
                binding.tvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))//不加粗
                mHelper?.resetView()
                loadData(1)
            }
        })?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                binding.tvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))//不加粗
                binding.tvBrand.isSelected=false
            }
        })
        // The brand popup is closed first, so at most one popup shows at a time; a second tap
        // while the sort popup is open closes it.
        binding.tvSort.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if(popWindowBrand?.isShowing==true) {
                    popWindowBrand?.dismiss()
                }
                if(popWindowSort?.isShowing==true) {
                    popWindowSort?.dismiss()
                }else{
                    binding.tvSort.isSelected=true
                    binding.tvSort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))//加粗
                    popWindowSort?.showPpw(binding.llPop)
                }
            }
        })
        // This mirrors the sort tab: it closes the sort popup, then toggles the brand popup.
        binding.tvBrand.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if(popWindowSort?.isShowing==true) {
                    popWindowSort?.dismiss()
                }
                if(popWindowBrand?.isShowing==true) {
                    popWindowBrand?.dismiss()
                }else{
                    binding.tvBrand.isSelected=true
                    binding.tvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))//加粗
                    popWindowBrand?.showPpw(binding.llPop)
                }
            }
        })
        initRefreshView()

        // Only a BiddingModelVo in otherFlag triggers the interest toggle; any other payload is
        // ignored.
        var adapter = SearchBiddingAdapter(this, "").setOnClickCallBackListener(object : OnClickCallBackListener {
            override fun OnClickButton(position: Int, code: String?, parentPosition: Int, codeName: String?, showType: Boolean, otherFlag: Any?) {
                when (otherFlag) {
                    is BiddingModelVo -> interestProductByPlain(otherFlag.item)
                }
            }
        })
        // The helper owns paging: it passes the page number to loadListData, and loadData forwards
        // it to the search request.
        mHelper = PullRefreshAndLoadMoreHelper<Any>(
            mContext,
            binding.rlvResultListView,
            adapter as BaseAdapter<*, *>,
            object : PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener {
                override fun loadListData(currentPage: Int) {
                    loadData(currentPage)
                }
                override fun checkCanDoRefresh(): Boolean {return false}
            }
        )
        mHelper?.addPullToRefrensh(binding.pflResultPtrView)
        mHelper?.addLoadMoreView()
        mHelper?.setFirstLoadingAndFailViewDefault(binding.msvResultLoadView)
        mHelper?.resetView()
        mHelper?.loadingStart(1)
    }

    private fun initRefreshView() {
        binding.srlHomeRefresh.setColorSchemeColors(resources.getColor(R.color.haoyigong_zi_lan_text_color_tenchnician))
        // The spinner is cleared at once rather than when the reload answers; progress is then
        // shown by the helper's own views.
        binding.srlHomeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                mHelper?.resetView()
                mHelper?.loadingStart(1)
                binding.srlHomeRefresh.isRefreshing = false
            }
        })
    }
    /**
     * This stays null until initView runs, and the request callbacks dereference it with !!.
     */
    private var mHelper: PullRefreshAndLoadMoreHelper<*>? = null

    private fun getBrandNameBySearch() {
        BiddingRequestApi.getBrandNameBySearch(SearchParam(keyWord=keyWord),object :
            BaseRequestApi.ResponseMoldel<List<Selection>>{
            override fun onSuccess(data: List<Selection>) {
              // A synthetic entry with an empty key is put first. For example, a response [A, B]
              // becomes [品牌(全部), A, B].
              val arrayList=ArrayList<Selection>()
                arrayList.add(Selection(key="", value = "品牌(全部)"))
                arrayList.addAll(data)
                if(!arrayList.isNullOrEmpty()){
                    // The first entry's key is always the added empty key, so a fresh brand load
                    // resets any earlier brand choice.
                    keyBrand = arrayList.get(0).key
                    popWindowBrand?.setDate(arrayList)
                }
                keySort = "0"//默认排序
                popWindowSort?.setDate(orderSelection)
                mHelper?.resetView()
                mHelper?.loadingStart(1)
                binding.srlHomeRefresh.isRefreshing = false
            }

            // On failure the helper gets an empty first page, and keySort stays "" because the
            // default is set only on success.
            override fun onFailure(state: Int, msg: String) {
               //没有品牌
                mHelper!!.loadingSuccess(ArrayList<Any>(), 1)
            }
            override fun onTokenFail() {}
        })
    }
    /**
     * The page number is sent as a string together with the three current filter keys.
     */
    private fun loadData(page:Int) {
        BiddingRequestApi.searchProductPage(SearchParam(keyWord=keyWord,
            brandCode = keyBrand,
            orderCode = keySort,
            page = page.toString()), object : BaseRequestApi.ResponseMoldel<SearchModelPageVo> {
            override fun onSuccess(data: SearchModelPageVo?) {
                binding.msvResultLoadView.setViewState(0)
                // Null data still switches the load view to state 0 but gives the helper nothing,
                // so its paging state is left as it was.
                data?.let {
                    mHelper!!.loadingSuccess(it.list, it.pageCount)
                }

            }

            // On failure the helper gets an empty list with one page, and the load view goes to
            // state 2, the same state set in initView.
            override fun onFailure(state: Int, msg: String) {
                binding.msvResultLoadView.setViewState(2)
                mHelper!!.loadingSuccess(ArrayList<Any>(), 1)
            }

            override fun onTokenFail() {}
        })
    }
    private fun interestProductByPlain(dataItem: FridgePopWinItemCodeModule){
        binding.msvResultLoadView.setViewState(3)
        // The flag sent is the opposite of the item's current state: isInterest 1 sends "0", and
        // any other value sends "1".
        BiddingRequestApi.interestProductByPlain(SearchLikeParam(dataItem.classifyCode,if(dataItem.isInterest==1)"0" else "1",dataItem), object : BaseRequestApi.ResponseMoldel<String> {
            override fun onSuccess(data: String) {
                // After a successful toggle the list reloads from page 1 so the changed interest
                // state shows up; on failure nothing is reloaded.
                mHelper?.resetView()
                loadData(1)
            }
            override fun onFailure(state: Int, msg: String) {
                binding.msvResultLoadView.setViewState(2)
            }
            override fun onTokenFail() {}
        })
    }

    override fun onBackPressed() {
        closePage()
    }

    /**
     * Finishes only when closeAllPop reports that no popup was open.
     */
    fun closePage(){
        if(!closeAllPop()){
            finish()
        }
    }
    /**
     * Dismisses at most one popup per call, checking the sort popup first, and returns true if it
     * dismissed one.
     */
    fun closeAllPop()=if(popWindowSort?.isShowing == true){
        popWindowSort?.dismiss()
        true
    }else if(popWindowBrand?.isShowing == true){
        popWindowBrand?.dismiss()
        true
    }else{
        false
    }

}
