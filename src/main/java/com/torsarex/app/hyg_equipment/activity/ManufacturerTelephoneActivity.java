/*
 * Full-screen host for HospitalHomeFragment with a transparent status bar and dark status-bar
 * text. onBack, the FragmentBackListener callback, just finishes the activity.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.os.Bundle;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.fragment.HospitalHomeFragment;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;

/**
 * 厂商电话
 */
public class ManufacturerTelephoneActivity extends BaseActivity implements FragmentBackListener {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_yellow_page;
    }

    @Override
    protected void initViewsAndEvents() {
        // Makes the status bar transparent first, then switches to dark text; the last call passes
        // false to the light-status-bar setting.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);// 修改状态栏颜色，字体变为黑色
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        // The whole screen is HospitalHomeFragment, added to fr_page_all unless one is already there.
        if (getSupportFragmentManager().findFragmentById(R.id.fr_page_all) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fr_page_all, HospitalHomeFragment.newInstance()).commit();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public void onBack() {
        // Finishing the activity also removes the hosted fragment.
        finish();
    }
}
