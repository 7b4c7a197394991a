// Stand-in for the JsBridge library for the X5 WebView (com.hjhrq1991.library.tbs), which no
// registry serves: named native handlers that page scripts call, and page handlers that native
// code calls, each with a reply callback.
package com.hjhrq1991.library.tbs;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
