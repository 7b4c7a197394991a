/*
 * Hosts one TechPersonalIntroduce2Fragment, filled from a subscribeId and an activityType that
 * arrive as router extras. The fragment is built from these fields when the views are set up, so
 * they must already have been read from the extras by then. The fragment reports back through the
 * ResultBack callback, and the activity then closes.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.ui.fragment.TechPersonalIntroduce2Fragment;

public class GoodMedicalWorkersActivity extends BaseActivity implements TechPersonalIntroduce2Fragment.ResultBack {

    private String subscribeId = "";
    private String activityType = "";

    /**
     * The route path and the two extra keys must match the activity's route and the keys read in
     * getBundleExtras, or the values arrive empty.
     */
    public static void startBringForthNewIdeasActivity(String subscribeId, String activityType) {
        ARouter.getInstance()
                .build("/TechnicianLib/GoodMedicalWorkersActivity")
                .withString("subscribeId", subscribeId)
                .withString("activityType", activityType)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString yields null for a missing key, which replaces the "" default, so the fragment
        // can receive null ids.
        subscribeId = extras.getString("subscribeId");
        activityType = extras.getString("activityType");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_good_medical_workers;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // Status bar styling is applied before the fragment is added, so the fragment's first
        // layout already sits under a transparent, dark-mode bar.
        findViewId();
    }

    private void findViewId() {
        // The fragment is added into the container when none is there yet and gets null as its
        // third argument.
        if (getSupportFragmentManager().findFragmentById(R.id.view_good_medical_layout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.view_good_medical_layout
                    , TechPersonalIntroduce2Fragment.newInstance(subscribeId, activityType, null)).commit();
        }
    }


    @Override
    public void back() {
        // Closing the activity also removes the hosted fragment, which ends the whole screen.
        finish();
    }


}
