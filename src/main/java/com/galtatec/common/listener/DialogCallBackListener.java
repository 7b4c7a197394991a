/*
 * Callback that receives a DialogInterface, the pressed button's int code and three views.
 */
package com.galtatec.common.listener;

import android.content.DialogInterface;
import android.view.View;

public interface DialogCallBackListener {
    void OnClickButton(DialogInterface dialog, int which, View view, View view2, View view3);
}
