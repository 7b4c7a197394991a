/*
 * Pairs a list of fragments with tab titles for an IndicatorViewPager. Each tab is a TextView
 * whose width is fitted to its title. While pos is 0, the tab whose title contains "收藏的课程" gets
 * the deep red background; otherwise the one containing "收藏的专题" does, and all other tabs get the
 * blue background. The number of pages comes from fragments, so name must have at least as many
 * entries.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.graphics.Paint;
import android.graphics.Rect;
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

public class MineCourseCollectAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> name;
    LayoutInflater inflater;
    private int pos=0;


    public MineCourseCollectAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> name) {
        super(fragmentManager);
        this.fragments = fragments;
        this.name = name;
        // Reads the static BaseRequestApi.mContext, which must already be set when this adapter is
        // constructed.
        inflater = LayoutInflater.from(BaseRequestApi.mContext);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages instead of a crash.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // The inflated layout's root must be a TextView, because the view is cast below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_course_tab_collect_text, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(name.get(position));
        if (pos==0){
            if (name.get(position).contains("收藏的课程")){
                textView.setBackgroundResource(R.drawable.arc_rec_classroom_purchase_deep_red);
            }else{
                textView.setBackgroundResource(R.drawable.arc_rec_classroom_blue);
            }
        }else {
            if (name.get(position).contains("收藏的专题")){
                textView.setBackgroundResource(R.drawable.arc_rec_classroom_purchase_deep_red);
            }else{
                textView.setBackgroundResource(R.drawable.arc_rec_classroom_blue);
            }
        }
        // Width is 1.3 times the measured text plus 6dp. For example, 100px of text on a density-2
        // screen gives 130 + 12 = 142px.
        textView.setWidth((int) (1.3F * getTextWidth(textView))+ DensityUtils.dip2px(BaseRequestApi.mContext, 6f));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }

    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // bounds.left + width equals bounds.right, the text's right edge including any left
        // offset.
        int width = bounds.left + bounds.width();
        return width;
    }

}
