/*
 * Backs a ViewPager with a fragment list supplied by the caller. The adapter never creates
 * fragments; getItem hands out the list entry at that position, and the FragmentPagerAdapter base
 * keeps the fragments it has added attached to the manager.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment; a tab's title is the fragment's "labelName" argument.
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragmentList;
    private final Context mContext;

    public CommonTabPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, Context context) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages. getItem and getPageTitle assume a non-null list, so they
        // are reached only when the count is above zero.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Bundle args = fragmentList.get(position).getArguments();
        // A fragment without arguments, or without labelName, gets an empty title instead of null.
        return args == null ? "" : args.getString("labelName", "");
    }
}
