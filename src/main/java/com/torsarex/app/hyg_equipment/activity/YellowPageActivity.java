/*
 * Shows a hospital home fragment in a container with a transparent, dark-mode status bar, filling
 * the layout and view hooks that BaseActivity declares; the fragment's back signal arrives through
 * onBack and closes the activity.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.os.Bundle;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.fragment.HospitalHomeV2Fragment;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;

public class YellowPageActivity extends BaseActivity implements FragmentBackListener {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_yellow_page;
    }

    @Override
    protected void initViewsAndEvents() {

        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        
        // A recreated activity gets its earlier fragment back from the fragment manager, so this
        // check keeps a second copy from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fr_page_all) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fr_page_all, HospitalHomeV2Fragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onBack() {
        // Closes the whole activity when the fragment reports back.
        finish();
    }
}
