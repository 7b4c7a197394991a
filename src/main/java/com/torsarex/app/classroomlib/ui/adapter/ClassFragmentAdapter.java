/*
 * Supplies a fragment pager with one page per entry of the caller's list, in list order. The list
 * is kept by reference, so its contents at the time the pager asks decide the pages.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the live classroom (catalog, discussion, class, teacher), in the order given.
 */
public class ClassFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    public ClassFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager then never calls getItem. With a list,
        // positions run from 0 to size-1.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
