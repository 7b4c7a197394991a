/*
 * Shows one of three repair-list fragments, chosen by the int extra "key", and sends Back to the
 * two tabbed ones.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.fragment.HospitalRepairFragment;
import com.torsarex.app.hyg_equipment.fragment.HospitalRepairInnerFragment;
import com.torsarex.app.hyg_equipment.fragment.MyRepairFragment;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;

/**
 * 我的报修
 */
public class MyRepairActivity extends BaseActivity implements FragmentBackListener {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_repair;
    }

    @Override
    protected void initViewsAndEvents() {
        // A missing extra gives 0. Mapping: 0 → MyRepairFragment(1), 1 →
        // HospitalRepairInnerFragment(0), 2 → HospitalRepairFragment(1); any other value adds
        // nothing.
        int key = getIntent().getIntExtra("key", 0);
        StatusBarUtil.transparencyBar(this);//透明状态栏
        StatusBarUtil.StatusBarDarkMode(this);// 修改状态栏颜色，字体变为黑色
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // When a fragment is already in the container, as after recreation, no second one is
        // added.
        if (fragmentManager.findFragmentById(R.id.framelayout) == null) {
            if (key == 0) {
                transaction.add(R.id.framelayout, MyRepairFragment.newInstance(1));
            } else if (key == 1) {
                transaction.add(R.id.framelayout, HospitalRepairInnerFragment.newInstance(0));
            } else if (key == 2) {
                transaction.add(R.id.framelayout, HospitalRepairFragment.newInstance(1));
            }
        }
        // The transaction is committed even when it is empty; state loss is allowed, so committing
        // after state was saved does not throw.
        transaction.commitAllowingStateLoss();

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.framelayout);
        if (fragmentById != null) {
            // The tabbed fragments use Back to reset to their first tab and always consume it, so
            // from these two screens only onBack leaves the activity.
            if (fragmentById instanceof HospitalRepairInnerFragment) {
                ((HospitalRepairInnerFragment) fragmentById).setTabFirst();
                return;
            }
            if (fragmentById instanceof HospitalRepairFragment) {
                ((HospitalRepairFragment) fragmentById).setTabFirst();
                return;
            }
        }
        super.onBackPressed();
    }
}
