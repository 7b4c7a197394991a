/*
 * Builds Universal Image Loader's global configuration and a family of DisplayImageOptions that
 * all start from one private builder. They differ only in placeholder drawable, scale type and
 * corner displayer. Both display methods end in displayImageCallBack, which leaves the view alone
 * for a null view, and before the loader is initialised sets only the empty-URI image instead of
 * loading.
 */
package com.torsarex.app.frameworklib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.widgets.FlexibleRoundedBitmapDisplayer;

import java.io.File;

/**
 * Universal Image Loader set-up and the display options that the screens use. Display calls are
 * skipped while the loader has not been initialised (before privacy consent, see
 * FrameworkLibManager.init); the view then keeps its placeholder.
 */
public class ImageLoaderHelper {

    public static ImageLoaderConfiguration getImageLoaderConfiguration(Context context, String cacheDir) {
        // A null cacheDir falls back to the app's cache directory. The result of mkdirs is not
        // checked.
        File dir = new File(cacheDir == null ? context.getCacheDir().getAbsolutePath() : cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The memory cache gets one eighth of the maximum heap (a 256 MB heap gives 32 MB). Only
        // one decoded size per image is kept in memory, and disk files are named by an MD5 of the
        // key. LIFO order serves the most recently requested image first.
        return new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8)))
                .diskCache(new UnlimitedDiskCache(dir))
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(getDisplayOptions())
                .build();
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        displayImageCallBack(url, imageView, options, null);
    }

    public static void displayImageCallBack(String url, ImageView imageView, DisplayImageOptions options,
                                            ImageLoadingListener listener) {
        if (imageView == null) {
            return;
        }
        if (!ImageLoader.getInstance().isInited()) {
            // Options from builder always define an empty-URI image, so they show their
            // placeholder here; null options leave the view as it was.
            if (options != null && options.shouldShowImageForEmptyUri()) {
                imageView.setImageDrawable(options.getImageForEmptyUri(imageView.getResources()));
            }
            return;
        }
        // The listener may be null; the loader then reports progress to no one.
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }

    /**
     * Shows the image with the default placeholder while it loads and when it fails.
     */
    public static void displayImageViewPlaceHolderForListener(Context context, String url, ImageView imageView) {
        // Uses the square default placeholder for loading, an empty URI and failure.
        displayImageCallBack(url, imageView, getSquareBitmapUtilsConfig(), null);
    }

    /**
     * The same placeholder covers loading, an empty URI and failure. EXACTLY scales the decode to
     * the view size, and EXIF orientation is applied. RGB_565 uses 2 bytes per pixel instead of
     * ARGB_8888's 4 and drops alpha. The builder is returned unbuilt so callers can override any
     * field before build.
     */
    private static DisplayImageOptions.Builder builder(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /**
     * Whether the loader's memory cache holds this very bitmap, so that other views may be showing
     * it too.
     */
    public static boolean isInMemoryCache(Bitmap bitmap) {
        ImageLoader loader = ImageLoader.getInstance();
        // Before init there is no memory cache to look in, so the answer is false.
        if (bitmap == null || !loader.isInited()) {
            return false;
        }
        for (String key : loader.getMemoryCache().keys()) {
            // Compares by identity, not equals, and scans every key, so the cost grows with the
            // number of cached entries.
            if (loader.getMemoryCache().get(key) == bitmap) {
                return true;
            }
        }
        return false;
    }

    /** Round person avatars. */
    public static DisplayImageOptions getPersonBitmapUtilsConfig() {
        return builder(R.drawable.framework_default_person).build();
    }

    public static DisplayImageOptions getSquareBitmapUtilsConfig() {
        return builder(R.drawable.framework_default_image).build();
    }

    public static DisplayImageOptions getSquareBitmapUtilsConfig(boolean cacheInMemory, boolean cacheOnDisk) {
        // These calls come after the builder's defaults and replace its true values for both
        // caches.
        return builder(R.drawable.framework_default_image).cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk).build();
    }

    public static DisplayImageOptions getRectBitmapUtilsConfig() {
        return builder(R.drawable.framework_default_image_rect).build();
    }

    public static DisplayImageOptions getBigRectBitmapUtilsConfig() {
        // IN_SAMPLE_POWER_OF_2 only subsamples by powers of two instead of scaling to the exact
        // view size, so large pictures decode with less work.
        return builder(R.drawable.framework_default_image_rect)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    }

    /** Rectangle placeholder with corners of radius dp. */
    public static DisplayImageOptions getCirRectBitmapUtilsConfig(Context context, int radiusDp) {
        // RoundedBitmapDisplayer takes its radius in pixels, so radiusDp goes through
        // DensityUtils.dip2px first.
        return builder(R.drawable.framework_default_image_rect)
                .displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(context, radiusDp))).build();
    }

    /** Square placeholder with corners of radius dp. */
    public static DisplayImageOptions getCirSquareBitmapUtilsConfig(Context context, int radiusDp) {
        return builder(R.drawable.framework_default_image)
                .displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(context, radiusDp))).build();
    }

    public static DisplayImageOptions getDisplayOptions() {
        // The same options serve as the loader-wide default set at 157.
        return builder(R.drawable.framework_default_image).build();
    }

    /** Corners of radius px. */
    public static DisplayImageOptions getDisplayOptions(Context context, int radiusPx) {
        // radiusPx goes to the displayer as is, with no dp conversion, unlike the two dp variants
        // above.
        return builder(R.drawable.framework_default_image).displayer(new RoundedBitmapDisplayer(radiusPx)).build();
    }

    /** Corners of radius px, the image inset by margin px. */
    public static DisplayImageOptions getRoundedDisplayOptions(Context context, int radiusPx, int marginPx) {
        return builder(R.drawable.framework_default_image)
                .displayer(new FlexibleRoundedBitmapDisplayer(radiusPx, marginPx)).build();
    }

    public static DisplayImageOptions getPartsMarketDisplayOptions() {
        // These options mirror the getDisplayOptions family but use the goods placeholder
        // drawable.
        return builder(R.drawable.framework_default_goods).build();
    }

    public static DisplayImageOptions getPartsMarketDisplayOptions(Context context, int radiusPx) {
        return builder(R.drawable.framework_default_goods).displayer(new RoundedBitmapDisplayer(radiusPx)).build();
    }

    public static DisplayImageOptions getPartsMarketRoundedDisplayOptions(Context context, int radiusPx, int marginPx) {
        return builder(R.drawable.framework_default_goods)
                .displayer(new FlexibleRoundedBitmapDisplayer(radiusPx, marginPx)).build();
    }
}
