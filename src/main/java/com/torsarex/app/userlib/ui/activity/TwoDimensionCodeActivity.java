/*
 * Shows a static QR code layout under a title taken from string resources. It is opened through
 * ARouter by its route path and reads no extras.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.userlib.R;

/**
 * 类描述：二维码页面
 */
public class TwoDimensionCodeActivity extends BaseActivity {

    public static void actionStart(Activity context) {
        // This route string must match the path registered for this activity.
        ARouter.getInstance()
                .build("/UserLib/TwoDimensionCodeActivity")
                .navigation(context);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_two_dimension_code;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getResources().getString(R.string.two_dimension_code), true);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
