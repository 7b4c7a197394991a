/*
 * Supplies a fragment pager with one page per element of a caller-supplied list, in list order.
 * Each element is cast to Fragment when its page is built.
 */
package com.galtatec.common.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonTabFragmentAdapter<T, V> extends FragmentStatePagerAdapter {
    private int pos = 0;
    private List<T> mTabList;
    private Context mContext;
    private List<V> mFragmentList;
    private boolean flag;

    public CommonTabFragmentAdapter(Context context, List<V> fragmentList, List<T> tabList, FragmentManager fm) {
        super(fm);
        this.mContext = context;
        this.mFragmentList = fragmentList;
        this.mTabList = tabList;
    }
    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of throwing.
        return mFragmentList == null ? 0:mFragmentList.size();
    }
    // 更新选中的页面下标并刷新
    public void setPos(int position) {
        pos = position;
        notifyDataSetChanged();
    }
    @Override
    public Fragment getItem(int position) {
        // Every element of the list must be a Fragment. Any other V fails this cast with a
        // ClassCastException when the page is built.
        return (Fragment) mFragmentList.get(position);
    }
}
