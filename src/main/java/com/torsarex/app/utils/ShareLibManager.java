/*
 * Wraps the ShareSDK one-key share dialog. OneKeyShare first has saveShareImage load the share
 * image through Universal Image Loader, which writes the bitmap into the image loader cache
 * directory and reports its path. Only then is the OnekeyShare dialog filled and shown. init takes
 * the Application, stores the listener and submits the privacy policy grant through
 * MobclickHelper. The saved file name is held in a static field shared by all calls.
 */
package com.torsarex.app.utils;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.galtatec.oa.R;
import com.torsarex.app.devicelib.utils.TimeUtils;
// FileUtils.saveBitmap is frameworklib's; the import was missing.
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * 对第三方分享库的简单封装
 */

public class ShareLibManager {

    /**
     * Overwritten on each successful load: the fixed name is used for the bundled drawable and a
     * time-based name otherwise.
     */
    static String fileName = "shareImg.jpg";

    private static ShareLibManager mInstance;
    private static ShareLibListener libListener;

    private ShareLibManager() {
    }

    /**
     * Creates the single instance on the first call and returns that instance afterwards.
     */
    public static ShareLibManager getInstance() {
        if (mInstance == null) {
            mInstance = new ShareLibManager();
        }
        return mInstance;
    }

    public static void init(Application application, ShareLibListener libListener) {
        ShareLibManager.libListener = libListener;
        // 提交隐私政策授权结果
        MobclickHelper.submitPolicyGrantResult(application, true);
    }

    public static ShareLibListener getLibListener() {
        return libListener;
    }

    /**
     * 打开分享
     *
     * @param imgurl   图片地址可以有些地方是会传“” 当做是null
     */
    public void OneKeyShare(final Activity context, String platfrom, String share_mob, final String title, final String content, final String imgurl, final String url, final PlatformActionListener listener) {
        Log.d("share", "弹出分享:" + url + ";" + title + ";" + content + ";" + imgurl + ";");
        // url, title and content must all be non-null; an empty string passes this check, and only
        // imgurl treats "" like null.
        if (url != null && title != null && content != null) {
            saveShareImage(imgurl != null && !imgurl.equals("") ? imgurl : "drawable://2131232623", new OnSaveImageHandler() {
                @Override
                public void onFinish(String str) {
                    OnekeyShare onekeyShare = new OnekeyShare();
                    onekeyShare.setTitle(title);
                    onekeyShare.setTitleUrl(url);
                    onekeyShare.setText(content);
                    // The original imgurl is passed as well, so it can be null or empty here even
                    // when a fallback image was saved.
                    onekeyShare.setImageUrl(imgurl);
                    onekeyShare.setImagePath(str);
                    onekeyShare.setUrl(url);
                    onekeyShare.setComment("");
                    onekeyShare.setSite(context.getString(R.string.app_name));
                    onekeyShare.setSiteUrl(url);
                    onekeyShare.setSilent(false);
                    onekeyShare.setCallback(listener);
                    onekeyShare.show(context);
                }
            });
        } else
            Toast.makeText(context, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
    }

    public interface ShareLibListener {
    }

    /***
     * 保存分享的图片入口
     * @param shareImageUrl
     * @param onSaveImageHandler
     */
    public static void saveShareImage(final String shareImageUrl, final OnSaveImageHandler onSaveImageHandler) {
        ImageLoader.getInstance().loadImage(shareImageUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if (onSaveImageHandler != null) {
                    onSaveImageHandler.onFinish(null);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The fallback drawable is saved as shareImg.jpg every time, while a web image
                // gets a name from TimeUtils.getCurrentTime() followed by .jpg.
                if (shareImageUrl.contains("drawable://")) {
                    fileName = "shareImg.jpg";
                } else
                    fileName = TimeUtils.getCurrentTime() + ".jpg";
                String thumb_path = BaseAppConstants.getImageLoaderCachePath() + fileName;
                File file = new File(BaseAppConstants.getImageLoaderCachePath(), fileName);
                // Any existing file with the same name is deleted first, so the fixed name is
                // rewritten with the new bitmap.
                if (file.exists()) file.delete();
                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), fileName, loadedImage);
                if (onSaveImageHandler != null) {
                    // The path handed back is the cache directory string joined with the file
                    // name, the same location that saveBitmap wrote to.
                    onSaveImageHandler.onFinish(thumb_path);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }


    public interface OnSaveImageHandler {
        void onFinish(String str);
    }
}
