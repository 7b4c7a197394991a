package com.galtatec.bidding.biddingrecord.result

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.galtatec.bidding.network.vo.MainProjectBrand

/**
 * 中标结果: one block per tender product (its category and brand count), each brand of it a tick
 * box; ticking marks the brand as a winner (ProjectBrand.sel), which 确定 sends. The blocks never
 * fold, so onScroll (the offset a folding block would ask the page to scroll by) is not called.
 */
class TenderProductSelAdapter(
    private val items: MutableList<MainProjectBrand>,
    private val onScroll: (Int) -> Unit
) : RecyclerView.Adapter<TenderProductSelAdapter.ViewHolder>() {

    class ViewHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LinearLayout(parent.context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(root)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.root.context
        holder.root.removeAllViews()
        val title = TextView(context)
        title.text = Html.fromHtml(
            "招标产品${position + 1}: ${item.categoryName}(<font color='#F11F1F'>${item.projectBrandList.size}</font>个品牌)"
        )
        holder.root.addView(title)
        item.projectBrandList.forEach { brand ->
            val box = CheckBox(context)
            box.text = brand.brandEnterpriseName
            box.isChecked = brand.sel
            box.setOnCheckedChangeListener { _, checked -> brand.sel = checked }
            holder.root.addView(box)
        }
    }
}
