/*
 * Shows product pictures through the Universal Image Loader singleton with rounded corners, and
 * shows or hides a label that marks a default picture. One instance is shared through instance(),
 * which keeps an application Context used to convert 8 dp into pixels for the corner radius. An
 * empty URL makes displayImage pick one of ten bundled backgrounds by list position and draw it
 * with the options built here. Any other URL is handed to ImageLoaderHelper with its own options.
 */
package com.torsarex.app.partsmarketlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.widgets.FlexibleRoundedBitmapDisplayer;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class PartsMarketImageLoaderUtils {

    private Context context;
    /**
     * Singleton: the application Context of the first call is kept, and Contexts passed to later calls are
     * ignored.
     */
    private static PartsMarketImageLoaderUtils mTools;
    private String[] icons = new String[]{
            "drawable://" + R.drawable.goods_default_bg1,
            "drawable://" + R.drawable.goods_default_bg2,
            "drawable://" + R.drawable.goods_default_bg3,
            "drawable://" + R.drawable.goods_default_bg4,
            "drawable://" + R.drawable.goods_default_bg5,
            "drawable://" + R.drawable.goods_default_bg6,
            "drawable://" + R.drawable.goods_default_bg7,
            "drawable://" + R.drawable.goods_default_bg8,
            "drawable://" + R.drawable.goods_default_bg9,
            "drawable://" + R.drawable.goods_default_bg10
    };

    private PartsMarketImageLoaderUtils(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance; getApplicationContext keeps the stored Context
     * from being tied to one Activity.
     */
    public static PartsMarketImageLoaderUtils instance(Context context) {
        if (mTools == null) {
            mTools = new PartsMarketImageLoaderUtils(context.getApplicationContext());
        }
        return mTools;
    }

    /**
     * 设置图片
     *
     * @param imageUrl
     * @param imgViewSrc
     * @param options
     */
    public void displayImage(int position, TextView tvIsDefault, String imageUrl, ImageView imgViewSrc, DisplayImageOptions options) {
        if (TextUtils.isEmpty(imageUrl)) {
            // Position 13 gives 13 % 10 = 3, the fourth background. A negative position would give
            // a negative index, so positions start at zero.
            ImageLoader.getInstance().displayImage(icons[position % icons.length], imgViewSrc
                    , getPartsMarketRoundedDisplayOptions(context, ScreenUtil.instance(context).dip2px(8), 3));
            // The label is set on both paths, so a reused list row never keeps the state from its
            // previous item.
            tvIsDefault.setVisibility(View.VISIBLE);
        } else {
            ImageLoaderHelper.displayImage(imageUrl, imgViewSrc,
                    ImageLoaderHelper.getPartsMarketRoundedDisplayOptions(context, ScreenUtil.instance(context).dip2px(8), 3));
            tvIsDefault.setVisibility(View.GONE);
        }
    }

    /**
     * 获取图片配置
     *
     * @param context               上下文
     * @param roundedBitmapRadiusPx 圆形图片半径
     * @param roundedBitmapMarginPx 圆形图片边距
     * @return
     */
    public DisplayImageOptions getPartsMarketRoundedDisplayOptions(Context context, int roundedBitmapRadiusPx, int roundedBitmapMarginPx) {
        // Caches in memory and on disk and decodes to RGB_565, two bytes per pixel. It scales to
        // the exact target size, applies EXIF orientation, and draws through the rounded displayer
        // with the given radius and margin.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FlexibleRoundedBitmapDisplayer(roundedBitmapRadiusPx, roundedBitmapMarginPx))
                .build();
        return options;
    }
}
