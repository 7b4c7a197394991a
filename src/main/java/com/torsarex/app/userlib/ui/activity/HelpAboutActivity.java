/*
 * Shows a help or about page whose HTML and title come from the server, picked by the type string
 * passed in at launch. actionStart routes here with that type as an extra, getBundleExtras reads
 * it back, and initViewsAndEvents sets up the retry button and WebView, then calls loadData.
 * loadData puts MultiStateView in its loading state, and the request callback switches it to
 * content or error. When content arrives, the HTML is rendered in the WebView and the server's
 * title fills the title bar. Back steps through the WebView's history before it closes the
 * activity.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.HelpAboutModel;

/**
 * Function : 帮助与关于
 */
public class HelpAboutActivity extends BaseActivity {
    /**
     * Key of the string extra for the page type; TYPE_HELP and TYPE_ABOUT are the values passed to
     * getHelpAbout.
     */
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String TYPE_HELP = "helpCenter";
    public static final String TYPE_ABOUT = "aboutUs";
    /**
     * Read from the launch extras and sent unchanged on every load, retries included.
     */
    String type;

    MultiStateView multiStateView;
    WebView mWebView;

    public HelpAboutActivity() {
    }

    public static void actionStart(Context context, String type) {
        // Navigation goes by route path, and type travels as the EXTRA_TYPE extra that
        // getBundleExtras reads.
        ARouter.getInstance().build("/UserLib/HelpAboutActivity")
                .withString(EXTRA_TYPE, type)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getString(EXTRA_TYPE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_about;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        // Retry on the error view reruns the same request with the same type.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        mWebView = (WebView) $(R.id.web_cust);
        final WebSettings webSettings = mWebView.getSettings();
        //支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置是否可缩放，默认true
        webSettings.setBuiltInZoomControls(true);
        //链接在当前WebView内打开
        mWebView.setWebViewClient(new WebViewClient() {

            // Returning true after loading the URL in this view keeps followed links inside the
            // WebView, so each one adds a history entry for back to step through.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Forwards key-down to onKeyDown so back steps through web history. It returns the result
        // of onKeyDown, so a handled key-down is consumed here.
        mWebView.setOnKeyListener(new View.OnKeyListener() {//返回键回退上页web
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is forwarded, so one press acts once rather than on both down and
                // up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return onKeyDown(keyCode, event);
                }
                return false;
            }
        });
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back pops one WebView history entry per press and finishes the activity only when there
        // is none left; it is consumed either way, while other keys report not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack(); //goBack()表示返回WebView的浏览记录里面的上一个页面
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    public void loadData() {
        // Loading is shown first; success and failure each replace it with the content or error
        // view.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        UserRequestApi.getHelpAbout(type, new BaseRequestApi.ResponseMoldel<HelpAboutModel>() {
            @Override
            public void onSuccess(HelpAboutModel data) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                // The charset is named in the MIME type, and the null encoding means the content
                // string is not base64.
                mWebView.loadData(data.getContent(), "text/html; charset=UTF-8", null);//这种写法可以正确解码
                // The title bar starts empty from initTitleBar("") and takes the server's title
                // here.
                mTitleBarView.setTitleText(data.getTitle());
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
