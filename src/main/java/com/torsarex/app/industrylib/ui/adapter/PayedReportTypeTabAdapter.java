/*
 * Supplies tab views and page fragments to an IndicatorViewPager, pairing the tab title at each
 * index with the fragment at the same index. The flage flag, fixed at construction, picks one of
 * two tab layouts. When flage is true, the selected tab and the other tabs also get different
 * background drawables. Callers pass the new selection to setPos, so that the bold style, and the
 * background when flage is set, moves to that tab.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.industrylib.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * Description: Fragment切换Adapter
 */
public class   PayedReportTypeTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<String> mTabList;
    private List<Fragment> mFragmentList;
    private Context mContext;
    /**
     * Index of the tab drawn as selected; it starts at the first tab and changes only through
     * setPos.
     */
    private int pos = 0;
private boolean flage;
    public PayedReportTypeTabAdapter(Context context, List<Fragment> fragmentList, List<String> tabList, FragmentManager fragmentManager,boolean flage2) {
        super(fragmentManager);

        mContext = context;
        mFragmentList = fragmentList;
        mTabList = tabList;
        this.flage=flage2;
    }

    @Override
    public int getCount() {
        // The tab list alone sets the page count, and a null list gives zero pages. mFragmentList
        // must hold at least as many entries, or getFragmentForPage throws for the extra indices.
        return null == mTabList ? 0 : mTabList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled convertView keeps its earlier layout, so flage is only consulted when
        // inflating a new one.
        if (convertView == null) {
            if (flage){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.treasury_tab_item, container,
                        false);
            }else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.type_tab_item, container,
                        false);
            }

        }
        TextView textView = (TextView) convertView.findViewById(R.id.tab_tv);

        textView.setTextSize(14);
        textView.setText(mTabList.get(position));
        // Both branches set the typeface because a reused view may still be bold from an earlier
        // selection. With flage false, no background is set in either branch.
        if (position == pos){
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (flage){
                textView.setBackgroundResource(R.drawable.treasury_tab_select_bg);
            }

        }else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (flage){
                textView.setBackgroundResource(R.drawable.treasury_tab_bg);
            }

        }
        return convertView;
    }

    public void setPos(int pos) {
        this.pos = pos;
        // Records the new selected index and reports a data change, so the indicator can redraw
        // its tabs with the new selection.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragmentList.get(position);
    }
}
