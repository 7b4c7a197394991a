/*
 * Shows one remote image loaded through Universal Image Loader and prefers a high-definition copy
 * when that copy is already cached. setImageUrl and setImageUrlV2 store the URLs and start a load
 * only while the view is attached, and onAttachedToWindow repeats the V2 load with the stored
 * URLs, so a URL set while detached is shown once attached. ImageLoadCallBack resizes the view
 * after a load when both narrow dimensions have been set, then reloads the same address. The view
 * registers itself as its own click listener, whose handler does nothing.
 */
package com.torsarex.app.frameworklib.ui.widgets.ninegridlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OneImage extends AppCompatImageView implements View.OnClickListener{

    private String url;
    private Context mContext;
    public OneImage(Context context) {
        super(context);
        this.setOnClickListener(this);
        this.mContext = context;
    }

    public OneImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
        this.mContext = context;
    }

    public OneImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnClickListener(this);
        this.mContext = context;
    }

    /**
     * Tracks attach state from the two window callbacks; loads are skipped while it is false.
     */
    private boolean isAttachedToWindow;
    private String highDefinitionUrl = "";

    @Override
    public void onAttachedToWindow() {
        this.isAttachedToWindow = true;
        this.setImageUrlV2(this.url,highDefinitionUrl);
        super.onAttachedToWindow();
    }

    public int getNarrowWidth() {
        return narrowWidth;
    }

    public void setNarrowWidth(int narrowWidth) {
        this.narrowWidth = narrowWidth;
    }

    public int getNarrowHeight() {
        return narrowHeight;
    }

    public void setNarrowHeight(int narrowHeight) {
        this.narrowHeight = narrowHeight;
    }

    /**
     * -1 marks the dimension as unset; ImageLoadCallBack resizes only when both are set.
     */
    private int narrowWidth = -1;
    private int narrowHeight = -1;

    @Override
    public void onDetachedFromWindow() {
        this.isAttachedToWindow = false;
        super.onDetachedFromWindow();
    }

    /**
     * A null or empty URL returns without replacing the stored one; loads use the big-rectangle
     * config and a callback keyed by this URL.
     */
    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.url = url;
        if (isAttachedToWindow) {
            ImageLoaderHelper.displayImageCallBack(url, this,
                    ImageLoaderHelper.getBigRectBitmapUtilsConfig(), new ImageLoadCallBack(url));
        }
    }
    public void setImageUrlV2(String url,String highDefinitionUrl) {

         if (TextUtils.isEmpty(url)) {
            return;
        }
        this.url = url;
        this.highDefinitionUrl = highDefinitionUrl;
        if (isAttachedToWindow) {
            // Only the high-definition address is looked up on disk; a non-empty cached file makes
            // it load that address instead of url.
            File file = ImageLoader.getInstance().getDiskCache().get(highDefinitionUrl);
            //如果磁盘缓存有 直接使用 磁盘缓存的图片
            //如果磁盘缓存没有
            //使用url 地址 展示
            if (file.length() != 0) {
                ImageLoaderHelper.displayImageCallBack(highDefinitionUrl, this,
                        ImageLoaderHelper.getCirRectBitmapUtilsConfig(mContext,5), new ImageLoadCallBack(highDefinitionUrl));

            }else{
                //判断内存缓存
               if (TextUtils.isEmpty(highDefinitionUrl) || !showMemoryCache(highDefinitionUrl)){
                   ImageLoaderHelper.displayImageCallBack(url, this,
                           ImageLoaderHelper.getCirRectBitmapUtilsConfig(mContext,5), new ImageLoadCallBack(url));
               }

            }

        }
    }

    /**
     * 有则展示该缓存已经缓存的图片
     * @param highDefinitionUrl 要查找的高清图片地址
     * @return true 内存中存在图片 false 反之
     */
    private boolean  showMemoryCache(String highDefinitionUrl) {
        // Matches keys by substring, so any key containing the address counts; the first matching
        // key decides the result, and a null bitmap under it returns false without trying other
        // keys.
        Iterator<String> iterator = ImageLoader.getInstance().getMemoryCache().keys().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.contains(highDefinitionUrl)) {
               Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(key);
                if (bitmap == null) {
                    return false;
                } else {
                    this.setImageBitmap(ImageLoader.getInstance().getMemoryCache().get(key));
                    return true;
                }

            }
        }
        return false;
    }
    /**
     * Throws NullPointerException for a null bitmap, and outWidth and outHeight are only logged.
     * The output is 10 px smaller than the source on each side, and the clamped shader paints the
     * source from its top-left corner inside a rounded rectangle of corner radius radius.
     */
    private Bitmap roundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, int radius) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap can't be null");
        }
        Log.v("OneImage", "outWidth:" + outWidth + " outHeight:" + outHeight);
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth()
                -10, bitmap.getHeight()-10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        BitmapShader filter = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(filter);
        RectF rectF = new RectF(0,0, bitmap.getHeight()-10, bitmap.getHeight()-10);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return output;
    }
    /**
     * Returns a new one-element list holding the current url, which is null if no URL has been
     * set.
     */
    public List<String> getListData() {
        List<String> list = new ArrayList<>();
        list.add(url);
        return list;
    }
    public class ImageLoadCallBack implements ImageLoadingListener {
        /**
         * Address this callback was created for, used to reload the same image after resizing.
         */
        private String  key;


        public ImageLoadCallBack(String key) {
            this.key = key;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Runs only when both narrow sizes were set; otherwise the loaded image is left as it
            // is.
            if (narrowWidth != -1 && narrowHeight != -1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int width = narrowWidth;
                int height = narrowHeight;
                // Each side is capped at two thirds of the matching screen side and raised to 160
                // dp when at or below that; e.g. on a 1080 px wide screen a narrowWidth of 900
                // becomes 720.
                if (width > DeviceUtils.widthScreen / 1.5) {
                    width = (int) (DeviceUtils.widthScreen / 1.5);
                } else if (width <= ScreenUtil.instance(mContext).dip2px(160)) {
                    width = ScreenUtil.instance(mContext).dip2px(160);
                }
                if (height > DeviceUtils.heightScreen / 1.5) {
                    height = (int) (DeviceUtils.heightScreen / 1.5);
                } else if (height <= ScreenUtil.instance(mContext).dip2px(160)) {
                    height = ScreenUtil.instance(mContext).dip2px(160);
                }
                params.width = width;
                params.height = height;
                // Replaces the view's layout params with LinearLayout ones of the clamped size.
                view.setLayoutParams(params);
                // Reloads with a null listener so this completion handler does not run again for
                // the reload.
                ImageLoaderHelper.displayImageCallBack(key, (ImageView) view,
                        ImageLoaderHelper.getCirRectBitmapUtilsConfig(mContext,5), null);

            }



        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    @Override
    public void onClick(View view) {
    }


}
