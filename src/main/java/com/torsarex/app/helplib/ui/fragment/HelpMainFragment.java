/*
 * Hosts three tabs in a swipeable pager with a scrolling indicator: the map-and-list fragment for
 * operflag 0 and two plain list fragments for operflags 1 and 2. The fragments are created once in
 * initViewsAndEvents and handed to the adapter, which returns the same instance for each position
 * and sizes each tab from its measured label text.
 */
package com.torsarex.app.helplib.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.ui.widgets.HelpCanScrollViewPager;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class HelpMainFragment extends BaseLazyFragment {


    HelpCanScrollViewPager mViewPager;
    ScrollIndicatorView scrollIndicatorView;
    public static HelpMainFragment newInstance(){
        return new HelpMainFragment();
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_help_main;
    }
    @Override
    protected void initViewsAndEvents() {
        mViewPager = $(R.id.cs_viewpager);
        scrollIndicatorView = $(R.id.scroll_indicator_view);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(HelpListMapFragment.newInstance(0));
        mFragmentList.add(HelpListFragment.newInstance(1));
        mFragmentList.add(HelpListFragment.newInstance(2));
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // destroy their state.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCanScroll(true);
        // Selected and unselected tabs get different colors but the same text size of 16.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xff019ddd, 0xff333333).setSize(16, 16));
        scrollIndicatorView.setScrollBar(new ColorBar(mContext, 0xff019ddd, 4));
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(new HelpMainPagerAdapter(getChildFragmentManager(), mFragmentList, mContext));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pairs each fragment with a text tab; positions index both the fragment list and tabNames, so
     * the two must stay in the same order.
     */
    public class HelpMainPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        List<Fragment> list;
        Context mContext;
        LayoutInflater inflater;

        public HelpMainPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, Context mContext) {
            super(fragmentManager);
            this.list = fragments;
            this.mContext = mContext;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Order matches the fragments added in initViewsAndEvents: operflag 0, 1, 2.
         */
        private String[] tabNames = {"全部", "点名我修", "我的维修"};
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.help_tab_collect_text, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);
            // Width is 1.3 times the measured text width plus 8dp; for a 100 px label at a density
            // where 8dp is 16 px, that gives 130 + 16 = 146 px.
            textView.setWidth((int)(1.3f * getTextWidth(textView)) + DensityUtils.dip2px(mContext, 8));
            return convertView;
        }
        @Override
        public Fragment getFragmentForPage(int position) {
            return list.get(position);
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the data set
            // changes, so pages are rebuilt.
            return PagerAdapter.POSITION_NONE;
        }
        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Adding bounds.left measures from the drawing origin to the right edge of the glyphs,
            // so a leading offset counts too.
            int width = bounds.left + bounds.width();
            return width;
        }
    }
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
    IndicatorViewPager indicatorViewPager;
    List<Fragment> mFragmentList;
}
