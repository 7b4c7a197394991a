/*
 * Supplies the tab views and page fragments for a course detail indicator pager, with one tab per
 * fragment in the given list. Each tab is a single TextView whose width is computed from its own
 * label, so tabs fit their text plus padding.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.ui.fragment.CourseDetailFragment;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class CourseDetailViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context mContext;
    private List<CourseDetailFragment> fragmentList;
    private LayoutInflater inflater;
    /**
     * The constructor replaces these defaults, and the array must hold at least as many names as
     * there are fragments.
     */
    private String[] tabNames={"课件介绍","课件目录","问答"};

    public CourseDetailViewPagerAdapter(Context context, FragmentManager fragmentManager, List<CourseDetailFragment> fragments, String[] tabNames) {
        super(fragmentManager);
        mContext=context;
        fragmentList=fragments;
        inflater=LayoutInflater.from(mContext);
        this.tabNames=tabNames;
    }

    /**
     * Delegates to the fragment at that page position.
     */
    public View getSlidableView(int position){
        return fragmentList.get(position).getSlidableView();
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View tabView, ViewGroup container) {
        // A recycled tab view is reused; the inflated layout must have a TextView as its root for
        // the cast below.
        if (tabView == null) {
            tabView = inflater.inflate(R.layout.weiketang_tab_course_detail_text, container, false);
        }
        TextView txtTabText = (TextView) tabView;
        txtTabText.setText(tabNames[position]);
        // The width is the label width times 1.3 plus 8 dp; a label measuring 100 px gets 130 px
        // plus 8 dp converted to pixels.
        txtTabText.setWidth((int) (getTextWidth(txtTabText) * 1.3f) + DensityUtils.dip2px(mContext, 8));
        return tabView;
    }
    @Override
    public CourseDetailFragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }
    /**
     * 计算文本view  width
     *
     * @return int
     */
    private int getTextWidth(TextView view) {
        if (view == null) {
            return 0;
        }

        Rect bounds = new Rect();
        String text = view.getText().toString();
        Paint paint = view.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // left plus width equals the right edge of the measured text bounds.
        return bounds.left + bounds.width();
    }
}
