/*
 * Shows a grid of picture or video tiles built from a list of strings, where the exact string
 * "drawable" or an empty list stands for an "add" tile. The type passed to the constructor picks
 * the mode. In mode 1 pictures load through Glide, and in mode 2 tiles carry a video tag and mp4
 * URLs get thumbnails made on a background thread. A tap on a tile can ask the listener to upload,
 * and a delete tap passes the type and bound position to the listener. When the list is empty,
 * getItemCount reports one item so the add tile is still drawn.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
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
import com.galtatec.oa.GlideCacheUtil;
import com.galtatec.oa.R;
import com.torsarex.app.commonlib.ui.widgets.CommonRoundRectLayout;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FilingPictureAdapter extends BaseAdapter<String, FilingPictureAdapter.FaultPictureViewHolder> {
    GlideCacheUtil glideCacheUtil;
    private FaultPictureAdapterListener mListener;
    private int typeFlag = 1;
    private int sumPosition = 0;
    /**
     * Copy of getList() refreshed on every bind, which the mode 1 tap handler reads to tell the
     * add tile from a picture.
     */
    List<String> list = new ArrayList<String>();
    /**
     * When false, mode 1 hides every delete icon and a tap on the add tile shows a toast instead
     * of requesting an upload.
     */
    private boolean isShowDeleteIcon = true;
    CustomToast customToast;

    /**
     * Stores the flag before calling setList, so rows bound from the new list already see the new
     * flag.
     */
    public void setShowDeleteIcon(boolean showDeleteIcon,List<String> list) {
        isShowDeleteIcon = showDeleteIcon;
        setList(list);
    }

    private LayoutInflater inflater;

    /**
     * Modes 1 and 2 are handled; for any other type, onBindViewHolder only resets the video tag
     * and view tag.
     */
    public FilingPictureAdapter(Context context, int type) {
        super(context);
        inflater = LayoutInflater.from(context);
        typeFlag = type;
        customToast = new CustomToast(context);
    }

    @Override
    public FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaultPictureViewHolder(inflater.inflate(R.layout.item_filing_picture, parent, false));
    }


    @Override
    public void onBindViewHolder(FaultPictureViewHolder holder, int position) {
        // Resets the video tag and the view tag on each bind; mode 2 turns the video tag back on
        // and sets the view tag only for mp4 URLs.
        holder.iv_video_tag.setVisibility(View.GONE);
        holder.iv.setTag(null);

        TLog.e("iv_video_tag","iv_video_tag:"+new Gson().toJson(getList()));
          // Refilled on each bind of any row, so the tap handler sees the list as it was at the
          // most recent bind.
          list.clear();
          list.addAll(getList());

        switch (typeFlag) {
            case 1:
                // With an empty list, getItemCount returns 1, so position 0 is bound as the add
                // tile with no delete button.
                if (getList().isEmpty()) {
                    holder.deleteIv.setVisibility(View.GONE);
                    ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);
                } else {
                    String url = getList().get(position);
                    if (url.contains("http://") || url.contains("https://")) {
                        holder.deleteIv.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageView(mContext, url, holder.iv);
                    } else if ("drawable".equals(url)) {
                        holder.deleteIv.setVisibility(View.GONE);
                        ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);
                    } else {
                        holder.deleteIv.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageView(mContext, url,holder.iv);
                    }
                }


                // Overrides the visibility set above. With delete icons on, every entry except
                // "drawable" shows one. For an empty list, get(0) throws, the exception is caught,
                // and the icon stays hidden.
                if(isShowDeleteIcon){
                    holder.deleteIv.setVisibility(View.GONE);
                    try {
                        if(!"drawable".equals(getList().get(position))){
                            holder.deleteIv.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){}

                }else{
                    holder.deleteIv.setVisibility(View.GONE);
                }

                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TLog.e("drawable","drawable:"+position);
                        TLog.e("drawable","drawable:"+getList());


                        // an empty list shows only the add placeholder
                        boolean isAdd = list.isEmpty() || list.get(position).contains("drawable");
                        // Uses a substring test, unlike the exact equals used elsewhere, so a URL
                        // such as ".../drawable/a.png" is also treated as the add tile.
                        if (isAdd) {
                            if(!isShowDeleteIcon){
                                customToast.showMessage("图片正在上传...", 1000);
                                return;
                            }
                            // Asks for an upload only when a listener is set and the list holds at
                            // most nine entries. With nine pictures plus the placeholder the size
                            // is 10, so the tap does nothing.
                            if (mListener != null && (getList().isEmpty() || getList().size() <= 9)) {
                                if (getList() != null && getList().size() > 0) {
                                    // Removes "drawable" entries from the adapter's own list in
                                    // place before the upload request.
                                    for (int i = 0; i < getList().size(); i++) {
                                        if ("drawable".equals(getList().get(i))) {
                                            getList().remove(getList().get(i));
                                        }
                                    }
                                }
                                mListener.upLoadImage(typeFlag);
                            }
                        } else {
                            // A tap on an existing picture also requests an upload for this type.
                            mListener.upLoadImage(typeFlag);
                            ArrayList<String> filterList = new ArrayList<>();
                            if (getList() != null && getList().size() > 0) {
                                for (int i = 0; i < getList().size(); i++) {
                                    if (!"drawable".equals(getList().get(i))) {
                                        filterList.add(getList().get(i));
                                    }
                                }
                            }
                        }
                    }
                });
                holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The position is the one kept when this row was bound.
                            mListener.onDelete(typeFlag, position);
                        }
                    }
                });
                break;
            // Video mode uses its own add placeholder and shows the video tag on real entries.
            case 2:
                TLog.e("当前选中图片路径", "当前选中图片路径:" + getList());
                if (getList().isEmpty()) {
                    holder.deleteIv.setVisibility(View.GONE);
                    Log.e("imageList", "imageList5:" + getList());
                    ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiashipin);
                } else {
                    String url = getList().get(position);
                    if (url.contains("http://") || url.contains("https://")) {

                        Log.e("afasfasfas", "adfasdfasd33" + url);
                        holder.deleteIv.setVisibility(View.VISIBLE);
                        holder.iv_video_tag.setVisibility(View.VISIBLE);
                        // The thumbnail is built off the main thread. The URL is stored as the
                        // view tag, and the posted callback checks that the tag still matches, so
                        // a late result cannot overwrite a row that was rebound to another URL.
                        if (url.contains("mp4")) {
                            holder.iv.setTag(url);
                            new Thread(() -> {
                                Bitmap thumbnail = BitMap.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);
                                holder.iv.post(() -> {
                                    if (url.equals(holder.iv.getTag())) {
                                        holder.iv.setImageBitmap(thumbnail);
                                        // FIT_XY stretches the thumbnail to fill the whole view.
                                        holder.iv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                                    }
                                });
                            }).start();
                        } else {
                            ImageLoader.loadImage(holder.iv, url);
                        }
                    } else if ("drawable".equals(url)) {
                        Log.e("afasfasfas", "adfasdfasd22" + url);
                        holder.deleteIv.setVisibility(View.GONE);
                        ImageLoader.loadDrawable(holder.iv, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiashipin);
                    } else {
                        // Any other string is treated as a local file and loaded through
                        // ImageLoader.loadFile.
                        Log.e("afasfasfas", "adfasdfasd11" + url);
                        holder.iv_video_tag.setVisibility(View.VISIBLE);
                        holder.deleteIv.setVisibility(View.VISIBLE);
                        ImageLoader.loadFile(holder.iv, url);
                    }
                }

                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike mode 1, every tile here, including an existing video, takes the
                        // same path: placeholders are removed and an upload is requested while the
                        // list holds at most nine entries.
                        if (mListener != null && (getList().isEmpty() || getList().size() <= 9)) {
                            if (getList() != null && getList().size() > 0) {
                                for (int i = 0; i < getList().size(); i++) {
                                    if ("drawable".equals(getList().get(i))) {
                                        getList().remove(getList().get(i));
                                    }
                                }
                            }
                            mListener.upLoadImage(typeFlag);
                        }
                    }
                });
                holder.deleteIv.setOnClickListener(view -> {
                    if (mListener != null) {
                        mListener.onDelete(typeFlag,  position);
                    }
                });
                break;


        }
    }

    @Override
    public int getItemCount() {
        // Reports one item for an empty list so the add tile appears; otherwise the base count is
        // used unchanged.
        if (getList().isEmpty()) {
            return 1;
        }
        return super.getItemCount();
    }


    public void setCertificatesAdapterListener(FaultPictureAdapterListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Being an inner class, the holder can read the adapter's mContext to turn 3 dp into pixels
     * for the corner radius.
     */
    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_video_tag;
        SimpleDraweeView iv;
        ImageView deleteIv;
        CommonRoundRectLayout fb_bring_img;

        public FaultPictureViewHolder(View view) {
            super(view);
            iv_video_tag = (ImageView) view.findViewById(R.id.iv_video_tag);
            iv = (SimpleDraweeView) view.findViewById(R.id.iv);
            deleteIv = (ImageView) view.findViewById(R.id.delete_iv);
            fb_bring_img = (CommonRoundRectLayout) view.findViewById(R.id.fb_bring_img);
            fb_bring_img.setCornerRadius(ScreenUtil.instance(mContext).dip2px(3));

        }
    }


    /**
     * Gets the type flag with each call, so one listener can serve a picture adapter and a video
     * adapter.
     */
    public interface FaultPictureAdapterListener {
        //删除
        void onDelete(int type, int position);

        //上传图片
        void upLoadImage(int type);
    }

    /**
     * Gives each position its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
