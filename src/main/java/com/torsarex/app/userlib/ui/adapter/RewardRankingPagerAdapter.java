/*
 * Backs a fragment pager with a tab indicator: each page is the fragment at the same index in the
 * given list, and each tab is a view inflated from a layout and labelled with that fragment's
 * getTitleName(). A null list gives zero pages and tabs.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.ui.fragment.RewardRankingFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class RewardRankingPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<RewardRankingFragment> mFragmentList;

    public RewardRankingPagerAdapter(Context context,FragmentManager fragmentManager, ArrayList<RewardRankingFragment> fragmentArrayList) {
        super(fragmentManager);
        this.mContext = context;
        this.mFragmentList = fragmentArrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (mFragmentList!=null){
            return mFragmentList.size();
        }else {
            return 0;
        }
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView==null){
            convertView = inflater.inflate(R.layout.layout_text_viewpager_rewardranking,container,false);
        }
        // The cast requires the tab layout's root view to be a TextView; a recycled tab view is
        // just relabelled for its new position.
        TextView tx= (TextView) convertView;
        tx.setText(mFragmentList.get(position).getTitleName());
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragmentList.get(position);
    }
}
