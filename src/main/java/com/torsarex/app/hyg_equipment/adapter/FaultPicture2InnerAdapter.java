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

/**
 * 故障图片Adapter
 */

public class FaultPicture2InnerAdapter extends BaseAdapter<String, FaultPicture2InnerAdapter.FaultPictureViewHolder> {

    private LayoutInflater inflater;
    /**
     * Display mode: 1 for photos, 2 for videos. With any other value, onBindViewHolder only hides
     * the play badge and sets no content or listeners. The default of 1 is always overwritten by
     * the constructor.
     */
    private int typeFlag = 1;
    public FaultPicture2InnerAdapter(Context context, int flagType) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.typeFlag = flagType;
    }

    /**
     * Every row uses the same item layout; the photo and video differences are applied at bind
     * time.
     */
    @Override public FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaultPictureViewHolder(inflater.inflate(R.layout.item_fault_picture2, parent, false));
    }

    /**
     * typeFlag  1：图片   2：视频
     */
    @Override public void onBindViewHolder(final FaultPictureViewHolder holder, final int position) {
        //视频播放按钮隐藏
        holder.iv_video_tag.setVisibility(View.GONE);
        int mFlagType = typeFlag;
        if (mFlagType == 1) {//图片
            // Empty-list guard: getItemCount reports 1 for an empty list, so position 0 arrives
            // with nothing to read. The placeholder is drawn instead of calling get(position), and
            // delete is hidden.
            if (getList().isEmpty()) {
                holder.deleteIv.setVisibility(View.GONE);
                ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);
            } else {
                String imgUrl = this.getList().get(position);
                // Example: an http or https URL goes through ImageLoader.loadImage with delete
                // shown, "drawable" gives the add tile without delete, and a local path such as
                // /sdcard/a.jpg is loaded with Glide.
                if (imgUrl.contains("http://") || imgUrl.contains("https://")){//网络图片
                    holder.deleteIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(holder.iv, imgUrl);

                }else {

                    if (imgUrl.equals("drawable")){//加号占位，不显示删除图片按钮
                        holder.deleteIv.setVisibility(View.GONE);
                        ImageLoader.loadDrawable(holder.iv,R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);
                    }else {
                        holder.deleteIv.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageView(mContext, imgUrl, holder.iv);
                    }

                }

            }
            // In photo mode every tap on the picture asks the listener for an upload, whether the
            // tile is the placeholder or an existing photo.
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (mListener != null) {//点击加号添加照片
                        mListener.upLoadImage(typeFlag);
                    }
                }
            });
            //删除图片
            holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (mListener != null) {
                        // Passes the position captured when this row was bound, not a position
                        // looked up again at click time.
                        mListener.onDelete(typeFlag, position);
                    }
                }
            });
        }
        else if (mFlagType == 2) {//视频
            Log.e("当前选中图片路径","当前选中图片路径:"+getList());
            if (getList().isEmpty()) {
                holder.deleteIv.setVisibility(View.GONE);
                ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiashipin);
            } else {
                String imgUrl = this.getList().get(position);
                if (imgUrl.contains("http://") || imgUrl.contains("https://")){//网络图片
                    holder.deleteIv.setVisibility(View.VISIBLE);
                    holder.iv_video_tag.setVisibility(View.VISIBLE);//视频播放按钮显示
                    ImageLoader.loadImage(holder.iv, imgUrl);

                }else {
                    // The placeholder keeps the play badge hidden because the badge is reset to
                    // GONE at the start of every bind, which also clears it on recycled rows.
                    if (imgUrl.equals("drawable")){//加号占位，不显示删除图片按钮
                        holder.deleteIv.setVisibility(View.GONE);
                        ImageLoader.loadDrawable(holder.iv,R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiashipin);
                    }else {
                        holder.iv_video_tag.setVisibility(View.VISIBLE);//视频播放按钮显示
                        holder.deleteIv.setVisibility(View.VISIBLE);
                        // Local video files are loaded by ImageLoader.loadFile into a 70dp square,
                        // converted to pixels for the current screen density.
                        ImageLoader.loadFile(holder.iv,imgUrl, ScreenUtil.instance(mContext).dip2px(70),
                                ScreenUtil.instance(mContext).dip2px(70));
                    }

                }
            }
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Adding is allowed only while the list holds at most 9 entries, placeholder
                    // included: with 9 entries a tap proceeds, with 10 it is ignored. The isEmpty
                    // check is already covered by size() <= 9.
                    if (mListener != null && (getList().isEmpty() || getList().size()<= 9)) {//点击加号添加视频
                        if(getList() != null && getList().size() > 0){
                            // Removes "drawable" entries by value with List.remove(Object), which
                            // drops the first equal element, before the listener is called.
                            for(int i=0; i<getList().size(); i++){
                                if (getList().get(i).equals("drawable")){//移除加号占位
                                    getList().remove(getList().get(i));
                                }
                            }
                        }
                        mListener.upLoadImage(typeFlag);

                    }
                }
            });
            //删除图片
            holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDelete(typeFlag, position);
                    }
                }
            });
        }
    }

    /**
     * Reports one row for an empty list so the placeholder tile appears; otherwise defers to
     * BaseAdapter's count.
     */
    @Override public int getItemCount() {
        if (getList().isEmpty())
            return 1;
        return super.getItemCount();
    }

    /**
     * Non-static so it can read mContext for the dp conversion. It looks up the picture, delete
     * icon, play badge and rounded container, and rounds the container's corners to 3dp.
     */
    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv;
        ImageView deleteIv,iv_video_tag;
        CommonRoundRectLayout fb_bring_img;
        public FaultPictureViewHolder(View view) {
            super(view);
            iv_video_tag = (ImageView) itemView.findViewById(R.id.iv_video_tag);
            iv = (SimpleDraweeView) itemView.findViewById(R.id.iv);
            deleteIv = (ImageView) itemView.findViewById(R.id.delete_iv);
            fb_bring_img = (CommonRoundRectLayout) itemView.findViewById(R.id.fb_bring_img);
            fb_bring_img.setCornerRadius(ScreenUtil.instance(mContext).dip2px(3));
        }
    }

    /**
     * Receives add and delete taps; it stays null until set, and while it is null the click
     * handlers do nothing.
     */
    private FaultPictureAdapterListener mListener;

    public void setCertificatesAdapterListener(FaultPictureAdapterListener listener) {
        this.mListener = listener;
    }

    /**
     * Both callbacks receive the adapter's mode flag, so a listener can tell photo taps from video
     * taps; onDelete also receives the row position.
     */
    public interface FaultPictureAdapterListener {
        //添加
        void upLoadImage(int typeFlag);

        //删除
        void onDelete(int typeFlag, int position);
    }

}
