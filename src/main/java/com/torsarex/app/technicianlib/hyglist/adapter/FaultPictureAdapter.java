/*
 * Drives a grid of attachment tiles for either pictures or videos, chosen once by the typeFlag
 * passed to the constructor. The list holds strings: remote URLs, local paths, or the literal
 * "drawable", which marks an add tile. An empty list still produces one add tile because
 * getItemCount reports 1. While the list has at most ten entries, tapping a tile strips the
 * "drawable" markers and asks the listener to pick more media; the delete icon reports the tile's
 * position. With no listener set, both taps are ignored.
 */
package com.torsarex.app.technicianlib.hyglist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galtatec.common.utils.BitMap;
import com.galtatec.common.utils.glide.GlideUtils;
import com.torsarex.app.commonlib.ui.widgets.CommonRoundRectLayout;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.userlib.utils.ImageLoader;

public class FaultPictureAdapter extends BaseAdapter<String, FaultPictureAdapter.FaultPictureViewHolder> {
    private LayoutInflater inflater;
    private FaultPictureAdapterListener mListener;
    /**
     * 1 selects the picture branch and 2 the video branch in onBindViewHolder; any other value
     * binds nothing beyond hiding the video badge.
     */
    private int typeFlag = 1;//1是图片2是视频

    public FaultPictureAdapter(Context context, int typeFlag) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.typeFlag = typeFlag;
    }
 
    @Override
    public FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaultPictureViewHolder(inflater.inflate(R.layout.item_fault_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(FaultPictureViewHolder holder, final int position) {
        // The video badge is hidden first because holders are recycled; only the video branch
        // turns it back on for real entries.
        holder.iv_video_tag.setVisibility(View.GONE);
        Log.e("iv_video_tag" ,"iv_video_tag:" + new Gson().toJson(getList()) );
        if (typeFlag == 1) {
            // On an empty list the single tile counted by getItemCount becomes the add-picture
            // tile, with no delete icon.
            if (getList().isEmpty()) {
                holder.deleteIv.setVisibility(View.GONE);
                ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);
            } else {
                String data = getList().get(position);
                // Entries containing an http or https scheme are treated as remote; anything else
                // is either the "drawable" marker or a local path loaded through Glide.
                if (data.contains("http://") || data.contains("https://")) {
                    holder.deleteIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(holder.iv, data);
                } else {
                    if (data.equals("drawable")) {
                        holder.deleteIv.setVisibility(View.GONE);
                        ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);
                    } else {
                        holder.deleteIv.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageView(mContext,data,holder.iv);
                    }
                }
            }
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) return;
                    // This passes whenever the list has ten or fewer entries. For example, [a, b,
                    // "drawable"] becomes [a, b] and then upLoadImage(1) is called, while a list
                    // of eleven entries makes the tap do nothing.
                    if (getList().isEmpty() || getList().size() <= 10) {
                        if (getList() != null && getList().size() > 0){
                            for (int i = 0; i< getList().size(); i++){
                                if (getList().get(i).equals("drawable")){
                                    getList().remove(getList().get(i));
                                }
                            }
                        }

                        mListener.upLoadImage(typeFlag);
                    }
                }
            });
            holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) return;
                    // The position passed is the one this tile was bound with.
                    mListener.onDelete(typeFlag, position);
                }
            });
        } else if (typeFlag == 2) {
            Log.e("当前选中图片路径" ,"当前选中图片路径:" + getList() );

            // With no videos yet, the single tile shows the add-video drawable.
            if (getList().isEmpty()) {
                holder.deleteIv.setVisibility(View.GONE);
                Log.e("imageList" ,"imageList5:" + getList() );
                ImageLoader.loadDrawable(holder.iv,R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiashipin);
            } else {
                String data = getList().get(position);
                if (data.contains("http://") || data.contains("https://")) {
                    Log.e("afasfasfas" ,"adfasdfasd33" + data );
                    holder.deleteIv.setVisibility(View.VISIBLE);
                    holder.iv_video_tag.setVisibility(View.VISIBLE);
                    // Remote URLs containing "mp4" get a thumbnail built from the video itself,
                    // stretched with FIT_XY to fill the tile; other remote entries load as images.
                    // Both keep the video badge.
                    if (data.contains("mp4")) {
                        Bitmap videoBitmap = BitMap.createVideoThumbnail(getList().get(position), 1);
                        holder.iv.setImageBitmap(videoBitmap);
                        holder.iv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                    } else {
                        ImageLoader.loadImage(holder.iv, data);
                    }
                } else {
                    if (data.equals("drawable")) {
                        Log.e("afasfasfas" ,"adfasdfasd22" + data );
                        holder.deleteIv.setVisibility(View.GONE);
                        ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiashipin);
                    } else {
                        Log.e("afasfasfas" ,"adfasdfasd11" + data );
                        holder.iv_video_tag.setVisibility(View.VISIBLE);
                        holder.deleteIv.setVisibility(View.VISIBLE);
                        // Local video paths load from file and carry both the video badge and the
                        // delete icon.
                        ImageLoader.loadFile(holder.iv, data);
                    }

                }
            }
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) return;
                    // The same rule as the picture branch applies: at most ten entries, with
                    // markers stripped before upLoadImage(2).
                    if (getList().isEmpty() || getList().size() <= 10) {

                        if (getList() != null && getList().size() > 0){
                            for (int i = 0; i< getList().size(); i++){
                                if (getList().get(i).equals("drawable")){
                                    getList().remove(getList().get(i));
                                }
                            }
                        }

                        mListener.upLoadImage(typeFlag);
                    }
                }
            });
            holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) return;
                    mListener.onDelete(typeFlag, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reporting one row for an empty list is what makes the add tile appear; getList() must
        // not be null here.
        if (getList().isEmpty()) {
            return 1;
        }
        return super.getItemCount();
    }

    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv;
        ImageView deleteIv;
        ImageView iv_video_tag;
        CommonRoundRectLayout fb_bring_img;

        public FaultPictureViewHolder(View itemView) {
            super(itemView);
            iv_video_tag = itemView.findViewById(R.id.iv_video_tag);
            iv = (SimpleDraweeView) itemView.findViewById(R.id.iv);
            deleteIv = (ImageView) itemView.findViewById(R.id.delete_iv);
            fb_bring_img = itemView.findViewById(R.id.fb_bring_img);
            // The rounded-corner radius is 3 dp converted to pixels for the current screen.
            fb_bring_img.setCornerRadius(ScreenUtil.instance(mContext).dip2px(3));
        }
    }

    /**
     * Registers the receiver of upLoadImage and onDelete; until this is called, every tap returns
     * early.
     */
    public void setCertificatesAdapterListener(FaultPictureAdapterListener listener) {
        this.mListener = listener;
    }

    public interface FaultPictureAdapterListener {
        void upLoadImage(int typeFlag);

        void onDelete(int typeFlag, int position);
    }
}
