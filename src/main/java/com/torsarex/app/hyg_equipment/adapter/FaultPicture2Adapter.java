package com.torsarex.app.hyg_equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.utils.glide.GlideUtils;
import com.torsarex.app.commonlib.ui.widgets.CommonRoundRectLayout;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.userlib.utils.ImageLoader;

public class FaultPicture2Adapter extends BaseAdapter<String, FaultPicture2Adapter.FaultPictureViewHolder> {
    private LayoutInflater inflater;

    private FaultPictureAdapterListener mListener;
    /**
     * Only 1 and 2 have a binding branch; any other value binds nothing beyond hiding the video
     * tag.
     */
    private int typeFlag =1;

    public FaultPicture2Adapter(Context mContext,int typeFlag) {
        super(mContext);
        this.inflater = LayoutInflater.from(mContext);
        this.typeFlag = typeFlag;
    }

    @Override
    public FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FaultPictureViewHolder viewHolder = new FaultPictureViewHolder(inflater.inflate(R.layout.item_fault_picture2, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FaultPictureViewHolder holder, final int position) {
        // Cleared on every bind so a recycled holder never keeps the tag from an earlier video
        // tile.
        holder.iv_video_tag.setVisibility(View.GONE);
        if (typeFlag==1){
            // This is the single tile that getItemCount gives an empty list; it shows the
            // add-picture drawable without a delete button.
            if (getList().isEmpty()) {
                holder.deleteIv.setVisibility(View.GONE);
                ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);
            } else {
                String url = getList().get(position);
                if (url.contains("http://") || url.contains("https://")) {
                    holder.deleteIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(holder.iv,url);
                } else {
                    // The marker that stands for the add tile in a non-empty list. It gets no
                    // delete button because it has nothing to remove.
                    if (url.equals("drawable")){
                        holder.deleteIv.setVisibility(View.GONE);
                        ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);

                    }else {

                        holder.deleteIv.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageView(mContext,url,holder.iv);
                    }

                }
            }

            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Allowed while the list is empty or holds at most 9 entries, so 9 entries
                    // including the marker pass and 10 do not. Unlike FaultPicture10Adapter, an
                    // empty list also reaches upLoadImage here.
                    if (mListener != null && ( getList().isEmpty() || getList().size()<=9 ) ) {
                        // Markers are removed by value before the listener is called, so the
                        // listener runs with the marker entries already taken out of the shared
                        // list.
                        if (getList()!=null&&getList().size()>0){
                            //位置不确定，故循环遍历实现删除。
                            for (int i=0;i<getList().size();i++){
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
                    // The listener does the deletion and receives the position the tile was bound
                    // with.
                    if (mListener != null) {
                        mListener.onDelete(typeFlag,position);
                    }
                }
            });
        }else if (typeFlag==2){
            Log.e("当前选中图片路径","当前选中图片路径:"+getList());
            if (getList().isEmpty()) {
                holder.deleteIv.setVisibility(View.GONE);
                ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiashipin);
            } else {
                String url = getList().get(position);
                // Remote videos load through ImageLoader.loadImage the same way pictures do, with
                // the video tag shown over them.
                if (url.contains("http://") || url.contains("https://")) {

                    holder.deleteIv.setVisibility(View.VISIBLE);
                    holder.iv_video_tag.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(holder.iv,url);
                } else {
                    if (url.equals("drawable")){
                        holder.deleteIv.setVisibility(View.GONE);
                        ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiashipin);
                    }else {
                        holder.iv_video_tag.setVisibility(View.VISIBLE);
                        holder.deleteIv.setVisibility(View.VISIBLE);
                        // Local files are decoded to a 70dp by 70dp target, converted to pixels
                        // for the current screen.
                        ImageLoader.loadFile(holder.iv,url,ScreenUtil.instance(mContext).dip2px(70),ScreenUtil.instance(mContext).dip2px(70));
                    }

                }
            }

            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same size limit and marker stripping as picture mode; the listener
                    // can tell the two modes apart only by typeFlag.
                    if (mListener != null && ( getList().isEmpty() || getList().size()<=9 ) ) {
                        if (getList()!=null&&getList().size()>0){
                            for (int i=0;i<getList().size();i++){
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
                    if (mListener != null) {
                        mListener.onDelete(typeFlag,position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the add tile is always present.
        if (getList().isEmpty()) {
            return 1;
        }
        return super.getItemCount();
    }

    public void setCertificatesAdapterListener(FaultPictureAdapterListener mListener) {
        this.mListener = mListener;
    }

    public interface FaultPictureAdapterListener {
        void upLoadImage(int typeFlag);

        void onDelete(int typeFlag,int position);

    }

    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv;
        ImageView deleteIv;
        CommonRoundRectLayout fb_bring_img;
        ImageView iv_video_tag;

        /**
         * Uses the outer adapter's mContext to round the container's corners to 3dp, converted to
         * pixels.
         */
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
