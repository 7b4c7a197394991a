/*
 * Bridges the square module's links to app screens. Maintenance details, HTML, PDF and plain URLs
 * all open in the generic web page. Downloads are handed to whatever app handles ACTION_VIEW for
 * the address.
 */
package com.torsarex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.squarelib.SquareLibManager;

/**
 * 广场组件的应用侧监听：广场内容里链到的网页、文件
 */
public class AppSquareLibListener implements SquareLibManager.SquareLibListener {

    /** 维修宝详情（H5 页） */
    @Override
    public void jumpMaintenanceTreasure(Context mContext, String id, String image, boolean modelid) {
        // id becomes the kindId query value, and image and modelid are ignored.
        WebActivity.actionStart(mContext, com.torsarex.app.frameworklib.config.BaseRequestConst.BASE_SERVER_H5
                + "maintenance/maintenanceDetail.html?kindId=" + id);
    }

    @Override
    public void loadHTML(Activity mActivity, String htmlE) {
        // htmlE is loaded as an address, not rendered as markup.
        WebActivity.actionStart(mActivity, htmlE);
    }

    @Override
    public void openPdf(Activity mContext, String urls, String title, int fileSize, String id) {
        WebActivity.actionStart(mContext, urls);
    }

    /** 交给系统下载/打开 */
    @Override
    public void doDownload(Activity mContext, String url) {
        // If no installed app handles the URI, Android throws ActivityNotFoundException back to
        // the caller.
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void loadUrl(Context mContext, String url, boolean showTitle) {
        WebActivity.actionStart(mContext, url);
    }
}
