/*
 * Backs a list of editable contact rows, each with a name field, a phone field and a delete icon,
 * over the LinkUser list passed in, which is changed in place. Typing writes straight into the
 * bound LinkUser through per-row TextWatchers, so reading items afterwards yields the edited
 * values. Deleting removes the entry from items and notifies the RecyclerView.
 */
package com.galtatec.bidding.biddingrecord.setState

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import com.galtatec.bidding.R
import com.galtatec.bidding.network.vo.LinkUser

class UserAddAdapter(
    var activity: Activity,
    var items: MutableList<LinkUser>
) : RecyclerView.Adapter<UserAddAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_add_bidding, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bindData(item)

        // 删除
        holder.iv_del.setOnClickListener {
            // This is the index captured when the row was last bound; removeItem rebinds the later
            // rows so this captured index stays current.
            val pos = position
            if (pos != RecyclerView.NO_POSITION) {
                removeItem(pos)
            }
        }
    }

    // 删除
    fun removeItem(position: Int) {
        // Out-of-range indexes are ignored, so a repeated delete tap on an index that is already
        // gone does nothing.
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds every row after the removed one so their delete listeners pick up new
            // indexes; for example, removing index 1 of 5 leaves 4 items and rebinds positions 1
            // to 3.
            notifyItemRangeChanged(position, items.size - position)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val et_name: EditText = itemView.findViewById(R.id.et_name)
         val et_phone: EditText = itemView.findViewById(R.id.et_phone)
         val iv_del: ImageView = itemView.findViewById(R.id.iv_del)
         private var nameWatcher: TextWatcher? = null
         private var phoneWatcher: TextWatcher? = null

        // 输入赋值
        fun bindData(item: LinkUser) {
            // Old watchers are removed before setText; otherwise setting the new item's text would
            // fire the previous watcher and write that text into the previously bound LinkUser.
            nameWatcher?.let { et_name.removeTextChangedListener(it) }
            phoneWatcher?.let { et_phone.removeTextChangedListener(it) }
            et_name.setText(item.userName)
            et_phone.setText(item.phone)
            nameWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Writes are skipped while the holder has no adapter position, such as during
                    // removal.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        item.userName = s.toString()
                    }
                }
            }.also { et_name.addTextChangedListener(it) }

            phoneWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        item.phone = s.toString()
                    }
                }
            }.also { et_phone.addTextChangedListener(it) }
        }
    }
}
