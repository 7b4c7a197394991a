/*
 * Binds a list of Cell records into table rows, each with a left title from specName and a
 * horizontally scrollable right part holding one inflated cell. The cell shows the spec value, an
 * optional red feedback line and an edit action, and taps on these open detail or edit screens
 * with the Cell's fields plus type and projectld. Each bind registers the row's
 * SyncHorizontalScrollView with the shared SyncManager and each recycle unregisters it, so rows
 * that are in use scroll together.
 */
package com.galtatec.bidding.biddingjslz.table.row

import android.graphics.Color
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.galtatec.bidding.R
import com.galtatec.bidding.network.vo.Cell
import com.galtatec.bidding.startCompanyParmaDetail
import com.galtatec.bidding.startEditParamComp
import com.galtatec.bidding.view.TwoLineEllipsizeIconTextView
import com.galtatec.bidding.view.TwoLineEllipsizeIconTextView2
import com.torsarex.app.component.extensionFun.onDebouncedClick

class Row7Adapter(
    private var data: List<Cell>,
    private val syncManager: SyncManager,
    var type:Int,
    var projectld:String?
) : RecyclerView.Adapter<Row7Adapter.RowViewHolder>() {

    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val leftCell: TwoLineEllipsizeIconTextView = view.findViewById(R.id.tv_title_column1)
        val rightContainer: LinearLayout = view.findViewById(R.id.rightContainer)
        val rightScroll: SyncHorizontalScrollView = view.findViewById(R.id.rightScroll)
        val ll_bg: View = view.findViewById(R.id.ll_bg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_row7, parent, false)
        return RowViewHolder(view)
    }
    /**
     * Replaces the whole list and refreshes every row, so all visible rows bind again.
     */
    fun setData(data: List<Cell>) {

        this.data = data
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // Holders are reused, so the cell from the previous bind is removed before a fresh one is
        // added below.
        holder.rightContainer.removeAllViews()

        val bean = data[position]
        holder.leftCell.setText(bean.specName ?: "")
        // Alternate row shading: odd positions such as 1 and 3 get the blue tint, even positions
        // such as 0 and 2 get the white one.
        if (position % 2 == 1) {
            holder.ll_bg.setBackgroundColor(Color.parseColor("#224285F5"))
        } else {
            holder.ll_bg.setBackgroundColor(Color.parseColor("#22FFFFFF"))
        }
        val view =
            View.inflate(holder.rightContainer.context, R.layout.view_table_7_white, null)
        // 中间分隔线
        val view2: View = view.findViewById(R.id.view_2)
        val tvTitleRow2: TwoLineEllipsizeIconTextView2 = view.findViewById(R.id.tv_title_row2)
        // An empty or null specValue shows "-", gets no tail icon, and makes the tap below return
        // early, so only real values open the detail screen.
        tvTitleRow2.setText(if(bean.specValue.isNullOrEmpty()) "-" else bean.specValue)
        if(!bean.specValue.isNullOrEmpty()) {
            tvTitleRow2.setTailIcon(tvTitleRow2.resources.getDrawable(R.mipmap.chakangengduo))
        }
        tvTitleRow2.onDebouncedClick {
            if (bean.specValue.isNullOrEmpty()){
                return@onDebouncedClick
            }
            // The "0" argument marks the tap as coming from the spec value line, and the red
            // feedback line passes "1". The context cast requires the rows to live in a
            // FragmentActivity.
            startCompanyParmaDetail(
                holder.ll_bg.context as FragmentActivity,
                bean.id,
                type,
                bean.specName,
                bean.modelId,
                bean.specCode,
                "0",
                bean.redDotCorp,
                bean.feedbackValue,
                bean.feedbackDate,
                bean.fileIds,
                bean.feedbackFileIds,
                bean.specValue,
                bean.publishTime,
            )
        }

        // Hides the value line when there is no value but feedback exists; for example, a null
        // specValue with feedbackValue "X" gives GONE.
        if (bean.specValue.isNullOrEmpty() && !bean.feedbackValue.isNullOrEmpty()) {
            tvTitleRow2.visibility = View.GONE
            view2.visibility = View.GONE
        } else {
            tvTitleRow2.visibility = View.VISIBLE
            view2.visibility = View.VISIBLE
        }

        val tvTitleRow2Red: TwoLineEllipsizeIconTextView2 =
            view.findViewById(R.id.tv_title_row2_red)
        // This runs after the check above, so the divider view2 ends up visible exactly when
        // isFeedback is "1", whatever the value check set.
        if (bean.isFeedback == "1") {
            tvTitleRow2Red.visibility = View.VISIBLE
            view2.visibility = View.VISIBLE
        } else {
            tvTitleRow2Red.visibility = View.GONE
            view2.visibility = View.GONE
        }
        // The text is set even while the line is hidden, and a null feedbackValue shows as "-".
        tvTitleRow2Red.setText("厂家反馈:${bean.feedbackValue ?: "-"}")
        tvTitleRow2Red.setTailIcon(tvTitleRow2Red.resources.getDrawable(R.mipmap.chakangengduo))

        tvTitleRow2Red.onDebouncedClick {
            startCompanyParmaDetail(
                holder.ll_bg.context as FragmentActivity,
                bean.id,
                type,
                bean.specName,
                bean.modelId,
                bean.specCode,
                "1",
                bean.redDotCorp,
                bean.feedbackValue,
                bean.feedbackDate,
                bean.fileIds,
                bean.feedbackFileIds,
                bean.specValue,
                bean.publishTime,

                )
        }
        val tvEdit: TextView = view.findViewById(R.id.tv_edit)
        // The edit action is hidden only when adoptStatus is exactly "1"; null or any other value
        // keeps it visible.
        if (bean.adoptStatus == "1") {
            tvEdit.visibility = View.GONE

        } else {
            tvEdit.visibility = View.VISIBLE
        }

        tvEdit.onDebouncedClick {
            // Passes the bind-time position along with projectld and originalName, which the
            // detail launches above do not receive.
            startEditParamComp(
                holder.ll_bg.context as FragmentActivity,
                position,
                bean.id,
                type,
                bean.specName,
                bean.modelId,
                bean.specCode,
                bean.isFeedback,
                bean.redDotCorp,
                bean.feedbackValue,
                bean.feedbackDate,
                bean.fileIds,
                bean.feedbackFileIds,
                bean.specValue,
                bean.publishTime,
                projectld,
                bean.originalName
            )
        }

        holder.rightContainer.addView(view)

        syncManager.register(holder.rightScroll)
    }

    override fun onViewRecycled(holder: RowViewHolder) {
        super.onViewRecycled(holder)
        // Unregisters the scroll view of a recycled row so the SyncManager stops driving a view
        // that is no longer shown.
        syncManager.unregister(holder.rightScroll)
    }

    override fun getItemCount(): Int = data.size
}
