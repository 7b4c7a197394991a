/*
 * Adds only the context constructor, so it lays out vertically and unreversed, as its
 * LinearLayoutManager superclass does by default.
 */
package com.torsarex.app.devicelib.ui.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在滚动页面里的竖排列表用的布局管理器（页面用它的子类关掉列表自己的滚动）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
