/*
 * Supplies a fragment pager indicator with one tab per class entry and one fragment per page at
 * the same index. The tab count comes from the tab list alone, so the fragment list must hold at
 * least as many entries. Each tab shows the entry's name with its count in parentheses, a red dot
 * when the entry's new flag is above zero, and bold text for the selected position. setPos moves
 * the selection, clears that tab's new flag and redraws all tabs.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.HaveChatTabBean;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class HaveAChatAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> mFragmentList;
    private List<HaveChatTabBean.ClassListBean> mTabList;

    public HaveAChatAdapter(Context mContext, List<Fragment> mFragmentList, List<HaveChatTabBean.ClassListBean> mTabList, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.mContext = mContext;
        this.mFragmentList = mFragmentList;
        this.mTabList = mTabList;
    }

    @Override
    public int getCount() {
        if (mTabList == null) return 0;
        return mTabList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.special_indicator_lay2, container, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tab_tv);
        textView.setTextSize(16);
        // For a name of Math and a count of 3, the label reads Math(3).
        textView.setText(mTabList.get(position).getName() + "(" + mTabList.get(position).getNum() + ")");
        if (mTabList.get(position).getIsNew() > 0) {
            Drawable red_circle = mContext.getResources().getDrawable(R.drawable.red_circle, null);
            // setCompoundDrawables draws nothing without bounds, so the dot gets a 9 by 64 pixel
            // box before it is attached on the right.
            red_circle.setBounds(1, 1, 10, 65);
            textView.setCompoundDrawables(null, null, red_circle, null);
        } else {
            Drawable red_circle = mContext.getResources().getDrawable(R.drawable.red_circle, null);
            red_circle.setBounds(1, 1, 10, 65);
            // Tab views are recycled through convertView, so the dot is cleared explicitly;
            // otherwise a view reused from a new tab would keep it.
            textView.setCompoundDrawables(null, null, null, null);
        }
        if (position == pos) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return convertView;
    }

    private int pos = 0;

    public void setPos(int pos) {
        this.pos = pos;
        // Selecting a tab resets its new flag before the redraw, so its red dot disappears.
        mTabList.get(pos).setIsNew(0);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragmentList.get(position);
    }
}
