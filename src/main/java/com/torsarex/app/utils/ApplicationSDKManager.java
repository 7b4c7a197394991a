/*
 * Holds one process-wide ApplicationSDKListener that init sets and getLibListener reads back;
 * getLibListener returns null until init has run.
 */
package com.torsarex.app.utils;

import android.content.Context;

public class ApplicationSDKManager {
    private static ApplicationSDKListener libListener;

    public ApplicationSDKManager() {
    }

    public static void init(Context context, ApplicationSDKListener applicationSDKListener) {
        // A later init call replaces the earlier listener.
        ApplicationSDKManager.libListener = applicationSDKListener;
    }

    public static ApplicationSDKManager.ApplicationSDKListener getLibListener() {
        return libListener;
    }


    public interface ApplicationSDKListener {
        void init();
    }

}
