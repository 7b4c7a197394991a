/*
 * Feeds a tab indicator and a view pager from one list of HelpRepairListFragment. The page count
 * is the list size, page N returns the Nth fragment, and tab N shows that fragment's page title.
 * The list is held by reference, so tabs and pages both follow whatever that list contains.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.ui.fragment.HelpRepairListFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class HelpRepairListViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private LayoutInflater inflater;
    private ArrayList<HelpRepairListFragment> fragmentList;
    private Context mContext;

    public HelpRepairListViewPagerAdapter(Context context,FragmentManager fm, ArrayList<HelpRepairListFragment> fragmentList) {
        super(fm);
        mContext = context;
        this.fragmentList = fragmentList;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reuses a recycled tab view when one is offered; the cast below needs the inflated
        // layout's root to be a TextView.
        if (convertView == null) {
            //tab的布局只需要一个TextView即可
            convertView = inflater.inflate(R.layout.layout_text_viewpager_adapter, container, false);
        }
        ((TextView) convertView).setText(fragmentList.get(position).getPageTitle());

        return convertView;
    }

    /**
     * Returns the same fragment instance from the list for a position every time it is asked.
     */
    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }

}
