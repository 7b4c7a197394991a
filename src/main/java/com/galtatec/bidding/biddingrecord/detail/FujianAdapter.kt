/*
 * Shows a list of attached files, each row giving the file name, a readable size and an icon
 * chosen from the name's extension. Sizes are turned into text by formatFileSizeBinary in powers
 * of 1024. Tapping a row passes that file's URL and name to the listener from UserLibManager.
 */
package com.galtatec.bidding.biddingrecord.detail

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.galtatec.bidding.R
import com.galtatec.common.view.imageUpload.FilePo
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.userlib.UserLibManager
import kotlin.math.pow

class FujianAdapter(var mContext: Context, var items: MutableList<FilePo>) : RecyclerView.Adapter<FujianAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_fujian_bidding , parent , false
            )
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = items[position]
        // A missing size is treated as zero, and formatFileSizeBinary turns that into "0 B".
        val size = formatFileSizeBinary(bean.size?.toLong() ?: 0)
        holder.tv_file.text = bean.name + "(" + size + ")"
        // 按扩展名选择图标，无法识别时使用 pdf 图标
        when (bean.name?.substringAfterLast(".", "")?.toLowerCase()) {
            "doc", "docx", "word" -> {
                holder.iv_image.setImageResource(R.drawable.icon_word_)
            }

            "ppt", "pps", "ppsx", "pptx" -> {
                holder.iv_image.setImageResource(R.drawable.icon_ppt_)
            }

            "xls", "xlsb", "xlsm", "xlsx", "excel", "excle" -> {
                holder.iv_image.setImageResource(R.drawable.icon_excle_)
            }


            else -> {
                // A name with no dot gives an empty extension and a null name gives null, so both
                // land in this branch.
                holder.iv_image.setImageResource(R.drawable.icon_pdf_)
            }
        }

        // The debounced listener is set again on every bind. A recycled view therefore opens the
        // file of the row it now shows, not an earlier one.
        holder.itemView.onDebouncedClick {
            UserLibManager.getLibListener().openOfficeUrl(mContext , "91003" , "0" , bean?.fileUrl , bean?.name)
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_file: TextView = itemView.findViewById(R.id.tv_file_bidding)
        val iv_image: ImageView = itemView.findViewById(R.id.iv_image)


    }

    // 将文件大小转换为带单位的字符串
    fun formatFileSizeBinary(bytes: Long): String {
        // 1 KB = 1024 B, 1 MB = 1024 KB, 1 GB = 1024 MB, 以此类推
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var size = 0

        if (bytes <= 0) {
            return "0 B"
        }

        // The exponent is floor(log base 1024 of bytes). For 1536 bytes, log10(1536)/log10(1024)
        // is about 1.06, which truncates to 1 and selects "KB".
        size = (Math.log10(bytes.toDouble()) / Math.log10(1024.0)).toInt()
        val unit = units[size]
        val value = bytes / 1024.toDouble().pow(size)

        // Continuing the example, 1536 / 1024^1 = 1.5, which is printed with two decimals as "1.50
        // KB".
        return String.format("%.2f $unit", value)
    }
}
