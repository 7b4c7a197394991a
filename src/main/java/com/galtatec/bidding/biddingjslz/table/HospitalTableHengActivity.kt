/*
 * Builds a screen of four collapsible sections, each holding a table whose header row is also
 * copied into a pinned strip, binding.llTableTitle, above the scrolling content.
 * initViewsAndEvents hides the top bar, wires the back button and scroll listener, requests the
 * tender detail for the launch id, gives every ExpandableItemView the same collapse handler, and
 * builds tables two to four with fixed header labels. Each builder registers the section's header
 * scroll view and its pinned copy with one shared SyncManager. As the NestedScrollView moves, the
 * top bar fades in, and each pinned copy shows only while its table spans the strip's top edge.
 */
package com.galtatec.bidding.biddingjslz.table

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.biddingjslz.table.row.Row1Adapter
import com.galtatec.bidding.biddingjslz.table.row.SyncHorizontalScrollView
import com.galtatec.bidding.biddingjslz.table.row.SyncManager
import com.galtatec.bidding.databinding.ActivityTableHospitalHengBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.TenderDetailParam
import com.galtatec.bidding.network.vo.MainProjectBrand
import com.galtatec.bidding.network.vo.TechComparisonSpecFormVo
import com.galtatec.bidding.network.vo.TenderListItem
import com.galtatec.bidding.view.ExpandableItemView
import com.galtatec.common.view.CommonAlertDialog
import com.torsarex.app.component.extensionFun.DelayedUtils
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi

@Deprecated("This class is deprecated")
class HospitalTableHengActivity : BaseKtActivity<ActivityTableHospitalHengBinding>(R.layout.activity_table_hospital_heng) {
    var delayedUtils: DelayedUtils? = null
    /**
     * Table views returned by addLayoutToContainer. table1 is assigned only inside initTabel1, so
     * any read of it must first check isInitialized.
     */
    lateinit var table1:View
    lateinit var table2:View
    lateinit var table3:View
    lateinit var table4:View
    /**
     * Pinned header copies appended to llTableTitle, one per table. Each starts INVISIBLE and is
     * then toggled by tableTopVisibility on every scroll.
     */
    lateinit var title1:View
    lateinit var title2:View
    lateinit var title3:View
    lateinit var title4:View
    /**
     * Request code checked in onActivityResult. Only a result carrying this code and non-null data
     * triggers a reload.
     */
    var STATE_DATA_FOUR = 401
    /**
     * Filled from the launch extras in getBundleExtras. It becomes null when extras is null or has
     * no "id" entry, and getList is still called with it.
     */
    var id: String? = ""
    val mainProjectBrandList: MutableList<MainProjectBrand> =
        mutableListOf()
    var isAIing = true

    override fun getBundleExtras(extras: Bundle?) {
        id = extras?.getString("id")
    }

    /**
     * initView runs before initListener, so the bar starts transparent before any scroll event can
     * recompute its alpha.
     */
    override fun initViewsAndEvents() {
        initView()
        initListener()
        isAIing = true

        getList(id)

        // All four sections get the same collapse handler before their tables are attached.
        huadong(binding.expandableItem1)
        huadong(binding.expandableItem2)
        huadong(binding.expandableItem3)
        huadong(binding.expandableItem4)
        // The builders run in this order, so their pinned copies are appended to llTableTitle as
        // table 2, then 3, then 4.
        initTabel2(binding.expandableItem2)
        initTabel3(binding.expandableItem3)
        initTabel4(binding.expandableItem4)

    }

    /**
     * Shows a tip dialog with one acknowledge button, whose listener only dismisses the dialog.
     */
    private fun showDialog(){
        CommonAlertDialog.showDialogGeneralTips(
            mContext,
            "友情提示",
            "      好医工AI正在解析中标公告，解析完成后将自动标记招标产品的中标品牌，请稍后刷新页面查看。",
            "left",
            "",
            "我知道了",
            false,
            DialogInterface.OnClickListener { dialog, which ->
                dialog?.dismiss()
            })
    }

    /**
     * Sets the title text and header background to alpha 0. That matches what the scroll listener
     * computes at scrollY 0. mutate() gives this background its own drawable state, so changing
     * its alpha leaves other views that share the drawable untouched.
     */
    private fun initView() {
        binding.tvTitle.setTextColor(Color.argb(0,255,255,255))
        binding.llHeaderView.background
            .mutate()
            .alpha = 0
    }

    /**
     * Builds the parameter table from data.cells. It inflates a pinned header copy into
     * llTableTitle and the table into expandableItem, fills both header rows with the same labels,
     * and gives the RecyclerView a Row1Adapter over the cells together with the SyncManager. With
     * mainLattice = 3, each loop runs for i = 1 and 2, so each header row gets two columns, 列1 and
     * 列2.
     */
    private fun initTabel1(expandableItem:ExpandableItemView,data: TechComparisonSpecFormVo){
        val manager = SyncManager()
        val context = this
        val inflater = android.view.LayoutInflater.from(context)

        // 添加常量控制列数
        val mainLattice = 3
        // toMutableList makes a new list, so the adapter holds its own copy rather than data.cells
        // itself.
        val TABEL_ROWS = data.cells.toMutableList()

        // 创建第一层表头
        title1 = inflater.inflate(R.layout.view_tabel_title_canshu, null, false)
        val titleHeaderScroll1: SyncHorizontalScrollView = title1.findViewById(R.id.headerScroll)!!
        val titleRow1:LinearLayout = title1.findViewById<LinearLayout>(R.id.headerRow)
        // INVISIBLE, unlike GONE, keeps the copy measured and laid out inside the strip while it
        // is hidden.
        title1.visibility = View.INVISIBLE
        binding.llTableTitle.addView(title1)
        manager.register(titleHeaderScroll1)

        //创建2层表格
        table1 = expandableItem.addLayoutToContainer(R.layout.view_tabel_canshu)
        //获取recycler控件
        val recycler: RecyclerView = table1.findViewById(R.id.recycler)
        val tableTitleHeaderScroll: SyncHorizontalScrollView =
            table1.findViewById(R.id.headerScroll)
        val tableRow1: LinearLayout = table1.findViewById(R.id.headerRow)

        for (i in 1 until mainLattice) {
            val view = View.inflate(context, R.layout.view_table_blue130, null)
            view.findViewById<android.widget.TextView>(R.id.tv_title_row1).text = "列$i"
            tableRow1.addView(view)
        }

        // 创建第一层表头
        for (i in 1 until mainLattice) {
            val header = View.inflate(context, R.layout.view_table_blue130, null)
            header.findViewById<android.widget.TextView>(R.id.tv_title_row1).text = "列$i"
            titleRow1.addView(header)
        }

        // 设置RecyclerView垂直滚动布局
        recycler.layoutManager = LinearLayoutManager(context)
        // The adapter receives the same manager that both header scroll views are registered with.
        // scrollTo(0) is then issued once all of them share it.
        recycler.adapter = Row1Adapter(TABEL_ROWS,manager)
        manager.register(tableTitleHeaderScroll)
        manager.scrollTo(0)
    }
    /**
     * Of the four callbacks, only onCollapseBottom acts. It scrolls up by the reported
     * expandHeight; for example, scrollY 900 with expandHeight 400 gives scrollTo(0, 500).
     * NestedScrollView clamps a negative target, such as 200 - 400, to the top.
     */
    private fun huadong(expandableItem: ExpandableItemView) {

        expandableItem?.setOnExpandStateChangeListener(object : ExpandableItemView.OnExpandStateChangeListener {
            override fun onExpand(view: ExpandableItemView) {

            }

            override fun onAddBtn(view: ExpandableItemView) {

            }

            override fun onCollapse(view: ExpandableItemView) {
            }

            override fun onCollapseBottom(view: ExpandableItemView, expandHeight: Int) {
                val scrollTarget = binding.nestedScrollView.scrollY -expandHeight
                binding.nestedScrollView.scrollTo(0, scrollTarget)
            }

        })
    }


    /**
     * Uses the same two-header layout as initTabel1, with five fixed column labels on both rows.
     * dataRows is then filled with placeholder strings instead of server data.
     */
    private fun initTabel2(expandableItem: ExpandableItemView) {
        val manager = SyncManager()
        val context = this
        val inflater = android.view.LayoutInflater.from(context)

        val TABEL_ROWS = 5  // 表格数据行数

        // 创建第一层表头
        title2 = inflater.inflate(R.layout.view_tabel_title_jishu, null, false)
        val titleHeaderScroll1: SyncHorizontalScrollView = title2.findViewById(R.id.headerScroll)!!
        val titleRow1: LinearLayout = title2.findViewById<LinearLayout>(R.id.headerRow)
        title2.visibility = View.INVISIBLE
        binding.llTableTitle.addView(title2)
        manager.register(titleHeaderScroll1)

        //创建2层表格
        table2 = expandableItem.addLayoutToContainer(R.layout.view_tabel_jishu)
        //获取recycler控件
        val recycler: RecyclerView = table2.findViewById(R.id.recycler)
        val tableTitleHeaderScroll: SyncHorizontalScrollView =
            table2.findViewById(R.id.headerScroll)
        val tableRow1: LinearLayout = table2.findViewById(R.id.headerRow)
        val dataRows = mutableListOf<List<String>>()
        // Both header rows are built from this one list and the same item layout, so the pinned
        // copy shows the same columns in the same order as the section's header.
        var rowsNe = mutableListOf("技术名称", "技术简介", "发布时间", "评分", "操作")

        rowsNe.forEach {
            val view = View.inflate(context, R.layout.view_table_blue130, null)
            view.findViewById<android.widget.TextView>(R.id.tv_title_row1).text = it
            tableRow1.addView(view)
        }

        // 创建第一层表头
        rowsNe.forEach {
            val header = View.inflate(context, R.layout.view_table_blue130, null)
            header.findViewById<android.widget.TextView>(R.id.tv_title_row1).text = it
            titleRow1.addView(header)
        }

        // 生成数据行
        for (rowIndex in 0 until TABEL_ROWS) {
            val rowData = mutableListOf<String>()
            rowData.add("R${rowIndex}")

            // 首列为行标签，其余每列一个单元格
            for (colIndex in 1 until rowsNe.size + 1) {
                rowData.add("R${rowIndex}C${colIndex}")
            }
            dataRows.add(rowData)
        }
    }
    /**
     * Same steps as initTabel2, differing only in the labels. It reuses the same table layout and
     * the same title layout.
     */
    private fun initTabel3(expandableItem: ExpandableItemView) {
        val manager = SyncManager()
        val context = this
        val inflater = android.view.LayoutInflater.from(context)

        val TABEL_ROWS = 5  // 表格数据行数

        // 创建第一层表头
        title3 = inflater.inflate(R.layout.view_tabel_title_jishu, null, false)
        val titleHeaderScroll1: SyncHorizontalScrollView = title3.findViewById(R.id.headerScroll)!!
        val titleRow1: LinearLayout = title3.findViewById<LinearLayout>(R.id.headerRow)
        title3.visibility = View.INVISIBLE
        binding.llTableTitle.addView(title3)
        manager.register(titleHeaderScroll1)

        //创建2层表格
        table3 = expandableItem.addLayoutToContainer(R.layout.view_tabel_jishu)
        //获取recycler控件
        val recycler: RecyclerView = table3.findViewById(R.id.recycler)
        val tableTitleHeaderScroll: SyncHorizontalScrollView =
            table3.findViewById(R.id.headerScroll)
        val tableRow1: LinearLayout = table3.findViewById(R.id.headerRow)
        val dataRows = mutableListOf<List<String>>()
        var rowsNe = mutableListOf("配件名称", "配件简介", "上市时间", "评分", "操作")

        rowsNe.forEach {
            val view = View.inflate(context, R.layout.view_table_blue130, null)
            view.findViewById<android.widget.TextView>(R.id.tv_title_row1).text = it
            tableRow1.addView(view)
        }

        // 创建第一层表头
        rowsNe.forEach {
            val header = View.inflate(context, R.layout.view_table_blue130, null)
            header.findViewById<android.widget.TextView>(R.id.tv_title_row1).text = it
            titleRow1.addView(header)
        }

        // 生成数据行
        for (rowIndex in 0 until TABEL_ROWS) {
            val rowData = mutableListOf<String>()
            rowData.add("R${rowIndex}")

            // 首列为行标签，其余每列一个单元格
            for (colIndex in 1 until rowsNe.size + 1) {
                rowData.add("R${rowIndex}C${colIndex}")
            }
            dataRows.add(rowData)
        }
    }
    /**
     * Builds the fourth table with its own title layout and two brand columns. The rows are
     * labelled from rowsNe1 instead of R-numbers.
     */
    private fun initTabel4(expandableItem: ExpandableItemView) {
        val manager = SyncManager()
        val context = this
        val inflater = android.view.LayoutInflater.from(context)

        // 创建第一层表头
        title4 = inflater.inflate(R.layout.view_tabel_title_shouhou, null, false)
        val titleHeaderScroll1: SyncHorizontalScrollView = title4.findViewById(R.id.headerScroll)!!
        val titleRow1: LinearLayout = title4.findViewById<LinearLayout>(R.id.headerRow)
        title4.visibility = View.INVISIBLE
        binding.llTableTitle.addView(title4)
        manager.register(titleHeaderScroll1)

        //创建2层表格
        table4 = expandableItem.addLayoutToContainer(R.layout.view_tabel_jishu)
        //获取recycler控件
        val recycler: RecyclerView = table4.findViewById(R.id.recycler)
        val tableTitleHeaderScroll: SyncHorizontalScrollView =
            table4.findViewById(R.id.headerScroll)
        val tableRow1: LinearLayout = table4.findViewById(R.id.headerRow)
        val dataRows = mutableListOf<List<String>>()
        var rowsNe = mutableListOf("西门子", "GE")

        rowsNe.forEach {
            val view = View.inflate(context, R.layout.view_table_blue130, null)
            view.findViewById<android.widget.TextView>(R.id.tv_title_row1).text = it
            tableRow1.addView(view)
        }

        // 创建第一层表头
        rowsNe.forEach {
            val header = View.inflate(context, R.layout.view_table_blue130, null)
            header.findViewById<android.widget.TextView>(R.id.tv_title_row1).text = it
            titleRow1.addView(header)
        }

        // 生成数据行
        var rowsNe1 = mutableListOf("保有率", "售后综合满意度", "年均故障次数","维保履行率","整体净推荐值整体净推荐值整体净推荐值","意向复购率意向复购率")
        // Produces six rows, one per rowsNe1 entry, each holding the label plus two cells. The
        // first row, for example, is the first label, R0C1 and R0C2.
        for (rowIndex in 0 until rowsNe1.size) {
            val rowData = mutableListOf<String>()
            rowData.add(rowsNe1[rowIndex])

            // 首列为行标签，其余每列一个单元格
            for (colIndex in 1 until rowsNe.size + 1) {
                rowData.add("R${rowIndex}C${colIndex}")
            }
            dataRows.add(rowData)
        }
    }
    private fun initListener() {
        binding.ivBack.onDebouncedClick {
            finish()
        }

        binding.nestedScrollView.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The header height is read on every scroll, so the value reflects the current
                // layout.
                val headerHeight = binding.llHeaderView.height
                // Gives the bar's alpha in proportion to scrollY, using integer division. With
                // headerHeight 200, scrollY 100 gives 25500 / 200 = 127, and any scrollY of 200 or
                // more clamps to 255. Before layout, height 0 makes the bar fully opaque.
                val alpha = if (headerHeight > 0) (scrollY * 255 / headerHeight).coerceIn(0, 255) else 255
                binding.tvTitle.setTextColor(Color.argb(alpha, 255, 255, 255))
                // mutate() again keeps the alpha change on this view's own drawable state.
                binding.llHeaderView.background.mutate().alpha = alpha

                // The strip's window position is read once and shared by all four visibility
                // checks in this event.
                var location = IntArray(2)
                binding.llTableTitle.getLocationInWindow(location)
                // 表格1只有在有数据时才会创建
                if (::table1.isInitialized) {
                    tableTopVisibility(location, table1, title1)
                }
                tableTopVisibility(location, table2, title2)
                tableTopVisibility(location, table3, title3)
                tableTopVisibility(location, table4, title4)
            }
        })
    }

    // 表格滚动到标题栏下方时显示其悬浮表头，表格完全滚出后再隐藏
    private fun tableTopVisibility(llLocation: IntArray, table: View, title: View) {
        var location3 = IntArray(2)
        table.getLocationInWindow(location3)
        var tableTop = location3[1].toFloat()
        val llTop = llLocation[1].toFloat()
        // A table whose top is at or above the strip's top has begun to pass under the strip. For
        // example, with the strip top at 300, a table top of 250 qualifies.
        if (tableTop <= llTop) {
            title.visibility = View.VISIBLE
            val tableBottom = tableTop + table.height

            // The copy hides again once the table's remaining bottom part is no taller than the
            // strip. For example, a strip of height 120 with a table of height 400 whose top is at
            // -100 gives 300 - 120 = 180 ≤ 300, so the copy becomes INVISIBLE.
            if (tableBottom - binding.llTableTitle.height <= llTop) {
                title.visibility = View.INVISIBLE
            }
        } else {
            title.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows a tip dialog about changing unit information, with one button that only dismisses it.
     */
    private fun hospitalDescribe() {
        CommonAlertDialog.showDialogGeneralTips(
            mContext,
            "友情提示",
            "      需要修改单位信息，请前往个人中心重新认证单位信息",
            "left", "", "知道了", false,
            DialogInterface.OnClickListener { dialog, _ ->
                dialog?.dismiss()
            })
    }


    /**
     * Any other request code, or a null data intent, leaves the screen unchanged. getStringExtra
     * may return null, and that value is passed to getList as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == STATE_DATA_FOUR) {
            if (data != null) {
                var idData = data.getStringExtra("id")
                getList(idData)
            }
        }
    }

    /**
     * Wraps id in TenderDetailParam for queryTenderProjectDetailById, with a callback typed to
     * TenderListItem. It is called with the launch id from initViewsAndEvents and with a returned
     * id from onActivityResult.
     */
    fun getList(id:String?){
        BiddingRequestApi.queryTenderProjectDetailById(
            TenderDetailParam(id),
            object : BaseRequestApi.ResponseMoldel<TenderListItem> {
                override fun onFailure(code: Int, errorMsg: String?) {

                }

                override fun onTokenFail() {
                }

                override fun onSuccess(vo: TenderListItem) {


                }

            })
    }


    override fun onDestroy() {
        super.onDestroy()
        delayedUtils = null
        delayedUtils?.startDelayed(false)
    }
}
