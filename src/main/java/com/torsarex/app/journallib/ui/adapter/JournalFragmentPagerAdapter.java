/*
 * Backs a ViewPager with a fixed list of fragments and a parallel list of titles. The two lists
 * are matched by index, so items must have at least as many entries as there are fragments.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class JournalFragmentPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> mFragmentList;
    private List<String> items;
    public JournalFragmentPagerAdapter(FragmentManager fm,List<Fragment> fragmentList,List<String> items) {
        super(fm);
        mFragmentList = fragmentList;
        this.items = items;

    }

    @Override
    public Fragment getItem(int position) {
        // The null branch is never reached through paging, since getCount reports 0 pages when the
        // list is null.
        return mFragmentList == null ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position);
    }

    /**
     * Reads the fragment list directly, with no null handling.
     */
    public Fragment getItemAt(int position) {
        return mFragmentList.get(position );
    }
}
