/*
 * Hosts the help hall. It opens through its router path and shows a titled screen whose right
 * button opens the publish form. Its body is a HelpMainFragment placed in fl_help_main.
 * getBundleExtras reads nothing, and the fragment is added only when the container is still empty.
 */
package com.torsarex.app.helplib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormV3Activity;
import com.torsarex.app.helplib.ui.fragment.HelpMainFragment;

/**
 * 维修求助 (second version of the help home): the help hall (list and map of open requests) with
 * the 求助 button of the title bar opening the publish form.
 */
public class NavigationHelpMainV2Activity extends BaseActivity {

    /**
     * Opens the screen through ARouter with an empty bundle, since getBundleExtras reads no
     * extras.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/HelpLib/NavigationHelpMainV2Activity").with(new Bundle()).navigation(context);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_navigation_help_main_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("维修求助", true);
        mTitleBarView.setRightText("求助", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskForHelpPublishFormV3Activity.actionStart(mContext);
            }
        });
        // After a configuration change the fragment manager restores the fragment already in
        // fl_help_main. Adding only when none is found keeps a second copy from being stacked on
        // top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_help_main) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_help_main, HelpMainFragment.newInstance())
                    .commit();
        }
    }
}
