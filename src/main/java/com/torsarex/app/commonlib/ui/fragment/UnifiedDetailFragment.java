/*
 * Fragment base that requires each subclass to return its scrollable view through getSlidableView.
 */
package com.torsarex.app.commonlib.ui.fragment;

import android.view.View;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

/**
 * 类描述:通用详情Fragment，提供可滚动视图
 */
public abstract class UnifiedDetailFragment extends BaseLazyFragment{

    public abstract View getSlidableView();

}
