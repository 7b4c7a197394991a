/*
 * Serves a fixed list of fragments as ViewPager pages, page i being element i of the list.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 选择地区的两页：省份，然后是所选省份的城市
 */
public class PartsMarketChooseLocationAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList;

    public PartsMarketChooseLocationAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never asked for a position. The list is
        // held by reference, so after changing it the caller must call notifyDataSetChanged for
        // the pager to see the new count.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
