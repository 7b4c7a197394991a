// Stand-in for the JsBridge library for the X5 WebView (com.hjhrq1991.library.tbs), which no
// registry serves: named native handlers that page scripts call, and page handlers that native
// code calls, each with a reply callback.
package com.hjhrq1991.library.tbs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/** The page events of a TbsBridgeWebView, passed on from its own WebViewClient. */
public interface BridgeWebViewClientListener {
    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    /**
     * TbsBridgeWebView's client in this stub calls only onPageStarted, onPageFinished,
     * onReceivedError and shouldOverrideUrlLoading, so this method and the others here are never
     * called, unlike the library's client, which passes these events on to the listener.
     */
    WebResourceResponse shouldInterceptRequest(WebView webView, String url);

    WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request);

    WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request, Bundle bundle);

    void onDetectedBlankScreen(String url, int status);

    void onUnhandledKeyEvent(WebView webView, KeyEvent event);

    boolean shouldOverrideKeyEvent(WebView webView, KeyEvent event);

    boolean onFormResubmission(WebView webView, Message dontResend, Message resend);

    void doUpdateVisitedHistory(WebView webView, String url, boolean isReload);

    boolean onReceivedClientCertRequest(WebView webView, ClientCertRequest request);

    boolean onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm);

    boolean onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error);

    void onReceivedLoginRequest(WebView webView, String realm, String account, String args);

    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response);

    void onScaleChanged(WebView webView, float oldScale, float newScale);

    void onLoadResource(WebView webView, String url);

    void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg);

    boolean shouldOverrideUrlLoading(WebView webView, String url);
}
