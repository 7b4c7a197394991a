/*
 * Binds a mutable list of ProjectBrand entries into RecyclerView rows that show an index, a logo,
 * the enterprise name and the status name. Each row's status code picks the status text colour and
 * weight, whether the delete icon and next marker appear, and what a tap does. The caller owns the
 * backing list. Both list and getList() return that same instance, so edits through them change
 * what is shown, but the adapter still has to be notified. idEdit is read again at tap time, so
 * changing it affects taps on rows already bound, while visuals change only after a rebind.
 */
package com.galtatec.bidding.biddingrecord.detail

import android.graphics.Color
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galtatec.bidding.R
import com.galtatec.bidding.network.vo.ProjectBrand
import com.galtatec.bidding.view.CircleImageView
import com.galtatec.common.utils.glide.GlideUtils
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.userlib.UserLibManager
import java.lang.ref.WeakReference

class TenderCompanyAdapter(
    var idEdit: Boolean = true,
    private var items: MutableList<ProjectBrand>,
    private val onItemClick: (pos: Int, list: List<ProjectBrand>) -> Unit
) : RecyclerView.Adapter<TenderCompanyAdapter.ViewHolder>() {
    /**
     * Overwritten on every bind, so it weakly points only at the holder bound most recently, not
     * at any particular position.
     */
    private var viewHolderRef: WeakReference<ViewHolder>? = null
    /** The brands shown (the list the product block fills). */
    val list: MutableList<ProjectBrand>
        /**
         * The JVM getter is renamed because its default name, getList, would clash with the
         * getList() function below.
         */
        @JvmName("brandList") get() = items
    var open = false
    fun getList(): List<ProjectBrand> {
        return items
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_tender_company, parent, false)
        val holder = ViewHolder(view)
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        viewHolderRef = WeakReference(holder)
        val bean = items[pos]
        // The shown index is one-based, so position 0 displays 1.
        holder.tv_index.text = "${pos + 1}"
        GlideUtils.loadCircleImage2(
            holder.iv_image.context,
            bean.brandLogoUrl,
            R.mipmap.iv_def_logo_yuan,
            holder.iv_image,
            8
        )
        holder.tv_name.text = bean.brandEnterpriseName
        holder.status_name.text = bean.statusName

        // The listener captures pos and bean from this bind. Statuses 1 and 3, and any code not
        // listed, make the tap do nothing.
        holder.ll_click.onDebouncedClick {
            when (bean.status) {
                0 -> { //未填写（可编辑时点击进入编辑）
                    if (idEdit) {
                        // Passes the adapter's own list together with the position captured at
                        // bind time.
                        onItemClick.invoke(pos, items)
                    }
                }

                2, 4, 5 -> { //点击打开第一个OA流程文件
                    val list = bean.bidFileGroup.otherList
                    // Only the first file in otherList is opened. A null or empty list turns the
                    // tap into a no-op, which matches tv_next being INVISIBLE in the styling
                    // below.
                    if (!list.isNullOrEmpty()) {
                        UserLibManager.getLibListener().openOfficeUrl(
                            holder.itemView.context,
                            "91003",
                            "0", list[0].fileUrl, list[0].name
                        )
                    }
                }
            }
        }

        //右侧按钮显示
        holder.iv_del.visibility = View.GONE
        // Both buttons are reset to GONE first because holders are recycled. A status outside 0–5
        // leaves them GONE, while the branches below use INVISIBLE, which keeps their space in the
        // row.
        holder.tv_next.visibility = View.GONE
        when (bean.status) {
            0 -> {  //未填写
                holder.status_name.setTextColor(Color.parseColor("#333333"))
                // Each branch sets the style explicitly, so a bold style from an earlier binding
                // of this holder does not carry over.
                holder.status_name.setTypeface(holder.status_name.typeface, Typeface.NORMAL)
                // The delete icon shows only when editing is allowed. Otherwise it stays INVISIBLE
                // so the row layout does not shift.
                if (idEdit) {
                    holder.iv_del.visibility = View.VISIBLE
                } else {
                    holder.iv_del.visibility = View.INVISIBLE
                }
            }
            1 -> {  //未选
                holder.status_name.setTextColor(Color.parseColor("#333333"))
                holder.status_name.setTypeface(holder.status_name.typeface, Typeface.NORMAL)
                holder.tv_next.visibility = View.INVISIBLE
            }
            2 -> {  //议标  下一步显示OA流程
                holder.status_name.setTextColor(Color.parseColor("#333333"))
                holder.status_name.setTypeface(holder.status_name.typeface, Typeface.BOLD)
                val list = bean.bidFileGroup.otherList
                // Example: status 2 with a non-empty otherList shows tv_next, and a tap opens its
                // first file. With an empty list, neither happens.
                if (list.isNullOrEmpty()) {
                    holder.tv_next.visibility = View.INVISIBLE
                } else {
                    holder.tv_next.visibility = View.VISIBLE
                }
            }
            3 -> {  // 放弃  不显示下一步
                holder.status_name.setTextColor(Color.parseColor("#F11F1F"))
                holder.status_name.setTypeface(holder.status_name.typeface, Typeface.BOLD)
                holder.tv_next.visibility = View.INVISIBLE
            }
            4 -> {  // 中标 下一步显示OA流程
                holder.status_name.setTextColor(Color.parseColor("#333333"))
                holder.status_name.setTypeface(holder.status_name.typeface, Typeface.NORMAL)
                val list = bean.bidFileGroup.otherList
                if (list.isNullOrEmpty()) {
                    holder.tv_next.visibility = View.INVISIBLE
                } else {
                    holder.tv_next.visibility = View.VISIBLE
                }
            }

            5 -> {  // 中标 下一步显示OA流程
                holder.status_name.setTextColor(Color.parseColor("#34A854"))
                holder.status_name.setTypeface(holder.status_name.typeface, Typeface.NORMAL)
                val list = bean.bidFileGroup.otherList
                if (list.isNullOrEmpty()) {
                    holder.tv_next.visibility = View.INVISIBLE
                } else {
                    holder.tv_next.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Looks up each row view once, when the holder is created, so onBindViewHolder only has to set
     * values.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_index: TextView = itemView.findViewById(R.id.tv_index)
        val tv_name: TextView = itemView.findViewById(R.id.tv_name)
        val status_name: TextView = itemView.findViewById(R.id.status_name)
        val tv_next: TextView = itemView.findViewById(R.id.tv_next)
        val ll_click: LinearLayout = itemView.findViewById(R.id.ll_click)
        val iv_image: CircleImageView = itemView.findViewById(R.id.iv_img)
        val iv_del: ImageView = itemView.findViewById(R.id.iv_del)   // 删除按钮
    }
}
