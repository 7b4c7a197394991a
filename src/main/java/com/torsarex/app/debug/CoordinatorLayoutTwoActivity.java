/*
 * Debug screen that fills in the three BaseActivity hooks with no work: it reads no extras and
 * sets up no views.
 */
package com.torsarex.app.debug;

import android.os.Bundle;

import com.torsarex.app.frameworklib.ui.BaseActivity;

public class CoordinatorLayoutTwoActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

    }

}
