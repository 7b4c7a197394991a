/*
 * Drives a fragment pager indicator for the user's course tabs, with one fragment per page and one
 * title per tab at the same index. The tab count comes from the fragment list, so the title list
 * must be at least as long. Each tab's layout root must be a TextView. The tab is bold for the
 * index set through updata, and its width is fixed from the measured text so each tab fits its
 * title.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class MineCourseViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<Fragment> fragments;

    private List<String> title;
    LayoutInflater inflater;

    public MineCourseViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> title) {
        super(fragmentManager);
        this.fragments = fragments;
        this.title = title;

        // The inflater uses the static context in BaseRequestApi rather than a constructor
        // argument, so that context must be set before this adapter is built.
        inflater = LayoutInflater.from(BaseRequestApi.mContext);

    }

    @Override
    public int getCount() {
        if (fragments == null)
            return 0;
        else
            return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.mine_course_tab_collect_text, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(title.get(position));
        if (position == pos) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Width is the text width scaled by 1.3, plus 6dp. A 100 pixel title at a density of 2
        // gets 130 + 12 = 142 pixels.
        textView.setWidth(((int) (getTextWidth(textView) * 1.3f)) + DensityUtils.dip2px(BaseRequestApi.mContext, 6f));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }


    private int getTextWidth(TextView textView) {
        if (textView == null)
            return 0;
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // left plus width is the right edge of the drawn text, so any offset before the first
        // glyph is counted in the width.
        int fontWidth = bounds.left + bounds.width();
        return fontWidth;
    }

    private int pos;

    /**
     * Records the selected tab and redraws the tabs so that only this one is bold; the selection
     * starts at index 0.
     */
    public void updata(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

}
