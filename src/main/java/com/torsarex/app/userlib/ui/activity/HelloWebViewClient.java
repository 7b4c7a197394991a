/*
 * WebView client that loads each requested link in the same WebView and reports it handled.
 */
package com.torsarex.app.userlib.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelloWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
