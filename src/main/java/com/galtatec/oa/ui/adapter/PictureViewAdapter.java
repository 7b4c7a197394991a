/*
 * Shows a list of image strings in a grid for one section, which is identified by typeFlag and
 * passed back to the listener. An empty list still shows one placeholder row that opens the upload
 * flow. An entry equal to "drawable" also acts as an upload placeholder without a delete icon.
 * Other entries load through Glide and can show a delete icon when isShowDeleteIcon is true. Rows
 * are only set up when typeFlag is 1.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.utils.glide.GlideUtils;
import com.galtatec.oa.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片
 */
public class PictureViewAdapter extends BaseAdapter<String, PictureViewAdapter.PictureViewHolder> {

    /**
     * This local copy is rebuilt from getList() on every bind and is read by the image click
     * handler.
     */
    List<String> list = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Delete icons are allowed by default until setShowDeleteIcon turns them off.
     */
    private boolean isShowDeleteIcon = true;

    private int typeFlag;

    CustomToast customToast;

    /**
     * The flag is stored before setList, so the rows drawn for the new list already use it.
     */
    public void setShowDeleteIcon(boolean showDeleteIcon, List<String> list) {
        isShowDeleteIcon = showDeleteIcon;
        setList(list);
    }

    public PictureViewAdapter(Context context, int typeFlag) {
        super(context);
        this.typeFlag = typeFlag;
        inflater = LayoutInflater.from(context);
        customToast = new CustomToast(context);
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PictureViewHolder holder = new PictureViewHolder(inflater.inflate(R.layout.item_view_picture,
                parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final PictureViewHolder holder, final int position) {
        list.clear();
        list.addAll(getList());

        // For any typeFlag other than 1 the holder is left as inflated, with no image and no
        // listeners.
        if (typeFlag == 1) {

            // An empty list shows one placeholder row, because getItemCount returns 1 in that
            // case.
            if(getList().isEmpty()){ // 默认加 上传图片按钮
                holder.iv_delete.setVisibility(View.GONE);
                ImageLoader.loadDrawable(holder.iv_image, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);
            } else {
                //加载图片
                String url = getList().get(position);
                if (url.contains("http://") || url.contains("https://")) {
                    holder.iv_delete.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(mContext, url, holder.iv_image);
                } else {
                    // Only an exact "drawable" match counts as the placeholder here. Any other
                    // local string is loaded as an image.
                    if (url.equals("drawable")) {
                        holder.iv_delete.setVisibility(View.GONE);
                        ImageLoader.loadDrawable(holder.iv_image, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);

                    } else {
                        holder.iv_delete.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageView(mContext, url, holder.iv_image);
                    }
                }
            }

            //加载完成后 判断是否显示删除按钮
            if (isShowDeleteIcon) { // 不是本地预览的图片，是可以删除的
                if (getList() != null && getList().size() > 0) {
                    if (getList().get(position).equals("drawable")) {
                        holder.iv_delete.setVisibility(View.GONE);

                    } else {
                        holder.iv_delete.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.iv_delete.setVisibility(View.GONE);
            }

            // The delete callback receives the position captured at bind time together with
            // typeFlag.
            holder.iv_delete.setOnClickListener(view -> {
                if (mListener != null) mListener.onDelete(typeFlag, position);

            });


            holder.iv_image.setOnClickListener(view -> {
                // A tap on the empty-list placeholder opens the upload flow.
                // Any entry containing "drawable" opens the upload flow.
                if (getList() == null || getList().isEmpty()) {
                    if (mListener != null) mListener.upLoadImage(typeFlag);
                } else
                    if (list.get(position).contains("drawable")) {
                        //直接走添加图片页面
                        if (mListener != null) mListener.upLoadImage(typeFlag);
                    } else {
                        //收集可预览的图片
                        ArrayList<String> imgList = new ArrayList<>();
                        // Every entry except the exact "drawable" marker is collected, in list
                        // order.
                        if (getList() != null && getList().size() > 0) {
                            for (int i = 0; i < getList().size(); i++) {
                                if (!getList().get(i).equals("drawable")) {
                                    imgList.add(getList().get(i));
                                }
                            }
                        }
                    }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra placeholder row exists only when the list is empty. Otherwise the count is the
        // base adapter's.
        if (getList().isEmpty()) { // 默认加 上传图片按钮
            return 1;
        }
        return super.getItemCount();
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iv_image;
        ImageView iv_delete;

        public PictureViewHolder(View itemView) {
            super(itemView);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            iv_image = (SimpleDraweeView) itemView.findViewById(R.id.iv_image);
        }

    }


    /**
     * Every use of the listener is null-checked, so taps do nothing until it is set.
     */
    private ViewPictureAdapterListener mListener;

    public interface ViewPictureAdapterListener {
        void onDelete(int type, int pos);

        void upLoadImage(int type);  // 上传图片
    }

    public void setViewPictureAdapterListener(ViewPictureAdapterListener listener) {
        this.mListener = listener;
    }
}
