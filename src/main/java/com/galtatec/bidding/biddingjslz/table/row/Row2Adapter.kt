/*
 * Lists table rows, each with a fixed title cell and a nested ListView of its cells, which
 * RowJishuAdapter builds with a bind listener defined here. The listener fills the spec name, the
 * value or adopted manufacturer feedback, the feedback, publish time and score columns, and wires
 * debounced clicks to an edit dialog, detail pages, scoring pages and a delete dialog. Edits and
 * deletes change the shared tableData2 (type 2) or tableData3 (any other type), post it back, and
 * set the global isEdit flag; deleted cells also go into delData2 or delData3. Call setModelIds
 * before binding so the dialogs and detail pages see the current categoryId, fromRecord and
 * callback. Each bound row's right scroll view is registered with the SyncManager and unregistered
 * when the row is recycled.
 */
package com.galtatec.bidding.biddingjslz.table.row

import android.app.Activity
import android.graphics.Color
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import com.galtatec.bidding.R
import com.galtatec.bidding.tableData2
import com.galtatec.bidding.tableData3
import com.galtatec.bidding.delData2
import com.galtatec.bidding.delData3
import com.galtatec.bidding.isEdit
import com.galtatec.bidding.startParmaDetail
import com.galtatec.bidding.startPingFenHome
import com.galtatec.bidding.biddingjslz.table.dialog.DeleteParametersDialog
import com.galtatec.bidding.biddingjslz.table.dialog.EditParametersDialog
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.TableIdParam5
import com.galtatec.bidding.network.param.TableParameParam
import com.galtatec.bidding.network.vo.Cell
import com.galtatec.bidding.network.vo.Row
import com.galtatec.bidding.view.ScreenUtils
import com.galtatec.bidding.view.TwoLineEllipsizeIconTextView
import com.galtatec.bidding.view.TwoLineEllipsizeIconTextView2
import com.galtatec.common.help.AppHelp
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.config.BaseRequestConst

/**
 * type picks the table everywhere: 2 means CORE_TECH, tableData2 and delData2, and any other value
 * means COMPONENT, tableData3 and delData3. onClickBack receives a pixel height after a delete.
 */
class Row2Adapter(
    private var data: List<Row>,
    private val syncManager: SyncManager,
    var type: Int,
    var onClickBack: ((Int) -> Unit)? = null
) :
    RecyclerView.Adapter<Row2Adapter.RowViewHolder>() {


    /**
     * Invoked with true just before the edit dialog is shown, and with false after any button in
     * that dialog reports back.
     */
    var callback: ((Boolean) -> Unit)? = null
    /**
     * Passed unchanged to startParmaDetail by both detail clicks.
     */
    var fromRecord: Int? = 0
    /**
     * Sent as the category in the TableParameParam built for the edit dialog.
     */
    var categoryId: String? = ""
    /**
     * setModelIds clears and refills this list in place, so the list object itself never changes.
     */
    var modelIds: MutableList<String> = mutableListOf()

    /**
     * Holds the views of one item_row2 row.
     */
    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val leftCell: TextView = view.findViewById(R.id.tv_title_column1)
        val listview: ListView = view.findViewById(R.id.listview)
        val view_empty_table: View = view.findViewById(R.id.view_empty_table)
        // Registered with syncManager on bind and unregistered in onViewRecycled.
        val rightScroll: SyncHorizontalScrollView = view.findViewById(R.id.rightScroll)
        val ll_bg: View = view.findViewById(R.id.ll_bg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_row2, parent, false)
        return RowViewHolder(view)
    }

    /**
     * Replaces the whole list and redraws every row, since no finer change notification is sent.
     */
    fun setData(data: List<Row>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Returns this so it can be chained right after the adapter is built.
     */
    fun setModelIds(
        modelIds: List<String>,
        categoryId: String?,
        fromRecord: Int?,
        callback: (Boolean) -> Unit
    ): Row2Adapter {
        this.fromRecord = fromRecord
        this.categoryId = categoryId
        // The ids are copied into this adapter's own list, so later changes to the caller's list
        // do not show here.
        this.modelIds.clear()
        this.modelIds.addAll(modelIds)
        this.callback = callback
        return this
    }

    /**
     * Rebuilds the nested cell list on every bind, so click handlers always capture this row's
     * cells and the current type.
     */
    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = data[position]

        // 第一列单元格（始终显示）
        val cellView = holder.leftCell
        cellView.text = row.modelName ?: ""

        // Odd positions get one background color and even positions another, which gives
        // alternating row shading.
        if (position % 2 == 1) {
            holder.ll_bg?.setBackgroundColor(Color.parseColor("#224285F5"))
        } else {
            holder.ll_bg?.setBackgroundColor(Color.parseColor("#22FFFFFF"))
        }
        // A new RowJishuAdapter is made on each bind; its listener runs once for each Cell in
        // row.cells.
        holder.listview.adapter = RowJishuAdapter(
            holder.listview.context, row.cells,
            R.layout.view_table_white130_5,
            object : RowJishuAdapter.OnBindViewListener<Cell> {

                override fun onBindView(holder2: RowJishuAdapter.ViewHolder?, item: Cell?, position: Int) {
                    val tv_title_row1 = holder2?.getView<View>(R.id.tv_title_row1) as TwoLineEllipsizeIconTextView
                    tv_title_row1.setText(item?.specName ?: "-")
                    // The edit icon is always shown, even when specName is missing and "-" is
                    // displayed.
                    tv_title_row1.setTailIcon(cellView.getResources().getDrawable(R.mipmap.iv_edit_blue));
                    // 防抖处理点击事件
                    tv_title_row1?.onDebouncedClick {
                        // 点击规格名称可编辑
                        val specModelParam = TableParameParam(
                            if (type == 2) "CORE_TECH" else "COMPONENT",
                            categoryId,
                            item?.specCode,
                            item?.itemCode,
                            listOf(item?.modelId ?: "")
                        )
                        callback?.invoke(true)
                        // Posting the dialog to the view's queue lets the true callback run first.
                        tv_title_row1.post {
                            val dialog: EditParametersDialog =
                                EditParametersDialog().setData(item).setTableParameParam(specModelParam)
                                    .setOnBtnClickListener { newName: String, isEdit: Boolean ->
                                        if (isEdit) {
                                            // The new name goes to every cell in every row whose
                                            // itemCode matches, not only the tapped cell, so the
                                            // whole spec line is renamed.
                                            if (type == 2) {
                                                tableData2.value?.run {
                                                    rows?.forEach { row ->
                                                        row.cells.forEach { cell ->
                                                            if (cell.itemCode == item?.itemCode) {
                                                                cell.specName = newName
                                                                // Only an empty customType becomes "update"; a cell
                                                                // that already has a tag keeps it.
                                                                if (cell.customType.isNullOrEmpty()) {
                                                                    cell.customType = "update"
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // The same object is posted again so observers of
                                                // tableData2 are told about the in-place change;
                                                // postValue delivers asynchronously.
                                                tableData2.postValue(tableData2.value)
                                                com.galtatec.bidding.isEdit = true
                                            } else {
                                                // Same in-place rename as above, applied to
                                                // tableData3.
                                                tableData3.value?.run {
                                                    rows?.forEach { row ->
                                                        row.cells.forEach { cell ->
                                                            if (cell.itemCode == item?.itemCode) {
                                                                cell.specName = newName
                                                                if (cell.customType.isNullOrEmpty()) {
                                                                    cell.customType = "update"
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                tableData3.postValue(tableData3.value)
                                                com.galtatec.bidding.isEdit = true
                                            }
                                        }
                                        // Runs whether or not an edit was made, closing the
                                        // true/false pair started before the dialog opened.
                                        callback?.invoke(false)
                                    }
                            dialog.show(
                                (holder.ll_bg.context as FragmentActivity).supportFragmentManager,
                                "TAG"
                            )
                        }
                    }
                    // A value counts as adopted only when both isFeedback and adoptStatus are "1";
                    // then feedbackValue replaces specValue. Example: isFeedback "1", adoptStatus
                    // "0" keeps specValue here and shows the feedback in the red column.
                    val adopted = item?.isFeedback == "1" && item?.adoptStatus == "1"
                    var value: String? = item?.specValue
                    if (adopted) {
                        value = item?.feedbackValue
                    }
                    val tv_title_row2 = holder2?.getView<View>(R.id.tv_title_row2) as TwoLineEllipsizeIconTextView2
                    // A null or empty value shows "-" with no "see more" icon.
                    if (value.isNullOrEmpty()) {
                        tv_title_row2.setText("-")
                        tv_title_row2.setShowMore(false)
                    } else {
                        tv_title_row2.setText(value)
                        tv_title_row2.setTailIcon(tv_title_row2.getResources().getDrawable(R.mipmap.chakangengduo));
                        tv_title_row2.setShowMore(true)
                    }
                    // 防抖处理点击事件
                    tv_title_row2?.onDebouncedClick {
                        // 点击【参数指标】跳转table详情页
                        val value = if (item?.isFeedback == "1" && item?.adoptStatus == "1") {
                            item?.feedbackValue
                        } else {
                            item?.specValue
                        }

                        // Nothing opens when the shown value is empty.
                        if (value.isNullOrEmpty()) {
                            return@onDebouncedClick
                        }

                        // The spec name is passed only for cells tagged "update"; every other cell
                        // passes "". The fourth argument is 0 here and 1 for the feedback column.
                        if (item?.customType == "update") {
                            startParmaDetail(
                                item?.modelName,
                                item?.id,
                                type,
                                0,
                                fromRecord,
                                item?.specCode, item?.specName
                            )
                        } else {
                            startParmaDetail(item?.modelName, item?.id, type, 0, fromRecord, item?.specCode, "")
                        }
                    }
                    val view_2 = holder2?.getView<View>(R.id.view_2)
                    val tv_title_row2_red = holder2?.getView<View>(R.id.tv_title_row2_red) as TwoLineEllipsizeIconTextView2
                    // Feedback that was given but not adopted (isFeedback "1", adoptStatus "0")
                    // shows the red column and its view_2; all other cells hide both.
                    if (item?.isFeedback == "1" && item?.adoptStatus == "0") {
                        tv_title_row2_red.visibility = View.VISIBLE
                        view_2?.visibility = View.VISIBLE
                    } else {
                        tv_title_row2_red.visibility = View.GONE
                        view_2?.visibility = View.GONE
                    }

                    // The text is set even while the column is hidden, so a reused view never
                    // keeps an old value.
                    if (item?.feedbackValue.isNullOrEmpty()) {

                        tv_title_row2_red.setText("-")
                        tv_title_row2_red.setShowMore(false)
                    } else {
                        tv_title_row2_red.setText("厂家反馈:" + item?.feedbackValue)
                        tv_title_row2_red.setTailIcon(tv_title_row2_red.getResources().getDrawable(R.mipmap.chakangengduo));
                        tv_title_row2_red.setShowMore(true)
                    }
                    // 防抖处理点击事件
                    tv_title_row2_red?.onDebouncedClick {
                        // 点击【厂家反馈】跳转table详情页
                        if (item?.feedbackValue.isNullOrEmpty()) {
                            return@onDebouncedClick
                        }
                        // Sends the red-dot removal request before opening the detail page; the
                        // result is not awaited.
                        removeRedDot(item?.id)

                        if (type != 2) {
                            removeRedDot(item?.id)
                        }
                        // Same spec-name rule as the value column, but with 1 as the fourth
                        // argument.
                        if (item?.customType == "update") {
                            startParmaDetail(
                                item?.modelName,
                                item?.id,
                                type,
                                1,
                                fromRecord,
                                item?.specCode, item?.specName
                            )
                        } else {
                            startParmaDetail(item?.modelName, item?.id, type, 1, fromRecord, item?.specCode, "")
                        }
                    }

                    val tv_title_row3 = holder2?.getView<View>(R.id.tv_title_row3) as TextView
                    // A missing publish time shows " - " with spaces, unlike the "-" used in the
                    // value columns.
                    if (item?.publishTime.isNullOrEmpty()) {
                        tv_title_row3.text = " - "
                    } else {
                        tv_title_row3.text = item?.publishTime
                    }
                    val view_3 = holder2?.getView<View>(R.id.view_3)
                    val tv_title_row3_red = holder2?.getView<View>(R.id.tv_title_row3_red) as TextView
                    // Uses the same visibility rule as the red feedback value column above.
                    if (item?.isFeedback == "1" && item?.adoptStatus == "0") {
                        tv_title_row3_red.visibility = View.VISIBLE
                        view_3?.visibility = View.VISIBLE
                    } else {
                        tv_title_row3_red.visibility = View.GONE
                        view_3?.visibility = View.GONE
                    }
                    // feedbackValue is checked first, so a feedback date with no feedback value
                    // still shows only "-".
                    if (item?.feedbackValue.isNullOrEmpty()) {
                        tv_title_row3_red.text = "-"
                    } else {
                        // When feedback exists, a missing date is shown as a dash under the label.
                        if (item?.feedbackDate.isNullOrEmpty()) {
                            tv_title_row3_red.text = "厂家反馈:" + "\n" + " - "
                        } else {
                            tv_title_row3_red.text = "厂家反馈:" + "\n" + (item?.feedbackDate)
                        }
                    }

                    val tv_title_row4 = holder2?.getView<View>(R.id.tv_title_row4) as TextView
                    // The score string gets a unit suffix and is not parsed, so any text passes
                    // through.
                    if (item?.score.isNullOrEmpty()) {
                        tv_title_row4.text = " - "
                    } else {
                        tv_title_row4.text = item?.score + "分"
                    }

                    val ll_pingfen = holder2?.getView<View>(R.id.ll_pingfen) as View
                    // Cells without a specCode hide the scoring controls.
                    if (item?.specCode.isNullOrEmpty()) {
                        ll_pingfen.visibility = View.GONE
                    } else {
                        ll_pingfen.visibility = View.VISIBLE
                    }

                    val pinfen = holder2?.getView<View>(R.id.tv_pinfen)
                    pinfen?.onDebouncedClick {
                        if (type == 2) {
                            // quesType is 1 for type 2 and 2 otherwise. Kotlin string templates
                            // write a null specCode or modelId as the text "null".
                            var url = BaseRequestConst.BASE_SERVER_H5 + "appH5New/#/inviteTenders_technologyScore?specCode=${item?.specCode}&modelId=${item?.modelId}&quesType=1"
                            AppHelp.startWebViewX5Activity(url, "")
                        } else {
                            var url = BaseRequestConst.BASE_SERVER_H5 + "appH5New/#/inviteTenders_partsScore?specCode=${item?.specCode}&modelId=${item?.modelId}&quesType=2"
                            AppHelp.startWebViewX5Activity(url, "")
                        }
                    }

                    val xiangqing = holder2?.getView<View>(R.id.tv_xiangqing)
                    xiangqing?.onDebouncedClick {
                        if (type == 2) {
                            // The context is cast to Activity; the last argument is "1" for type 2
                            // and "2" otherwise, matching quesType above.
                            startPingFenHome(holder.listview.context as Activity, item?.specCode, item?.modelId, "1")
                        } else {
                            startPingFenHome(holder.listview.context as Activity, item?.specCode, item?.modelId, "2")
                        }
                    }

                    // 删除按钮防抖处理
                    val tv_shanchu = holder2?.getView<View>(R.id.tv_shanchu)
                    // Opens a confirmation dialog; nothing changes until it reports back through
                    // its listener.
                    tv_shanchu?.onDebouncedClick {
                        val dialog: DeleteParametersDialog =
                            DeleteParametersDialog().setOnBtnClickListener { onlyDelete: Boolean ->
                                Log.i(">>>>>", "onBindView: ${onlyDelete}")
                                // onlyDelete true tags removed cells "delete_only", otherwise
                                // "delete".
                                var customType = "delete"
                                if (onlyDelete) {
                                    customType = "delete_only"
                                }

                                if (type == 2) {
                                    // count starts at 1 and rises once per removed cell. Example:
                                    // two matching cells gives count 3, so onClickBack gets 3
                                    // times 58dp in pixels.
                                    var count = 1
                                    tableData2.value?.run {
                                        rows?.forEach { row ->
                                            val filter1 = row.cells.filter { cell ->
                                                cell.itemCode == item?.itemCode
                                            }
                                            // The matches are taken by filter before removeAll, so
                                            // the removed cells can still be tagged and kept in
                                            // delData2.
                                            row.cells.removeAll { cell ->
                                                cell.itemCode == item?.itemCode
                                            }
                                            // Each removed cell is tagged with customType and
                                            // added to delData2, so later code can tell which
                                            // cells were deleted.
                                            filter1.forEach { cell ->
                                                count++
                                                cell.customType = customType
                                                delData2.add(cell)
                                            }
                                        }
                                    }
                                    // The same mutated object is posted back to notify observers,
                                    // and the global edit flag is set.
                                    tableData2.postValue(tableData2.value)
                                    isEdit = true

                                    // Reports a pixel height based on the number of removed cells.
                                    onClickBack?.invoke(count * ScreenUtils.dp2px(tv_shanchu?.context, 58f))
                                } else {
                                    // Same delete steps as above, for tableData3 and delData3.
                                    var count = 1
                                    tableData3.value?.run {
                                        rows?.forEach { row ->
                                            val filter1 = row.cells.filter { cell ->
                                                cell.itemCode == item?.itemCode
                                            }
                                            row.cells.removeAll { cell ->
                                                cell.itemCode == item?.itemCode
                                            }
                                            filter1.forEach { cell ->
                                                count++
                                                cell.customType = customType
                                                delData3.add(cell)
                                            }

                                        }
                                    }
                                    tableData3.postValue(tableData3.value)
                                    isEdit = true

                                    onClickBack?.invoke(count * ScreenUtils.dp2px(tv_shanchu?.context, 58f))
                                }
                            }

                        dialog.show(
                            (holder.ll_bg.context as FragmentActivity).supportFragmentManager,
                            "TAG"
                        )
                    }
                }
            })
        // Shows the empty-table view when the row has no cells.
        if (row.cells.isNullOrEmpty()) {
            holder.view_empty_table.visibility = View.VISIBLE
        } else {
            holder.view_empty_table.visibility = View.GONE
        }
        // Registered on every bind; onViewRecycled undoes this so recycled holders leave the sync
        // group.
        syncManager.register(holder.rightScroll)
    }

    /**
     * Sends the red-dot removal request and ignores the result, since all three callbacks are
     * empty. id.toString() turns a null id into the text "null".
     */
    fun removeRedDot(id: String?) {
        var param =
            if (type == 2) TableIdParam5(id.toString(), "CORE_TECH") else TableIdParam5(
                id.toString(),
                "COMPONENT"
            )
        BiddingRequestApi.removeComparisonRedDot(param, object : BaseRequestApi.ResponseMoldel<String> {
            override fun onTokenFail() {
            }

            override fun onSuccess(data: String) {
            }

            override fun onFailure(code: Int, errorMsg: String?) {
            }
        })
    }

    /**
     * Unregistering here pairs with the registration in onBindViewHolder.
     */
    override fun onViewRecycled(holder: RowViewHolder) {
        super.onViewRecycled(holder)
        syncManager.unregister(holder.rightScroll)
    }

    /**
     * Counts the rows in the list last given to the constructor or setData.
     */
    override fun getItemCount(): Int = data.size
}
