/*
 * Shows the details of a technical argument invitation, with a product card, project fields and
 * three editable tables, and submits the tables back to the server. The ids read from the extras
 * feed `getList`, which fills the header, and `getTable`, which makes three requests whose results
 * are posted into the shared holders `tableDataHos1`/`2`/`3`. Observers registered in `initView`
 * turn each holder into a table. The first value builds the table and later values only refresh
 * it. Each table gets a pinned header copy in `llTableTitle` that scrolls horizontally with it
 * through one `SyncManager`, and it shows only while the table passes under the title bar. Leaving
 * goes through `hospitalDescribe`, which first returns from landscape, then asks about saving when
 * `isEditHos` is set; `saveList` submits whatever the three holders currently contain.
 */
package com.galtatec.bidding.biddinglzyq.table

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import com.galtatec.bidding.R
import com.galtatec.bidding.biddingjslz.list.ModelSelAdapter
import com.galtatec.bidding.biddingjslz.table.row.Row5Adapter
import com.galtatec.bidding.biddingjslz.table.row.Row7Adapter
import com.galtatec.bidding.biddingjslz.table.row.SyncHorizontalScrollView
import com.galtatec.bidding.biddingjslz.table.row.SyncManager
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityTableCompanyBinding
import com.galtatec.bidding.network.BiddingApi
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.TableIdParam3
import com.galtatec.bidding.network.param.TcrIdParam
import com.galtatec.bidding.network.param.TcrListParam
import com.galtatec.bidding.network.vo.BiddingModelNoItemVo
import com.galtatec.bidding.network.vo.Cell
import com.galtatec.bidding.network.vo.RecordDetailVo
import com.galtatec.bidding.tableDataHos1
import com.galtatec.bidding.tableDataHos2
import com.galtatec.bidding.tableDataHos3
import com.galtatec.bidding.startAddParamComp
import com.galtatec.bidding.isEditHos
import com.galtatec.bidding.view.ExcludeLastItemDivider
import com.galtatec.bidding.view.ExpandableItemView
import com.galtatec.common.view.CommonAlertDialog
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi

class CompanyTableActivity : BaseKtActivity<ActivityTableCompanyBinding>(R.layout.activity_table_company) {
    /**
     * Each `tableN`/`titleN` pair is the table layout inside an expandable item and its pinned
     * header copy in `llTableTitle`. Both are created on the first data for that table, so the
     * scroll listener checks `isInitialized` before touching them.
     */
    lateinit var table2: View
    lateinit var title2: View
    lateinit var table3: View
    lateinit var title3: View
    lateinit var table1: View
    lateinit var title1: View
    /**
     * Request code matched in `onActivityResult`.
     */
    var STATE_DATA_FOUR: Int = 401

    /**
     * Flipped right after the new orientation is requested, so `onConfigurationChanged` reads it
     * as the orientation just asked for.
     */
    private var isLandscape = false
    /**
     * Height of `llTop` taken when entering landscape. The same amount is scrolled up on entry and
     * scrolled back down on return to portrait.
     */
    var measuredHeight = 0

    var projectId: String? = ""
    var modelId: String? = ""
    var categoryId: String? = ""

    var tcrId: String? = ""
    var replyStatus: String? = ""//论证状态

    /**
     * With null extras every id becomes null instead of keeping its "" default; `replyStatus` null
     * then shows the pending status.
     */
    override fun getBundleExtras(extras: Bundle?) {
        tcrId = extras?.getString("tcrId")
        projectId = extras?.getString("projectId")
        modelId = extras?.getString("modelId")
        categoryId = extras?.getString("categoryId")
        replyStatus = extras?.getString("replyStatus")
    }

    /**
     * `initView` must run before the requests: it installs the `ModelSelAdapter` that `getList`
     * casts and the observers that receive `getTable`'s posts.
     */
    override fun initViewsAndEvents() {
        initView()
        initListener()
        huadong(binding.expandableItem2)
        huadong(binding.expandableItem3)
        huadong(binding.expandableItem4)
        getList()
        getTable()
    }

    /**
     * Landscape measures `llTop` before hiding it; `measure(0,0)` means unspecified size, so its
     * natural height is used. The scroll is posted to run after relayout. For example, with
     * `llTop` at 300 px and `scrollY` 500, the content shifts up 300 and the view scrolls to 200,
     * keeping the same rows on screen; portrait adds the 300 back.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isLandscape) {
            binding.llTop.measure(0,0)
            measuredHeight=binding.llTop.measuredHeight
            binding.ivLandscapeMode.setImageResource(R.mipmap.iv_landscape_modeiv2)
            binding.llBottom.visibility = View.GONE
            binding.llTop.visibility = View.GONE
            binding.statusName.visibility = View.GONE
            binding.llHeaderView.visibility = View.GONE
            binding.llHeaderView2.visibility = View.VISIBLE
            binding.nestedScrollView.post {
                binding.nestedScrollView.scrollBy(0, -measuredHeight)
            }
        } else {
            binding.ivLandscapeMode.setImageResource(R.mipmap.iv_landscape_modeiv)
            binding.llBottom.visibility = View.VISIBLE
            binding.llTop.visibility = View.VISIBLE
            binding.statusName.visibility = View.VISIBLE
            binding.llHeaderView.visibility = View.VISIBLE
            binding.llHeaderView2.visibility = View.GONE
            binding.nestedScrollView.post {
                binding.nestedScrollView.scrollBy(0, measuredHeight)
            }
        }
    }

    /**
     * Only requests the orientation; the visible changes happen in `onConfigurationChanged`.
     */
    private fun toggleScreenOrientation() {
        // 切换横竖屏方向
        requestedOrientation = if (isLandscape) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // 切换标记状态
        isLandscape = !isLandscape
    }

    private fun initView() {
        binding.tvTitle.setText("技术论证邀请详情")
        // Only the exact string "2" counts as replied; anything else, null included, shows
        // pending.
        if("2"==replyStatus){
            binding.statusName.text="论证状态: 已答复"
        }else{
            binding.statusName.text="论证状态: 待答复"
        }
        // Flags passed as given; `getList` later replaces its list with the single product
        // returned.
        binding.recyclerview.adapter = ModelSelAdapter(this, false, false, false)
        // The title and header start fully transparent and are faded in by the scroll listener in
        // `initListener`. `mutate()` keeps the alpha change on this background only, not on other
        // users of the same drawable.
        binding.tvTitle.setTextColor(Color.argb(0, 255, 255, 255))//一开始透明
        binding.llHeaderView.background.mutate().alpha = 0
        // Holder-to-view mapping: `Hos2` goes to `expandableItem2`, `Hos3` to `expandableItem3`,
        // and `Hos1` to `expandableItem4`. `huadong`'s add-button mapping uses the same pairs.
        // Null values are ignored.
        tableDataHos2.observe(this) {
            it?.let {
                initTabel2(binding.expandableItem2,it)
            }
        }
        tableDataHos3.observe(this) {
            it?.let {
                initTabel3(binding.expandableItem3,it)
            }
        }
        tableDataHos1.observe(this) {
            it?.let {
                initTabel1(binding.expandableItem4,it)
            }
        }
        binding.ivLandscapeMode.onDebouncedClick {
            toggleScreenOrientation()
        }
    }

    /**
     * The first call builds both header copies and the rows and registers both horizontal
     * scrollers with one `SyncManager`, so scrolling either moves the other. Later calls only hand
     * the new list to the existing adapter.
     */
    private fun initTabel2(expandableItem: ExpandableItemView,  data: List<Cell>) {
        if (!::table2.isInitialized) {
            val sManager = SyncManager()
            title2 = LayoutInflater.from(this).inflate(R.layout.view_tabel_2_title_jishu, null, false)
            val headerScrollHeader = title2.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            title2.findViewById<View>(R.id.rl_score).setOnClickListener {
                pingfen()
            }
            sManager.register(headerScrollHeader)
            // Stays invisible until `tableTopVisibility` finds the table under the title bar.
            title2.visibility = View.INVISIBLE
            binding.llTableTitle.addView(title2)

            table2 = expandableItem.addLayoutToContainer(R.layout.view_tabel_2_jishu)
            table2.findViewById<View>(R.id.rl_score).setOnClickListener {
                pingfen()
            }
            val recy = table2.findViewById<RecyclerView>(R.id.recycler)
            recy.addItemDecoration(
                ExcludeLastItemDivider(
                    resources.getDrawable(
                        R.drawable.shape_line2
                    ), 1
                )
            )
            val headerScrollContent = table2.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)

            recy.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            recy.layoutManager = LinearLayoutManager(this)
            recy.adapter = Row5Adapter(data, sManager, 2,projectId)
            sManager.register(headerScrollContent)
            // Called after both scrollers are registered with the manager.
            sManager.scrollTo(0)
        } else {
            (table2.findViewById<RecyclerView>(R.id.recycler).adapter as Row5Adapter).setData(data)
            val headerScrollContent = title2.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            headerScrollContent.postDelayed(
                {
                    headerScrollContent.scrollBy(-2, 2)
                }, 200L
            )
        }
    }

    /**
     * Same flow as `initTabel2`, with table type 3 and the component layouts; it skips the
     * hardware layer and the initial `scrollTo(0)`.
     */
    private fun initTabel3(expandableItem: ExpandableItemView,data: List<Cell>) {
        if (!::table3.isInitialized) {
            val sManager = SyncManager()
            title3 = LayoutInflater.from(this).inflate(R.layout.view_tabel_2_title_lingpeijian, null, false)
            val headerScrollHeader = title3.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            title3.findViewById<View>(R.id.rl_score).setOnClickListener {
                pingfen()
            }
            sManager.register(headerScrollHeader)
            title3.visibility = View.INVISIBLE
            binding.llTableTitle.addView(title3)
            if (!::table3.isInitialized) {
                table3 = expandableItem.addLayoutToContainer(R.layout.view_tabel_2_lingpeijian)
            }

                table3.findViewById<View>(R.id.rl_score).setOnClickListener {
                    pingfen()
                }
                val recy = table3.findViewById<RecyclerView>(R.id.recycler)
                recy.addItemDecoration(
                    ExcludeLastItemDivider(
                        resources.getDrawable(
                            R.drawable.shape_line2
                        ), 1
                    )
                )
                val headerScrollContent = table3.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
                recy.layoutManager = LinearLayoutManager(this)
                recy.adapter = Row5Adapter(data, sManager, 3,projectId)
                sManager.register(headerScrollContent)

        } else {//更新数据
            (table3.findViewById<RecyclerView>(R.id.recycler).adapter as Row5Adapter).setData(data)
            val headerScrollContent = title3.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            headerScrollContent.postDelayed(
                {
                    headerScrollContent.scrollBy(-2, 2)
                }, 200L
            )
        }
    }

    /**
     * Same flow with `Row7Adapter`, table type 1 and the parameter layouts. Its pinned header has
     * no score tip listener.
     */
    private fun initTabel1(expandableItem: ExpandableItemView, dada: List<Cell>) {
        if (!::table1.isInitialized) {
            val sManager = SyncManager()
            title1 = LayoutInflater.from(this).inflate(R.layout.view_tabel_2_title_canshu, null, false)
            val headerScrollHeader = title1.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            sManager.register(headerScrollHeader)
            title1.visibility = View.INVISIBLE
            binding.llTableTitle.addView(title1)
            if (!::table1.isInitialized) {
                table1 = expandableItem.addLayoutToContainer(R.layout.view_tabel_2_canshu)
            }
            val recy = table1.findViewById<RecyclerView>(R.id.recycler)
            recy.addItemDecoration(
                ExcludeLastItemDivider(
                    resources.getDrawable(
                        R.drawable.shape_line2
                    ), 1
                )
            )
            val headerScrollContent = table1.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            recy.layoutManager = LinearLayoutManager(this)
            recy.adapter = Row7Adapter(dada, sManager, 1,projectId)
            sManager.register(headerScrollContent)
        } else {
            (table1.findViewById<RecyclerView>(R.id.recycler).adapter as Row7Adapter).setData(dada)
            val headerScrollContent = title1.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            headerScrollContent.postDelayed(
                {
                    headerScrollContent.scrollBy(-2, 2)
                }, 200L
            )
        }
    }

    /**
     * Information-only dialog about where scores come from. The callback dismisses it whichever
     * button is pressed.
     */
    private fun pingfen() {
        CommonAlertDialog.showDialogGeneralTips2(
            mContext,
            "评分来源", "      评分由各医院进行技术论证对比时，由各医院专家在研发维度、临床维度、工程维度、市场维度综合评定后得分。",
            "left", "", "我知道了",
            false
        ) { dialog, which ->
            dialog?.dismiss()
        }
    }

    /**
     * Wires one expandable item. Collapsing from the bottom scrolls up by the removed height so
     * the view stays in place; for example, `scrollY` 1200 with `expandHeight` 400 scrolls to 800.
     * The add button passes the table number for that item: 2, 3, or 1 for `expandableItem4`.
     */
    private fun huadong(expandableItem: ExpandableItemView) {
        expandableItem.setOnExpandStateChangeListener(object : ExpandableItemView.OnExpandStateChangeListener {
            override fun onExpand(view: ExpandableItemView) {
            }

            override fun onCollapse(view: ExpandableItemView) {
            }

            override fun onCollapseBottom(view: ExpandableItemView, expandHeight: Int) {
                val to = -expandHeight + binding.nestedScrollView.scrollY
                binding.nestedScrollView.scrollTo(0, to)
            }

            override fun onAddBtn(view: ExpandableItemView) {

                when {
                    expandableItem == binding.expandableItem2 -> {
                        startAddParamComp(this@CompanyTableActivity,2,modelId,projectId)
                    }
                    expandableItem == binding.expandableItem3 -> {
                        startAddParamComp(this@CompanyTableActivity,3,modelId,projectId)
                    }
                    expandableItem == binding.expandableItem4 -> {
                        startAddParamComp(this@CompanyTableActivity,1,modelId,projectId)
                    }
                }


            }
        })
    }

    private fun initListener() {

        // Both back icons share the landscape/unsaved-data handling of `hospitalDescribe`.
        binding.ivBack.onDebouncedClick {
            hospitalDescribe()
        }
        binding.ivBack2.onDebouncedClick {
            hospitalDescribe()
        }
        // Header fade. Up to 20 px the bar is transparent with a white title and icon. From 21 to
        // 250 px, `scrollY` itself is the alpha, so at 128 the bar is about half opaque. Capping
        // at 250 keeps it inside the 0–255 alpha range, and beyond 250 the bar is fully opaque.
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                val scrollY = binding.nestedScrollView.scrollY
                if (scrollY <= 20) {
                    binding.tvTitle.setTextColor(Color.argb(255, 255, 255, 255))
                    binding.llHeaderView.background.mutate().alpha = 0
                    binding.ivBack.setColorFilter(Color.WHITE)
                } else if (scrollY <= 250) {
                    binding.llHeaderView.background.mutate().alpha = scrollY
                    binding.tvTitle.setTextColor(Color.argb(scrollY, 51, 51, 51))
                    binding.ivBack.setColorFilter(Color.BLACK)
                } else {
                    binding.tvTitle.setTextColor(Color.argb(255, 51, 51, 51))
                    binding.llHeaderView.background.mutate().alpha = 255
                    binding.ivBack.setColorFilter(Color.BLACK)
                }

            }
        })

        binding.btnSave.onDebouncedClick {
            saveList()
        }

        // Sticky-header pass, run on each scroll. It reads the title bar's window position once
        // and checks each built table against it; a collapsed table's header is always hidden.
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            var location = intArrayOf(0, 0)
            binding.llTableTitle.getLocationInWindow(location)
            if (::title2.isInitialized) {
                if (binding.expandableItem2.isExpanded) {
                    tableTopVisibility(location, table2, title2)
                } else {
                    if (title2.visibility != View.INVISIBLE) {
                        title2.visibility = View.INVISIBLE
                    }
                }
            }

            if (::title3.isInitialized) {
                if (binding.expandableItem3.isExpanded) {
                    tableTopVisibility(location, table3, title3)
                } else {
                    if (title3.visibility != View.INVISIBLE) {
                        title3.visibility = View.INVISIBLE
                    }
                }
            }
            if (::title1.isInitialized) {
                if (binding.expandableItem4.isExpanded) {
                    tableTopVisibility(location, table1, title1)
                } else {
                    if (title1.visibility != View.INVISIBLE) {
                        title1.visibility = View.INVISIBLE
                    }
                }
            }
        })
    }
    /**
     * The header shows while the table's top is at or above the bar's top, until the table's
     * bottom minus the bar height reaches it. Example with the bar at y 200 and height 80: a table
     * at top 150 and height 1000 ends at 1150, and 1070 > 200, so it shows. When the table is
     * scrolled to top −800, it ends at 200, and 120 ≤ 200, so it hides.
     */
    private fun tableTopVisibility(llLocation: IntArray, table: View, title: View) {
        var location = intArrayOf(0, 0)
        table.getLocationInWindow(location)
        val tableTopY = location[1].toFloat()
         val titleY = llLocation[1].toFloat()
        if (tableTopY <= titleY) {
            if (title.visibility != View.VISIBLE) {
                title.visibility = View.VISIBLE
            }

            val tableBottomY = tableTopY + table.height
            // Can undo the `VISIBLE` set just above in the same pass. The test uses the whole
            // `llTableTitle` height, not this header's own.
            if (tableBottomY - binding.llTableTitle.height  <= titleY) {
                //到底  直接隐藏
                if (title.visibility != View.INVISIBLE) {
                    title.visibility = View.INVISIBLE
                }
            }
        } else {
            if (title.visibility != View.INVISIBLE) {
                title.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * In landscape, back only returns to portrait. In portrait with `isEditHos` set, a dialog
     * offers leaving (negative button) or saving (positive button). Any other button value just
     * dismisses it, and without `isEditHos` the screen closes at once.
     */
    private fun hospitalDescribe() {
        if (isLandscape) {
            toggleScreenOrientation()
        } else {
            if (isEditHos) {
                CommonAlertDialog.showDialogGeneralTips2(
                    mContext,
                    "友情提示",
                    "      请确认是否已保存当前技术论证表，未保存返回上一页面可能会丢失当前数据。",
                    "left", "保存论证表", "确认返回",
                    false
                ) { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> {
                            finish()
                        }

                        DialogInterface.BUTTON_POSITIVE -> {
                            saveList()
                        }
                    }
                    dialog?.dismiss()
                }
            } else {
                finish()
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

            when (requestCode) {
                STATE_DATA_FOUR -> {
                }
            }
    }

/**
 * Sends `tcrId` plus the current value of each of the three holders. A table whose request never
 * succeeded is sent as null. Success closes the screen; failure shows the server message and
 * stays.
 */
fun saveList() {
    BiddingRequestApi.saveSpecFeedBack(TcrListParam(tcrId, tableDataHos1.value, tableDataHos2.value, tableDataHos3.value), object : BaseRequestApi.ResponseMoldel<String> {
        override fun onSuccess(data: String) {
            mToast?.showMessage("提交成功", 1000)
            finish()
        }

        override fun onFailure(code: Int, errorMsg: String?) {
            mToast?.showMessage(errorMsg, 1000)
        }

        override fun onTokenFail() {
        }
    })
}

fun getList() {
    // Fills only the header fields; the tables come from `getTable`.
    BiddingRequestApi.queryTendergetRecordDetail(TcrIdParam( tcrId, projectId,modelId), object : BaseRequestApi.ResponseMoldel<RecordDetailVo> {
        override fun onSuccess(vo: RecordDetailVo) {
            val comparisonResponse = vo.comparisonResponse
            val list = mutableListOf<BiddingModelNoItemVo>()
            // The single product is wrapped in a one-item list because the adapter takes a list.
            list.add(vo.productInfoResponse)
            (binding.recyclerview.adapter as ModelSelAdapter).setList(list)
            binding.tenderHospitalName.text = comparisonResponse?.tenderHospitalName
            binding.projectName.text = comparisonResponse?.projectName
            binding.projectCode.text = comparisonResponse?.projectCode
            // Built with a string template, so a missing `comparisonResponse` or time shows as the
            // text "null" on that side.
            binding.compTime.text = "${comparisonResponse?.compStartTime}至${comparisonResponse?.compEndTime}"
        }

        override fun onFailure(code: Int, errorMsg: String?) {
            mToast?.showMessage(errorMsg, 1000)
        }

        override fun onTokenFail() {
        }
    })
}

    /**
     * Three independent requests share one parameter object and may complete in any order. Each
     * success is `postValue`d into its holder, and the observer in `initView` then builds or
     * refreshes the matching table. Failures are silent, so that table and its pinned header stay
     * uninitialized.
     */
    private fun getTable() {
        var data=TableIdParam3(projectId,modelId,categoryId)
                BiddingRequestApi.getTechHospitalSpecRecord(BiddingApi.API_BIDDING_GET_TECH_COMP_CORE_TECH_RECORD,data,object :BaseRequestApi.ResponseMoldel<List<Cell>>{
                    override fun onFailure(code: Int, errorMsg: String?) {
                    }
                    override fun onSuccess(data: List<Cell>) {
                        // Core tech records go to `Hos2` and `expandableItem2`.
                        tableDataHos2.postValue(data.toMutableList())
                    }
                    override fun onTokenFail() {
                    }
                })
                    BiddingRequestApi.getTechHospitalSpecRecord(BiddingApi.API_BIDDING_GET_TECH_COMP_COMPONENT_RECORD,data,object :BaseRequestApi.ResponseMoldel<List<Cell>>{
                        override fun onFailure(code: Int, errorMsg: String?) {
                        }

                        override fun onSuccess(data: List<Cell>) {
                            // Component records go to `Hos3` and `expandableItem3`.
                            tableDataHos3.postValue(data.toMutableList())
                        }

                        override fun onTokenFail() {
                        }
                    })

                    BiddingRequestApi.getTechHospitalSpecRecord(BiddingApi.API_BIDDING_GET_TECH_COMP_SPEC_RECORD,data,object :BaseRequestApi.ResponseMoldel<List<Cell>>{
                        override fun onFailure(code: Int, errorMsg: String?) {
                        }

                        override fun onSuccess(data: List<Cell>) {
                            // Spec records go to `Hos1` and `expandableItem4`.
                            tableDataHos1.postValue(data.toMutableList())
                        }

                        override fun onTokenFail() {
                        }
                    })
    }

    /**
     * Never calls `super`, so system back follows the same landscape and save-prompt rules as the
     * back icons.
     */
    override fun onBackPressed() {
        hospitalDescribe()
    }



}
