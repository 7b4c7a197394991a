/*
 * Supplies the tabs and pages for an IndicatorViewPager. Each tab is a TextView labelled from the
 * tab list, and each page is the fragment at the same index in the fragment list. pos marks the
 * selected tab, which is drawn in bold. When flag is true, the tabs use a different layout and a
 * rounded background that differs between the selected tab and the others. Callers change the
 * selection through setPos, which redraws the tabs.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.journallib.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class JournalPicksTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context mContext;
    private List<String> mTabList; // tabName列表
    private List<Fragment> mFragmentList;
    /**
     * Index of the selected tab; it starts at the first tab.
     */
    private int pos = 0;
    /**
     * Fixed at construction; it picks the tab layout and whether backgrounds are set at all.
     */
    private boolean flag;

    public JournalPicksTabAdapter(Context context, List<Fragment> fragmentList, List<String> tabList, FragmentManager fm, boolean flag) {
        super(fm);
        mContext = context;
        mFragmentList = fragmentList;
        mTabList = tabList;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // A null tab list gives no tabs or pages. The fragment list must be at least as long as
        // the tab list, because getFragmentForPage indexes it with the same positions.
        if (mTabList == null)
            return 0;
        return mTabList.size();
    }

    @Override
    public View getViewForTab(int i, View v, ViewGroup container) {
        // A recycled tab view is reused as it is; it was inflated under the same flag, so its
        // layout still matches.
        if (v == null) {

            if(flag){
                v = LayoutInflater.from(mContext).inflate(R.layout.journal_special_tab_item, container, false);
            }else{
                v = LayoutInflater.from(mContext).inflate(R.layout.journal_paicks_tab_item, container, false);
            }
        }
        TextView textView = (TextView) v.findViewById(R.id.tab_tv);
        textView.setTextSize(14);
        textView.setText(mTabList.get(i));


        // Example with flag true and pos 2: tab 2 gets btn_round_selected and bold text, while
        // tabs 0, 1 and 3 get the gray background and normal text.
        if (flag) {
            if (i == pos) {
                textView.setBackgroundResource(R.drawable.btn_round_selected);
            } else {
                textView.setBackgroundResource(R.drawable.btn_round_selected_gray);
            }
        }

        if (i == pos) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        return v;
    }

    public void setPos(int pos) {
        this.pos = pos;
        // Without this notify, the tab views keep their old selection styling.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragmentList.get(position);
    }
}
