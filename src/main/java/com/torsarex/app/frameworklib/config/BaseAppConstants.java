/*
 * Builds the app's storage directory paths under the external storage root and holds mutable
 * global flags. SDCARD_PATH is resolved once, when the class is initialised. Each getter joins a
 * relative path onto a base, creates any missing directories with mkdirs, and returns the absolute
 * path. The voice, launch-video, launch-image and WebView getters start from getFileDir(), so
 * calling any of them also creates the main directory.
 */
package com.torsarex.app.frameworklib.config;

import android.os.Environment;

import java.io.File;

public class BaseAppConstants {

    /** SD card base path */
    private static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /** 商城间接入口是否打开，默认不打开 */
    public static boolean IS_WL_SHOPPING_MALL_INDIRECT_OPEN = false;
    /** Debug模式 */
    public static boolean IS_DEBUG = false;
    /** 测试服务器模式 */
    public static boolean TEST_SERVER_MODE = true;

    public static boolean onViewInitFinished = true;
    public static boolean LOGIN_ACTIVITY_DESTROY = true;
    public static boolean LOGIN_ACTIVITY_SUCCESS = true;

    /** 文件主目录名 */
    private static final String APP_PATH = "klgz" + File.separator + "app";

    /** 默认文件下载目录名 */
    private static final String DOWNLOAD_PATH = "Download" + File.separator + "klgz" + File.separator + "app";

    /** 默认图片保存目录名 */
    private static final String PICTURES_PATH = "Pictures" + File.separator + "klgz" + File.separator + "app";

    /** WebView数据库目录名 */
    private static final String APP_WEB_DATABASE_PATH = "WebView" + File.separator + "database";

    /** WebView缓存目录名 */
    private static final String APP_WEB_CACHE_PATH = "WebView" + File.separator + "cache";

    /** 启动视频缓存文件路径 */
    public static final String APP_LAUNCH_VIDEO_PATH = "LaunchVideo" + File.separator + "video";

    /** 启动页图片缓存文件路径 */
    public static final String APP_LAUNCH_VIDEO_IMAGE_PATH = "LaunchVideo" + File.separator + "image";

    /** 获取文件主目录 */
    public static String getFileDir() {

        File file = new File(SDCARD_PATH, APP_PATH);

        // mkdirs also creates the missing parent directories, so a fresh device gets "klgz" and
        // then "app" in one call.
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    /** 获取默认文件下载目录 */
    public static String getDownloadFileDir() {

        // With an external root R, this gives R/Download/klgz/app, a separate tree from
        // getFileDir()'s R/klgz/app.
        File file = new File(SDCARD_PATH, DOWNLOAD_PATH);

        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    /** 获取默认图片保存目录 */
    public static String getPicturesFileDir() {

        File file = new File(SDCARD_PATH, PICTURES_PATH);

        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }
    /** 获取imageloader缓存目录 */
    public static String getImageLoaderCachePath(){
        // Only the main directory is created here; the Images folder is not. Unlike the other
        // getters, the result keeps its trailing slash, for example R/klgz/app/Images/.
        return getFileDir()+"/Images/";
    }

    /** 获取音频目录 */
    public static String getVoicePath() {

        String path = getFileDir() + "/Voice/";

        // java.io.File drops the trailing slash, so the returned path is R/klgz/app/Voice, without
        // the slash that the built string had.
        File file = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    /** 启动视频文件路径 */
    public static String getLaunchVideoPath() {

        // APP_LAUNCH_VIDEO_PATH holds two segments, so this creates R/klgz/app/LaunchVideo/video
        // together with its LaunchVideo parent.
        File file = new File(getFileDir(), APP_LAUNCH_VIDEO_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /** 启动页图片文件路径 */
    public static String getLaunchVideoImagePath() {

        File file = new File(getFileDir(), APP_LAUNCH_VIDEO_IMAGE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /** 获取WebView数据库目录 */
    public static String getWebViewDatabasePath() {

        // The WebView database and cache directories share the WebView parent under the main
        // directory, for example R/klgz/app/WebView/database.
        File file = new File(getFileDir(), APP_WEB_DATABASE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /** 获取WebView缓存目录 */
    public static String getWebViewCachePath() {

        File file = new File(getFileDir(), APP_WEB_CACHE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
