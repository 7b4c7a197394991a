// Stand-in for the JsBridge library for the X5 WebView (com.hjhrq1991.library.tbs), which no
// registry serves: named native handlers that page scripts call, and page handlers that native
// code calls, each with a reply callback.
package com.hjhrq1991.library.tbs;

/** Answers a call that names no registered handler. */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
