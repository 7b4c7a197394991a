/*
 * Wraps the platform WebView so that a hosted page and native screens can call each other.
 * initView installs the page and chrome clients and the storage and cache settings once per
 * construction. Links that WebAction recognises are parsed against the last non-script URL
 * recorded by loadUrl and kept as the current action instead of being loaded. Results from native
 * screens reach onActivityResult and go back to the page as JavaScript calls built by
 * excuteJsFunction, with string values quoted by toJsString. Load status is reset at each page
 * start and reported to an optional listener when the page finishes.
 */
package com.torsarex.app.ui.widgets.actionWebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.imlib.model.FriendRelationModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ActionWebView extends WebView {

    /**
     * Request codes the host activity passes to onActivityResult; they select which branch of that
     * method runs.
     */
    public static final int REQUEST_CODE_SELECT_CONTACTS = 100;
    //选择支付方式
    public static final int REQUEST_CODE_SELECT_PAYMENT = 101;
    //支付完成回调
    public static final int REQUEST_CODE_PAY_ORDER = 102;
    /**
     * Static, so every instance shares whatever page function name was last assigned for the
     * contact result.
     */
    public static String callBackNameSelectContacts = "default";
    /**
     * Accepts only a plain or dotted identifier such as app.cb or $x.y_1, so parentheses, spaces
     * or quotes in a callback name fail the match and never reach the script URL.
     */
    private static final Pattern FUNCTION_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    /**
     * Last action parsed from an intercepted link; each new match replaces it.
     */
    private WebAction mWebAction;
    private Context mContext;
    /**
     * Set to 0 at page start and to 404 on any load error or main-frame HTTP 404; onPageFinished
     * reads it to pick the error or success callback.
     */
    private int mStatusCode; //网页状态码
    /**
     * Only read here, under the keys callBackSuccess and callBackFail after payment; outside code
     * must fill it.
     */
    public Map<String, String> customMap = new HashMap<>();

    public ActionWebView(Context context) {
        super(context);
        this.mContext = context;
        // initView reads mContext for the network check, so it must be assigned first.
        initView();
    }

    public ActionWebView(Context context, AttributeSet attrs) {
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
        // Both clients are inner classes and read and write this view's status, action, URL and
        // listener fields directly.
        setWebChromeClient(new WebChromeClientEmb());

        setWebViewClient(new WebViewClientEmb());
        WebSettings settings = this.getSettings();
        //开启 JavaScript 支持
        settings.setJavaScriptEnabled(true);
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
        // 有网络时使用默认缓存策略，否则优先使用缓存
        if (NetUtils.isNetworkAvailable(mContext)) {
            // The cache mode is chosen once at construction and is not changed if the network
            // state changes later.
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // 开启插件
        settings.setPluginState(WebSettings.PluginState.ON);
    }

    /**
     * 执行JS函数
     *
     * @param functionName
     * @param params
     */
    public void excuteJsFunction(String functionName, String... params) {
        // A null or non-matching name only logs a warning and returns, so a missing callback name
        // leads to no call at all.
        if (functionName == null || !FUNCTION_NAME.matcher(functionName).matches()) {
            Log.w("webAction", "invalid function name");
            return;
        }
        // Parameters are joined with commas exactly as given, so each must already be a JavaScript
        // expression; an empty string adds nothing, and a null element is appended as the text
        // null.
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
        // For example name cb with params 'a' and 1 loads javascript:cb('a',1); while a single
        // empty param gives javascript:cb();.
        String jsUrl = String.format("javascript:%1$s(%2$s);",
                functionName, jsBuilder);
        loadUrl(jsUrl);
    }

    /**
     * Wraps the value in single quotes, keeping ASCII letters, digits, space and _ - . , and
     * writing every other char as a backslash, u and four hex digits, so quotes and non-ASCII text
     * cannot end the literal; null becomes 'null' through String.valueOf.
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
     * Page URL of the last non-script load, used as the base when an action link is parsed.
     */
    String currentUrl = null;

    @Override
    public void loadUrl(String url) {
        // Script calls from excuteJsFunction also pass through here; they are skipped so
        // currentUrl keeps pointing at the real page.
        if (!url.contains("javascript:")) {
            currentUrl = url;
        }
        super.loadUrl(url);
    }

    /**
     * The host activity has to forward its results here. Contact and payment selection run only on
     * RESULT_OK, while the pay-order result is matched on its own codes.
     */
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_CONTACTS) {
                // Each id is quoted with toJsString; ids 7 and 12 give new Array('7','12'), passed
                // as the single callback argument, and an empty list gives new Array().
                List<FriendRelationModel> list = (List<FriendRelationModel>) data.getSerializableExtra("RESULT_KEY_USER_LIST");
                String ids = "";
                for (int i = 0; i < list.size(); i++) {
                    if (i > 0) {
                        ids += ",";
                    }
                    ids += toJsString(String.valueOf(list.get(i).getId()));
                }
                String jsBuilder = String.format("new Array(%1$s)", ids);
                excuteJsFunction(callBackNameSelectContacts, jsBuilder);
            } else if (requestCode == REQUEST_CODE_SELECT_PAYMENT) {
                // Payment type 1 and price 0 are used when extras are missing; the pay screen
                // answers under REQUEST_CODE_PAY_ORDER.
                int payment = data.getIntExtra("payment", 1);
                String ordername = data.getStringExtra("ordername");
                String orderdetail = data.getStringExtra("orderdetail");
                String attach = data.getStringExtra("attach");
                String orderno = data.getStringExtra("orderno");
                double orderprice = data.getDoubleExtra("orderprice", 0);
                // The cast needs the view to be created with an Activity context.
                com.torsarex.app.paylib.activity.OrderPayActivity.actionStart((Activity) getContext(), REQUEST_CODE_PAY_ORDER, payment, ordername, orderdetail, attach, orderno, orderprice);
            }
        }
        // Checked outside the RESULT_OK block because the pay screen reports 200 for success and
        // 201 for failure, neither equal to RESULT_OK (-1).
        if (requestCode == REQUEST_CODE_PAY_ORDER){
            // An absent key yields a null name, which excuteJsFunction rejects, so nothing runs.
            String successFunction = customMap.get("callBackSuccess");
            String failFunction = customMap.get("callBackFail");
            if (resultCode == 200){
                excuteJsFunction(successFunction,"");
            } else if (resultCode == 201) {
                Log.e("123","data: " + data);
                // Both values are quoted, so the failure callback gets two string arguments such
                // as fail('E1','timeout').
                excuteJsFunction(failFunction ,toJsString(data.getStringExtra("code")),toJsString(data.getStringExtra("msg")));
            }
        }

    }

    /**
     * Picks the argument count from which params are non-null: no param1 gives a no-argument call,
     * else param3 passes all three, else param2 passes two, else only param1; params go in
     * unquoted.
     */
    public void excuteCallFuntion(WebActionModel model) {

        if (model.getParam1() == null) {
            excuteJsFunction(model.getFunctionName(), "");
            return;
        }

        if (model.getParam3() != null) {
            excuteJsFunction(model.getFunctionName(), model.getParam1(), model.getParam2(), model.getParam3());
            return;
        }

        if (model.getParam2() != null) {
            excuteJsFunction(model.getFunctionName(), model.getParam1(), model.getParam2());
            return;
        }

        if (model.getParam1() != null) {
            excuteJsFunction(model.getFunctionName(), model.getParam1());
            return;
        }
    }

    public class WebViewClientEmb extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Action links are only parsed and stored, not executed, and true stops them loading;
            // all other URLs return false and load normally.
            if (WebAction.isWebAction(url)) {
                Log.d("webAction", url);
                WebAction webAction = WebAction.parseWebAction
                        (currentUrl, url);
                mWebAction = webAction;
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clears the flag so an error from the previous page does not carry over.
            mStatusCode = 0;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (onActionWebListener != null) {
                // Both error callbacks set exactly 404, so this is the only value treated as
                // failure.
                if(mStatusCode == 404){
                    onActionWebListener.onPageError(url, mStatusCode+"", "找不到网页");
                }else{
                    onActionWebListener.onPageFinished(url);
                }

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any connection-level error is recorded as 404 so the finished page is reported as an
            // error.
            mStatusCode = 404;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Sub-resource failures such as images are ignored; only a 404 for the main document
            // counts.
            if (request.isForMainFrame() && errorResponse.getStatusCode() == 404) {
                mStatusCode = 404;
            }
        }
    }

    public class WebChromeClientEmb extends WebChromeClient {


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (onActionWebListener != null) {
                // Passes each title on so the host can show it.
                onActionWebListener.onReceivedTitle(title);
            }
        }

        /**
         * Approves a fixed 5,242,880-byte quota whatever estimatedSize asks for.
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long currentQuota, long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // 设置数据库最大大小为 1024*1024*5 = 5M
            quotaUpdater.updateQuota(1024 * 1024 * 5);
        }
    }
}
