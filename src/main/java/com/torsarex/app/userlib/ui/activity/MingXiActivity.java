package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.userlib.R;

/**
 * Static screen showing the experience rules layout. It reads no extras and loads no data.
 */
public class MingXiActivity extends BaseActivity {
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/MingXiActivity").navigation();
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_jingyanmingxi;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("经验规则", true);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
