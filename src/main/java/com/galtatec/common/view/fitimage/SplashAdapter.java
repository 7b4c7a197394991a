/*
 * RecyclerView adapter that shows one network image at full width. onCreateViewHolder builds a
 * bare ImageView, and onBindViewHolder hands the URL to ImageLoaderHelper with its default display
 * options. The list holds one item when a URL is present and none otherwise.
 */
package com.galtatec.common.view.fitimage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

/**
 * 长图：一张宽度铺满、高度按比例的网络图片，放在列表里滚动查看。
 */
public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.ImageHolder> {

    private final Context context;
    private final String imageUrl;

    public SplashAdapter(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(context);
        // With adjustViewBounds and a WRAP_CONTENT height, the view's height follows the loaded
        // image's aspect ratio at full width, and FIT_XY fills those bounds.
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ImageHolder(iv);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // The URL is loaded straight into the holder's root view, which is the ImageView created
        // above.
        ImageLoaderHelper.displayImage(imageUrl, (ImageView) holder.itemView, ImageLoaderHelper.getDisplayOptions());
    }

    @Override
    public int getItemCount() {
        // A null or empty URL gives an empty list, so the loader is never called without a URL.
        return imageUrl == null || imageUrl.isEmpty() ? 0 : 1;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
