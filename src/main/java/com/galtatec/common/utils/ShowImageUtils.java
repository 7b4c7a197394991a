/*
 * Loads images with Glide into image views or into the backgrounds of RelativeLayout, LinearLayout
 * and FrameLayout containers, from drawable resource ids or URL strings. Each method builds one
 * Glide request chain and returns at once. The bitmap arrives later, either on a view target or on
 * an anonymous SimpleTarget whose callbacks set an image or a background. Container targets get
 * the loaded bitmap wrapped in a BitmapDrawable, and on failure they get the error drawable Glide
 * passes in. A shared signature string is mixed into the cache key of two URL requests, so
 * changing it stops those requests from matching their earlier cached results.
 */
package com.galtatec.common.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.galtatec.common.glide.GlideBlurTransformation;
import com.galtatec.common.glide.GlideCircleTransform;
import com.galtatec.common.glide.RoundedCornersTransform;
import com.torsarex.app.frameworklib.utils.DensityUtils;

/**
 * 自定義圖片加載的工具 一般操作
 */
public class ShowImageUtils {
    /**
     * Cache-key signature for the requests that wrap it in StringSignature; Glide keys cached
     * results by signature, so a different value makes those loads miss the entries stored under
     * the old one.
     */
    private static String stringSignature;

    static {
        // Fixed when the class loads; no method in this class assigns it again.
        stringSignature = "1";
    }
    /**
     * 加载图片
     * @param mContext
     * @param imgSrc
     * @param rivImg
     */
    public static void showImageDrawableGif(Context mContext, int imgSrc, ImageView rivImg){
        // asGif makes Glide decode the resource as an animated GIF, so a resource id that is not a
        // GIF fails to load; SOURCE keeps the original bytes in the disk cache rather than the
        // resized result.
        Glide.with(mContext).load(imgSrc).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(rivImg);
    }

    public static void showImageDrawablePng(Context mContext, int imgSrc, ImageView rivImg){
        // Same chain as the GIF loader but without forcing GIF decoding, so Glide picks the
        // decoder for the resource.
        Glide.with(mContext).load(imgSrc).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(rivImg);
    }
    public static void showImageView(Context mContext, int defaultImage, String url, ImageView rivImg){
        // The default image serves as the placeholder while loading and as the result when the URL
        // cannot be loaded; RESULT caches the decoded, resized bitmap, and the signature ties that
        // entry to stringSignature.
        Glide.with(mContext).load(url).error(defaultImage).crossFade().placeholder(defaultImage).signature(new StringSignature(stringSignature)).diskCacheStrategy(DiskCacheStrategy.RESULT).into(rivImg);
    }

    /**
     * imageview的显示与隐藏
     * @param context
     * @param imageView
     * @param url
     */
    public static void showImageViewGone(final Context context, final ImageView imageView, String url){
        // Requests a raw Bitmap so the custom target below controls visibility: the view becomes
        // visible only when a bitmap arrives and is hidden when the load fails.
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Visibility is set before the image, so a view hidden by an earlier
                        // failed load shows again on a later success.
                        imageView.setVisibility(View.VISIBLE);
                        Drawable drawable = new BitmapDrawable(resource);
                        imageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // No error image is configured, so the view is collapsed with GONE and
                        // takes no layout space instead of showing a fallback.
                        imageView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * @param context
     * @param defaultImage
     * @param url
     * @param bgLayout
     */
    public static void showImageView(final Context context, final int defaultImage, String url, final RelativeLayout bgLayout){
        // The bitmap goes to a plain SimpleTarget and is set as the layout background, which the
        // view draws stretched to its own bounds.
        Glide.with(context).load(url).asBitmap().error(defaultImage).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(defaultImage)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = new BitmapDrawable(resource);
                        bgLayout.setBackground(drawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // errorDrawable is the drawable Glide builds from the defaultImage passed
                        // to error(), so a failed load leaves the default image as the background.
                        bgLayout.setBackgroundDrawable(errorDrawable);

                    }
                });
    }


    /**
     * @param context
     * @param defaultImage
     * @param url
     * @param bgLayout
     */
    public static void showImageView(final Context context, final int defaultImage, String url, final LinearLayout bgLayout){
        // Same flow as the RelativeLayout overload, applied to a LinearLayout background.
        Glide.with(context).load(url).asBitmap().error(defaultImage).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(defaultImage)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = new BitmapDrawable(resource);
                        bgLayout.setBackground(drawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }
                });
    }


    /**
     *
     * @param context
     * @param defaultImage
     * @param url
     * @param frameBg
     */
    public static void showImageView(final Context context, final int defaultImage, String url, final FrameLayout frameBg){
        // Same flow as the RelativeLayout overload, applied to a FrameLayout background.
        Glide.with(context).load(url).asBitmap().error(defaultImage).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(defaultImage)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = new BitmapDrawable(resource);
                        frameBg.setBackground(drawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        frameBg.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * 设置圆角
     *
     */
    public static void showImageViewToCircle(Context mContext, int defaultImage, String url, ImageView rivImg, int DpValue, boolean exceptTopLeft, boolean exceptTopRight, boolean exceptBottomRight, boolean exceptBottomLeft){
        // The radius is converted from dp to pixels before the transform is built; for example, 8
        // dp on a density-3 screen is about 24 px.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, DensityUtils.dip2px(mContext, DpValue));
        // The four flags are passed in top-left, top-right, bottom-right, bottom-left order, the
        // same order as this method's parameters; keep the two orders aligned if either changes.
        transform.setExceptCorner(exceptTopLeft, exceptTopRight, exceptBottomRight, exceptBottomLeft);
        // skipMemoryCache(true) makes each call decode and transform the image again instead of
        // reusing an in-memory copy; no disk strategy is set, so Glide's default applies.
        Glide.with(mContext).load(url)
                .asBitmap().skipMemoryCache(true)
                .placeholder(defaultImage).
                error(defaultImage).transform(transform)
                .into(rivImg);
    }
    /**
     * 设置圆角
     */
    public static void showImageViewToCircle(Context mContext, int defaultImage, String url, ImageView rivImg, int DpValue){
        // Crops to a circle with GlideCircleTransform through bitmapTransform, which replaces
        // Glide's default fit or crop; only an error image is set here, with no placeholder.
        Glide.with(mContext).load(url).error(defaultImage).bitmapTransform(new GlideCircleTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.RESULT).into(rivImg);
    }

    /**
     * 圖片加载的模糊处理
     * @param context
     * @param defaultImage
     * @param url
     * @param bgLayout
     */
    public static void showImageViewBlur(final Context context, final int defaultImage, String url, final RelativeLayout bgLayout){
        // The blur runs inside the Glide request, so the RESULT disk entry holds the blurred
        // bitmap and later loads of the same URL with this chain reuse it.
        Glide.with(context).load(url).asBitmap().error(defaultImage).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(defaultImage)
                .transform(new GlideBlurTransformation(context))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = new BitmapDrawable(resource);
                        bgLayout.setBackground(drawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * 模糊效果的处理
     * @param context
     * @param defaultImage
     * @param url
     * @param bgLayout
     */
    public static void showImageViewBlur(final Context context, final int defaultImage, String url, final LinearLayout bgLayout){

        // Same blurred-background flow as the RelativeLayout overload, applied to a LinearLayout.
        Glide.with(context).load(url).asBitmap().error(defaultImage).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(defaultImage)
                .transform(new GlideBlurTransformation(context))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = new BitmapDrawable(resource);
                        bgLayout.setBackground(drawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * 加载图圆形图片
     * @param mContext 上下文
     * @param defaultImage 默认图片
     * @param url 图片地址
     * @param rivImg 加载目标控件
     */
    public static void showImageViewToCircle(Context mContext, int defaultImage, String url, ImageView rivImg){
        // Circle crop that, unlike the rounded-corner and plain circle overloads, adds a
        // cross-fade and the shared signature, with defaultImage shown both while loading and on
        // failure.
        Glide.with(mContext).load(url).error(defaultImage).crossFade().placeholder(defaultImage).transform(new GlideCircleTransform(mContext)).signature(new StringSignature(stringSignature)).diskCacheStrategy(DiskCacheStrategy.RESULT).into(rivImg);
    }

    /**
     * 加载图圆形图片 并且模糊圆形图片
     * @param mContext
     * @param defaultImage
     * @param url
     * @param rivImg
     */
    public static void showImageViewToCircleAndBlur(Application mContext, int defaultImage, String url, ImageView rivImg){
        // Transforms run in the order given, so the bitmap is blurred first and then cropped to a
        // circle; passing an Application binds the request to Glide's application-wide manager
        // rather than to an activity lifecycle.
        Glide.with(mContext).load(url)
                .error(defaultImage)
                .bitmapTransform(new GlideBlurTransformation(mContext,15), new GlideCircleTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(rivImg);
    }

}
