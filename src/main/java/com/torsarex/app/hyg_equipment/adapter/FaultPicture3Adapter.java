/*
 * Displays a read-only list of video paths as thumbnails with a play badge, and tapping one opens
 * it through TechnicianHelp.startVideoActivity. getItemCount reports one row for an empty list,
 * and onBindViewHolder turns any position past the end of the list into a blank tile with no badge
 * and no click handler. Thumbnails are built during bind from the path itself, with no caching in
 * this class.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.utils.BitMap;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.hyg_equipment.R;

/**
 * 故障图片Adapter
 */

public class FaultPicture3Adapter extends BaseAdapter<String, FaultPicture3Adapter.FaultPictureViewHolder> {

    private LayoutInflater inflater;
    private int typeFlag = 1;
    public FaultPicture3Adapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override public FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaultPictureViewHolder(inflater.inflate(R.layout.item_fault_picture3, parent, false));
    }

    @Override public void onBindViewHolder(final FaultPictureViewHolder holder, final int position) {
        // Also covers the empty case, since with an empty list position 0 lands here. Clearing the
        // bitmap, badge and listener matters because a recycled holder may still show a previous
        // video.
        if (position >= getList().size()) {
            holder.iv_video_tag.setVisibility(View.GONE);
            holder.iv.setImageBitmap(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        //视频播放按钮显示
        holder.iv_video_tag.setVisibility(View.VISIBLE);
        final String content=getList().get(position);
        TLog.e("iamge","image:"+content);
                        // The thumbnail is built from the path on every bind, including rebinds of
                        // the same row.
                        holder.iv.setImageBitmap(BitMap.createVideoThumbnail(content,1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the list again at click time using the bind-time position, so the path
                    // opened is whatever sits at that index when the row is tapped.
                    TechnicianHelp.startVideoActivity(getList().get(position));
                }
        });
    }

    /**
     * Same one-row minimum as the photo adapter; the bind guard above keeps that row blank.
     */
    @Override public int getItemCount() {
        if (getList().isEmpty())
            return 1;
        return super.getItemCount();
    }

    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView deleteIv,iv_video_tag;
        public FaultPictureViewHolder(View view) {
            super(view);
            iv_video_tag = (ImageView) itemView.findViewById(R.id.iv_video_tag);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            deleteIv = (ImageView) itemView.findViewById(R.id.delete_iv);
        }
    }

    private FaultPictureAdapterListener mListener;

    public void setCertificatesAdapterListener(FaultPictureAdapterListener listener) {
        this.mListener = listener;
    }

    public interface FaultPictureAdapterListener {
        //添加
        void upLoadImage(int typeFlag);

        //删除
        void onDelete(int typeFlag, int position);
    }

}
