/*
 * Lets subclasses report scrolling through doOnScrollChanged, which passes this fragment along so
 * one listener can tell which page moved; subclasses also supply setScrolledY and onRefresh.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

/**
 * 商品详情里的分页（介绍、规格、评价）的基类：页面滚动时通过 OnScrollChangedListener 报给详情页，
 * 详情页据此移动公共头部；切换分页时用 setScrolledY 让新页面对齐到同样的位置。
 */
public abstract class ScrollObservableFragment extends BaseLazyFragment {

    /**
     * Only one listener is kept; setting another replaces it, and null turns reporting off.
     */
    private OnScrollChangedListener mOnScrollChangedListener;

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.mOnScrollChangedListener = listener;
    }

    /**
     * 子类的滚动控件滚动时调用
     */
    protected void doOnScrollChanged(int l, int t, int oldl, int oldt) {
        // With no listener set, scroll reports are dropped silently.
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * 把页面滚到 scrolledY
     */
    public abstract void setScrolledY(int scrolledY);

    /**
     * 刷新页面数据
     */
    public abstract void onRefresh(Object params);

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollObservableFragment scrollView, int x, int y, int oldx, int oldy);
    }
}
