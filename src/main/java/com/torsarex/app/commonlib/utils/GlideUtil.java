/*
 * Loads a URL into an ImageView through Glide with disk caching, optionally with placeholder and
 * error images.
 */
package com.torsarex.app.commonlib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * @param loadingRes 加载中的占位图（0 为无）
     * @param errorRes   失败时的图（0 为无）
     */
    public static void loadImage(Context context, String url, ImageView imageView, int loadingRes, int errorRes) {
        com.bumptech.glide.DrawableRequestBuilder<String> builder = Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Android resource IDs are never 0, so 0 marks "no image" and that builder step is
        // skipped.
        if (loadingRes != 0) {
            builder = builder.placeholder(loadingRes);
        }
        if (errorRes != 0) {
            builder = builder.error(errorRes);
        }
        // The request is started only here, after every optional step has been added to the
        // builder.
        builder.into(imageView);
    }
}
