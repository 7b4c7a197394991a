/*
 * Serves the given fragments as ViewPager pages in list order; a null list gives no pages.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 选择设备所在地的几页：省份、城市、区县
 */
public class DeviceChooseLocationAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList;

    public DeviceChooseLocationAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the stored instance; a position past the end fails inside List.get.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
