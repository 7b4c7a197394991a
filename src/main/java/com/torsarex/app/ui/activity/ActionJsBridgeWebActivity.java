/*
 * Hosts an H5 page in a bridge-enabled web view and exposes native features to its JavaScript
 * through named handlers. Launch data arrives through the intent: the URL, an extra query string
 * and a status-bar flag. initLoadingUrl appends that query string and the logged-in user's id and
 * token before loading. Handlers registered in initViewsAndEvents open native screens from the
 * pages registry, show dialogs and toasts, toggle the top spacer view, or close the activity. A
 * single stored CallBackFunction carries results back to the page: navNativePage or
 * nativeHandleToH5 set it, and onActivityResult or an event-bus event later fire it, while
 * file-input requests return picked URIs through the same onActivityResult.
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
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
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
import com.torsarex.app.model.BannerModel;
import com.torsarex.app.model.bridge.BridgeBackModel;
import com.torsarex.app.model.bridge.BridgeBaseModel;
import com.torsarex.app.model.bridge.BridgeShowDialogModel;
import com.torsarex.app.model.bridge.BridgeStatusModel;
import com.torsarex.app.model.bridge.BridgeToastModel;
import com.torsarex.app.model.bridge.GoldCoinAnimationModel;
import com.torsarex.app.model.bridge.MoreOpetationRewardModel;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.utils.JsonStringToMap;
import com.torsarex.app.wordlib.ui.WordFileDisplayActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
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

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for the hooks getBundleExtras, getContentViewLayoutID and
 * initViewsAndEvents, and for the inherited mContext, mTitleBarView, mDialog and mToast used
 * throughout.
 */
public class ActionJsBridgeWebActivity extends BaseActivity {

    /**
     * Extra key for the page address; the value must be non-null because initLoadingUrl calls
     * contains on it before loading.
     */
    public static final String EXTRA_URL = "url";

    /*通用入参*/
    public static final String EXTRA_LOCAL_PARAMS = "local_params";

    private String TAG = "JsBridge";
    private boolean isShowLog = true;
    /**
     * Base page address from the intent; initLoadingUrl never changes it, so every retry rebuilds
     * the same query from scratch.
     */
    String loadUrl;
    /**
     * Raw query text appended as-is after the '?' or directly after an existing query; it is
     * neither encoded nor prefixed with '&' here.
     */
    String paramString;
    /**
     * True unless the launcher passed false through the four-argument actionStart; onPageFinished
     * reapplies it to viewBridgeTop after every load.
     */
    private boolean showStatusBar;

    private TbsBridgeWebView tbsBridge;
    private View viewBridgeTop;
    /**
     * One pending JS callback shared by several handlers; each assignment replaces the previous
     * one, so only the most recent request gets the next result or event. It is never cleared
     * after use, so a later result or event reuses the same callback.
     */
    private CallBackFunction mCallBackFunction;
    /**
     * One Gson instance serves both parsing bridge payloads and serializing results sent back to
     * the page.
     */
    private Gson gson = new Gson();

    //============多布局使用的==============
    private MultiStateView msvWeb;

    //===============================上传图片使用=============================
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-URI callback from onShowFileChooser; it must be answered once, so
     * onActivityResult resolves and nulls it, and a new chooser cancels an old one with null.
     * mUploadMessage plays the same role for the single-URI openFileChooser path.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code for the single-URI image picker opened by the openFileChooser variants.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * Request code for the picker opened by onShowFileChooser; onActivityResult matches it only on
     * Lollipop and later.
     */
    public static final int REQUEST_SELECT_FILE = 100;

    /**
     * Values H5 sends as actionName in navNativePage; each must also be registered in pages or the
     * call is ignored.
     */
    public static final String PAGE_SELECT_ADDRESS = "selectAddressPage";
    public static final String PAGE_NAVIGATION_LOCATION = "navigationLocationPage";
    public static final String PAGE_FRIEND_INFO = "friendInfo";
    public static final String PAGE_DIRECT_MESSAGES = "directMessages";
    public static final String PAGE_COMMON_DISCUZZ = "CommonDiscuzz";
    public static final String PAGE_DATA_TIME = "getDateRange";
    /**
     * Request codes that let onActivityResult tell the two result-returning pages apart; the
     * address page answers with a Serializable "data" extra, the date page with a String.
     */
    public static final int PAGE_SELECT_ADDRESS_REQUEST_CODE = 1;     // 获取返回数据
    public static final int PAGE_DATA_TIME_REQUEST_CODE = 2;     // 获取返回数据

    /**
     * Public mutable registry from actionName to target activity; a key missing here makes
     * navNativePage return without starting anything or answering the page.
     */
    public static Map<String, Class> pages = new HashMap<>();       // 参数对应跳转注册

    static {
        pages.put(PAGE_SELECT_ADDRESS, AskForHelpDeviceLocationActivity.class);        // 把添加地点的页面跳转到求助的添加定位
        pages.put(PAGE_NAVIGATION_LOCATION, AskForHelpNavigationLocationActivity.class);     // 把查看地点的页面跳转到求助的导航地图
        pages.put(PAGE_FRIEND_INFO, FriendInfoV2Activity.class);                   // 用户资料页面
        pages.put(PAGE_DIRECT_MESSAGES, PrivateLetterActivity.class);                   // 私信
        pages.put(PAGE_COMMON_DISCUZZ, CommonDiscuzzActivity.class);                   // 讨论嗡嗡组件
        pages.put(PAGE_DATA_TIME, DataTimeTwoActivity.class);                   // 时间选择
    }

    /**
     * Leaves out the showStatusBar extra, so getBundleExtras falls back to true and the top spacer
     * is shown after load.
     */
    public static void actionStart(Context context, String url, String params) {
        Intent intent = new Intent(context, ActionJsBridgeWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, params);
        context.startActivity(intent);
    }

    //H5的URL showStatusBar才有效
    public static void actionStart(Context context, String url, String params, boolean showStatusBar) {
        Intent intent = new Intent(context, ActionJsBridgeWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, params);
        // The same literal key is read back in getBundleExtras; the two strings must stay
        // identical.
        intent.putExtra("showStatusBar", showStatusBar);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Called before initViewsAndEvents, so these fields are set by the time the first load is
        // built.
        loadUrl = extras.getString(EXTRA_URL);
        paramString = extras.getString(EXTRA_LOCAL_PARAMS);
        showStatusBar = extras.getBoolean("showStatusBar", true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_action_js_bridge_web;
    }

    @Override
    protected void initViewsAndEvents() {
        // The multi-state container wraps the web view, so switching its state hides or shows the
        // page behind the loading and error layouts.
        msvWeb = $(R.id.msv_web);
        tbsBridge = $(R.id.tbs_bridge);
        viewBridgeTop = $(R.id.view_bridge_top);

        // The native title bar stays visible while loading and on error; onPageFinished hides it
        // once a page finishes with the network up.
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_transparent_color, R.color.haoyigong_transparent_color);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // Settings and the chrome client are in place before initLoadingUrl starts the first load,
        // so the page can run script and open file inputs from the start.
        initView();
        setH5Camera(tbsBridge);

        initLoadingUrl();


        // The retry button on the error layout rebuilds the URL and reloads, resetting the view to
        // the loading state.
        msvWeb.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoadingUrl();
            }
        });

        /*
        * Web结束页面*/
        tbsBridge.setBridgeWebViewClientListener(new BridgeWebViewClientListener() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The state is chosen from current connectivity rather than from the load outcome:
                // online shows the content and hides the title bar, offline shows the error layout
                // with the title bar back. In both cases the spacer follows the intent's
                // showStatusBar flag.
                if (NetUtils.isNetworkAvailable(ActionJsBridgeWebActivity.this)) {
                    msvWeb.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mTitleBarView.setVisibility(View.GONE);
                    if (!showStatusBar) {
                        viewBridgeTop.setVisibility(View.GONE);
                    } else {
                        viewBridgeTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    msvWeb.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    mTitleBarView.setVisibility(View.VISIBLE);
                    if (!showStatusBar) {
                        viewBridgeTop.setVisibility(View.GONE);
                    } else {
                        viewBridgeTop.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // Returning null from the interceptors lets the web view fetch every resource
                // itself.
                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
                return null;
            }

            @Override
            public void onDetectedBlankScreen(String s, int i) {

            }

            @Override
            public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {

            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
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
            public boolean onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
                return false;
            }

            @Override
            public boolean onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
                return false;
            }

            @Override
            public boolean onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                return false;
            }

            @Override
            public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {

            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Switches to the error layout, whose retry button calls initLoadingUrl again.
                msvWeb.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {

            }

            @Override
            public void onScaleChanged(WebView webView, float v, float v1) {

            }

            @Override
            public void onLoadResource(WebView webView, String s) {

            }

            @Override
            public void onTooManyRedirects(WebView webView, Message message, Message message1) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the web view navigate links itself instead of handing them
                // to another app.
                return false;
            }
        });

        // 给定默认的处理方法-处理那些没有处理的事情
        tbsBridge.setDefaultHandler(new DefaultJsBridgeHandlerCallBack());


        /*
        * H5交互---导航到原生界面*/
        tbsBridge.registerHandler("navNativePage", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (isShowLog) {
                    Log.v(TAG, "导航到App原生界面-函数--调用");
                } else {
                    Log.v(TAG, "导航到App原生界面-函数--调用");
                }
                // data is a flat JSON object turned into a string map. For example,
                // {"actionName":"friendInfo","id":"5"} starts FriendInfoV2Activity with String
                // extras actionName="friendInfo" and id="5". Control keys such as closeThis and
                // isForResult are copied as extras too.
                Map<String, String> params = JsonStringToMap.toMapString(data);
                final String pageKey = params.get("actionName");
                final String closeThis = params.get("closeThis");
                String isForResult = params.get("isForResult");

                // An unknown or missing actionName returns here, and the page's callback is never
                // answered.
                Class pageClass = pages.get(pageKey);
                if (pageClass == null) {
                    return;
                }
                Intent intent = new Intent(mContext, pageClass);

                for (String key : params.keySet()) {
                    intent.putExtra(key, params.get(key).toString());
                }

                // isForResult must be exactly "true". Only the address and date pages are started
                // for a result; for any other page key this branch starts nothing. The callback is
                // stored so onActivityResult can answer it.
                if (isForResult != null && isForResult.equals("true")) {
                    if (pageKey.equals(PAGE_SELECT_ADDRESS)) {  // 选择地点
                        startActivityForResult(intent, PAGE_SELECT_ADDRESS_REQUEST_CODE);
                        mCallBackFunction = function;   // 实现js的callBack实习指定
                    } else if (pageKey.equals(PAGE_DATA_TIME)) {    //时间选择
                        // The date page receives the raw "data" value twice: as a plain extra from
                        // the loop above and inside a Bundle under "bundle".
                        Bundle bundle = new Bundle();
                        bundle.putString("data", params.get("data"));
                        intent.putExtra("bundle", bundle);
                        startActivityForResult(intent, PAGE_DATA_TIME_REQUEST_CODE);
                        mCallBackFunction = function;   // 实现js的callBack实习指定
                    }
                } else {
                    // Plain navigation; only the discussion page keeps the callback, so a later
                    // event in onEventComming can answer it.
                    startActivity(intent);
                    if (pageKey.equals(PAGE_COMMON_DISCUZZ)) {  // 讨论组件
                        mCallBackFunction = function;   // 实现js的callBack实习指定
                    }
                }

                // closeThis is compared case-insensitively. Finishing right after
                // startActivityForResult means this activity is gone when the result returns, so
                // the stored callback is not answered.
                if (closeThis != null && closeThis.equalsIgnoreCase("true")) {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                    }
                }

            }
        });

        /*
        * H5交互---原生界面---处理->返回给H5函数*/
        tbsBridge.registerHandler("nativeHandleToH5", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (isShowLog) {
                    Log.v(TAG, "原生界面处理数据后返回给H5函数--调用");
                } else {
                    Log.v(TAG, "原生界面处理数据后返回给H5函数--调用");
                }
                // Only stores the callback without replying; the reply comes later from
                // onEventComming or onActivityResult.
                mCallBackFunction = function;
            }
        });





        /*
        * H5交互--打开文件链接--调用函数*/
        tbsBridge.registerHandler("openWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (isShowLog) {
                    Log.v(TAG, "原生界面打印函数--调用");
                } else {
                    Log.v(TAG, "原生界面打印函数--调用");
                }
                try {
                    // Expects {"param":{...}}; a missing or non-object param throws JSONException,
                    // which is only logged, and the page gets no reply.
                    JSONObject o1 = new JSONObject(data);
                    JSONObject typeJ = o1.getJSONObject("param");

                    BridgeBaseModel mBridgeModel = gson.fromJson(typeJ.toString(), BridgeBaseModel.class);
                    if (mBridgeModel != null) {
                        if (!TextUtils.isEmpty(mBridgeModel.getFileUrl())) {
                            // A non-empty fileUrl is handed to the user library's listener to open
                            // as an office document; an empty one does nothing.
                            UserLibManager.getLibListener().openOfficeUrl(ActionJsBridgeWebActivity.this, "91000", "", mBridgeModel.getFileUrl(), "");
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        /*
        * H5交互---H5向原生界面传数据函数---调用函数*/
        tbsBridge.registerHandler("webInvokeNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Logs the full raw payload before parsing.
                    Log.e("bridgeBaseData", data.toString());
                    if (isShowLog) {
                        Log.v(TAG, "H5向原生界面传数据函数--调用");
                    } else {
                        Log.v(TAG, "H5向原生界面传数据函数--调用");
                    }
                    JSONObject o1 = new JSONObject(data);
                    JSONObject typeJ = o1.getJSONObject("param");
                    BridgeBaseModel mBridgeModel = gson.fromJson(typeJ.toString(), BridgeBaseModel.class);

                    // 判空
                    String method = mBridgeModel.getMethod();
                    if (StringUtils.isStringEmpty(mBridgeModel.getMethod())) {
                        return;
                    }

                    // Each known method re-parses the same param JSON into its own model. Unknown
                    // methods are ignored, and any exception is only logged, so this handler never
                    // answers the page.
                    if (method.equals("goldCoinAnimation")) {     //金币动画
                        GoldCoinAnimationModel model = gson.fromJson(typeJ.toString(), GoldCoinAnimationModel.class);
                        if (model != null) {
                            GoldGifUtils.showGoldAnimationList(mContext, model.getGoldCoinNum());
                        }
                    } else if (method.equals("moreOpetationReward")) {     //点赞及嗡嗡组件打赏G币
                        MoreOpetationRewardModel model = gson.fromJson(typeJ.toString(), MoreOpetationRewardModel.class);
                        if (model != null) {
                            RewardActivity.actionStart(ActionJsBridgeWebActivity.this, model.getType(), model.getId(), model.getModuleActionCode());
                        }
                    } else if (method.equals("toNativeBanner")) {     //跳转原生Banner
                        BannerModel model = gson.fromJson(typeJ.toString(), BannerModel.class);
                        if (model != null) {
                            model.excuteAction(mContext);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        /*
        * H5交互---showConfirmDialog弹框---调用函数*/
        tbsBridge.registerHandler("showConfirmDialog", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                try {
                    if (isShowLog) {
                        Log.v(TAG, "原生界面showConfirmDialog函数--调用");
                    } else {
                        Log.v(TAG, "原生界面showConfirmDialog函数--调用");
                    }
                    JSONObject o1 = new JSONObject(data);
                    final JSONObject typeJ = o1.getJSONObject("param");
                    final BridgeShowDialogModel model = gson.fromJson(typeJ.toString(), BridgeShowDialogModel.class);
                    if (model != null) {
                        // Only the confirm action is wired; the page hears back only when the user
                        // confirms.
                        mDialog.showConfirmDialog(model.getTitle(), model.getContent(), new Runnable() {
                            @Override
                            public void run() {
                                // Echoes the original param object back to the page unchanged as
                                // the confirmation result.
                                function.onCallBack(typeJ.toString());
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /*
        * H5交互---showToast-->调用函数*/
        tbsBridge.registerHandler("showToast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (isShowLog) {
                        Log.v(TAG, "原生界面showToast--调用");
                    } else {
                        Log.v(TAG, "原生界面showToast--调用");
                    }
                    JSONObject o1 = new JSONObject(data);
                    JSONObject typeJ = o1.getJSONObject("param");
                    BridgeToastModel model = gson.fromJson(typeJ.toString(), BridgeToastModel.class);
                    if (model != null) {
                        // Shows the content as a short toast; parse errors are swallowed below
                        // without a reply.
                        mToast.showMessage(model.getContent(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {

                }
            }
        });

        /*
        * H5交互--Console打印--调用函数*/
        tbsBridge.registerHandler("Log", new BridgeHandler() {
            // Logs a fixed message only; the payload is ignored and the callback is never
            // answered.
            @Override
            public void handler(String data, CallBackFunction function) {
                if (isShowLog) {
                    Log.v(TAG, "原生界面打印函数--调用");
                } else {
                    Log.v(TAG, "原生界面打印函数--调用");
                }
            }
        });


        /*
       * H5交互-原生界面showStatusBar--调用函数*/
        tbsBridge.registerHandler("showStatusBar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (isShowLog) {
                        Log.v(TAG, "H5调用原生界面的是否显示StatusBar--调用");
                    } else {
                        Log.v(TAG, "H5调用原生界面的是否显示StatusBar--调用");
                    }
                    JSONObject o1 = new JSONObject(data);
                    JSONObject typeJ = o1.getJSONObject("param");
                    BridgeStatusModel model = gson.fromJson(typeJ.toString(), BridgeStatusModel.class);
                    // Exactly "true" shows the spacer, any other non-empty value hides it, and an
                    // empty or missing value leaves it unchanged. The showStatusBar field is not
                    // updated, so the next onPageFinished reapplies the intent's flag.
                    if (model != null && !StringUtils.isStringEmpty(model.getShowStatus())) {
                        if (model.getShowStatus().equals("true")) {
                            viewBridgeTop.setVisibility(View.VISIBLE);
                        } else {
                            viewBridgeTop.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {

                }
            }
        });


        /*
        * H5交互---H5向原生界面结束webActivity--调用函数*/
        tbsBridge.registerHandler("isBackNativePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (isShowLog) {
                    Log.v(TAG, "H5调用原生结束webActivity函数--调用");
                } else {
                    Log.v(TAG, "H5调用原生结束webActivity函数--调用");
                }
                // Closes the activity whatever the payload holds, without replying.
                finish();
            }
        });


    }

    /**
     * Builds the query suffix and loads it. Example: loadUrl "page", paramString "a=1", user id 7
     * and token "t" give "page?a=1&userid=7&token=t". With no params and no user it loads "page?".
     */
    private void initLoadingUrl() {
        // Shows the loading layout until onPageFinished or onReceivedError changes it.
        msvWeb.setViewState(MultiStateView.VIEW_STATE_LOADING);

        String loadUrl2 = "";

        // Only adds '?' when the base URL has no query yet; otherwise the params follow the
        // existing query directly.
        if (loadUrl.contains("?")) {

        } else {
            loadUrl2 += "?";
        }

        if (paramString != null) {
            loadUrl2 += paramString;
        }

        // With no stored user, the id and token pairs are left out and only the params are sent.
        UserInfoModel infoModel = UserPreferences.getUserInfo();
        if (infoModel != null) {

            loadUrl2 += "&userid=" + infoModel.getId();
            loadUrl2 += "&token=" + infoModel.getToken();
        }

        tbsBridge.loadUrl(loadUrl + loadUrl2);

        // Logs only the base address, without the appended user id and token.
        Log.d(TAG, loadUrl);
    }

    /**
     * Configures script, zoom, viewport, DOM storage, database and app cache before the first
     * load.
     */
    private void initView() {
        WebSettings webSettings = tbsBridge.getSettings();
        // setAllowUniversalAccessFromFileURLs exists only from API 16, hence the version guard.
        if (Build.VERSION.SDK_INT > 15) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setJavaScriptEnabled(true);
        //设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        //扩大比例的缩放
        webSettings.setLoadWithOverviewMode(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setDomStorageEnabled(true);

        // Database and app-cache files go into private app directories named "database" and
        // "cache".
        webSettings.setDatabasePath(getContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabaseEnabled(true);
        String appCachePath = getContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        //开启关闭本地加载
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        // The cache mode is chosen once at setup: online loads normally, offline prefers cached
        // copies, and it is not revisited if connectivity changes later.
        if (NetUtils.isNetworkAvailable(mContext)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Only this event code is forwarded to the page; other codes are left to the base class.
        if (eventCenter.getEventCode() == 85000002) {
            // The event's data must be an EventDiscuzzForH5Model for this code; any other type
            // would throw at the cast.
            EventDiscuzzForH5Model model = (EventDiscuzzForH5Model) eventCenter.getData();
            if (mCallBackFunction != null) {
                mCallBackFunction.onCallBack(gson.toJson(model));
            }
        }
    }

    // 响应各类返回的
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Page results are only delivered on RESULT_OK; a cancelled page leaves the stored
        // callback unanswered.
        if (resultCode == RESULT_OK) {  // 判断状态
            if (requestCode == PAGE_SELECT_ADDRESS_REQUEST_CODE) {       // 和pages保持一致
                // The address page's Serializable result is converted to JSON by Gson before
                // reaching the page.
                Serializable extra = data.getSerializableExtra("data");
                String json = gson.toJson(extra);   // 传回H5的数据
                if (mCallBackFunction != null) {
                    mCallBackFunction.onCallBack(json);
                }
            } else if (requestCode == PAGE_DATA_TIME_REQUEST_CODE) {       // 时间选择页面的回调
                String stringExtra = data.getStringExtra("data");
                if (mCallBackFunction != null) {
                    mCallBackFunction.onCallBack(stringExtra);
                }
            }
        }

        // File-picker results are handled after the page callbacks above, for every result code
        // including cancellations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, any request other than the file chooser stops here.
            if (requestCode != REQUEST_SELECT_FILE)
                return;
            if (uploadMessage == null)
                return;
            // parseResult gives null for a cancelled or empty pick, which still releases the
            // page's pending file input.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Nulled so a stale callback is not answered twice and onShowFileChooser sees no
            // pending request.
            uploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or missing data answers the page with null instead of a URI.
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();

            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            Toast.makeText(getBaseContext(), "Failed to Upload Image",
                    Toast.LENGTH_LONG).show();
    }

    // 物理返回键交给H5处理，H5返回isNativeBack为true时结束页面
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key alone never closes the activity; the
        // page decides through the bridge.
        if (tbsBridge != null) {
            // The page must register an "androidPhysicalBack" handler and reply; without a reply,
            // back does nothing.
            tbsBridge.callHandler("androidPhysicalBack", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    try {
                        JSONObject o1 = new JSONObject(data);
                        BridgeBackModel model = gson.fromJson(o1.toString(), BridgeBackModel.class);
                        Log.v("啦啦啦", o1.toString());
                        if (model != null) {
                            // Only an exact "true" for isNativeBack closes the activity; any other
                            // reply leaves the page to handle back itself.
                            if (!StringUtils.isStringEmpty(model.getIsNativeBack()) && model.getIsNativeBack().equals("true")) {
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegates to the default, so the back key still reaches onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置好H5，获取到其发起H5文件加载的'Intent.ACTION_GET_CONTENT的Intent实例-即打开相机的实例'
     *
     * @param web webView
     */
    void setH5Camera(final WebView web) {
        // Installs the chrome client that turns page file inputs into system picker intents;
        // results come back through onActivityResult.
        web.setWebChromeClient(new WebChromeClient() {

            // The three openFileChooser variants store a single-URI callback and open an
            // image-only picker under FILECHOOSER_RESULTCODE; onActivityResult answers them only
            // below Lollipop.
            protected void openFileChooser(ValueCallback uploadMsg,
                                           String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {

                // A previous request still waiting is cancelled with null first, so the page is
                // not left with an input that never resolves.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // The intent is built from the page's own file-input parameters, such as its
                // accept types.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                // Returning true promises the web view that uploadMessage will be answered later
                // in onActivityResult.
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType,
                                        String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }
        });
    }

    // 默认的处理
    class DefaultJsBridgeHandlerCallBack extends DefaultHandler {
        /**
         * Passes messages for handler names not registered above to the bridge library's default
         * behaviour.
         */
        @Override
        public void handler(String data, CallBackFunction function) {
            super.handler(data, function);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity leaves the foreground, so it does not stay over
        // the next screen.
        hideSoft();
    }

    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips the hide call when the input method is not active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /*
   * 申请拍照的权限等
   * */
    public void testRequestEach(final int permissionsType, final int type, final String fileUrl, final String... permissionsGroup) {
        // Requests each permission in permissionsGroup separately; callers may pass any number of
        // permission names.
        final RxPermissions rxPermissions = new RxPermissions(this);
        // Runs the request on the main thread, so it can be triggered from any thread, such as a
        // bridge callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rxPermissions
                        .requestEach(permissionsGroup)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {

                                // Called once per permission. When permissionsType is 3 and type
                                // is 2, every granted permission opens fileUrl in the document
                                // viewer, so two granted permissions open it twice.
                                if (permission.granted) {
                                    if (permissionsType == 3 && type == 2) {    // 授权后打开附件
                                        WordFileDisplayActivity.actionStart(mContext, "相关凭证", fileUrl);
                                    }
                                } else {
                                    // A denial with the rationale flag false means the user
                                    // blocked future prompts, so a dialog for permissionsType is
                                    // shown instead of asking again.
                                    if (!permission.shouldShowRequestPermissionRationale) {
                                        PermissionsCommonUtils.showNormalDialog(ActionJsBridgeWebActivity.this, permissionsType);
                                    }
                                }
                            }
                        });
            }
        });

    }

}
