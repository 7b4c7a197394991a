/*
 * Serves a pager with three fixed tab labels over a caller-given list of fragments: page i shows
 * list element i under the label tabNames[i]. Each tab view is inflated only when none is passed
 * in for reuse, then labelled and widened to its measured text width times 1.3 plus 8 dp.
 * getItemPosition returns POSITION_NONE, so a data change makes the pager rebuild its pages.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.userlib.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class DownLoadFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    ArrayList<Fragment> list;
    LayoutInflater inflater;
    Context mContext;
    /**
     * Indexed by page position, so the fragment list must have at most three entries or
     * getViewForTab throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] tabNames = {"行业数据", "电子杂志", "维修宝"};

    public DownLoadFragmentAdapter(FragmentManager fragmentManager, ArrayList<Fragment> list, Context context) {
        super(fragmentManager);
        this.list = list;
        mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tab_collect_text, container, false);
        }

        TextView textView = (TextView) convertView;
        textView.setText(tabNames[position]);
        int width = getTextWidth(textView);
        // For example, text 80 px wide gives 104 px plus the pixel value of 8 dp.
        textView.setWidth((int) (width * 1.3f) + DensityUtils.dip2px(mContext, 8));
        return convertView;

    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return list.get(position);
    }


    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();

        // 返回包围整个字符串的最小的一个Rect区域
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Returns the right edge of the tight text bounds, or 0 when no view is given.
        return bounds.left + bounds.width();
    }

    @Override
    public int getItemPosition(Object object) {
        //这是viewpager切换是否刷新的关建之一
        return PagerAdapter.POSITION_NONE;
    }
}
