/*
 * Pager adapter for the home tabs that serves fragments from the list given at construction. It
 * reports 0 pages when that list is null. setPos stores a position and calls notifyDataSetChanged
 * so the ViewPager refreshes its pages.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torsarex.app.technicianlib.model.HomeTabModel;

import java.util.List;

public class TechnicaianHomeTabAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private List<Fragment> mFragmentList;
    private List<HomeTabModel.TabistBean> mTabList;
    private boolean flag;
    private int pos = 0;

    public TechnicaianHomeTabAdapter(Context context, List<Fragment> fragments, List<HomeTabModel.TabistBean> tabList, FragmentManager fm) {
        super(fm);
        mContext = context;
        mFragmentList = fragments;
        mTabList = tabList;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as empty, so the pager shows no pages instead of failing.
        if (mFragmentList == null) {
            return 0;
        }
        return mFragmentList.size();
    }
    public void setPos(int  pos){
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

}
