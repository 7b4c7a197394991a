/*
 * Binds debug items into grid cells. On each bind the cell's height is set to the item's height, a
 * click handler is installed, the label is set and the image is loaded with Glide. On click, "H5"
 * items open BASE_SERVER_H5 plus their path, in WebViewOAActivity when the path contains "jtoa"
 * and in WebViewX5Activity otherwise. "WEB" items open their URL as is in WebViewX5Activity, and
 * any other item starts its class if it is not null, else does nothing.
 */
package com.torsarex.app.debug

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.torsarex.app.frameworklib.config.BaseRequestConst
import com.torsarex.app.ui.activity.WebViewOAActivity
import com.torsarex.app.ui.activity.WebViewX5Activity
import com.wltx.app.zgylsb.R

class WaterfallAdapter(var mContext:Activity,private val items: MutableList<WaterfallItem>) :
        RecyclerView.Adapter<WaterfallAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val params = holder.itemView.layoutParams
        // The height is in pixels and must be set on every bind, because recycled views keep the
        // previous item's layout params.
        params.height = item.height
        holder.itemView.layoutParams = params
        // The listener is replaced on each bind so a recycled view never opens the previous item's
        // target.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if("H5"==item.type){
                    // e.g. "jtoa/index.html#/home" opens in WebViewOAActivity, while
                    // "appH5New/index.html#/homePagesList" opens in WebViewX5Activity.
                    if (item.h5Url.contains("jtoa")){
                        WebViewOAActivity.actionStartForFullPath(mContext,BaseRequestConst.BASE_SERVER_H5+item.h5Url)
                    }else{
                        WebViewX5Activity.actionStartForFullPath(mContext,BaseRequestConst.BASE_SERVER_H5+item.h5Url)
                    }
                }else if("WEB"==item.type){
                    WebViewX5Activity.actionStartForFullPath(mContext,item.h5Url)
                }else if(null!=item.clz){
                    mContext.startActivity(Intent(mContext,item.clz))
                }
            }

        })

        holder.tvText.text = item.text
        Glide.with(holder.itemView.context)
            .load(item.imageUrl)
            .into(holder.ivImage)


    }

    override fun getItemCount() = items.size

    /**
     * Looks up the image and text views once per created view so binds reuse them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.ivImage)
        val tvText: TextView = view.findViewById(R.id.tvText)
    }


}
