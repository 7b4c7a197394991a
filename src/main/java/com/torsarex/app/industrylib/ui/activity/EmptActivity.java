/*
 * Shows the activity_empt layout, makes the calling thread sleep for one second during view setup,
 * and then closes itself. It opens by ARouter path, and actionStart ignores its Context argument.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.industrylib.R;

public class EmptActivity extends BaseActivity {

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/IndustryLib/EmptActivity").navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_empt;
    }

    @Override
    protected void initViewsAndEvents() {
        // If the sleep is interrupted, finish() is skipped and the screen stays open.
        try {
            Thread.sleep(1000);
            finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
