/*
 * Shows a comparison screen for a set of selected models: a model list at the top and four
 * expandable tables, each redrawn by its initTabel method whenever the shared LiveData holders
 * tableData1 to tableData4 post a value. The projectId extra picks the mode: when it is empty, the
 * screen is a new draft, isEdit is set and AI status is polled every 3 seconds until the server
 * answers "0", and then the table requests run. When it is set, the saved tables of that project
 * are loaded through getTable2_2. Deleting a model removes its entries from the holders and posts
 * them again, and saving or updating sends the held cells and rows with the delete lists, clears
 * those lists on success and reloads. Each table also has a pinned copy of its header in
 * llTableTitle, which scroll handling shows only while that table passes beneath it.
 */
package com.galtatec.bidding.biddingjslz.table

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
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
import android.widget.LinearLayout
import android.widget.TextView

import com.galtatec.bidding.R
import com.galtatec.bidding.delData1
import com.galtatec.bidding.delData2
import com.galtatec.bidding.delData3
import com.galtatec.bidding.deleteModelIds
import com.galtatec.bidding.isEdit
import com.galtatec.bidding.tableAccept
import com.galtatec.bidding.tableData1
import com.galtatec.bidding.tableData2
import com.galtatec.bidding.tableData3
import com.galtatec.bidding.tableData4
import com.galtatec.bidding.tableScore
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.biddingjslz.list.ModelSelAdapter
import com.galtatec.bidding.biddingjslz.table.dialog.SaveOutTableDialog
import com.galtatec.bidding.biddingjslz.table.dialog.SelCompAddDialog
import com.galtatec.bidding.biddingjslz.table.row.Row1Adapter
import com.galtatec.bidding.biddingjslz.table.row.Row2Adapter
import com.galtatec.bidding.biddingjslz.table.row.Row4Adapter
import com.galtatec.bidding.biddingjslz.table.row.SyncHorizontalScrollView
import com.galtatec.bidding.biddingjslz.table.row.SyncManager
import com.galtatec.bidding.databinding.ActivityTableHospitalBinding
import com.galtatec.bidding.network.BiddingApi
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.IdAIParam
import com.galtatec.bidding.network.param.IdListParam
import com.galtatec.bidding.network.param.TableIdParam
import com.galtatec.bidding.network.param.TableIdParam2
import com.galtatec.bidding.network.param.TableIdParam7
import com.galtatec.bidding.network.param.TableIdParam8
import com.galtatec.bidding.network.vo.BiddingModelNoItemVo
import com.galtatec.bidding.network.vo.CoreTechFormVo
import com.galtatec.bidding.network.vo.CouldJoinTenderProjectVo
import com.galtatec.bidding.network.vo.RedDotCountVo
import com.galtatec.bidding.network.vo.SpecFormVo
import com.galtatec.bidding.network.vo.TabelVo
import com.galtatec.bidding.network.vo.TechCompBrandPercentageFormVo
import com.galtatec.bidding.network.vo.TechCompCoreTechFormVo
import com.galtatec.bidding.network.vo.TechComparisonSpecFormVo
import com.galtatec.bidding.view.ExpandableItemView
import com.galtatec.bidding.view.ScreenUtils
import com.galtatec.common.listener.OnClickCallBackListener
import com.galtatec.common.view.CommonAlertDialog
import com.torsarex.app.component.dialog.WaitDialogUtils
import com.torsarex.app.component.extensionFun.DelayedTask
import com.torsarex.app.component.extensionFun.DelayedUtils
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi.ResponseMoldel

/**
 * One activity that owns both the draft flow and the saved-project flow; most shared data lives in
 * top-level holders imported from the bidding package, so other screens reading them see the edits
 * made here.
 */
class HospitalTableActivity : BaseKtActivity<ActivityTableHospitalBinding>(R.layout.activity_table_hospital) {
    /**
     * Timer for the next AI status poll. getAiStatusStart replaces it on every reschedule, and it
     * is cancelled when the status becomes "0" and in onDestroy.
     */
    var delayedTask: DelayedTask? = null
    var delayedUtils: DelayedUtils? = null
    /**
     * Orientation requested by the toolbar toggle. Only the no-argument toggleScreenOrientation
     * flips it, and onConfigurationChanged reads it to choose between the landscape and portrait
     * layouts.
     */
    var isLandscape = false
    /**
     * Height of llTop, measured just before it is hidden in landscape, so the scroll offset can be
     * undone by the same amount when returning to portrait.
     */
    var measuredHeight = 0
    var selCompAddDialog: SelCompAddDialog? = null
    var waitDialogUtils: WaitDialogUtils? = null
    /**
     * categoryId, categoryName and projectId start empty and are overwritten from intent extras.
     * getStringExtra may return null, which is why they are nullable and tested with
     * isNullOrEmpty.
     */
    var categoryId: String? = ""
    var categoryName: String? = ""
    var projectId: String? = ""
    /**
     * Model ids kept index-aligned with voList. delDialog removes the same position from both
     * lists, so any change to one must be made to the other.
     */
    var idList: MutableList<String> = mutableListOf()
    var voList:MutableList<BiddingModelNoItemVo> = mutableListOf()
    /**
     * True when the orientation change came from the toolbar toggle and false when it came from a
     * table row callback. Only in the true case does onConfigurationChanged shift the scroll by
     * measuredHeight.
     */
    var isSlide = true
    /**
     * The header copies and table views are created lazily by the initTabel methods. The
     * isInitialized checks elsewhere guard every access made before the first data arrives.
     */
    lateinit var title1:View
    lateinit var table1 :View
    lateinit var title2:View
    lateinit var table2 :View
    lateinit var title3:View
    lateinit var table3 :View
    lateinit var title4:View
    lateinit var table4 :View
    /**
     * The first two models of the current list, handed to the top adapter while the list is in its
     * short form.
     */
    var firstTow:MutableList<BiddingModelNoItemVo> = mutableListOf()
    /**
     * Last state reported by the expand button. When it is true the adapter shows only firstTow,
     * and setTopList reapplies it each time the list is rebuilt.
     */
    var isExpanded = true

    /**
     * Re-requests the badge counts each time the screen comes back to the foreground, so changes
     * made on other screens appear here.
     */
    override fun onResume() {
        super.onResume()
        getRedDotCount()
    }

    /**
     * Reinitialises the screen when the activity is reused with a new intent. It reads the extras
     * again and repeats the same mode choice and loads as initViewsAndEvents, but it does not
     * register the observers a second time.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        isExpanded = true
        binding.expandableItem1.setExpandedView(false)
        binding.expandableItem2.setExpandedView(false)
        binding.expandableItem3.setExpandedView(false)
        binding.expandableItem4.setExpandedView(false)
        if (intent?.extras != null) {
            categoryId = intent.getStringExtra("categoryId")
            categoryName = intent.getStringExtra("categoryName")
            projectId = intent.getStringExtra("projectId")
            // The "idList" extra carries whole BiddingModelNoItemVo objects, not strings. idList
            // is built from their modelId, while the top-list request below uses their id.
            if (null != intent.getSerializableExtra("idList")){
                voList = intent.getSerializableExtra("idList") as ArrayList<BiddingModelNoItemVo>
                idList =voList.map {
                    "${it.modelId}"
                }.toMutableList()
            }
        }

        binding.tvTitle.text = "$categoryName${"技术论证表"}"
        // An empty projectId means a new draft: mark it edited, fetch the top list by item ids,
        // start AI polling and request the brand table.
        if (projectId.isNullOrEmpty()) {
            isEdit = true

            getTopList(voList.map {
                "${it.id}"
            }.toMutableList())
            getAiStatusStart(idList)
            getTable4_2()

        } else {
            // In project mode the ids come from the "modelIds" string-list extra. The !! throws if
            // that extra is missing.
            idList = intent?.getStringArrayListExtra("modelIds")!!
            getTopList()
            getTable2_2()
        }
        binding.expandableItem1.setSecondTitle("技术参数对比表")
        binding.expandableItem2.setSecondTitle("关键核心技术对比表")
        binding.expandableItem3.setSecondTitle("关键零配件对比表")
    }

    /**
     * Reads from the activity's own intent rather than the extras argument. The idList branch has
     * the same object-to-id mapping as onNewIntent.
     */
    override fun getBundleExtras(extras: Bundle?) {
        categoryId = intent.getStringExtra("categoryId")
        categoryName = intent.getStringExtra("categoryName")
        projectId = intent.getStringExtra("projectId")
        if (intent!=null&&null != intent.getSerializableExtra("idList")){
            voList = intent.getSerializableExtra("idList") as ArrayList<BiddingModelNoItemVo>
            idList =voList.map {
                "${it.modelId}"
            }.toMutableList()
        }
    }

    /**
     * The adapter must exist before any top-list response arrives, because setTopList casts
     * recyclerview.adapter. So initView runs before the requests, and the observers are registered
     * last.
     */
    override fun initViewsAndEvents() {
        if (null == waitDialogUtils) waitDialogUtils = WaitDialogUtils(this)
        initView()
        initListener()
        isAIing = true
        // Attaches an expand-state listener to each of the four sections.
        huadong(binding.expandableItem2)
        huadong(binding.expandableItem3)
        huadong(binding.expandableItem1)
        huadong(binding.expandableItem4)
        if (projectId.isNullOrEmpty()) {
            isEdit = true
            getTopList(voList.map {
                "${it.id}"
            }.toMutableList())
            getAiStatusStart(idList)
            getTable4_2()
        } else {
            // getTopList() uses categoryId and projectId only, so idList can be assigned after it
            // but must be assigned before getTable2_2, which sends it.
            getTopList()
            idList = intent?.getStringArrayListExtra("modelIds")!!
            getTable2_2()
        }
        // Every post to a holder redraws its table. LiveData also delivers any value already held
        // once the activity is started.
        tableData1.observe(this, Observer {
            it?.let { initTabel1(binding.expandableItem1, it) }
        })
        tableData2.observe(this, Observer {
            it?.let { initTabel2(binding.expandableItem2, it) }
        })
        tableData3.observe(this, Observer {
            it?.let { initTabel3(binding.expandableItem3, it) }
        })
        tableData4.observe(this, Observer {
            it?.let { initTabel4(binding.expandableItem4, it) }
        })
        tableScore.observe(this, ScoreObserver)
        tableAccept.observe(this, AdoptStatusObserver)
        binding.expandableItem1.setSecondTitle("技术参数对比表")
        binding.expandableItem2.setSecondTitle("关键核心技术对比表")
        binding.expandableItem3.setSecondTitle("关键零配件对比表")
    }

    /**
     * Runs after the orientation requested by a toggle takes effect. isLandscape has already been
     * flipped by then, so it names the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isLandscape) {
            // llTop must be measured while it is still visible. Its height is then scrolled away
            // after it is hidden, so the content does not jump. post defers the scroll until the
            // new layout is done.
            binding.llTop.measure(0, 0)
            measuredHeight = binding.llTop.measuredHeight
            binding.tvTitle.visibility = View.GONE
            binding.ivLandscapeMode.setImageResource(R.mipmap.iv_landscape_modeiv2)
            binding.llBottom.visibility = View.GONE
            binding.llTop.visibility = View.GONE
            binding.llHeaderView2.visibility = View.VISIBLE
            binding.llHeaderView.visibility = View.GONE
            if (isSlide) {
                binding.nestedScrollView.post {
                    binding.nestedScrollView.scrollBy(0, -measuredHeight)
                }
            }
        } else {
            binding.ivLandscapeMode.setImageResource(R.mipmap.iv_landscape_modeiv)
            binding.llBottom.visibility = View.VISIBLE
            binding.llTop.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.VISIBLE
            binding.llHeaderView2.visibility = View.GONE
            binding.llHeaderView.visibility = View.VISIBLE
            if (isSlide) {
                // Reverses the landscape offset once llTop is visible again, but only when the
                // change came from the toolbar toggle.
                binding.nestedScrollView.post {
                    binding.nestedScrollView.scrollBy(0, measuredHeight)
                }
            }
        }
        // count is the size of table1's first row, including its first column. With three or fewer
        // entries, tables 1 and 4 are posted again so their column widths are recomputed from the
        // new screen width. For example, a first row of size 3 gives two model columns.
        val count = tableData1.value?.cells?.get(0)?.size ?: 0
        if (count <= 3) {
            tableData1.postValue(tableData1.value)
            tableData4.postValue(tableData4.value)
        }
    }

    /**
     * Requests the opposite of the current isLandscape and then flips the flag. The new
     * configuration arrives later, in onConfigurationChanged.
     */
    private fun toggleScreenOrientation() {
        isSlide = true
        requestedOrientation = when {
            isLandscape -> { //切竖屏 ->

                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            else -> { //切横屏 ->

                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        isLandscape = !isLandscape
    }

    /**
     * The parameter shadows the field: true requests portrait and false requests landscape. The
     * isLandscape field is left unchanged, and isSlide is cleared so no scroll compensation is
     * applied. The shown callers invoke it only while isLandscape is true.
     */
    fun toggleScreenOrientation(isLandscape: Boolean) {
        isSlide = false
        requestedOrientation = when {
            isLandscape -> { //切竖屏 ->

                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            else -> { //切横屏 ->

                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    /**
     * idList is rebuilt from voList's modelIds, not from the list argument, so callers are
     * expected to pass voList. After a top-list response, this replaces any ids that came from the
     * intent.
     */
    fun setTopList(list: MutableList<BiddingModelNoItemVo>) {
        idList = voList.map {
            "${it.modelId}"
        }.toMutableList()
        firstTow.clear()
        firstTow.addAll(list.take(2))
        binding.recyclerview.setItemViewCacheSize(20)
        // The expand button appears only for more than two models. For example, with 5 models the
        // button shows the count 5 and the adapter gets the first 2 while isExpanded is true.
        if (list.size > 2) {
            binding.ebvView.visibility = View.VISIBLE
            (binding.recyclerview.adapter as ModelSelAdapter).list = firstTow
        } else {
            binding.ebvView.visibility = View.GONE
            (binding.recyclerview.adapter as ModelSelAdapter).list = list
        }
        binding.ebvView.setButtonText("展开查看${list.size}个型号")
        // A true state shows the two-item list and scrolls back to the top. A false state shows
        // every model.
        binding.ebvView.onExpandClickListener = { isExpanded1 ->
            isExpanded = isExpanded1
            if (isExpanded1) {
                (binding.recyclerview.adapter as ModelSelAdapter).list = firstTow
                binding.nestedScrollView.scrollTo(0, 0)
            } else {
                (binding.recyclerview.adapter as ModelSelAdapter).list = list
            }
        }
        binding.ebvView.setExpanded(isExpanded)
    }

    /**
     * Builds the top model adapter. Its callback type 22 opens the delete flow for that position.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.tvTitle.text = "$categoryName${"技术论证表"}"
        binding.recyclerview.adapter = ModelSelAdapter(
            this,
            false,
            true,
            true
        ).setOnClickCallBackListener(object : OnClickCallBackListener {
            override fun OnClickButton(
                type: Int,
                intentFlag: String?,
                pos: Int,
                tag: String?,
                isSelect: Boolean,
                data: Any
            ) {
                // 22: delete the model at this position
                if (type == 22) {
                    delDialog(pos)
                }
            }
        })
        // The title text and the header background start fully transparent. The scroll listener in
        // initListener fades them in.
        binding.tvTitle.setTextColor(Color.argb(0, 255, 255, 255))
        binding.llHeaderView.background.mutate().alpha = 0
        binding.ivLandscapeMode.onDebouncedClick {
            toggleScreenOrientation()
        }
    }

    /**
     * When only one id is left, the delete goes through delLast, which either deletes the whole
     * table or refuses. isEdit is set before the dialog opens, so even a cancelled delete counts
     * as an edit.
     */
    private fun delDialog(pos: Int) {
        if (idList.size <= 1) {
            delLast(pos)
        } else {
            isEdit = true
            CommonAlertDialog.showDialogGeneralTips2(mContext, "友情提示", "是否确认删除该型号？",
                "", "取消", "确认", false,
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        // The delete runs when the dialog reports BUTTON_NEGATIVE. The id is first
                        // recorded in deleteModelIds so that a later update can send it, and then
                        // it is removed at the same index from idList and voList.
                        if (DialogInterface.BUTTON_NEGATIVE == i) {
                            val delModelId = idList[pos]
                            deleteModelIds.add(delModelId)
                            idList.removeAt(pos)
                            voList.removeAt(pos)
                            if (isExpanded) {
                                setTopList(voList)
                            } else {
                                // In the full-list view, setTopList is called only when two or
                                // fewer models remain, which also hides the button. firstTow is
                                // refreshed so that a later collapse shows the new first two.
                                if (voList.size <= 2) {
                                    setTopList(voList)
                                }
                                firstTow.clear()
                                firstTow.addAll(voList.take(2))
                                (binding.recyclerview.adapter as ModelSelAdapter).list = voList
                            }
                            // Each row of table1 holds a cell per model, so the deleted model's
                            // cells are removed from every row. Tables 2 and 3 drop whole rows
                            // instead. Posting the same object again triggers the observers, which
                            // redraw the tables.
                            tableData1.value?.cells?.forEach {
                                it.removeAll(DelDialogCellFilter(delModelId))
                            }
                            tableData1.postValue(tableData1.value)
                            tableData2.value?.rows?.removeAll(DelDialogRowFilter2(delModelId))
                            tableData2.postValue(tableData2.value)
                            tableData3.value?.rows?.removeAll(DelDialogRowFilter3(delModelId))
                            tableData3.postValue(tableData3.value)
                            // The brand table is requested again with the reduced idList instead
                            // of being filtered locally.
                            getTable4_2()
                        }
                        di.dismiss()
                    }
                })
        }
    }

    /**
     * In a draft, deleting the last model is confirmed through DelLastClickListener. In project
     * mode, only a notice is shown and nothing is removed.
     */
    private fun delLast(pos: Int) {
        if (projectId.isNullOrEmpty()) {
            CommonAlertDialog.showDialogGeneralTips2(mContext, "友情提示", "      是否确认删除该型号，此型号为技术论证表中最后一个型号，删除后将同步删除当前技术论证表，且无法恢复。",
                "left", "取消", "确认", false,
                DelLastClickListener(this, pos))
        } else {
            CommonAlertDialog.showDialogGeneralTips2(
                mContext, "评分来源", "无法删除，请至少保留一个型号",
                "left", "", "我知道了", false,
                DelLastDismissListener
            )
        }
    }

    /**
     * The first call builds a pinned header copy, kept invisible in llTableTitle, and the real
     * table inside the section. Both header scroll views join one SyncManager so they scroll
     * horizontally together. Later calls reuse the adapter, pass it the current ids and rows, and
     * then realign the pinned header after 200 ms.
     */
    @SuppressLint("SetTextI18n")
    private fun initTabel2(expandableItem: ExpandableItemView, data: TechCompCoreTechFormVo) {
        binding.tvRed2.setCount(data.redDot ?: 0)
        if (!this::table2.isInitialized) {
            val syncManager = SyncManager()
            var view = LayoutInflater.from(this).inflate(R.layout.view_tabel_title_jishu, null, false)
            title2=view
            var headerScroll = view.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            var rl_score = view.findViewById<View>(R.id.rl_score)
            rl_score.setOnClickListener {
                pingfen()
            }
            syncManager.register(headerScroll)
            view.visibility = View.INVISIBLE
            binding.llTableTitle.addView(view)
            table2=expandableItem.addLayoutToContainer(R.layout.view_tabel_jishu)
            rl_score = table2.findViewById(R.id.rl_score)
            rl_score.setOnClickListener {
                pingfen()
            }
            val recyclerView = table2.findViewById<RecyclerView>(R.id.recycler)
            headerScroll = table2.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            recyclerView.layoutManager = LinearLayoutManager(this)
            // The adapter gets table type 2 and a mode flag of 0 for a draft or 1 for a project.
            // Its callback changes orientation only while in landscape.
            recyclerView.adapter = Row2Adapter(data.rows,
                syncManager,
                2,
                Table2AdapterListener(this))
                .setModelIds(idList, categoryId,
                    if (projectId.isNullOrEmpty()) 0 else 1) {
                    if (isLandscape) toggleScreenOrientation(it)
                }

            syncManager.register(headerScroll)
            syncManager.scrollTo(0)
        } else {
            var recyclerView = table2.findViewById<RecyclerView>(R.id.recycler)

            (recyclerView.adapter as Row2Adapter).setModelIds(idList, categoryId,
                if (projectId.isNullOrEmpty()) 0 else 1) {
                if (isLandscape) toggleScreenOrientation(it)
            }.setData(data.rows)
            var headerScroll = title2.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            headerScroll.postDelayed(Table2HeaderScroll(headerScroll), 200)
        }

        // The model count is read at call time. If idList is still empty, for example before the
        // top list has loaded, the title is set again 300 ms later from the idList of that moment.
        expandableItem.setSecondTitle("关键核心技术对比表(${idList.size}个型号)")
        var expandableItem2 = expandableItem
        if (idList.isEmpty()) {
            expandableItem.postDelayed(Runnable {
                expandableItem2.setSecondTitle("关键核心技术对比表(${idList.size}个型号)")
            }, 300)
        }
    }

    /**
     * Same construction as initTabel2, but with the peijian layouts and table type 3 passed to
     * Row2Adapter.
     */
    private fun initTabel3(expandableItem: ExpandableItemView, data: TechCompCoreTechFormVo) {
        binding.tvRed3.setCount(data.redDot ?: 0)

        if (!this::table3.isInitialized) {
            val syncManager = SyncManager()
            var view = LayoutInflater.from(this).inflate(R.layout.view_tabel_title_peijian, null, false)
            title3=view
            var headerScroll = view.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            var rl_score = view.findViewById<View>(R.id.rl_score)
            rl_score.setOnClickListener {
                pingfen()
            }
            syncManager.register(headerScroll)
            view.visibility = View.INVISIBLE
            binding.llTableTitle.addView(view)

            if (!this::table3.isInitialized) {
                table3=expandableItem.addLayoutToContainer(R.layout.view_tabel_peijian)

            }

            rl_score = table3.findViewById(R.id.rl_score)
            rl_score.setOnClickListener {
                pingfen()
            }
            val recyclerView = table3.findViewById<RecyclerView>(R.id.recycler)
            headerScroll = table3.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = Row2Adapter(data.rows,
                syncManager,
                3,
                Table3AdapterListener(this))
                .setModelIds(idList, categoryId,
                    if (projectId.isNullOrEmpty()) 0 else 1) {
                    if (isLandscape) toggleScreenOrientation(it)
                }

            syncManager.register(headerScroll)
            syncManager.scrollTo(0)
        } else {
            var recyclerView = table3.findViewById<RecyclerView>(R.id.recycler)
            (recyclerView.adapter as Row2Adapter).setModelIds(idList, categoryId,
                if (projectId.isNullOrEmpty()) 0 else 1) {
                if (isLandscape) toggleScreenOrientation(it)
            }.setData(data.rows)
            var headerScroll = title3.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            headerScroll.postDelayed(Table3HeaderScroll(headerScroll), 200)

        }
        // Same delayed retitle as table 2, for the case where idList is empty when the data
        // arrives.
        expandableItem.setSecondTitle("关键零配件对比表(${idList.size}个型号)")
        var expandableItem2 = expandableItem
        if (idList.isEmpty()) {
            expandableItem.postDelayed(Runnable {
                expandableItem2.setSecondTitle("关键零配件对比表(${idList.size}个型号)")
            }, 300)
        }
    }


    /**
     * The header widths come from i, the screen width minus 264dp, and i2, 200dp. Each model
     * column gets max(i / n, i2), where n is the header count. At 3 px per dp on a 1080 px screen,
     * i is 288 and i2 is 600, so n = 2 gives 600. On a 2340 px screen, i is 1548, so n = 2 gives
     * 774.
     */
    @SuppressLint("SetTextI18n")
    private fun initTabel1(expandableItem: ExpandableItemView, data: TechComparisonSpecFormVo) {
        val i: Int = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 264f)
        val i2: Int = ScreenUtils.dp2px(mContext, 200f)
        binding.tvRed1.setCount(data.redDot ?: 0)

        // The first row of cells is the header: its entries after the first become the column
        // titles, and the adapter receives only the rows after it. An empty cells list would throw
        // at cells[0]. With no entries after the first, the loops never run, so no division by
        // zero happens.
        if(!this::table1.isInitialized){
            val syncManager = SyncManager()
            var view = LayoutInflater.from(this).inflate(R.layout.view_tabel_title_canshu, null, false)
            title1=view
            val headerScroll: SyncHorizontalScrollView = view.findViewById(R.id.headerScroll)
            val headerRow: LinearLayout = view.findViewById(R.id.headerRow)
            view.visibility = View.INVISIBLE
            binding.llTableTitle.addView(view)

            syncManager.register(headerScroll)

            table1=expandableItem.addLayoutToContainer(R.layout.view_tabel_canshu)
            val recyclerView = table1.findViewById<RecyclerView>(R.id.recycler)
            val headerScroll2: SyncHorizontalScrollView = table1.findViewById(R.id.headerScroll)
            //添加头部
            val headerRow2: LinearLayout = table1.findViewById(R.id.headerRow)
            // Two identical header rows are filled: one inside the table and one in the pinned
            // copy. Each row ends with a fixed-width action column.
            for (title in data.cells[0].drop(1)) {
                val inflate = View.inflate(this@HospitalTableActivity, R.layout.view_table_blue130, null)
                val tvTitle = inflate.findViewById<TextView>(R.id.tv_title_row1)
                val layoutParams = tvTitle.layoutParams
                layoutParams.width =
                    if (i / data.cells[0].drop(1).size < i2) i2 else i / data.cells[0].drop(1).size
                tvTitle.layoutParams = layoutParams
                tvTitle.text = title.specName
                headerRow2.addView(inflate)
            }
            val inflate = View.inflate(this@HospitalTableActivity, R.layout.view_table_blue100, null)
            val tvTitle = inflate.findViewById<TextView>(R.id.tv_title_row1)
            tvTitle.text = "操作"
            headerRow2.addView(inflate)
            for (title in data.cells[0].drop(1)) {
                val inflate = View.inflate(this@HospitalTableActivity, R.layout.view_table_blue130, null)
                val tvTitle = inflate.findViewById<TextView>(R.id.tv_title_row1)
                val layoutParams = tvTitle.layoutParams
                layoutParams.width =
                    if (i / data.cells[0].drop(1).size < i2) i2 else i / data.cells[0].drop(1).size
                tvTitle.layoutParams = layoutParams
                tvTitle.text = title.specName
                headerRow.addView(inflate)
            }
            val inflate2 = View.inflate(this@HospitalTableActivity, R.layout.view_table_blue100, null)
            val tvTitle2 = inflate2.findViewById<TextView>(R.id.tv_title_row1)
            tvTitle2.text = "操作"
            headerRow.addView(inflate2)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = Row1Adapter(data.cells.drop(1).toMutableList(), syncManager)
                .setModelIds(idList, categoryId,
                    if (projectId.isNullOrEmpty()) 0 else 1) {
                    if (isLandscape) toggleScreenOrientation(it)
                }
            syncManager.register(headerScroll2)
            syncManager.scrollTo(0)
        }else{
            // Both header rows are cleared and rebuilt, because a delete or a reload can change
            // the set of columns.
            val headerRow2: LinearLayout = table1.findViewById(R.id.headerRow)
            headerRow2.removeAllViews()
            for (title in data.cells[0].drop(1)) {
                val inflate = View.inflate(this@HospitalTableActivity, R.layout.view_table_blue130, null)
                val tvTitle = inflate.findViewById<TextView>(R.id.tv_title_row1)
                val layoutParams = tvTitle.layoutParams
                layoutParams.width =
                    if (i / data.cells[0].drop(1).size < i2) i2 else i / data.cells[0].drop(1).size
                tvTitle.layoutParams = layoutParams
                tvTitle.text = title.specName
                headerRow2.addView(inflate)
            }
            val inflate = View.inflate(this@HospitalTableActivity, R.layout.view_table_blue100, null)
            val tvTitle = inflate.findViewById<TextView>(R.id.tv_title_row1)
            tvTitle.text = "操作"
            headerRow2.addView(inflate)
            val headerRow: LinearLayout = title1.findViewById(R.id.headerRow)
            headerRow.removeAllViews()
            for (title in data.cells[0].drop(1)) {
                val inflate = View.inflate(this@HospitalTableActivity, R.layout.view_table_blue130, null)
                val tvTitle = inflate.findViewById<TextView>(R.id.tv_title_row1)
                val layoutParams = tvTitle.layoutParams
                layoutParams.width =
                    if (i / data.cells[0].drop(1).size < i2) i2 else i / data.cells[0].drop(1).size
                tvTitle.layoutParams = layoutParams
                tvTitle.text = title.specName
                headerRow.addView(inflate)
            }
            val inflate2 = View.inflate(this@HospitalTableActivity, R.layout.view_table_blue100, null)
            val tvTitle2 = inflate2.findViewById<TextView>(R.id.tv_title_row1)
            tvTitle2.text = "操作"
            headerRow.addView(inflate2)
            var recyclerView = table1.findViewById<RecyclerView>(R.id.recycler)
            (recyclerView.adapter as Row1Adapter).setModelIds(idList, categoryId,
                if (projectId.isNullOrEmpty()) 0 else 1) {
                if (isLandscape) toggleScreenOrientation(it)
            }.setData(data.cells.drop(1).toMutableList())
            var headerScroll = title1.findViewById<SyncHorizontalScrollView>(R.id.headerScroll)
            headerScroll.postDelayed(Table1HeaderScroll(headerScroll), 200)
        }
        expandableItem.setSecondTitle("技术参数对比表(${idList.size}个型号)")
        var expandableItem2 = expandableItem
        if (idList.isEmpty()) {
            expandableItem.postDelayed(Runnable {
                expandableItem2.setSecondTitle("技术参数对比表(${idList.size}个型号)")
            }, 300)
        }
    }

    /**
     * Unlike the other tables, every call inflates a new pinned header, adds it to llTableTitle
     * and creates a new SyncManager and Row4Adapter. Only the table container is created once.
     * Widths use the screen width minus 164dp, with the same 200dp minimum.
     */
    @SuppressLint("SetTextI18n")
    private fun initTabel4(expandableItem: ExpandableItemView, data: TechCompBrandPercentageFormVo) {
        val screenWidth: Int = ScreenUtils.getScreenWidth(mContext)
        val i: Int = screenWidth - ScreenUtils.dp2px(mContext, 164f)
        val i2: Int = ScreenUtils.dp2px(mContext, 200f)

        val syncManager = SyncManager()
        var view = LayoutInflater.from(this).inflate(R.layout.view_tabel_title_shouhou, null, false)
        title4=view
        val headerScroll: SyncHorizontalScrollView = view.findViewById(R.id.headerScroll)
        syncManager.register(headerScroll)
        val headerRow: LinearLayout = view.findViewById(R.id.headerRow)
        headerRow.removeAllViews()
        view.visibility = View.INVISIBLE
        binding.llTableTitle.addView(view)

        if (!this::table4.isInitialized) {
            table4 = expandableItem.addLayoutToContainer(R.layout.view_tabel_shouhou)
        }

        val recyclerView = table4.findViewById<RecyclerView>(R.id.recycler)
        val headerScroll2: SyncHorizontalScrollView = table4.findViewById(R.id.headerScroll)
        //添加头部
        val headerRow2: LinearLayout = table4.findViewById(R.id.headerRow)
        headerRow2.removeAllViews()
        val headerContainer: View = table4.findViewById(R.id.headerContainer);
        // When there is exactly one brand column, both header containers get the blue background.
        // Otherwise they are transparent.
        if (data.brandRateForm[0].drop(1).size == 1) {
            headerContainer.setBackgroundColor(headerContainer.resources.getColor(R.color.color_blue))
        } else {
            headerContainer.setBackgroundColor(Color.TRANSPARENT)
        }
        val headerContainer2: View = title4.findViewById(R.id.headerContainer);
        if (data.brandRateForm[0].drop(1).size == 1) {
            headerContainer2.setBackgroundColor(headerContainer2.resources.getColor(R.color.color_blue))
        } else {
            headerContainer2.setBackgroundColor(Color.TRANSPARENT)
        }
        // Brand headers use specValue, not specName, and the rows after the header go to
        // Row4Adapter.
        for (title in data.brandRateForm[0].drop(1)) {
            val inflate = View.inflate(this@HospitalTableActivity, R.layout.view_table_blue130_4, null)
            val tvTitle = inflate.findViewById<TextView>(R.id.tv_title_row1)
            val layoutParams = tvTitle.layoutParams
            layoutParams.width =
                if (i / data.brandRateForm[0].drop(1).size < i2) i2 else i / data.brandRateForm[0].drop(1).size
            tvTitle.layoutParams = layoutParams
            tvTitle.text = title.specValue
            headerRow.addView(inflate)
        }
        for (title in data.brandRateForm[0].drop(1)) {
            val inflate = View.inflate(this@HospitalTableActivity, R.layout.view_table_blue130_4, null)
            val tvTitle = inflate.findViewById<TextView>(R.id.tv_title_row1)
            val layoutParams = tvTitle.layoutParams
            layoutParams.width =
                if (i / data.brandRateForm[0].drop(1).size < i2) i2 else i / data.brandRateForm[0].drop(1).size
            tvTitle.layoutParams = layoutParams
            tvTitle.text = title.specValue
            headerRow2.addView(inflate)
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = Row4Adapter(data.brandRateForm.drop(1), syncManager)

        syncManager.register(headerScroll2)
        syncManager.scrollTo(0)


        // The hint and the title count come from modelNum and brandNum in the response, not from
        // idList.
        expandableItem.setHint("以下数据来源于最新一年的中国医疗行业数据调研报告，其中您选择了${data.modelNum}种型号，包含${data.brandNum}个品牌，已转换为品牌维度展示售后服务的数据报告。")
        binding.expandableItem4.setSecondTitle("(${data.modelNum}个型号)")
    }


    /**
     * Shows the score-source notice. Tapping the score area of table 2 or table 3 opens it.
     */
    private fun pingfen() {
        CommonAlertDialog.showDialogGeneralTips2(
            mContext, "评分来源", "      评分由各医院进行技术论证对比时，由各医院专家在研发维度、临床维度、工程维度、市场维度综合评定后得分。",
            "left", "", "我知道了", false,
            PingfenClickListener
        )
    }

    private fun huadong(expandableItem: ExpandableItemView) {
        expandableItem.setOnExpandStateChangeListener(HuadongExpandStateListener(this, expandableItem))
    }

    /**
     * Both back buttons follow the same exit path as the system back key.
     */
    private fun initListener() {
        binding.ivBack.onDebouncedClick {
            hospitalDescribe()
        }
        binding.ivBack2.onDebouncedClick {
            hospitalDescribe()
        }

        // The header fades with scroll: at 20 px or less it is transparent with white text and
        // icon, and past 250 px it is opaque. In between, scrollY is used directly as the alpha,
        // so 128 gives about half opacity. This stays within 0 to 255 because the branch ends at
        // 250.
        binding.nestedScrollView.viewTreeObserver
            .addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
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
        binding.btnSaveOut.onDebouncedClick(action = TrueAddClickAction(this));
        binding.btnSave.onDebouncedClick(action = FalseAddClickAction(this));
        // On every scroll, each pinned header whose section is expanded is checked against its
        // table. Headers of collapsed sections are hidden.
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val llLocation = IntArray(2)
            binding.llTableTitle.getLocationInWindow(llLocation)
            if(this::title1.isInitialized) {
                if (binding.expandableItem1.isExpanded) {
                    tableTopVisibility(llLocation, table1, title1)
                } else {
                    title1.visibility = View.INVISIBLE
                }
            }
            if(this::title2.isInitialized) {
                if (binding.expandableItem2.isExpanded) {
                    tableTopVisibility(llLocation, table2, title2)
                } else {
                    title2.visibility = View.INVISIBLE
                }
            }
            if(this::title3.isInitialized) {
                if (binding.expandableItem3.isExpanded) {
                    tableTopVisibility(llLocation, table3, title3)
                } else {
                    title3.visibility = View.INVISIBLE
                }
            }
            if(this::title4.isInitialized) {
                if (binding.expandableItem4.isExpanded) {
                    tableTopVisibility(llLocation, table4, title4)
                } else {
                    title4.visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * The pinned header is shown once the table's top reaches the top of llTableTitle, and hidden
     * once the table's bottom, less the header height, reaches it. For example, with llTableTitle
     * at y 200, a header 60 high and a table 400 high, a table top at 150 shows the header (490 >
     * 200), and a top at -150 hides it (190 ≤ 200).
     */
    private fun tableTopVisibility(
        llLocation: IntArray,
        table:View,
        title:View
    ) {
        val tableLocation = IntArray(2)
        table.getLocationInWindow(tableLocation)
        if (tableLocation[1] <= llLocation[1]) {
            title.visibility = View.VISIBLE
            if (tableLocation[1] + table.height - binding.llTableTitle.height <= llLocation[1]) {
                title.visibility = View.INVISIBLE
            }
        } else {
            title.visibility = View.INVISIBLE
        }
    }

    /**
     * The exit order is: leave landscape first, then warn about unsaved changes while isEdit is
     * set, and otherwise finish.
     */
    private fun hospitalDescribe() {
        if (isLandscape) {
            toggleScreenOrientation()
        } else if (isEdit) {
            CommonAlertDialog.showDialogGeneralTips2(mContext, "友情提示",
                "      请确认是否已保存当前技术论证表，未保存返回上一页面可能会丢失当前数据。",
                "left", "保存论证表", "确认返回", false,
                HospitalDescribeClickListener(this)
            )
        } else {
            finish()
        }
    }


    /**
     * Any OK result, whatever its requestCode, reloads the list of the company-add dialog if one
     * has been created.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (null != selCompAddDialog) {
                selCompAddDialog!!.getList(true)
            }
        }
    }


    /**
     * Draft mode loads the top list by item ids. Success replaces voList and goes through
     * setTopList, which also rebuilds idList. Failures and token errors are ignored.
     */
    private fun getTopList(list:MutableList<String>){
        val params = IdListParam(list)

        BiddingRequestApi.getProductListTechTable(params,
            object : ResponseMoldel<MutableList<BiddingModelNoItemVo>> {
                override fun onSuccess(vo: MutableList<BiddingModelNoItemVo>) {
                    voList.clear()
                    voList.addAll(vo)
                    setTopList(voList)
                }

                override fun onFailure(code: Int, errorMsg: String?) {}

                override fun onTokenFail() {}
            })
    }

    /**
     * Project mode loads the top list by category and project instead of by ids.
     */
    private fun getTopList(){
        val params = TableIdParam2(categoryId, projectId)

        BiddingRequestApi.getModelListByProject(params,
            object : ResponseMoldel<MutableList<BiddingModelNoItemVo>> {
                override fun onSuccess(vo: MutableList<BiddingModelNoItemVo>) {
                    voList.clear()
                    voList.addAll(vo)
                    setTopList(voList)
                }

                override fun onFailure(code: Int, errorMsg: String?) {}

                override fun onTokenFail() {}
            })
    }

    /**
     * Called once the AI status is done. It requests the brand table and the three draft tables,
     * all keyed by categoryId and the current idList.
     */
    private fun getTable(){
        getTable4_2()
        val tableSpec = TableIdParam(categoryId, idList)
        //型号表格部分
        BiddingRequestApi.getTechComparisonSpecForm(tableSpec, GetTableCallback1())
        //关键核心技术表格部分
        BiddingRequestApi.getTechCompCoreTechForm(tableSpec, GetTableCallback2())
        //关键零部件对比表
        BiddingRequestApi.getTechCompComponentForm(tableSpec, GetTableCallback3())
    }
    // 再次获取参数对比表 技术参数对比表 关键配件对比表
    private fun getTable2_2() {
        //品牌占比表格
        getTable4_2()

        // The saved-table requests send projectId together with idList.
        val params = TableIdParam8(categoryId, projectId,idList)
         //型号表格部分
        BiddingRequestApi.getMyTechComparisonSpecForm(params, GetTable2Callback1())
        //关键核心技术表格部分
        BiddingRequestApi.getMyTechCompCoreTechForm(params, GetTable2Callback2())
        //关键零部件对比表
        BiddingRequestApi.getMyTechCompComponentForm(params, GetTable2Callback3())
    }

    //品牌占比表格
    private fun getTable4_2() {
        // With no ids yet, the brand table is looked up by category and project. Otherwise it is
        // requested for the current ids.
        if (idList.isEmpty()) {
            val params = TableIdParam2(categoryId, projectId)

            BiddingRequestApi.getMyTechCompBrandPercentageForm(params, GetTable4Callback1())
        } else {
            val params = TableIdParam(categoryId,idList)
            BiddingRequestApi.getTechCompBrandPercentageForm(params, GetTable4Callback2())
        }
    }

    /**
     * Builds the save request from the holders' current cells and rows and the delete lists.
     * modelIdList refers to the same idList object. A true type saves and exports, and the
     * returned string is passed to the dialog as its URL. A false type only saves.
     */
    fun setTable(type: Boolean, it: CouldJoinTenderProjectVo) {
        waitDialogUtils?.showLoading(true)
        val tenderProjectId = it.id
        val modelIdList = idList
        val specFormVo = SpecFormVo(delData1, tableData1.value?.cells)
        val coreTechFormVo = CoreTechFormVo(delData2, tableData2.value?.rows)
        val componentFormVo = CoreTechFormVo(delData3, tableData3.value?.rows)
        val tabelVo=TabelVo(tenderProjectId, categoryId, modelIdList, specFormVo, coreTechFormVo, componentFormVo)
        // Both branches hide the loading dialog on every outcome. On success they clear isEdit and
        // all delete lists before showing the result dialog and reloading the saved tables.
        if (type) {
            BiddingRequestApi.saveTechComparison(tabelVo,BiddingApi.API_BIDDING_SAVE_AND_EXPORT_TECH_COMPARISON,object :ResponseMoldel<String>{
                override fun onTokenFail() {
                    waitDialogUtils?.showLoading(false)
                    mToast?.showMessage("失败", 1000)
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    waitDialogUtils?.showLoading(false)
                    mToast?.showMessage(errorMsg, 1000)
                }

                override fun onSuccess(vo: String?) {
                    waitDialogUtils?.showLoading(false)
                    isEdit = false
                    delData1.clear()
                    delData2.clear()
                    delData3.clear()
                    deleteModelIds.clear()
                    SaveOutTableDialog().setUrl(vo?:"").setProjectId(tenderProjectId)
                        .setType(type)
                        .show(supportFragmentManager, "TAG")
                    getTable2_2()
                }

            })
        } else {
            BiddingRequestApi.saveTechComparison(tabelVo,BiddingApi.API_BIDDING_SAVE_TECH_COMPARISON,object :ResponseMoldel<String>{
                override fun onTokenFail() {
                    waitDialogUtils?.showLoading(false)
                    mToast?.showMessage("失败", 1000)
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    waitDialogUtils?.showLoading(false)
                    mToast?.showMessage(errorMsg, 1000)
                }

                override fun onSuccess(vo: String?) {
                    waitDialogUtils?.showLoading(false)
                    isEdit = false
                    delData1.clear()
                    delData2.clear()
                    delData3.clear()
                    deleteModelIds.clear()

                    SaveOutTableDialog().setType(type)
                        .setProjectId(tenderProjectId)
                        .show(supportFragmentManager, "TAG")
                    getTable2_2()
                }

            })
        }
    }

    /**
     * Works like setTable, but for an existing tender project id, and it also sends deleteModelIds
     * so that removed models are included. The update endpoints are used in place of the save
     * ones.
     */
    fun updateTable(type: Boolean, tenderProjectId: String) {
        waitDialogUtils?.showLoading(true)
        val modelIdList = idList

        val specFormVo = SpecFormVo(delData1, tableData1.value?.cells)
        val coreTechFormVo = CoreTechFormVo(delData2, tableData2.value?.rows)
        val componentFormVo = CoreTechFormVo(delData3, tableData3.value?.rows)

        val tabelVo=TabelVo(tenderProjectId, categoryId, modelIdList, specFormVo, coreTechFormVo, componentFormVo, deleteModelIds)
        if (type) {
            BiddingRequestApi.saveTechComparison(tabelVo,BiddingApi.API_BIDDING_UPDATE_AND_EXPORT_TECH_COMPARISON2,object :ResponseMoldel<String>{
                override fun onTokenFail() {
                    waitDialogUtils?.showLoading(false)
                    mToast?.showMessage("失败", 1000)
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    waitDialogUtils?.showLoading(false)
                    mToast?.showMessage(errorMsg, 1000)
                }

                override fun onSuccess(vo: String?) {
                    waitDialogUtils?.showLoading(false)
                    isEdit = false
                    delData1.clear()
                    delData2.clear()
                    delData3.clear()
                    deleteModelIds.clear()

                    SaveOutTableDialog().setUrl(vo?:"").setType(type).setProjectId(tenderProjectId)
                        .show(supportFragmentManager, "TAG")
                    getTable2_2()
                }

            })
        } else {
            BiddingRequestApi.saveTechComparison(tabelVo,BiddingApi.API_BIDDING_SAVE_TECH_COMPARISON2,object :ResponseMoldel<String>{
                override fun onTokenFail() {
                    waitDialogUtils?.showLoading(false)
                    mToast?.showMessage("失败", 1000)
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    waitDialogUtils?.showLoading(false)
                    mToast?.showMessage(errorMsg, 1000)
                }

                override fun onSuccess(vo: String?) {
                    waitDialogUtils?.showLoading(false)
                    isEdit = false
                    delData1.clear()
                    delData2.clear()
                    delData3.clear()
                    deleteModelIds.clear()
                    SaveOutTableDialog()
                        .setType(type)
                        .setProjectId(tenderProjectId)
                        .show(supportFragmentManager, "TAG")
                    getTable2_2()
                }

            })
        }
    }

    var isAIing = true
    /**
     * Requests the status now and schedules the same call again after 3 s. Each round creates a
     * new DelayedTask in delayedTask, so only the latest round can be cancelled.
     */
    fun getAiStatusStart(idlist:MutableList<String>){
        getAiStatus(idlist)
        delayedTask = DelayedTask(3000)
        //启动一个延迟为3秒的任务
        delayedTask?.startDelayedTask{
            getAiStatusStart(idlist)
        }
    }

    /**
     * The three AI indicators are shown for every poll. Only the answer "0" stops the polling,
     * hides the indicators and loads the tables. Any other answer, a failure or a token error
     * leaves the polling running.
     */
    fun getAiStatus(idlist:MutableList<String>) {
        binding.expandableItem1.showAi = true
        binding.expandableItem2.showAi = true
        binding.expandableItem3.showAi = true
        BiddingRequestApi.getAiStatus(IdAIParam(idlist),object :ResponseMoldel<String>{
            override fun onSuccess(vo: String?) {
                if (vo == "0") {
                    delayedTask!!.cancelDelayedTask()
                    binding.expandableItem1.showAi = false
                    binding.expandableItem2.showAi = false
                    binding.expandableItem3.showAi = false
                    getTable()
                }
            }

            override fun onFailure(code: Int, errorMsg: String?) {
            }

            override fun onTokenFail() {
            }

        })
    }

    /**
     * Runs only in project mode and only when there are ids. The counts are written into the held
     * values without posting, so no table is redrawn, and the badges are set directly. If a holder
     * has no value, its badge shows 0.
     */
    fun getRedDotCount (){
        if (!projectId.isNullOrEmpty()) {
            if (idList.isNotEmpty()) {
                BiddingRequestApi.getRedDotCount(TableIdParam7(projectId, idList),object :ResponseMoldel<RedDotCountVo>{
                    override fun onSuccess(vo: RedDotCountVo?) {
                        tableData1.value?.redDot = vo?.specRedDotCount ?: 0
                        tableData2.value?.redDot = vo?.coreTechRedDotCount ?: 0
                        tableData3.value?.redDot = vo?.componentRedDotCount ?: 0
                        binding.tvRed1.setCount(tableData1.value?.redDot ?: 0)
                        binding.tvRed2.setCount(tableData2.value?.redDot ?: 0)
                        binding.tvRed3.setCount(tableData3.value?.redDot ?: 0)
                    }

                    override fun onFailure(code: Int, errorMsg: String?) {
                    }

                    override fun onTokenFail() {
                    }

                })
            }
        }
    }
    /**
     * The system back key goes through the same orientation and unsaved-changes checks as the back
     * buttons.
     */
    override fun onBackPressed() {
        hospitalDescribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending poll so no request is scheduled after the screen is gone.
        delayedTask?.cancelDelayedTask()
        delayedUtils = null
        delayedUtils?.startDelayed(false)
    }

}
