/*
 * Adds only a constructor that passes the context to LinearLayoutManager, so layout and scrolling
 * are the base class's, vertical by default.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.LayoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 品牌列表用的线性布局管理器（页面按首个可见行的位置移动标题栏）
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }
}
