/*
 * Click listener that forwards a click to onNoDoubleClick only when more than MIN_LOADING_MILLIS
 * have passed since the last forwarded click.
 */
package com.torsarex.app.frameworklib.listener;

import android.view.View;

/**
 * 防重复点击
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public  int MIN_LOADING_MILLIS = 1000;//间隔时间

    private long lastClickTime = 0;
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Dropped clicks leave lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_LOADING_MILLIS) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
