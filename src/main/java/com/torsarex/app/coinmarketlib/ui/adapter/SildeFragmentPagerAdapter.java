/*
 * Feeds a ViewPager with fragments and tab titles from two lists matched by index, so the title
 * list needs an entry for every fragment position.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SildeFragmentPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> mFragmentList;
    private List<String> items;

    public SildeFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> items) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // A null fragment list gives no pages, because getCount then returns 0 and the pager never
        // asks for an item.
        return mFragmentList == null ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the title at the same index as the fragment, which assumes items is non-null and
        // long enough.
        return items.get(position);
    }

    public Fragment getItemAt(int index) {
        return mFragmentList.get(index);
    }
}
