/*
 * Supplies the pages of a search pager from a fragment list given by the caller, in list order.
 * getItem returns the stored instance for each index, so a page the state adapter destroys and
 * then requests again is the same fragment object.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torsarex.app.technicianlib.model.SearchTabModel;

import java.util.List;

/**
 * 搜索
 */
public class SearchTabAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private boolean flag;
    private List<Fragment> mFragmentList;
    private List<SearchTabModel.TabistBean> mTabList;
    private int pos = 0;

    /**
     * 创建Adapter的构造方法，传入fragment集合
     */
    public SearchTabAdapter(Context context, List<Fragment> list, List<SearchTabModel.TabistBean> tabList, FragmentManager fm) {
        super(fm);
        this.mContext = context;
        this.mFragmentList = list;
        this.mTabList = tabList;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    public void setPos(int pos) {
        this.pos = pos;
        // Stores the index and asks the pager to refresh its pages.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds check here; the pager only asks for indices below getCount.
        return mFragmentList.get(position);
    }
}
