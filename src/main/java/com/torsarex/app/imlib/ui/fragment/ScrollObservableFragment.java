package com.torsarex.app.imlib.ui.fragment;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

/**
 * A page of the user home page whose scrolling the host follows: the page reports its scroll
 * through doOnScrollChanged, and the host can set the page's scroll with setScrolledY.
 */
public abstract class ScrollObservableFragment extends BaseLazyFragment {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollObservableFragment b, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener mOnScrollChangedListener;

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    protected void doOnScrollChanged(int l, int t, int oldl, int oldt) {
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /** Scrolls this page to the given offset. */
    public abstract void setScrolledY(int scrolledY);
}
