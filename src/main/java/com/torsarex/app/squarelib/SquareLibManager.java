package com.torsarex.app.squarelib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 该类用来持有广场库所有对外调用方法的接口
 */
public class SquareLibManager {

    // 列表中跳转
    private static SquareLibListener Liblistener;

    private static Application application;

    /**
     * 广场库初始化
     *
     * @param app 应用app
     */
    public static void init(Application app, SquareLibListener listener) {
        // Call this once at startup before any jump. Both fields are static, so a later call
        // replaces the earlier app and listener.
        application = app;
        Liblistener = listener;
    }

    /**
     * Returns null until init has run, so callers should check before invoking a jump.
     */
    public static SquareLibListener getLibListener() {
        return Liblistener;
    }

    /**
     * 跳转动作
     */
    public interface SquareLibListener {

        /**
         * 跳转到养生宝详情页面
         *
         * @param mContext 公用
         * @param id       养生宝id
         * @param image    封面海报
         */
        void jumpMaintenanceTreasure(Context mContext, String id, String image, boolean modelid);


        /**
         * 加载html页面
         */
        void loadHTML(Activity mActivity, String htmlE);


        /**
         * 打开pdf
         */
        void openPdf(Activity mContext, String urls, String title, int fileSize, String id);

        /**
         * 下载
         *
         * @param mContext 公用
         */
        void doDownload(Activity mContext, String url);

        /**
         * 加载url
         *
         * @param mContext   公用
         * @param showTitle  标题是否显示
         */
        void loadUrl(Context mContext, String url, boolean showTitle);
    }
}
