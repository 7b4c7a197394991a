/*
 * Lists contact people with their name, phone number and WeChat id. Each row lets the user call
 * the number or copy the WeChat id. Calling first goes through a phone-permission request, and
 * copying writes to the system clipboard. The same Activity is passed to the permission helper,
 * the call dialog and the toast.
 */
package com.galtatec.bidding.biddingrecord.detail

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.galtatec.bidding.R
import com.galtatec.bidding.network.vo.LinkUser
import com.torsarex.app.commonlib.utils.ShowDialogUtils
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.utils.xpermission.PermissionsSuccessListener
import com.torsarex.app.frameworklib.utils.xpermission.XxPermissionsUtils

class LinkUserAdapter(var activity: Activity, var items: MutableList<LinkUser>) : RecyclerView.Adapter<LinkUserAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_link_user_bidding , parent , false
            )
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean=items[position]
        holder.tv_name.text=bean.userName
        holder.tv_phone.text=bean.phone
        // TextUtils.isEmpty is true for both null and "". Either case shows "-" and hides the copy
        // button, so an empty id can never be copied.
        if (TextUtils.isEmpty(bean.wechat)){
            holder.tv_weixin.text = "-"
            holder.tv_copy.visibility = android.view.View.GONE
        }else{
            holder.tv_weixin.text = bean.wechat
            // Visibility is set in both branches because a recycled holder keeps whatever the
            // previous row left.
            holder.tv_copy.visibility = android.view.View.VISIBLE
        }
        holder.tv_call.onDebouncedClick {
            XxPermissionsUtils.phonePermissions(activity , PermissionsSuccessListener {
                // The call only starts when the permission callback reports 1. Any other value
                // leaves the tap with no effect.
                when(it){
                    1->{
                        ShowDialogUtils.callNumber(activity , bean.phone)
                    }
                }
            })
        }
        holder.tv_copy.onDebouncedClick {
            // The WeChat id goes onto the clipboard as plain text with a fixed label, replacing
            // whatever the clipboard held before.
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", bean.wechat)
            clipboard.setPrimaryClip(clip)
            // A short toast confirms that the copy succeeded.
            Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_name: TextView = itemView.findViewById(R.id.tv_name)
        val tv_phone: TextView = itemView.findViewById(R.id.tv_phone)
        val tv_weixin: TextView = itemView.findViewById(R.id.tv_weixin)
        val tv_call: TextView = itemView.findViewById(R.id.tv_call)
        val tv_copy: TextView = itemView.findViewById(R.id.tv_copy)
    }
}
