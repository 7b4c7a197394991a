/*
 * A lazy-loading fragment that reports layout ID 0 and does nothing in view setup or in any of its
 * visibility callbacks.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

public class TinyDiscussFragment extends BaseLazyFragment {

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;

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
