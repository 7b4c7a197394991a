/*
 * Hosts an X5 web view that loads a URL built from the fragment arguments, and writes session and
 * device cookies for that URL before every load. initLoadingUrl is the single load path. It runs
 * once during view setup, again from the error view's retry button, and again on an event with
 * code -100. Each run shows state 3 on the MultiStateView, and the page callbacks then switch it
 * to state 0 or 1. A JavaScript bridge registered as "injectedAndroid" lets page scripts open
 * native screens, toggle parent touch interception, pass a message to the framework's response
 * listener, and ask for the status bar height, which is sent back through a JS call.
 */
package com.torsarex.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.help.MedicalHelp;
import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.AppUtil;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.hyg_equipment.activity.EngineerHomeActivity;
import com.torsarex.app.model.InitNavModel;
import com.torsarex.app.ui.widgets.actionWebview.ActionWebX5View;
import com.torsarex.app.userlib.UserPreferences;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.wltx.app.zgylsb.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class ActionWebFragmnet extends BaseLazyFragment {

    public static final String EXTRA_URL = "url";
    /**
     * Argument key for the extra query text; newInstance stores it here and initViewsAndEvents
     * reads it with "" as the default.
     */
    public static final String EXTRA_LOCAL_PARAMS = "local_params";

    ActionWebX5View actionWebView;

    MultiStateView actionWebMsv;

    private TitleBarView  titlebar;

    View btnTitleRight;

    private LinearLayout ll_header_right;

    /**
     * Both fields are filled from the arguments in initViewsAndEvents, so initLoadingUrl and
     * getCookies depend on that having run first.
     */
    String loadUrl = "";
    String paramString = "";
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Suffix appended to most cookie values so they are scoped to this domain with path "/";
     * stateHeight, screenHeight and appType are written without it.
     */
    private String urlCookies="; domain=sampleapp.example; path=/";
    private static int PAY_FOR_SUCCESS_CODE = 11111;

    /**
     * The URL is stored under the literal key "loadUrl", the same key initViewsAndEvents reads
     * back.
     */
    public static ActionWebFragmnet newInstance(String url, String paramString) {
        ActionWebFragmnet fragment = new ActionWebFragmnet();
        Bundle args = new Bundle();
        args.putString("loadUrl", url);
        args.putString(EXTRA_LOCAL_PARAMS, paramString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragmetn_web_layout;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
    }

    @Override
    protected void initViewsAndEvents() {
        actionWebView = $(R.id.actionWebView);
        actionWebMsv=$(R.id.msv_action_web);
        loadUrl =getArguments().getString("loadUrl");
        paramString = getArguments().getString(EXTRA_LOCAL_PARAMS,"");

        Log.e("loadUrl", "loadUrl:" + loadUrl);
        // Page scripts reach the JavaScriptinterface methods through the global name
        // "injectedAndroid".
        actionWebView.addJavascriptInterface(new JavaScriptinterface(mContext), "injectedAndroid");
        actionWebView.setOnActionWebListener(new ActionWebX5View.OnActionWebListener() {
            @Override
            public void onReceivedTitle(String title) {
            }

            @Override
            public void onPageFinished(String url) {
                // A finished page counts as content only while the network is available; otherwise
                // the error view (state 1) is shown even though loading finished.
                if (NetUtils.isNetworkAvailable(mContext)) {
                    actionWebMsv.setViewState(0);
                } else {
                    actionWebMsv.setViewState(1);
                }
                Log.e("utl","utl:"+url);
            }

            @Override
            public void onPageError(String description) {
                actionWebMsv.setViewState(1);
            }

            // This overload also fills the error view's title and message TextViews, which the
            // one-argument overload leaves as they are.
            @Override
            public void onPageError(String url, String title, String description) {
                actionWebMsv.setViewState(1);
                ((TextView)actionWebMsv.getView(1).findViewById(com.galtatec.oa.R.id.errorMsgTitle)).setText(title);
                ((TextView)actionWebMsv.getView(1).findViewById(com.galtatec.oa.R.id.errorMsg)).setText(description);
            }

        });
        // Retry goes through initLoadingUrl, so the cookies are rewritten before the page reloads.
        actionWebMsv.getView(1).findViewById(com.galtatec.common.R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoadingUrl();
            }
        });
        initLoadingUrl();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
    }

    private void initLoadingUrl(){
        actionWebMsv.setViewState(3);
        String joinChar = "?";
        if (loadUrl.contains("?")) {
            joinChar = "";
        }
        String targetUrl = loadUrl;
        if (!TextUtils.isEmpty(paramString)) {
            String joinedParams = joinChar + paramString;
            targetUrl = loadUrl + joinedParams;
        }
        // Cookies are set before loadUrl so that the first request for targetUrl already carries
        // them.
        synCookies(mContext, targetUrl);
        actionWebView.loadUrl(targetUrl);
    }
    /**
     * 同步cookie内容
     */
    public void synCookies(Context context, String url) {
        // createInstance is needed before CookieSyncManager.getInstance().sync() is called at the
        // end of this method.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
            String s = cookieManager.getCookie(url);
            cookieManager.setCookie(url, "identity="+ UserPreferences.getIdentity()+urlCookies);
            // platform joins a fixed prefix with the app version name; App_Version carries the
            // same version name on its own.
            cookieManager.setCookie(url, "platform="+ "sampleapp/android/v"+ AppUtil.getAppVersionName(getActivity())+urlCookies);
            cookieManager.setCookie(url, "App_Version="+ AppUtil.getAppVersionName(getActivity())+urlCookies);
            cookieManager.setCookie(url, "H5_Version="+ DataHolder.getH5Version()+urlCookies);
            // Both heights are converted from px to dip before they are written, so the page
            // receives density-independent values.
            cookieManager.setCookie(url, "stateHeight="+ ScreenUtil.instance(mContext).px2dip(SoftHideKeyBoardUtil.getStatusBarHeight(mContext))+"");
            cookieManager.setCookie(url, "screenHeight="+ ScreenUtil.instance(mContext).px2dip(ScreenUtil.instance(mContext).getScreenHeight())+"");
            // userid and g_userid get the same value. Each falls back to "" when there is no lib
            // listener or its user id is empty, and g_token follows the same rule with the token.
            cookieManager.setCookie(url, "userid="+(FrameworkLibManager.getLibListener()==null || TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserId())?"":FrameworkLibManager.getLibListener().getUserId())+urlCookies);
            cookieManager.setCookie(url, "g_userid="+(FrameworkLibManager.getLibListener()==null || TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserId())?"":FrameworkLibManager.getLibListener().getUserId())+urlCookies);
            cookieManager.setCookie(url, "g_token="+ (FrameworkLibManager.getLibListener()==null || TextUtils.isEmpty(FrameworkLibManager.getLibListener().getUserToken())?"":FrameworkLibManager.getLibListener().getUserToken())+urlCookies);

            // The first true flag in the order isHyg, iscZgylsb, iscZhyllm picks appType 1, 2 or
            // 3; when none is set, no appType cookie is written.
            if(DataHolder.isHyg){
                cookieManager.setCookie(url, "appType="+ "1");
            }else if(DataHolder.iscZgylsb){
                cookieManager.setCookie(url, "appType="+ "2");
            }else if(DataHolder.iscZhyllm){
                cookieManager.setCookie(url, "appType="+ "3");
            }
        // Flushes the cookies just set before the web view issues its request.
        CookieSyncManager.getInstance().sync();
        getCookies();
    }
        /**
        * 记录本地cookies是否存在（不输出cookie内容）
        */
    public void getCookies(){
        CookieSyncManager.createInstance(mContext);
        // Reads cookies for the bare loadUrl rather than the full targetUrl, and logs only whether
        // any exist.
        String cookies = CookieManager.getInstance().getCookie(loadUrl);
        TLog.e("TAG","cookies-------:"+(cookies != null)+"----"+loadUrl);
    }

    // 事件码 -100 时重新加载页面
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter eventCenter) {

        // Only code -100 is handled; any other event code is ignored. The subscription runs on the
        // main thread, so the reload touches the views safely there.
        switch (eventCenter.getEventCode()) {
            case -100:
                initLoadingUrl();
                return;
        }
    }
    class JavaScriptinterface {

        Context context;

        /**
         * 构造函数
         */
        public JavaScriptinterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void jsNative_openNativePage_event_homepage(String param) {
            Log.e("param", "param:" + param);
            // The model stays null for an empty param, and a null model returns without opening
            // anything.
            InitNavModel model = null;

            if (!TextUtils.isEmpty(param)) {
                model = new Gson().fromJson(param, InitNavModel.class);
            }
            if (model == null) {
                return;
            }
            // The third argument is always passed as an empty string; the other values come from
            // the parsed JSON.
            MedicalHelp.startGroupListCityActivity(model.getActivityId(), model.getProvinceCode(), "", model.getCityName(), model.getActivityYear(),model.getNum());
        }

        @JavascriptInterface
        public void click(String param) {
            // Any param that contains the substring "true", such as "true" or "{\"x\":true}",
            // stops parents from intercepting touches; any other value lets them intercept again.
            if (param.contains("true")) {
                actionWebView.requestDisallowInterceptTouchEvent(true);
            } else {
                actionWebView.requestDisallowInterceptTouchEvent(false);
            }
        }

        @JavascriptInterface
        public void jsNative_clear_user_information_to_login(String param) {
            Log.e("param", "param:" + param);
            // Acts only when the JSON has a non-empty massage and the web view exists. The message
            // is stored in BaseRequestApi.strErrorMsg before showResponse(1, true, "") is called.
            if (!TextUtils.isEmpty(param)) {
                InitNavModel model = new Gson().fromJson(param, InitNavModel.class);
                if (actionWebView != null) {
                    if (model != null && !TextUtils.isEmpty(model.getMassage())) {
                        BaseRequestApi.strErrorMsg = model.getMassage();
                        FrameworkLibManager.getLibListener().showResponse(1, true, "");
                    }
                }
            }
        }

        /**
         * 工程师首页
         */
        @JavascriptInterface
        public void jsNative_openNativePage_repair_engineeToHomePage() {
            ((EngineerHomeActivity) mContext).runOnUiThread(new Runnable() {
                        // Posts event 350003 on the UI thread. mContext is cast to
                        // EngineerHomeActivity, so this bridge call works only while the fragment
                        // is hosted by that activity; any other host throws ClassCastException.
                        @Override
                        public void run() {
                            //跳转到工程师主页
                            EventBus.getDefault().post(new EventCenter<>(350003));

                        }
                    }
            );
        }
        @JavascriptInterface
        public void aaa(){
            // Shows the toast text "aaa" with a duration argument of 1000.
            mToast.showMessage("aaa", 1000);
        }
        /**
         * 根据js请求，原生返回状态栏高度
         */
        @JavascriptInterface
        public void jsNative_getStateBarHeight(){
            // The height is returned by calling the page's JS function of the same name with the
            // dip value as a string; nothing is sent if the web view is null.
            if (actionWebView != null) {
                actionWebView.excuteJsFunction("jsNative_getStateBarHeight",ScreenUtil.instance(mContext).px2dip(SoftHideKeyBoardUtil.getStatusBarHeight(mContext))+"");
            }
        }
    }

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
     * Returns null if called before initViewsAndEvents has bound the view.
     */
    public ActionWebX5View getActionWebView() {
        return actionWebView;
    }

}
