/*
 * Binds rows of BrandRateForm into a table with a fixed left cell and horizontally scrolling value
 * cells. Each row's first item fills the left cell, and every later item becomes a freshly
 * inflated cell in rightContainer. Cell width is the screen width left after a fixed reserve,
 * split evenly among the value columns but never below a minimum. Each bound row's rightScroll is
 * registered with the shared SyncManager and unregistered when recycled, so rows scroll
 * horizontally together.
 */
package com.galtatec.bidding.biddingjslz.table.row

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.galtatec.bidding.R
import com.galtatec.bidding.network.vo.BrandRateForm
import com.galtatec.bidding.view.ScreenUtils
import com.galtatec.bidding.view.TwoLineEllipsizeIconTextView

class Row4Adapter(
    private val data: List<List<BrandRateForm>>,
    private val syncManager: SyncManager
) : RecyclerView.Adapter<Row4Adapter.RowViewHolder>() {



        inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ll_bg: View = view.findViewById(R.id.ll_bg)
            val leftCell: TwoLineEllipsizeIconTextView = view.findViewById(R.id.tv_name_canshu)
            val rightContainer: LinearLayout = view.findViewById(R.id.rightContainer)
            val rightScroll: SyncHorizontalScrollView = view.findViewById(R.id.rightScroll)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_row4, parent, false)
            return RowViewHolder(v)
        }

        override fun onBindViewHolder(holder: RowViewHolder, position: Int) {

            // The space available to value cells is the screen width minus 166dp.
            val width = ScreenUtils.getScreenWidth(holder.ll_bg.context)-ScreenUtils.dp2px(holder.ll_bg.context,150f+16f)
            // The minimum cell width is 200dp.
            val w = ScreenUtils.dp2px(holder.ll_bg.context,180f+20f)
            // Odd positions get a translucent blue tint and even ones a translucent white, giving
            // alternating stripes.
            if (position%2==1){
                holder.ll_bg.setBackgroundColor(Color.parseColor("#224285F5"))
            }else{
                holder.ll_bg.setBackgroundColor(Color.parseColor("#22FFFFFF"))
            }
            val rowData = data[position]

            val ll_bg = holder.ll_bg
            // Only rows with exactly two entries, one label and one value, stretch the background
            // to the full width.
            if (rowData.size ==2){
                val layoutParams = ll_bg.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                ll_bg.layoutParams = layoutParams
            }
            // 设置左列内容（第一个元素）
            val left = holder.leftCell
            // getOrNull lets an empty row show a blank label. The loop below then adds no cells.
            val leftItem = rowData.getOrNull(0)
            left.text = leftItem?.specValue ?: ""

            // 清空右侧容器
            holder.rightContainer.removeAllViews()

            // 为每个剩余列创建单元格（复用已有 item 布局）
            for (i in 1 until rowData.size) {
                // 为每列创建一个小的容器（每个 cell 使用相同的布局结构）
                val cellContainer = View.inflate(holder.rightContainer.context,R.layout.view_table_white130,null)

                val itemView = cellContainer
                itemView.findViewById<View>(R.id.cl_red).visibility = View.GONE
                val tv = itemView.findViewById<TextView>(R.id.tv_title_row)

                // 列宽按剩余列数平分，不小于最小宽度
                val layoutParams: ViewGroup.LayoutParams = tv.layoutParams
                // Inside the loop the row has at least two entries, so the divisor is at least 1.
                // For example, on a 1080 px screen at density 3, width is 582 and w is 600. Two
                // columns give 291, which is below the minimum, so each cell becomes 600 px and
                // the row scrolls.
                val mWidth = width / rowData.drop(1).size
                if (mWidth < w) {
                    layoutParams.width = w
                } else {
                    layoutParams.width = mWidth
                }
                tv.layoutParams = layoutParams
                // A null or empty specValue is shown as "-".
                tv?.text = if(rowData[i].specValue.isNullOrEmpty()) "-" else  rowData[i].specValue!!

                holder.rightContainer.addView(itemView)
            }

            // 把每行的 rightScroll 注册给 syncManager，使拖动同步
            syncManager.register(holder.rightScroll)
        }

        /**
         * Unregistering on recycle stops a detached row from being scrolled by the manager until
         * it is bound again.
         */
        override fun onViewRecycled(holder: RowViewHolder) {
            super.onViewRecycled(holder)
            syncManager.unregister(holder.rightScroll)
        }

        /**
         * One table row per inner list.
         */
        override fun getItemCount(): Int = data.size
    }
