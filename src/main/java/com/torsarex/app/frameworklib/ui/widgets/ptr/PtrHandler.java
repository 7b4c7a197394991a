package com.torsarex.app.frameworklib.ui.widgets.ptr;

import android.view.View;

/**
 * Decides whether a pull may start and starts the refresh (see PtrFrameLayout.setPtrHandler).
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
