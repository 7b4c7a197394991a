/*
 * Hosts one web page in a full-screen WebView and lets the page's video play full screen. onCreate
 * builds the WebView in code, adds it under the root layout, sets JavaScript, DOM storage and zoom
 * options, and then loads a fixed page. The chrome client moves the page's full-screen view into a
 * separate frame and back. It tracks that view in the mCustomView and mCustomViewCallback fields,
 * and a non-null mCustomView marks full screen as active. onDestroy detaches and destroys the
 * WebView.
 */
package com.galtatec.common.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galtatec.common.R;

/**
 * Description: 加载H5类
 */
public class WebKitActivity extends AppCompatActivity {
    private WebView webView;
    /**
     * Frame that holds the page's full-screen video view; it is hidden whenever no such view is
     * shown.
     */
    private FrameLayout mLayout;
    /**
     * Non-null only while a full-screen view is attached to mLayout; both chrome-client callbacks
     * test it.
     */
    private View mCustomView;
    /**
     * Callback kept from onShowCustomView so that onHideCustomView can tell the page that full
     * screen has ended.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_kit);

        mLayout = (FrameLayout) findViewById(R.id.fl_video);
        // The WebView is created here in code rather than from the layout, so onDestroy has to
        // remove it from rl_root itself.
        webView = new WebView(this);
        RelativeLayout content=(RelativeLayout)findViewById(R.id.rl_root);
        content.addView(webView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        WebSettings setting=webView.getSettings();
        //设置允许本地缓存，关键
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置dom缓存，大部分网页需要
        setting.setDomStorageEnabled(true);
        //设置使用JS（就算页面要求你使用也一定要打开，否则无法显示内容）
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(false);
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        // 设置WebView WebViewClient
        webView.setWebViewClient(new WebViewClient());
        webView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one full-screen view is allowed at a time, so a second request is refused
                // at once through its own callback and the current view stays.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;
                // The view is added to the frame and the frame is brought in front of the WebView,
                // so the video covers the page.
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);
                mLayout.bringToFront();
            }

            @Override
            public void onHideCustomView() { // 该函数被调用时表明Video播放被终止了
                // Guards against a hide with nothing shown, for example a second hide call after
                // the view was already cleared.
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                mLayout.removeView(mCustomView); //移除该视图
                // The field is cleared before the page is notified, so a show request that arrives
                // during the callback is accepted again.
                mCustomView = null;
                mLayout.setVisibility(View.GONE);
                try {
                    //通知该web页面全屏播放完毕了
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
            }
        });
        webView.loadUrl("https://h5test.app.example/vweb/pay/liveDetail.html?id=2875");
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy() is called, and the field is then
        // nulled so the destroy cannot run twice.
        if (webView != null) {
            ((RelativeLayout) findViewById(R.id.rl_root)).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
