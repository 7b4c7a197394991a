// Stand-in for the JsBridge library for the X5 WebView (com.hjhrq1991.library.tbs), which no
// registry serves: named native handlers that page scripts call, and page handlers that native
// code calls, each with a reply callback.
package com.hjhrq1991.library.tbs;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A page calls window.TbsJsBridge.send(handlerName, data, callbackId); the named handler (or the
 * default one) answers through its CallBackFunction, which runs
 * WebViewJavascriptBridge._handleMessageFromNative({responseId, responseData}) in the page.
 * callHandler sends {handlerName, data, callbackId} the same way and keeps the callback until
 * the page answers with TbsJsBridge.response(callbackId, data).
 */
public class TbsBridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private BridgeWebViewClientListener listener;
    private long nextId;

    public TbsBridgeWebView(Context context) {
        super(context);
        init();
    }

    public TbsBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // In this stub the page reaches native code through this injected TbsJsBridge object, and
        // no bridge script is loaded, so the page must define WebViewJavascriptBridge itself; the
        // library loads its own script and carries messages through special URLs that its
        // WebViewClient catches.
        addJavascriptInterface(new JsPort(), "TbsJsBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) listener.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return listener != null && listener.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public void setBridgeWebViewClientListener(BridgeWebViewClientListener listener) {
        this.listener = listener;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Calls the page's handler of this name; its answer comes back through the callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("handlerName", handlerName);
            msg.put("data", data);
            if (callBack != null) {
                String id = "native_cb_" + (++nextId);
                callbacks.put(id, callBack);
                msg.put("callbackId", id);
            }
        } catch (JSONException ignored) {
        }
        dispatchToPage(msg);
    }

    /** Runs a message from the page on the main thread. */
    void onPageMessage(final String handlerName, final String data, final String callbackId) {
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler == null) handler = defaultHandler;
        if (handler == null) return;
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                if (callbackId == null) return;
                JSONObject msg = new JSONObject();
                try {
                    msg.put("responseId", callbackId);
                    msg.put("responseData", response);
                } catch (JSONException ignored) {
                }
                dispatchToPage(msg);
            }
        });
    }

    void onPageResponse(String callbackId, String data) {
        CallBackFunction f = callbacks.remove(callbackId);
        if (f != null) f.onCallBack(data);
    }

    private void dispatchToPage(JSONObject msg) {
        // Each message is loaded into the page at once; the library holds messages sent before the
        // page finishes loading and sends them afterwards, but here one sent before the page's
        // WebViewJavascriptBridge exists finds no receiver.
        final String js = "javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(msg.toString()) + ");";
        main.post(new Runnable() {
            @Override
            public void run() {
                loadUrl(js);
            }
        });
    }

    private class JsPort {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    onPageMessage(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    onPageResponse(callbackId, data);
                }
            });
        }
    }
}
