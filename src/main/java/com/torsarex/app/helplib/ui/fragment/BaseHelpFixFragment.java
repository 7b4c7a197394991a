package com.torsarex.app.helplib.ui.fragment;

import android.view.View;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

/**
 * Lets a host page scroll, reset or reload the current tab.
 */
public abstract class BaseHelpFixFragment extends BaseLazyFragment {
    public abstract View getSlidableView();
    public abstract void slideToTop();
    public abstract void refreshOnly();

}
