/*
 * Shows a web page in an X5 WebView and lets the user share it. The launch intent supplies the URL
 * and a share flag. Each time a page finishes loading while the network is up, the share icon is
 * shown or hidden according to that flag. Injected JavaScript then hands the page body HTML to the
 * Handle bridge, which picks an image URL by regex. The page title, that image URL and the current
 * URL go to the library's share listener when the icon is tapped. A MultiStateView switches among
 * loading, content and error states, and its retry button reloads the URL.
 */
package com.torsarex.app.frameworklib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.net.NetUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web浏览器， 可以实现分享功能
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_IS_CAN_SHARE = "isCanShare";
    /**
     * Read from EXTRA_URL; when it is null or empty, initLoadingUrl never loads anything.
     */
    String loadUrl;
    /**
     * Defaults to true when the intent has no EXTRA_IS_CAN_SHARE, as with the two-argument
     * actionStart.
     */
    boolean isCanShare;
    WebView mWebView;
    public ImageView imageShare;
    /**
     * Stays empty until the chrome client reports a page title.
     */
    public String shareTitle = "";
    public String shareContent = "欢迎点击链接，查看文章详情。“好医工”APP_属于医工自己的全能助手";
    /**
     * Stays null until the injected script finds at least one image URL in a finished page.
     */
    public String imageUrl = null;
    /**
     * Matches each whole img tag in the page HTML.
     */
    private String IMGURL_REG = "<img[^>]*src=(.*?)[^>]*?>";
    /**
     * Matches from "http:" up to and including the first quote, '>' or whitespace run that follows
     * the address.
     */
    private String IMGSRC_REG = "http:\"?(.*?)(\"|>|\\s+)";
    MultiStateView msvView;

    /**
     * Collects every img tag's full text in document order; the list is empty when the page has
     * none.
     */
    private List<String> getImageTag(String html) {

        Matcher matcher = Pattern.compile(IMGURL_REG).matcher(html);
        List<String> listImgUrl = new ArrayList<String>();
        while (matcher.find()) {
            listImgUrl.add(matcher.group());
        }
        return listImgUrl;
    }

    private List<String> getImageUrl(List<String> listImageTags) {
        List<String> listImgSrc = new ArrayList<String>();
        for (String image : listImageTags) {
            Matcher matcher = Pattern.compile(IMGSRC_REG).matcher(image);
            while (matcher.find()) {
                listImgSrc.add(matcher.group().substring(0, matcher.group().length() - 1));
            }
        }
        return listImgSrc;
    }

    /**
     * Exposed to page script under the name "handler" through addJavascriptInterface.
     */
    class Handle {
        @JavascriptInterface
        public void getImageurl(String string) {
            List<String> listImageTag = getImageTag(string);
            List<String> listUrl = null;
            if (listImageTag != null && listImageTag.size() > 0) {
                listUrl = getImageUrl(listImageTag);
            }
            if (listUrl != null && listUrl.size() > 0) {

                // Takes the middle URL: index 1 of 3, or index 2 of 4. When nothing matches, the
                // earlier value is kept.
                imageUrl = listUrl.get(listUrl.size() / 2);
            }
        }
    }

    /**
     * Leaves the share flag unset, so getBundleExtras treats sharing as allowed.
     */
    public static void actionStart(Context context, String url) {
        Intent first = new Intent(context, WebActivity.class);
        first.putExtra(EXTRA_URL, url);
        context.startActivity(first);
    }

    public static void actionStart(Context context, String url, boolean isCanShare) {
        Intent first = new Intent(context, WebActivity.class);
        first.putExtra(EXTRA_URL, url);
        first.putExtra(EXTRA_IS_CAN_SHARE, isCanShare);
        context.startActivity(first);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        loadUrl = extras.getString(EXTRA_URL);
        isCanShare = extras.getBoolean(EXTRA_IS_CAN_SHARE, true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void finish() {
        // Removes the whole view tree under the decor view, WebView included, before the activity
        // closes.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Runs after super.onDestroy; the null check covers the case where initViewsAndEvents
            // never assigned the view.
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);

        imageShare = (ImageView) $(mTitleBarView, R.id.image_share, this);
        // Kept hidden but still laid out until a page finishes loading.
        imageShare.setVisibility(View.INVISIBLE);

        msvView = $(R.id.msv_view);
        mWebView = $(R.id.web_cust);
        WebSettings settings = mWebView.getSettings();
        // The setting exists only from API 16 on; false stops script in file URLs from reaching
        // content of any origin.
        if (Build.VERSION.SDK_INT > 15) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setJavaScriptEnabled(true);// 让WebView支持可以执行Javascript 利用接口hacker获取html源码
        settings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染的模式
        mWebView.addJavascriptInterface(new Handle(), "handler");// 利用接口hacker获取html源码
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 重载url，确保所有链接在应用内响应
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitleBarView.setTitleText(title);
                shareTitle = title;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // WebView reports progress from 0 to 100, but Activity.setProgress takes 0 to
                // 10000, so 50 becomes 5000.
                WebActivity.this.setProgress(newProgress * 100);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A page can finish loading without a network, so the network check chooses
                // between content state 0 and error state 1.
                if (NetUtils.isNetworkAvailable(WebActivity.this)) {
                    msvView.setViewState(0); // 内容
                    if (isCanShare) {
                        imageShare.setVisibility(View.VISIBLE);
                    } else {
                        imageShare.setVisibility(View.INVISIBLE);

                    }
                    // Runs only on the network path, so imageUrl is refreshed after each page that
                    // finishes while online.
                    view.loadUrl("javascript:window.handler.getImageurl(document.body.innerHTML);");
                } else {
                    msvView.setViewState(1); // 错误
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // Forwards key-down events to onKeyDown so that back steps through page history. Events
        // that onKeyDown does not consume keep propagating.
        mWebView.setOnKeyListener(new View.OnKeyListener() {     //webview can go back

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return WebActivity.this.onKeyDown(keyCode, event);
                }
                return false;
            }
        });
        // The retry button sits in the error view (state 1) and starts the load again.
        msvView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoadingUrl();
            }
        });
        initLoadingUrl();
    }

    private void initLoadingUrl() {
        // The loading state is set before the URL check, so with no URL the view stays in the
        // loading state.
        msvView.setViewState(3); // 加载中
        if (loadUrl == null || loadUrl.equals(""))
            return;
        mWebView.loadUrl(loadUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it steps back through page history, or closes the activity when
        // there is none. Other keys return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else
                finish();
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_share) {
            // imageUrl can still be null and shareTitle empty if the page has not supplied them
            // yet.
            FrameworkLibManager.getLibListener().onShare(WebActivity.this, imageShare, shareTitle, shareContent, imageUrl, mWebView.getUrl());
        }
    }
}
