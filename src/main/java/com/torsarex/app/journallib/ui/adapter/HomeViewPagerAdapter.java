/*
 * Supplies an indicator-driven pager with one JournalHomeFragment per page and a text tab for
 * each. Both the pages and their titles come from the same fragment list, so tab i always belongs
 * to page i. Each tab is sized from its measured title text, not from the layout.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.ui.fragment.JournalHomeFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class HomeViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Page source: its size is the page count, and each entry gives both the page content and its
     * tab title.
     */
    private final ArrayList<JournalHomeFragment> fragmentList;
    private final String tag;

    private Context mContext;
    LayoutInflater inflater;
    public HomeViewPagerAdapter(Context context, FragmentManager fragmentManager, ArrayList<JournalHomeFragment> fragmentList, String tag) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.tag = tag;
        this.mContext=context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Hands back the scrolling view of the fragment at this position, so callers can work with
     * that page's content view.
     */
    public View getSlidableView(int position) {
        return fragmentList.get(position).getSlidableView();
    }

    @Override
    public int getCount() {
        return fragmentList==null?0: fragmentList.size();
    }



    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {

        // A recycled tab view is reused as is; only a missing one is inflated. The layout's root
        // must therefore be a TextView for the cast below.
        if (convertView==null){
             convertView = inflater.inflate(R.layout.journal_tab_collect_text, container, false);
        }
        TextView textView = (TextView) convertView;

        textView.setText(fragmentList.get(position).getPageTitle());
        // Width is 1.3 times the title's drawn width plus 6dp. For example, a 100px title on a
        // density-2 screen gives 130 + 12 = 142px.
        textView.setWidth(((int) (1.3F * this.getTextWidth(textView))) + DensityUtils.dip2px(mContext, 6.0F));

        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragmentList.get(position);
    }

    /**
     * Measures the title with the TextView's own Paint. left + width() is the right edge of the
     * glyph bounds. A null view measures 0.
     */
    private int getTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        } else {
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
            return bounds.left + bounds.width();
        }
    }
}
