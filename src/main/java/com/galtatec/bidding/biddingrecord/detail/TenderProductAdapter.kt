/*
 * Binds one row per tender product category, showing a title with the category's brand count and a
 * nested TenderCompanyAdapter listing that category's brands. The row takes its brands from
 * projectBrandList, and setViewData rebuilds the nested adapter's list from it. When a category
 * has more than count brands, only the first count are shown until the toggle is tapped. Deleting
 * a brand in the nested list removes it from projectBrandList, refreshes the row, drops the whole
 * row once no brands remain, and then calls onItemClick. Collapsing a long list reports the
 * toggle's vertical screen shift through onClose.
 */
package com.galtatec.bidding.biddingrecord.detail

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.galtatec.bidding.R
import com.galtatec.bidding.network.vo.MainProjectBrand
import com.galtatec.bidding.network.vo.ProjectBrand
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.component.squareview.SquareLinearLayout

class TenderProductAdapter(
    var idEdit: Boolean = true,
    var  items: MutableList<MainProjectBrand>,
    private val onItemClick: (index:Int,items:List<ProjectBrand>) -> Unit,
    val onClose:(scroll:Int)->Unit
): RecyclerView.Adapter<TenderProductAdapter.ViewHolder>() {

    /**
     * Collapsed display limit; for example, with 7 brands and count 5, the first 5 are shown and
     * the toggle text reports 7.
     */
    var count:Int = 5

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tender_product, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position];
        val list = item.projectBrandList
        holder.tv_title.text = Html.fromHtml("招标产品" +
                "${position +1}: ${item.categoryName}(<font color='#F11F1F'>${list.size}</font>个品牌)")
        // The divider view is hidden only on the last row.
        if (position +1 == items.size){
            holder.view.visibility = View.GONE
        }else {
            holder.view.visibility = View.VISIBLE
        }
        // A new nested adapter is created on every bind, so no open state carries over from an
        // earlier binding of this holder.
        holder.recyclerview.adapter = TenderCompanyAdapter(
            idEdit,
            mutableListOf()
        ) {index,items->
            list.removeAt(index)
            // The brand has already been removed from the shared category list, so an empty list
            // means the category itself goes away.
            if (list.isEmpty()){
                //当品牌id全部删除后，删除该item
                removeItem(position)
            }
            // Refilling after a deletion lets a collapsed list pull in the next brand that was
            // previously beyond count.
            setViewData(holder, list)
            holder.tv_title.text = Html.fromHtml("招标产品" +
                    "${position + 1}: ${item.categoryName}(<font color='#F11F1F'>${list.size}</font>个品牌)")
            onItemClick(index,items)
        }
        setViewData(holder, list)


        // The toggle's screen y is read before the state flips, so the shift after collapsing can
        // be measured against it.
        holder.ll_open.onDebouncedClick {
            var a: IntArray = IntArray(2)
            holder.ll_open.getLocationOnScreen(a)
            val temp = a[1]
            (holder.recyclerview.adapter as TenderCompanyAdapter).also {
               it.open =  !(holder.recyclerview.adapter as TenderCompanyAdapter).open
            }
            setViewData(holder, list)
            // Only collapsing a list longer than count shrinks the row, so only that case reports
            // a scroll offset.
            if (!(holder.recyclerview.adapter as TenderCompanyAdapter).open && list.size > count){
                // 收起后按钮在屏幕上的位移交给外部滚动补偿
                holder.recyclerview.post {
                    // Measured in a posted task so it runs after the current message has been
                    // handled; onClose gets the new y minus the old one, e.g. 1200 − 1800 = −600.
                    a= IntArray(2)
                    holder.ll_open.getLocationOnScreen(a)
                    val temp2 = a[1]
                    onClose (temp2 - temp)
                }
            }
        }

    }

    fun removeItem(position: Int) {
        // Positions outside items are ignored.
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // 更新后续项的位置
            notifyItemRangeChanged(position, items.size - position)
        }
    }

    /**
     * Clears the nested adapter's list and refills it with either all brands or the first count,
     * depending on size and the open flag, then updates the toggle text and icon.
     */
    fun setViewData(  holder: ViewHolder,list:List<ProjectBrand>){
        (holder.recyclerview.adapter as TenderCompanyAdapter).list.clear()
        if (list.size > count){
            //超出显示数量，显示展开按钮
            holder.ll_open.visibility = View.VISIBLE
            if ((holder.recyclerview.adapter as TenderCompanyAdapter).open){
                (holder.recyclerview.adapter as TenderCompanyAdapter).list.addAll(
                    list)
                holder.tv_open.text = Html.fromHtml("收起")
                holder.iv_image.setImageResource(R.drawable.up_icon_bold)

            }else{
                (holder.recyclerview.adapter as TenderCompanyAdapter).list.addAll(
                    list.take(count))
                holder.tv_open.text = Html.fromHtml("展开查看全部<font color='#F11F1F'>${list.  size}</font>个品牌")
                holder.iv_image.setImageResource(R.drawable.down_icon_bold)
            }
        }else {
            //显示全部
            holder.ll_open.visibility = View.GONE
            (holder.recyclerview.adapter as TenderCompanyAdapter).list.addAll(
                list)
        }
        // Counts the brands actually displayed, so a collapsed list is checked against its
        // truncated size.
        if ((holder.recyclerview.adapter as TenderCompanyAdapter).list.size > 2){
            holder.iv_logo.visibility = View.VISIBLE
        }else{
            holder.iv_logo.visibility = View.GONE
        }
        // A full refresh is used because the nested list was cleared and rebuilt.
        holder.recyclerview.adapter?.notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once so each bind can reuse them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tv_title = itemView.findViewById<TextView>(R.id.tv_title)
        val tv_open = itemView.findViewById<TextView>(R.id.tv_open)
        val recyclerview = itemView.findViewById<RecyclerView>(R.id.recyclerview)
        val ll_open = itemView.findViewById<SquareLinearLayout>(R.id.ll_open)
        val iv_image = itemView.findViewById<ImageView>(R.id.iv_img)
        val iv_logo = itemView.findViewById<ImageView>(R.id.iv_logo)
        val view = itemView.findViewById<View>(R.id.view)
    }

}
