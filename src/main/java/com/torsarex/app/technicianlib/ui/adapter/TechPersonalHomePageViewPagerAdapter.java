/*
 * Pager adapter that serves a fixed list of lazy fragments with matching tab titles. It keeps the
 * lists passed to the constructor rather than copies, so getPageTitle needs one title for each
 * fragment index. destroyItem hands the work to FragmentStatePagerAdapter, which saves each
 * removed fragment's state.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class TechPersonalHomePageViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseLazyFragment> mFragments = new ArrayList<>();
    private List<String> mFragmentTitles = new ArrayList<>();

    public TechPersonalHomePageViewPagerAdapter(FragmentManager fm,List<BaseLazyFragment> fragments,List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mFragmentTitles = titles;
    }

    @Override
    public BaseLazyFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
