/*
 * Supplies both the tab headers and the pages of an indicator ViewPager from one list of
 * MicroClassHomeFragment. The page at each index is the fragment itself. Its tab is a TextView
 * whose label is that fragment's toString(), widened to 1.3 times the measured text width plus
 * 6dp. A null list yields zero pages.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassHomeFragment;
import com.torsarex.app.classroomlib.utils.DensityUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

/**
 * 微课堂首页列别viewpageBrandAdapter
 */
public class MicroClassHomeViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


    private final ArrayList<MicroClassHomeFragment> fragmentList;
    private final String tag;
    private Context mContext;

    LayoutInflater inflater;


    public MicroClassHomeViewPagerAdapter(Context mContext, FragmentManager fragmentManager, ArrayList<MicroClassHomeFragment> list, String tag) {
        super(fragmentManager);
        this.fragmentList = list;
        this.tag = tag;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list reports no pages, so the indicator asks for no tabs or fragments.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {

        // Reuses the recycled tab view when one is given. The inflated layout's root must be a
        // TextView, because of the cast below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.micro_class_tab_view, container, false);
        }

        TextView textView = (TextView) convertView;

        textView.setText(fragmentList.get(position).toString());
        int textWidth = getTextWidth(textView);
        // Example: text measuring 100px on a screen where 6dp is 12px gives 130 + 12 = 142px.
        textView.setWidth((int) (textWidth * 1.3f) + DensityUtils.dip2px(mContext, 6.0f));

        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Returns the same instance stored in the list, not a newly created fragment.
        return fragmentList.get(position);

    }

    // 获取文字宽度
    private int getTextWidth(TextView tv) {
        if (tv == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = tv.getText().toString();
        Paint paint = tv.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // left plus width equals the right edge of the measured glyph bounds, so any left bearing
        // counts toward the width.
        int width = bounds.left + bounds.width();
        return width;
    }


}
