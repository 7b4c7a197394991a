/*
 * Hosts a bridged web page whose scripts can open native screens, show dialogs and toasts, and
 * close this screen. The launch helpers put the URL, the extra query text and the status-bar flag
 * in the intent, and getBundleExtras reads them back. initViewsAndEvents then sets up the web
 * view, hooks page-load callbacks that switch the multi-state view between loading, content and
 * error, registers the named script handlers, and loads the URL with the user id and token
 * appended. mCallBackFunction is shared state: several handlers store the script's callback there,
 * and onActivityResult or onEventComming later answer through it. File-chooser callbacks wait in
 * mUploadMessage or uploadMessage until the picker returns.
 */
package com.torsarex.app.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hjhrq1991.library.tbs.BridgeHandler;
import com.hjhrq1991.library.tbs.BridgeWebViewClientListener;
import com.hjhrq1991.library.tbs.CallBackFunction;
import com.hjhrq1991.library.tbs.DefaultHandler;
import com.hjhrq1991.library.tbs.TbsBridgeWebView;
import com.torsarex.app.classroomlib.ui.activity.DataTimeTwoActivity;
import com.torsarex.app.commonlib.model.EventDiscuzzForH5Model;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzActivity;
import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.commonlib.utils.GoldGifUtils;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpDeviceLocationActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpNavigationLocationActivity;
import com.torsarex.app.imlib.ui.activity.FriendInfoV2Activity;
import com.torsarex.app.imlib.ui.activity.PrivateLetterActivity;
import com.torsarex.app.livestreamlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.model.BannerModel;
import com.torsarex.app.model.bridge.BridgeBackModel;
import com.torsarex.app.model.bridge.BridgeBaseModel;
import com.torsarex.app.model.bridge.BridgeShowDialogModel;
import com.torsarex.app.model.bridge.BridgeStatusModel;
import com.torsarex.app.model.bridge.BridgeToastModel;
import com.torsarex.app.model.bridge.GoldCoinAnimationModel;
import com.torsarex.app.model.bridge.MoreOpetationRewardModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.utils.JsonStringToMap;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wltx.app.zgylsb.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionJsBridgeArtificerActivity extends BaseActivity {
    private View viewBridgeTop;
    private TbsBridgeWebView tbsBridge;
    private String TAG = ActionJsBridgeArtificerActivity.class.getSimpleName();
    private boolean isShowLog = true;
    /**
     * Holds the script callback most recently stored by navNativePage or nativeHandleToH5. Each
     * store replaces the previous one, so a later result goes to whichever callback was stored
     * last. It is not cleared after a reply, so a second result reaches the same callback again.
     */
    private CallBackFunction mCallBackFunction;

    /**
     * Request codes passed to startActivityForResult, so that onActivityResult can tell which
     * native page returned.
     */
    public static final int PAGE_SELECT_ADDRESS_REQUEST_CODE = 1;
    public static final int PAGE_DATA_TIME_REQUEST_CODE = 2;

    //选择位置定位界面
    public static final String PAGE_SELECT_ADDRESS = "selectAddressPage";
    /**
     * Action names that scripts send as actionName to navNativePage. Each is a key in pages.
     */
    public static final String PAGE_NAVIGATION_LOCATION = "navigationLocationPage";
    public static final String PAGE_FRIEND_INFO = "friendInfo";
    public static final String PAGE_DIRECT_MESSAGES = "directMessages";
    public static final String PAGE_COMMON_DISCUZZ = "CommonDiscuzz";
    public static final String PAGE_DATA_TIME = "getDateRange";

    /**
     * Maps an actionName to the activity class that navNativePage starts. A name missing from this
     * map makes navNativePage return without starting anything.
     */
    public static Map<String, Class> pages = new HashMap<>();

    static {
        pages.put(PAGE_SELECT_ADDRESS, AskForHelpDeviceLocationActivity.class);
        pages.put(PAGE_NAVIGATION_LOCATION, AskForHelpNavigationLocationActivity.class);
        pages.put(PAGE_FRIEND_INFO, FriendInfoV2Activity.class);
        pages.put(PAGE_DIRECT_MESSAGES, PrivateLetterActivity.class);
        pages.put(PAGE_COMMON_DISCUZZ, CommonDiscuzzActivity.class);
        pages.put(PAGE_DATA_TIME, DataTimeTwoActivity.class);
    }

    /**
     * Receives bridge messages that name no registered handler. It only delegates to
     * DefaultHandler and adds no behaviour of its own.
     */
    class DefaultJsBridgeHandlerCallBack extends DefaultHandler {

        @Override
        public void handler(String data, CallBackFunction function) {
            super.handler(data, function);
        }
    }

    private MultiStateView msvWeb;
    /**
     * Set by onReceivedError and cleared in onPageStarted. onPageFinished reads it to choose
     * between the content and error views, and onBackPressed reads it to skip the script round
     * trip.
     */
    private boolean loadError;
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_LOCAL_PARAMS = "local_params";
    private boolean showStatusBar;
    /**
     * Must be non-null before initLoadingUrl runs, because that method calls contains on it.
     */
    String loadUrl;
    String paramString;
    private Gson gson = new Gson();

    /**
     * Does not put the showStatusBar extra, so getBundleExtras falls back to true and the top
     * spacer view is shown.
     */
    public static void actionStart(Context context, String url, String localParams) {
        Intent intent = new Intent(context, ActionJsBridgeArtificerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, localParams);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument form, except that the caller chooses whether the status-bar
     * spacer is shown once the page finishes.
     */
    public static void actionStart(Context context, String url, String localParams, boolean showStatusBar) {
        Intent intent = new Intent(context, ActionJsBridgeArtificerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, localParams);
        intent.putExtra("showStatusBar", showStatusBar);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_action_js_bridge_artificer;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        loadUrl = extras.getString(EXTRA_URL);
        // May be null. In that case initLoadingUrl appends only the user parameters.
        paramString = extras.getString(EXTRA_LOCAL_PARAMS);
        // Defaults to true when the extra is absent, as it is when the three-argument actionStart
        // is used.
        showStatusBar = extras.getBoolean("showStatusBar", true);
    }

    @Override
    protected void initViewsAndEvents() {
        msvWeb = (MultiStateView) $(R.id.msv_web);
        tbsBridge = (TbsBridgeWebView) $(R.id.tbs_bridge);
        viewBridgeTop = $(R.id.view_bridge_top);
        initTitleBar("", true);
        //处理狀態欄
        StatusBarUtil.setStatusBarColor(this, com.galtatec.oa.R.color.haoyigong_transparent_color, com.galtatec.oa.R.color.haoyigong_transparent_color);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(com.galtatec.common.R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(com.galtatec.common.R.color.haoyigong_userlib_while_color);
        initView();
        // The chrome client is installed before the first load, so file choosers and page titles
        // are handled from the very first page.
        setH5Camera(tbsBridge);
        // Sizes the spacer to the status-bar height, so that when it is visible the page content
        // starts below the transparent status bar.
        viewBridgeTop.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(getContext());
        // Runs after the settings and chrome client are in place, because the load uses the cache
        // mode and user agent chosen in initView.
        initLoadingUrl();
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back button walks the web history first and finishes the activity
                // only when there is no page to return to.
                if (tbsBridge.canGoBack()) {
                    tbsBridge.goBack();
                } else {
                    finish();
                }
            }
        });

        // state 1: error view
        msvWeb.getView(1).findViewById(com.galtatec.common.R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying rebuilds the whole URL, so it picks up the current user id and token at
                // the time of the tap.
                initLoadingUrl();
            }
        });

        tbsBridge.setBridgeWebViewClientListener(new BridgeWebViewClientListener() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Reset at the start of each load, so that an error from an earlier page does not
                // mark this one as failed.
                loadError = false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Content is shown only when no error was reported during this load and the
                // network is up. For example, if onReceivedError ran, loadError is true and the
                // error view stays even though the page reported that it finished.
                if (!loadError && NetUtils.isNetworkAvailable(ActionJsBridgeArtificerActivity.this)) {
                    // content state
                    msvWeb.setViewState(0);

                    // In both branches the spacer follows the launch flag, so any change made by
                    // the showStatusBar script handler is overridden when the next page finishes.
                    if (!showStatusBar) {
                        viewBridgeTop.setVisibility(View.GONE);
                    } else {
                        viewBridgeTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    // error state
                    msvWeb.setViewState(1);
                    if (!showStatusBar) {
                        viewBridgeTop.setVisibility(View.GONE);
                    } else {
                        viewBridgeTop.setVisibility(View.VISIBLE);
                    }
                }

            }

            // This and the following overrides do nothing or return false or null, adding no
            // handling of their own beyond the error and page-start hooks.
            @Override
            public void onLoadResource(WebView webView, String s) {

            }

            @Override
            public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {

            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
                return false;
            }

            @Override
            public void onScaleChanged(WebView webView, float v, float v1) {

            }

            @Override
            public boolean onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
                return false;
            }

            @Override
            public boolean onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
                return false;
            }

            @Override
            public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {

            }

            @Override
            public void onTooManyRedirects(WebView webView, Message message, Message message1) {

            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {

            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // error state
                loadError = true;
                // Shows the error view at once. loadError keeps onPageFinished from switching back
                // to content.
                msvWeb.setViewState(1);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }

            @Override
            public boolean onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                return false;
            }

            @Override
            public boolean onFormResubmission(WebView webView, Message message, Message message1) {
                return false;
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return null;
            }

            @Override
            public void onDetectedBlankScreen(String s, int i) {

            }
        });

        // Messages that carry no handler name registered below are routed here.
        tbsBridge.setDefaultHandler(new DefaultJsBridgeHandlerCallBack());

        tbsBridge.registerHandler("navNativePage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Both branches log the same text, so isShowLog does not change what this handler
                // does.
                if (isShowLog) {
                    Log.v(TAG, "导航到App原生界面-函数--调用");
                } else {
                    Log.v(TAG, "导航到App原生界面-函数--调用");
                }
                // The payload is flattened into string pairs. For example,
                // {"actionName":"friendInfo","closeThis":"true"} starts FriendInfoV2Activity with
                // extras actionName and closeThis, and then this activity finishes.
                Map<String, String> maps = JsonStringToMap.toMapString(data);
                String actionName = maps.get("actionName");
                String closeThis = maps.get("closeThis");
                String isForResult = maps.get("isForResult");
                Class page = pages.get(actionName);
                // An unknown or missing actionName ends the handler, and the script's callback is
                // never answered.
                if (page == null) {
                    return;
                }
                Intent intent = new Intent(mContext, page);
                for (String key : maps.keySet()) {
                    // Every pair becomes a string extra under the script's own key, so the target
                    // page reads its parameters by those names, including actionName itself.
                    intent.putExtra(key, maps.get(key).toString());
                }

                // For-result starts exist only for the address and date pages. Any other page with
                // isForResult "true" falls through both branches and is not started at all.
                if (isForResult != null && isForResult.equals("true")) {
                    if (actionName.equals(PAGE_SELECT_ADDRESS)) {
                        startActivityForResult(intent, PAGE_SELECT_ADDRESS_REQUEST_CODE);
                        // Stored so that onActivityResult can send the selected address back to
                        // the script that asked for it.
                        mCallBackFunction = function;
                    } else if (actionName.equals(PAGE_DATA_TIME)) {
                        // The date page receives the raw "data" value a second time, inside a
                        // Bundle under the extra "bundle", besides the flat string extra copied
                        // above.
                        Bundle bundle = new Bundle();
                        bundle.putString("data", maps.get("data"));
                        intent.putExtra("bundle", bundle);
                        startActivityForResult(intent, PAGE_DATA_TIME_REQUEST_CODE);
                        mCallBackFunction = function;
                    }
                } else {
                    startActivity(intent);
                    // The discussion page replies through an event rather than an activity result,
                    // so the callback is stored for onEventComming.
                    if (actionName.equals(PAGE_COMMON_DISCUZZ)) {
                        mCallBackFunction = function;
                    }
                }

                // Finishing happens after the start call, so the new page is already launched. The
                // closeThis check ignores case, while isForResult must be exactly "true".
                if (closeThis != null && closeThis.equalsIgnoreCase("true") && mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }

            }
        });

        //原生到H5的函数
        tbsBridge.registerHandler("nativeHandleToH5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                if (isShowLog) {
                    Log.v(TAG, "原生界面处理数据后返回给H5函数--调用");
                } else {
                    Log.v(TAG, "原生界面处理数据后返回给H5函数--调用");
                }
                // Only parks the callback, with no immediate reply. The next native result or
                // matching event answers it.
                mCallBackFunction = function;
            }
        });

        tbsBridge.registerHandler("webInvokeNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    Log.e("bridgeBaseData", data.toString());
                    if (isShowLog) {
                        Log.v(TAG, "H5向原生界面传数据函数--调用");
                    } else {
                        Log.v(TAG, "H5向原生界面传数据函数--调用");
                    }

                    // The payload must hold a "param" object. If it is missing, getJSONObject
                    // throws, and the exception is caught below without any action.
                    JSONObject jsonObject = new JSONObject(data).getJSONObject("param");

                    BridgeBaseModel bridgeBaseData = gson.fromJson(jsonObject.toString(), BridgeBaseModel.class);
                    String method = bridgeBaseData.getMethod();
                    // An empty or missing method ends the handler. The param object is then parsed
                    // again below into the model that matches the method.
                    if (StringUtils.isStringEmpty(bridgeBaseData.getMethod())) {
                        return;
                    }
                    // A method name not listed here falls through, and this handler never invokes
                    // the script's callback.
                    if (method.equals("goldCoinAnimation")) {
                        GoldCoinAnimationModel goldCoinAnimationModel = gson.fromJson(jsonObject.toString(), GoldCoinAnimationModel.class);
                        if (goldCoinAnimationModel != null) {
                            // The coin count from the payload is passed to the shared animation
                            // helper, which plays over this activity's context.
                            GoldGifUtils.showGoldAnimationList(mContext, goldCoinAnimationModel.getGoldCoinNum());
                        }
                    } else if (method.equals("moreOpetationReward")) {
                        MoreOpetationRewardModel moreOpetationRewardModel = gson.fromJson(jsonObject.toString(), MoreOpetationRewardModel.class);
                        if (moreOpetationRewardModel != null) {
                            // Opens the reward screen with the type, id and module action code
                            // taken from the same param object.
                            RewardActivity.actionStart(ActionJsBridgeArtificerActivity.this, moreOpetationRewardModel.getType(), moreOpetationRewardModel.getId(), moreOpetationRewardModel.getModuleActionCode());
                        }
                    } else if (method.equals("toNativeBanner")) {
                        BannerModel bannerModel = gson.fromJson(jsonObject.toString(), BannerModel.class);
                        if (bannerModel != null) {
                            // The banner model carries its own action, and runs it against this
                            // context.
                            bannerModel.excuteAction(mContext);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        tbsBridge.registerHandler("showConfirmDialog", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                try {
                    if (isShowLog) {
                        Log.v(TAG, "原生界面showConfirmDialog函数--调用");
                    } else {
                        Log.v(TAG, "原生界面showConfirmDialog函数--调用");
                    }
                    // The whole param object is kept so that it can be echoed back unchanged to
                    // the script.
                    JSONObject jsonObject = new JSONObject(data).getJSONObject("param");
                    // A final reference, so that the anonymous Runnable below can capture it.
                    final JSONObject bridgeBaseData = jsonObject;
                    BridgeShowDialogModel bridgeShowDialogModel = gson.fromJson(jsonObject.toString(), BridgeShowDialogModel.class);
                    if (bridgeShowDialogModel != null) {
                        // The script's callback fires only when the dialog runs this Runnable,
                        // carrying the param object that was sent in. A null model shows no
                        // dialog.
                        mDialog.showConfirmDialog(bridgeShowDialogModel.getTitle(), bridgeShowDialogModel.getContent(), new Runnable() {
                            @Override
                            public void run() {
                                function.onCallBack(bridgeBaseData.toString());
                            }
                        });
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        tbsBridge.registerHandler("showToast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (isShowLog) {
                        Log.v(TAG, "原生界面showToast--调用");
                    } else {
                        Log.v(TAG, "原生界面showToast--调用");
                    }

                    JSONObject jsonObject = new JSONObject(data).getJSONObject("param");

                    // Only the content field is used. Any exception, including a missing "param",
                    // is ignored silently.
                    BridgeToastModel bridgeToastData = gson.fromJson(jsonObject.toString(), BridgeToastModel.class);

                    if (bridgeToastData != null) {
                        mToast.showMessage(bridgeToastData.getContent(), 0);
                    }

                } catch (Exception e) {
                }

            }
        });

        tbsBridge.registerHandler("Log", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // Ignores its data and only writes a fixed log line.
                if (isShowLog) {
                    Log.v(TAG, "原生界面打印函数--调用");
                } else {
                    Log.v(TAG, "原生界面打印函数--调用");
                }

            }
        });

        tbsBridge.registerHandler("showStatusBar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (isShowLog) {
                        Log.v(TAG, "H5调用原生界面的是否显示StatusBar--调用");
                    } else {
                        Log.v(TAG, "H5调用原生界面的是否显示StatusBar--调用");
                    }

                    JSONObject jsonObject = new JSONObject(data).getJSONObject("param");
                    BridgeStatusModel bridgeStatusData = gson.fromJson(jsonObject.toString(), BridgeStatusModel.class);

                    // Exactly "true" shows the spacer, and any other non-empty value hides it. An
                    // empty or missing value leaves it unchanged. The showStatusBar field is not
                    // updated, so the next onPageFinished restores the launch setting.
                    if (bridgeStatusData != null && !StringUtils.isStringEmpty(bridgeStatusData.getShowStatus())) {
                        if (bridgeStatusData.getShowStatus().equals("true")) {
                            viewBridgeTop.setVisibility(View.VISIBLE);
                        } else {
                            viewBridgeTop.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {

                }

            }
        });

        tbsBridge.registerHandler("isBackNativePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (isShowLog) {
                    Log.v(TAG, "H5调用原生结束webActivity函数--调用--" + 1);
                } else {
                    Log.v(TAG, "H5调用原生结束webActivity函数--调用--" + 2);
                }
                // Closes the screen whatever the payload contains.
                finish();
            }
        });

    }

    /**
     * Builds and loads the page URL. For example, loadUrl x/page with paramString a=1 and user 7
     * with token t loads x/page?a=1&userid=7&token=t.
     */
    private void initLoadingUrl() {

        // loading state
        msvWeb.setViewState(3);
        String suffix;
        // When loadUrl already has a query, paramString is appended verbatim, so it must start
        // with "&" to stay a separate parameter.
        if (loadUrl.contains("?")) {
            suffix = "";
        } else {
            suffix = "?";
        }
        if (paramString != null) {
            suffix += paramString;
        }
        // Without stored user info, no id or token is appended.
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            suffix += "&userid=" + userInfo.getId();
            suffix += "&token=" + userInfo.getToken();
        }

        tbsBridge.loadUrl(loadUrl + suffix);

        Log.d(TAG, loadUrl);
    }

    private void initView() {
        WebSettings webSettings = tbsBridge.getSettings();
        // The universal file-URL setting exists only from API 16 onward, hence the version check.
        if (Build.VERSION.SDK_INT > 15) {
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        //启动database storage 存储api
        webSettings.setDatabasePath(getContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // 启动database storage API功能
        webSettings.setDatabaseEnabled(true);
        //设置应用缓存api的路径
        webSettings.setAppCachePath(getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        //设置H5的缓存打开,默认关闭
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        // The cache mode is chosen once, from the network state at setup time, and is not
        // revisited when connectivity changes later.
        if (NetUtils.isNetworkAvailable(mContext)) {
            // 根据cache-control获取数据
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 没网，则从本地获取，即离线加载
            webSettings.setCacheMode(webSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //插件
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // The user agent is logged before and after the app marker is appended, so the change can
        // be checked in the log.
        Log.e(TAG, "1:" + webSettings.getUserAgentString());
        //修改浏览器标示
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/www.webapp.example.android");
        Log.e(TAG, "2:" + webSettings.getUserAgentString());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Native results reach the script only on RESULT_OK. The address result is serialized with
        // Gson, while the date result is already a string and is forwarded as is.
        if (resultCode == Activity.RESULT_OK) {
            String json;
            switch (requestCode) {
                case PAGE_SELECT_ADDRESS_REQUEST_CODE:
                    // Under RESULT_OK the returned intent is read without a null check, so the
                    // target page is expected to return one.
                    Serializable select_result = intent.getSerializableExtra("data");
                    json = gson.toJson(select_result);
                    if (mCallBackFunction != null) {
                        mCallBackFunction.onCallBack(json);
                    }
                    break;

                case PAGE_DATA_TIME_REQUEST_CODE:
                    json = intent.getStringExtra("data");
                    if (mCallBackFunction != null) {
                        mCallBackFunction.onCallBack(json);
                    }
                    break;
            }
        }
        //5.0以上版本处理
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // File-chooser handling runs whatever the result code. On Lollipop and later,
            // parseResult turns a cancel into null, which still completes the page's pending
            // request.
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));

                // Cleared, so that the next chooser starts without a leftover callback.
                uploadMessage = null;
            }
        } else {
            // On older devices every request code other than the picker's own reaches the toast
            // branch below.
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage)
                    return;

                // Null when no intent came back or the result was not OK, so a cancel still
                // completes the callback.
                Uri result = intent == null ? null : resultCode == RESULT_OK ? intent.getData() : null;
                mUploadMessage.onReceiveValue(result);

                mUploadMessage = null;
            } else {
                Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * After a load error the page's script is bypassed, and back uses the web history directly,
     * falling back to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (loadError) {
            if (tbsBridge != null && tbsBridge.canGoBack()) {
                tbsBridge.goBack();
            } else {
                super.onBackPressed();
            }
            return;
        }
        if (tbsBridge != null) {
            // Otherwise the page decides. The activity finishes only if the reply carries
            // isNativeBack "true", and super.onBackPressed is never called on this path.
            tbsBridge.callHandler("androidPhysicalBack", "", new CallBackFunction() {

                @Override
                public void onCallBack(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        BridgeBackModel bridgeBackModel = gson.fromJson(jsonObject.toString(), BridgeBackModel.class);
                        Log.v("啦啦啦", jsonObject.toString());
                        // A null model, an empty flag or any value other than "true" keeps the
                        // screen open, leaving back handling to the page.
                        if (bridgeBackModel == null
                                || StringUtils.isStringEmpty(bridgeBackModel.getIsNativeBack())
                                || !bridgeBackModel.getIsNativeBack().equals("true")) {
                            return;
                        }

                        Log.v(TAG, "H5调用原生结束webActivity函数--调用--" + 3 + jsonObject.toString());


                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    /**
     * 事件接收：
     * 接收EventBusCenter中的事件：
     * 1，重写该方法
     * 2，根据代码识别事件
     * 3 解析和处理
     *
     * @param event 事件
     */
    @Override
    protected void onEventComming(EventCenter event) {
        super.onEventComming(event);
        // For this event code the payload is cast to EventDiscuzzForH5Model and sent as JSON to
        // the stored callback, which navNativePage sets when it opens the discussion page.
        switch (event.getEventCode()) {
            case 85000002:
                EventDiscuzzForH5Model eventDiscuzzForH5Model = (EventDiscuzzForH5Model) event.getData();
                if (mCallBackFunction != null) {
                    mCallBackFunction.onCallBack(gson.toJson(eventDiscuzzForH5Model));
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Adds a log line only, then keeps the default key handling, so back presses still reach
        // onBackPressed.
        Log.v(TAG, "H5调用原生结束webActivity函数--调用--" + 5);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callback for the older file-chooser path. It is held until onActivityResult hands it the
     * picked URI and clears it.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * 兼容低版本做此处理
     *
     * @param webView webView
     */
    void setH5Camera(WebView webView) {

        // The three openFileChooser variants serve older engines. Each stores the callback and
        // opens an image-only picker under FILECHOOSER_RESULTCODE, and they differ only in the
        // chooser title.
        webView.setWebChromeClient(new WebChromeClient() {

            protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ActionJsBridgeArtificerActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ActionJsBridgeArtificerActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ActionJsBridgeArtificerActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            // For Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending earlier request is completed with null before it is replaced, so
                // it is not left waiting.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // The intent comes from the page's own chooser parameters, such as accepted types,
                // rather than the fixed image type used above.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the intent, the callback is dropped and false reports
                    // that no chooser was shown.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are ignored, so the title bar keeps its previous text, which starts
                // as "" from initTitleBar.
                if (!TextUtils.isEmpty(title)) {
                    mTitleBarView.setTitleText(title);
                }
            }
        });
    }

    /**
     * Request code for the older image picker. onActivityResult checks it only below Lollipop.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;

    /**
     * Callback for the Lollipop-and-later chooser. onShowFileChooser sets it, and onActivityResult
     * completes and clears it.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public final static int REQUEST_SELECT_FILE = 100;

    @Override
    protected void onPause() {
        super.onPause();

        // Hides the keyboard whenever the screen leaves the foreground, including when a native
        // page is started from a script.
        hideSoft();
    }

    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs only while an input method is active. The decor view's token is used so that hiding
        // does not depend on which view has focus.
        if (imm.isActive()) {
            View view = getWindow().getDecorView();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
