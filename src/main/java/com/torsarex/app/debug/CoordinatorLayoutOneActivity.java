/*
 * Debug screen that shows a collapsing toolbar layout, gives it a fixed title, and logs every
 * vertical offset change of its app bar while the user scrolls.
 */
package com.torsarex.app.debug;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.Log;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.wltx.app.zgylsb.R;

public class CoordinatorLayoutOneActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_one_coordinator;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("我的标题");
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses; here it is only logged.
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> Log.i(">>>>>>>>", "onOffsetChanged: " + verticalOffset));
        // Animated expand, run after the listener is added so any offset change it causes is
        // logged too.
        appBarLayout.setExpanded(true, true);
    }

}
