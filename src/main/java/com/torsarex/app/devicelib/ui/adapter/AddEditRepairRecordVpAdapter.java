package com.torsarex.app.devicelib.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The steps of the record forms (repair record, adverse event, QC measurement): one page per step
 * fragment, in the list's order.
 */
public class AddEditRepairRecordVpAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    public AddEditRepairRecordVpAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
