/*
 * Keeps one static listener, passed in through init, that library code uses to call back into the
 * host app; getLibListener returns null until init has run.
 */
package com.torsarex.app.coinmarketlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class CoinMarketLibManager {

    private static CoinMarketLibListener libListener;

    public static void init(Application application, CoinMarketLibListener libListener) {
        CoinMarketLibManager.libListener = libListener;
    }

    public static CoinMarketLibListener getLibListener() {
        return libListener;
    }

    public interface CoinMarketLibListener {
        void OnJumpSign(Context context);
        void OnJumpAskForHelpPublishForm(Context context);
        void OnActionWeb(Activity activity, int type);
    }
}
