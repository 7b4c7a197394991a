/*
 * Shows a grid of image URLs from the base adapter's list and opens the full-screen viewer at the
 * tapped picture. Each cell loads with ImageLoaderHelper's default display options. The static
 * getDisplayOptions separately builds rounded-corner options for callers that ask for them.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.utils.CenterRoundedBitmapDisplayer;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

public class FourPictureAdapter extends BaseAdapter<String,FourPictureAdapter.FourPictureViewHolder> {

    private LayoutInflater mInflater;
    public FourPictureAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public FourPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FourPictureViewHolder(mInflater.inflate(R.layout.layout_four_picture_item,parent,false));
    }

    @Override
    public void onBindViewHolder(FourPictureViewHolder holder, final int position) {
             ImageLoaderHelper.displayImage(getList().get(position),holder.iv, ImageLoaderHelper.getDisplayOptions());
             holder.iv.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // The viewer takes an ArrayList, so the current URLs are copied into one at
                     // tap time, and position selects the image it opens on.
                     ArrayList<String> list = new ArrayList<>();
                     list.addAll(getList());
                     ShowImageDetailActivity.actionStart(mContext, 0, position, list);
                 }
             });
    }

    /**
     * 默认获取圆角矩形图片样式的options
     * @param _roundPixels 圆角的角度，单位是dp
     * @return
     */
    public static DisplayImageOptions getDisplayOptions(Context context, int _roundPixels){
        ImageScaleType imageScaleType = ImageScaleType.EXACTLY;//非拉伸显示
        // The same placeholder color shows while loading, for an empty URL and on failure; RGB_565
        // stores 2 bytes per pixel instead of 4, so a 100x100 image takes 20,000 bytes in the
        // memory cache.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.default_image_background)
                .showImageForEmptyUri(R.color.default_image_background)
                .showImageOnFail(R.color.default_image_background)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(imageScaleType)
                .cacheOnDisk(true)
                .considerExifParams(true);
        // The corner radius arrives in dp and is converted to pixels with DensityUtils.dip2px for
        // the current screen before the displayer gets it.
        builder.displayer(new CenterRoundedBitmapDisplayer(DensityUtils.dip2px(context,_roundPixels)));
        DisplayImageOptions displayImageOptions = builder.build();
        return displayImageOptions;
    }

    public class FourPictureViewHolder extends RecyclerView.ViewHolder{
        ImageView iv;

        public FourPictureViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }
    }
}
