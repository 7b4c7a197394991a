/*
 * Holds one static AnalysisLibListener set by init. The Application argument is not stored, a
 * later init replaces the listener, and getLibListener returns null until init runs.
 */
package com.torsarex.app.analysislib;

import android.app.Activity;
import android.app.Application;

public class AnalysisLibManager {
    private static AnalysisLibListener libListener;

    public static void init(Application application, AnalysisLibListener listener) {
        libListener = listener;
    }


    public static AnalysisLibListener getLibListener() {
        return libListener;
    }


    public interface AnalysisLibListener {
        void umConfigure(Activity mainActivity);

    }
}
