/*
 * Shows one category's records as a paged list that can be filtered by status and by time through
 * two dropdown popups. getBundleExtras stores the category id, name and reply status, and initView
 * wires the popups, the paging helper and the swipe layout. Every list request goes through
 * getProductFridgeList or getProductFridgeListMore, and both first call getDropdownList so the
 * popup option counts match the filters in effect. The fields keyStatu, keyTime and page are
 * shared state: popup listeners write the keys, paging writes page, and onResume reads all three
 * to reload what has been loaded so far.
 */
package com.galtatec.bidding.biddinglzyq.reply_list

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityLzqyListReplyBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.CategoryRecordListParam
import com.galtatec.bidding.network.vo.CategoryStatusRecordListVo
import com.galtatec.bidding.network.vo.GeneralModelPageVo
import com.galtatec.bidding.network.vo.Selection
import com.galtatec.bidding.view.BiddingPopWindow
import com.galtatec.bidding.getBrandIds
import com.galtatec.bidding.statusSelection
import com.galtatec.bidding.timeSelection
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper

class ReplyListLzqyActivity : BaseKtActivity<ActivityLzqyListReplyBinding>(R.layout.activity_lzqy_list_reply) {
    /**
     * Drives paging for the recycler view; it stays null until initView runs, and onSuccess in
     * getProductFridgeList dereferences it with !!.
     */
    private var mHelper: PullRefreshAndLoadMoreHelper<*>? = null
    var popWindowSort: BiddingPopWindow? = null
    var popWindowTime: BiddingPopWindow? = null
    // intent 传来
    var categoryId: String? = ""
    var categorName: String? = ""
    var replyStatus: String? = ""


    /**
     * Both filter keys start at "-1" and are sent unchanged in every list request until a popup
     * selection replaces them.
     */
    var keyStatu: String? = "-1"
    var keyTime: String? = "-1"
    /**
     * Last page number passed to getProductFridgeList; onResume uses it to decide how many rows to
     * fetch again.
     */
    var page = 1

    override fun getBundleExtras(extras: Bundle?) {
        categoryId = extras?.getString("categoryId")
        categorName = extras?.getString("categorName")
        replyStatus = extras?.getString("replyStatus")
    }
    override fun initViewsAndEvents() {
        initView()
    }

    override fun onResume() {
        super.onResume()

        // Reloads every row loaded so far in one request, so the list reflects changes made while
        // the page was in the background.
        getProductFridgeListMore()
    }

    private fun initView() {

        binding.ivBack.setOnClickListener { closePage() }
        binding.tvTitle.text = categorName


        popWindowSort = BiddingPopWindow(this)
        // A status choice stores its key, updates the tab label and restarts the list from page 1.
        popWindowSort?.setListener { type, key, position, content, sel, value ->
            keyStatu = key
            // A label containing 全部 is swapped for a fixed heading, so the tab keeps a title
            // instead of showing only the bare option text.
            if (content!=null && content.contains("全部")){
                binding.tvSort.text = "论证状态(全部)"
            }else
            binding.tvSort.text = content
            binding.tvSort.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            getProductFridgeList(1)
            mHelper?.resetView()

        }?.setOnDismissListener(PopupWindow.OnDismissListener {
            binding.tvSort.isSelected = false
            binding.tvSort.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

        })
        popWindowTime = BiddingPopWindow(this)
        // Mirrors the status listener, but for the time filter and its tab.
        popWindowTime?.setListener { type, key, position, content, sel, value ->
            keyTime = key
            if (content!=null && content.contains("全部")){
                binding.tvTime.text = "论证时间(全部)"
            }else
            binding.tvTime.text = content
            binding.tvTime.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            getProductFridgeList(1)
            mHelper?.resetView()

        }?.setOnDismissListener(PopupWindow.OnDismissListener {
            binding.tvTime.isSelected = false
            binding.tvTime.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

        })

        // These are the starting options; getDropdownList replaces them with server counts after
        // each list request.
        popWindowTime?.setDate(timeSelection)
        popWindowSort?.setDate(statusSelection)
        binding.tvSort.setOnClickListener(View.OnClickListener {
            // Opening one dropdown first closes the other, so at most one popup is showing over
            // llPop.
            if (popWindowTime != null && popWindowTime!!.isShowing) {
                popWindowTime?.dismiss()
            }
            if (popWindowSort != null && popWindowSort!!.isShowing) {
                popWindowSort?.dismiss()
            } else {
                binding.tvSort.isSelected = true
                binding.tvSort.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                // 标记当前选中项
                popWindowSort?.setKey(keyStatu)
                popWindowSort?.showPpw(binding.llPop)
            }


        })
        binding.tvTime.setOnClickListener(View.OnClickListener {

            // Same toggle as the status tab: a second tap on an open popup closes it.
            if (popWindowSort != null && popWindowSort!!.isShowing) {
                popWindowSort?.dismiss()
            }


            if (popWindowTime != null && popWindowTime!!.isShowing) {
                popWindowTime?.dismiss()
            } else {
                binding.tvTime.isSelected = true
                binding.tvTime.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                // 标记当前选中项
                popWindowTime?.setKey(keyTime)
                popWindowTime?.showPpw(binding.llPop)
            }

        })

        val adapter: ReplyListLzqyAdapter = ReplyListLzqyAdapter(this, "").setOnClickCallBackListener { type, key, position, content, sel, value -> }
        mHelper = PullRefreshAndLoadMoreHelper<Any>(mContext, binding.recyclerview, adapter, object : PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener {
            override fun loadListData(page: Int) {

                getProductFridgeList(page)
            }

            // Returning false leaves refreshing to the helper disabled; a swipe reload runs
            // through srlHomeRefresh below, which always requests page 1.
            override fun checkCanDoRefresh(): Boolean {
                return false
            }
        })

        mHelper?.addLoadMoreView()
        mHelper?.setFirstLoadingAndFailViewDefault(binding.msvResultLoadView)
        mHelper?.resetView()
        mHelper?.loadingStart(1)
        binding.srlHomeRefresh.setColorSchemeColors(resources.getColor(R.color.color_blue))
        binding.srlHomeRefresh.setOnRefreshListener { getProductFridgeList(1) }
    }

    /**
     * Dismisses at most one popup, checking the status popup first, and reports whether anything
     * was closed.
     */
    fun closeAllPop(): Boolean {
        if (popWindowSort != null && popWindowSort!!.isShowing) {
            popWindowSort?.dismiss()
            return true
        } else if (popWindowTime != null && popWindowTime!!.isShowing) {
            popWindowTime?.dismiss()
            return true
        }
        return false
    }

    /**
     * Fetches one page of 10 rows with both filter keys. Each row is stamped with the category
     * name from the intent, because the response rows carry no name of their own, and the helper
     * receives the page count so it can tell when loading more should stop.
     */
    fun getProductFridgeList(page: Int) {
        getDropdownList()
        this.page = page;

        BiddingRequestApi.getCategoryRecordList(
            CategoryRecordListParam(
                keyTime, keyStatu, categoryId, getBrandIds(), replyStatus, page.toString(), "10"),
            object : BaseRequestApi.ResponseMoldel<GeneralModelPageVo<CategoryStatusRecordListVo>> {
                override fun onTokenFail() {
                    if (binding.srlHomeRefresh != null) binding.srlHomeRefresh.isRefreshing = false
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    if (binding.srlHomeRefresh != null) binding.srlHomeRefresh.isRefreshing = false

                    // Failure sets the load view to state 2, the same state used when
                    // getProductFridgeListMore finds no rows.
                    binding.msvResultLoadView.viewState = 2
                }

                override fun onSuccess(vo: GeneralModelPageVo<CategoryStatusRecordListVo>) {
                    if (binding.srlHomeRefresh != null) binding.srlHomeRefresh.isRefreshing = false
                    vo.list.forEach {
                        it.categoryName = categorName
                    }
                    mHelper!!.loadingSuccess(vo.list, vo.pageCount)

                }
            })
    }

    /**
     * Asks for page "1" with a size of page*10. For example, with page = 3 it requests 30 rows,
     * which covers pages 1 to 3 in a single call. setList then replaces the adapter contents
     * rather than appending to them.
     */
    fun getProductFridgeListMore() {
        getDropdownList()
        BiddingRequestApi.getCategoryRecordList(
            CategoryRecordListParam(
                keyTime, keyStatu, categoryId, getBrandIds(), replyStatus, "1", (page * 10).toString()),
            object : BaseRequestApi.ResponseMoldel<GeneralModelPageVo<CategoryStatusRecordListVo>> {
                override fun onTokenFail() {
                    if (binding.srlHomeRefresh != null) binding.srlHomeRefresh.isRefreshing = false
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    if (binding.srlHomeRefresh != null) binding.srlHomeRefresh.isRefreshing = false

                    binding.msvResultLoadView.viewState = 2
                }

                override fun onSuccess(vo: GeneralModelPageVo<CategoryStatusRecordListVo>) {
                    if (binding.srlHomeRefresh != null) binding.srlHomeRefresh.isRefreshing = false
                    mHelper?.contentAdapter?.setList(vo.list)
                    // An empty total shows the load view in state 2, even though setList has
                    // already emptied the list.
                    if (vo.amount == 0) {
                        binding.msvResultLoadView.viewState = 2
                    }
                }
            })
    }

    /**
     * Runs two count queries. Status counts are filtered only by time, and time counts are
     * filtered only by status. A key of "0" is sent as null so that filter is dropped. Paging is
     * null in both queries because they return counts, not rows.
     */
    fun getDropdownList() {
        val param = CategoryRecordListParam(
            if ("0" == keyTime) null else keyTime,
            null,
            categoryId,
            getBrandIds(),
            replyStatus,
            null,
            null)
        BiddingRequestApi.getStatusCountCompRecord(
            param,
            object : BaseRequestApi.ResponseMoldel<List<Selection>> {

                // Failures are ignored, so the popup keeps the options it already has.
                override fun onFailure(code: Int, errorMsg: String?) {

                }

                override fun onTokenFail() {

                }

                override fun onSuccess(sourceList: List<Selection>) {

                    // The returned options are marked isCount before they replace the status
                    // popup's list.
                    sourceList.forEach { it.isCount = true }
                    popWindowSort?.setDate(sourceList);
                }
            })
        val param2 = CategoryRecordListParam(
            null,
            if ("0" == keyStatu) null else keyStatu,
            categoryId,
            getBrandIds(),
            replyStatus,
            null,
            null)
        BiddingRequestApi.getTimeCountCompRecord(
            param2,
            object : BaseRequestApi.ResponseMoldel<List<Selection>> {
                override fun onFailure(code: Int, errorMsg: String?) {

                }

                override fun onTokenFail() {

                }

                override fun onSuccess(sourceList: List<Selection>) {
                    sourceList.forEach { it.isCount = true }
                    // The time popup gets the same treatment with the time counts.
                    popWindowTime?.setDate(sourceList);
                }
            })
    }

    /**
     * Back first closes an open popup; only when none is open does it close the screen.
     */
    override fun onBackPressed() {
        closePage()
    }

    fun closePage() {
        if (!closeAllPop()) finish()
    }
}
