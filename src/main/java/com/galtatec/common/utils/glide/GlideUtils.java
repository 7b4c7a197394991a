/*
 * Wraps Glide 3 image requests in static helpers, each building one chain from
 * Glide.with(context).load(source) through options such as size override, placeholders, cache
 * strategy, crop or custom transforms, and ending in into() on an ImageView or a custom target. No
 * state is kept between calls. Each call starts its own asynchronous load, and Glide applies the
 * result on the main thread later. The cache-clearing helpers are bound to a thread, and a
 * pre-draw visibility check lets a caller put off its own load until the view is actually on
 * screen.
 */
package com.galtatec.common.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galtatec.common.utils.glide.transformation.BlurTransformation;
import com.galtatec.common.utils.glide.transformation.BlurTransformation2;
import com.galtatec.common.utils.glide.transformation.CircleTransformation;

/**
 * Glide工具类
 * 清除缓存：
 *      GuideClearMemory     清除内存缓存（必须在UI线程）
 *      GuideClearDiskCache  清除磁盘缓存（必须在子线程中执行）
 * 加载圆形图片：
 *      loadCircleImage
 */
public class GlideUtils {
    /**
     * 普通使用，加载 URL 到 ImageView
     */
    public static void loadImageView(Context mContext, String url, ImageView mImageView) {
        // Glide.with binds the request to the lifecycle of mContext when it is an Activity, so the
        // load pauses and is cleared with that screen; an application context loads independently
        // of any screen.
        Glide.with(mContext)
                .load(url)
                .into(mImageView);
    }

    /**
     * 加载 URL时错误显示 错误的图片
     */
    public static void loadImageView(Context mContext, String url, int resId, ImageView mImageView) {
        // resId appears only after the load fails; nothing is shown in the view while the URL is
        // still loading.
        Glide.with(mContext)
                .load(url)
                .error(resId)
                .into(mImageView);
    }

    /**
     * 强制指定加载的图片尺寸，注意，如果只设置了宽或高中的一个参数，那么Glide会根据原始图片的宽高比例来自动计算出另外一个值。
     */
    public static void loadImageViewSize(Context mContext, String url, int width,int height, ImageView mImageView) {
        // override sets the decode size in pixels and ignores the ImageView's measured size;
        // override(200, 100) decodes at about 200×100 whatever size the view has.
        Glide.with(mContext)
                .load(url)
                .override(width, height)
                .into(mImageView);
    }

    /**
     * 调整图片大小后裁剪显示，并缓存原始图片和转换后的图片
     */
    public static void loadImageCrop(Context mContext, String url, ImageView mImageView) {
        // ALL keeps the source on disk as well, so a later load of the same URL at another size or
        // transform can skip the network.
        Glide.with(mContext)
                .load(url)
                .centerCrop()//重点
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImageView);
    }

    /**
     * 占位符
     */
    public static void loadImageView(Context mContext, String url, ImageView mImageView, int loadingImg, int failImg) {
        Glide.with(mContext)
                .load(url)
                .placeholder(loadingImg)//占位符
                .error(failImg)//错误占位符
                .into(mImageView);
    }
    //加载时和出错时都显示同一张默认图片
    public static void showImageView(Context context, int errorImgId, String filePath, ImageView viewBg) {
        // crossFade fades from the placeholder to the loaded image; RESULT keeps only the resized
        // result on disk, so a request for another target size fetches the source again.
        Glide.with(context).load(filePath)
                .error(errorImgId)
                .crossFade()
                .placeholder(errorImgId)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(viewBg);
    }

    /**
     * 设置强制指定宽高之外，再加上占位符
     */
    public static void loadImageView(Context mContext, String url, int width,int height, ImageView mImageView,
                                     int loadingImg, int failImg) {
        Glide.with(mContext)
                .load(url)
                .override(width, height)
                .placeholder(loadingImg)//占位符
                .error(failImg)//错误占位符
                .into(mImageView);
    }

    /**
     * 跳过内存缓存加载图片
     */
    public static void loadImageViewCache(Context mContext, String url, ImageView mImageView) {
        // Only the memory cache is skipped for this request; the disk cache still applies, so the
        // image can still come from disk rather than the network.
        Glide.with(mContext)
                .load(url)
                .skipMemoryCache(true)   //不使用内存缓存
                .into(mImageView);
    }

    /**
     * 指定加载优先级，不一定能保证第一张图片显示最快，但通常在调用 Glide 后，下一行还有其他代码可能会阻塞 UI 线程，指定加载优先级能在一定程度上避免由线程引起的卡顿
     */
    public static void loadImageViewPriority(Context mContext, String url, Priority priority, ImageView mImageView) {
        Glide.with(mContext)
                .load(url)
                .priority(priority)//priority有IMMEDIATE、HIGH、NORMAL、LOW几个等级，请确保只在必要时才使用高优先级。
                .into(mImageView);
    }

    /**
     * 使用磁盘缓存，既缓存原始图片，又缓存转换后的图片
     */
    public static void loadImageViewDiskCache(Context mContext, String url, ImageView mImageView) {
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImageView);
    }

    /**
     * 加载动画
     */
    public static void loadImageViewAnim(Context mContext, String url, int anim, ImageView mImageView) {
        // anim is an animation resource id that is played on the view when the image arrives.
        Glide.with(mContext)
                .load(url)
                .animate(anim)
                .into(mImageView);
    }

    /**
     * 当一张图片没有后续的动画操作时，可以直接将此张图片设置为加载图，因此，Glide提供了一个 .thumbnail()API
     * <小图加载图>
     */
    public static void loadImageViewThumbnail(Context mContext, String url, ImageView mImageView) {
        // 0.1f asks for a thumbnail at one tenth of the target size; for a 400×300 view Glide
        // loads a 40×30 copy alongside the full image and shows it until the full one is ready.
        loadImageViewThumbnail(mContext, url, 0.1f, mImageView);
    }
    /**
     * Glide treats noMaxImgRatio as a size multiplier and rejects values below 0 or above 1 with
     * an IllegalArgumentException.
     */
    public static void loadImageViewThumbnail(Context mContext, String url, float noMaxImgRatio, ImageView mImageView) {
        Glide.with(mContext)
                .load(url)
                .thumbnail(noMaxImgRatio)
                .into(mImageView);
    }

    /**
     * 调整图片大小后裁剪显示
     */
    public static void loadImageViewCrop(Context mContext, String url, ImageView mImageView) {
        Glide.with(mContext)
                .load(url)
                .centerCrop()//重点
                .into(mImageView);
    }

    /**
     * 调整图片大小后显示全图，不裁剪
     */
    public static void loadImageViewFit(Context mContext, String url, ImageView mImageView) {
        // fitCenter scales the image so all of it fits inside the view with its aspect ratio kept,
        // leaving empty bands where the ratios differ instead of cropping.
        Glide.with(mContext)
                .load(url)
                .fitCenter()//重点，只有得到宽高才能精准调整
                .into(mImageView);
    }

    /**
     * 获取动态图片，为了避免预料外的错误而发生Crash，Glide规定了，只有明确知道自己会加载动图的情况下才能去调用这个asGif()方法
     */
    public static void loadImageViewDynamicGif(Context mContext, String url, ImageView mImageView) {
        // With asGif the load fails when the source is not a GIF instead of falling back to a
        // still image.
        Glide.with(mContext)
                .load(url)
                .asGif()
                .into(mImageView);
    }

    /**
     * 只获取获取GIF的第一帧
     */
    public static void loadImageViewStaticGif(Context mContext, String url, ImageView mImageView) {
        // asBitmap decodes to a Bitmap, so a GIF source yields only its first frame and never
        // animates.
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .into(mImageView);
    }

    /**
     * 监听Glide加载状态
     */
    public static void loadImageViewListener(Context mContext, String url, ImageView mImageView, RequestListener<String, GlideDrawable> requestListener) {
        // The listener gets the failure exception or the ready drawable before Glide sets it on
        // the view; returning true from either method stops Glide from applying the result itself.
        Glide.with(mContext)
                .load(url)
                .listener(requestListener)
                .into(mImageView);
    }

    /**
     * 裁剪后加载到自定义的SimpleTarget
     */
    public static void loadImageViewContent(Context mContext, String url, SimpleTarget<GlideDrawable> simpleTarget) {
        // A SimpleTarget has no view to measure, so the crop uses the size the target reports, and
        // the drawable goes to its onResourceReady for the caller to place.
        Glide.with(mContext)
                .load(url)
                .centerCrop()
                .into(simpleTarget);//simpleTarget可自行设置背景图片和宽度
    }

    /**
     * 清除磁盘缓存（必须在子线程中执行）
     */
    public static void GuideClearDiskCache(Context context) {
        // Glide throws if this runs on the main thread, because clearing the disk cache does file
        // I/O.
        Glide.get(context).clearDiskCache();//清除磁盘缓存
    }
    /**
     * 清除内存缓存（必须在UI线程）
     */
    public static void GuideClearMemory(Context context) {
        // Glide throws if this runs off the main thread.
        Glide.get(context).clearMemory();//清除内存缓存
    }

    //========================================下面常用===================================================

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, String headImgUrl, ImageView imageView) {
        Glide.with(context).load(headImgUrl)
                .transform(new CircleTransformation(context))
                .into(imageView);
    }
    /**
     * loadImgId shows while loading and errorImgId on failure; placeholders skip the transform, so
     * neither is cut into a circle.
     */
    public static void loadCircleImage(Context context, String headImgUrl, ImageView imageView,
                                       int errorImgId, int loadImgId) {
        Glide.with(context).load(headImgUrl)
                .placeholder(loadImgId)//占位图
                .error(errorImgId)
                .transform(new CircleTransformation(context))
                .into(imageView);
    }
    /**
     * dp is passed unchanged to GlideRound4Image; the three overloads differ only in source: a URL
     * here, a drawable resource id next, and a URL with a resource-id fallback last.
     */
    public static void loadCircleImage2(Context context, String headImgUrl, ImageView imageView, int dp) {
        Glide.with(context).load(headImgUrl)
                .transform(new GlideRound4Image(context,dp))
                .into(imageView);
    }
    public static void loadCircleImage2(Context context, int headImgId, ImageView imageView, int dp) {
        Glide.with(context).load(headImgId)
                .transform(new GlideRound4Image(context,dp))
                .into(imageView);
    }
    /**
     * headImgId is shown, without the transform, when the URL load fails.
     */
    public static void loadCircleImage2(Context context, String headImgUrl, int headImgId, ImageView imageView, int dp) {
        Glide.with(context).load(headImgUrl)
                .error(headImgId)
                .transform(new GlideRound4Image(context,dp))
                .into(imageView);
    }

    /**
     * 模糊效果
     */
    public static void loadBlurImage(Context context, String filePath,ImageView imageView) {
        // The blur runs on the decoded bitmap, so the view only ever shows the blurred result.
        Glide.with(context).load(filePath)
                .transform(new BlurTransformation(context))
                .into(imageView);
    }

    //加载模糊图片并设为布局背景，加载时和出错时显示默认图片
    public static void showImageViewToBlur(Context context, int errorImgId, String filePath, LinearLayout viewBg) {
        // asBitmap makes the target below receive a Bitmap it can wrap as a background; a
        // LinearLayout is not an ImageView, so the result goes through a custom target instead of
        // into(view).
        Glide.with(context).load(filePath)
                .asBitmap()
                .error(errorImgId)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(errorImgId)
                .transform(new BlurTransformation2(context,90))
                .into(new SimpleTarget<Bitmap>() {
                    // This target does not measure the layout, so Glide decodes the source at its
                    // original size before the blur.
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Wrapping the bitmap lets the layout stretch the blurred image over its
                        // whole background, replacing any earlier background.
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        viewBg.setBackground(drawable);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The super call keeps the base target's failure handling; errorDrawable
                        // is the drawable built from errorImgId.
                        super.onLoadFailed(e, errorDrawable);
                        viewBg.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * Adds a one-shot pre-draw listener: on the next frame it checks whether the image is visible
     * and, if so, calls onClickListener.onClick(imageView), which the caller uses to run its own
     * load. If the view is not visible on that frame, the callback never runs and no later check
     * is scheduled.
     */
    public static void loadImageWhenVisible(ImageView imageView,View.OnClickListener onClickListener) {
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes it fire only once; left in place, it would
                // repeat the check and the callback on every frame.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (isViewVisible(imageView))
                    onClickListener.onClick(imageView);
                // Returning true lets the pending frame draw; false would cancel it.
                return true;
            }
        });
    }
    /**
     * isShown is true only when this view and every ancestor are visible and it is attached.
     * getGlobalVisibleRect then fills in the clipped on-screen part and returns false when none of
     * it shows. A null view gives false.
     */
    private static boolean isViewVisible(View view) {
        boolean ret = false;
        if (view != null && view.isShown()) {
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect)) {
                int viewWidth = rect.width();
                int viewHeight = rect.height();
                // The visible area must reach 100 square pixels: 10×10 passes, 9×11 = 99 fails, so
                // a thin sliver at the screen edge does not count.
                if (viewWidth * viewHeight >= 100) {
                    // viewWidth * viewHeight >= 100 这里的值需要根据具体情况做要求
                    ret = true;
                }
            }
        }
        return ret;
    }

}
