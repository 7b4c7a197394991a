/*
 * Pairs tab titles with fragments for an indicator view pager and draws the tab at index pos in a
 * highlighted style. The number of tabs comes only from the title list, so the fragment list needs
 * an entry for every title index. Calling setPos moves the highlight and redraws all tabs.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.technicianlib.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class FansLikeTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> mFragmentList;
    private List<String> mTabList;
    /**
     * Set by the constructor and not read anywhere in this adapter.
     */
    private boolean flag = false;
    /**
     * Index of the highlighted tab; it starts at the first tab.
     */
    private int pos = 0;

    public FansLikeTabAdapter(Context mContext, List<Fragment> mFragmentList, List<String> mTabList, FragmentManager fm, boolean flag) {
        super(fm);
        this.mContext = mContext;
        this.mFragmentList = mFragmentList;
        this.mTabList = mTabList;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // A null title list gives zero tabs, so no fragment is ever requested.
        return mTabList == null ? 0 : mTabList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reuses the tab view it is given and only inflates fans_like_tab_item when there is none.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fans_like_tab_item, container, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tab_tv);
        textView.setText(mTabList.get(position));
        // For example, after setPos(2), tab 2 is drawn blue, bold and with select_tab_bg, while
        // every other tab is drawn in 333333, normal weight and with shape_scroll_bar_bg. Both
        // branches set all three styles, so a reused view keeps nothing from before.
        if (position == pos) {
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setBackgroundResource(R.drawable.select_tab_bg);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setBackgroundResource(R.drawable.shape_scroll_bar_bg);
        }
        return convertView;
    }

    /**
     * Only moves the highlight and redraws the tabs; it does not change the page shown.
     */
    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragmentList.get(position);
    }
}
