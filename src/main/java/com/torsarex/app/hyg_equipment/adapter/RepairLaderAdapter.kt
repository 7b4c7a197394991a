/*
 * Shows one row of name and phone edit fields for each LaderModule in the inherited list, and
 * writes what the user types back into those modules. Each bind first binds null to detach the
 * holder's earlier watchers, then sets the field text, then attaches watchers for the current
 * item. Because of this order, setText never writes into the module the row showed before. Losing
 * focus also copies the field text into the item. addItem appends to the end and notifies only
 * that slot.
 */
package com.torsarex.app.hyg_equipment.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter
import com.torsarex.app.hyg_equipment.R
import com.torsarex.app.hyg_equipment.module.LaderModule

class RepairLaderAdapter(mContext: Context) : BaseAdapter<LaderModule, RepairLaderAdapter.ReportRecordItemViewHolder>(mContext) {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RepairLaderAdapter.ReportRecordItemViewHolder {
        return ReportRecordItemViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_lader_name_phone, viewGroup, false))
    }

    fun addItem(newItem: LaderModule) {
        list.add(newItem)
        // After the add, the new item's index is size minus one. For example, a list of 3 grows to
        // 4 and slot 3 is announced.
        notifyItemInserted(list.size - 1)
    }

    inner class ReportRecordItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val et_name: EditText
        val et_phone: EditText
        /**
         * The watcher instance added last is kept so it can be removed on rebind. Otherwise a
         * recycled holder would keep writing into a module it no longer shows.
         */
        private var textWatcher: TextWatcher? = null
        private var phoneTextWatcher: TextWatcher? = null

        init {
            et_name = itemView.findViewById(R.id.et_name)
            et_phone = itemView.findViewById(R.id.et_phone)
        }


        /**
         * Removes the name watcher from the last bind and adds one that copies every change into
         * laderModule's name. When laderModule is null, the new watcher ignores changes.
         */
        fun bindNameTextWatcher(laderModule: LaderModule?) = laderModule.let {
            et_name.removeTextChangedListener(textWatcher)
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    laderModule?.apply {
                        name = s.toString()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            }
            et_name.addTextChangedListener(textWatcher)
        }

        fun bindPhoneTextWatcher(laderModule: LaderModule?) = laderModule.let {
            et_phone.removeTextChangedListener(phoneTextWatcher)
            phoneTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    laderModule?.apply {
                        phone = s.toString()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            }
            et_phone.addTextChangedListener(phoneTextWatcher)
        }


    }

    override fun onBindViewHolder(holder: ReportRecordItemViewHolder, position: Int) {
        // Binding null first means the setText below fires only a watcher that does nothing, so
        // the previously shown module's name stays as it was.
        holder.bindNameTextWatcher(null)
        holder.et_name.setText(list[position]?.name)
        // When the field loses focus, its text is stored as the name of the item at this bind's
        // position.
        holder.et_name.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                list[position]?.name = (v as EditText).text.toString()
            }
        }


        holder.bindPhoneTextWatcher(null)
        holder.et_phone.setText(list[position]?.phone)
        holder.et_phone.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                list[position]?.phone = (v as EditText).text.toString()
            }
        }

        // These watchers are attached only after both setText calls, so only later typing updates
        // this row's module.
        holder.bindNameTextWatcher(list[position])
        holder.bindPhoneTextWatcher(list[position])
    }
}
