package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.utils.BitMap;
import com.galtatec.common.utils.glide.GlideUtils;
import com.torsarex.app.commonlib.ui.widgets.CommonRoundRectLayout;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.userlib.utils.ImageLoader;

public class FaultPicture10Adapter extends BaseAdapter<String, FaultPicture10Adapter.FaultPictureViewHolder> {
    private LayoutInflater inflater;

    private FaultPictureAdapterListener mListener;
    /**
     * Only 1 and 2 have a binding branch. Any other value leaves the tile with just the video tag
     * hidden and no click handlers.
     */
    private int typeFlag =1;

    public FaultPicture10Adapter(Context mContext,int typeFlag) {
        super(mContext);
        this.inflater = LayoutInflater.from(mContext);
        this.typeFlag = typeFlag;
    }

    @Override
    public FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FaultPicture10Adapter.FaultPictureViewHolder viewHolder = new FaultPicture10Adapter.FaultPictureViewHolder(inflater.inflate(R.layout.item_fault_picture, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FaultPicture10Adapter.FaultPictureViewHolder holder, final int position) {
        // Reset first because a recycled holder may still show the tag from an earlier video tile.
        holder.iv_video_tag.setVisibility(View.GONE);
        if (typeFlag==1){

            // An empty list still binds one tile through getItemCount, so this branch shows the
            // add-picture drawable with no delete button.
            if (getList().isEmpty()) {
                holder.deleteIv.setVisibility(View.GONE);
                ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);
            } else {
                String url = getList().get(position);
                if (url.contains("http://") || url.contains("https://")) {
                    holder.deleteIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(holder.iv,url);
                } else {
                    // Inside a non-empty list, the "drawable" marker is the add tile, and it gets
                    // no delete button.
                    if (url.equals("drawable")){
                        holder.deleteIv.setVisibility(View.GONE);
                        ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);

                    }else {

                        holder.deleteIv.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageView(mContext,url,holder.iv);
                    }

                }
            }

            // Because of the empty-list check, the lone placeholder tile that getItemCount adds
            // for an empty list never reaches upLoadImage. Only tiles of a non-empty list do, and
            // each passes its own position.
            holder.iv.setOnClickListener(v -> {
                if (mListener != null && !getList().isEmpty() ) {
                    mListener.upLoadImage(typeFlag,position);
                }
            });
            holder.deleteIv.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onDelete(typeFlag,position);
                }
            });
        }else if (typeFlag==2){
            Log.e("当前选中图片路径","当前选中图片路径:"+getList());
            if (getList().isEmpty()) {
                holder.deleteIv.setVisibility(View.GONE);
                Log.e("imageList","imageList5:"+getList());
                ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiashipin);
            } else {
                String url = getList().get(position);
                if (url.contains("http://") || url.contains("https://")) {

                    holder.deleteIv.setVisibility(View.VISIBLE);
                    holder.iv_video_tag.setVisibility(View.VISIBLE);
                    // Remote entries containing "mp4" are shown as a frame taken by
                    // BitMap.createVideoThumbnail and stretched with FIT_XY. Other remote entries
                    // load as plain images.
                    if (url.contains("mp4")){
                        holder.iv.setImageBitmap(BitMap.createVideoThumbnail(getList().get(position),1));
                        holder.iv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);

                    }else {
                        ImageLoader.loadImage(holder.iv,url);
                    }
                } else {
                    if (url.equals("drawable")){
                        Log.e("afasfasfas","adfasdfasd22"+url);
                        holder.deleteIv.setVisibility(View.GONE);
                        ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiashipin);
                    }else {
                        Log.e("afasfasfas","adfasdfasd11"+url);
                        holder.iv_video_tag.setVisibility(View.VISIBLE);
                        holder.deleteIv.setVisibility(View.VISIBLE);
                        ImageLoader.loadFile(holder.iv,url);
                    }

                }
            }

            // In video mode, a tap on the add marker asks for an upload, while a tap on any other
            // entry opens the video screen with that entry's URL or path.
            holder.iv.setOnClickListener(v -> {
                if (mListener != null && !getList().isEmpty() ) {

                    if ("drawable".equals(getList().get(position))){
                        mListener.upLoadImage(typeFlag,position);

                    }else {
                        TechnicianHelp.startVideoActivity(getList().get(position));
                    }
                }
            });
            holder.deleteIv.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onDelete(typeFlag,position);
                }
            });
        }

    }

    /**
     * Returns 1 for an empty list so the placeholder tile is still drawn. For example, an empty
     * list gives 1 tile and a list of 3 gives 3.
     */
    @Override
    public int getItemCount() {
        if (getList().isEmpty()) {
            return 1;
        }
        return super.getItemCount();
    }

    public void setCertificatesAdapterListener(FaultPictureAdapterListener mListener) {
        this.mListener = mListener;
    }

    public interface FaultPictureAdapterListener {
        void upLoadImage(int typeFlag,int position);

        void onDelete(int typeFlag,int position);

    }

    /**
     * Declared as an inner class, not static, so it can use the adapter's mContext to convert 3dp
     * to pixels for the rounded corners.
     */
    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv;
        ImageView deleteIv;
        CommonRoundRectLayout fb_bring_img;
        ImageView iv_video_tag;

        public FaultPictureViewHolder(View itemView) {
            super(itemView);
            iv_video_tag = itemView.findViewById(R.id.iv_video_tag);
            iv = itemView.findViewById(R.id.iv);
            deleteIv = itemView.findViewById(R.id.delete_iv);

            fb_bring_img = itemView.findViewById(R.id.fb_bring_img);
            //设置圆角
            fb_bring_img.setCornerRadius(ScreenUtil.instance(mContext).dip2px(3));

        }
    }

}
