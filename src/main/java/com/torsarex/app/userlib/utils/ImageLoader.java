/*
 * Static helpers that hand a web address, a file path or a resource id to Glide. Glide loads the
 * image asynchronously into the given ImageView, tied to that view's context.
 */
package com.torsarex.app.userlib.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * 图片显示（Glide）：网络图片、本地文件、资源图。
 */
public class ImageLoader {

    /**
     * 网络图片
     */
    public static void loadImage(ImageView imageView, String url) {
        // ALL caches both the downloaded original and the resized result on disk.
        Glide.with(imageView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 本地文件（路径）
     */
    public static void loadFile(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(new File(path)).into(imageView);
    }

    /**
     * 本地文件，按给定宽高（px）缩放后显示
     */
    public static void loadFile(ImageView imageView, String path, int width, int height) {
        // The file is decoded at the given pixel size and center-cropped to fill it.
        Glide.with(imageView.getContext()).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }

    /**
     * 资源图
     */
    public static void loadDrawable(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }
}
