/*
 * Loads an image URL through the shared ImageLoader with the square-bitmap options from
 * ImageLoaderHelper, then sets the decoded bitmap as the view's background from the listener
 * callback.
 */
package com.torsarex.app.frameworklib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads a picture as the background of any view.
 */
public class PictureControlUtils {

    public static void displayViewBackground(final Context context, String url, final View view) {
        // Returns without loading when there is no view or the ImageLoader singleton has not been
        // initialised.
        if (view == null || !ImageLoader.getInstance().isInited()) {
            return;
        }
        ImageLoader.getInstance().loadImage(url, ImageLoaderHelper.getSquareBitmapUtilsConfig(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                        // The background goes on the view passed in, not on the listener's v
                        // argument; a null bitmap leaves the old background as it was.
                        if (loadedImage != null) {
                            view.setBackground(new BitmapDrawable(context.getResources(), loadedImage));
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                    }
                });
    }
}
