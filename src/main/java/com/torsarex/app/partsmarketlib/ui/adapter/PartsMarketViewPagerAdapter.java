/*
 * Supplies the fragments and the tab text views for the product detail pager shown through
 * IndicatorViewPager. Tab titles come from a fixed three-entry array indexed by page position. The
 * first page additionally exposes its scrollable view through getSlidableView.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketProductIntroduceFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.ScrollObservableFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class PartsMarketViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
	private List<ScrollObservableFragment> fragmentList;
    private LayoutInflater inflater;
    private Context mContext;
	private String tag;
	/**
	 * Indexed directly by page position in getViewForTab, so the fragment list may hold at most
	 * three pages.
	 */
	private String[] pageTitle = new String[] { "产品介绍", "产品规格", "产品评价"};

	public PartsMarketViewPagerAdapter(Context mContext, FragmentManager fragmentManager,
							List<ScrollObservableFragment> fragmentList) {
		super(fragmentManager);
		this.fragmentList = fragmentList;
		this.mContext=mContext;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null fragment list is treated as zero pages.
		return fragmentList == null ? 0 : fragmentList.size();
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			// The tab layout's root must be a TextView, because the reused or inflated view is
			// cast to one below.
			convertView = inflater.inflate(R.layout.parts_market_product_detail_tab_text, container, false);
		}
		TextView textView = (TextView) convertView;
		textView.setText(pageTitle[position]);
		return convertView;
	}

	/**
	 * Only page 0 has a slidable view, and it requires the first fragment to be a
	 * PartsMarketProductIntroduceFragment; every other page gets null.
	 */
	public View getSlidableView(int currentItem) {
		if (currentItem == 0) {
			return ((PartsMarketProductIntroduceFragment) fragmentList.get(0)).getSlidableView();
		}
		return null;
	}


	@Override
	public Fragment getFragmentForPage(int position) {
		// Returns the instances passed to the constructor rather than creating new fragments.
		return fragmentList.get(position);

	}

}
