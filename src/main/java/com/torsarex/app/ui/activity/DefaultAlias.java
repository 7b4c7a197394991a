/*
 * A minimal screen that only gives the base class its layout id. It reads no extras and wires up
 * no views or events.
 */
package com.torsarex.app.ui.activity;

import android.os.Bundle;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.wltx.app.zgylsb.R;

public class DefaultAlias extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_default_alias;
    }
    @Override
    protected void getBundleExtras(Bundle extras) {

    }
    @Override
    protected void initViewsAndEvents() {

    }

}
