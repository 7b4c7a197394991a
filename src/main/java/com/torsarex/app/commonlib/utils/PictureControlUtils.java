/*
 * Loads a network image with Universal Image Loader and sets the bitmap as a View's background.
 */
package com.torsarex.app.commonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

/**
 * 把网络图片设为 View 的背景；四个参数的版本先把图片按 radius（px）切圆角。
 */
public class PictureControlUtils extends com.torsarex.app.frameworklib.utils.PictureControlUtils {

    public static void displayViewBackground(final Context context, String url, final View view, int radius) {
        // If the loader singleton was never initialised, or there is no view, the call does
        // nothing.
        if (view == null || !ImageLoader.getInstance().isInited()) {
            return;
        }
        // The display options come from ImageLoaderHelper for the given radius, and the listener
        // is the only place the result reaches the view.
        ImageLoader.getInstance().loadImage(url, ImageLoaderHelper.getDisplayOptions(context, radius),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                        // Failures and cancellations are not handled, so the view keeps whatever
                        // background it had before.
                        if (loadedImage != null) {
                            view.setBackground(new BitmapDrawable(context.getResources(), loadedImage));
                        }
                    }
                });
    }
}
