/*
 * Shows the invite page in a WebView with JavaScript enabled; the page is an H5 page at
 * BASE_SERVER_H5 plus "publicWeb/personal.html". Links open inside the same WebView. The back key
 * steps back through the WebView's history before leaving the activity.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.userlib.R;

/**
 * 邀请用户
 */
public class YaoQingActivity extends BaseActivity {
    private WebView webView;

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/YaoQingActivity").navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_yaoqing;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("邀请用户",true);

        webView = (WebView) $(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        //加载地址
        webView.loadUrl(BaseRequestConst.BASE_SERVER_H5+"publicWeb/personal.html");
        //自定义加载页面
        webView.setWebViewClient(new HelloWebViewClient());
    }


    //使WebView不使用系统浏览器，而使用自定义的加载页面
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps each navigation inside this WebView
            // rather than handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }


    //返回键时WebView先回退页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press goes back one page, and only when there is history
        // to go back to. Otherwise the base class handles the key.
        if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //如果可以返回就返回当前页面
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
