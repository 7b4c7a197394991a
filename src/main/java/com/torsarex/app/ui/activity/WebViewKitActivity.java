/*
 * Opens a URL in a WebView activity with a white title bar. The static starters put the URL and an
 * optional local-params string into the intent. getBundleExtras reads them back, and then
 * initViewsAndEvents configures the WebView and loads the URL. The Chrome client moves HTML5
 * full-screen video into a separate frame layout and switches the screen to landscape, then
 * restores portrait when the video ends. mCustomView and mCustomViewCallback carry the state
 * between the show and hide callbacks.
 */
package com.torsarex.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.ui.widgets.ActivityManger;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wltx.app.zgylsb.R;

public class WebViewKitActivity extends BaseActivity {

    WebView baseWebViewKit;

    /**
     * Starts as the empty string, and getBundleExtras also falls back to the empty string when the
     * extra is absent or null.
     */
    String paramString="";

    /**
     * Read from EXTRA_URL and passed unchanged to loadUrl at the end of initViewsAndEvents.
     */
    String loadUrl;//要加载的Url

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_LOCAL_PARAMS = "local_params";

    //判断视频播放要使用的
    private View mCustomView;
    /**
     * Hosts the full-screen video view, and is visible only while mCustomView is attached to it.
     */
    private FrameLayout mLayout;
    LinearLayout layout_register;
    View view_web_bar;
    View btnTitleRight;
    MultiStateView actionWebMsv;

    /**
     * Kept from onShowCustomView so that onHideCustomView can tell this same callback the view is
     * gone.
     */
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Starts the page without expecting a result; a null localparams ends up as the empty string
     * in paramString.
     */
    public static void actionStartForFullPath(Context context, String path, String localparams) {
        Intent intent = new Intent(context, WebViewKitActivity.class);
        intent.putExtra(EXTRA_URL, path);
        intent.putExtra(EXTRA_LOCAL_PARAMS, localparams);
        context.startActivity(intent);
    }


    /**
     * 启动在线的url
     */
    public static void actionStartForFullPath(Activity activity, String path, String localparams, int requestCode) {
        Intent intent = new Intent(activity, WebViewKitActivity.class);
        intent.putExtra(EXTRA_URL, path);
        intent.putExtra(EXTRA_LOCAL_PARAMS, localparams);
        // The result comes back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动在线的url
     */
    public static void actionStartForFullPath(Context context, String path) {
        Intent intent = new Intent(context, WebViewKitActivity.class);
        intent.putExtra(EXTRA_URL, path);
        context.startActivity(intent);
    }

    //对外开启webview的接口
    public static void actionStartForFullPathForResult(Activity context, String path, String localparams, int requestFile) {
        Intent intent = new Intent(context, WebViewKitActivity.class);
        intent.putExtra(EXTRA_URL, path);
        intent.putExtra(EXTRA_LOCAL_PARAMS, localparams);
        context.startActivityForResult(intent, requestFile);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview_kit;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Null if the starter put no URL, and that null is passed on to loadUrl as is.
        loadUrl = extras.getString(EXTRA_URL);
        paramString = extras.getString(EXTRA_LOCAL_PARAMS, "");
    }

    @Override
    protected void initViewsAndEvents() {
        ActivityManger.addActivity(this);
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_app_while_color, R.color.haoyigong_app_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_app_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_app_while_color);
        baseWebViewKit = $(R.id.baseWebViewKit);
        mLayout = $(com.galtatec.oa.R.id.fl_video);
        layout_register = $(com.galtatec.oa.R.id.layout_register);
        view_web_bar = $(R.id.view_web_bar);
        // Sizes the spacer view to the status-bar height by changing its layout params object in
        // place.
        ViewGroup.LayoutParams layoutParams = view_web_bar.getLayoutParams();
        layoutParams.height = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        view_web_bar.setVisibility(View.VISIBLE);
        btnTitleRight = $(R.id.btnTitleRight);
        actionWebMsv = $(R.id.msv_action_web);
        // JavaScript, DOM storage, database storage, app cache, file access and zoom are enabled,
        // while the HTTP cache is bypassed with LOAD_NO_CACHE.
        WebSettings webSettings = baseWebViewKit.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置 WebView 属性 运行执行js脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);   //设置js可以直接打开窗口
        // 不使用缓存:
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);//开启 database storage API 功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        baseWebViewKit.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Any SSL certificate error cancels the load instead of proceeding, so the page is
                // not shown over that connection.
                sslErrorHandler.cancel();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Defers to the SDK's default link handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        baseWebViewKit.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {

                super.onProgressChanged(webView, i);
            }

            @Override
            public View getVideoLoadingProgressView() {
                Log.e("--", "----");

                return super.getVideoLoadingProgressView();
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Mirrors each page console message into the error log.
                Log.e("--", "----mgs:" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);

                Log.e("--", "----call:");
                // Only one custom view is shown at a time; a second request is refused by telling
                // its callback the view is already hidden.
                if (mCustomView != null) {
                    //不做处理
                    callback.onCustomViewHidden();
                    return;
                }
                // Storing the view and its callback lets onHideCustomView remove this view and
                // notify the matching callback.
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);

                //设置自定义组件的回调
                mCustomViewCallback = callback;
                //视窗添加视频组件
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);
                mLayout.bringToFront();
                // Full-screen video plays in landscape, and onHideCustomView switches back to
                // portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                Log.e("--", "----call:");
                // Guards against a hide with no view shown, such as a second hide after the first
                // has already cleared mCustomView.
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);

                //视窗中移除视频组件
                mLayout.removeView(mCustomView);
                // Clearing the field lets the next onShowCustomView accept a new view.
                mCustomView = null;
                mLayout.setVisibility(View.GONE);
                // Any exception from the callback is ignored, so the orientation still returns to
                // portrait below.
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }
        });
        Log.e("--", "----loadUrl:" + loadUrl);
        // Loading happens last, after both clients are set, so the very first page load already
        // goes through them.
        baseWebViewKit.loadUrl(loadUrl);
    }


}
