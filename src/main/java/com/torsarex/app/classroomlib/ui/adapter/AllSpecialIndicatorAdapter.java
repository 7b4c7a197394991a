/*
 * Feeds a tabbed indicator pager. Each SpecialLabel becomes a tab showing its name and video
 * count, and the fragment at the same index becomes that tab's page. The tab count comes from
 * mTabList alone, so mFragmentList must hold at least as many fragments, matched by position.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.SpecialLabel;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class AllSpecialIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> mFragmentList;
    private List<SpecialLabel> mTabList;

    public AllSpecialIndicatorAdapter(Context context, List<Fragment> mList, List<SpecialLabel> mTabList, FragmentManager fragmentManager) {
        super(fragmentManager);
        mContext = context;
        mFragmentList = mList;
        this.mTabList = mTabList;
    }

    @Override
    public int getCount() {
        // A null label list gives zero tabs instead of failing.
        return mTabList == null ? 0 : mTabList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.special_indicator_lay, container, false);
        }
        TextView mTextView = (TextView) convertView.findViewById(R.id.tab_tv);
        // Names longer than 7 characters are cut to 7 and followed by "...", and the count goes on
        // a second line in brackets. For example, a 10-character name with count 12 shows its
        // first 7 characters, "...", a line break and "(12)".
        mTextView.setText((mTabList.get(position).getName().length() > 7 ? mTabList.get(position).getName().substring(0, 7) + "..." : mTabList.get(position).getName())+"\n("+mTabList.get(position).getVideoTrainNum()+")");
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Returns the fragment at the tab's index; an index past the end of mFragmentList throws
        // IndexOutOfBoundsException.
        return mFragmentList.get(position);
    }
}
