/*
 * Configures a WebView subclass once at construction: both constructors store the context and run
 * initView, which installs the inner client classes and sets JavaScript, zoom, viewport, DOM
 * storage, database, app cache, file access and plugin options. The cache mode is chosen from
 * network availability at that moment and is not revisited later. The page client's overrides only
 * pass through to super, while the chrome client answers every database quota request with a fixed
 * size.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;

import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PartsMarketWebView extends WebView {

    /**
     * Kept for the network check in initView, and set before initView runs in both constructors.
     */
    private Context mContext;

    public PartsMarketWebView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PartsMarketWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        setWebChromeClient(new WebChromeClientEmb());
        setWebViewClient(new WebViewClientEmb());

        WebSettings settings = getSettings();
        // Guarded to API level 16 and above; older levels skip this call.
        if (Build.VERSION.SDK_INT > 15) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setDomStorageEnabled(true);
        // Storage paths come from BaseAppConstants getters rather than per-instance values.
        settings.setDatabasePath(BaseAppConstants.getWebViewDatabasePath());
        settings.setDatabaseEnabled(true);
        settings.setAppCachePath(BaseAppConstants.getWebViewCachePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        // Online uses normal HTTP caching; offline prefers cached copies and falls back to the
        // network when none exists. Decided once, so a view built offline keeps the offline mode
        // after connectivity returns.
        if (NetUtils.isNetworkAvailable(mContext)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // 开启插件支持
        settings.setPluginState(WebSettings.PluginState.ON);
    }

    /**
     * Each override only delegates to the superclass, leaving default behaviour unchanged.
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

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    public class WebChromeClientEmb extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants 5 * 1024 * 1024 = 5,242,880 bytes regardless of estimatedSize or current
            // usage.
            quotaUpdater.updateQuota(5 * 1024 * 1024);
        }
    }
}
