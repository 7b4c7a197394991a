/*
 * Pages through a list of AiYiHomeVideoAndImageFragment instances supplied by the caller. As a
 * FragmentStatePagerAdapter, it lets the FragmentManager save the state of pages out of view and
 * destroy them. The tab list and context are stored next to the fragments.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torsarex.app.technicianlib.model.SearchTabModel;
import com.torsarex.app.technicianlib.wallet.fragment.AiYiHomeVideoAndImageFragment;

import java.util.List;

public class TabVideoFragmentAdapter extends FragmentStatePagerAdapter {

	private List<SearchTabModel.TabistBean>               mTabList;
	private Context                               mContext;
	private List<AiYiHomeVideoAndImageFragment> mFragmentList;

	private int pos = 0;
	private boolean flag;

	public TabVideoFragmentAdapter(Context context, List<AiYiHomeVideoAndImageFragment> fragmentList, List<SearchTabModel.TabistBean> tabList, FragmentManager fm) {
		super(fm);
		this.mContext = context;
		this.mFragmentList = fragmentList;
		this.mTabList = tabList;
	}

	@Override
	public int getCount() {
		// A null fragment list yields zero pages instead of throwing. getItem has no such guard,
		// but the pager only asks for positions below getCount.
		return mFragmentList == null ? 0 : mFragmentList.size();
	}

	/**
	 * Storing the index and calling notifyDataSetChanged makes the attached pager query the page
	 * count and pages again.
	 */
	public void setPos(int pos) {
		this.pos = pos;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return mFragmentList.get(position);
	}
}
