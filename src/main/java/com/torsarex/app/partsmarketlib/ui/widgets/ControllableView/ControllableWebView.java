/*
 * A WebView that sets up its own clients and settings when it is built. Both constructors store
 * the context and call initView. initView enables JavaScript, DOM storage, database and app cache
 * under paths from BaseAppConstants, turns zoom off and turns plugins on. The cache mode is chosen
 * once, from whether the network is available at construction time. The two client classes
 * override callbacks only to call the superclass.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.ControllableView;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.net.NetUtils;

public class ControllableWebView extends WebView {
    String TAG = "ControllableWebView";
    float downYY = 0, downY = 0, downX = 0;
    private Context mContext;

    public ControllableWebView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ControllableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        this.setWebChromeClient(new WebChromeClientEmb());
        this.setWebViewClient(new WebViewClientEmb());
        WebSettings webviewsetting = this.getSettings();
        // setAllowUniversalAccessFromFileURLs exists from API 16, so it is only called above level
        // 15.
        if (Build.VERSION.SDK_INT > 15)
            webviewsetting.setAllowUniversalAccessFromFileURLs(false);
        webviewsetting.setJavaScriptEnabled(true);
        webviewsetting.setSupportZoom(false);
        webviewsetting.setBuiltInZoomControls(false);
        webviewsetting.setLoadWithOverviewMode(true);
        webviewsetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webviewsetting.setDomStorageEnabled(true);
        webviewsetting.setDatabasePath(BaseAppConstants.getWebViewDatabasePath());
        webviewsetting.setDatabaseEnabled(true);
        webviewsetting.setAppCachePath(BaseAppConstants.getWebViewCachePath());
        webviewsetting.setAllowFileAccess(true);
        webviewsetting.setAppCacheEnabled(true);
        // Without a network at construction time, the view loads cached content first and falls
        // back to the network; with one, it skips the cache. Connectivity is checked only here, so
        // a later change does not switch the mode.
        if (!NetUtils.isNetworkAvailable(mContext))//没网用缓存呗...
            webviewsetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        else webviewsetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//有网联网取文件呗
        webviewsetting.setPluginState(WebSettings.PluginState.ON);//支持插件
    }

    /**
     * Passes the received title to the superclass only.
     */
    public class WebChromeClientEmb extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Every callback defers to WebViewClient, so URL loading and error handling keep the default
     * behaviour.
     */
    public class WebViewClientEmb extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}
