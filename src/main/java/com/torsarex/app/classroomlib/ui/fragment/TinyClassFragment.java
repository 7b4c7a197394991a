/*
 * Lazy-loading fragment with 0 as its layout ID and empty view and visibility hooks; it
 * contributes nothing beyond the base class.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

public class TinyClassFragment extends BaseLazyFragment {
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
