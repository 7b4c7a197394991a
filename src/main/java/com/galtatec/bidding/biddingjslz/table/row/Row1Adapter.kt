/*
 * Renders each row of a parameter comparison table, where a row is a list of Cell objects. The
 * first cell is the spec name, shown in a fixed left cell that opens a rename dialog. The
 * remaining cells each become a value view inside a horizontal container, and a delete button is
 * added at the end of that container. Edits and deletions change the shared Cell objects in place,
 * update the global tableData1 and delData1, set isEdit, and repost tableData1 so its observers
 * rebuild. setModelIds supplies the category, model ids and fromRecord that the dialogs and detail
 * screens use, so it must run before rows are clicked.
 */
package com.galtatec.bidding.biddingjslz.table.row

import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galtatec.bidding.R
import com.galtatec.bidding.biddingjslz.table.dialog.DeleteParametersDialog
import com.galtatec.bidding.biddingjslz.table.dialog.EditParametersDialog
import com.galtatec.bidding.delData1
import com.galtatec.bidding.isEdit
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.TableIdParam5
import com.galtatec.bidding.network.param.TableParameParam
import com.galtatec.bidding.network.vo.Cell
import com.galtatec.bidding.startParmaDetail
import com.galtatec.bidding.tableData1
import com.galtatec.bidding.view.ScreenUtils
import com.galtatec.bidding.view.TwoLineEllipsizeIconTextView
import com.galtatec.bidding.view.TwoLineEllipsizeIconTextView2
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi

/**
 * In each row, index 0 holds the spec-level data (name, customType), and indices 1 and up hold one
 * cell per model.
 */
class Row1Adapter(
    private var data: List<List<Cell>>,
    private val syncManager: SyncManager
) : RecyclerView.Adapter<Row1Adapter.RowViewHolder>() {


    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ll_bg: LinearLayout = view.findViewById(R.id.ll_bg)
        val leftCell: TwoLineEllipsizeIconTextView = view.findViewById(R.id.tv_name_canshu)
        val rightContainer: LinearLayout = view.findViewById(R.id.rightContainer)
        val rightScroll: SyncHorizontalScrollView = view.findViewById(R.id.rightScroll)
    }

    /**
     * Replaces the whole list and rebinds every row; no item-level diffing is done.
     */
    fun setData(data: List<List<Cell>>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Called with true just before the rename dialog opens, and with false after either of its
     * buttons is pressed.
     */
    var callback: ((Boolean) -> Unit)? = null
    var fromRecord: Int? = 0
    var categoryId: String? = ""
    var modelIds: MutableList<String> = mutableListOf()

    /**
     * 设置模型id
     */
    fun setModelIds(
        modelIds: List<String>,
        categoryId: String?,
        fromRecord: Int?,
        callback: (Boolean) -> Unit
    ): Row1Adapter {
        this.fromRecord = fromRecord
        this.categoryId = categoryId
        // Clears and refills the list instead of reassigning it, so the same list object stays in
        // use.
        this.modelIds.clear()
        this.modelIds.addAll(modelIds)
        this.callback = callback
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_row1, parent, false)
        return RowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // Gives the width shared by the value cells: screen width minus 266dp. For example, on a
        // 1080px screen at density 3, 1080 - 798 leaves 282px.
        val screenWidth = ScreenUtils.getScreenWidth(holder.ll_bg.context) - ScreenUtils.dp2px(
            holder.ll_bg.context, 266f
        )
        // Sets a floor of 200dp per value cell, which is 600px at density 3.
        val minWidth = ScreenUtils.dp2px(holder.ll_bg.context, 200f)
        Log.i(">>>>>>>>>", "onBindViewHolder: $screenWidth")

        // Odd positions get a translucent blue background and even positions a translucent white
        // one, so rows alternate.
        if (position % 2 == 1) {
            holder.ll_bg?.setBackgroundColor(Color.parseColor("#224285F5"))
        } else {
            holder.ll_bg?.setBackgroundColor(Color.parseColor("#22FFFFFF"))
        }

        // This is the live row object, so the dialog listeners below change the data held in
        // tableData1 directly.
        val list = data[position]
        holder.leftCell.apply {
            setText(list.getOrNull(0)?.specName ?: "")
            // Notifies the callback first, then opens the dialog in a post so it is created on a
            // later message-loop turn.
            onDebouncedClick {
                callback?.invoke(true)
                post {
                    val dialog = EditParametersDialog()
                        .setData(list.getOrNull(0))
                        .setTableParameParam(
                            TableParameParam(
                                "SPEC",
                                categoryId,
                                list.getOrNull(0)?.specCode,
                                list.getOrNull(0)?.itemCode,
                                modelIds,
                                list.map { it.specCode })
                        )
                        .setOnBtnClickListener { str, isSure ->
                            if (isSure) {
                                // On confirm, renames the spec in place. The row is marked
                                // "update" only if it has no customType yet, so an existing marker
                                // is kept.
                                list.getOrNull(0)?.specName = str
                                if (list.getOrNull(0)?.customType.isNullOrEmpty()) {
                                    list.getOrNull(0)?.customType = "update"
                                }
                                // Reposts the same value to make tableData1 observers run again
                                // after the in-place change.
                                tableData1.postValue(tableData1.value)
                                isEdit = true
                            }
                            callback?.invoke(false)
                        }
                    dialog.show((holder.ll_bg.context as FragmentActivity).supportFragmentManager, "TAG")
                }
            }
        }

        holder.leftCell.post {
            holder.leftCell.setTailIcon(holder.ll_bg.resources.getDrawable(R.mipmap.iv_edit_blue))
        }

        // Holders are reused, so views added by an earlier bind are removed first; without this,
        // cells would pile up.
        holder.rightContainer.removeAllViews()

        // 动态生成右侧 Cell
        for (i in 1 until list.size) {
            val view1 = View.inflate(holder.rightContainer.context, R.layout.view_table_white130, null)
            val params = view1.findViewById<TwoLineEllipsizeIconTextView2>(R.id.tv_title_row).layoutParams
            // The division is by size - 1, which is at least 1 inside this loop. Example: 282px
            // across 3 models gives 94px, which is below 600px, so 600px is used.
            val calculateWidth = screenWidth / list.drop(1).size
            val newWidth = if (calculateWidth < minWidth) minWidth else calculateWidth
            view1.findViewById<TwoLineEllipsizeIconTextView2>(R.id.tv_title_row).apply {
                layoutParams.width = newWidth
                // params is the same object whose width was just changed; setting it again applies
                // the new width.
                setLayoutParams(params)
                // When feedback is adopted (isFeedback "1", adoptStatus "1"), the feedback value
                // is shown instead of the spec value. An empty value shows "-" with no tail icon.
                if (list[i].isFeedback == "1" && list[i].adoptStatus == "1") {
                    if (list[i].feedbackValue.isNullOrEmpty()) {
                        setText("-")
                        setShowMore(false)
                    } else {
                        setText("" + list[i].feedbackValue)
                        setTailIcon(resources.getDrawable(R.mipmap.chakangengduo))
                        setShowMore(true)
                    }
                } else {
                    if (list[i].specValue.isNullOrEmpty()) {
                        setText("-")
                        setShowMore(false)
                    } else {
                        setText("" + list[i].specValue)
                        setTailIcon(resources.getDrawable(R.mipmap.chakangengduo))
                        setShowMore(true)
                    }
                }
                // Click handling follows the display rule: if the chosen value is empty, nothing
                // happens. Otherwise the detail screen opens with fromFeedBack 0.
                onDebouncedClick {
                    if (list[i].isFeedback == "1" && list[i].adoptStatus == "1") {
                        if (list[i].feedbackValue.isNullOrEmpty()) {
                            return@onDebouncedClick
                        }
                    } else {
                        if (list[i].specValue.isNullOrEmpty()) {
                            return@onDebouncedClick
                        }
                    }
                    // The spec name is passed only when the row is marked "update"; otherwise an
                    // empty name is passed.
                    if (list[0].customType == "update") {
                        startParmaDetail(
                            list[i].modelName,
                            list[i].id,
                            type = 1,
                            fromFeedBack = 0,
                            fromRecord = fromRecord,
                            specCode = list[i].specCode,
                            specName = list[0].specName
                        )
                    } else {
                        startParmaDetail(
                            list[i].modelName,
                            list[i].id,
                            type = 1,
                            fromFeedBack = 0,
                            fromRecord = fromRecord,
                            specCode = list[i].specCode,
                            specName = ""
                        )
                    }
                }
            }
            // A second line in the same cell for feedback, sized by the same width rule.
            val params1 = view1.findViewById<TwoLineEllipsizeIconTextView2>(R.id.tv_title_row_red).layoutParams
            val calculateWidth1 = screenWidth / list.drop(1).size
            val newWidth1 = if (calculateWidth1 < minWidth) minWidth else calculateWidth1
            view1.findViewById<TwoLineEllipsizeIconTextView2>(R.id.tv_title_row_red).apply {
                layoutParams.width = newWidth1
                setLayoutParams(params1)
                if (list[i].feedbackValue.isNullOrEmpty()) {
                    setText("-")
                    setShowMore(false)
                } else {
                    setText("厂家反馈:" + list[i].feedbackValue)
                    setTailIcon(resources.getDrawable(R.mipmap.chakangengduo))
                    setShowMore(true)
                }
                onDebouncedClick {
                    if (list[i].feedbackValue.isNullOrEmpty()) {
                        return@onDebouncedClick
                    }
                    // Asks the server to clear this cell's red dot before navigating. The request
                    // result is ignored.
                    removeRedDot(list[i].id)
                    if (list[0].customType == "update") {
                        startParmaDetail(
                            list[i].modelName,
                            list[i].id,
                            type = 1,
                            fromFeedBack = 1,
                            fromRecord = fromRecord,
                            specCode = list[i].specCode,
                            specName = list[0].specName
                        )
                    } else {
                        startParmaDetail(
                            list[i].modelName,
                            list[i].id,
                            type = 1,
                            fromFeedBack = 1,
                            fromRecord = fromRecord,
                            specCode = list[i].specCode,
                            specName = ""
                        )
                    }
                }
            }
            // The red feedback block is visible only when feedback exists but is not adopted
            // (adoptStatus "0"). Adopted feedback is shown in the main line instead.
            if (list[i]?.isFeedback == "1" && list[i]?.adoptStatus == "0") {
                view1.findViewById<ConstraintLayout>(R.id.cl_red).apply {
                    visibility = View.VISIBLE
                }
            } else {
                view1.findViewById<ConstraintLayout>(R.id.cl_red).apply {
                    visibility = View.GONE
                }
            }

            holder.rightContainer.addView(view1)
        }

        // The delete button is appended after all value cells, as the last child of the container.
        val view1 = View.inflate(holder.rightContainer.context, R.layout.view_table_button, null)
        view1.findViewById<View>(R.id.tv_title_row).onDebouncedClick {
            val dialog = DeleteParametersDialog()
                .setOnBtnClickListener {
                    Log.i(">>>>>","onBindView: $it")
                    // The dialog returns a boolean. true marks every cell in the row
                    // "delete_only", and false marks them "delete".
                    if (it) {
                        list.forEach {
                            it.customType = "delete_only"
                        }
                    } else {
                        list.forEach {
                            it.customType = "delete"
                        }
                    }
                    // Records the marked row in delData1, then removes the first row equal to it
                    // from tableData1's cells and reposts so the table rebinds.
                    delData1.add(list)
                    tableData1.value?.cells?.remove(list)
                    tableData1.postValue(tableData1.value)
                    isEdit = true
                }
            dialog.show((holder.ll_bg.context as FragmentActivity).supportFragmentManager, "TAG")
        }
        holder.rightContainer.addView(view1)

        // The scroll view is registered on every bind; onViewRecycled removes it again.
        syncManager.register(holder.rightScroll)
    }

    override fun onViewRecycled(holder: RowViewHolder) {
        super.onViewRecycled(holder)
        // Pairs with the register call in onBindViewHolder, so a recycled holder's scroll view is
        // dropped from syncManager.
        syncManager.unregister(holder.rightScroll)
    }

    override fun getItemCount(): Int = data.size


    /**
     * 去除指标项的红点
     */
    private fun removeRedDot(biddingParameId: String?) {
        // Builds the request from the cell id and the "SPEC" type, the same type used when
        // building the rename request.
        val dto = TableIdParam5(biddingParameId.toString(), "SPEC")
        // All three response handlers are empty, so success, failure and token failure leave the
        // UI unchanged.
        BiddingRequestApi.removeComparisonRedDot(
            dto,
            object : BaseRequestApi.ResponseMoldel<String> {
                override fun onSuccess(data: String) {

                }

                override fun onFailure(code: Int, errorMsg: String?) {

                }

                override fun onTokenFail() {

                }

            })
    }
}
