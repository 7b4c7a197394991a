/*
 * Passes orientation and reverse layout straight to LinearLayoutManager and adds no behaviour of
 * its own.
 */
package com.torsarex.app.devicelib.ui.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 进度指示条用的线性布局管理器
 */
public class LimitLayoutManager extends LinearLayoutManager {

    public LimitLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
