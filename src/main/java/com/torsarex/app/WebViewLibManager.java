/*
 * Keeps one process-wide WebViewLibListener in a static field. init stores the listener and
 * getLibListener returns it, so init must run before any lookup or the lookup gets null. The
 * Context argument is not kept.
 */
package com.torsarex.app;

import android.content.Context;

public class WebViewLibManager {
    private static WebViewLibListener libListener;

    public static void init(Context context, WebViewLibListener listener) {
        // A later init call replaces the earlier listener.
        libListener = listener;

    }

    public static WebViewLibListener getLibListener() {
        return libListener;
    }

    /**
     * Implemented by the host and passed to init. This class only stores it and calls none of
     * these methods.
     */
    public interface WebViewLibListener {

        void jsNative_getScreenFullWidth();

        void jsNative_getScreenFullHeight();

        void reload();

        void jsNative_setTitle(String title);

        void jsNative_getStateBarHeight(String callback);

        void jsNative_repair_home(String callback);

        void jsNative_setSystemUiVisibility(String param);

        void bridgeJumpTarget(String value, int target);

        void automaticallyInsetAdjustment(String type);

        void initNav(String url);

        void initFinish();

        void initCloseAll();

        void bridgeJumpPublicFunction(String url, int type);

        void bridgeJumpPublicFunctionThird(String url);

        void changeNavCollect(String collect);

        void canGoBackAndClose();

        void canGoBack();

        void openWebPage(String url);
    }


}
