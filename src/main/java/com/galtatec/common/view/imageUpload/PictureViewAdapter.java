/*
 * Shows picture thumbnails with delete buttons. A list entry that equals the string "drawable"
 * stands for an add-picture cell, and an empty list still renders that cell. Only adapter type 1
 * binds anything. Each bind copies the BaseAdapter list into a local list and loads URLs or paths
 * through GlideUtils and the placeholder through ImageLoader. It then sets the delete icon
 * according to isShowDeleteIcon. Tapping the placeholder asks the ViewPictureAdapterListener to
 * upload, tapping a photo opens ShowImageDetailActivity over the non-placeholder entries, and
 * tapping delete reports the row's index.
 */
package com.galtatec.common.view.imageUpload;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.R;
import com.galtatec.common.utils.glide.GlideUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

public class PictureViewAdapter extends BaseAdapter<String, PictureViewAdapter.PictureViewHolder> {

    private int typeFlag;
    private LayoutInflater inflater;
    private ViewPictureAdapterListener mListener;
    /**
     * Holds a copy of getList() that is refreshed on every bind. The image click handler reads
     * from it.
     */
    List<String> list = new ArrayList<>();
    private boolean isShowDeleteIcon = true;
    CustomToast customToast ;

    /**
     * 6.设置是否显示删除按钮并初始化数据
     * **/
    public void setShowDeleteIcon(boolean showDeleteIcon, List<String> imgList) {
        // The flag is only read in onBindViewHolder, so it affects rows as they are next bound.
        this.isShowDeleteIcon = showDeleteIcon;
        setList(imgList);
    }

    public PictureViewAdapter(Context context, int type) {
        super(context);
        // The type is fixed for the adapter's life. Only type 1 produces bound rows; any other
        // value leaves each row as inflated, with no images or listeners.
        this.typeFlag = type;
        this.inflater = LayoutInflater.from(context);
        this.customToast = new CustomToast(context);
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PictureViewHolder viewHolder = new PictureViewHolder(inflater.inflate(R.layout.item_view_picture, viewGroup, false));
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder viewHolder, int i) {
        // finalI is the index in the full list, counting any "drawable" entries, and it is what
        // the delete callback reports.
        int finalI = i;
        // The copy is cleared and refilled on each bind, so a click handler set up earlier reads
        // the list as of the latest bind of any row.
        list.clear();
        list.addAll(getList());
        //类型1 为故障图片
        if (typeFlag == 1) {

            // An empty list still reaches this point because getItemCount reports one row.
            // Position 0 then shows the add-picture image with no delete icon.
            if (getList().isEmpty()) {
                viewHolder.iv_delete.setVisibility(View.GONE);
                ImageLoader.loadDrawable(viewHolder.iv_image, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);
            } else {
                String filePath = getList().get(i);
                //7.如果加载图片，drawable不显示
                if (filePath.contains("http://") || filePath.contains("https://")) {
                    viewHolder.iv_delete.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(mContext, filePath, viewHolder.iv_image);
                } else if (filePath.equals("drawable")) {
                    viewHolder.iv_delete.setVisibility(View.GONE);
                    ImageLoader.loadDrawable(viewHolder.iv_image, R.drawable.shebeibaoxiu_woyaobaoxiu_tianjiatupian);
                } else {
                    viewHolder.iv_delete.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(mContext, filePath, viewHolder.iv_image);
                }
            }
            // This block sets the delete icon's final state and overrides the choice made above.
            // The icon is hidden when deletion is turned off, hidden for the placeholder, and
            // shown otherwise. With an empty list it stays hidden, as set above.
            if (isShowDeleteIcon) {
                if (null != getList() && getList().size() > 0) {
                    if ((getList().get(i)).equals("drawable")) {//占位图不显示删除按钮
                        viewHolder.iv_delete.setVisibility(View.GONE);
                    } else {
                        viewHolder.iv_delete.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                viewHolder.iv_delete.setVisibility(View.GONE);
            }
            //点击删除
            viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDelete(typeFlag, finalI);
                    }
                }
            });
            //上传故障照片
            viewHolder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //详情可以查看大图
                    if (null != getList()) {
                        // With an empty list the lone cell is the placeholder, so tapping it
                        // requests an upload. Here any entry containing "drawable"
                        // counts as the placeholder, while the photo list below drops only exact
                        // matches.
                        if (getList().isEmpty() || list.get(finalI).contains("drawable")) {
                            if (mListener != null) {
                                mListener.upLoadImage(typeFlag);
                            }
                        } else {
                            ArrayList<String> photos = new ArrayList<>();
                            if (null != getList() && getList().size() > 0) {
                                for (int z = 0; z < getList().size(); z++) {
                                    if (!((getList().get(z)).equals("drawable"))) {
                                        photos.add(getList().get(z));
                                    }
                                }
                            }
                            ShowImageDetailActivity.actionStart(mContext, 0, finalI, photos);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the add-picture cell always appears. Otherwise the
        // count is the list size, with placeholder entries included.
        if(getList().isEmpty()){
            return 1;
        }else{
            return super.getItemCount();
        }
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_delete;
        SimpleDraweeView iv_image;

        public PictureViewHolder(View view) {
            super(view);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            iv_image = (SimpleDraweeView) view.findViewById(R.id.iv_image);
        }

    }

    //回调
    public interface ViewPictureAdapterListener {
        /**
         * Receives the adapter's type when the placeholder cell is tapped.
         */
        void upLoadImage(int type);

        /**
         * Receives the adapter's type and the tapped row's index in the full list, placeholders
         * included.
         */
        void onDelete(int type, int pos);
    }

    //接口赋值
    public void setViewPictureAdapterListener(ViewPictureAdapterListener listener) {
        this.mListener = listener;
    }

}
