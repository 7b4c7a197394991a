/*
 * Binds a list of FilePo images to a RecyclerView, loading each one through GlideUtils with a
 * fallback drawable. Tapping an image opens ShowImageDetailActivity on a gallery made of every
 * non-null fileUrl, starting at the tapped image.
 */
package com.galtatec.bidding.biddingrecord.detail

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.galtatec.bidding.R
import com.galtatec.common.utils.glide.GlideUtils
import com.galtatec.common.view.imageUpload.FilePo
import com.torsarex.app.component.extensionFun.onDebouncedClick
import me.nereo.multi_image_selector.ShowImageDetailActivity

class ImageAdapter(var items: MutableList<FilePo>) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_image_bidding , parent , false
            )
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        GlideUtils.loadCircleImage2(holder.iv_image.context, items[position].fileUrl, R.mipmap.iv_def_logo_fang, holder.iv_image, 8)
        // Rebuilt on each bind and captured by the click listener below, so the viewer gets the
        // URLs as they were when this row was bound.
        val mList = arrayListOf<String>()
        items.forEach {
            it.fileUrl?.let { it1 -> mList.add(it1) }
        }
        holder.iv_image.onDebouncedClick {
            // Opens the viewer at the tapped image. Position indexes items, so it is mapped
            // to mList by counting the non-null fileUrls before it.
            val index = items.take(position).count { it.fileUrl != null }
            // With fileUrls [a, null, c] and position 2, take(2) holds one non-null URL, so index
            // is 1 and the viewer opens c in mList [a, c].
            ShowImageDetailActivity.actionStart(holder.iv_image.context, 0, index, mList)
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_image: ImageView = itemView.findViewById(R.id.iv_img_bidding)
    }
}
