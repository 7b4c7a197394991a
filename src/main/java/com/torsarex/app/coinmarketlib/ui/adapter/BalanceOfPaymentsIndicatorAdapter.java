/*
 * Supplies the tab views and page fragments for an IndicatorViewPager. The page count comes from
 * the fragment list, and the tab at each position is labelled with the LabelModel at the same
 * index. Both lists therefore have to stay index-aligned, and the label list must be at least as
 * long as the fragment list.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.LabelModel;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class BalanceOfPaymentsIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private List<LabelModel> mTabList;
    private Context mContext;

    /**
     * Both lists are kept by reference, so later calls see any change the caller makes to them.
     */
    public BalanceOfPaymentsIndicatorAdapter(Context mContext, List<Fragment> mFragmentList, List<LabelModel> mTabList, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.mContext = mContext;
        this.mFragmentList = mFragmentList;
        this.mTabList = mTabList;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reuses a tab view handed back by the indicator when one is given, and inflates
        // indicator_text only otherwise. attachToRoot is false because the indicator adds the view
        // itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.indicator_text, container, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        // The label uses the same index as the page, so tab 1 shows mTabList.get(1).getName() for
        // the fragment mFragmentList.get(1).
        textView.setText(mTabList.get(position).getName());

        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragmentList.get(position);
    }
}
