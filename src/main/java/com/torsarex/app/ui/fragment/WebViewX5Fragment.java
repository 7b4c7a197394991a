/*
 * Hosts an X5 WebView page in a lazily loaded fragment and connects the page's JavaScript to
 * native screens, payments, uploads, sharing, permissions and background music. initViewsAndEvents
 * reads the address or a JSON parameter string from the arguments, builds and wires the WebView,
 * then calls initLoadingUrl, which writes identity and device cookies before loading. Each
 * onResume registers a WebViewLibManager listener; its callbacks store the page's payload in a
 * field and post a numbered message through setThreadUpDataUI, and the handler reads that field on
 * its own thread to update views or call back into the page. Activity results, EventBus events and
 * network callbacks return their outcomes the same way, through JavaScript function names kept in
 * fields.
 */
package com.torsarex.app.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.help.AppHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.pay.module.PayModule;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.WebViewLibManager;
import com.torsarex.app.classroomlib.ui.activity.microclass.ShareDetailsActivity;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.commonlib.ui.activity.UnifiedOrderPaymentActivity;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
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
import com.torsarex.app.helplib.ui.widgets.VideoLongDialog;
import com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.model.BannerAndWebBridgeModel;
import com.torsarex.app.model.InitNavModel;
import com.torsarex.app.model.ThirdH5BridgeModel;
import com.torsarex.app.paylib.activity.OrderPayNewActivity;
import com.torsarex.app.services.MusicService;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.WalletModel;
import com.torsarex.app.technicianlib.utils.TechGeneralSettingsUtils;
import com.torsarex.app.technicianlib.wallet.module.AiYiBalanceModule;
import com.torsarex.app.ui.activity.TBSDebugWebActivity;
import com.torsarex.app.ui.activity.WebViewX5Activity;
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
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wltx.app.zgylsb.R;

import de.greenrobot.event.EventBus;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class WebViewX5Fragment extends BaseLazyFragment {

    /**
     * Key for the page address, both as the Intent extra written by the start helpers and as the
     * argument read in initViewsAndEvents; when it is empty, initLoadingUrl falls back to the JSON
     * under EXTRA_LOCAL_PARAMS.
     */
    public static final String EXTRA_URL = "url";
    public static final String PAGEID = "pageid";
    /**
     * Key for a JSON string parsed into InitNavModel, whose url, title and share flag drive the
     * first load when no address is given under EXTRA_URL.
     */
    public static final String EXTRA_LOCAL_PARAMS = "local_params";
    /**
     * Key for an optional serialized WebActionModel; it is read into mWebActionModel only when the
     * arguments contain it.
     */
    public static final String EXTRA_WEB_ACTION_MODEL_PARAMS = "web_action_model";
    /**
     * Multi-state container around the page: initLoadingUrl sets state 3 before each load, a
     * finished page sets state 0 while the network is available, and page errors set state 1,
     * whose view holds the retry button and the error title and message.
     */
    MultiStateView actionWebMsv;

    TitleBarView titleBar;
    /**
     * Results that come back with this request code match an empty branch in onActivityResult and
     * do nothing.
     */
    private final int ON_ACTIVITY_RESLT_CODE = 900;

    /**
     * 返回键
     */
    public static boolean isBack = true;
    /**
     * 用户启用全屏播放
     */
    private FrameLayout mLayout;
    /**
     * Anchor view under which showMoreBtn opens its popup.
     */
    View btnTitleRight;
    /**
     * Created in code instead of the layout and added to the ll_web_pra container; onDestroy hides
     * it and destroys it after a delay.
     */
    BaseWebViewX5 baseWebViewX5;
    private TextView tv_web_title;
    /**
     * Set only when the page is built from paramString; onReceivedTitle checks it to decide
     * whether the page title may replace the header text and whether the share button stays
     * visible.
     */
    InitNavModel initNavModel;
    LinearLayout layout_register;
    private ProgressBar mProgressBar;
    String loadUrl;
    WebActionModel mWebActionModel;
    /**
     * Last "share" action that initNav declared with showButton "1"; the share button's click
     * handler reads its type, texts and callback.
     */
    private InitNavModel.Actions shareActons;

    View view_web_bar;
    /**
     * Set once when the views are built; the close button and onBack ignore presses that come
     * within 1500 ms of that moment.
     */
    private long time = 0;
    private ImageView iv_back, iv_back_close;
    private TextView tv_clear;
    /**
     * Raw JSON from the page's initNav call, held here until handler message 1 parses it on the
     * handler's thread.
     */
    private String initNavModel1;
    /**
     * Last "collect" action shown by initNav; a click on the collect button runs its callback in
     * the page.
     */
    private InitNavModel.Actions collectActons;
    private ImageView iv_web_conllect;
    private ImageView iv_web_share;
    /**
     * Raw JSON from openWebPage, read by handler message 2 to start another web screen.
     */
    private String initNavModel2;
    /**
     * Raw JSON from changeNavCollect, read by handler message 3 to swap the collect icon.
     */
    private String initNavModel3;
    private TextView tv_pur_id;
    /**
     * Raw JSON from jsNative_setSystemUiVisibility, parsed on the UI thread into WebActionModel to
     * pick the status bar style.
     */
    private String dark = "1";
    /**
     * Set to "3" when jsNative_repair_home receives type "3".
     */
    private String commonType = "";
    public String Pageid = "home";

    /**
     * Recording length copied from the voice dialog on a successful upload and sent as the
     * duration in handler message 15.
     */
    int voiceTimeLengths;

    /**
     * Zero means no height has been measured yet; the layout listener below writes it once and
     * keeps that first value.
     */
    private int mWindowHeight = 0;

    // 记录首次测得的可见窗口高度
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            // The visible display frame excludes areas covered by system windows, so its height
            // shrinks while the soft keyboard is open.
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            if (mWindowHeight == 0) {
                mWindowHeight = height;
            }
        }
    };

    /**
     * Prefixes the asset root to the path, so a relative name such as help/index.html loads from
     * the app's bundled assets; the result goes back to the caller's onActivityResult under
     * requestCode.
     */
    public static void actionStartForAssetsForResult(Activity activity, String url, String local_params, int requestCode) {
        Intent intent = new Intent(activity, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, "file:///android_asset/" + url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, local_params);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the web screen with a full address and local params without waiting for a result.
     */
    public static void actionStartForFullPath(Context context, String url, String local_params) {
        Intent intent = new Intent(context, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, local_params);
        context.startActivity(intent);
    }

    /**
     * 使用完整路径
     *
     * @param activity
     * @param url
     */
    public static void actionStartForFullPath(Activity activity, String url, String local_params, int requestCode) {
        // The result of the web screen returns to the calling activity's onActivityResult under
        // requestCode.
        Intent intent = new Intent(activity, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, local_params);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
     * context that is not itself an Activity.
     */
    public static void actionStartForFullPath(Context context, String url, String local_params,String title) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, local_params);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 使用完整路径
     *
     * @param context
     * @param url
     */
    public static void actionStartForFullPath(Context context, String url) {
        // Passes no local params, so initLoadingUrl takes the address branch.
        Intent intent = new Intent(context, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * The action model travels under EXTRA_LOCAL_PARAMS, so if url is empty initLoadingUrl parses
     * it as an InitNavModel and loads its url.
     */
    public static void actionStartForFullPathForResult(Activity activity, String url, String action_model, int requestCode) {
        Intent intent = new Intent(activity, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, action_model);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Adds the "title" and "isTitle" extras, which initViewsAndEvents reads back into title and
     * isTitle.
     */
    public static void actionStartForFullPath(Context context, String url, String local_params, String action_title, boolean action_show_title) {
        Intent intent = new Intent(context, WebViewX5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LOCAL_PARAMS, local_params);
        intent.putExtra("title", action_title);
        intent.putExtra("isTitle", action_show_title);
        context.startActivity(intent);
    }

    /**
     * Layout containing the title bar, the state view, the WebView container and the full-screen
     * video frame.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview_web;
    }

    /**
     * The lazy visibility hooks do no work here; all loading starts in initViewsAndEvents.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Read from the arguments; getBoolean returns false when "isTitle" is absent, and getString
     * returns null when "title" is absent.
     */
    private boolean isTitle = false;
    private String title = "";

    /**
     * Runs once per view: it reads the arguments, looks up views, builds and configures the
     * WebView, attaches the page, chrome and retry listeners, and only then calls initLoadingUrl,
     * which needs all of them in place.
     */
    @Override
    protected void initViewsAndEvents() {
        $(com.galtatec.oa.R.id.titlebar).setVisibility(View.GONE);
        // The fragment must be created with an arguments Bundle; a null Bundle throws here.
        isTitle = getArguments().getBoolean("isTitle");
        title = getArguments().getString("title");

        loadUrl = getArguments().getString(EXTRA_URL);
        // The "" default keeps paramString non-null, which the TextUtils checks in initLoadingUrl
        // rely on.
        paramString = getArguments().getString(EXTRA_LOCAL_PARAMS, "");
        if (getArguments().containsKey(EXTRA_WEB_ACTION_MODEL_PARAMS)) {
            mWebActionModel = (WebActionModel) getArguments().getSerializable(EXTRA_WEB_ACTION_MODEL_PARAMS);
        }

        btnTitleRight = $(R.id.btnTitleRight);
        actionWebMsv = $(R.id.msv_action_web);
        mProgressBar = $(R.id.pb_progress);
        tv_web_title = $(R.id.tv_web_title);
        iv_back_close = $(R.id.iv_back_close);
        iv_back = $(com.galtatec.common.R.id.iv_back);

        $(com.galtatec.oa.R.id.iv_search).setOnClickListener(v -> {
            ModuleOnClickHelp.startTargetSearchPage(getActivity());
        });
        // Adds the host activity to ActivityManger, whose finishCurrentActivity the close and back
        // paths later call.
        ActivityManger.addActivity(getActivity());
        view_web_bar = $(R.id.view_web_bar);
        // Gives the spacer above the title the status bar's height, so the header sits below the
        // status bar; handler message 4 hides this spacer for pages that draw under it.
        view_web_bar.getLayoutParams().height = com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil.getStatusBarHeight(getActivity());
        view_web_bar.setVisibility(View.VISIBLE);
        time = System.currentTimeMillis();

        mLayout = $(com.galtatec.oa.R.id.fl_video);
        tv_pur_id = $(R.id.tv_pur_id);
        // isBack is static, so this reset affects every instance; the close and back paths set it
        // false, after which setTitleNavView ignores late initNav calls.
        isBack = true;
        iv_back_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps within 1500 ms of view creation.
                if (System.currentTimeMillis() - time < 1500) return;

                // musicService becomes true only after case 14 started playback, so the service is
                // stopped only when this page started it.
                if (musicService) {
                    Intent intent_service = new Intent(getActivity(), MusicService.class);
                    //停止音乐服务
                    getActivity().stopService(intent_service);
                }
                isBack = false;
                ActivityManger.finishCurrentActivity();
                EventBus.getDefault().post(new EventCenter<>(311129));
            }
        });
        // Built with the activity as its context and placed programmatically, which lets onDestroy
        // detach and destroy it on its own schedule.
        baseWebViewX5 = new BaseWebViewX5(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout pra = $(R.id.ll_web_pra);
        pra.addView(baseWebViewX5, params);
        layout_register = $(com.galtatec.oa.R.id.layout_register);
        // The share and collect buttons share onClickListener, which tells them apart by view id.
        iv_web_conllect = $(R.id.iv_web_conllect, onClickListener);
        iv_web_share = $(R.id.iv_web_share, onClickListener);
        tv_clear = $(R.id.tv_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text button opens the debug web screen.
                startActivity(new Intent(mContext, TBSDebugWebActivity.class));
            }
        });
        // getSettingsExtension can be null, so content caching is turned on only when the
        // extension is available.
        if (baseWebViewX5 != null) {
            if (baseWebViewX5.getSettingsExtension() != null) {
                baseWebViewX5.getSettingsExtension().setContentCacheEnable(true);
            }
        }
        // Exposes CommonJavascriptInterface to page scripts under the global name injectedAndroid.
        baseWebViewX5.addJavascriptInterface(new CommonJavascriptInterface(getActivity(), baseWebViewX5), "injectedAndroid");
        // Requests hidden navigation with immersive behaviour for the WebView.
        baseWebViewX5.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        baseWebViewX5.setOnActionWebListener(new BaseWebViewX5.OnActionWebListener() {
            boolean flag = false;

            @Override
            public void onTel(String url) {
                // An empty url is ignored; otherwise the part after the first colon is the number,
                // e.g. "tel:10086" gives "10086", and text after a second colon is dropped.
                if (TextUtils.isEmpty(url)) return;
                String[] str = url.split(":");
                BannerAndWebBridgeModel bannerAndWebBridgeModel = new BannerAndWebBridgeModel();
                bannerAndWebBridgeModel.setTel(str[1]);
                // Shows the permission explanation dialog first; only choice 1 leads to the
                // runtime CALL_PHONE request, and testRequestEach type 1 dials the number once it
                // is granted.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int type) {
                        if (type == 1) {
                            testRequestEach(1, 0, bannerAndWebBridgeModel, "android.permission.CALL_PHONE");
                        }
                    }
                });
            }

            @Override
            public void onPageFinished(String url) {
                // The error or loading state is cleared only while the network is available, so a
                // page that finishes offline keeps its current state.
                if (NetUtils.isNetworkAvailable(getActivity())) {
                    actionWebMsv.setViewState(0);
                }
                TLog.d("H5", "WebAction--Action-x5---2:" + url);
                try {
                    // The address is URL-decoded first, so an encoded "isShowShare%3D1" still
                    // matches the plain text parseWebAction looks for.
                    parseWebAction(WebViewX5Fragment.this.loadUrl, URLDecoder.decode(url, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageUrl(String url) {
                TLog.e("测试", "测试ssss：" + url);
                if (!TextUtils.isEmpty(url)) {
                    // Any address starting with "http" (so https too) shows the close button.
                    if (url.startsWith("http")) {
                        setVisibilityClose(true);
                    }
                }
            }

            @Override
            public void onReceivedTitle(String title) {
            }

            @Override
            public void onPageStarted(String url) {
            }

            @Override
            public void onLoadResource(WebView webView, String s) {

            }

            @Override
            public void onPageError(String failingUrl) {
                // A failure reported as net::ERR_BLOCKED_BY_ORB leaves the page as it is; every
                // other failing url switches to the error view.
                if (!"net::ERR_BLOCKED_BY_ORB".equals(failingUrl)) {
                    actionWebMsv.setViewState(1);
                }
            }

            @Override
            public void onPageError(String errorCode, String errorTitle, String errorMsg) {
                // Puts the error view up and fills its title and message from the load error.
                actionWebMsv.setViewState(1);
                ((TextView) actionWebMsv.getView(1).findViewById(com.galtatec.oa.R.id.errorMsgTitle)).setText(errorTitle);
                ((TextView) actionWebMsv.getView(1).findViewById(com.galtatec.oa.R.id.errorMsg)).setText(errorMsg);
            }
        });
        baseWebViewX5.setWebChromeClient(new WebChromeClient() {

            // Called when page video enters full screen: the current UI flags and orientation are
            // saved before they change so onHideCustomView can restore them, and the video view is
            // laid over the whole window through the decor view.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                TLog.e("全屏按钮", "customViewCallback1：" + callback.toString());

                this.mCustomView = view;
                mOriginalSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
                mOriginalOrientation = getActivity().getRequestedOrientation();
                this.mCustomViewCallback = callback;

                FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();

                decor.addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                getActivity().getWindow().getDecorView().setSystemUiVisibility(3846);
                getActivity().setRequestedOrientation(0);

            }

            // State shared by onShowCustomView and onHideCustomView; hiding relies on these having
            // been set by a prior show.
            private View mCustomView;
            private int mOriginalSystemUiVisibility;
            private int mOriginalOrientation;
            private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
            protected FrameLayout mFullscreenContainer;

            private Handler mHandler;

            // Reverses onShowCustomView: removes the video view, restores the saved UI flags and
            // orientation, tells the WebView the custom view is gone, and clears the callback so
            // it cannot be notified twice.
            @Override
            public void onHideCustomView() {
                TLog.e("全屏按钮", "customViewCallback3：");

                ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(mCustomView);
                mCustomView = null;

                getActivity().getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);

                getActivity().setRequestedOrientation(mOriginalOrientation);

                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
                // Pulls focus back to the window so input returns to the page after full screen
                // ends.
                getActivity().getWindow().getDecorView().requestFocusFromTouch();
                if (baseWebViewX5 != null) {
                    // When the X5 extension is null the plain WebView path is in use, and the
                    // keyboard-resize workaround is applied again after the next layout pass.
                    if (baseWebViewX5.getX5WebViewExtension() == null) {
                        baseWebViewX5.post(new Runnable() {
                            @Override
                            public void run() {
                                AndroidBug5497Workaround.assistActivity(getActivity());
                            }
                        });
                    }
                }
            }

            // The page title replaces the header only when no InitNavModel exists or its
            // isShowTitleView is empty. With forward history the share and collect buttons are
            // hidden and the page's initNav function is called so it can declare its buttons
            // again; otherwise, for http pages, share hides unless isShowShare is "1" and collect
            // is hidden.
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                if (initNavModel == null || TextUtils.isEmpty(initNavModel.getIsShowTitleView())) {
                    tv_web_title.setText(s);
                }
                if (webView.canGoForward()) {
                    mProgressBar.setVisibility(View.GONE);
                    setShareView(false);
                    setCollectView(false);
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction("initNav");
                    }
                } else {
                    if (webView.getUrl().startsWith("http")) {
                        if (initNavModel == null || TextUtils.isEmpty(initNavModel.getIsShowShare()) || !initNavModel.getIsShowShare().equals("1")) {
                            TLog.e("asdfas", "asdfa11111134" + new Gson().toJson(initNavModel));
                            setShareView(false);
                        }

                        setCollectView(false);
                    }
                }
            }

            // This overload and the two below store a single-Uri callback in uploadMessage and
            // open the image chooser; onActivityResult later completes it under
            // FILE_CHOOSER_RESULT_CODE.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            // Stores the multi-Uri callback in uploadMessageAboveL; returning true tells the
            // WebView that this code will call filePathCallback, which onActivityResultAboveL
            // does.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            // The bar is made visible on every progress change and hidden when progress reaches
            // 100.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

        });
        // The retry button in the error view repeats the whole load, cookies included.
        actionWebMsv.getView(1).findViewById(com.galtatec.common.R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoadingUrl();
            }
        });

        initLoadingUrl();
    }

    /**
     * Request code for the system content picker; onActivityResult routes it to whichever file
     * callback is pending.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * At most one of these two callbacks is pending; each is cleared after its value is delivered
     * so the next chooser can start.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Asks for openable image content only, through a system chooser titled "Image Chooser".
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * JSON read from EXTRA_LOCAL_PARAMS; it is used only when loadUrl is empty.
     */
    String paramString = "";

    /**
     * Chooses the source: a non-empty loadUrl wins, and otherwise paramString is parsed as
     * InitNavModel, whose url, title and share flag are applied. If both are empty the address
     * branch runs with the empty loadUrl. Cookies are written for the target before the load so
     * the first request carries them.
     */
    private void initLoadingUrl() {
        actionWebMsv.setViewState(3);
        TLog.e("par", "---1" + paramString);
        if (TextUtils.isEmpty(loadUrl) && !TextUtils.isEmpty(paramString)) {
            TLog.e("par", "---" + paramString);
            initNavModel = new Gson().fromJson(paramString, InitNavModel.class);
            synCookies(mContext, initNavModel.getUrl());
            baseWebViewX5.loadUrl(initNavModel.getUrl());
            baseWebViewX5.reload();
            initNavModel.getIsShowNav();
            if (!TextUtils.isEmpty(initNavModel.getTitle())) {
                tv_web_title.setText(initNavModel.getTitle());
            }

            // Share shows only for isShowShare equal to "1"; INVISIBLE keeps the button's space so
            // the title does not shift.
            if (!TextUtils.isEmpty(initNavModel.getIsShowShare()) && initNavModel.getIsShowShare().equals("1")) {
                iv_web_share.setVisibility(View.VISIBLE);
            } else {
                iv_web_share.setVisibility(View.INVISIBLE);
            }
        } else {
            synCookies(mContext, loadUrl);
            baseWebViewX5.loadUrl(loadUrl);

            baseWebViewX5.reload();
        }


        // A fresh load starts with the close button hidden; onPageUrl shows it again for http
        // pages.
        setVisibilityClose(false);

        // Writes the cookies again for the WebView's current address, which can differ from the
        // requested one.
        synCookies(mContext, baseWebViewX5.getUrl());
        TLog.e("TBS_X5", "加载到：" + baseWebViewX5.getX5WebViewExtension());

        tv_pur_id.setVisibility(View.GONE);

        // The line under the bar gets one colour when the X5 extension is missing and another when
        // it is present.
        View bar_line = $(R.id.view_bar_line);
        if (baseWebViewX5 != null) {
            if (baseWebViewX5.getX5WebViewExtension() == null) {
                bar_line.setBackgroundColor(getResources().getColor(com.galtatec.oa.R.color.common_color_AAAAAA));
            } else {
                bar_line.setBackgroundColor(getResources().getColor(com.galtatec.bidding.R.color.common_color_DDDDDD));
            }
        }

        // The keyboard-resize workaround is applied only on the plain WebView path, posted so it
        // runs after the view is laid out.
        if (baseWebViewX5 != null) {
            if (baseWebViewX5.getX5WebViewExtension() == null) {
                baseWebViewX5.post(new Runnable() {
                    @Override
                    public void run() {
                        AndroidBug5497Workaround.assistActivity(getActivity());
                    }
                });
            }
        }
    }

    /**
     * Suffix that scopes a cookie by domain and path; stateHeight, screenHeight and appType are
     * written without it and so stay scoped to the url's own host.
     */
    private String urlCookies = "; domain=sampleapp.example; path=/";

    /**
     * Only logs the length of the cookie string stored for loadUrl, or 0 when there is none.
     */
    public void getCookies() {
        CookieSyncManager.createInstance(mContext);
        String cookies = CookieManager.getInstance().getCookie(loadUrl);
        TLog.e("TAG", "cookies-------:" + (cookies == null ? 0 : cookies.length()) + "----" + loadUrl);
    }

    /**
     * Writes the user's identity, app and H5 versions, status bar and screen heights in dp, user
     * id and token for url, then syncs the store. With no user id or token, or no lib listener,
     * those three cookies get empty values. appType comes from the first true flag in the order
     * isHyg, iscZgylsb, iscZhyllm, giving "1", "2" or "3"; if none is true no appType cookie is
     * written.
     */
    public void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.getCookie(url);
        cookieManager.setCookie(url, "identity=" + UserPreferences.getIdentity() + urlCookies);
        cookieManager.setCookie(url, "platform=sampleapp" + "/" + "android" + "/" + "v" + AppUtil.getAppVersionName(mContext) + "" + urlCookies);
        cookieManager.setCookie(url, "App_Version=" + AppUtil.getAppVersionName(mContext) + "" + urlCookies);
        cookieManager.setCookie(url, "H5_Version=" + DataHolder.getH5Version() + "" + urlCookies);
        cookieManager.setCookie(url, "stateHeight=" + ScreenUtil.instance(mContext).px2dip(com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil.getStatusBarHeight(mContext)));
        cookieManager.setCookie(url, "screenHeight=" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenHeight()));
        cookieManager.setCookie(url, "userid=" + (FrameworkLibManager.getLibListener() == null || TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserId()) ? "" : FrameworkLibManager.getLibListener().getUserId()) + urlCookies);
        cookieManager.setCookie(url, "g_userid=" + (FrameworkLibManager.getLibListener() == null || TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserId()) ? "" : FrameworkLibManager.getLibListener().getUserId()) + urlCookies);
        cookieManager.setCookie(url, "g_token=" + (FrameworkLibManager.getLibListener() == null || TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserToken()) ? "" : FrameworkLibManager.getLibListener().getUserToken()) + urlCookies);

        if (DataHolder.isHyg) {
            cookieManager.setCookie(url, "appType=" + "1");
        } else if (DataHolder.iscZgylsb) {
            cookieManager.setCookie(url, "appType=" + "2");
        } else if (DataHolder.iscZhyllm) {
            cookieManager.setCookie(url, "appType=" + "3");
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Request code for VideoPicker in upLoadImage; its result carries the chosen paths under
     * "selectItems".
     */
    private final int PHOTO_DATA = 400;

    /**
     * Dispatches by request code: 9011 goes to the WebView's own handler, the file chooser code
     * completes the pending file callback, PHOTO_DATA uploads the chosen images, and the payment
     * code runs the stored page callback through handler message 9.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);


        // 9011 is the code that cases 0 and 13 of publicFunctionRealization pass when they open a
        // payment screen.
        if (requestCode == 9011) {
            baseWebViewX5.onActivityResult(requestCode, resultCode, intent);
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing is pending, so the result is ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled pick or a missing intent gives null, which tells the page that no file
            // was chosen.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // The multi-Uri callback takes precedence when both are set.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == PHOTO_DATA) {
            if (intent == null) {
                return;
            }
            // Returns when the picker sent no list; an empty list is also ignored below, so
            // actionSubmit gets at least one path.
            if ((ArrayList<String>) intent.getStringArrayListExtra("selectItems") == null) {
                return;
            }
            List<String> images = intent.getStringArrayListExtra("selectItems");
            if (images == null || images.size() <= 0) {
                return;
            } else {
                actionSubmit(images);
            }
        } else if (requestCode == ON_ACTIVITY_RESLT_CODE) {
        } else if (requestCode == REQUEST_CODE_PAY_ORDER) {
            if (baseWebViewX5 != null) {
                TLog.e("afasdf", "afsdfasd" + baseWebViewX5.customMap.get("functionName"));
                setThreadUpDataUI(9);

            }
        }
    }

    /**
     * Progress text filled with the count done and the total, e.g. index 2 of 5 shows (2/5).
     */
    private String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Collects uploaded URLs in upload order; actionSubmit clears it at the start of each batch.
     */
    private List<String> uploadImgUrl = new ArrayList<>();

    /**
     * Builds the Uri array for the multi-file callback. For RESULT_OK with data, the ClipData
     * items come first, and a non-null data string then replaces them with one Uri, so a result
     * with three clip items and a data string delivers one entry. Cancellation delivers null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return;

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

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        // Delivers the value, null included, and clears the callback so a later chooser can start.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * 弹出更多
     */
    public void showMoreBtn(String share_title, String share_url, String isShowCollect, String isShowShare, String shareTitle, String shareContent, String shareUrl, String shareImg) {
        // Only the exact string "1" enables collect or share; null or any other value turns it
        // off. The popup gets an empty page id.
        boolean show_collect = (isShowCollect != null && isShowCollect.equals("1")) ? true : false;
        boolean show_share = (isShowShare != null && isShowShare.equals("1")) ? true : false;
        String mPageId = "";
        MutiPoupleWindow mutiPoupleWindow = new MutiPoupleWindow(getActivity(), share_title, share_url, show_share, show_collect, mPageId);
        mutiPoupleWindow.setShareInfos(shareTitle, shareContent, shareUrl, shareImg);
        mutiPoupleWindow.showPoupleWindow(btnTitleRight);
    }


    /**
     * Ignores presses within 1500 ms of view creation. With history it goes back one page and
     * shows the close button only if more history remains; otherwise it closes the screen the same
     * way the close button does, except that it does not stop the music service.
     */
    private void onBack() {
        if (System.currentTimeMillis() - time > 1500) {
            if (baseWebViewX5.canGoBack()) {
                baseWebViewX5.goBack();
                setVisibilityClose(baseWebViewX5.canGoBack());
            } else {
                isBack = false;
                ActivityManger.finishCurrentActivity();
                EventBus.getDefault().post(new EventCenter<>(311129));
            }
        }
    }

    /**
     * Page function name stored by publicFunctionRealization case 19; the next onResume calls it
     * with an empty argument and clears it, so it runs at most once.
     */
    private String backStackRefreshUrl = "";

    /**
     * On each return to the foreground: releases audio focus if audioManager was set, runs pending
     * page refreshes, registers this fragment's bridge listener with WebViewLibManager again, and
     * resumes music only if case 14 started it and the last command was play (musicType 1).
     */
    @Override
    public void onResume() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        // params is static, so a value stored by case 11 in any instance is consumed by whichever
        // instance resumes next, then cleared.
        if (!TextUtils.isEmpty(params)) {
            baseWebViewX5.excuteJsFunction("refreshCurrentPage", params);
            params = "";
        }
        if (!TextUtils.isEmpty(backStackRefreshUrl)) {
            baseWebViewX5.excuteJsFunction(backStackRefreshUrl, "");
            backStackRefreshUrl = "";
        }

        if (mContext != null) {
            WebViewLister(mContext);
        }
        if (musicService && musicType == 1 && !TextUtils.isEmpty(mMusicUrl)) {
            videoMusic(1, mMusicUrl, mLoop);
        }
        super.onResume();
    }

    AudioManager audioManager;


    /**
     * The WebView is hidden at once and destroyed after
     * ViewConfiguration.getZoomControlsTimeout(); timers are resumed just before destroy. The
     * music service is stopped only when this page started it, and only when the WebView exists.
     */
    @Override
    public void onDestroy() {
        if (baseWebViewX5 != null) {
            baseWebViewX5.getSettings().setBuiltInZoomControls(true);
            baseWebViewX5.setVisibility(View.GONE);
            long delayTime = ViewConfiguration.getZoomControlsTimeout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    baseWebViewX5.resumeTimers();
                    baseWebViewX5.destroy();
                }
            }, delayTime);

            if (musicService) {
                Intent intent_service = new Intent(getActivity(), MusicService.class);
                //停止音乐服务
                getActivity().stopService(intent_service);
            }
        }
        super.onDestroy();
    }


    /**
     * Both branches give VISIBLE for true and INVISIBLE for false; INVISIBLE keeps the button's
     * space in the bar.
     */
    private void setVisibilityClose(boolean isVisibility) {
        if (baseWebViewX5.canGoForward() && isVisibility) {
            iv_back_close.setVisibility(View.VISIBLE);
        } else {
            iv_back_close.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE, so the other bar items keep their positions.
     */
    private void setShareView(boolean isVisibility) {
        iv_web_share.setFocusable(true);
        iv_web_share.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    private void setCollectView(boolean isVisibility) {
        iv_web_conllect.setFocusable(true);
        iv_web_conllect.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only "inactive" and "active" change the icon; any other value leaves it as it was. A null
     * status throws NullPointerException, because a switch on a String calls hashCode.
     */
    private void setCollectViewImg(String status) {
        switch (status) {
            case "inactive":
                //收藏背景
                iv_web_conllect.setImageResource(R.drawable.web_collect_nor);
                break;
            case "active":
                iv_web_conllect.setImageResource(R.drawable.web_collect_select);
                break;
        }
    }


    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public WebViewX5Fragment() {

    }

    /**
     * Bound to the Looper of the thread that constructs the fragment; bridge callbacks and network
     * threads post here through setThreadUpDataUI, so view changes and calls into the page run on
     * that thread. Each what value picks one action and reads the field its sender filled.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // initNav: updates the title and share and collect buttons from initNavModel1.
            if (msg.what == 1) {
                setTitleNavView(initNavModel1);
            } else if (msg.what == 2) {
                if (TextUtils.isEmpty(initNavModel2)) return;
                AppHelp.startWebViewX5Activity("", initNavModel2);
            } else if (msg.what == 3) {
                if (TextUtils.isEmpty(initNavModel3)) return;
                InitNavModel initNavModel = new Gson().fromJson(initNavModel3, InitNavModel.class);

                if (initNavModel != null && !TextUtils.isEmpty(initNavModel.getStatus())) {
                    setCollectViewImg(initNavModel.getStatus());
                }
            } else if (msg.what == 4) {
                InitNavModel initNavModel = new Gson().fromJson(initNavModel4, InitNavModel.class);
                if (initNavModel.getAutomatically().equals("1")) {
                    view_web_bar.setVisibility(View.GONE);
                    StatusBarUtil.transparencyBar(getActivity());
                    StatusBarUtil.StatusBarDarkMode(getActivity());
                }
            } else if (msg.what == 5) {
                if (baseWebViewX5 != null) {
                    baseWebViewX5.excuteJsFunction("jsNative_getStateBarHeight", "" + ScreenUtil.instance(mContext).px2dip(SoftHideKeyBoardUtil.getStatusBarHeight(mContext)));
                }
            } else if (msg.what == 6) {
                if (baseWebViewX5 != null) {
                    baseWebViewX5.excuteJsFunction("jsNative_getScreenFullHeight", "" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenHeight()));
                }
            } else if (msg.what == 7) {
                if (baseWebViewX5 != null) {
                    baseWebViewX5.excuteJsFunction("jsNative_getScreenFullWidth", "" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenWidth()));
                }
            } else if (msg.what == 8) {
                if (baseWebViewX5 != null) {
                    if (baseWebViewX5.canGoBack()) {
                        baseWebViewX5.goBack();
                    }
                }
            } else if (msg.what == 9) {
                if (baseWebViewX5 != null) {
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
                WebActionModel m = new WebActionModel();
                m.setType("fail");
                baseWebViewX5.excuteJsFunction(mp3CallBack, new Gson().toJson(m));
                Toast.makeText(mContext, "语音发送失败", Toast.LENGTH_SHORT).show();
                mp3CallBack = "";
            } else if (msg.what == 15) {
                WebActionModel m = new WebActionModel();
                m.setType("success");
                m.setFileUrl(mp3CallBackFilsUrl);
                m.setDuration("" + voiceTimeLengths);
                baseWebViewX5.excuteJsFunction(mp3CallBack, new Gson().toJson(m));
                TLog.e("success", "success3:" + new Gson().toJson(m));
                mp3CallBack = "";
            } else if (msg.what == 16) {
                WebActionModel m = new WebActionModel();
                m.setType("break");
                baseWebViewX5.excuteJsFunction(mp3CallBack, new Gson().toJson(m));
                mp3CallBack = "";
            } else if (msg.what == 17) {

            } else if (msg.what == 18) {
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
                    baseWebViewX5.excuteJsFunction(callBackFuncName, "");
                }
            }
        }
    };
    /**
     * Page function set when a share starts and reset to "" for the default share; messages 11 to
     * 13 call it with the outcome.
     */
    private String shareCallBack = "";

    /**
     * Returns without work for an empty payload or after isBack was set false by closing. Each
     * "share" or "collect" action with showButton "1" shows its button and is remembered for
     * clicks, "0" hides it, and any other value leaves it as it was; later entries in the list
     * override earlier ones.
     */
    private void setTitleNavView(String initNavModel) {
        if (TextUtils.isEmpty(initNavModel)) return;
        if (!isBack) return;
        InitNavModel initNavModel1 = new Gson().fromJson(initNavModel, InitNavModel.class);
        if (initNavModel1 != null) {
            initNavModel1.getIsShowNav();
            initNavModel1.getIsShowGoBack();
            if (!TextUtils.isEmpty(initNavModel1.getNewTitle())) {
                tv_web_title.setText(initNavModel1.getNewTitle());
            }

            TLog.e("ssss", "sssssLog3:" + new Gson().toJson(initNavModel1));
            if (initNavModel1.getActions() != null && initNavModel1.getActions().size() > 0) {
                for (int i = 0; i < initNavModel1.getActions().size(); i++) {
                    if (initNavModel1.getActions().get(i).getButtonType().equals("share")) {
                        if (!TextUtils.isEmpty(initNavModel1.getActions().get(i).getShowButton()) && initNavModel1.getActions().get(i).getShowButton().equals("1")) {
                            setShareView(true);
                            shareActons = initNavModel1.getActions().get(i);
                        } else if (!TextUtils.isEmpty(initNavModel1.getActions().get(i).getShowButton()) && initNavModel1.getActions().get(i).getShowButton().equals("0")) {
                            setShareView(false);
                        }
                    } else if (initNavModel1.getActions().get(i).getButtonType().equals("collect")) {
                        if (!TextUtils.isEmpty(initNavModel1.getActions().get(i).getShowButton()) && initNavModel1.getActions().get(i).getShowButton().equals("1")) {
                            setCollectView(true);
                            setCollectViewImg(initNavModel1.getActions().get(i).getStatus());
                            collectActons = initNavModel1.getActions().get(i);
                        } else if (!TextUtils.isEmpty(initNavModel1.getActions().get(i).getShowButton()) && initNavModel1.getActions().get(i).getShowButton().equals("0")) {
                            setCollectView(false);
                        }
                    }
                }
            }
        }
    }


    /**
     * Starts a short-lived thread only to send the message, so the work itself runs on the
     * handler's thread whatever thread the caller is on. Each call starts its own thread, so two
     * calls made back to back may be handled in either order.
     */
    private void setThreadUpDataUI(int i) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = i;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * For share: with no declared share action it uses the default dialog with the page title and
     * current address; otherwise type 0 opens the share dialog after login and storage checks,
     * type 1 opens ShareDetailsActivity, and type 2 opens the class share dialog. The callback is
     * stored after the share starts. For collect, only the page's callback runs.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserInfoModel userInfoModel = UserPreferences.getUserInfo();
            if (v.getId() == R.id.iv_web_share) {
                if (shareActons != null) {
                    if (shareActons.getType() == 0) {
                        // Only needLoginType "1" with no stored user sends the user to log in, and
                        // the share stops there.
                        if (shareActons.getNeedLoginType().equals("1") && userInfoModel == null) {
                            LoginActivity.actionStart(mContext);
                            return;
                        }

                        // The share goes on only when the storage permission check returns true.
                        if (!CommonPermissionUtils.testRequestEachWrite((AppCompatActivity) getActivity(), 0, false, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"))
                            return;
                        // modelType must hold a whole number; a value such as "12a" makes
                        // Integer.parseInt throw NumberFormatException.
                        TechGeneralSettingsUtils.getInstance(mContext).openShareDialog((Activity) mContext, shareActons.getTitle(), shareActons.getContent(), shareActons.getUrl(), shareActons.getImageUrl(), Integer.parseInt(shareActons.getModelType()), shareActons.getModelType(), shareActons.getModelType());

                    } else if (shareActons.getType() == 1) {
                        ShareDetailsActivity.actionStart(mContext, shareActons.getBusinessId(), shareActons.getTemplateType(), shareActons.getModelType(), shareActons.getLinkUrl());
                    } else if (shareActons.getType() == 2) {
                        if (shareActons != null && !TextUtils.isEmpty(shareActons.getCanSaveImg())) {
                            // canSaveImg "1" opens the dialog for saving the image; otherwise
                            // title, share url and content are all required, and a missing one
                            // shows a toast and returns before shareCallBack is set.
                            if (shareActons.getCanSaveImg().equals("1")) {
                                MicroClassSettingsUtils.showDialog(mContext, shareActons.getShareId(), !TextUtils.isEmpty(shareActons.getRecordType()) ? shareActons.getRecordType() : "0"
                                        , "", "", shareActons.getImgUrl(), "", true, shareActons.getToastStr());
                            } else {
                                if (!TextUtils.isEmpty(shareActons.getTitle()) && !TextUtils.isEmpty(shareActons.getShareUrl()) && !TextUtils.isEmpty(shareActons.getContent())) {
                                    String img = !TextUtils.isEmpty(shareActons.getImgUrl()) ? shareActons.getImgUrl() : "drawable://2131234423";
                                    MicroClassSettingsUtils.showDialog(mContext, shareActons.getShareId(), !TextUtils.isEmpty(shareActons.getRecordType()) ? shareActons.getRecordType() : "0"
                                            , shareActons.getTitle(), shareActons.getContent(), img, shareActons.getShareUrl(), false);
                                } else {
                                    Toast.makeText(mContext, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                        }
                    }

                    // Stored after the dialog opens so that events 999999102 to 999999104 can
                    // report back to this function.
                    shareCallBack = !TextUtils.isEmpty(shareActons.getCallback()) ? shareActons.getCallback() : "";
                } else {
                    shareCallBack = "";
                    if (!CommonPermissionUtils.testRequestEachWrite((AppCompatActivity) getActivity(), 0, false, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"))
                        return;
                    TechGeneralSettingsUtils.getInstance(mContext).openShareDialog((Activity) mContext, tv_web_title.getText().toString().trim(), "欢迎点击链接，查看文章详情。“示例应用”APP_属于医工自己的全能助手", baseWebViewX5.getUrl(), "", 12, "12", "12");

                }

            } else if (v.getId() == R.id.iv_web_conllect) {
                // Nothing happens without a declared collect action that has a callback.
                if (collectActons != null && !TextUtils.isEmpty(collectActons.getCallback())) {
                    baseWebViewX5.excuteJsFunction(collectActons.getCallback());
                }
            }
        }
    };
    AudioManager.OnAudioFocusChangeListener listener;

    /**
     * Static, so it is shared by every instance; case 11 writes it and onResume passes it to
     * refreshCurrentPage before clearing it.
     */
    private static String params = "";

    /**
     * Request code for OrderPayNewActivity; its result triggers handler message 9.
     */
    private final int REQUEST_CODE_PAY_ORDER = 2000;
    /**
     * A single one-second countdown started by case 18; when it ends it hides the progress bar.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) { // 1000ms为倒计时的总时长，1000ms为倒计时间隔

        @Override
        public void onTick(long l) {
            String sl = String.valueOf((int) (l / 1000));
        }

        @Override
        public void onFinish() {
            mProgressBar.setVisibility(View.GONE);

        }
    };

    /**
     * Runs the native function the page asked for, with type as the module number sent by
     * bridgeJumpPublicFunction, which calls this on the UI thread with the parsed model or null.
     * Most cases return quietly when the model is null; results flow back through the stored
     * callbacks, request codes 9011 and REQUEST_CODE_PAY_ORDER, and handler messages.
     */
    public void publicFunctionRealization(Context context, String params, BannerAndWebBridgeModel bannerAndWebBridgeModel, int type) {
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        switch (type) {
            case 0:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerAndWebBridgeModel == null) return;

                        // The callback is stored before the payment screen opens; onActivityResult
                        // forwards code 9011 to the WebView.
                        baseWebViewX5.customMap.put("functionName", bannerAndWebBridgeModel.getCallback());
                        UnifiedOrderPaymentActivity.actionStart(getActivity(), bannerAndWebBridgeModel.getType(), bannerAndWebBridgeModel.getTypeID(), bannerAndWebBridgeModel.getOrderName(), bannerAndWebBridgeModel.getOrderDetails(),
                                bannerAndWebBridgeModel.getPayAmount(), bannerAndWebBridgeModel.getPayDiamond(), bannerAndWebBridgeModel.getPay(), bannerAndWebBridgeModel.getPassCode(), 9011);
                    }
                });
                break;
            case 1:
                if (bannerAndWebBridgeModel == null) return;
                // needLoginType 1 with no stored user leads to login instead of the share.
                if (bannerAndWebBridgeModel.getNeedLoginType() == 1 && userInfoModel == null) {
                    LoginActivity.actionStart(context);
                    return;
                }

                if (!CommonPermissionUtils.testRequestEachWrite((AppCompatActivity) getActivity(), 0, false, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"))
                    return;

                // The model's type string serves both as the share type number and as the two
                // string type arguments, so it must parse as an integer.
                TechGeneralSettingsUtils.getInstance(mContext).openShareDialog((Activity) context, bannerAndWebBridgeModel.getTitle(), bannerAndWebBridgeModel.getContent(), bannerAndWebBridgeModel.getUrl(), bannerAndWebBridgeModel.getImageUrl(), Integer.parseInt(bannerAndWebBridgeModel.getType()), bannerAndWebBridgeModel.getType(), bannerAndWebBridgeModel.getType());
                shareCallBack = !TextUtils.isEmpty(bannerAndWebBridgeModel.getCallback()) ? bannerAndWebBridgeModel.getCallback() : "";
                break;
            case 2:
                if (bannerAndWebBridgeModel == null) return;
                ShareDetailsActivity.actionStart(context, bannerAndWebBridgeModel.getBusinessId(), bannerAndWebBridgeModel.getTemplateType(), bannerAndWebBridgeModel.getModelType(), bannerAndWebBridgeModel.getLinkUrl());
                shareCallBack = !TextUtils.isEmpty(bannerAndWebBridgeModel.getCallback()) ? bannerAndWebBridgeModel.getCallback() : "";
                break;
            case 3:
                if (bannerAndWebBridgeModel == null) return;
                // The callback is captured now and copied into mp3CallBack only when a result
                // arrives, so a recording still running does not overwrite one already waiting for
                // a reply.
                String finalCallBack = bannerAndWebBridgeModel.getCallback();
                VideoLongDialog.showDialog(getActivity(), new VideoLongDialog.VoiceListener() {
                    // Code 1 with a non-empty path uploads the file, success sends message 15 and
                    // failure message 14; code -1 sends message 16. The parameter voiceTimeLengths
                    // hides the field of the same name, hence the qualified assignment.
                    @Override
                    public void onVoiceListener(int code, String filePath, int voiceTimeLengths) {
                        if (code == 1) {
                            if (StringUtils.isStringEmpty(filePath)) return;
                            DialogUtil mDialog = new DialogUtil(mContext);
                            mDialog.showLoadingDialog();
                            HelpRequestApi.uploadAudio(filePath, new BaseRequestApi.ResponseMoldel<UploadVoiceFileModel>() {
                                @Override
                                public void onSuccess(UploadVoiceFileModel response) {
                                    mDialog.closeDialog();
                                    if (response != null) {
                                        mp3CallBack = finalCallBack;
                                        WebViewX5Fragment.this.voiceTimeLengths = voiceTimeLengths;
                                        mp3CallBackFilsUrl = response.getFileUrl();
                                        // Reported through the handler, so the page is called on
                                        // the handler's thread whatever thread the upload callback
                                        // uses.
                                        setThreadUpDataUI(15);
                                    }

                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    mDialog.closeDialog();
                                    mp3CallBack = finalCallBack;
                                    setThreadUpDataUI(14);

                                }

                                @Override
                                public void onTokenFail() {

                                }
                            });
                        } else if (code == -1) {
                            mp3CallBack = finalCallBack;
                            setThreadUpDataUI(16);
                        }
                    }
                });
                break;
            case 4:
                if (bannerAndWebBridgeModel == null || TextUtils.isEmpty(bannerAndWebBridgeModel.getTel())) return;
                // Same dialog and CALL_PHONE flow as onTel, using the number already in the model.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int type) {
                        if (type == 1) {
                            testRequestEach(1, 0, bannerAndWebBridgeModel, "android.permission.CALL_PHONE");
                        }
                    }
                });

                break;
            case 7:
                if (bannerAndWebBridgeModel == null || TextUtils.isEmpty(bannerAndWebBridgeModel.getFile())) return;
                // Opens the document through UserLibManager with the fixed code "91000", the id,
                // file and title; a model without a file is ignored.
                UserLibManager.getLibListener().openOfficeUrl(context, "91000", bannerAndWebBridgeModel.getId(), bannerAndWebBridgeModel.getFile(), bannerAndWebBridgeModel.getTitle());
                break;
            case 8:
                if (bannerAndWebBridgeModel == null) return;
                // Opens the image viewer at selectIndex over the model's image list, which is cast
                // to ArrayList.
                ShowImageDetailActivity.actionStart(mContext, 0, bannerAndWebBridgeModel.getSelectIndex(), (ArrayList<String>) bannerAndWebBridgeModel.getImages());
                break;
            case 10:
                // Chains three steps: after dialog choice 1, a granted storage permission (type 3,
                // subtype 1) requests CAMERA (type 2), and that grant opens the image picker with
                // the model's maxCount and callback.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int type) {
                        if (type == 1) {
                            testRequestEach(3, 1, bannerAndWebBridgeModel, "android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    }
                });

                break;
            case 11:

                // The raw string is used as it is, since bridgeJumpPublicFunction does not parse
                // it for module 11; it is stored for the next onResume and announced through event
                // 311127.
                WebViewX5Fragment.params = params;
                EventBus.getDefault().post(new EventCenter<>(311127, params));
                break;
            case 12:
                EventBus.getDefault().post(new EventCenter(999999107));
                break;
            case 13:
                // Stores the callback and opens the common pay screen with request code 9011,
                // whose result the WebView handles.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerAndWebBridgeModel == null) return;
                        baseWebViewX5.customMap.put("functionName", bannerAndWebBridgeModel.getCallback());
                        ModuleOnClickHelp.startCommonPayActivity(getActivity(), bannerAndWebBridgeModel.getGoodsId(), bannerAndWebBridgeModel.getModuleType(), bannerAndWebBridgeModel.getAmount(), 9011);
                    }
                });
            case 14:
                if (bannerAndWebBridgeModel == null || TextUtils.isEmpty(bannerAndWebBridgeModel.getAudioUrl()))
                    return;
                // From here on the close button and onDestroy stop the service, and onResume
                // restarts playback while musicType is 1. autoLoop "0" disables looping and any
                // other value enables it.
                musicService = true;
                mMusicUrl = bannerAndWebBridgeModel.getAudioUrl();
                mLoop = !(bannerAndWebBridgeModel.getAutoLoop().equals("0"));
                videoMusic(1, bannerAndWebBridgeModel.getAudioUrl(), !(bannerAndWebBridgeModel.getAutoLoop().equals("0")));
                break;
            case 15:
                // Needs a url from an earlier case 14: state "0" pauses (command 2) and any other
                // non-empty state plays (command 1), keeping the stored loop setting.
                if (bannerAndWebBridgeModel == null) return;
                if (TextUtils.isEmpty(bannerAndWebBridgeModel.getState()) || TextUtils.isEmpty(mMusicUrl))
                    return;
                if (bannerAndWebBridgeModel.getState().equals("0")) {
                    videoMusic(2, mMusicUrl, mLoop);
                } else {
                    videoMusic(1, mMusicUrl, mLoop);
                }
                break;
            case 16:
                // Same choice as share type 2 on the share button: canSaveImg "1" opens the
                // image-saving dialog, otherwise title, share url and content are required.
                if (bannerAndWebBridgeModel == null || TextUtils.isEmpty(bannerAndWebBridgeModel.getCanSaveImg()))
                    return;
                if (bannerAndWebBridgeModel.getCanSaveImg().equals("1")) {
                    MicroClassSettingsUtils.showDialog(mContext, bannerAndWebBridgeModel.getShareId(), !TextUtils.isEmpty(bannerAndWebBridgeModel.getRecordType()) ? bannerAndWebBridgeModel.getRecordType() : "0"
                            , "", "", bannerAndWebBridgeModel.getImgUrl(), "", true, bannerAndWebBridgeModel.getToastStr());
                } else {
                    if (!TextUtils.isEmpty(bannerAndWebBridgeModel.getTitle()) && !TextUtils.isEmpty(bannerAndWebBridgeModel.getShareUrl()) && !TextUtils.isEmpty(bannerAndWebBridgeModel.getContent())) {
                        String img = !TextUtils.isEmpty(bannerAndWebBridgeModel.getImgUrl()) ? bannerAndWebBridgeModel.getImgUrl() : "drawable://2131234423";
                        MicroClassSettingsUtils.showDialog(mContext, bannerAndWebBridgeModel.getShareId(), !TextUtils.isEmpty(bannerAndWebBridgeModel.getRecordType()) ? bannerAndWebBridgeModel.getRecordType() : "0"
                                , bannerAndWebBridgeModel.getTitle(), bannerAndWebBridgeModel.getContent(), img, bannerAndWebBridgeModel.getShareUrl(), false);
                    } else {
                        Toast.makeText(mContext, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 17:
                if (TextUtils.isEmpty(params)) return;

                // The params JSON supplies the amount, order and phone for the payment dialog; an
                // empty string returns early.
                AiYiBalanceModule ab = new Gson().fromJson(params, AiYiBalanceModule.class);

                TLog.e("支付", "支付：" + new Gson().toJson(ab));
                TLog.e("支付", "支付：" + payPrice);
                // Uses the payPrice returned by getUserWallet; an empty balance stops the payment
                // here.
                if (TextUtils.isEmpty(getUserWallet())) return;
                if (ab != null && !TextUtils.isEmpty(payPrice)) {
                    // Stored for handler message 9 after OrderPayNewActivity returns.
                    baseWebViewX5.customMap.put("functionName", bannerAndWebBridgeModel.getCallback());
                    /*******显示支付框******************/
                    CommonAlertDialog.showPayDialog(mContext, ab.getAmount(), payPrice, "1", "1", new OnClickCallBackListener() {
                        // Pay type "1" and "2" request payment data directly, "6" first shows a
                        // tips dialog whose button 2 requests it, and any other type maps to -1
                        // and does nothing.
                        @Override
                        public void OnClickButton(int type, String payType, int quantity, String amount, boolean isPay, Object object) {
                            int position = -1;
                            switch (payType) {
                                case "1":
                                    position = 0;
                                    break;
                                case "2":
                                    position = 1;
                                    break;
                                case "6":
                                    position = 2;
                                    break;
                            }

                            /****显示各种支付弹框****************/
                            switch (position) {
                                case 0:
                                    getPayInfo(payType, ab.getAmount(), "", ab.getOrderId(), ab.getOrderName(), ab.getCallback());
                                    break;
                                case 1:
                                    getPayInfo(payType, ab.getAmount(), "", ab.getOrderId(), ab.getOrderName(), ab.getCallback());
                                    break;
                                case 2:
                                    CommonAlertDialog.showDialogPaymentTips(mContext, payPrice, ab.getAmount(), ab.getPhone(), false, new OnClickCallBackListener() {
                                        @Override
                                        public void OnClickButton(int type, String payType, int quantity, String amount, boolean isPay, Object object) {
                                            if (type == 2) {
                                                /********支付***************/
                                                getPayInfo("6", ab.getAmount(), amount, ab.getOrderId(), ab.getOrderName(), ab.getCallback());
                                            }
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                }


                break;
            case 18:
                // The timer is started on the UI thread; its onFinish hides the progress bar a
                // second later.
                TLog.e("funtionsssss", "--倒计时2:");

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countDownTimer.start();
                    }
                });

                break;
            case 19:
                // Only a non-empty callback is stored; onResume runs it once and clears it.
                if (bannerAndWebBridgeModel == null) return;
                if (!TextUtils.isEmpty(bannerAndWebBridgeModel.getCallback())) {
                    backStackRefreshUrl = bannerAndWebBridgeModel.getCallback();
                }

                break;
            case 20:
                //清除cookies
                if (baseWebViewX5 != null) {
                    // Overwrites the user cookies with empty values for the current address.
                    synClearUserCookies(mContext, baseWebViewX5.getUrl());
                }
                break;
            case 21:
                if (baseWebViewX5 == null) return;
                if (bannerAndWebBridgeModel == null) return;
                if (TextUtils.isEmpty(bannerAndWebBridgeModel.getMassage())) return;
                // Sets the shared error message read by the framework, then asks it to show the
                // response: mode 2 when needLogin is "1", mode 1 otherwise.
                BaseRequestApi.strErrorMsg = bannerAndWebBridgeModel.getMassage();
                FrameworkLibManager.getLibListener().showResponse(bannerAndWebBridgeModel.getNeedLogin().equals("1") ? 2 : 1, true, "");
                break;
            case 22:
                Log.e("fasdfasd", "fasdfasdfafasdfasdasdfadfas");

                // Posts event 350008 from the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("fasdfasd", "fasdfasdfafasdfasdasdfadfas222");
                        EventBus.getDefault().post(new EventCenter(350008));
                    }
                });

                break;
        }
    }

    /*****同步用户的用清除cookies****************/
    public void synClearUserCookies(Context context, String url) {
        // Mirrors synCookies, except that userid, g_userid and g_token are written as empty
        // values, so later requests from the page carry no user. identity, versions, sizes and
        // appType are still written.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.getCookie(url);
        cookieManager.setCookie(url, "identity=" + "" + UserPreferences.getIdentity() + urlCookies);
        cookieManager.setCookie(url, "platform=sampleapp" + "/" + "android" + "/" + "v" + AppUtil.getAppVersionName(mContext) + "" + urlCookies);
        cookieManager.setCookie(url, "App_Version=" + AppUtil.getAppVersionName(mContext) + "" + urlCookies);
        cookieManager.setCookie(url, "H5_Version=" + DataHolder.getH5Version() + "" + urlCookies);
        cookieManager.setCookie(url, "stateHeight=" + ScreenUtil.instance(mContext).px2dip(com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil.getStatusBarHeight(mContext)));
        cookieManager.setCookie(url, "screenHeight=" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenHeight()));
        cookieManager.setCookie(url, "userid=" + "" + urlCookies);
        cookieManager.setCookie(url, "g_userid=" + "" + urlCookies);
        cookieManager.setCookie(url, "g_token=" + "" + urlCookies);
        if (DataHolder.isHyg) {
            cookieManager.setCookie(url, "appType=" + "1");
        } else if (DataHolder.iscZgylsb) {
            cookieManager.setCookie(url, "appType=" + "2");
        } else if (DataHolder.iscZhyllm) {
            cookieManager.setCookie(url, "appType=" + "3");
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 请求权限
     *
     * @param type 根据type来区分
     */
    public void testRequestEach(int type, int subType, BannerAndWebBridgeModel bannerAndWebBridgeModel, String... rps) {
        // On a granted permission, type 1 dials the model's number, type 2 opens the image picker,
        // and type 3 picks a next step by subType: 1 asks for the camera, 2 opens the Word file, 3
        // asks for the audio permissions, and 4 saves the video. requestEach emits once per
        // permission, so each granted one runs the action. A denial that may no longer be asked
        // again shows PermissionsCommonUtils' dialog for this type; any other denial does nothing.
        RxPermissions rxPermissions = new RxPermissions(this);
        // The request is started on the UI thread because callers include bridge callbacks.
        getActivity().runOnUiThread(() -> rxPermissions.requestEach(rps).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {// 用户同意了该权限，继续其他操作
                    if (type == 1) {
                        ShowDialogUtils.callNumber((Activity) mContext, bannerAndWebBridgeModel.getTel());
                    } else if (type == 2) {
                        upLoadImage(bannerAndWebBridgeModel.getMaxCount(), bannerAndWebBridgeModel.getCallback());
                    } else if (type == 3) {
                        if (subType == 1) {
                            testRequestEach(2, 0, bannerAndWebBridgeModel, "android.permission.CAMERA");
                        } else if (subType == 2) {
                            WordFileDisplayActivity.actionStart(mContext, bannerAndWebBridgeModel.getTitle(), bannerAndWebBridgeModel.getFile());
                        } else if (subType == 3) {
                            testRequestEach(5, 0, bannerAndWebBridgeModel, "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO");
                        } else if (subType == 4) {
                            MicroClassSettingsUtils.saveVideo(mContext, bannerAndWebBridgeModel.getVideoUrl());
                        }
                    }
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    PermissionsCommonUtils.showNormalDialog(getActivity(), type);
                }
            }
        }));
    }


    /**
     * Events 100 and 311124 reload through the listener registered with WebViewLibManager, which
     * syncs cookies first; 350016 runs the stored callBackFuncName; 999999100 runs the meeting
     * callback; 999999102 to 999999104 report share success, close and failure to shareCallBack.
     */
    @Override
    protected void onEventComming(EventCenter center) {
        super.onEventComming(center);
        switch (center.getEventCode()) {
            case 100:
                if (baseWebViewX5 != null) {
                    WebViewLibManager.getLibListener().reload();
                }
                break;
            case 311124:
                if (baseWebViewX5 != null) {
                    WebViewLibManager.getLibListener().reload();
                }
                break;
            case 350016:
                setThreadUpDataUI(19);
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
        }
    }

    /**
     * Matches on the decoded final address: "detail?id=5&isShowShare=1" shows the share button,
     * and so does "isShowShare=10", since only a substring is tested. The header title is filled
     * from the page only while it is still empty.
     */
    public void parseWebAction(String url, String str) {
        TLog.d("H5", "WebAction--Action-x5:" + str);
        if (str.trim().contains("isShowShare=1".trim())) {
            setShareView(true);
            TLog.d("H5", "WebAction--Action-x51:" + str);
        }
        if (TextUtils.isEmpty(tv_web_title.getText().toString())) {
            tv_web_title.setText(baseWebViewX5.getTitle());
        }
    }

    /**
     * Registers this fragment's bridge callbacks with WebViewLibManager; onResume calls it each
     * time. Callbacks that touch views either store their payload and post a handler message, or
     * switch to the UI thread directly.
     */
    private void WebViewLister(Context context) {
        WebViewLibManager.init(context, new WebViewLibManager.WebViewLibListener() {
            // Payload kept in a field because the handler reads it later on its own thread.
            @Override
            public void initNav(String associationModel) {
                initNavModel1 = associationModel;
                setThreadUpDataUI(1);
            }

            @Override
            public void openWebPage(String associationModel) {
                initNavModel2 = associationModel;
                setThreadUpDataUI(2);
            }

            @Override
            public void changeNavCollect(String associationModel) {
                initNavModel3 = associationModel;
                TLog.e("-------:", "-----0:" + associationModel);
                setThreadUpDataUI(3);
            }

            @Override
            public void automaticallyInsetAdjustment(String associationModel) {
                initNavModel4 = associationModel;
                setThreadUpDataUI(4);
            }

            // Messages 5 to 7 answer with the status bar height and the full screen height and
            // width, in dp.
            @Override
            public void jsNative_getStateBarHeight(String associationModel) {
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
            public void jsNative_setTitle(String title) {

            }

            // Closes the current screen on the UI thread and posts the same event as the close
            // button.
            @Override
            public void initFinish() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManger.finishCurrentActivity();
                        EventBus.getDefault().post(new EventCenter<>(311129));
                    }
                });
            }

            @Override
            public void initCloseAll() {
                ActivityManger.finishAllActivity();
            }

            @Override
            public void canGoBack() {
                setThreadUpDataUI(8);
            }

            @Override
            public void canGoBackAndClose() {
                setThreadUpDataUI(18);
            }

            // Cookies are written again before the reload so the user and version values are up to
            // date.
            @Override
            public void reload() {
                if (baseWebViewX5 != null) {

                    synCookies(mContext, baseWebViewX5.getUrl());
                    baseWebViewX5.reload();
                }
            }

            // Builds a navigation model from the JSON and module number, copies the fields that
            // module needs, then runs its action on the UI thread. Empty information or an
            // unlisted module gives a model with only the linked type. Module 26 also saves
            // meetingCallBack for event 999999100, module 47 saves callBackFuncName for event
            // 350016, and module 48 starts the storage permission flow that saves the video.
            @Override
            public void bridgeJumpTarget(String information, int module) {
                TLog.e("model", "model:" + information);
                InitNavModel initNavModel = null;
                if (!TextUtils.isEmpty(information)) {
                    initNavModel = new Gson().fromJson(information, InitNavModel.class);
                }
                BannerAndWebBridgeModel bannerAndWebBridgeModel = new BannerAndWebBridgeModel();
                if (initNavModel != null) {
                    bannerAndWebBridgeModel.setLinkedType(module);
                    switch (module) {
                        case 0:
                            bannerAndWebBridgeModel.setNeedLogin(initNavModel.getNeedLogin());
                            break;
                        case 2:
                        case 4:
                        case 5:
                        case 8:
                        case 12:
                        case 13:
                        case 31:
                        case 37:
                        case 20:
                        case 21:
                        case 23:
                        case 40:
                        case 41:
                            bannerAndWebBridgeModel.setId(initNavModel.getId());
                            break;
                        case 9:
                            bannerAndWebBridgeModel.setId(initNavModel.getId());
                            bannerAndWebBridgeModel.setYear(initNavModel.getYear());
                            bannerAndWebBridgeModel.setIndex(initNavModel.getIndex());
                            break;
                        case 29:
                            bannerAndWebBridgeModel.setCurrentItem(initNavModel.getCurrentItem());
                            break;
                        case 22:
                            bannerAndWebBridgeModel.setIndex(initNavModel.getType());
                            bannerAndWebBridgeModel.setUrl(initNavModel.getUrl());
                            bannerAndWebBridgeModel.setParamString(initNavModel.getParamString());
                            bannerAndWebBridgeModel.setCanShare(!TextUtils.isEmpty(initNavModel.getIsShowShare()) && initNavModel.getIsShowShare().equals("1"));
                            bannerAndWebBridgeModel.setShowTitleView(!TextUtils.isEmpty(initNavModel.getIsShowTitleView()) && initNavModel.getIsShowTitleView().equals("1"));
                            break;
                        case 24:
                            bannerAndWebBridgeModel.setType(initNavModel.getType());
                            bannerAndWebBridgeModel.setId(initNavModel.getId());
                            break;
                        case 25:
                            bannerAndWebBridgeModel.setType(initNavModel.getType());
                            bannerAndWebBridgeModel.setId(initNavModel.getId());
                            bannerAndWebBridgeModel.setModuleActionCode(initNavModel.getModuleActionCode());
                            break;
                        case 26:
                            bannerAndWebBridgeModel.setCallback(initNavModel.getCallback());
                            bannerAndWebBridgeModel.setContent(initNavModel.getCallback());
                            meetingCallBack = initNavModel.getCallback();
                            break;
                        case 36:
                            bannerAndWebBridgeModel.setObjectId(initNavModel.getObjectId());
                            bannerAndWebBridgeModel.setProductNum(initNavModel.getProductNum());
                            bannerAndWebBridgeModel.setCardType(initNavModel.getCardType());
                            break;
                        case 42:
                            bannerAndWebBridgeModel.setTitle(initNavModel.getTitle());
                            bannerAndWebBridgeModel.setAssociationId(initNavModel.getAssociationId());
                            break;
                        case 44:
                            bannerAndWebBridgeModel.setKeyWord(initNavModel.getKeyWord());
                            bannerAndWebBridgeModel.setQi(initNavModel.getQi());
                            break;
                        case 45:
                            bannerAndWebBridgeModel.setCouponProTemplateId(initNavModel.getId());
                            break;
                        case 47:
                            bannerAndWebBridgeModel.setFileType(initNavModel.getUploadType());
                            bannerAndWebBridgeModel.setActivityId(initNavModel.getActivityId());
                            callBackFuncName = initNavModel.getCallBackFuncName();
                            break;
                        case 48:
                            bannerAndWebBridgeModel.setVideoUrl(initNavModel.getVideoUrl());
                            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                                @Override
                                public void onItemClick(int type) {
                                    if (type == 1) {
                                        testRequestEach(3, 4, bannerAndWebBridgeModel, "android.permission.WRITE_EXTERNAL_STORAGE");
                                    }
                                }
                            });
                            break;

                    }
                } else {
                    bannerAndWebBridgeModel.setLinkedType(module);
                }
                getActivity().runOnUiThread(() -> bannerAndWebBridgeModel.excuteAction(mContext));
            }

            // Module 11 passes the raw string with no model; other non-empty params are parsed
            // into BannerAndWebBridgeModel and skipped if parsing yields null; empty params pass
            // "" and a null model. Each path runs publicFunctionRealization on the UI thread.
            @Override
            public void bridgeJumpPublicFunction(String params, int module) {

                if (!TextUtils.isEmpty(params)) {
                    if (module == 11) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                publicFunctionRealization(context, params, null, module);
                            }
                        });
                    } else {
                        BannerAndWebBridgeModel bannerAndWebBridgeModel = new Gson().fromJson(params, BannerAndWebBridgeModel.class);
                        if (bannerAndWebBridgeModel != null) {
                            TLog.e("funtion", "--2:" + bannerAndWebBridgeModel.toString());

                            TLog.e("funtion", "--2:" + new Gson().toJson(bannerAndWebBridgeModel) + "---" + module);
                            TLog.e("funtion", "--2:" + bannerAndWebBridgeModel.getState() + "---" + module);
                            BannerAndWebBridgeModel finalBannerAndWebBridgeModel = bannerAndWebBridgeModel;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    publicFunctionRealization(context, params, finalBannerAndWebBridgeModel, module);
                                }
                            });
                        }
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            publicFunctionRealization(context, "", null, module);
                        }
                    });
                }
            }

            @Override
            public void bridgeJumpPublicFunctionThird(String information) {
                TLog.e("model", "model:" + information);
                if (!TextUtils.isEmpty(information)) {
                    ThirdH5BridgeModel thirdH5BridgeModel = new Gson().fromJson(information, ThirdH5BridgeModel.class);
                }
            }

            // Parses the JSON and returns if nothing was sent; type "3" records commonType and
            // posts event 350007, and any other type posts event 350006 carrying the type.
            @Override
            public void jsNative_repair_home(String type) {
                InitNavModel initNavModel = null;
                if (!TextUtils.isEmpty(type)) {
                    initNavModel = new Gson().fromJson(type, InitNavModel.class);
                }
                InitNavModel finalInitNavModel = initNavModel;
                if (finalInitNavModel == null) return;

                Log.e("afasfas", "jsNative_openNativePage_repair_comment_success2:");

                if (finalInitNavModel.getType().equals("3")) {
                    Log.e("afasfas", "jsNative_openNativePage_repair_comment_success3:");
                    commonType = "3";
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventCenter(350007));
                        }
                    });

                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventCenter(350006, finalInitNavModel.getType()));
                        }
                    });
                }
            }

            // The JSON is kept in dark and parsed on the UI thread; a dark value of "2" takes the
            // first status bar style and any other value the second.
            @Override
            public void jsNative_setSystemUiVisibility(String dark1) {
                dark = dark1;
                TLog.e("ss", "jsNative_setSystemUiVisibility" + dark + "--d:" + dark1);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TLog.e("ss", "jsNative_setSystemUiVisibility33" + dark);
                        if (dark != null) {
                            WebActionModel m = new Gson().fromJson(dark, WebActionModel.class);
                            TLog.e("ss", "jsNative_setSystemUiVisibility22" + m.getDark());
                            if (m.getDark().equals("2")) {
                                StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), false);
                                StatusBarUtil.transparencyBar(getActivity());
                            } else {
                                TLog.e("ss", "jsNative_setSystemUiVisibility22:3:" + m.getDark());
                                StatusBarUtil.StatusBarLightMode(getActivity());
                                StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), true);
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Raw JSON from automaticallyInsetAdjustment, read by handler message 4.
     */
    private String initNavModel4;
    /**
     * Page function saved by bridgeJumpTarget module 47 and called by message 19.
     */
    private String callBackFuncName = "";
    /**
     * Shared by voice messages 14 to 16, each of which clears mp3CallBack after replying;
     * mp3CallBackFilsUrl holds the uploaded file's address for the success reply.
     */
    String mp3CallBack = "", mp3CallBackFilsUrl = "";
    /**
     * Last music url, loop flag and command kept by videoMusic so onResume can start playback
     * again; musicType starts at -1, meaning no command yet.
     */
    private String mMusicUrl = "";
    private boolean mLoop;
    private int musicType = -1;

    /**
     * Stores the page callback, then opens the picker for still images only, with camera, GIF
     * filtering and at most maxCount items; the chosen paths return to onActivityResult under
     * PHOTO_DATA, which passes them to actionSubmit.
     */
    public void upLoadImage(int maxCount, String action) {
        imageCallBack = action;
        // 自由配置选项
        VideoPicker.getInstance()
                .setTitle("图片选择器")  //设置标题
                .showCamera(true)       //设置是否显示拍照按钮
                .showImage(true)       //设置是否展示图片
                .showVideo(false)       //设置是否展示视频
                .filterGif(true)      //设置是否过滤gif图片
                .setMaxCount(maxCount)         //最多选择照片数量
                .setSingleType(true)   //设置图片视频不能同时选择
                .setImagePaths(new ArrayList<String>())
                .setImageLoader(new ImageLoader() {  //设置自定义图片加载器
                    @Override
                    public void loadImage(ImageView imageView, String imagePath) {

                        // Both preview methods load local paths with Glide into the picker's
                        // views.
                        Glide.with(imageView.getContext()) //配置上下文
                                .load(imagePath)      //设置图片路径
                                .into(imageView);//给那个控件加载图片
                    }

                    @Override
                    public void loadPreImage(ImageView imageView, String imagePath) {
                        Glide.with(imageView.getContext()) //配置上下文
                                .load(imagePath)      //设置图片路径
                                .into(imageView);//给那个控件加载图片
                    }

                    @Override
                    public void clearMemoryCache() {
                        //清除内存缓存
                        Glide.get(mContext).clearMemory();
                    }
                })
                .start(getActivity(), PHOTO_DATA);        //启动相册
    }

    /**
     * Page function that receives the JSON array of uploaded image URLs.
     */
    private String imageCallBack = "";
    /**
     * Reset to true for each batch; the upload thread sets it false on the first failure so the
     * final step can show the error toast.
     */
    private boolean isImageLoadSuccess = true;

    /**
     * Uploads the images one by one on a background thread, updating a progress dialog through
     * mHandler. If the last image succeeds, the page gets the URL list as JSON, e.g. ["u1","u2"].
     * The first failure stops the loop, and later images are not sent.
     */
    public void actionSubmit(final List<String> imgs) {


        if (imgs == null || imgs.size() < 1) {
            mToast.showMessage("请至少上传一张照片", 1000);
            return;
        }

        // Closes a dialog left from an earlier batch before a new one takes its place.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        uploadDialog.setTitleText(getString(com.galtatec.bidding.R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imgs.size()));
        uploadDialog.show();
        uploadImgUrl.clear();
        isImageLoadSuccess = true;
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < imgs.size(); i++) {
                    String path = imgs.get(i);
                    // Each image is compressed and uploaded synchronously, which is why the loop
                    // runs off the main thread; the compressed file is deleted whether or not the
                    // upload worked.
                    File file = CompressImageUtil.compressImage(new File(path));
                    ListImageModel uploadImage = UserRequestApi.uploadImage(file.getAbsolutePath());
                    file.delete();
                    if (uploadImage != null && uploadImage.getImageList() != null && uploadImage.getImageList().size() > 0) {
                        String imageurl = uploadImage.getImageList().get(0).getImageurl();
                        uploadImgUrl.add(imageurl);
                        // A final copy of the index for the posted Runnable, which cannot capture
                        // the changing loop variable.
                        final int tempI = i;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + imgs.size()));
                                // The page callback fires only once the last image has succeeded,
                                // so a failed batch never calls it.
                                if (tempI + 1 == imgs.size()) {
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
                // Runs after the loop on every path, closing the dialog and showing the failure
                // toast only when an image failed.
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

    private SweetAlertDialog uploadDialog;


    /**
     * Maps the start, pause and stop buttons to commands 1, 2 and 3; any other view sends -1. The
     * command goes to MusicService with one fixed track.
     */
    public void clickMusic(View v) {

        int type = -1;
        switch (v.getId()) {
            case R.id.btn_music_start:
                type = 1;
                break;
            case R.id.btn_music_puase:
                type = 2;
                break;
            case R.id.btn_music_stop:
                type = 3;
                break;
        }
        Intent intent = new Intent(getActivity(), MusicService.class);
        Bundle bundle = new Bundle();

        bundle.putInt("msg", type);
        bundle.putString("music", "http://files.sampleapp.example/server/upload/meetingMusic/1629270223486.mp3");
        intent.putExtras(bundle);
        getActivity().startService(intent);
    }

    /**
     * Saves the url, loop flag and command for onResume, then sends them to MusicService under the
     * keys "msg", "music" and "loop"; a command outside 1 to 3 is sent as -1.
     */
    private void videoMusic(int m, String url, boolean loop) {
        mMusicUrl = url;
        mLoop = loop;
        musicType = m;
        int type = -1;
        switch (m) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
        }
        Intent intent = new Intent(getActivity(), MusicService.class);
        Bundle bundle = new Bundle();

        bundle.putInt("msg", type);
        bundle.putString("music", mMusicUrl);
        bundle.putBoolean("loop", mLoop);
        intent.putExtras(bundle);
        getActivity().startService(intent);
    }

    /**
     * Set true only by case 14 and never reset afterwards, so once music starts, closing or
     * destroying the page stops the service.
     */
    private boolean musicService = false;
    /**
     * Function saved from bridgeJumpTarget module 26; message 10 calls it only when it is
     * non-empty.
     */
    private String meetingCallBack;

    /**
     * Wallet balance string written by the getUserWallet callbacks; failures set it to empty.
     */
    private String payPrice = "";

    /**
     * Starts the wallet request, whose callbacks write payPrice, and returns the value the field
     * holds at the moment of return.
     */
    private String getUserWallet() {
        TechnicianRequestApi.getUserWallet(new BaseRequestApi.ResponseMoldel<WalletModel>() {
            @Override
            public void onTokenFail() {
                payPrice = "";
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                payPrice = "";
            }

            @Override
            public void onSuccess(WalletModel walletModel) {

                payPrice = walletModel.getAiyiBalance();
            }
        });
        return payPrice;
    }

    /**
     * Shows the loading dialog and requests payment data for the order with the fixed code
     * "928011"; success passes it to setPay, and failure closes the dialog and shows the server
     * message.
     */
    private void getPayInfo(String type, String amount, String phone, String orderId, String orderName, String callBack) {
        mDialog.showLoadingDialog();
        CommonRequestApi.payInfo("", "928011", type, amount, phone, "", "", false, false, "", "", "", "", "", "", "", "", orderId, "", false, "", new BaseRequestApi.ResponseMoldel<PayModule>() {
            @Override
            public void onSuccess(PayModule response) {
                mDialog.closeDialog();
                setPay(response, type, amount, orderName, callBack);
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Maps pay type to a branch: "1" to 0, "2" to 1, "6" to 2, "3" to 3 and "4" to 4; other types
     * do nothing. A payment already completed shows success and calls the page callback with no
     * arguments. Otherwise branch 0 opens OrderPayNewActivity with the order number, nonce, prepay
     * id, sign and timestamp, branches 1 and 2 pass getAli, and branches 3 and 4 show a failure
     * toast.
     */
    private void setPay(PayModule response, String type, String amount, String orderName, String callBack) {
        int position = -1;
        switch (type) {
            case "1":
                position = 0;
                break;
            case "2":
                position = 1;
                break;
            case "3":
                position = 3;
                break;
            case "4":
                position = 4;
                break;
            case "6":
                position = 2;
                break;
        }

        switch (position) {
            case 0:
                if (response.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(callBack);
                    }
                } else {
                    // Integer.parseInt turns the pay type into the screen's number, e.g. "1" gives
                    // 1; its result comes back under REQUEST_CODE_PAY_ORDER and triggers handler
                    // message 9.
                    OrderPayNewActivity.actionStart((Activity) mContext, REQUEST_CODE_PAY_ORDER, Integer.parseInt(type), orderName, response.getOrderNo(), amount, response.getNoncestr(), response.getPrepayid(), response.getSign(), response.getTimeStamp());
                }
                break;

            case 1:
                if (response.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(callBack);
                    }
                } else {
                    OrderPayNewActivity.actionStart((Activity) mContext, REQUEST_CODE_PAY_ORDER, Integer.parseInt(type), orderName, response.getOrderNo(), amount, response.getAli());
                }
                break;
            case 2:
                if (response.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(callBack);
                    }
                } else {
                    OrderPayNewActivity.actionStart((Activity) mContext, REQUEST_CODE_PAY_ORDER, Integer.parseInt(type), orderName, response.getOrderNo(), amount, response.getAli());
                }
                break;
            case 3:
            case 4:
                if (response.isPayCompleteSuccess()) {
                    mToast.showMessage("购买成功", 20);
                    if (baseWebViewX5 != null) {
                        baseWebViewX5.excuteJsFunction(callBack);
                    }
                } else {
                    mToast.showMessage("支付失败，稍后重试！", 1000);
                }
                break;
        }
    }


    private void getAiyiWalletCode(String phone) {
        /*****获取爱义钱包验证码****************/
        CommonRequestApi.getAiyiWalletCode(phone, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {
                mToast.showMessage("获取验证码成功", 1000);
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
