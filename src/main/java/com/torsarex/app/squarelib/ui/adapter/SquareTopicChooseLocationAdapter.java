/*
 * Serves a list of fragments to a view pager by position and keeps the caller's list by reference
 * rather than a copy of it.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the area picker: provinces, then the cities of the chosen province.
 */
public class SquareTopicChooseLocationAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList;

    public SquareTopicChooseLocationAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0..size-1; the pager asks only for positions below getCount.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never calls getItem on it. Changes the
        // caller makes to the list reach the pager only after the adapter is notified.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
