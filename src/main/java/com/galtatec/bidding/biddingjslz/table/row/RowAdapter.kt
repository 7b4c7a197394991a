/*
 * Renders a table from rows of strings. Element 0 of each row fills the left column, and every
 * later element becomes its own cell in the row's horizontally scrollable right container. Tapping
 * the left cell opens a rename dialog. Each bind registers the row's scroll view with the shared
 * SyncManager and recycling unregisters it, so bound rows scroll horizontally in step.
 */
package com.galtatec.bidding.biddingjslz.table.row

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.galtatec.bidding.R
import com.galtatec.bidding.view.TwoLineEllipsizeIconTextView
import com.galtatec.common.listener.OnClickCallBackListener
import com.galtatec.common.view.CommonAlertDialog
import com.torsarex.app.component.extensionFun.onDebouncedClick

// RowAdapter: 左列 + 右侧列（每行右侧内容放在横向可滚动的容器中）
class RowAdapter(
    private val data: List<List<String>>,
    private val syncManager: SyncManager
) : RecyclerView.Adapter<RowAdapter.RowViewHolder>() {

    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The left cell carries the edit icon and acts as the tap target for renaming the
         * parameter.
         */
        val leftCell: TwoLineEllipsizeIconTextView = view.findViewById(R.id.tv_name_canshu)
        val rightContainer: LinearLayout = view.findViewById(R.id.rightContainer) // 包含右侧的 cell views
        val rightScroll: SyncHorizontalScrollView = view.findViewById(R.id.rightScroll)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_row, parent, false)
        return RowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = data[position]
        // 设置左列文本（第一列）
        holder.leftCell.setTailIcon(holder.leftCell.resources.getDrawable(R.mipmap.iv_edit_blue))
        // getOrNull keeps an empty row from throwing: it shows an empty title and, since the loop
        // below starts at 1, no right cells.
        holder.leftCell.setText(row.getOrNull(0) ?: "")
        holder.leftCell.onDebouncedClick {
            // 修改参数名称
            CommonAlertDialog.showDialogScrEdit(
                holder.leftCell.context
                , true, "修改参数名称"
                , "请修改参数名称", "", "成像技术", "取消", "确定"
                , true, false,
                object : OnClickCallBackListener {
                    override fun OnClickButton(
                        which: Int,
                        txt: String?,
                        code: Int,
                        image: String?,
                        isIconRight: Boolean,
                        obj: Any?
                    ) {
                    }

                }
            )
        }
        // 右侧：清空并添加各列的单元格
        holder.rightContainer.removeAllViews()
        // For example, ["A", "B", "C"] yields two right cells, "B" and "C", and only "B" gets its
        // red group shown.
        for (i in 1 until row.size) {
            val view = View.inflate(holder.rightContainer.context, R.layout.view_table_white130, null)
            val tvTitleRow: TextView = view.findViewById(R.id.tv_title_row)
            // The same string goes to both the normal and the red text view; only cl_red's
            // visibility differs between cells.
            tvTitleRow.setText(row[i])
            val tvTitleRowRed: TextView = view.findViewById(R.id.tv_title_row_red)
            tvTitleRowRed.setText(row[i])
            val clRed: ConstraintLayout = view.findViewById(R.id.cl_red)
            if (i == 1) {// 仅第一个单元格显示红色样式
                clRed.visibility = View.VISIBLE
            } else{
                clRed.visibility = View.GONE
            }
            // Cells are added in column order, so the container's child index i-1 matches row
            // index i.
            holder.rightContainer.addView(view)
        }

        // 注册该行的 rightScroll 到同步管理器：这样其滚动时会带动其他注册的行
        syncManager.register(holder.rightScroll)
    }

    override fun onViewRecycled(holder: RowViewHolder) {
        super.onViewRecycled(holder)
        // 取消注册
        syncManager.unregister(holder.rightScroll)
    }

    override fun getItemCount(): Int = data.size
}
