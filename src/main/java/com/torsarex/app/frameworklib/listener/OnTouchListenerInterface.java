/*
 * Single-method callback that receives a MotionEvent for touch handling.
 */
package com.torsarex.app.frameworklib.listener;

import android.view.MotionEvent;

public interface OnTouchListenerInterface {
    void dispatchTouchEvent(MotionEvent ev);
}
