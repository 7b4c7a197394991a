/*
 * Opens the launch URL in an X5 WebView with JavaScript, zoom controls and wide-viewport fitting
 * enabled, with no sharing, back handling or page-state view.
 */
package com.torsarex.app.frameworklib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Web浏览器，测试加载X5内核
 */
public class WebX5Activity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_URL = "url";
    String loadUrl;
    private WebView webView;
    public ImageView imageShare;

    /**
     * Only the URL extra is sent, and only that extra is read.
     */
    public static void actionStart(Context context, String url) {
        Intent first = new Intent(context, WebX5Activity.class);
        first.putExtra(EXTRA_URL, url);
        context.startActivity(first);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        loadUrl = extras.getString(EXTRA_URL);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web_x5;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        imageShare = (ImageView) $(mTitleBarView, R.id.image_share, this);
        // Hidden here and never shown again in this class; onClick does nothing.
        imageShare.setVisibility(View.INVISIBLE);

        webView = (WebView) $(R.id.web_x5);

        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT > 15) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setJavaScriptEnabled(true);// 让WebView支持可以执行Javascript
        settings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染的模式

        // Loads the launch URL as soon as the views and settings are set up.
        webView.loadUrl(loadUrl);

    }

    @Override
    public void onClick(View v) {

    }
}
