/*
 * Defines one callback that passes a clicked view, type, id, name, position and flag.
 */
package com.torsarex.app.journallib.eventbus;

import android.view.View;

public interface OnClickCallBackListener {
    void OnClickButton(View view, String type, int id, String name,int position,boolean iscollect);
}
