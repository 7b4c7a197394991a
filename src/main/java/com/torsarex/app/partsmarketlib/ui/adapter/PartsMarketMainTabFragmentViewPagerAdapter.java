/*
 * Supplies the indicator pager with three fixed text tabs, and for each page the fragment at the
 * same index in the list passed in. Each tab is widened from its measured label width so the label
 * fits with padding.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.partsmarketlib.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class PartsMarketMainTabFragmentViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
    
	/**
	 * Indexed by tab position. Its length matches the fixed count of 3, so the fragment list must
	 * also hold at least three entries.
	 */
	private String[] tabNames = { "商城", "店铺" ,"团购"};
	private Context mContext;
	private List<BaseLazyFragment> fragmentList;
	private LayoutInflater inflater;
	
	public PartsMarketMainTabFragmentViewPagerAdapter(Context context, FragmentManager fragmentManager, List<BaseLazyFragment> fragmentList) {
		super(fragmentManager);  
		this.mContext = context;
		this.fragmentList = fragmentList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.parts_market_main_tab_text,container, false);
		}
		TextView textView = (TextView) convertView;
		textView.setText(tabNames[position]);
		// The width is 1.3 times the text's measured extent plus 8dp; a 100px label at density 3
		// gives 130 + 24 = 154px.
		textView.setWidth((int)(getTextWidth(textView) * 1.3f) + DensityUtils.dip2px(mContext, 8));
		return convertView;
	}

	@Override
	public Fragment getFragmentForPage(int position) {
		return fragmentList.get( position );
	}
	
	private int getTextWidth(TextView textView) {
		if (textView == null)
			return 0;
		Rect rect = new Rect();
		String text;
		text = textView.getText().toString();
		TextPaint paint = textView.getPaint();
		paint.getTextBounds(text, 0, text.length(), rect);
		// Returns the right edge of the text bounds (left plus width), which includes any left
		// offset of the glyphs; a null view gives 0.
		return rect.left + rect.width();
	}

	@Override
	public int getCount() {
		return 3;
	}
    
}
