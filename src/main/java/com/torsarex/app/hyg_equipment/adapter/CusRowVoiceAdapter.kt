/*
 * Recycler adapter that lists AudioModule voice clips, each row showing a CusRowVoice player and a
 * delete icon. New clips are appended by addItem, which passes the whole list back to setList.
 * Rows are removed by removeItem once the user confirms the delete dialog; it notifies the removal
 * and refreshes the rows after it. getLastItem returns the final clip, or a placeholder built from
 * 0 and empty strings when the list is empty.
 */
package com.torsarex.app.hyg_equipment.adapter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galtatec.common.view.CommonAlertDialog
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusRowVoice
import com.torsarex.app.hyg_equipment.R
import com.torsarex.app.hyg_equipment.module.AudioModule

class CusRowVoiceAdapter : BaseAdapter<AudioModule, CusRowVoiceAdapter.MyViewHolder> {
    constructor(context: Context) : super(context) {}

    fun addItem(newItem: AudioModule) {
        list.add(newItem)
        setList(list)
    }

    fun removeItem(index: Int) {
        list.removeAt(index)
        notifyItemRemoved(index)
        // Later rows each move down one index and are rebound, so their delete listeners capture
        // the new position. For example, removing index 1 from four items leaves size 3 and
        // refreshes positions 1 and 2.
        notifyItemRangeChanged(index, list.size - index)
    }

    fun getLastItem(): AudioModule {
        return list.lastOrNull() ?: AudioModule(0, "", "")
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val holder: MyViewHolder
        holder = MyViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_cusrow_voice, viewGroup, false))
        return holder
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val crv_voice: CusRowVoice
        val iv_voice_garbage: ImageView

        init {
            crv_voice = itemView.findViewById(R.id.crv_voice)
            iv_voice_garbage = itemView.findViewById(R.id.iv_voice_garbage)
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        val item = list[i]
        // The cast needs mContext to be an Activity, and the !! needs a non-null item at this
        // position; otherwise this throws.
        holder.crv_voice.setParams(item!!.path, item.url, item.time, mContext as Activity)
        holder.crv_voice.renderVoiceTimeLength(item.time)
        holder.iv_voice_garbage.setOnClickListener {
            CommonAlertDialog.showDialogGeneralTips(mContext, "", "确定要删除语音留言吗？", "center", "取消", "确定", 18, false, DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                removeItem(i)
            })
        }
    }
}
