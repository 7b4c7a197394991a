/*
 * Shows one web page full screen in an X5 web view and connects it to native screens.
 * initViewsAndEvents builds the web view, exposes an OAJavascriptInterface to page scripts as
 * injectedAndroid, and wires the page and chrome callbacks. initLoadingUrl then writes identity,
 * version, screen and user cookies for the URL before loading it. Requests handed to
 * OnResultActivity are parsed into webViewOaModule and start a picker or retrieval screen.
 * onActivityResult reads that stored request to answer the page through excuteJsFunction, and
 * actionSubmit uploads picked images that sendPhotos returns to the page.
 */
package com.torsarex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.oa.help.ImageUpLoadUtils;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.WebViewOaModule;
import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.AppUtil;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.model.BannerAndWebBridgeModel;
import com.torsarex.app.ui.widgets.AndroidBug5497Workaround;
import com.torsarex.app.ui.widgets.OAJavascriptInterface;
import com.torsarex.app.ui.widgets.webview.BaseWebViewX5;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wltx.app.zgylsb.R;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class WebViewOAActivity extends BaseActivity {
    /**
     * Request code for the multi-image picker started by bridge action 49; onActivityResult
     * matches on it to start the upload.
     */
    public static final int PHOTO_DATA_THREE = 0x2b; // H5打开相册
    public static final String EXTRA_LOCAL_PARAMS = "local_params";
    public static final String EXTRA_URL = "url";
    /**
     * A script waiting to run in the page; event 1269 executes it and then resets it to empty so
     * it runs only once.
     */
    public static String callBack = "";
    public static String callBackFuncName = "";
    public static String backParams = "";
    /**
     * A script for the project edit page; events 1240 and 12402 run it only when it is non-empty,
     * then clear it.
     */
    public static String oaStringProjectEdit = "";
    MultiStateView actionWebMsv;
    BaseWebViewX5 baseWebViewX5;
    String loadUrl;
    private ProgressBar mProgressBar;
    private String photoCallBack;
    private SweetAlertDialog uploadDialog;
    /**
     * Progress text for the upload dialog; the first placeholder takes the finished count and the
     * second the total, e.g. 2 of 5 gives "(2/5)".
     */
    private String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Paths of the current picker selection, kept index-aligned with the page's attachment list;
     * after a successful upload an entry is replaced by its remote URL, so actionSubmit skips it
     * on a later round.
     */
    private ArrayList<String> listImageStr = new ArrayList<String>();
    /**
     * Uploaded attachment beans in selection order; this is what sendPhotos serializes to the
     * page, and action 50 removes from it and from listImageStr at the same index.
     */
    private ArrayList<Attachment.AttachmentChild> listImageAli = new ArrayList<>();
    private boolean isTitle = false;
    private String title = "";
    /**
     * Set by either page-error callback and cleared when a page finishes; while it is true the
     * back key falls through to the default handling instead of asking the page.
     */
    private boolean isLoadFail = false;
    /**
     * Suffix appended to most cookie values so they are scoped to a fixed domain and the root path
     * rather than only to the loaded host.
     */
    private String urlCookies = "; domain=sampleoa.example; path=/";
    /**
     * The request from the page's most recent bridge call; onActivityResult reads its mark and
     * callback, so a newer bridge call made before a result returns replaces the request that
     * result answers.
     */
    private WebViewOaModule webViewOaModule = null;
    /**
     * Number of finished images in the current upload batch; sendPhotos runs when it equals the
     * batch size.
     */
    private int num = 0;
    /**
     * Opens the page at loadUrl with no result expected; getBundleExtras reads the URL back from
     * EXTRA_URL.
     */
    public static void actionStartForFullPath(Context context, String loadUrl) {
        Intent intent = new Intent(context, WebViewOAActivity.class);
        intent.putExtra(EXTRA_URL, loadUrl);
        context.startActivity(intent);
    }

    /**
     * @param requestCode 请求Code
     */
    public static void actionStartForFullPath(Activity activity, String loadUrl, int requestCode) {
        // Same as the plain launcher, but uses startActivityForResult so the caller gets a result
        // under requestCode when this screen finishes.
        Intent intent = new Intent(activity, WebViewOAActivity.class);
        intent.putExtra(EXTRA_URL, loadUrl);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview_web;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        loadUrl = extras.getString(EXTRA_URL);
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // Lets the window draw under the status bar; the bar spacer below is sized to the status
        // bar height but kept hidden, so the page fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mProgressBar = $(R.id.pb_progress);
        actionWebMsv = $(R.id.msv_action_web);
        View viewBar = $(R.id.view_web_bar);
        viewBar.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);//状态栏高度
        viewBar.setVisibility(View.GONE);
        mTitleBarView.setVisibility(View.GONE);
        // The web view is created in code and added to the layout here, not inflated, so every
        // later use goes through this field.
        baseWebViewX5 = new BaseWebViewX5(this);

        ((RelativeLayout) $(R.id.ll_web_pra)).addView(baseWebViewX5, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The content cache is switched on only when an X5 settings extension is available.
        if (baseWebViewX5 != null && baseWebViewX5.getSettingsExtension() != null) {
            baseWebViewX5.getSettingsExtension().setContentCacheEnable(true);//开启内容缓存
        }
        // Page scripts reach native code through the name injectedAndroid; the interface gets this
        // activity and the web view so it can call back into both.
        baseWebViewX5.addJavascriptInterface(new OAJavascriptInterface(this, baseWebViewX5), "injectedAndroid");
        //设置页面全屏显示
        baseWebViewX5.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        baseWebViewX5.setOnActionWebListener(new BaseWebViewX5.OnActionWebListener() {

            @Override
            public void onPageStarted(String url) {
                Log.e("isRoad", "onPageStarted:");
            }

            @Override
            public void onTel(String str) {
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                String[] urls = str.split(":");
                BannerAndWebBridgeModel webBridgeModel = new BannerAndWebBridgeModel();
                webBridgeModel.setTel(urls[1]);
            }

            boolean flag = false;
            @Override
            public void onReceivedTitle(String title) {

            }

            @Override
            public void onPageUrl(String url) {
                TLog.e("测试", "测试ssss：" + url);
            }

            @Override
            public void onPageFinished(String url) {
                // The multi-state view goes to state 0 only while the network is up; otherwise
                // whatever state it was in stays visible.
                if (NetUtils.isNetworkAvailable(WebViewOAActivity.this)) {
                    actionWebMsv.setViewState(0);
                }
                TLog.d("H5", "WebAction--Action-x5---2:" + url);
                // A successful finish clears any earlier error so the back key goes to the page
                // again.
                isLoadFail = false;
            }

            @Override
            public void onPageError(String s) {
                TLog.e("测试", "onPageError：" + s);
                isLoadFail = true;
            }

            @Override
            public void onPageError(String s, String s1, String s2) {
                TLog.e("测试", "onPageError2：" + s);
                isLoadFail = true;
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
            }
        });
        // Besides the progress bar, this client handles entering and leaving HTML5 full-screen
        // video.
        baseWebViewX5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
                // The bar is made visible on every progress report and hidden again when a report
                // reaches 100, so each new load shows it again.
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(i);
                if (i == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
            }

            public void openFileChooser(ValueCallback valueCallback, String s) {
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            // Window state saved by onShowCustomView so that onHideCustomView can put it back.
            private int mOriginalOrientation;
            private int mOriginalSystemUiVisibility;
            private View mCustomView;
            private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
            @Override
            public void onShowCustomView(View paramAnonymousView, IX5WebChromeClient.CustomViewCallback paramAnonymousCustomViewCallback)
            {
                TLog.e("全屏按钮","customViewCallback1："+paramAnonymousCustomViewCallback.toString());
                this.mCustomView = paramAnonymousView;
                // Saves the decor's system UI flags and the requested orientation before they are
                // changed, so leaving full screen can restore both.
                this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
                this.mOriginalOrientation = getRequestedOrientation();
                this.mCustomViewCallback = paramAnonymousCustomViewCallback;
                ((FrameLayout)getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                getWindow().getDecorView().setSystemUiVisibility(3846);
                setRequestedOrientation(0);
            }

            @Override
            public void onHideCustomView()
            {
                TLog.e("全屏按钮","customViewCallback3："+ "");
                ((FrameLayout)getWindow().getDecorView()).removeView(this.mCustomView);
                // Undoes onShowCustomView in reverse: remove the view, restore the UI flags and
                // orientation, then tell the callback the view is hidden. The callback field is
                // dereferenced here, so this relies on onShowCustomView having run first.
                this.mCustomView = null;
                getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
                setRequestedOrientation(this.mOriginalOrientation);
                this.mCustomViewCallback.onCustomViewHidden();
                this.mCustomViewCallback = null;
                // Gives focus back to the window after the custom view is gone.
                getWindow().getDecorView().requestFocusFromTouch();
                // When the system kernel is in use rather than X5, the same keyboard-layout helper
                // as initLoadingUrl is applied again after leaving full screen, posted so it runs
                // once the view has been laid out.
                if (baseWebViewX5 != null) {
                    if (baseWebViewX5.getX5WebViewExtension() == null) {
                        baseWebViewX5.post(new Runnable() {
                            @Override
                            public void run() {
                                AndroidBug5497Workaround.assistActivity(WebViewOAActivity.this);
                            }
                        });
                    }
                }
            }
        });
        // The retry button lives in the multi-state view's child at index 1; tapping it repeats
        // the whole load, cookies included.
        actionWebMsv.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoadingUrl();
            }
        });
        initLoadingUrl();
    }

    /**
     * Does the first load and every retry: sets the multi-state view to state 3, writes the
     * cookies, then loads the URL.
     */
    private void initLoadingUrl() {
        actionWebMsv.setViewState(3);
        // Cookies are written before loadUrl so that the first request for the page already
        // carries them.
        synCookies(mContext, loadUrl);
        baseWebViewX5.loadUrl(loadUrl);
        TLog.e("TBS_X5","加载到："+baseWebViewX5.getX5WebViewExtension()) ;
        View view = $(R.id.view_bar_line);
        // The colour of the line under the bar shows which kernel is active: the first colour when
        // the X5 extension is null, the other when X5 is loaded.
        if(baseWebViewX5!=null){
            if (baseWebViewX5.getX5WebViewExtension() == null) {//其他内核
                view.setBackgroundColor(getResources().getColor(R.color.common_color_AAAAAA));
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.common_color_DDDDDD));
            }
        }
        //非X5内核，键盘导致布局异常问题修复
        if (baseWebViewX5 != null) {
            if (baseWebViewX5.getX5WebViewExtension() == null) {
                baseWebViewX5.post(new Runnable() {
                    @Override
                    public void run() {
                        AndroidBug5497Workaround.assistActivity(WebViewOAActivity.this);
                    }
                });
            }
        }
    }

    /**
     * 获取Cookies
     */
    public void getCookies() {
        // Only logs the cookies stored for loadUrl; it changes nothing.
        CookieSyncManager.createInstance(mContext);
        TLog.e("TAG", "cookies-------:" + CookieManager.getInstance().getCookie(loadUrl) + "----" + loadUrl);
    }

    /**
     * 同步cookies
     */
    public void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.getCookie(url); //获取cookies
        cookieManager.setCookie(url, "identity=" + UserPreferences.getIdentity() + urlCookies);
        cookieManager.setCookie(url, "platform=" + "sampleoa/android/v" + AppUtil.getAppVersionName(this) + urlCookies);
        cookieManager.setCookie(url, "App_Version=" + AppUtil.getAppVersionName(this) + urlCookies);
        cookieManager.setCookie(url, "H5_Version=" + DataHolder.getH5Version() + urlCookies);
        // Both heights are converted from pixels to dip before they are written, so the page gets
        // density-independent values.
        cookieManager.setCookie(url, "stateHeight=" + ScreenUtil.instance(mContext).px2dip(SoftHideKeyBoardUtil.getStatusBarHeight(mContext)) + "");
        cookieManager.setCookie(url, "screenHeight=" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenHeight()) + "");
        // userid and g_userid get the same user id, or an empty value when there is no lib
        // listener or the id is empty; g_token falls back to empty the same way.
        cookieManager.setCookie(url, "userid=" + (FrameworkLibManager.getLibListener() == null || TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserId()) ? "" : FrameworkLibManager.getLibListener().getUserId()) + urlCookies);
        cookieManager.setCookie(url, "g_userid=" + (FrameworkLibManager.getLibListener() == null || TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserId()) ? "" : FrameworkLibManager.getLibListener().getUserId()) + urlCookies);
        cookieManager.setCookie(url, "g_token=" + (FrameworkLibManager.getLibListener() != null ? (TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserToken()) ? "" : FrameworkLibManager.getLibListener().getUserToken()) : "") + urlCookies);
        // appType 区分当前应用
        if (DataHolder.isHyg) {
            cookieManager.setCookie(url, "appType=1");
        } else if (DataHolder.iscZgylsb) {
            cookieManager.setCookie(url, "appType=2");
        } else if (DataHolder.iscZhyllm) {
            cookieManager.setCookie(url, "appType=3");
        }
        // sync pushes the cookies written above to the cookie store so the load that follows sees
        // them.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 监听物理返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has not failed, the back key is consumed and the page's closeWebPage is
        // called with 'back' when the web view has history and with 'close' when it has none. The
        // page then decides whether to go back or close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !isLoadFail) {
            if (baseWebViewX5 != null) {
                baseWebViewX5.excuteJsFunction("closeWebPage", baseWebViewX5.canGoBack() ? "'back'" : "'close'");
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The web view is hidden first and only destroyed after the zoom-controls timeout has
        // passed. The delayed task runs after super.onDestroy and still uses the field.
        if (baseWebViewX5 != null) {
            //设置为true才会有效果
            baseWebViewX5.getSettings().setBuiltInZoomControls(true);
            //隐藏
            baseWebViewX5.setVisibility(View.GONE);
            //获取缩放控制条消失时间
            long ZoomControlDismissTime = ViewConfiguration.getZoomControlsTimeout();
            //缩放控制条消失后再销毁WebView
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Timers are resumed right before destroy.
                    baseWebViewX5.resumeTimers();
                    baseWebViewX5.destroy();

                }
            }, ZoomControlDismissTime);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Codes are grouped by what they do to the page: reload with fresh cookies, run a pending
        // script, or report a submit result.
        switch (eventCenter.getEventCode()) {
            case 100:
            case 311124: {
                if (baseWebViewX5 != null) {
                    // Cookies are written again for the URL now shown and the page reloaded, so
                    // the page sees changed session values; it is posted to the UI thread because
                    // web view calls must be made on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            synCookies(mContext, baseWebViewX5.getUrl());
                            baseWebViewX5.reload();
                        }
                    });
                }
            }
            break;
            case 1242:
            case 1254:
            case 1255:
            case 1257:
                if (baseWebViewX5 != null) {

                }
                break;
            case 1269:
                // Runs the pending script from callBack and clears it, so the same event firing
                // twice does not run it twice.
                baseWebViewX5.excuteJsFunction(callBack);
                callBack = "";
                break;
            case 1240:
            case 12402: // 项目编辑页面
                if (!TextUtils.isEmpty(oaStringProjectEdit)) {
                    baseWebViewX5.excuteJsFunction(oaStringProjectEdit);
                    oaStringProjectEdit = "";
                }
                break;
            case 1265: // 提交审核
                // The event data is read as an Integer: 1 shows the submit-failed toast, 2 the
                // submit-succeeded toast, and any other value shows nothing.
                if (eventCenter.getData() != null) {
                    int type = (Integer) eventCenter.getData();
                    switch (type) {
                        case 1:
                            mToast.showMessage("提交审核失败", 1000);
                            break;
                        case 2:
                            mToast.showMessage("提交审核成功", 1000);
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The input method is asked to hide only when it reports that it is active, using the
        // decor view's window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 处理H5调用的原生操作
     */
    public void OnResultActivity(String jsonString, int action) {
        webViewOaModule = new Gson().fromJson(jsonString, WebViewOaModule.class);
        switch (action) {
            case 0: // 登录
                // Action 0 reads the same JSON as a bridge model and opens the login screen with
                // its needLogin value.
                BannerAndWebBridgeModel bannerAndWebBridgeModel1 = new Gson().fromJson(jsonString, BannerAndWebBridgeModel.class);
                LoginV2Activity.actionStart(mContext, bannerAndWebBridgeModel1.getNeedLogin());
                break;
            case 1://实时检索(问题单反馈部门,问题反馈人)
                // Action 1 picks the retrieval type and request code from the request:
                // isCommission 1 gives type 21 and code 1280, otherwise type 1 gives type 5 and
                // code 1239, and any other type gives type 3 and code 1238.
                if (webViewOaModule.getIsCommission() == 1) // 是否是问题单反馈部门
                {
                    // 问题单反馈部门
                    OAHelp.startRealTimeRetrievalActivity(WebViewOAActivity.this, 21, webViewOaModule.getTitleTxt(), "", webViewOaModule.getPlaceholder(), webViewOaModule.getSelectBean(), 1280);
                } else {
                    if (webViewOaModule.getType() == 1) // 问题反馈人
                    {
                        OAHelp.startRealTimeRetrievalActivity(WebViewOAActivity.this, 5, webViewOaModule.getTitleTxt(), "", webViewOaModule.getPlaceholder(), webViewOaModule.getSelectBean(), 1239);
                    } else {
                        OAHelp.startRealTimeRetrievalActivity(WebViewOAActivity.this, 3, webViewOaModule.getTitleTxt(), "", webViewOaModule.getPlaceholder(), webViewOaModule.getSelectBean(), 1238);
                    }
                }
                break;
            case 2:
                // 选择成本中心
                OAHelp.startRealTimeRetrievalActivity(WebViewOAActivity.this, 4, TextUtils.isEmpty(webViewOaModule.getTitleTxt()) ? "选择成本中心" : webViewOaModule.getTitleTxt(), webViewOaModule.getCostCenterId(), webViewOaModule.getPlaceholder(), null, 1237);
                break;
            case 20: // 退出登录
                if (baseWebViewX5 != null) {
                    // Action 20 rewrites the cookies for the current URL with the user fields
                    // emptied.
                    synClearUserCookies(mContext, baseWebViewX5.getUrl());
                }
                break;
            case 21: // 显示信息
                BannerAndWebBridgeModel bannerAndWebBridgeModel = new Gson().fromJson(jsonString, BannerAndWebBridgeModel.class);
                // Action 21 does nothing when the model or its message is missing; otherwise the
                // message is stored in BaseRequestApi.strErrorMsg and shown through the lib
                // listener, with mode 2 when needLogin is "1" and mode 1 otherwise.
                if (baseWebViewX5 == null || bannerAndWebBridgeModel == null || TextUtils.isEmpty(bannerAndWebBridgeModel.getMassage())) {
                    return;
                }
                BaseRequestApi.strErrorMsg = bannerAndWebBridgeModel.getMassage();
                FrameworkLibManager.getLibListener().showResponse(bannerAndWebBridgeModel.getNeedLogin().equals("1") ? 2 : 1, true, "");
                break;
            case 49: // 图片上传
                // Action 49 keeps the page's callback name for sendPhotos and takes the selection
                // limit from the request.
                photoCallBack = webViewOaModule.getCallback();
                int mMaxNum = webViewOaModule.getPhotoMaxNum();
                // The permission request and the picker are started on the UI thread, whatever
                // thread this call arrives on.
                runOnUiThread(() -> {
                    CommonPermissionUtils.testImageRequestEach(((AppCompatActivity) mContext), 3, () -> {
                        // 启动多图选择器
                        VideoPicker.getInstance().setTitle("图片选择器").showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(mMaxNum)
                                .setSingleType(true) // 视频或照片只能选其一
                                .setImagePaths(listImageStr)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext()).load(path).into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String path) {
                                        Glide.with(imageView.getContext()).load(path).into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        //清除Glide内存缓存
                                        Glide.get(mContext).clearMemory();
                                    }
                                }) // 图片加载器，外部实现
                                .start(WebViewOAActivity.this, WebViewOAActivity.PHOTO_DATA_THREE);
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                });
                break;
            case 50: // 图片上传删除数据
                // Action 50 removes the same index from both lists so that paths and uploaded
                // beans stay aligned; the index arrives as a string and is parsed first.
                int index = Integer.parseInt(webViewOaModule.getIndex());
                listImageAli.remove(index);
                listImageStr.remove(index);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 9011 are passed to the web view first; the switch below still
        // runs for every code.
        if (requestCode == 9011) {
            // 交给WebView处理
            baseWebViewX5.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_DATA_THREE:
                    if (data != null) {
                        // 返回多选图片路径
                        ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
                        // The picker returns the whole selection, preselected entries included, so
                        // the list is replaced rather than added to before the upload.
                        listImageStr.clear();
                        listImageStr.addAll(selectItems);
                        actionSubmit(listImageStr);
                    }
                    break;
                case 1237: // 选择成本中心
                    if (data != null && webViewOaModule != null) {
                        // The reply is a new module holding only the page's mark and the chosen
                        // cost center id and name, serialized and passed to the callback named in
                        // the stored request.
                        WebViewOaModule webViewOaModule1 = new WebViewOaModule();
                        webViewOaModule1.setMark(webViewOaModule.getMark());
                        webViewOaModule1.setCostCenterId(data.getStringExtra("costCenterId"));
                        webViewOaModule1.setCostCenterName(data.getStringExtra("costCenterName"));
                        baseWebViewX5.excuteJsFunction(webViewOaModule.getCallback(), new Gson().toJson(webViewOaModule1));
                    }
                    break;
                case 1238:
                    if (data != null) {
                        // The three retrieval results are handled alike: the chosen list from the
                        // typeList5 extra goes back to the page together with the stored request's
                        // mark.
                        List typeList5 = (List) data.getSerializableExtra("typeList5");
                        TLog.e("typeList5", "CODE_PROJECT_USER_NAME - 2:" + new Gson().toJson(typeList5));
                        if (webViewOaModule != null) {
                            WebViewOaModule webViewOaModule1 = new WebViewOaModule();
                            webViewOaModule1.setMark(webViewOaModule.getMark());
                            webViewOaModule1.setSelectBean(typeList5);
                            baseWebViewX5.excuteJsFunction(webViewOaModule.getCallback(), new Gson().toJson(webViewOaModule1));

                        }
                    }
                    break;
                case 1280: // 问题单反馈部门
                    if (data != null) {
                        List typeList5 = (List) data.getSerializableExtra("typeList5");
                        TLog.e("typeList5", "CODE_WORKS_NAME - 3:" + new Gson().toJson(typeList5));
                        if (webViewOaModule != null) {
                            WebViewOaModule webViewOaModule1 = new WebViewOaModule();
                            webViewOaModule1.setMark(webViewOaModule.getMark());
                            webViewOaModule1.setSelectBean(typeList5);
                            baseWebViewX5.excuteJsFunction(webViewOaModule.getCallback(), new Gson().toJson(webViewOaModule1));
                        }
                    }
                    break;
                case 1239: // 问题反馈人
                    if (data != null) {
                        List typeList5 = (List) data.getSerializableExtra("typeList5");
                        TLog.e("typeList5", "CODE_WORKS_NAME - 2:" + new Gson().toJson(typeList5));
                        if (webViewOaModule != null) {
                            WebViewOaModule webViewOaModule1 = new WebViewOaModule();
                            webViewOaModule1.setMark(webViewOaModule.getMark());
                            webViewOaModule1.setSelectBean(typeList5);
                            baseWebViewX5.excuteJsFunction(webViewOaModule.getCallback(), new Gson().toJson(webViewOaModule1));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 清除用户cookies
     */
    public void synClearUserCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.getCookie(url); //获取cookies
        cookieManager.setCookie(url, "identity=" + UserPreferences.getIdentity() + urlCookies);
        cookieManager.setCookie(url, "platform=" + "sampleoa/android/v" + AppUtil.getAppVersionName(this) + urlCookies);
        cookieManager.setCookie(url, "App_Version=" + AppUtil.getAppVersionName(this) + urlCookies);
        cookieManager.setCookie(url, "H5_Version=" + DataHolder.getH5Version() + urlCookies);
        cookieManager.setCookie(url, "stateHeight=" + ScreenUtil.instance(mContext).px2dip(SoftHideKeyBoardUtil.getStatusBarHeight(mContext)) + "");
        cookieManager.setCookie(url, "screenHeight=" + ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenHeight()) + "");
        cookieManager.setCookie(url, "userid=" + urlCookies);
        cookieManager.setCookie(url, "g_userid=" + urlCookies);
        cookieManager.setCookie(url, "g_token=" + urlCookies);
        // appType 区分当前应用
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
     * 图片上传
     */
    public void actionSubmit(List<String> listImageStrs) {
        if (listImageStrs == null || listImageStrs.size() < 1) {
            return;
        }
        // Any dialog left from an earlier batch is dismissed before a new one replaces it.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(mContext.getResources().getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + listImageStrs.size()));
        uploadDialog.show();
        // num counts this batch only. aliBase is where this batch's beans start in listImageAli,
        // and uploadedBeans marks which indices are finished so far.
        num = 0;
        final int aliBase = listImageAli.size();
        final Attachment.AttachmentChild[] uploadedBeans = new Attachment.AttachmentChild[listImageStrs.size()];
        for (int i = 0; i < listImageStrs.size(); i++) {
            String listImageStrData = listImageStrs.get(i);
            // An entry that is already an http or https URL was uploaded in an earlier round and
            // is only counted.
            if (listImageStrData.contains("http://") || listImageStrData.contains("https://")) {
                //已是网络地址，无需上传，直接计数
                num++;
            } else {
                // The name passed to the upload is taken from the last "/" with the slash kept,
                // e.g. "/sdcard/a/b.jpg" gives "/b.jpg".
                String substring = listImageStrData.substring(listImageStrData.lastIndexOf("/"));
                Log.i(">>>>>run", "run: 717");
                ImageUpLoadUtils.getAliOssUploadTempAccessKey(mContext, i, substring, listImageStrData, (index, status1, attachmentBean) -> {
                    Log.i(">>>>>run", "run: 719---" + num);
                    if (status1 == 1) {
                        // The local path is replaced by the remote URL at the same index, so a
                        // later pick of the same selection skips re-uploading it.
                        listImageStr.set(index, attachmentBean.getUrl());
                        mHandler.post(() -> {
                            uploadedBeans[index] = attachmentBean;
                            // Beans are inserted in selection order whatever order uploads finish
                            // in: the position is aliBase plus the finished indices below this
                            // one. With aliBase 2, index 2 finishing first goes to 2, index 0 then
                            // goes to 2, and index 1 last goes to 3, giving beans 0, 1, 2 at
                            // positions 2, 3, 4.
                            int pos = aliBase;
                            for (int k = 0; k < index; k++) {
                                if (uploadedBeans[k] != null) {
                                    pos++;
                                }
                            }
                            listImageAli.add(pos, attachmentBean);
                            num++;
                            uploadDialog.setContentText(String.format(uploadContentStr, "" + num, "" + listImageStrs.size()));
                            // The last finished upload sends the list to the page; num is updated
                            // inside the handler post, on one thread.
                            if (num == listImageStrs.size()) {
                                Log.i(">>>>>run", "run: 723");
                                sendPhotos();
                            }
                        });
                    } else {
                        // A failed upload closes the dialog and shows a toast; num then cannot
                        // reach the selection size, so sendPhotos is not called for this batch.
                        mHandler.post(() -> {
                            uploadDialog.dismiss();
                            mToast.showMessage("上传图片失败,请重试", 0);
                        });
                    }
                });
            }

        }
        // 没有需要上传的图片时直接关闭弹窗
        if (num == listImageStrs.size()) {
            sendPhotos();
        }
    }

    /** Hands the page its attachment list once every picked image is uploaded, and closes the dialog. */
    private void sendPhotos() {
        // With no callback name from the page, or no web view, nothing is sent, but the dialog is
        // still closed.
        if (!TextUtils.isEmpty(photoCallBack) && baseWebViewX5 != null) {
            baseWebViewX5.excuteJsFunction(photoCallBack, new Gson().toJson(listImageAli));
        }
        uploadDialog.dismiss();
    }
}
