/*
 * A WebView subclass built on the com.tencent.smtt SDK that configures itself at construction and
 * reports page events through an optional OnActionWebListener. initView installs the nested
 * clients, the download listener and the settings. The WebViewClient resets mStatusCode on page
 * start and sets it from failing sub-resource responses whose path contains htm. On finish it
 * checks that status together with the page title to choose between onPageFinished and
 * onPageError. tel: links are intercepted and passed to onTel instead of being loaded. Activity
 * results become handler messages that run a page function named in customMap through
 * excuteJsFunction, which goes through loadUrl so currentUrl tracks only non-script URLs.
 */
package com.torsarex.app.ui.widgets.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;

import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.utils.AppUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class BaseWebViewX5 extends WebView {
    /**
     * 针对 h5页面，选择新支付方式
     */
    public static final int REQUEST_CODE_SELECT_NEW_PAYMENT = 9011;
    /**
     * 支付产生新的支付订单
     */
    public static final int REQUEST_CODE_PAY_NEW_ORDER = 200;
    /**
     * 支付完成
     */
    public static final int REQUEST_CODE_PAY_FINISH = 204;
    public static final int REQUEST_CODE_RETURN_REFRESH_ORDER = 105;

    /**
     * Filled by callers with page function names; the handler reads "functionName" for message 1
     * and "functionNameTop100" for message 2.
     */
    public Map<String, String> customMap = new HashMap<String, String>();


    /**
     * Holds the last loaded URL that was not a javascript: command; excuteJsFunction calls do not
     * change it.
     */
    String currentUrl = null;
    private Context mContext;

    /**
     * Callbacks raised by the nested clients: onPageStarted, onPageUrl, onLoadResource, onTel,
     * onReceivedTitle, onPageFinished and both onPageError forms. The single-argument form
     * receives a URL from main-frame HTTP errors and old-style errors, but an error description
     * from the WebResourceError callback.
     */
    public interface OnActionWebListener {
        void onReceivedTitle(String title);

        void onPageUrl(String url);

        void onPageFinished(String url);

        void onPageStarted(String url);

        void onPageError(String url);

        void onPageError(String url, String error, String msg);

        void onTel(String mobile);

        void onLoadResource(WebView view, String url);
    }

    /**
     * Status of a failing sub-resource response whose path contains htm, or 0 after onPageStarted;
     * main-frame HTTP errors do not set it.
     */
    private int mStatusCode;
    OnActionWebListener onActionWebListener;

    public void setOnActionWebListener(OnActionWebListener onActionWebListener) {
        this.onActionWebListener = onActionWebListener;
    }

    public BaseWebViewX5(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BaseWebViewX5(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        initView();
    }


    /**
     * Runs from both constructors. The cache mode is picked once from network availability at that
     * moment: LOAD_NO_CACHE when online, LOAD_CACHE_ELSE_NETWORK when offline.
     */
    private void initView() {
        setWebChromeClient(new WebChromeClientEmb());
        setWebViewClient(new WebViewClientEmb());
        final WebSettings ws = getSettings();
        // Overwritten with true further down on API 17 and above, so false remains only on older
        // versions.
        ws.setMediaPlaybackRequiresUserGesture(false);// webview不需要通过手势来播放音视频媒体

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
        if (Build.VERSION.SDK_INT >= 21) {// 5.0以上
            // 混合模式开关：允许Https与Http之间的混合加载
            ws.setMixedContentMode(0);
        }
        ws.setSavePassword(false);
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

        if (Build.VERSION.SDK_INT >= 17) {//高于4.2 取消webview自动播放
            // 该选项只在4.2后生效，低版本设置与不设置都默认是需要手势触发
            ws.setMediaPlaybackRequiresUserGesture(true);
        }
        // Remote content debugging is turned on only for API 19+ when ApplicationInfo carries
        // FLAG_DEBUGGABLE; non-debuggable builds leave it off.
        if (Build.VERSION.SDK_INT >= 19 && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {// 调试工具
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT > 11) {//隐藏webview的缩放控件
            ws.setDisplayZoomControls(false);
        }
        /**
         * 设置 UA 代理标记
         */
        ws.setUserAgentString(ws.getUserAgentString() + "/haoyigong/android/v/" + AppUtil.getAppVersionName(getContext()));
    }


    /**
     * Client installed by initView; it owns the mStatusCode bookkeeping and forwards events to the
     * listener.
     */
    public class WebViewClientEmb extends WebViewClient {
        /**
         * Logs several WebView properties for each resource, then forwards the view and resource
         * URL to onLoadResource.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.e(">>>>>>>>", "Url2-1:" + view.getTitle());
            Log.e(">>>>>>>>", "Url2-2:" + view.getHitTestResult().getExtra());
            Log.e(">>>>>>>>", "Url2-3:" + view.mWebViewCallbackClient);
            Log.e(">>>>>>>>", "Url2-4:" + view.getUrl());
            Log.e(">>>>>>>>", "Url2-5:" + view.canGoForward());
            if (onActionWebListener != null) {
                onActionWebListener.onLoadResource(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.e(">>>>>>>>>>", "shouldOverrideUrlLoading Url5:" + view.getHitTestResult() + "--" + url);
            if (onActionWebListener != null) {
                onActionWebListener.onPageUrl(url);
            }
            if (url.startsWith("tel:")) {
                String mobile = url.substring("tel:".length()).replaceFirst("^/+", "");
                Log.e("mobile----------->", mobile);
                if (onActionWebListener != null) {
                    onActionWebListener.onTel(mobile);
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("ss", "Url3:" + view.getUrl() + "--" + url);
            super.onPageStarted(view, url, favicon);
            // Reset after the superclass call but before the listener hears of the new page, so a
            // stale status from the previous page cannot be reported.
            mStatusCode = 0;
            if (onActionWebListener != null) {
                onActionWebListener.onPageStarted(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e(">>>>>>>>", "Url4:" + view.getUrl() + "--" + url + "+title:" + view.getTitle());
            Log.e(">>>>>>>", "Url4:" + mStatusCode + "----:" + view.getTitle());
            if (null != onActionWebListener) {
                // A page counts as not found when mStatusCode is 404 or the title contains 404.
                // The error string is the title in the second case, otherwise the code: title "404
                // Not Found" gives "404 Not Found", while title "Home" with status 404 gives
                // "404".
                if (mStatusCode == 404 || (view.getTitle() != null && view.getTitle().contains("404"))) {//404 页面找不到
                    onActionWebListener.onPageError(url, view.getTitle() != null && view.getTitle().contains("404") ? view.getTitle() : mStatusCode + "", "找不到网页");
                } else {
                    onActionWebListener.onPageFinished(url);
                }
            }
        }

        /**
         * Old-style error callback; only the failing URL is forwarded, and the code and
         * description are not passed on.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);
            if (onActionWebListener != null) {
                onActionWebListener.onPageError(failingUrl);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Three cases: a favicon.ico sub-resource failure is only logged; another sub-resource
            // whose path contains htm, such as /a/page.html answered with 404, stores its status
            // for onPageFinished; a main-frame failure leaves mStatusCode alone and is reported at
            // once through onPageError with the request URL.
            if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
                Log.e("H5", "favicon.ico 请求错误" + errorResponse.getStatusCode() + errorResponse.getReasonPhrase());
                Log.e("H5", "favicon.ico 请求错误" + request.getUrl());
            } else if (!request.isForMainFrame() && request.getUrl().getPath().contains("htm")) {
                mStatusCode = errorResponse.getStatusCode();
            }
            Log.e("H5", request.getUrl().getPath());
            if (onActionWebListener != null && request.isForMainFrame()) {
                onActionWebListener.onPageError(request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
            super.onReceivedError(webView, webResourceRequest, error);
            // For codes other than -15, the description text, not a URL, is what the
            // single-argument onPageError receives.
            if (onActionWebListener != null && error.getErrorCode() != -15) {// 错误码 -15 不作为页面错误处理
                onActionWebListener.onPageError(error.getDescription().toString());
            }
        }
    }

    /**
     * Chrome client that forwards page titles to onReceivedTitle and answers database quota
     * requests.
     */
    public class WebChromeClientEmb extends WebChromeClient {
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            super.openFileChooser(valueCallback, acceptType, capture);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (onActionWebListener != null) {
                onActionWebListener.onReceivedTitle(title);
            }
        }

        /**
         * Grants 5 * 1024 * 1024 = 5,242,880 bytes on every quota request, whatever size was asked
         * for.
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long quota, long estimatedDatabaseSize,
                                            long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(5 * 1024 * 1024);
        }
    }

    /**
     * Opens each download URL with an ACTION_VIEW intent from the construction-time context,
     * leaving the download to whatever app handles it.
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
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the view, and the JS calls below run there. Message 1 calls the function
     * under "functionName" and message 2 the one under "functionNameTop100", each with one empty
     * argument; other values are ignored.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String functionName = customMap.get("functionName");
                Log.e("function", "----:" + functionName);
                excuteJsFunction(functionName, "");
            } else if (msg.what == 2) {
                String functionName = customMap.get("functionNameTop100");
                Log.e("functionNameTop100", "----:" + functionName);
                excuteJsFunction(functionName, "");
            }

        }
    };

    /**
     * 通过 handler 回到主线程执行对应的 JS 回调
     *
     * @param threadUpDataUI 消息类型
     */
    private void setThreadUpDataUI(final int threadUpDataUI) {
        // The message is posted from a short-lived worker thread, so the JS call runs later on the
        // handler's thread rather than inside onActivityResult.
        new Thread(() -> {
            Message msg = new Message();
            msg.what = threadUpDataUI;
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * Request 9011 with result 200 sends message 1, and request 9011 with result 204 sends message
     * 2; any other pair does nothing. The two checks are independent, but one result code can
     * match only one of them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BaseWebViewX5.REQUEST_CODE_SELECT_NEW_PAYMENT && resultCode == BaseWebViewX5.REQUEST_CODE_PAY_NEW_ORDER) {//产生新的支付订单
            setThreadUpDataUI(1);
        }
        if (requestCode == BaseWebViewX5.REQUEST_CODE_SELECT_NEW_PAYMENT && resultCode == BaseWebViewX5.REQUEST_CODE_PAY_FINISH) {
            setThreadUpDataUI(2);
        }

    }

    /**
     * Joins the arguments with commas exactly as given, without quoting, into a javascript: URL.
     * For example, ("show", "2", "'x'") gives javascript:show(2,'x'); while a single empty
     * argument or null varargs gives show(); .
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
        // url must not be null because contains is called on it; any URL containing javascript: is
        // treated as a script call and does not update currentUrl.
        if (!url.contains("javascript:")) {
            currentUrl = url;
        }
        Log.d("H5", "loadurl : " + url);
        super.loadUrl(url);
    }
}
