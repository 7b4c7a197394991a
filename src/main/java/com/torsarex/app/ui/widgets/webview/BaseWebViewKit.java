/*
 * A WebView subclass that configures the platform WebView once at construction and reports page
 * progress through one optional OnActionWebListener. Both constructors run initView, which
 * installs the nested WebViewClient and WebChromeClient, the download listener and the settings.
 * The client clears mStatusCode when a page starts and records a failing main-frame HTTP status.
 * When the page finishes, it reads that status to choose between onPageFinished and the
 * three-argument onPageError. Page JavaScript runs by building a javascript: URL in
 * excuteJsFunction and passing it through loadUrl, which keeps currentUrl on the last non-script
 * page; onActivityResult uses this to call a page function named in customMap.
 */
package com.torsarex.app.ui.widgets.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class BaseWebViewKit extends WebView {
    /**
     * 针对 h5页面，选择新支付方式
     */
    public static final int REQUEST_CODE_SELECT_NEW_PAYMENT = 9011;
    /**
     * 支付产生新的支付订单
     */
    public static final int REQUEST_CODE_PAY_NEW_ORDER = 200;
    public static final int REQUEST_CODE_RETURN_REFRESH_ORDER = 105;

    /**
     * Filled by callers with page function names; onActivityResult reads the "functionName" key
     * and calls that function.
     */
    public Map<String, String> customMap = new HashMap<String, String>();


    /**
     * Last URL given to loadUrl that is not a javascript: command, so script calls made through
     * excuteJsFunction leave it unchanged.
     */
    String currentUrl = null;
    private Context mContext;

    /**
     * Callbacks from the nested WebViewClient: onPageUrl for each navigation the client is asked
     * about, onPageFinished for a page finished without a recorded 404, and the three-argument
     * onPageError for load errors and 404 main-frame responses.
     */
    public interface OnActionWebListener {
        void onReceivedTitle(String title);

        void onPageUrl(String url);

        void onPageFinished(String url);

        void onPageError(String url);

        void onPageError(String url,String error,String msg);
    }

    /**
     * HTTP status of the current page's failing main-frame response; 0 means none recorded,
     * because onPageStarted resets it for each new page.
     */
    private int mStatusCode;
    /**
     * Optional; each callback site checks it for null, so leaving it unset only skips
     * notifications.
     */
    OnActionWebListener onActionWebListener;

    public void setOnActionWebListener(OnActionWebListener onActionWebListener) {
        this.onActionWebListener = onActionWebListener;
    }

    public BaseWebViewKit(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BaseWebViewKit(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        initView();
    }


    /**
     * Runs from both constructors, so the settings apply before any page loads. The cache mode is
     * chosen once from network state at construction: online gives LOAD_NO_CACHE, offline gives
     * LOAD_CACHE_ELSE_NETWORK, and it is not revisited if connectivity changes later.
     */
    private void initView() {
        setWebChromeClient(new WebChromeClientEmb());
        setWebViewClient(new WebViewClientEmb());
        final WebSettings ws = getSettings();
        // SDK_INT > 15 means API 16 and up, where these two file-URL settings exist.
        if (Build.VERSION.SDK_INT > 15) {
            ws.setAllowUniversalAccessFromFileURLs(false);
            ws.setAllowFileAccessFromFileURLs(false);
        }
        ws.setJavaScriptEnabled(true);

        ws.setBuiltInZoomControls(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);

        ws.setRenderPriority(WebSettings.RenderPriority.HIGH); // 优先加载渲染
        ws.setDomStorageEnabled(true); // 可以读取本地缓存

        ws.setDatabasePath(BaseAppConstants.getWebViewDatabasePath());
        ws.setDatabaseEnabled(true);

        ws.setAppCachePath(BaseAppConstants.getWebViewCachePath());
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        // Mixed-content mode exists from API 21; older versions keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (NetUtils.isNetworkAvailable(mContext)) {
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);// 有网，则不使用缓存，从网络上取数据。
        } else {
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 没网，则从本地获取，即离线加载
        }
        ws.setPluginState(WebSettings.PluginState.ON);

        /**
         * Webview增加下载监听
         */
        this.setDownloadListener(new WebViewDownLoadListener());

        /**
         * 设置 UA 代理标记
         */
        ws.setUserAgentString(ws.getUserAgentString() + "/haoyigong/android/v/" + AppUtil.getAppVersionName(getContext()));
    }

    /**
     * Builds a javascript: URL from the function name and the arguments, joined by commas exactly
     * as given and without quoting, so a string argument must carry its own quotes. Example:
     * excuteJsFunction("refresh", "1", "'a'") yields javascript:refresh(1,'a'); a single empty
     * argument or a null varargs array gives empty parentheses.
     */
    public void excuteJsFunction(String functionName, String... args) {
        StringBuilder params = new StringBuilder();
        if (args == null) {
            params.append("");
        } else {
            for (int i = 0; i < args.length; i++) {
                try {
                    params.append(args[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (i < args.length - 1)
                    params.append(",");
            }
        }
        String cmd = String.format("javascript:%1$s(%2$s);", functionName, params.toString());//functionName 表示javascript方法名；args表示需要传入的参数；
        loadUrl(cmd);
    }

    @Override
    public void loadUrl(String url) {
        // contains is called on url, so url must not be null; any URL with javascript: anywhere in
        // it is treated as a script call and not recorded.
        if (!url.contains("javascript:")) {
            currentUrl = url;
        }
        Log.d("H5", "loadurl : " + url);
        super.loadUrl(url);
    }

    public class WebViewClientEmb extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * Reports each URL the WebView asks about to onPageUrl, then keeps the superclass
         * decision.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.e("ss", "Url5:" + view.getHitTestResult() + "--" + url);
            if (onActionWebListener != null) {
                onActionWebListener.onPageUrl(url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Cleared before each page so a 404 from the previous page cannot be reported for this
            // one.
            mStatusCode = 0;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (null != onActionWebListener) {
                // Example: a main-frame 404 sets mStatusCode to 404 in onReceivedHttpError, so
                // this page is reported as onPageError(url, "404", message) instead of finished;
                // any other status, such as 500, still reaches onPageFinished.
                if (mStatusCode == 404) {//404 页面找不到
                    onActionWebListener.onPageError(url, "" + mStatusCode, "找不到网页");
                } else {
                    onActionWebListener.onPageFinished(url);
                }
            }
        }

        /**
         * Older error callback with an integer code; the code is forwarded as a string together
         * with the description.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);
            if (null != onActionWebListener) {
                onActionWebListener.onPageError(failingUrl, "" + errorCode, description);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only main-frame responses are recorded, so a failing image or script does not turn
            // the page into an error.
            if (request.isForMainFrame()) {
                mStatusCode = errorResponse.getStatusCode();
            }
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

        /**
         * Answers every quota request with 5 * 1024 * 1024 = 5,242,880 bytes, whatever size was
         * requested.
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long quota, long estimatedDatabaseSize,
                                            long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(5 * 1024 * 1024);
        }
    }

    /**
     * Hands each download URL to an ACTION_VIEW intent started from the construction-time context,
     * so whichever app handles the URL performs the download.
     */
    private class WebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Log.i("tag", "url=" + url);
            Log.i("tag", "userAgent=" + userAgent);
            Log.i("tag", "contentDisposition=" + contentDisposition);
            Log.i("tag", "mimetype=" + mimetype);
            Log.i("tag", "contentLength=" + contentLength);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }

    /**
     * Acts only on request 9011 with result 200: it calls the page function stored under
     * "functionName" with one empty argument, producing a call such as fn();.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SELECT_NEW_PAYMENT && resultCode == REQUEST_CODE_PAY_NEW_ORDER) {
            String functionName = customMap.get("functionName");
            Log.e("function", "----:" + functionName);
            excuteJsFunction(functionName, "");
        }
    }
}
