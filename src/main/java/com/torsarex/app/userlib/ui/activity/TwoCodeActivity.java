/*
 * Loads a server-hosted QR code page for the logged-in user into a WebView, passing the user id
 * from UserPreferences as a query parameter. A MultiStateView wraps the WebView. The retry button
 * on its error view calls loaddata, which switches to the loading state and reloads the same URL.
 * When a page finishes, the WebViewClient picks the content or error state from network
 * availability alone, and the received page title becomes the title bar text.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

public class TwoCodeActivity extends BaseActivity {

    private WebView web_cust;
    private MultiStateView multiStateView;

    public static void actionStart(Context context) {
        ARouter.getInstance()
                .build("/UserLib/TwoCodeActivity")
                .navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_jieshao;
    }

    @Override
    protected void initViewsAndEvents() {
        // Starts with an empty title; the WebChromeClient below fills it in from the page.
        initTitleBar("", true);
        web_cust = (WebView) $(R.id.web_cust);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        web_cust.setScrollContainer(false);
        web_cust.setScrollbarFadingEnabled(false);
        web_cust.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings settings = web_cust.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // 错误状态页的重试按钮
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loaddata();
            }
        });
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);

        settings.setBuiltInZoomControls(true);
        // loaddata builds the same URL, so any change to the path or parameter has to be made in
        // both places.
        web_cust.loadUrl(BaseRequestConst.BASE_SERVER_PRO + "/backstage/qrcode/index.jsp?userid=" + userInfoModel.getId());
        web_cust.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is shown only when the network is up; offline, the title is
                // cleared instead.
                boolean networkAvailable = NetUtils.isNetworkAvailable(TwoCodeActivity.this);
                if (networkAvailable) {
                    mTitleBarView.setTitleText(title);
                } else {
                    mTitleBarView.setTitleText("");
                }
            }
        });
        web_cust.setWebViewClient(new webViewClient());
    }

    private void loaddata() {
        // 切换到加载中状态
        multiStateView.setViewState(3);
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        web_cust.loadUrl(BaseRequestConst.BASE_SERVER_PRO + "/backstage/qrcode/index.jsp?userid=" + userInfoModel.getId());
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {// 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            // Every link is loaded into this same view, so navigation stays inside the activity.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The state comes from connectivity at finish time, not from any load error the page
            // reports.
            boolean isNetConnect = NetUtils.isNetworkAvailable(TwoCodeActivity.this);
            // 0: 内容状态, 1: 错误状态
            if (isNetConnect) {
                multiStateView.setViewState(0);
            } else {
                multiStateView.setViewState(1);
            }
        }
    }

}
