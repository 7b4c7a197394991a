/*
 * Shows a list of Cell items as table rows: a left title column and a right horizontal scroll
 * area. Each bind clears the right area and fills it with a freshly inflated cell view holding the
 * value, feedback, date, score and edit texts. The bind also sets the background colour and wires
 * clicks that open the detail or edit screens. Each row's scroll view is registered with
 * syncManager on bind and unregistered when the holder is recycled, so registrations follow the
 * holder lifecycle.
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
import com.galtatec.bidding.view.RedDotView
import com.galtatec.bidding.view.TwoLineEllipsizeIconTextView
import com.galtatec.bidding.view.TwoLineEllipsizeIconTextView2
import com.torsarex.app.component.extensionFun.onDebouncedClick

/**
 * type and projectld are not used for display; they are only passed on to the navigation calls
 * started from the click handlers.
 */
class Row5Adapter(
    private var data: List<Cell>,
    private val syncManager: SyncManager,
    var type: Int,
    var projectld: String?
) :
    RecyclerView.Adapter<Row5Adapter.RowViewHolder>() {

    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val red_view: RedDotView = view.findViewById(R.id.red_view)
        val leftCell: TwoLineEllipsizeIconTextView = view.findViewById(R.id.tv_title_column1)
        val rightContainer: LinearLayout = view.findViewById(R.id.rightContainer)
        /**
         * This scroll view is what gets registered with and unregistered from syncManager.
         */
        val rightScroll: SyncHorizontalScrollView = view.findViewById(R.id.rightScroll)
        val ll_bg: View = view.findViewById(R.id.ll_bg)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_row5, parent, false)
        return RowViewHolder(view)
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each row's right area is rebuilt from
     * scratch.
     */
    fun setData(data: List<Cell>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // Holders are reused, so without this each rebind would stack another cell view next to
        // the old ones.
        holder.rightContainer.removeAllViews()
        val cell = data[position]
        holder.leftCell.setText(cell.specName ?: "")

        holder.red_view.visibility = View.GONE
        // Rows alternate tints by index parity, for example position 3 gets "#224285F5" and
        // position 4 gets "#22FFFFFF".
        if (position % 2 == 1) {
            holder.ll_bg.setBackgroundColor(Color.parseColor("#224285F5"))
        } else {
            holder.ll_bg.setBackgroundColor(Color.parseColor("#22FFFFFF"))
        }
        // The cell view is inflated anew on every bind, so icons and visibility never carry over
        // from an earlier cell.
        val cellView =
            View.inflate(holder.rightContainer.context, R.layout.view_table_5_white, null)
        val view2 = cellView.findViewById<View>(R.id.view_2)
        val tv_title_row2 = cellView.findViewById<TwoLineEllipsizeIconTextView2>(R.id.tv_title_row2)
        tv_title_row2.text =
            if (!cell.specValue.isNullOrEmpty()) "${cell.specValue}" else "-"
        // The tail icon appears only when there is a value, which matches the click handler
        // ignoring taps on empty values.
        if (!cell.specValue.isNullOrEmpty()){
            val icTailDrawable = tv_title_row2.resources.getDrawable(R.mipmap.chakangengduo)
            tv_title_row2.setTailIcon(icTailDrawable)
        }
        tv_title_row2.onDebouncedClick {
            if(cell.specValue.isNullOrEmpty()){
                return@onDebouncedClick
            }
            // Apart from the seventh argument, "0" here and "1" in the feedback text's click, the
            // arguments match that call.
            startCompanyParmaDetail(holder.ll_bg.context as FragmentActivity, 
                cell.id, type,
                cell.specName,
                cell.modelId,
                cell.specCode,
                "0",
                cell.redDotCorp,
                cell.feedbackValue,
                cell.feedbackDate,
                cell.fileIds,
                cell.feedbackFileIds,
                cell.specValue,
                cell.publishTime
            )
        }
        // Hides the value column when only feedback exists. For example, empty specValue with
        // feedbackValue "x" hides both tv_title_row2 and view2.
        if (cell.specValue.isNullOrEmpty() && !cell.feedbackValue.isNullOrEmpty()){
            tv_title_row2.visibility = View.GONE
            view2.visibility = View.GONE
        }else{
            tv_title_row2.visibility = View.VISIBLE
            view2.visibility = View.VISIBLE
        }
        val tv_title_row2_red =
            cellView.findViewById<TwoLineEllipsizeIconTextView2>(R.id.tv_title_row2_red)
        // This runs after the check above, so it decides view2's final visibility. With specValue
        // set and isFeedback "0", tv_title_row2 stays visible but view2 ends GONE.
        if (cell.isFeedback == "1"){
            tv_title_row2_red.visibility = View.VISIBLE
            view2.visibility = View.VISIBLE
        }else{
            tv_title_row2_red.visibility = View.GONE
            view2.visibility = View.GONE
        }
        tv_title_row2_red.text =
            "厂家反馈:" + if (!cell.feedbackValue.isNullOrEmpty()) "${cell.feedbackValue}" else "-"
        val icTailDrawable1 = tv_title_row2_red.resources.getDrawable(R.mipmap.chakangengduo)
        tv_title_row2_red.setTailIcon(icTailDrawable1)
        tv_title_row2_red.onDebouncedClick {
            // This writes into the Cell held in data, so the cleared redDotCorp persists into
            // later binds of this row until setData replaces the list.
            if (cell.adoptStatus == "1"){
                cell.redDotCorp = "0"
            }
            startCompanyParmaDetail(holder.ll_bg.context as FragmentActivity, 
                cell.id, type,
                cell.specName,
                cell.modelId,
                cell.specCode,
                "1",
                cell.redDotCorp,
                cell.feedbackValue,
                cell.feedbackDate,
                cell.fileIds,
                cell.feedbackFileIds,
                cell.specValue,
                cell.publishTime
            )
        }
        val view3 = cellView.findViewById<View>(R.id.view_3)
        val tv_title_row3 = cellView.findViewById<TextView>(R.id.tv_title_row3)
        tv_title_row3.text =
            if (!cell.publishTime.isNullOrEmpty()) "${cell.publishTime}" else "-"
        // This works the same way as the value column above, but is keyed on feedbackDate.
        if (cell.specValue.isNullOrEmpty() && !cell.feedbackDate.isNullOrEmpty()){
            tv_title_row3.visibility = View.GONE
            view3.visibility = View.GONE
        }else{
            tv_title_row3.visibility = View.VISIBLE
            view3.visibility = View.VISIBLE
        }
        val tv_title_row3_red = cellView.findViewById<TextView>(R.id.tv_title_row3_red)
        // As with view2, this check runs last and so sets view3's final visibility.
        if (cell.isFeedback == "1"){
            tv_title_row3_red.visibility = View.VISIBLE
            view3.visibility = View.VISIBLE
        }else{
            tv_title_row3_red.visibility = View.GONE
            view3.visibility = View.GONE
        }
        tv_title_row3_red.text =
            "厂家反馈:\n" + if (!cell.feedbackDate.isNullOrEmpty()) "${cell.feedbackDate}" else "-"
        val tv_title_row4 = cellView.findViewById<TextView>(R.id.tv_title_row4)
        tv_title_row4.text = if (!cell.score.isNullOrEmpty()) "${cell.score}" else "-"


        val tv_edit = cellView.findViewById<TextView>(R.id.tv_edit)
        // Editing is offered only while adoptStatus is not "1".
        if (cell.adoptStatus == "1"){
            tv_edit.visibility = View.GONE
        }else{
            tv_edit.visibility = View.VISIBLE
        }
        tv_edit.onDebouncedClick {
            // position is captured at bind time and passed first. If the list changes without a
            // rebind, it can differ from the row's current index.
            startEditParamComp(holder.ll_bg.context as FragmentActivity, 
                position,cell.id, type,
                cell.specName,
                cell.modelId,
                cell.specCode,
                cell.isFeedback,
                cell.redDotCorp,
                cell.feedbackValue,
                cell.feedbackDate,
                cell.fileIds,
                cell.feedbackFileIds,
                cell.specValue,
                cell.publishTime,
                projectld,
                cell.originalName
            )
        }
        holder.rightContainer.addView(cellView)
        // Registration happens on every bind and is undone in onViewRecycled.
        syncManager.register(holder.rightScroll)
    }

    override fun onViewRecycled(holder: RowViewHolder) {
        super.onViewRecycled(holder)
        // This undoes the registration made in onBindViewHolder before the holder can be bound to
        // another row.
        syncManager.unregister(holder.rightScroll)
    }

    override fun getItemCount(): Int = data.size
}
