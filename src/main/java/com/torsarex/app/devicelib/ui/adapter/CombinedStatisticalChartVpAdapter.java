/*
 * Serves one fragment list both as ViewPager pages and as indicator tabs, so the list's order sets
 * the order of both. Each tab is a recycled or newly inflated text view whose text comes from the
 * fragment's "labelName" argument.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.torsarex.app.devicelib.R;

import java.util.ArrayList;

/**
 * The period tabs of the combined statistics chart (全部, 3月内, 半年内, 一年内): one page per fragment,
 * the tab showing the label the fragment was made with (its "labelName" argument).
 */
public class CombinedStatisticalChartVpAdapter<T extends Fragment> extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Context mContext;
    private final ArrayList<T> fragmentList;

    public CombinedStatisticalChartVpAdapter(Context context, FragmentManager fragmentManager, ArrayList<T> fragmentList) {
        super(fragmentManager);
        this.mContext = context;
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The cast below needs this layout's root view to be a TextView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_device_tab_text, container, false);
        }
        // A fragment without arguments gets an empty tab label rather than a crash; a Bundle
        // lacking the "labelName" key gives null text.
        T fragment = fragmentList.get(position);
        ((TextView) convertView).setText(fragment.getArguments() != null ? fragment.getArguments().getString("labelName") : "");
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Returns the stored instance, not a new one.
        return fragmentList.get(position);
    }
}
