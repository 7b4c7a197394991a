/*
 * Feeds a ViewPager from a fixed list of fragments, one page per fragment. The state-saving pager
 * base lets pages that go off screen be destroyed while their saved state is kept.
 */
package com.galtatec.common.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonTabAdapter<T> extends FragmentStatePagerAdapter {

    private Context mContext;
    private List<Fragment> mFragmentList;
    private List<T> mTabList;

    private int pos = 0;
    private boolean flag;


    public CommonTabAdapter(Context context, List<Fragment> fragments, List<T> tabTextList, FragmentManager fm) {
        super(fm);
        mContext = context;
        this.mFragmentList = fragments;
        this.mTabList = tabTextList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of failing.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    public void setPos(int position) {
        // Stores the position and notifies the pager, which then reads getCount again and
        // re-checks its current pages.
        this.pos = position;
        notifyDataSetChanged();
    }
}
