/*
 * Hosts one X5 WebView page and acts as the native side of its JavaScript bridge. Startup reads
 * the url and JSON params from the intent, builds the title bar and the web view, registers
 * CommonJavascriptInterface as "injectedAndroid", syncs cookies and loads the page. Bridge calls
 * arrive through the WebViewLibManager listener, which is registered again on every resume. Most
 * calls store a JSON string or a JS callback name in a field and post a numbered message, so the
 * handler does the UI work on the main thread. Results from file picks, payments, shares, uploads
 * and EventBus location events go back to the page through excuteJsFunction with those stored
 * callback names.
 */
package com.torsarex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.network.vo.CellH5;
import com.galtatec.common.help.MedicalHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.ShareBean;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.pay.module.PayModule;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.WebViewLibManager;
import com.torsarex.app.classroomlib.ui.activity.microclass.ShareDetailsActivity;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.commonlib.ui.activity.UnifiedOrderPaymentActivity;
import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.AppUtil;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.model.UploadVoiceFileModel;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpNavigationLocationActivity;
import com.torsarex.app.helplib.ui.widgets.VideoLongDialog;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.listener.IdentityClickListener;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestConst;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.service.LocationService;
import com.torsarex.app.imlib.utils.PermissionManagerUtils;
import com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.model.BannerAndWebBridgeModel;
import com.torsarex.app.model.InitNavModel;
import com.torsarex.app.model.LocH5;
import com.torsarex.app.model.ThirdH5BridgeModel;
import com.torsarex.app.paylib.activity.OrderPayNewActivity;
import com.torsarex.app.services.MusicService;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.WalletModel;
import com.torsarex.app.technicianlib.utils.TechGeneralSettingsUtils;
import com.torsarex.app.technicianlib.wallet.module.AiYiBalanceModule;
import com.torsarex.app.ui.view.MutiPoupleWindow;
import com.torsarex.app.ui.widgets.ActivityManger;
import com.torsarex.app.ui.widgets.AndroidBug5497Workaround;
import com.torsarex.app.ui.widgets.CommonJavascriptInterface;
import com.torsarex.app.ui.widgets.actionWebview.WebActionModel;
import com.torsarex.app.ui.widgets.webview.BaseWebViewX5;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.wordlib.ui.WordFileDisplayActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wltx.app.zgylsb.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * The BaseActivity hooks getBundleExtras, getContentViewLayoutID and initViewsAndEvents are
 * overridden here. initViewsAndEvents and initLoadingUrl read the fields that getBundleExtras
 * fills (isTitle, title, loadUrl, paramString), so the extras must be parsed before the views are
 * built. Much of the state is shared between bridge callbacks, the handler and lifecycle methods
 * through plain fields, and two of those fields (isBack, params) are static, so every open
 * instance sees them.
 */
public class WebViewX5Activity extends BaseActivity {

    /**
     * Intent keys read by getBundleExtras. The url under EXTRA_URL may be empty; in that case
     * initLoadingUrl takes the address from the JSON stored under EXTRA_LOCAL_PARAMS.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_LOCAL_PARAMS = "local_params";
    public static final String PAGEID = "pageid";
    /**
     * Optional serializable WebActionModel extra; it is read only when the bundle contains this
     * key, so mWebActionModel stays null otherwise.
     */
    public static final String EXTRA_WEB_ACTION_MODEL_PARAMS = "web_action_model";
    /**
     * Set by onPageFinished: true when the finished URL contains "appH5New/", false for any other
     * URL. While it is true, the back key is passed to the page's closeWebPage function instead of
     * being handled natively.
     */
    public boolean isH5Back = false;
    protected BaseWebViewX5 baseWebViewX5;

    //UI
    View btnTitleRight;
    MultiStateView actionWebMsv;//加载界面
    private ProgressBar mProgressBar;//加载圆圈
    /**
     * Request code used when message 2 opens a child page of this activity. On return,
     * onActivityResult checks only the title bar visibility for this code.
     */
    private final int ON_ACTIVITY_RESLT_CODE = 900;

    //返回刷新数据
    private String backStackRefreshUrl = "";

    public String Pageid = "home";

    TitleBarView titleBar;
    // 传递的参数
    String loadUrl;
    private ImageView iv_back, iv_back_close;
    private ImageView iv_web_share;
    private ImageView iv_web_conllect;
    /**
     * Latest share and collect actions from setTitleNavView, kept only when their showButton is
     * "1". The share and collect click handlers read them, and a null shareActons makes the share
     * button fall back to a generic share of the current page.
     */
    private InitNavModel.Actions shareActons;
    private InitNavModel.Actions collectActons;
    public boolean isMusicClose = false;
    /**
     * JS function that messages 11, 12 and 13 call with 'success', 'close' or 'fail'. While it is
     * empty those messages call nothing. It is overwritten by each share start, so only the most
     * recent share's callback receives the outcome.
     */
    private String shareCallBack = "";
    /**
     * JS function given by publicFunctionRealization case 6. Messages 21 and 22 and
     * startLocationProvince call it with the province name or a failure text.
     */
    private String locCallBack = "";
    /**
     * Set by bridgeJumpTarget case 26 and called with no argument by message 10, which the
     * EventBus code 999999100 triggers.
     */
    private String meetingCallBack;
    private String photoCallBack;
    /**
     * Set by bridgeJumpTarget cases 47, 55 and 50. Messages 19 and 20, triggered by events 350016
     * and 3500017, call it with an empty argument.
     */
    private String callBackFuncName = "";
    /**
     * Last JSON string received by jsNative_setSystemUiVisibility. Its dark field chooses the
     * status bar style: "2" gives a transparent bar with a non-light style, any other value gives
     * light mode.
     */
    private String dark = "1";
    private int mWindowHeight = 0;

    // webActionModel
    WebActionModel mWebActionModel;
    private String commonType = "";
    /**
     * Appended to most cookie strings so that each cookie carries domain and path attributes. The
     * leading ";" is required because cookie attributes follow the name=value pair after a
     * semicolon, for example "identity=5; domain=app.example; path=/".
     */
    private String urlCookies = "; domain=app.example; path=/";//设置同步cookies时URL加个前缀“;”

    private FrameLayout mLayout;

    InitNavModel initNavModel;
    /**
     * Static, so it is shared by every instance. publicFunctionRealization case 11 stores the
     * page's JSON here, and the next instance that runs onResume passes it to refreshCurrentPage
     * and clears it. The refresh therefore reaches whichever page resumes next, not necessarily
     * the one that set it.
     */
    private static String params = "";

    /**
     * 状态栏占位
     */
    View view_web_bar;
    private TextView tv_pur_id;
    LinearLayout layout_register;
    /**
     * Reset to true at the start of each actionSubmit batch and set to false by the upload thread
     * when any image fails. The final main-thread step reads it to decide whether to show the
     * failure toast.
     */
    private boolean isImageLoadSuccess = true;
    /**
     * Both are created in onPause to request transient music-stream focus while the activity is in
     * the background. onResume abandons that focus with the same listener and nulls the manager,
     * so each pause and resume pair requests and releases focus once.
     */
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;

    /**
     * Latest JSON payloads for messages 1 to 4. The message carries only its number, so if a newer
     * payload arrives before the handler runs, the handler uses the newer string for both
     * messages.
     */
    private String initNavModel1;
    private String initNavModel2;
    private String initNavModel3;
    private String initNavModel4;

    /**
     * Static flag shared by all instances. It is set false just before this page closes itself,
     * which makes setTitleNavView ignore nav updates still queued. It is reset to true in
     * initViewsAndEvents and after every onActivityResult.
     */
    public static boolean isBack = true;
    String paramString = "";

    /**
     * Filled from the "isTitle" and "title" extras. When isTitle is true, initViewsAndEvents
     * builds the branded title bar with this text instead of showing the page title.
     */
    private boolean isTitle = false;
    private String title = "";
    private boolean isChangeTitle = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it. The field is
     * created while the activity is constructed on the main thread, so handleMessage always runs
     * there. Each message number selects one UI or JS action, and bridge callbacks, event handlers
     * and upload results reach it through setThreadUpDataUI.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 applies the nav JSON stored by initNav or initNavWebViewA.
            if (msg.what == 1) {
                setTitleNavView(initNavModel1);
            } else if (msg.what == 2) {
                // Message 2 opens a new instance with an empty url and the JSON as paramString.
                // The child's initLoadingUrl then takes its address, nav visibility, title and
                // share flag from that JSON.
                if (TextUtils.isEmpty(initNavModel2)) {
                    return;
                }
                WebViewX5Activity.actionStartForFullPath((Activity) mContext, "", initNavModel2, ON_ACTIVITY_RESLT_CODE);

            } else if (msg.what == 3) {
                if (TextUtils.isEmpty(initNavModel3)) {
                    return;
                }
                // Message 3 reads only the status field of the collect JSON and swaps the collect
                // icon. Empty payloads or a missing status leave the icon unchanged.
                InitNavModel initNavModel = new Gson().fromJson(initNavModel3, InitNavModel.class);
                if (initNavModel != null && !TextUtils.isEmpty(initNavModel.getStatus())) {
                    setCollectViewImg(initNavModel.getStatus());
                }


            } else if (msg.what == 4) {
                // Message 4 acts only when automatically is "1": it hides the status bar
                // placeholder view and makes the status bar transparent with dark mode, so the
                // page draws under the status bar.
                InitNavModel initNavModel = new Gson().fromJson(initNavModel4, InitNavModel.class);
                boolean automatically = initNavModel.getAutomatically().equals("1");
                if (automatically) {
                    view_web_bar.setVisibility(View.GONE);
                    StatusBarUtil.transparencyBar(WebViewX5Activity.this);
                    StatusBarUtil.StatusBarDarkMode(WebViewX5Activity.this);
                }
            } else if (msg.what == 5) {
                // Messages 5, 6 and 7 report the status bar height and the full screen height and
                // width to the page. Each value is converted from px to dip by ScreenUtil and
                // passed as a string argument to a fixed JS function name.
                if (baseWebViewX5 != null)
                    baseWebViewX5.excuteJsFunction("jsNative_getStateBarHeight", "" + ScreenUtil.instance(mContext).px2dip(SoftHideKeyBoardUtil.getStatusBarHeight(mContext)));
            } else if (msg.what == 6) {
                if (baseWebViewX5 != null)
                    baseWebViewX5.excuteJsFunction("jsNative_getScreenFullHeight", "" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenHeight()));
            } else if (msg.what == 7) {
                if (baseWebViewX5 != null)
                    baseWebViewX5.excuteJsFunction("jsNative_getScreenFullWidth", "" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenWidth()));
            } else if (msg.what == 8) {
                // Message 8 goes one page back in history when possible and otherwise does
                // nothing. Message 18 differs in that it closes the activity when there is no
                // history.
                if (baseWebViewX5 != null && baseWebViewX5.canGoBack()) {
                    baseWebViewX5.goBack();
                }
            } else if (msg.what == 9) {

                if (baseWebViewX5 != null) {

                    // Message 9 runs the callback stored under "functionName" in customMap. Cases
                    // 0, 13 and 17 of publicFunctionRealization store it, and onActivityResult
                    // posts this message when the order payment screen (REQUEST_CODE_PAY_ORDER)
                    // returns.
                    TLog.e("asdfas", "afad" + baseWebViewX5.customMap.get("functionName"));

                    baseWebViewX5.excuteJsFunction(baseWebViewX5.customMap.get("functionName"), "");
                }
            } else if (msg.what == 10) {
                if (!TextUtils.isEmpty(meetingCallBack)) {
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(meetingCallBack);
                    }
                }

            } else if (msg.what == 11) {
                // Messages 11, 12 and 13 report the share result. The value is wrapped in single
                // quotes so the JS call receives a string literal rather than an identifier.
                if (!TextUtils.isEmpty(shareCallBack)) {

                    baseWebViewX5.excuteJsFunction(shareCallBack, "'success'");
                }

            } else if (msg.what == 12) {
                if (!TextUtils.isEmpty(shareCallBack)) {

                    baseWebViewX5.excuteJsFunction(shareCallBack, "'close'");
                }

            } else if (msg.what == 13) {
                if (!TextUtils.isEmpty(shareCallBack)) {

                    baseWebViewX5.excuteJsFunction(shareCallBack, "'fail'");
                }

            } else if (msg.what == 14) {
                // Messages 14, 15 and 16 report the voice recording result as WebActionModel JSON
                // whose type is fail, success or break. mp3CallBack is cleared after each, so a
                // later result cannot reach an earlier recording's callback.
                WebActionModel webActionModel = new WebActionModel();
                webActionModel.setType("fail");
                baseWebViewX5.excuteJsFunction(mp3CallBack, new Gson().toJson(webActionModel));
                Toast.makeText(mContext, "语音发送失败",
                        0).show();
                mp3CallBack = "";
            } else if (msg.what == 15) {
                WebActionModel webActionModel = new WebActionModel();
                webActionModel.setType("success");
                // The success payload carries the uploaded file URL and the duration reported by
                // the recording dialog, both saved by the upload's onSuccess before this message
                // is posted.
                webActionModel.setFileUrl(mp3CallBackFilsUrl);
                webActionModel.setDuration(voiceTimeLengths + "");
                baseWebViewX5.excuteJsFunction(mp3CallBack, new Gson().toJson(webActionModel));
                TLog.e("success", "success3:" + new Gson().toJson(webActionModel));
                mp3CallBack = "";
            } else if (msg.what == 16) {
                WebActionModel webActionModel = new WebActionModel();
                webActionModel.setType("break");
                baseWebViewX5.excuteJsFunction(mp3CallBack, new Gson().toJson(webActionModel));
                mp3CallBack = "";
            } else if (msg.what == 18) {
                // Message 18 goes back in history when possible and otherwise finishes the current
                // activity through ActivityManger.
                if (baseWebViewX5 != null) {
                    TLog.e("canGoBack", "canGoBack0" + baseWebViewX5.canGoBack());
                    if (baseWebViewX5.canGoBack()) {
                        TLog.e("canGoBack", "canGoBack1");
                        baseWebViewX5.goBack();
                    } else {
                        TLog.e("canGoBack", "canGoBack2");
                        ActivityManger.finishCurrentActivity();
                    }
                }
            } else if (msg.what == 19) {
                if (baseWebViewX5 != null) {
                    // Messages 19 and 20 both call callBackFuncName with an empty argument; they
                    // differ only in the event code that triggers them.
                    baseWebViewX5.excuteJsFunction(callBackFuncName, "");
                }
            } else if (msg.what == 20) {
                if (baseWebViewX5 != null) {
                    baseWebViewX5.excuteJsFunction(callBackFuncName, "");
                }
            } else if (msg.what == 21) {
                // Location succeeds only when a saved location exists and its address is
                // non-empty. Only the province is sent, wrapped in LocH5 JSON; every other case
                // sends LocH5 with the failure text.
                if (IMPreferences.getMyLocation() != null && !IMPreferences.getMyLocation().getAddress().equals("")) {
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(locCallBack, new Gson().toJson(new LocH5(IMPreferences.getMyLocation().getProvince())));
                    }
                    Log.i(">>>>>>>>>>", "onEventComming: " + IMPreferences.getMyLocation().getProvince());
                } else {
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(locCallBack, new Gson().toJson(new LocH5("定位失败")));
                    }
                    Log.i(">>>>>>>>>>", "onEventComming: 定位失败1");
                }

            } else if (msg.what == 22) {
                if (baseWebViewX5 != null) {
                    baseWebViewX5.excuteJsFunction(locCallBack, new Gson().toJson(new LocH5("定位失败")));
                }
                Log.i(">>>>>>>>>>", "onEventComming: 定位失败2");
            }
        }
    };

    public static void actionStartForAssetsForResult(Activity context, String url, String paramsString, int requestCode) {//从assets加载本地html
        Intent intent = new Intent(context, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, "file:///android_asset/" + url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, paramsString);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The single-argument, ARouter and intent-based starters below all put the url under
     * EXTRA_URL. getBundleExtras calls contains on that value, so callers must pass a non-null
     * url, which may be empty.
     */
    public static void actionStartForFullPath(Context context, String url, String paramsString) {//直接加载url
        Intent intent = new Intent(context, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, paramsString);
        context.startActivity(intent);
    }

    /**
     * Starts the page through the ARouter path "/App/WebViewX5Activity", so no Context is needed
     * at the call site.
     */
    public static void actionStartForFullPathARouter(String url, String paramsString) {//直接加载url
        ARouter.getInstance().build("/App/WebViewX5Activity").withString(EXTRA_URL, url).withString(EXTRA_LOCAL_PARAMS, paramsString).navigation();
    }

    public static void actionStartForFullPath(Activity activity, String url, String paramsString, int requestCode) {//直接加载url
        Intent intent = new Intent(activity, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, paramsString);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Always sets FLAG_ACTIVITY_NEW_TASK, which Android requires when the starting Context is not
     * an Activity, such as a service or the application.
     */
    public static void actionStartForFullPath(Context context, String url, String paramsString,
                                              String flagsParam) {
        //直接加载url
        Intent intent = new Intent();
        intent.setClass(context, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, paramsString);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void actionStartForFullPath(Context context, String url) {//直接加载url
        Intent intent = new Intent(context, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    public static void actionStartForFullPathARouter(String url) {//直接加载url
        ARouter.getInstance().build("/App/WebViewX5Activity").withString(EXTRA_URL, url).navigation();
    }

    /**
     * A true isTitle switches initViewsAndEvents to the branded title bar, which shows the given
     * title with an icon and a search button and hides the web page title.
     */
    public static void actionStartForFullPath(Context context, String url,
                                              String paramsString, String title, boolean isTitle) {
        Intent intent = new Intent(context, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, paramsString);
        intent.putExtra("title", title);
        intent.putExtra("isTitle", isTitle);

        context.startActivity(intent);
    }

    /**
     * Same intent as the four-argument actionStartForFullPath with an Activity, started for a
     * result so the caller receives requestCode when this page finishes.
     */
    public static void actionStartForFullPathForResult(Activity context, String url, String paramsString, int requestCode) {//直接加载url
        Intent intent = new Intent(context, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, paramsString);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.isTitle = extras.getBoolean("isTitle");
        this.title = extras.getString("title");
        this.loadUrl = extras.getString(EXTRA_URL);
        this.paramString = extras.getString(EXTRA_LOCAL_PARAMS, "");
        if (extras.containsKey(EXTRA_WEB_ACTION_MODEL_PARAMS)) {
            this.mWebActionModel = (WebActionModel) extras.getSerializable(EXTRA_WEB_ACTION_MODEL_PARAMS);
        }
        if (loadUrl.contains("liveDetail") || loadUrl.contains("wx.vzan.com/live") || loadUrl.contains("baidu")) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview_web;
    }

    @Override
    protected void initViewsAndEvents() {

        btnTitleRight = $(R.id.btnTitleRight);
        actionWebMsv = (MultiStateView) $(R.id.msv_action_web);
        mProgressBar = (ProgressBar) $(R.id.pb_progress);
        tv_web_title = (TextView) $(R.id.tv_web_title);
        iv_back_close = (ImageView) $(R.id.iv_back_close);
        iv_back = (ImageView) $(com.galtatec.common.R.id.iv_back);
        ImageView iv_search = (ImageView) $(com.galtatec.oa.R.id.iv_search);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleOnClickHelp.startTargetSearchPage(WebViewX5Activity.this);
            }
        });

        // Registers the page with ActivityManger, whose finishCurrentActivity is used by every
        // close path here.
        ActivityManger.addActivity(this);
        // Branded mode sets the status bar and title bar to one color, tints the back icon white
        // and puts a 22 dp square icon left of the title with 3 dp padding. The web title is set
        // INVISIBLE so it keeps its layout space.
        if (isTitle) {
            initTitleBar(title, true);

            StatusBarUtil.setStatusBarColor(this, com.galtatec.oa.R.color.common_color_093C90, com.galtatec.oa.R.color.common_color_093C90);
            StatusBarUtil.StatusBarDarkMode(this);
            mTitleBarView.setBackgroundResource(com.galtatec.oa.R.color.common_color_093C90);
            mTitleBarView.mTxtTitle.setTextColor(getResources().getColor(com.torsarex.app.imlib.R.color.common_color_FFFFFF));

            iv_back.setColorFilter(getResources().getColor(com.torsarex.app.imlib.R.color.common_color_FFFFFF));
            iv_back.setBackgroundColor(getResources().getColor(com.galtatec.oa.R.color.common_color_093C90));

            Drawable drawable = ContextCompat.getDrawable(mContext, com.galtatec.oa.R.drawable.branch_header_icon);

            drawable.setBounds(0, 0, ScreenUtil.instance(mContext).dip2px(22), ScreenUtil.instance(mContext).dip2px(22));

            mTitleBarView.mTxtTitle.setCompoundDrawables(drawable, null, null, null);

            mTitleBarView.mTxtTitle.setCompoundDrawablePadding(ScreenUtil.instance(mContext).dip2px(3));
            mTitleBarView.mTxtTitle.setGravity(Gravity.CENTER);
            tv_web_title.setVisibility(View.INVISIBLE);

            iv_search.setVisibility(View.VISIBLE);

            mTitleBarView.mTxtTitle.setTypeface(FontsUtils.getHYZIJTTypeface(mContext));
        } else {
            initTitleBar("", true);
            StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_app_while_color, R.color.haoyigong_app_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(this);

            mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_app_text_title_color_hei));
            mTitleBarView.setBackgroundResource(R.color.haoyigong_app_while_color);
            tv_web_title.setVisibility(View.VISIBLE);

            iv_search.setVisibility(View.GONE);
        }
        view_web_bar = $(R.id.view_web_bar);
        // The placeholder view above the content is sized to the status bar height, so content
        // starts below the status bar until a page asks for immersive layout.
        view_web_bar.getLayoutParams().height = com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil.getStatusBarHeight(this);
        view_web_bar.setVisibility(View.VISIBLE);

        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        mLayout = (FrameLayout) $(com.galtatec.oa.R.id.fl_video);
        tv_pur_id = (TextView) $(R.id.tv_pur_id);

        // A new page starts with isBack true, because an earlier instance may have set the shared
        // static false while closing.
        isBack = true;

        // The close button finishes the page even when web history exists. isBack is cleared first
        // so queued nav messages are ignored, and event 311129 is posted to other listeners.
        iv_back_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBack = false;
                ActivityManger.finishCurrentActivity();
                EventBus.getDefault().post(new EventCenter(311129));
            }
        });
        // The web view is created here rather than inflated, and added to the container with
        // match-parent size in both directions.
        baseWebViewX5 = new BaseWebViewX5(this);
        RelativeLayout ll_web_pra = (RelativeLayout) $(R.id.ll_web_pra);
        ll_web_pra.addView(baseWebViewX5, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_register = (LinearLayout) $(com.galtatec.oa.R.id.layout_register);
        // The two-argument $ attaches onClickListener, which tells share and collect apart by view
        // id.
        iv_web_conllect = (ImageView) $(R.id.iv_web_conllect, onClickListener);
        iv_web_share = (ImageView) $(R.id.iv_web_share, onClickListener);


        tv_clear = (TextView) $(R.id.tv_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, TBSDebugWebActivity.class));
            }
        });

        // Content caching is enabled only when the X5 settings extension is available; with the
        // plain system web view the extension is null and the call is skipped.
        if (baseWebViewX5 != null && baseWebViewX5.getSettingsExtension() != null) {
            baseWebViewX5.getSettingsExtension().setContentCacheEnable(true);
        }

        // H5与原生交互通道
        baseWebViewX5.addJavascriptInterface(new CommonJavascriptInterface(WebViewX5Activity.this, baseWebViewX5), "injectedAndroid");

        baseWebViewX5.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);

        baseWebViewX5.setOnActionWebListener(new BaseWebViewX5.OnActionWebListener() {// 与Js交互进行调用
            @Override
            public void onLoadResource(WebView webView, String newUrlString) {// 每一次页面加载(刷新,跳转)都会进来
                // When the page was opened without a url, loadUrl is filled from the first loaded
                // resource's page URL, so later checks such as the permission host match have a
                // value.
                if (TextUtils.isEmpty(loadUrl)) {
                    loadUrl = webView.getUrl();
                }
            }

            @Override
            public void onReceivedTitle(String title) {
                Log.i(">>>>>", "onReceivedTitle: 413");
            }

            @Override
            public void onPageFinished(String url) {
                // The loading overlay is replaced by content state 0 only when the network is
                // available, so an offline finish leaves the current state visible.
                if (NetUtils.isNetworkAvailable(WebViewX5Activity.this)) {
                    actionWebMsv.setViewState(0);
                }
                try {
                    // Decoding first lets parseWebAction find encoded flags; for example a URL
                    // ending in "isShowShare%3D1" decodes to "isShowShare=1" and shows the share
                    // button. UTF-8 is always supported, so the catch is only a formality.
                    String decode = URLDecoder.decode(url, "utf-8");
                    parseWebAction(loadUrl, decode);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Pages under "appH5New/" draw their own header: the native title bar and status
                // bar placeholder are hidden, the status bar is made transparent, and back
                // handling moves to the page.
                if (url.contains("appH5New/")) {
                    mTitleBarView.setVisibility(View.GONE);
                    isH5Back = true;

                    view_web_bar.setVisibility(View.GONE);
                    StatusBarUtil.transparencyBar(WebViewX5Activity.this);
                    StatusBarUtil.StatusBarDarkMode(WebViewX5Activity.this);
                } else {
                    isH5Back = false;
                }
            }

            @Override
            public void onPageError(String url) {
                Log.i(">>>>>", "onPageError: 449");
            }

            @Override
            public void onPageError(String url, String description, String failingUrl) {
                Log.i(">>>>>", "onPageError: 455");
            }

            @Override
            public void onPageUrl(String url) {
                TLog.e(">>>>>>>>>>", "shouldOverrideUrlLoading-url:" + url);
                TLog.e(">>>>>>>>>>", "shouldOverrideUrlLoading-loadUrl:" + loadUrl);
                // Each navigation to an http(s) URL shows the close button and hides share and
                // collect. The new page can turn them back on through initNav.
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("http")) {
                        setVisibilityClose(true);
                        setShareView(false, "onReceivedTitle webView.canGoForward()" + baseWebViewX5.canGoForward());
                        setCollectView(false);
                    }
                }

            }

            @Override
            public void onPageStarted(String url) {
                TLog.e(">>>>>>>>>>", "onPageStarted-url:" + url);
                TLog.e(">>>>>>>>>>", "onPageStarted-loadUrl:" + loadUrl);
            }

            @Override
            public void onTel(String url) {
                Log.i(">>>>>", "onTel: 487");
                // The scheme is cut at ':' and the second part is taken as the number, so
                // "tel:12345" gives "12345". The call happens only after the permission dialog
                // returns index 1 and CALL_PHONE is granted in testRequestEach type 1.
                if (TextUtils.isEmpty(url)) return;
                String[] split = url.split(":");
                BannerAndWebBridgeModel bannerAndWebBridgeModel = new BannerAndWebBridgeModel();
                bannerAndWebBridgeModel.setTel(split[1]);
                FrameworkLibManager.getLibListener().DialogPermissions(WebViewX5Activity.this, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int dialogIndex) {
                        if (dialogIndex == 1) {
                            testRequestEach(1, 0, bannerAndWebBridgeModel, Manifest.permission.CALL_PHONE);
                        }
                    }
                });
            }
        });

        // 处理Alert弹出框，进度条等
        baseWebViewX5.setWebChromeClient(new WebChromeClient() {
            // Saved when a video enters fullscreen so onHideCustomView can restore the original
            // view flags and orientation and notify the player.
            private View mCustomView;
            private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
            private int mOriginalOrientation;
            private int mOriginalSystemUiVisibility;

            //播放网络视频时全屏会被调用的方法==================》1
            @Override
            public void onShowCustomView(View view, final IX5WebChromeClient.CustomViewCallback customViewCallback) {
                Log.i(">>>>>", "onShowCustomView: 528");
                TLog.e("全屏按钮", "customViewCallback1：" + customViewCallback.toString());
                // The fullscreen view is placed on the window's decor view, above the whole
                // layout, and the screen is forced to landscape. The previous system UI flags and
                // requested orientation are stored first so they can be restored.
                mCustomView = view;
                mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
                mOriginalOrientation = WebViewX5Activity.this.getRequestedOrientation();

                mCustomViewCallback = customViewCallback;
                ((FrameLayout) getWindow().getDecorView())
                        .addView(mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                getWindow().getDecorView().setSystemUiVisibility(3844);
                WebViewX5Activity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            //退出全屏时移除全屏视图并恢复界面===================》2
            @Override
            public void onHideCustomView() {
                Log.i(">>>>>", "onHideCustomView: 590");
                TLog.e("全屏按钮", "customViewCallback3：");

                ((FrameLayout) getWindow().getDecorView()).removeView(mCustomView);
                mCustomView = null;
                getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
                WebViewX5Activity.this.setRequestedOrientation(mOriginalOrientation);
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
                getWindow().getDecorView().requestFocusFromTouch();

                // The keyboard-resize workaround is applied again only with the system web view,
                // which is the case when getX5WebViewExtension is null.
                if (baseWebViewX5 != null) {
                    if (baseWebViewX5.getX5WebViewExtension() == null) {
                        baseWebViewX5.post(new Runnable() {
                            @Override
                            public void run() {
                                AndroidBug5497Workaround.assistActivity(WebViewX5Activity.this);
                            }
                        });
                    }
                }

            }

            // 处理标题的显示
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is shown unless the nav JSON supplied a non-empty
                // isShowTitleView, in which case the title set from that JSON is kept.
                if (initNavModel != null && !TextUtils.isEmpty(initNavModel.getIsShowTitleView())) {
                } else {
                    tv_web_title.setText(title);
                }
                if (view.canGoForward()) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i(">>>>>", "onProgressChanged: 696");
                super.onProgressChanged(view, newProgress);

                //设置进度条
                mProgressBar.setVisibility(
                        View.VISIBLE);
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }


            // 网页选择文件时打开图片选择
            public void openFileChooser(ValueCallback<Uri> jniUploadMessage) {
                WebViewX5Activity.this.uploadMessage = jniUploadMessage;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback jniUploadMessage, String AcceptType) {
                WebViewX5Activity.this.uploadMessage = jniUploadMessage;
                openImageChooserActivity();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                WebViewX5Activity.this.uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.i(">>>>>", "onShowFileChooser: 696");
                WebViewX5Activity.this.uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest webViewPermissionRequest) {
                super.onPermissionRequestCanceled(webViewPermissionRequest);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri origin = request.getOrigin();
                    String host = TextUtils.isEmpty(loadUrl) ? null : Uri.parse(loadUrl).getHost();
                    if (origin != null && host != null && host.equals(origin.getHost())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        });

        // State view 1 holds the retry button, which reruns the full initLoadingUrl sequence,
        // including the cookie sync.
        actionWebMsv.getView(1).findViewById(com.galtatec.common.R.id.ll_retry).setOnClickListener(v -> initLoadingUrl());
        initLoadingUrl();
    }

    /**
     * The chooser is limited to openable image content, and its result returns under
     * FILE_CHOOSER_RESULT_CODE for either stored upload callback.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    private void initLoadingUrl() {
        // Shows the loading state; onPageFinished later switches to state 0 when the network is
        // available.
        actionWebMsv.setViewState(3);
        //不同页面带类型参数处理
        TLog.e("par", "---1" + paramString);
        // With no url but a params JSON, the address and the nav, title and share settings come
        // from that JSON. isShowNav 1 shows the native title bar, any other value hides it, and
        // isShowShare "1" shows the share button, otherwise it is set INVISIBLE.
        if (TextUtils.isEmpty(loadUrl) && !TextUtils.isEmpty(paramString)) {
            TLog.e("par", "---" + paramString);
            initNavModel = new Gson().fromJson(paramString, InitNavModel.class);
            loadUrl = initNavModel.getUrl();
            baseWebViewX5.loadUrl(loadUrl);
            TLog.e("par", "---2" + initNavModel.getUrl());
            // Non-"appH5New/" pages are reloaded 200 ms after the first load. The reload runs
            // after the cookie sync below, so the second request carries the synced cookies.
            if (!initNavModel.getUrl().contains("appH5New/")) {
                new Handler().postDelayed(() -> {
                    baseWebViewX5.reload();
                }, 200);
            }
            if (initNavModel.getIsShowNav() == 1) {
                mTitleBarView.setVisibility(View.VISIBLE);
            } else {
                mTitleBarView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(initNavModel.getTitle())) {
                tv_web_title.setText(initNavModel.getTitle());
            }

            if (!TextUtils.isEmpty(initNavModel.getIsShowShare()) && initNavModel.getIsShowShare().equals("1")) {
                iv_web_share.setVisibility(View.VISIBLE);
            } else {
                iv_web_share.setVisibility(View.INVISIBLE);
            }
        } else {
            baseWebViewX5.loadUrl(loadUrl);
            if (!loadUrl.contains("appH5New/")) {
                new Handler().postDelayed(() -> {
                    baseWebViewX5.reload();
                }, 200);
            }
        }
        // Hides the close button at start, since a fresh page has no history to leave.
        setVisibilityClose(false);
        try {
            //添加cookies同步
            synCookies(mContext, baseWebViewX5.getUrl());
        } catch (Exception e) {

        }
        TLog.e("TBS_X5", "加载到：" + baseWebViewX5.getX5WebViewExtension());
        tv_pur_id.setVisibility(View.GONE);
        // The divider under the title bar uses one color when the X5 extension is missing and
        // another when it is present.
        View view_bar_line = $(R.id.view_bar_line);
        if (baseWebViewX5 != null) {
            if (baseWebViewX5.getX5WebViewExtension() == null) {
                view_bar_line.setBackgroundColor(getResources().getColor(com.galtatec.oa.R.color.common_color_AAAAAA));
            } else {
                view_bar_line.setBackgroundColor(getResources().getColor(com.galtatec.bidding.R.color.common_color_DDDDDD));
            }
        }
        if (baseWebViewX5 != null) {
            if (baseWebViewX5.getX5WebViewExtension() == null) {
                baseWebViewX5.post(new Runnable() {
                    @Override
                    public void run() {
                        AndroidBug5497Workaround.assistActivity(WebViewX5Activity.this);
                    }
                });
            }
        }

    }

    public void getCookies() {
        // Reads the cookie string for loadUrl and only logs whether one exists; nothing is
        // returned or stored.
        CookieSyncManager.createInstance(mContext);
        String cookie = CookieManager.getInstance().getCookie(loadUrl);
        TLog.e(">>>>", "cookies-------:" + (cookie != null) + "----" + loadUrl);
    }

    /**
     * 同步一下cookie
     */
    public void synCookies(Context context, String url) {
        // Writes the identity, platform, version, H5 version, screen metrics, user and token
        // cookies for url, then syncs them. User id and token become empty values when the lib
        // listener is null or returns an empty id or token. For example, identity 2 gives
        // "identity=2; domain=app.example; path=/".
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.getCookie(url);
        cookieManager.setCookie(url, "identity=" + UserPreferences.getIdentity() + urlCookies);
        cookieManager.setCookie(url, "platform=exampleapp/android/v" + AppUtil.getAppVersionName(this) + urlCookies);
        cookieManager.setCookie(url, "App_Version=" + AppUtil.getAppVersionName(this) + urlCookies);
        cookieManager.setCookie(url, "H5_Version=" + DataHolder.getH5Version() + urlCookies);
        // The two screen metric cookies carry no domain or path attributes, unlike the others, so
        // they are set only for the given url.
        cookieManager.setCookie(url, "stateHeight=" + "" + ScreenUtil.instance(mContext).px2dip(com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil.getStatusBarHeight(mContext)));
        cookieManager.setCookie(url, "screenHeight=" + "" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenHeight()));
        cookieManager.setCookie(url, "userid=" + (FrameworkLibManager.getLibListener() == null || TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserId()) ? "" : FrameworkLibManager.getLibListener().getUserId()) + urlCookies);
        cookieManager.setCookie(url, "g_userid=" + (FrameworkLibManager.getLibListener() == null || TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserId()) ? "" : FrameworkLibManager.getLibListener().getUserId()) + urlCookies);
        cookieManager.setCookie(url, "g_token=" + (FrameworkLibManager.getLibListener() == null || TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserToken()) ? "" : FrameworkLibManager.getLibListener().getUserToken()) + urlCookies);
        // At most one appType cookie is written: the first true flag among isHyg, iscZgylsb and
        // iscZhyllm gives 1, 2 or 3. When none is true, no appType is set.
        if (DataHolder.isHyg) {
            cookieManager.setCookie(url, "appType=1");
        } else if (DataHolder.iscZgylsb) {
            cookieManager.setCookie(url, "appType=2");
        } else if (DataHolder.iscZhyllm) {
            cookieManager.setCookie(url, "appType=3");
        }
        // Flushes the cookie store so the values reach the web view before the next request.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Result code for VideoPicker; onActivityResult reads the "selectItems" paths from it and
     * starts actionSubmit.
     */
    private final int PHOTO_DATA = 400;

    /*
     * 图片选择
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Only one of these is expected to be set at a time: the single-Uri one from openFileChooser,
     * the array one from onShowFileChooser. Each is nulled after it delivers a value so the page
     * can open the chooser again.
     */
    private ValueCallback<Uri> uploadMessage;// 表单的数据信息
    private ValueCallback<Uri[]> uploadMessageAboveL;// 5.0的表单的数据信息

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 9011) {

            baseWebViewX5.onActivityResult(requestCode, resultCode, intent);

        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // No pending chooser callback means there is nothing to answer, for example after a
            // second result for the same request.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled pick or missing intent gives null, and the web view receives null as "no
            // file chosen".
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == PHOTO_DATA) {

            if (intent != null && intent.getStringArrayListExtra("selectItems") != null) {

                List<String> list = intent.getStringArrayListExtra("selectItems");
                if (list != null && list.size() > 0) {
                    actionSubmit(list);
                }
            }
        } else if (requestCode == ON_ACTIVITY_RESLT_CODE) {

            if (baseWebViewX5 != null) {
                if (mTitleBarView.getVisibility() == View.GONE) {
                    mTitleBarView.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == REQUEST_CODE_PAY_ORDER) {
            if (baseWebViewX5 != null) {

                setThreadUpDataUI(9);
            }
        }
        isBack = true;
        Log.e("isRoad", "isRoad:setTitleNavView share 0000" + isBack);
    }

    /**
     * Builds the Uri array for the array-style callback. A multi-select ClipData fills one entry
     * per item, but a non-null data string replaces that array with a single entry. For example,
     * two clip items plus a data string yield one Uri.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || uploadMessageAboveL == null) return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is always answered, with null on cancel, and then cleared; an unanswered
        // callback would keep the page waiting for a result.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * 显示弹窗
     */
    public void showMoreBtn(String orderId, String payAmount, String isReport, String isCollect
            , String shareTitle, String shareContent, String shareUrl, String shareIcon) {
        boolean showReport = false, showCollect = false;
        if (isReport != null && isReport.equals("1")) {
            showReport = true;
        }
        if (isCollect != null && isCollect.equals("1")) {
            showCollect = true;
        }
        MutiPoupleWindow popleWindow = new MutiPoupleWindow(this, orderId, payAmount, showCollect, showReport, "");

        popleWindow.setShareInfos(shareTitle, shareContent, shareUrl, shareIcon);
        popleWindow.showPoupleWindow(btnTitleRight);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key handling runs in priority order: leave landscape, delegate to the page on
        // "appH5New/" pages, go back in history when the native back button is visible, otherwise
        // close the page.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//监听返回键
            // From landscape (such as fullscreen video) the first back press only forces portrait.
            // Returning false leaves the event unconsumed here.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                //强制为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return false;
            }
            // On page-managed screens the page's closeWebPage receives 'back' when history exists
            // and 'close' otherwise. The key is consumed either way, so closing is left to the
            // page.
            if (isH5Back) {
                if (baseWebViewX5 != null) {
                    //交给H5处理返回
                    baseWebViewX5.excuteJsFunction("closeWebPage", baseWebViewX5.canGoBack() ? "'back'" : "'close'");
                }
                return true;
            }
            // History navigation requires the native back button to be visible, so a nav that hid
            // the button sends the key straight to closing the page.
            if (baseWebViewX5.canGoBack() && mTitleBarView.mBtnBack.getVisibility() == View.VISIBLE) {
                baseWebViewX5.goBack(); // goBack()表示返回WebView的上一页面
                setVisibilityClose(baseWebViewX5.canGoBack());
                setShareView(false, "onKeyDown");
                setCollectView(false);

                // 500 ms after going back, the page is asked to call initNav again so the title
                // bar and buttons match the page now shown; the share and collect buttons were
                // just hidden.
                new Handler().postDelayed(() -> {
                    if (baseWebViewX5 != null) {

                        baseWebViewX5.excuteJsFunction("initNav");
                    }
                }, 500);

                return true;
            }
            // Same close sequence as the close button: clear the shared isBack, finish through
            // ActivityManger, post event 311129.
            isBack = false;
            ActivityManger.finishCurrentActivity();
            EventBus.getDefault().post(new EventCenter(311129));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBack() {
        // Used by the title bar back button. Unlike onKeyDown it hides the keyboard first and
        // ignores isH5Back and the back button's visibility.
        hideSoft();
        if (baseWebViewX5.canGoBack()) {
            baseWebViewX5.goBack(); // goBack()表示返回WebView的上一页面
            setVisibilityClose(baseWebViewX5.canGoBack());
            setShareView(false, "onBack");
            setCollectView(false);

            new Handler().postDelayed(() -> {
                if (baseWebViewX5 != null) {

                    baseWebViewX5.excuteJsFunction("initNav");
                }
            }, 500);

        } else {
            isBack = false;
            ActivityManger.finishCurrentActivity();
            EventBus.getDefault().post(new EventCenter(311129));
        }
    }

    @Override
    protected void onResume() {
        //释放音频焦点
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        // The static params is consumed by the first instance to resume after case 11 sets it, and
        // it is cleared so the refresh runs only once.
        if (!TextUtils.isEmpty(params)) {
            baseWebViewX5.excuteJsFunction("refreshCurrentPage", params);
            params = "";
        }
        if (!TextUtils.isEmpty(backStackRefreshUrl)) {
            baseWebViewX5.excuteJsFunction(backStackRefreshUrl, "");
            backStackRefreshUrl = "";
        }
        // Registers a new WebViewLibListener on every resume; its methods act on this instance's
        // fields and handler.
        if (null != mContext)
            WebViewLister(mContext);

        Log.e("musicType", "musicType22:" + musicType);
        // Music resumes only if a track was started through the bridge (musicService) and
        // musicType is 1. onPause sets musicType back to 1 after pausing, which is what makes this
        // resume happen.
        if (musicService && musicType == 1) {

            if (!TextUtils.isEmpty(mMusicUrl)) {
                videoMusic(1, mMusicUrl, mLoop, "onResume");
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        TLog.e("isMusicClose", "isMusicClose-onDestroy:" + isMusicClose);
        isMusicClose = true;
        if (null != baseWebViewX5) {
            // The web view is hidden at once but destroyed only after
            // ViewConfiguration.getZoomControlsTimeout() milliseconds. resumeTimers runs just
            // before destroy.
            baseWebViewX5.getSettings().setBuiltInZoomControls(true);
            baseWebViewX5.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            new Handler().postDelayed(() -> {
                baseWebViewX5.resumeTimers();
                baseWebViewX5.destroy();
            }, timeout);


        }

        TLog.e("musicType", "musicType:1212112：" + musicType + "---musicService:" + musicService);
        // Releasing the player frees the native media resources; the field is nulled so later
        // play, pause and stop calls see no player.
        if (player != null) {
            player.release();
            player = null;
            System.gc();//垃圾回收

        }
        TLog.e("musicType", "musicType:1212112：" + musicType + "---musicService:" + musicService);
        super.onDestroy();
        // Stops the location service that startLocationProvince may have started.
        stopService(new Intent(this, LocationService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (musicService) {
            if (musicType == 1) {
                if (!TextUtils.isEmpty(mMusicUrl)) {
                    videoMusic(2, mMusicUrl, mLoop, "onPause");
                    musicType = 1;
                }


            }
        }
        //获取系统audioManager对象
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //音频焦点的监听事件（不做处理）
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        //申请音频焦点
        audioManager.requestAudioFocus(listener,
                // 音乐流
                AudioManager.STREAM_MUSIC,
                // 短暂性进行焦点的获取
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }


    /**
     * 设置关闭按钮是否显示
     *
     * @param bool
     */
    private void setVisibilityClose(boolean bool) {
        // Both branches end the same way: the close button is VISIBLE when bool is true and
        // INVISIBLE when it is false, whatever the forward history holds.
        if (baseWebViewX5.canGoForward() && bool) {
            iv_back_close.setVisibility(View.VISIBLE);
        } else {
            iv_back_close.setVisibility(bool ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 设置分享按钮是否显示
     *
     * @param bool
     */
    private void setShareView(boolean bool, String str) {
        // str is used only in the log line, to record which caller changed the share button.
        TLog.e("isRoad", "isRoad:" + str + "---设置头部" + bool);
        iv_web_share.setFocusable(true);
        iv_web_share.setVisibility(bool ? View.VISIBLE : View.INVISIBLE);
    }

    private void setCollectView(boolean bool) {
        // INVISIBLE rather than GONE keeps the title bar layout fixed when the button is hidden.
        iv_web_conllect.setFocusable(true);
        iv_web_conllect.setVisibility(bool ? View.VISIBLE : View.INVISIBLE);
    }

    private void setCollectViewImg(String txt) {
        // Only "inactive" and "active" change the icon; any other status leaves the current image.
        switch (txt) {
            case "inactive":
                iv_web_conllect.setImageResource(R.drawable.web_collect_nor);
                break;
            case "active":
                iv_web_conllect.setImageResource(R.drawable.web_collect_select);
                break;
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {

            case 100:
                // Code 100 events within 20 ms of the last handled one are dropped. sameTime
                // starts at construction time, so one arriving within 20 ms of creation is also
                // dropped.
                if (((System.currentTimeMillis() - sameTime < 20))) {
                    return;
                }
                if (null != baseWebViewX5) {
                    sameTime = System.currentTimeMillis();
                    WebViewLibManager.getLibListener().reload();
                }
                break;
            // Reloads through WebViewLibManager's current listener, which is whichever instance
            // registered last in onResume.
            case 311124:
                if (null != baseWebViewX5) {
                    WebViewLibManager.getLibListener().reload();
                }
                break;
            case 999999100:
                setThreadUpDataUI(10);
                break;
            case 999999102:
                setThreadUpDataUI(11);
                break;
            case 999999103:
                setThreadUpDataUI(12);
                break;
            case 999999104:
                setThreadUpDataUI(13);
                break;
            case 350016:
                setThreadUpDataUI(19);
                break;
            case 3500017:
                setThreadUpDataUI(20);
                break;


            case 111112:
                setThreadUpDataUI(21);
                break;
            case 111113:
                setThreadUpDataUI(22);
                break;
        }
    }

    /**
     * Only turns the share button on, when the decoded URL contains "isShowShare=1"; it never
     * hides it. If no title has been shown yet, the web view's current title is used.
     */
    public void parseWebAction(final String url, String urlStr) {
        Log.e("isRoad", "parseWebAction:");
        TLog.e("H5", "WebAction--Action-x5:" + urlStr);

        if (urlStr.trim().contains("isShowShare=1")) {
            setShareView(true, "parseWebAction parseWebAction");
            TLog.e("H5", "WebAction--Action-x51:" + urlStr);
        }

        if (TextUtils.isEmpty(tv_web_title.getText().toString())) {

            tv_web_title.setText(baseWebViewX5.getTitle());
        }
    }

    private TextView tv_clear;

    private TextView tv_web_title;//标题

    public void initNavWebViewA(String actionJson) {
        // Same path as the bridge's initNav: stores the JSON and lets message 1 apply it on the
        // main thread.
        initNavModel1 = actionJson;
        setThreadUpDataUI(1);
    }

    public void initAudioPlay(String funtionName, int type) {
        // Empty input is ignored. Otherwise the JSON is parsed and, when the result is non-null,
        // the raw string and the model go to publicFunctionRealization with type as the action
        // number, so type 15 pauses or plays and 14 starts audio.
        if (!TextUtils.isEmpty(funtionName)) {
            BannerAndWebBridgeModel bannerAndWebBridgeModel = new Gson().fromJson(funtionName, BannerAndWebBridgeModel.class);
            if (bannerAndWebBridgeModel != null) {
                TLog.e("funtion", "--initAudioPlay:" + bannerAndWebBridgeModel.toString());
                TLog.e("funtion", "--initAudioPlay:" + new Gson().toJson(bannerAndWebBridgeModel) + "---" + type);
                TLog.e("funtion", "--initAudioPlay:" + bannerAndWebBridgeModel.getState() + "---" + type);
                publicFunctionRealization(mContext, funtionName, bannerAndWebBridgeModel, type);
            }
        }

    }

    /**
     * Playback state kept across lifecycle calls. mMusicUrl and mLoop describe the current track,
     * musicType records the last requested state (1 play, 2 pause, 3 stop, -1 none), and
     * musicService marks that audio was started by the page.
     */
    private String mMusicUrl = "";
    private boolean mLoop;
    private int musicType = -1;
    private boolean musicService = false;

    /**
     * Wallet balance from getUserWallet. It is empty until a successful response and is cleared
     * again on failure; walletPayCallback returns early while it is empty.
     */
    private String payPrice = "";
    /**
     * Pending wallet payment started by case 17. getUserWallet's onSuccess takes it, nulls the
     * field and runs it on the UI thread, so it runs at most once per request.
     */
    private Runnable walletPayCallback;

    /**
     * Request code for the order payment screen; onActivityResult posts message 9 when it returns.
     */
    private int REQUEST_CODE_PAY_ORDER = 2000;


    private void WebViewLister(Context context) {
        // The bridge callbacks below may run off the main thread. They either post a handler
        // message through setThreadUpDataUI or wrap their UI work in runOnUiThread.
        WebViewLibManager.init(context, new WebViewLibManager.WebViewLibListener() {
            @Override
            public void automaticallyInsetAdjustment(String title) {
                // The nav callbacks store their JSON in initNavModel1 to initNavModel4 before
                // posting, because messages carry only the number.
                initNavModel4 = title;
                setThreadUpDataUI(4);
            }

            @Override
            public void openWebPage(String actionJson) {
                initNavModel2 = actionJson;
                setThreadUpDataUI(2);
            }

            @Override
            public void initNav(String actionJson) {
                initNavModel1 = actionJson;
                setThreadUpDataUI(1);
            }

            @Override
            public void initFinish() {
                // Finishing and the 311129 event are moved to the UI thread together, so they
                // happen in that order.
                runOnUiThread(() -> {
                    ActivityManger.finishCurrentActivity();
                    EventBus.getDefault().post(new EventCenter(311129));
                });
            }

            @Override
            public void initCloseAll() {
                ActivityManger.finishAllActivity();
            }

            @Override
            public void canGoBack() {//
                setThreadUpDataUI(8);
            }

            @Override
            public void reload() {
                if (null != baseWebViewX5) {
                    //添加cookies同步
                    synCookies(mContext, baseWebViewX5.getUrl());
                    new Handler().postDelayed(() -> {
                        baseWebViewX5.reload();
                    }, 100);
                    new Handler().postDelayed(() -> {
                        // andriod13
                        if (Build.VERSION.SDK_INT >= 33) {
                            baseWebViewX5.loadUrl(baseWebViewX5.getUrl());
                        }
                    }, 200);

                }
            }

            @Override
            public void canGoBackAndClose() {//

                setThreadUpDataUI(18);
            }

            @Override
            public void bridgeJumpPublicFunctionThird(String couponJson) {
                TLog.e("model", "model:" + couponJson);
                ThirdH5BridgeModel banner;
                if (!TextUtils.isEmpty(couponJson)) {

                    banner = new Gson().fromJson(couponJson, ThirdH5BridgeModel.class);
                }
            }

            @Override
            public void bridgeJumpTarget(String bannerJson, int index) {
                TLog.e("model", "model:" + bannerJson);
                InitNavModel model = null;
                if (!TextUtils.isEmpty(bannerJson)) {
                    model = new Gson().fromJson(bannerJson, InitNavModel.class);
                }

                final BannerAndWebBridgeModel bannerAndWebBridgeModel = new BannerAndWebBridgeModel();
                if (model != null) {
                    bannerAndWebBridgeModel.setLinkedType(index);
                    switch (index) {
                        case 0:
                            bannerAndWebBridgeModel.setNeedLogin(model.getNeedLogin());

                            break;
                        case 1:
                            break;
                        case 2:

                            bannerAndWebBridgeModel.setId(model.getId());
                            break;
                        case 3:
                            break;
                        case 4:
                            bannerAndWebBridgeModel.setId(model.getId());
                            break;
                        case 5:

                            bannerAndWebBridgeModel.setId(model.getId());
                            break;
                        case 6:
                            break;
                        case 7:
                            break;
                        case 8:

                            bannerAndWebBridgeModel.setId(model.getId());
                            break;
                        case 9:

                            bannerAndWebBridgeModel.setId(model.getId());
                            bannerAndWebBridgeModel.setYear(model.getYear());
                            bannerAndWebBridgeModel.setIndex(model.getIndex());
                            break;
                        case 13:
                            bannerAndWebBridgeModel.setId(model.getId());
                            break;
                        case 10:
                            break;
                        case 11:
                            break;
                        case 12:
                            bannerAndWebBridgeModel.setId(model.getId());
                            break;
                        case 14:
                            break;
                        case 15:
                            break;
                        case 16:
                            break;
                        case 17:
                            break;
                        case 18:
                            break;
                        case 19:
                            break;
                        case 20:
                        case 21:
                        case 23:
                            bannerAndWebBridgeModel.setId(model.getId());
                            break;
                        case 22:
                            bannerAndWebBridgeModel.setIndex(model.getType());
                            bannerAndWebBridgeModel.setUrl(model.getUrl());
                            bannerAndWebBridgeModel.setParamString(model.getParamString());
                            bannerAndWebBridgeModel.setCanShare(!TextUtils.isEmpty(model.getIsShowShare()) && model.getIsShowShare().equals("1"));
                            bannerAndWebBridgeModel.setShowTitleView(!TextUtils.isEmpty(model.getIsShowTitleView()) && model.getIsShowTitleView().equals("1"));

                            break;
                        case 24:
                            bannerAndWebBridgeModel.setType(model.getType());
                            bannerAndWebBridgeModel.setId(model.getId());
                            break;
                        case 25:
                            bannerAndWebBridgeModel.setType(model.getType());
                            bannerAndWebBridgeModel.setId(model.getId());
                            bannerAndWebBridgeModel.setModuleActionCode(model.getModuleActionCode());
                            break;
                        // Stores the callback both in the model and in meetingCallBack, which
                        // message 10 calls later when event 999999100 arrives.
                        case 26://会议回调
                            bannerAndWebBridgeModel.setCallback(model.getCallback());
                            bannerAndWebBridgeModel.setContent(model.getCallback());
                            meetingCallBack = model.getCallback();
                            break;
                        case 27:
                            break;
                        case 28:
                            break;
                        case 29:
                            bannerAndWebBridgeModel.setCurrentItem(model.getCurrentItem());
                            break;
                        case 30:
                            break;
                        case 31:
                            bannerAndWebBridgeModel.setId(model.getId());
                            break;
                        case 32:
                            break;
                        case 33:
                            break;
                        case 34:
                            break;
                        case 35:
                            break;
                        case 36:
                            bannerAndWebBridgeModel.setObjectId(model.getObjectId());
                            bannerAndWebBridgeModel.setProductNum(model.getProductNum());
                            bannerAndWebBridgeModel.setCardType(model.getCardType());
                            break;
                        case 37:
                            bannerAndWebBridgeModel.setId(model.getId());
                            break;
                        case 38:
                            break;
                        case 39:
                            break;
                        case 40:
                        case 41:
                            bannerAndWebBridgeModel.setId(model.getId());
                            break;
                        case 42:
                            bannerAndWebBridgeModel.setTitle(model.getTitle());
                            bannerAndWebBridgeModel.setAssociationId(model.getAssociationId());
                            break;
                        case 44:
                            bannerAndWebBridgeModel.setKeyWord(model.getKeyWord());
                            bannerAndWebBridgeModel.setQi(model.getQi());
                            break;
                        case 45://启用优惠券
                            bannerAndWebBridgeModel.setCouponProTemplateId(model.getId());
                            break;
                        case 46://停用优惠券
                            bannerAndWebBridgeModel.setCouponProTemplateId(model.getId());
                            bannerAndWebBridgeModel.setCouponProTemplateId(model.getId());
                            break;
                        case 47:
                        // Keeps the upload callback in callBackFuncName; events 350016 and 3500017
                        // later call it through messages 19 and 20.
                        case 55:
                            bannerAndWebBridgeModel.setFileType(model.getUploadType());
                            bannerAndWebBridgeModel.setActivityId(model.getActivityId());
                            callBackFuncName = model.getCallBackFuncName();
                            break;
                        // Saving a video runs through the permission chain: dialog 2, then storage
                        // permission in testRequestEach type 3, then subAction 4 saves the video
                        // URL.
                        case 48:
                            bannerAndWebBridgeModel.setVideoUrl(model.getVideoUrl());
                            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, permission -> {
                                if (permission == 1) {
                                    testRequestEach(3, 4, bannerAndWebBridgeModel, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            });
                            break;
                        // The callback is stored under "functionNameTop100" and the payment screen
                        // opens with request code 9011, whose result onActivityResult forwards to
                        // the web view.
                        case 49:
                        {
                            bannerAndWebBridgeModel.setCallback(model.getCallback());
                            baseWebViewX5.customMap.put("functionNameTop100", model.getCallback());

                            bannerAndWebBridgeModel.setModuleId(model.getModuleId());
                            bannerAndWebBridgeModel.setObjectId(model.getObjectId());
                            bannerAndWebBridgeModel.setOrderItemIds(model.getOrderItemIds());
                            MedicalHelp.startCommPayMultipleActivity(WebViewX5Activity.this, model.getModuleId(), model.getObjectId(), model.getOrderItemIds(), 9011);
                            break;
                        }
                        case 50:
                            callBackFuncName = model.getCallback();
                            EquipmentOnClickHelp.startRecordTheMaintenanceProcessInnerActivity(model.getOrderId(), model.getCreatedOn());
                            break;
                        // Navigation opens only when the location permission check returns true
                        // and both coordinates are non-empty; the strings are parsed as doubles,
                        // so they must be numeric. Empty coordinates show a toast.
                        case 51://医院定位===latitude纬度，longitude经度，address地址
                            if (CommonPermissionUtils.testRequestEachLoaction((AppCompatActivity) mContext, 4, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                if (!TextUtils.isEmpty(model.getLatitude()) && !TextUtils.isEmpty(model.getLongitude())) {
                                    AskForHelpNavigationLocationActivity.actionStart((Activity) mContext, Double.parseDouble(model.getLatitude()), Double.parseDouble(model.getLongitude()), model.getAddress(), "");
                                } else {
                                    mToast.showMessage("医院定位为空", 1000);

                                }
                            }
                            break;
                        case 52:
                            break;
                        case 53:
                            // Opens the given URL with ACTION_VIEW, leaving the choice of app to
                            // the system.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getUrl())));
                            break;
                        case 54:
                            TLog.e(">>>>>>>>>", "model:" + bannerJson);
                            break;
                        case 56://isInterest：0不感兴趣，1感兴趣
                            // Writes the id and interest flag into the shared bean from
                            // ActivityUtlsKt for another screen to read.
                            ActivityUtlsKt.getWebBiddingInterestBean().setId(model.getId());
                            ActivityUtlsKt.getWebBiddingInterestBean().setInterest(model.getIsInterest());
                            TLog.e(">>>>>>>>>", "model:" + bannerJson);
                            break;
                        case 60: {
                            // Indexes 60 and 61 build a CellH5 from the same id, spec code, type
                            // and model id, adding the score or the accept value, and post it to
                            // separate shared holders.
                            CellH5 cellH5 = new CellH5();
                            cellH5.setId(model.getId());
                            cellH5.setSpecCode(model.getSpecCode());
                            cellH5.setType(model.getType());
                            cellH5.setModelId(model.getModelId());
                            cellH5.setScore(model.getScore());
                            ActivityUtlsKt.getTableScore().postValue(cellH5);
                            break;
                        }
                        case 61: {
                            CellH5 cellH5 = new CellH5();
                            cellH5.setId(model.getId());
                            cellH5.setSpecCode(model.getSpecCode());
                            cellH5.setType(model.getType());
                            cellH5.setModelId(model.getModelId());
                            cellH5.setAccept(model.getAccept());
                            ActivityUtlsKt.getTableAccept().postValue(cellH5);
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    bannerAndWebBridgeModel.setLinkedType(index);

                    switch (index) {

                        case 57:
                            EquipmentOnClickHelp.getIdentity(new IdentityClickListener() {
                                @Override
                                public void changIdentity(int identityType, int identityId, String memberLevels) {
                                    EquipmentOnClickHelp.startEngineerHomeActivity(identityId + "", "");
                                }
                            });
                            break;
                        // Index 58 has no break, so after its own setIdentity call it continues
                        // into 59 and registers the second callback as well.
                        case 58://

                            EquipmentOnClickHelp.setIdentity(1, aBoolean -> {
                                if (aBoolean) {
                                    EquipmentOnClickHelp.startHospitalHomeActivity();
                                }
                            });
                            // 继续执行 case 59
                        case 59:
                            EquipmentOnClickHelp.setIdentity(1, aBoolean -> {
                                if (aBoolean) {
                                    ActivityUtlsKt.startJslzListEdit((Activity) mContext);

                                }
                            });
                            break;
                    }
                }
                // excuteAction always runs on the UI thread after the switch, including for
                // indexes that already acted above, with the linked type set in both branches.
                runOnUiThread(() -> {
                    bannerAndWebBridgeModel.excuteAction(mContext);
                });
            }

            @Override
            public void changeNavCollect(String actionJson) {

                // The collect status JSON goes through message 3, which only swaps the icon.
                initNavModel3 = actionJson;
                TLog.e("-------:", "-----0:" + actionJson);
                setThreadUpDataUI(3);
            }

            @Override
            public void bridgeJumpPublicFunction(String couponJson, int index) {
                if (!TextUtils.isEmpty(couponJson)) {
                    if (index == 11) {
                        runOnUiThread(() -> {
                            publicFunctionRealization(context, couponJson, null, index);

                        });
                    } else {
                        BannerAndWebBridgeModel banner = new Gson().fromJson(couponJson, BannerAndWebBridgeModel.class);
                        if (banner != null) {
                            runOnUiThread(() -> {
                                publicFunctionRealization(context, couponJson, banner, index);

                            });
                        }
                    }

                } else {
                    runOnUiThread(() -> {
                        publicFunctionRealization(context, "", null, index);

                    });
                }
            }

            @Override
            public void jsNative_getStateBarHeight(String userInfojson) {
                setThreadUpDataUI(5);
            }

            @Override
            public void jsNative_getScreenFullHeight() {

                setThreadUpDataUI(6);
            }

            @Override
            public void jsNative_getScreenFullWidth() {
                setThreadUpDataUI(7);
            }

            @Override
            public void jsNative_setSystemUiVisibility(String d) {
                dark = d;
                TLog.e("ss", "jsNative_setSystemUiVisibility" + dark + "--d:" + d);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TLog.e("ss", "jsNative_setSystemUiVisibility33" + dark);

                        if (dark != null) {
                            WebActionModel webActionModel = new Gson().fromJson(dark, WebActionModel.class);
                            TLog.e("ss", "jsNative_setSystemUiVisibility22" + webActionModel.getDark());
                            if (webActionModel.getDark().equals("2")) {
                                StatusBarUtil.setAndroidNativeLightStatusBar(WebViewX5Activity.this, false);
                                StatusBarUtil.transparencyBar(WebViewX5Activity.this);
                            } else {
                                TLog.e("ss", "jsNative_setSystemUiVisibility22:3:" + webActionModel.getDark());

                                StatusBarUtil.StatusBarLightMode(WebViewX5Activity.this);
                                StatusBarUtil.setAndroidNativeLightStatusBar(WebViewX5Activity.this, true);
                            }

                        }

                    }
                });

            }

            @Override
            public void jsNative_repair_home(String json) {
                InitNavModel initNavModel = null;
                if (!TextUtils.isEmpty(json)) {
                    initNavModel = new Gson().fromJson(json, InitNavModel.class);
                }

                Log.e("afasfas", "jsNative_openNativePage_repair_comment_success2:" + new Gson().toJson(initNavModel));
                if (initNavModel == null) return;
                InitNavModel finalInitNavModel = initNavModel;
                if (initNavModel.getType().equals("4")) {
                    commonType = "3";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventCenter(350007));

                        }
                    });
                } else if (initNavModel.getType().equals("3")) {

                    Log.e("afasfas", "jsNative_openNativePage_repair_comment_success3:");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventCenter(350007));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TLog.e("aaaaaaaaaaaaaa", "aaaaaaaa跳转11：" + finalInitNavModel.getType());
                            EquipmentOnClickHelp.startHospitalHomeActivity2(finalInitNavModel.getType());
                            EventBus.getDefault().post(new EventCenter(350006, finalInitNavModel.getType()));
                        }
                    });
                }


            }

            // 修改头部
            @Override
            public void jsNative_setTitle(String title) {
                // A non-empty JSON title replaces the shown title and sets isChangeTitle; an empty
                // one is ignored.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(title)) {
                            InitNavModel initNavModel = new Gson().fromJson(title, InitNavModel.class);

                            tv_web_title.setText(initNavModel.getTitle());
                            isChangeTitle = true;
                        }
                    }
                });

            }
        });
    }


    private void setTitleNavView(String actionJson) {
        // Nothing happens for empty JSON or while isBack is false, which keeps nav updates from a
        // page that is closing from changing the screen.
        if (TextUtils.isEmpty(actionJson)) return;
        if (!isBack) return;

        InitNavModel initNavModel = new Gson().fromJson(actionJson, InitNavModel.class);
        if (initNavModel != null) {

            if (initNavModel.getIsShowNav() == 1) {
                mTitleBarView.setVisibility(View.VISIBLE);
            } else {
                mTitleBarView.setVisibility(View.GONE);
            }

            // isShowGoBack 1 shows the back icon and makes the title back button clickable; any
            // other value hides the icon and disables clicks.
            if (initNavModel.getIsShowGoBack() == 1) {
                iv_back.setVisibility(View.VISIBLE);
                mTitleBarView.mBtnBack.setClickable(true);
            } else {
                iv_back.setVisibility(View.GONE);
                mTitleBarView.mBtnBack.setClickable(false);
            }


            if (!TextUtils.isEmpty(initNavModel.getNewTitle())) {
                tv_web_title.setText(initNavModel.getNewTitle());


            }
            TLog.e("ssss", "sssssLog3:" + new Gson().toJson(initNavModel));
            // Each action is applied in order, so with two share actions the later one decides the
            // visibility. showButton "1" shows the button and stores the action, "0" hides it, and
            // any other value leaves both unchanged.
            if (initNavModel.getActions() != null && initNavModel.getActions().size() > 0) {
                for (int i = 0; i < initNavModel.getActions().size(); i++) {

                    if (initNavModel.getActions().get(i).getButtonType().equals("share")) {
                        if (!TextUtils.isEmpty(initNavModel.getActions().get(i).getShowButton()) && initNavModel.getActions().get(i).getShowButton().equals("1")) {
                            setShareView(true, "setTitleNavView share true");
                            shareActons = initNavModel.getActions().get(i);
                        } else if (!TextUtils.isEmpty(initNavModel.getActions().get(i).getShowButton()) && initNavModel.getActions().get(i).getShowButton().equals("0")) {
                            setShareView(false, "setTitleNavView share false");
                        }
                    } else if (initNavModel.getActions().get(i).getButtonType().equals("collect")) {
                        if (!TextUtils.isEmpty(initNavModel.getActions().get(i).getShowButton()) && initNavModel.getActions().get(i).getShowButton().equals("1")) {
                            setCollectView(true);
                            setCollectViewImg(initNavModel.getActions().get(i).getStatus());
                            collectActons = initNavModel.getActions().get(i);
                        } else if (!TextUtils.isEmpty(initNavModel.getActions().get(i).getShowButton()) && initNavModel.getActions().get(i).getShowButton().equals("0")) {
                            setCollectView(false);
                        }
                    }


                }
            }

        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        // The share click uses the stored share action if there is one and a generic page share
        // otherwise. Collect runs the page's collect callback, and the page reports the new state
        // through changeNavCollect.
        @Override
        public void onClick(View v) {
            UserInfoModel userInfo = UserPreferences.getUserInfo();
            if (v.getId() == R.id.iv_web_share) { //点击分享
                if (shareActons != null) {
                    // Type 0 requires login when needLoginType is "1", then shares after
                    // permission dialog 6 returns index 1. modelType is parsed as an int, so it
                    // must be numeric.
                    if (shareActons.getType() == 0) {
                        if ((shareActons.getNeedLoginType().equals("1")) && userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            return;
                        }
                        FrameworkLibManager.getLibListener().DialogPermissions(WebViewX5Activity.this, 6, new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int dialogIndex) {
                                if (dialogIndex == 1) {
                                    TechGeneralSettingsUtils.getInstance(mContext).openShareDialog((Activity) mContext, shareActons.getTitle(), shareActons.getContent(),
                                            shareActons.getUrl(), shareActons.getImageUrl(), Integer.parseInt(shareActons.getModelType()), shareActons.getModelType(), shareActons.getModelType());
                                }
                            }
                        });


                    } else if (shareActons.getType() == 1) { //跳转分享页面

                        ShareDetailsActivity.actionStart(mContext, shareActons.getBusinessId(), shareActons.getTemplateType(), shareActons.getModelType(), shareActons.getLinkUrl());
                    } else if (shareActons.getType() == 2) { //当前页面
                        // Type 2 shares the current page. canSaveImg "1" shows the save-image
                        // dialog; otherwise title, share URL and content must all be non-empty, or
                        // a toast is shown and the click ends.
                        if (shareActons != null && !TextUtils.isEmpty(shareActons.getCanSaveImg())) {

                            if (shareActons.getCanSaveImg().equals("1")) {
                                MicroClassSettingsUtils.showDialog(mContext, shareActons.getShareId(),
                                        !TextUtils.isEmpty(shareActons.getRecordType()) ? shareActons.getRecordType() : "0", "", "", shareActons.getImgUrl(), "", true, shareActons.getToastStr());
                            } else {
                                if (TextUtils.isEmpty(shareActons.getTitle()) || TextUtils.isEmpty(shareActons.getShareUrl()) || TextUtils.isEmpty(shareActons.getContent())) {
                                    Toast.makeText(mContext, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // An empty image URL falls back to a bundled drawable reference so
                                // the dialog always has an image.
                                String imgUrl = TextUtils.isEmpty(shareActons.getImgUrl()) ? "drawable://2131234423" : shareActons.getImgUrl();
                                MicroClassSettingsUtils.showDialog(mContext, shareActons.getShareId(),
                                        !TextUtils.isEmpty(shareActons.getRecordType()) ? shareActons.getRecordType() : "0", shareActons.getTitle(), shareActons.getContent(), imgUrl, shareActons.getShareUrl(),
                                        false);
                            }

                        }
                    }

                    // After a share with a stored action, the action's callback (or "") receives
                    // the result through messages 11 to 13. Login and validation early returns
                    // skip this assignment.
                    shareCallBack = !TextUtils.isEmpty(shareActons.getCallback()) ? shareActons.getCallback() : "";
                } else {
                    // Without nav actions no result callback is kept, and the share uses the shown
                    // title, a fixed text, the current web URL and type 12.
                    shareCallBack = "";
                    FrameworkLibManager.getLibListener().DialogPermissions(WebViewX5Activity.this, 6, new PermissionsDialogListener() {
                        @Override
                        public void onItemClick(int dialogIndex) {
                            if (dialogIndex == 1) {

                                TechGeneralSettingsUtils.getInstance(mContext).openShareDialog((Activity) mContext, tv_web_title.getText().toString().trim(), "欢迎点击链接，查看文章详情。“示例应用”APP_属于用户自己的全能助手", baseWebViewX5.getUrl(), "", 12, "12", "12");
                            }
                        }
                    });
                }
            } else if (v.getId() == R.id.iv_web_conllect) { //点击收藏
                if (collectActons != null && !TextUtils.isEmpty(collectActons.getCallback())) {
                    baseWebViewX5.excuteJsFunction(collectActons.getCallback());
                }
            }

        }
    };


    /**
     * Each call starts a short thread that only posts the message; the handler still runs it on
     * the main thread. Because every call uses its own thread, two quick calls may arrive in
     * either order.
     */
    final void setThreadUpDataUI(int msg) {
        new Thread(() -> {
            Message message = new Message();
            message.what = msg;
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Voice upload results handed from the upload callbacks to messages 14 to 16: the JS callback,
     * the uploaded file URL and the duration.
     */
    int voiceTimeLengths;
    String mp3CallBack = "", mp3CallBackFilsUrl = "";
    /**
     * Time of the last handled code 100 event, used for the 20 ms debounce in onEventComming.
     */
    long sameTime = System.currentTimeMillis();


    /**
     * Runs a bridge action chosen by position. functionName is the raw JSON, which cases 11 and 17
     * read. Several cases use bannerAndWebBridgeModel without a null check, so the callers
     * (bridgeJumpPublicFunction, initAudioPlay) supply a parsed model for those positions.
     */
    public void publicFunctionRealization(Context context, String functionName, BannerAndWebBridgeModel bannerAndWebBridgeModel, int position) {
        UserInfoModel userInfo = UserPreferences.getUserInfo();

        switch (position) {
            // The payment callback is stored under "functionName", and the result of request 9011
            // goes to the web view. A null model does nothing.
            case 0:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerAndWebBridgeModel == null) return;
                        baseWebViewX5.customMap.put("functionName", bannerAndWebBridgeModel.getCallback());
                        UnifiedOrderPaymentActivity.actionStart(WebViewX5Activity.this, bannerAndWebBridgeModel.getType(), bannerAndWebBridgeModel.getTypeID(), bannerAndWebBridgeModel.getOrderName(), bannerAndWebBridgeModel.getOrderDetails(), bannerAndWebBridgeModel.getPayAmount(), bannerAndWebBridgeModel.getPayDiamond(), bannerAndWebBridgeModel.getPay(), bannerAndWebBridgeModel.getPassCode(), 9011);
                    }
                });
                break;
            // needLoginType 1 without a logged-in user opens login instead. Otherwise the share
            // dialog opens after permission dialog 6 returns index 1, and the model's type must be
            // numeric because it is parsed as an int.
            case 1:
                if (bannerAndWebBridgeModel.getNeedLoginType() == 1 && userInfo == null) {
                    LoginActivity.actionStart(context);
                    return;
                }
                FrameworkLibManager.getLibListener().DialogPermissions(this, 6, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int dialogIndex) {
                        if (dialogIndex == 1) {

                            TechGeneralSettingsUtils.getInstance(mContext).openShareDialog((Activity) context, bannerAndWebBridgeModel.getTitle(), bannerAndWebBridgeModel.getContent(),
                                    bannerAndWebBridgeModel.getUrl(), bannerAndWebBridgeModel.getImageUrl(), Integer.parseInt(bannerAndWebBridgeModel.getType()), bannerAndWebBridgeModel.getType(), bannerAndWebBridgeModel.getType());

                            shareCallBack = TextUtils.isEmpty(bannerAndWebBridgeModel.getCallback()) ? "" : bannerAndWebBridgeModel.getCallback();
                        }
                    }
                });
                break;
            // Opens the share details screen and keeps the callback for the share result messages.
            case 2:
                ShareDetailsActivity.actionStart(context, bannerAndWebBridgeModel.getBusinessId(), bannerAndWebBridgeModel.getTemplateType(), bannerAndWebBridgeModel.getModelType(), bannerAndWebBridgeModel.getLinkUrl());
                shareCallBack = !TextUtils.isEmpty(bannerAndWebBridgeModel.getCallback()) ? bannerAndWebBridgeModel.getCallback() : "";

                break;
            case 3://录音上传
            {
                // The callback is captured before the dialog so results reach the right function.
                // Send (value 1) with a path uploads the file and posts 14 on failure or 15 on
                // success; cancel (value -1) posts 16. A token failure only closes the loading
                // dialog and reports nothing to the page.
                String callback = bannerAndWebBridgeModel.getCallback();
                VideoLongDialog.showDialog(this, (value, path, duration) -> {
                    if (value == 1) {//发送
                        if (StringUtils.isStringEmpty(path)) {
                            return;
                        }
                        DialogUtil dialogUtil = new DialogUtil(mContext);
                        dialogUtil.showLoadingDialog();
                        HelpRequestApi.uploadAudio(path, new BaseRequestApi.ResponseMoldel<UploadVoiceFileModel>() {
                            @Override
                            public void onFailure(int statusCode, String strErrorMsg) {
                                dialogUtil.closeDialog();
                                mp3CallBack = callback;
                                setThreadUpDataUI(14);
                            }

                            @Override
                            public void onSuccess(UploadVoiceFileModel fileUrl) {
                                dialogUtil.closeDialog();
                                mp3CallBack = callback;
                                mp3CallBackFilsUrl = fileUrl.getFileUrl();
                                voiceTimeLengths = duration;
                                setThreadUpDataUI(15);
                            }

                            @Override
                            public void onTokenFail() {
                                dialogUtil.closeDialog();
                            }
                        });
                    } else if (value == -1) {//取消
                        mp3CallBack = callback;
                        setThreadUpDataUI(16);
                    }
                });
                break;
            }
            case 4://拨打电话

                // An empty number ends the call silently. Otherwise permission dialog 1 leads to
                // testRequestEach type 1, which dials.
                if (TextUtils.isEmpty(bannerAndWebBridgeModel.getTel())) return;
                FrameworkLibManager.getLibListener().DialogPermissions(this, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int dialogIndex) {
                        if (dialogIndex == 1) {
                            testRequestEach(1, 0, bannerAndWebBridgeModel, Manifest.permission.CALL_PHONE);
                        }
                    }
                });
                break;
            case 6://定位返回
                // Stores the callback and starts locating. The result comes back through events
                // 111112 and 111113 or straight from startLocationProvince on failure.
                locCallBack = bannerAndWebBridgeModel.getCallback();

                startLocationProvince();
                break;
            case 7://打开文档
                // An empty file URL ends the call silently. Otherwise the file opens through the
                // user library's office viewer.
                if (TextUtils.isEmpty(bannerAndWebBridgeModel.getFile())) return;

                UserLibManager.getLibListener().openOfficeUrl(context, "91000", bannerAndWebBridgeModel.getId(), bannerAndWebBridgeModel.getFile(), bannerAndWebBridgeModel.getTitle());
                break;
            case 8://查看大图
                // getImages is cast to ArrayList, so the model must hold an ArrayList for the
                // detail screen to open.
                ShowImageDetailActivity.actionStart(mContext, 0, bannerAndWebBridgeModel.getSelectIndex(), (ArrayList<String>) bannerAndWebBridgeModel.getImages());
                break;
            case 10://上传图片
                // Image upload runs through the permission chain: dialog 2, storage (type 3,
                // subAction 1), camera (type 2), then upLoadImage with the model's maximum count
                // and callback.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int dialogIndex) {
                        if (dialogIndex == 1) {
                            testRequestEach(3, 1, bannerAndWebBridgeModel, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
                break;
            case 11://刷新参数
                // The raw JSON is kept in the static params for the next resumed page and is also
                // broadcast as event 311127.
                params = functionName;

                EventBus.getDefault().post(new EventCenter(311127, functionName));
                break;

            case 12:
                EventBus.getDefault().post(new EventCenter(999999107));
                break;
            case 13:
                // After scheduling the payment screen on the UI thread, execution falls through
                // into case 14, so a model that also has an audio URL starts playback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerAndWebBridgeModel != null) {
                            baseWebViewX5.customMap.put("functionName", bannerAndWebBridgeModel.getCallback());
                            ModuleOnClickHelp.startCommonPayActivity(WebViewX5Activity.this, bannerAndWebBridgeModel.getGoodsId(), bannerAndWebBridgeModel.getModuleType(), bannerAndWebBridgeModel.getAmount(), 9011);
                        }
                    }
                });
                // 继续执行 case 14
            case 14://播放音频
                // autoLoop "0" plays once and any other value loops. For example "1" sets looping.
                // The track and loop flag are saved so onPause and onResume can pause and resume
                // it.
                if (bannerAndWebBridgeModel != null && !TextUtils.isEmpty(bannerAndWebBridgeModel.getAudioUrl())) {
                    musicService = true;
                    mMusicUrl = bannerAndWebBridgeModel.getAudioUrl();
                    mLoop = !bannerAndWebBridgeModel.getAutoLoop().equals("0");
                    videoMusic(1, bannerAndWebBridgeModel.getAudioUrl(), !bannerAndWebBridgeModel.getAutoLoop().equals("0"), "start");
                }
                break;
            case 16:
                // A null model or empty canSaveImg ends the call. The two dialog branches match
                // the type 2 share click: save image when "1", otherwise title, share URL and
                // content are required.
                if (bannerAndWebBridgeModel == null) return;
                if (TextUtils.isEmpty(bannerAndWebBridgeModel.getCanSaveImg()))
                    return;

                if (bannerAndWebBridgeModel.getCanSaveImg().equals("1")) {
                    MicroClassSettingsUtils.showDialog(this, bannerAndWebBridgeModel.getShareId(),
                            !TextUtils.isEmpty(bannerAndWebBridgeModel.getRecordType()) ? bannerAndWebBridgeModel.getRecordType() : "0", "", "", bannerAndWebBridgeModel.getImgUrl(), "", true, bannerAndWebBridgeModel.getToastStr());
                } else {
                    if (TextUtils.isEmpty(bannerAndWebBridgeModel.getTitle()) || TextUtils.isEmpty(bannerAndWebBridgeModel.getShareUrl()) || TextUtils.isEmpty(bannerAndWebBridgeModel.getContent())) {
                        Toast.makeText(mContext, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String imgUrl = TextUtils.isEmpty(bannerAndWebBridgeModel.getImgUrl()) ? "drawable://2131234423" : bannerAndWebBridgeModel.getImgUrl();
                    MicroClassSettingsUtils.showDialog(this, bannerAndWebBridgeModel.getShareId(),
                            !TextUtils.isEmpty(bannerAndWebBridgeModel.getRecordType()) ? bannerAndWebBridgeModel.getRecordType() : "0", bannerAndWebBridgeModel.getTitle(), bannerAndWebBridgeModel.getContent(), imgUrl, bannerAndWebBridgeModel.getShareUrl(),
                            false);
                }
                break;
            case 18://1s 倒计时
                TLog.e("funtionsssss", "--倒计时2:");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starts the one-second timer, whose onFinish hides the progress bar.
                        countDownTimer.start();
                    }
                });
                break;
            case 19://刷新父页面数据
                // Only a non-empty callback is stored; onResume calls it when the user comes back
                // to this page.
                if (bannerAndWebBridgeModel != null) {
                    if (!TextUtils.isEmpty(bannerAndWebBridgeModel.getCallback())) {
                        backStackRefreshUrl = bannerAndWebBridgeModel.getCallback();

                    }
                }
                break;
            case 20://清除用户cookies
                // Rewrites the cookies with empty user id, user id alias and token, leaving the
                // other values in place.
                if (baseWebViewX5 != null) {
                    synClearUserCookies(mContext, baseWebViewX5.getUrl());
                }
                break;
            case 21://传入信息展示

                if (baseWebViewX5 != null) {
                    if (bannerAndWebBridgeModel != null) {
                        // A non-empty message is shown through the lib listener's showResponse.
                        // needLogin "1" selects mode 2 and any other value mode 1, and
                        // getNeedLogin must not be null here.
                        if (!TextUtils.isEmpty(bannerAndWebBridgeModel.getMassage())) {
                            BaseRequestApi.strErrorMsg = bannerAndWebBridgeModel.getMassage();
                            FrameworkLibManager.getLibListener().showResponse(bannerAndWebBridgeModel.getNeedLogin().equals("1") ? 2 : 1, true, "");
                        }
                    }
                }
                break;
            case 15:// 暂停/播放
                // Requires a model with a state and a current track. State "0" pauses and any
                // other state plays.
                if (bannerAndWebBridgeModel == null || TextUtils.isEmpty(bannerAndWebBridgeModel.getState()))
                    return;
                if (!TextUtils.isEmpty(mMusicUrl)) {
                    if (bannerAndWebBridgeModel.getState().equals("0")) {
                        videoMusic(2, mMusicUrl, mLoop, "暂停");
                    } else
                        videoMusic(1, mMusicUrl, mLoop, "播放");
                }
                break;
            case 17://钱包支付
                // The payment flow is deferred until the wallet balance arrives. getUserWallet's
                // onSuccess runs walletPayCallback on the UI thread, which opens the pay dialog
                // with the amount and balance. Method "1" or "2" goes to getPayInfo directly, and
                // "6" first shows a confirmation dialog whose button 2 pays with the phone number
                // entered.
                if (!TextUtils.isEmpty(functionName)) {
                    AiYiBalanceModule aiYiBalanceModelBidder = new Gson().fromJson(functionName, AiYiBalanceModule.class);
                    TLog.e("支付", "支付：" + new Gson().toJson(aiYiBalanceModelBidder));
                    TLog.e("支付", "支付：" + payPrice);
                    if (aiYiBalanceModelBidder != null) {
                        walletPayCallback = () -> {
                        if (TextUtils.isEmpty(payPrice)) return;

                        baseWebViewX5.customMap.put("functionName", bannerAndWebBridgeModel.getCallback());
                        CommonAlertDialog.showPayDialog(mContext, aiYiBalanceModelBidder.getAmount(), payPrice, "1", "1", new OnClickCallBackListener() {
                            // 0x02=支付宝,0x03=银联,0x01=微信支付 4 paypal 5 信用卡 6爱医币
                            @Override
                            public void OnClickButton(int buttonType, String payType, int i, String s, boolean isCancle, Object object) {
                                switch (payType) {
                                    case "1":
                                    case "2":
                                        getPayInfo(payType, aiYiBalanceModelBidder.getAmount(), "", aiYiBalanceModelBidder.getOrderId(), aiYiBalanceModelBidder.getOrderName(), aiYiBalanceModelBidder.getCallback());
                                        break;
                                    case "6":
                                        CommonAlertDialog.showDialogPaymentTips(mContext, payPrice, aiYiBalanceModelBidder.getAmount(), aiYiBalanceModelBidder.getPhone(), false, new OnClickCallBackListener() {
                                            @Override
                                            public void OnClickButton(int buttonType, String s, int i, String phone, boolean isCancle, Object object) {
                                                switch (buttonType) {
                                                    case 1:
                                                        break;
                                                    case 2:
                                                        getPayInfo("6", aiYiBalanceModelBidder.getAmount(), phone, aiYiBalanceModelBidder.getOrderId(), aiYiBalanceModelBidder.getOrderName(), aiYiBalanceModelBidder.getCallback());

                                                        break;
                                                }

                                            }
                                        });
                                        break;
                                }

                            }
                        });
                        };
                        // The returned value is not used; the balance is consumed by
                        // walletPayCallback once the request succeeds.
                        getUserWallet();
                    }

                }

                break;
            case 52:
                // Opens the shared download dialog with the order PDF export request and keeps the
                // callback for the share result messages.
                FrameworkLibManager.getLibListener().showSharedDownloadDialog(mContext, bannerAndWebBridgeModel.getShareId(), bannerAndWebBridgeModel.getRecordType(), bannerAndWebBridgeModel.getTitle(), bannerAndWebBridgeModel.getContent(), bannerAndWebBridgeModel.getImgUrl(), bannerAndWebBridgeModel.getShareUrl(),
                        new ShareBean(EquipmentRequestConst.EXPORT_HOSPITAL_ORDER_DETAIL_PDF, bannerAndWebBridgeModel.getOrderId(), bannerAndWebBridgeModel.getShareUrl()), true);
                shareCallBack = !TextUtils.isEmpty(bannerAndWebBridgeModel.getCallback()) ? bannerAndWebBridgeModel.getCallback() : "";
                break;
        }
    }

    /**
     * Same cookies as synCookies, except userid, g_userid and g_token are written with empty
     * values, so the page sees no signed-in user.
     */
    public void synClearUserCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.getCookie(url);
        cookieManager.setCookie(url, "identity=" + UserPreferences.getIdentity() + urlCookies);
        cookieManager.setCookie(url, "platform=exampleapp/android/v" + AppUtil.getAppVersionName(this) + urlCookies);
        cookieManager.setCookie(url, "App_Version=" + AppUtil.getAppVersionName(this) + urlCookies);
        cookieManager.setCookie(url, "H5_Version=" + DataHolder.getH5Version() + urlCookies);
        cookieManager.setCookie(url, "stateHeight=" + "" + ScreenUtil.instance(mContext).px2dip(com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil.getStatusBarHeight(mContext)));
        cookieManager.setCookie(url, "screenHeight=" + "" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenHeight()));
        cookieManager.setCookie(url, "userid=" + urlCookies);
        cookieManager.setCookie(url, "g_userid=" + urlCookies);
        cookieManager.setCookie(url, "g_token=" + urlCookies);
        if (DataHolder.isHyg) {
            cookieManager.setCookie(url, "appType=1");
        } else if (DataHolder.iscZgylsb) {
            cookieManager.setCookie(url, "appType=2");
        } else if (DataHolder.iscZhyllm) {
            cookieManager.setCookie(url, "appType=3");
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * type chooses the granted action: 1 dials, 2 opens the image picker, 3 branches by subAction
     * (1 asks for camera, 2 opens the document, 3 asks for the audio permissions as type 5, 4
     * saves the video). Type 5 has no granted action.
     */
    public void testRequestEach(int type, int subAction, BannerAndWebBridgeModel bannerAndWebBridgeModel, String... permission) {
        RxPermissions rxPermissions = new RxPermissions(this);

        // requestEach emits one result per permission, so with two permissions the callback runs
        // twice. A denial marked as not to be asked again shows the settings dialog for that type.
        runOnUiThread(() -> rxPermissions.requestEach(permission).subscribe((Permission p) -> {
            if (p.granted) {
                if (type == 1) { // 拨打电话
                    ShowDialogUtils.callNumber((Activity) mContext, bannerAndWebBridgeModel.getTel());
                } else if (type == 2) { // 选择图片
                    upLoadImage(bannerAndWebBridgeModel.getMaxCount(), bannerAndWebBridgeModel.getCallback());//上传H5图片
                } else if (type == 3) {
                    if (subAction == 1) {
                        testRequestEach(2, 0, bannerAndWebBridgeModel, Manifest.permission.CAMERA);
                    } else if (subAction == 2) {
                        WordFileDisplayActivity.actionStart(mContext, bannerAndWebBridgeModel.getTitle(), bannerAndWebBridgeModel.getFile());
                    } else if (subAction == 3) { // 录音权限
                        testRequestEach(5, 0, bannerAndWebBridgeModel, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO);
                    } else if (subAction == 4) { // 保存视频
                        MicroClassSettingsUtils.saveVideo(mContext, bannerAndWebBridgeModel.getVideoUrl());
                    }
                }
            } else if (!p.shouldShowRequestPermissionRationale) {
                PermissionsCommonUtils.showNormalDialog(WebViewX5Activity.this, type);
            }
        }));
    }

    /**
     * A one-second timer with a single tick interval; only onFinish acts, hiding the progress bar.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            mProgressBar.setVisibility(View.GONE);
        }
    };

    /**
     * 开启定位服务
     */
    private void startLocationProvince() {
        boolean gps = getGPS(mContext);
        if (!gps) {
            baseWebViewX5.excuteJsFunction(locCallBack, "'定位失败'");
            return;
        }
        FrameworkLibManager.getLibListener().DialogPermissions(mContext, 5, new PermissionsDialogListener() {
            @Override
            public void onItemClick(int dialogIndex) {
                if (dialogIndex == 1) {
                    Intent startIntent = new Intent(WebViewX5Activity.this, LocationService.class);
                    startService(startIntent);
                } else {
                    baseWebViewX5.excuteJsFunction(locCallBack, "'定位失败'");
                }

            }
        });
    }


    /**
     * Returns true when GPS is on. Otherwise it opens the system location settings as a new task,
     * since mContext may not be an Activity, and returns false.
     */
    public static boolean getGPS(Context mContext) {
        //GPS关闭时跳转系统定位设置
        boolean openGPS = PermissionManagerUtils.isOpenGPS(mContext);
        Log.v("PermissionsManager", "用户授权关闭GPS" + openGPS);
        if (openGPS) {
            return true;
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);//系统定位设置
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            mContext.startActivity(intent);
            return false;
        }

    }


    public void upLoadImage(int imageCount, String callBack) {
        // Stores the callback for actionSubmit and opens the picker for images only, with camera,
        // without GIFs and limited to imageCount items. Results return under PHOTO_DATA.
        imageCallBack = callBack;
        // 打开选择,本次允许选择的数量
        VideoPicker.getInstance()
                .setTitle("图片选择器")
                .showCamera(true) // 是否显示照相机
                .showImage(true) // 是否显示图片
                .showVideo(false) // 是否显示视频
                .filterGif(true) // 图片不显示 gif
                .setMaxCount(imageCount)//最大数量
                .setSingleType(true)//图片视频不能同时选择
                .setImagePaths(new ArrayList<>())
                .setImageLoader(new ImageLoader() {
                    /*图片加载器*/
                    @Override
                    public void loadImage(ImageView imageView, String imagePath) {
                        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                    }

                    @Override
                    public void loadPreImage(ImageView imageView, String imagePath) {
                        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                    }

                    @Override
                    public void clearMemoryCache() {
                        Glide.get(WebViewX5Activity.this.mContext).clearMemory();
                    }
                })
                .start(this, PHOTO_DATA); // 打开相册
    }

    /**
     * Upload state for one actionSubmit batch. The format string takes done and total counts, so
     * the second of five images shows "(2/5)".
     */
    private List<String> uploadImgUrl = new ArrayList<>();
    private SweetAlertDialog uploadDialog;
    private String uploadContentStr = "上传图片中(%1$s/%2$s)";
    private String imageCallBack = "";

    /**
     * Shows a progress dialog and uploads the images one by one on a worker thread, posting UI
     * changes through mHandler. The JS callback receives the JSON array of uploaded URLs only when
     * the last image succeeds; the first failure stops the batch.
     */
    public void actionSubmit(final List<String> imgs) {

        if (imgs == null || imgs.size() < 1) {
            mToast.showMessage("请至少上传一张照片", 1000);
            return;
        }
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(getString(com.galtatec.bidding.R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imgs.size()));
        uploadDialog.show();
        uploadImgUrl.clear();
        isImageLoadSuccess = true;
        new Thread() {
            @Override
            public void run() {
                // Each image is compressed, uploaded synchronously, and the compressed file is
                // deleted whether the upload succeeded or not.
                for (int i = 0; i < imgs.size(); i++) {
                    String img = imgs.get(i);
                    File file = CompressImageUtil.compressImage(new File(img));
                    ListImageModel imageDoctor = UserRequestApi.uploadImage(file.getAbsolutePath());
                    file.delete();
                    if (imageDoctor != null && imageDoctor.getImageList() != null && imageDoctor.getImageList().size() > 0) {
                        String url = imageDoctor.getImageList().get(0).getImageurl();
                        uploadImgUrl.add(url);
                        final int tempI = i;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.setContentText(String.format(uploadContentStr, tempI + 1 + "", imgs.size() + ""));
                                // tempI + 1 equals the total only for the last image, so the
                                // callback fires once with every URL collected.
                                if (tempI + 1 == imgs.size()) {
                                    //全部上传完毕
                                    uploadDialog.dismiss();
                                    baseWebViewX5.excuteJsFunction(imageCallBack, new Gson().toJson(uploadImgUrl));
                                }

                            }
                        });

                    } else {
                        isImageLoadSuccess = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.dismiss();
                            }
                        });
                        break;
                    }
                }
                // Always runs after the loop, dismissing the dialog and showing the failure toast
                // when any upload failed.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadDialog.dismiss();
                        if (!isImageLoadSuccess) {
                            mToast.showMessage("上传图片失败,请重试", 0);
                        }
                    }
                });
            }
        }.start();
    }

    public void clickMusic(View view) {
        // Sends 1, 2 or 3 to MusicService for start, pause or stop, and -1 for any other view id.
        Intent intent = new Intent(this, MusicService.class);
        int value = -1;
        switch (view.getId()) {
            case R.id.btn_music_start:
                value = 1;
                break;
            case R.id.btn_music_puase:
                value = 2;
                break;
            case R.id.btn_music_stop:
                value = 3;
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("msg", value);
        bundle.putString("music", "http://filetest.example/server/upload/meetingMusic/1629270223486.mp3");
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * Records the track, loop flag and state, then plays (1), pauses (2) or stops (3); other
     * states do nothing. After onDestroy sets isMusicClose, every call returns at once.
     */
    private void videoMusic(int state, String url, boolean loop, String str) {

        TLog.e("isMusicClose", "isMusicClose-videoMusic:" + isMusicClose);
        if (isMusicClose) return;
        mMusicUrl = url;
        mLoop = loop;
        musicType = state;
        TLog.e("musicType", "musicType:" + musicType + "---" + "source:" + str + "---musicService:" + musicService);

        int value = -1;
        switch (state) {
            case 1:
                value = 1;
                break;
            case 2:
                value = 2;
                break;
            case 3:
                value = 3;
                break;
        }
        // The first call creates the player from url and prepares it asynchronously, so the
        // requested action waits for onPrepared. A failure while setting up releases the player
        // and leaves it null, so a later call tries again.
        if (player == null) {

            try {
                player = new MediaPlayer();
                player.setDataSource(url);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setLooping(loop);
                player.prepareAsync();
            } catch (Exception e) {
                if (player != null) {
                    player.release();
                }
                player = null;
                return;
            }
            int finalValue1 = value;
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.e("播放", "异步准备完成");

                    switch (finalValue1) {
                        case 1:
                            play();
                            break;
                        case 2:
                            pause();
                            break;
                        case 3:
                            stop();
                            break;

                    }

                }
            });
        } else {
            switch (value) {
                case 1:

                    play();
                    break;
                case 2:
                    pause();
                    break;
                case 3:
                    stop();
                    break;

            }
        }

    }

    private void stop() {

        // 音乐时
        if (player != null) {
            player.seekTo(0);
            player.stop();
            try {
                player.prepare(); // 在调用stop后如果需要再次通过start进行播放,需要之前调用prepare函数
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    private MediaPlayer player;

    private void pause() {
        // Pauses only while playing, so pausing an already paused track does nothing.
        if (player.isPlaying()) {//正在播放，就暂停
            if (player != null) {
                // 音乐暂停
                player.pause();
            }
        }
    }

    private void play() {
        // Starts only when a player exists and is not already playing.
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }


    private String getUserWallet() {

        TechnicianRequestApi.getUserWallet(new BaseRequestApi.ResponseMoldel<WalletModel>() {
            @Override
            public void onTokenFail() {
                payPrice = "";
            }

            @Override
            public void onFailure(int statusCode, String strErrorMsg) {
                payPrice = "";
            }

            @Override
            public void onSuccess(WalletModel walletModel) {
                payPrice = walletModel.getAiyiBalance();
                if (walletPayCallback != null) {
                    Runnable callback = walletPayCallback;
                    walletPayCallback = null;
                    runOnUiThread(callback);
                }
            }
        });

        return payPrice;
    }

    private void getPayInfo(String payMethod, String zgylPrice, String aiYiPrice, String orderId, String orderName, String backFunction) {
        // Shows the loading dialog and requests payment info for the order with the chosen method
        // and amounts. Success closes the dialog and passes the result to setPay; failure closes
        // it and shows the server message.
        mDialog.showLoadingDialog();

        CommonRequestApi.payInfo("", "928011", payMethod, zgylPrice, aiYiPrice, "", "",
                false, false, "", "", "", "", "", "", "", "", orderId,
                "", false, "", new BaseRequestApi.ResponseMoldel<PayModule>() {
                    @Override
                    public void onFailure(int statusCode, String strErrorMsg) {
                        mDialog.closeDialog();
                        mToast.showMessage(strErrorMsg, 1000);
                    }


                    @Override
                    public void onSuccess(PayModule payModule) {
                        mDialog.closeDialog();
                        setPay(payModule, payMethod, zgylPrice, orderName, backFunction);

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });

    }

    private void setPay(PayModule data, String payMethod, String price, String orderName, String backFunction) {
        // 0x02=支付宝,0x03=银联,0x01=微信支付 4 paypal 5 信用卡
        int payId = -1;
        switch (payMethod) {
            case "1":
                payId = 0;
                break;
            case "2":
                payId = 1;
                break;
            case "3":
                payId = 3;
                break;
            case "4":
                payId = 4;
                break;
            case "6":
                payId = 2;
                break;
        }
        switch (payId) {
            case 0://微信支付
                if (data.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(backFunction);
                    }
                } else {
                    OrderPayNewActivity.actionStart((Activity) mContext, REQUEST_CODE_PAY_ORDER, Integer.parseInt(payMethod), orderName, data.getOrderNo(), price, data.getNoncestr(), data.getPrepayid(), data.getSign(), data.getTimeStamp());
                }

                break;
            case 1://支付宝
                if (data.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(backFunction);
                    }
                } else {
                    OrderPayNewActivity.actionStart((Activity) mContext, REQUEST_CODE_PAY_ORDER, Integer.parseInt(payMethod), orderName, data.getOrderNo(), price, data.getAli());
                }
                break;
            case 2://爱医币支付
                if (data.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(backFunction);
                    }
                } else {
                    OrderPayNewActivity.actionStart((Activity) mContext, REQUEST_CODE_PAY_ORDER, Integer.parseInt(payMethod), orderName, data.getOrderNo(), price, data.getAli());
                }
                break;
            case 3://银联
                if (data.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(backFunction);
                    }
                } else {
                    mToast.showMessage("支付失败，稍后重试！", 1000);
                }
                break;
            case 4://paypal
                if (data.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(backFunction);
                    }
                } else {
                    mToast.showMessage("支付失败，稍后重试！", 1000);
                }
                break;
        }
    }

    private void getAiyiWalletCode(String payType) {
        // Requests a wallet code for payType and reports success or the server error with a toast;
        // a token failure shows nothing.
        CommonRequestApi.getAiyiWalletCode(payType, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int statusCode, String strErrorMsg) {
                mToast.showMessage(strErrorMsg, 1000);
            }

            @Override
            public void onSuccess(String s) {
                mToast.showMessage("获取验证码成功", 1000);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    public void hideSoft() {
        // Hides the keyboard using the decor view's window token, only when the input method is
        // active.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
