/*
 * Extends the WebView of the imported web SDK so that a hosted page and native screens can
 * exchange calls. initView installs page, chrome and download handlers and sets up zoom, storage,
 * caching and file access once per construction. Links followed by the page are routed by the page
 * client: action links are parsed against the last non-script URL and executed at once, links
 * containing the custom scheme name go to SchemeFilterActivity, and other non-http links go to
 * whatever app can view them. Native results reach onActivityResult and return to the page as
 * JavaScript calls built by excuteJsFunction, with strings quoted by toJsString. The page client
 * keeps the status of the last main-document HTTP error so that onPageFinished can report failure
 * or success to an optional listener.
 */
package com.torsarex.app.ui.widgets.actionWebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Toast;

import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.imlib.model.FriendRelationModel;
import com.torsarex.app.ui.activity.SchemeFilterActivity;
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
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ActionWebX5View extends WebView {

    public static final int REQUEST_CODE_SELECT_CONTACTS = 100;
    //选择支付方式
    public static final int REQUEST_CODE_SELECT_PAYMENT = 101;
    //支付完成回调
    public static final int REQUEST_CODE_PAY_ORDER = 102;
    /**
     * Request codes the host activity passes to onActivityResult to choose a branch.
     */
    public static final int REQUEST_CODE_PAY_NEW_ORDER = 200;
    /**
     * Result of a data screen; its data extra is passed on to callBackNameSelectData.
     */
    public static final int REQUEST_CODE_DATA = 103;
    /**
     * A ticket result calls the same callBackNameSelectData function with the argument 1.
     */
    public static final int REQUEST_CODE_TICKET = 104;
    /**
     * On return with this code the page function named by the current action's functionName key is
     * called, whatever the result code.
     */
    public static final int REQUEST_CODE_RETURN_REFRESH_ORDER = 105;
    /**
     * Static names shared by every instance; callBackNameSelectData starts empty and stays
     * unusable until a page sets it.
     */
    public static String callBackNameSelectContacts = "default";
    public static String callBackNameSelectData = "";
    /**
     * Result of the second payment flow; only result code 200 triggers the customMap functionName
     * callback.
     */
    public static final int REQUEST_CODE_SELECT__NEW_PAYMENT = 1011;
    /**
     * Accepts only a plain or dotted identifier such as app.cb, so a name with parentheses, quotes
     * or spaces never reaches the script URL.
     */
    private static final Pattern FUNCTION_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    /**
     * Last action parsed from an intercepted link; each match replaces it and runs it at once.
     */
    private WebAction mWebAction;
    /**
     * Holds the status of the last main-document or htm-path HTTP error and is reset to 0 at page
     * start; only 404 is reported as a page error.
     */
    private int mStatusCode; // 网页状态码
    private Context mContext;
    /**
     * Only read here, under the keys callBackSuccess, callBackFail and functionName; outside code
     * must fill it.
     */
    public Map<String, String> customMap = new HashMap<>();

    public ActionWebX5View(Context context) {
        super(context);
        this.mContext = context;
        // initView reads mContext for the network check, so it must be assigned first.
        initView();
    }

    public ActionWebX5View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Optional; each use checks for null, so pages load without a listener.
     */
    OnActionWebListener onActionWebListener;

    public WebAction getWebAction() {
        return mWebAction;
    }

    public void setWebAction(WebAction mWebAction) {
        this.mWebAction = mWebAction;
    }

    public interface OnActionWebListener {
        public void onPageFinished(String url);

        public void onPageError(String url);

        public void onPageError(String url, String code, String msg);

        public void onReceivedTitle(String title);
    }

    public void setOnActionWebListener(OnActionWebListener onActionWebListener) {
        this.onActionWebListener = onActionWebListener;
    }

    /**
     * 初始化参数
     **/
    private void initView() {
        // Both clients are inner classes and work directly on this view's status, action, URL and
        // listener fields.
        setWebChromeClient(new WebChromeClientEmb());

        setWebViewClient(new WebViewClientEmb());
        WebSettings settings = this.getSettings();
        if (Build.VERSION.SDK_INT > 15) {
            // Lets pages loaded from file URLs read content from any origin; applied only when
            // SDK_INT is 16 or higher.
            settings.setAllowUniversalAccessFromFileURLs(true);
        }


        //让WebView支持JavaScript脚本
        //开启 JavaScript 支持
        settings.setJavaScriptEnabled(true);

        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        //页面自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // Together with overview mode this makes the page honour its viewport tag and open zoomed
        // out to the screen width.
        settings.setUseWideViewPort(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //设置 database storage 路径
        settings.setDatabasePath(BaseAppConstants.getWebViewDatabasePath());
        //开启 database storage API 功能
        settings.setDatabaseEnabled(true);
        // 开启 Application Caches 功能
        settings.setAppCachePath(BaseAppConstants.getWebViewCachePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(1);
        }
        // 有网络时不使用缓存，否则优先使用缓存
        if (NetUtils.isNetworkAvailable(mContext)) {
            // With a network every load bypasses the cache; without one cached copies come first.
            // The choice is made once at construction.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // 开启插件
        settings.setPluginState(WebSettings.PluginState.ON);

        // Downloads are handed to the system instead of being fetched in the view.
        this.setDownloadListener(new WebViewDownLoadListener());
    }

    /**
     * 执行JS函数
     *
     * @param functionName
     * @param params
     */
    public void excuteJsFunction(String functionName, String... params) {
        // A null or non-matching name only logs a warning and returns, so an unset callback name
        // leads to no call.
        if (functionName == null || !FUNCTION_NAME.matcher(functionName).matches()) {
            Log.w("H5", "invalid function name");
            return;
        }
        // Parameters are joined with commas as given, so each must already be a JavaScript
        // expression; an empty string adds nothing and a null element becomes the text null.
        String jsBuilder = "";
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                try {
                    jsBuilder += params[i];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (i < params.length - 1) {
                    jsBuilder += ",";
                }
            }
        }

        // For example name cb with params 'a' and 1 loads javascript:cb('a',1); and a single empty
        // param gives javascript:cb();.
        String jsUrl = String.format("javascript:%1$s(%2$s);", functionName, jsBuilder);
        loadUrl(jsUrl);
    }

    /**
     * Wraps the value in single quotes, keeping ASCII letters, digits, space and _ - . , and
     * writing every other char as a backslash, u and four hex digits, so quotes and non-ASCII text
     * cannot end the literal; null becomes 'null'.
     */
    private static String toJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c) && c < 0x80 || c == ' ' || c == '_' || c == '-' || c == '.' || c == ',') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04X", (int) c));
            }
        }
        return sb.append("'").toString();
    }

    /**
     * Page URL of the last non-script load; it is the base passed to WebAction.parseWebAction.
     */
    String currentUrl = null;

    @Override
    public void loadUrl(String url) {
        // Script calls from excuteJsFunction also pass through here and are skipped so currentUrl
        // stays on the real page.
        if (!url.contains("javascript:")) {
            currentUrl = url;
        }
        Log.d("H5", "loadurl : " + url);
        super.loadUrl(url);
    }


    /**
     * The host activity has to forward its results here. Contact, payment, data and ticket
     * branches run only on RESULT_OK; the later checks match their own result codes.
     */
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_CONTACTS) {
                List<FriendRelationModel> list = (List<FriendRelationModel>) data.getSerializableExtra("RESULT_KEY_USER_LIST");
                String ids = "";
                for (int i = 0; i < list.size(); i++) {
                    if (i > 0) {
                        ids += ",";
                    }
                    // Ids 7 and 12 give new Array('7','12'), passed as one argument; an empty list
                    // gives new Array().
                    ids += toJsString(String.valueOf(list.get(i).getId()));
                }
                String jsBuilder = String.format("new Array(%1$s)", ids);
                excuteJsFunction(callBackNameSelectContacts, jsBuilder);
            } else if (requestCode == REQUEST_CODE_SELECT_PAYMENT) {
                // Payment type 1 and price 0 are used when extras are missing; the pay screen
                // answers under REQUEST_CODE_PAY_ORDER, and the cast needs an Activity context.
                int payment = data.getIntExtra("payment", 1);
                String ordername = data.getStringExtra("ordername");
                String orderdetail = data.getStringExtra("orderdetail");
                String attach = data.getStringExtra("attach");
                String orderno = data.getStringExtra("orderno");
                double orderprice = data.getDoubleExtra("orderprice", 0);
                com.torsarex.app.paylib.activity.OrderPayActivity.actionStart((Activity) getContext(), REQUEST_CODE_PAY_ORDER, payment, ordername, orderdetail, attach, orderno, orderprice);
            } else if (requestCode == REQUEST_CODE_DATA) {
                // The data extra goes in unquoted, so it must already be a JavaScript expression
                // such as a JSON object.
                if (!TextUtils.isEmpty(callBackNameSelectData)) {
                    excuteJsFunction(callBackNameSelectData, data.getStringExtra("data"));
                }
            } else if (requestCode == REQUEST_CODE_TICKET) {
                // No emptiness check here, but an empty name fails the FUNCTION_NAME match and
                // only logs a warning.
                excuteJsFunction(callBackNameSelectData, "1");
            }
        }
        // Outside the RESULT_OK block because the pay screen reports 200 for success and 201 for
        // failure, neither equal to RESULT_OK (-1); an absent callback key gives a null name that
        // is rejected.
        if (requestCode == REQUEST_CODE_PAY_ORDER) {
            String successFunction = customMap.get("callBackSuccess");
            String failFunction = customMap.get("callBackFail");
            if (resultCode == 200) {
                excuteJsFunction(successFunction, "");
            } else if (resultCode == 201) {
                Log.e("123", "data: " + data);
                // Both values are quoted, so the failure callback gets two strings such as
                // fail('E1','timeout').
                excuteJsFunction(failFunction, toJsString(data.getStringExtra("code")), toJsString(data.getStringExtra("msg")));
            }
        } else if (requestCode == REQUEST_CODE_RETURN_REFRESH_ORDER) {
            // Needs getWebAction() to be non-null, meaning an action link was followed before the
            // screen that returns this code was opened.
            excuteJsFunction((String) getWebAction().getKeys().get("functionName"), "");
        }

        // A separate check, so it runs whatever the branches above did.
        if (requestCode == REQUEST_CODE_SELECT__NEW_PAYMENT) {
            if (resultCode == 200) {
                excuteJsFunction(customMap.get("functionName"), "");
            }
        }

    }

    /**
     * Emptiness is judged by StringUtils.isStringEmpty: empty param1 gives a no-argument call;
     * otherwise a non-empty param3 passes three params, else a non-empty param2 passes two, else
     * only param1 is passed.
     */
    public void excuteCallFuntion(WebActionModel model) {
        if (StringUtils.isStringEmpty(model.getParam1())) {
            excuteJsFunction(model.getFunctionName(), "");
            return;
        }

        if (!StringUtils.isStringEmpty(model.getParam3())) {
            excuteJsFunction(model.getFunctionName(), model.getParam1(), model.getParam2(), model.getParam3());
            return;
        } else if (!StringUtils.isStringEmpty(model.getParam2())) {
            excuteJsFunction(model.getFunctionName(), model.getParam1(), model.getParam2());
            return;
        } else if (!StringUtils.isStringEmpty(model.getParam1())) {
            excuteJsFunction(model.getFunctionName(), model.getParam1());
            return;
        }
    }

    public class WebViewClientEmb extends WebViewClient {

        // 在WebView中跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (WebAction.isWebAction(url)) {
                WebAction webAction = WebAction.parseWebAction(currentUrl, url);
                mWebAction = webAction;
                if (mWebAction != null) {
                    // Unlike plain links the action runs immediately on this view; true keeps the
                    // action URL from loading.
                    mWebAction.executeAction(ActionWebX5View.this);
                }
                return true;
            } else {
                // A link in the custom scheme opens SchemeFilterActivity with the URI as data; an
                // http or https link containing the name loads normally; any other link, or a URI
                // with no scheme throwing inside the try, ends in true and is not loaded.
                if (url.indexOf("haoyigong") != -1) {
                    try {
                        Uri uri = Uri.parse(url);
                        // 如果是自定义协议的链接
                        if (uri.getScheme().equals("haoyigong")) {
                            // 交给 SchemeFilterActivity 处理
                            Intent intent = new Intent(mContext, SchemeFilterActivity.class);
                            intent.setData(uri);
                            mContext.startActivity(intent);
                        } else if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {

                            return super.shouldOverrideUrlLoading(webView, url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Non-http links such as tel: are handed to the system; https also starts with
                    // http, so both load in place.
                    if (!url.startsWith("http")) {
                        toIntent(url);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }

            }
        }

        /**
         * Shows a toast, then asks the system to view the URL; if no app handles it, the exception
         * from startActivity is caught and the link is dropped.
         */
        private void toIntent(String url) {
            try {
                Toast.makeText(mContext, "尝试打开外部应用", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the activity start even when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContext.startActivity(intent);
            } catch (Exception e) {
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clears the status so an error from the previous page does not carry over.
            mStatusCode = 0;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (onActionWebListener != null) {
                // Other stored HTTP codes such as 500 fall through to onPageFinished as success.
                if (mStatusCode == 404) {
                    onActionWebListener.onPageError(url, mStatusCode + "", "找不到网页");
                } else {
                    onActionWebListener.onPageFinished(url);
                }

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (onActionWebListener != null) {
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Sub-resource favicon failures are only logged so they cannot fail the page;
            // main-frame responses and any path containing htm store their status code.
            if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
                Log.e("H5", "favicon.ico 请求错误" + errorResponse.getStatusCode() + errorResponse.getReasonPhrase());
            } else if (request.isForMainFrame() || request.getUrl().getPath().contains("htm")) {
                mStatusCode = errorResponse.getStatusCode();
            }
            Log.e("H5", request.getUrl().getPath());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (onActionWebListener != null) {
                int code = error.getErrorCode();
            }
        }
    }

    private class WebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
            Log.i("tag", "url=" + s);
            Log.i("tag", "userAgent=" + s1);
            Log.i("tag", "contentDisposition=" + s2);
            Log.i("tag", "mimetype=" + s3);
            Log.i("tag", "contentLength=" + l);
            //交给系统打开下载链接

            Uri uri = Uri.parse(s);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Started without NEW_TASK, so this relies on mContext being an Activity.
            mContext.startActivity(intent);
        }
    }

    public class WebChromeClientEmb extends WebChromeClient {

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            super.openFileChooser(uploadFile, acceptType, capture);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (onActionWebListener != null) {
                // Passes each title on so the host can show it.
                onActionWebListener.onReceivedTitle(title);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

            // 设置数据库最大大小为 1024*1024*5 = 5M

            quotaUpdater.updateQuota(1024 * 1024 * 5);
        }
    }
}
