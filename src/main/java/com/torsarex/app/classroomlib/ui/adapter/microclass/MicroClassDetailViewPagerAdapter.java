/*
 * Supplies tabs and pages for an indicator view pager. The page count and the fragments come from
 * the given fragment list. Each tab is a TextView whose label is looked up by index in tabNames.
 * Its width is set to the measured text width times 1.3, plus 8dp. The constructor replaces the
 * default label array, so tabNames needs at least one entry per fragment.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 微课堂课程详情页的标签与页面适配器
 */


public class MicroClassDetailViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * TAB
     */
    private String tabNames[] ={"课件介绍","课件目录","问答"};

    private Context mContext;

    private List<Fragment> fragmentList;

    private LayoutInflater inflater;

    public MicroClassDetailViewPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragmentList, String[] names) {
        super(fm);
        mContext = context;
        this.fragmentList = fragmentList;
        this.inflater = LayoutInflater.from(context);
        // Overwrites the default labels, so the names passed in are the ones displayed.
        this.tabNames = names;
    }

    /**
     * Replaces the labels and notifies the adapter so tabs redraw. setTabNames only stores them.
     */
    public void upData(String [] data){
        tabNames = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.micro_class_tab_course_detail_text, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(tabNames[position]);
        // For example, text measuring 100px becomes 130px, then 8dp converted to pixels is added.
        int width = (int) (getTextWidth(textView) * 1.3f);
        textView.setWidth(width + DensityUtils.dip2px(mContext,8));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }

    public void setTabNames(String[] tabNames) {
        this.tabNames = tabNames;
    }

    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        // Adding left to width gives the right edge of the text bounds, which includes any offset
        // from the drawing origin.
        return bounds.left + bounds.width();
    }
}
