/*
 * Hosts three help-request lists, for statuses 0, 1 and 2, as tabs of a swipeable pager driven by
 * a scrolling tab indicator. initViewsAndEvents builds the fragments once, keeps all of them
 * alive, styles the tabs and joins the indicator to the pager through the inner adapter. That
 * adapter names each tab from a fixed array and sizes it from its text. Events 7782 and 7784 send
 * the view back to the first tab.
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

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.helplib.R;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class AskForHelpMainFragment extends BaseLazyFragment {
    CanScrollViewPager mViewPager;
    List<Fragment> mFragmentList;

    ScrollIndicatorView scrollIndicatorView;
    IndicatorViewPager indicatorViewPager;


    public static AskForHelpMainFragment newInstance() {
        return new AskForHelpMainFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_ask_for_help_main;
    }

    @Override
    protected void initViewsAndEvents() {
        mViewPager = $(R.id.cs_viewpager);
        scrollIndicatorView = $(R.id.scroll_indicator_view);
        mFragmentList = new ArrayList<>();
        // The order of this list sets the tab order and is matched by index to tabNames in the
        // adapter.
        mFragmentList.add(AskForHelpListFragment.newInstance(0));
        mFragmentList.add(AskForHelpListFragment.newInstance(1));
        mFragmentList.add(AskForHelpListFragment.newInstance(2));

        // With three pages, a limit of 3 keeps every list fragment alive, so each one keeps its
        // loaded data and filters when swiped away.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCanScroll(true);

        // Selected and unselected tabs differ only in color, both at size 16; the selected color
        // is the same value the bar below uses.
        scrollIndicatorView.setOnTransitionListener(
                new OnTransitionTextListener().setColor(0xFF019DDD,
                        0xFF333333).setSize(16, 16));
        scrollIndicatorView.setScrollBar(new ColorBar(mContext, 0xFF019DDD, 4));

        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        // The child fragment manager is used because the pages live inside this fragment.
        indicatorViewPager.setAdapter(new AskForHelpPagerAdapter(getChildFragmentManager(), mFragmentList, mContext));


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

    @Override
    protected void onFirstUserVisible() {

    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 7782://我发布的 更新
            case 7784://已协助的 更新

                // Jumps to the first tab without an animated scroll.
                indicatorViewPager.setCurrentItem(0, false);
                break;
        }
    }

    /**
     * Turns the fragment list into pages and tabNames into tab views; the three names must match
     * the list's three fragments by index.
     */
    public class AskForHelpPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] tabNames = {"我发布", "未完成", "已完成"};
        List<Fragment> list;
        Context mContext;
        LayoutInflater inflater;

        public AskForHelpPagerAdapter(FragmentManager fragmentManager, List<Fragment> list, Context mContext) {
            super(fragmentManager);
            this.list = list;
            this.mContext = mContext;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Counts the outer mFragmentList, which is the same object passed in as list.
            return mFragmentList.size();
        }

        @Override
        public View getViewForTab(int position, View view, ViewGroup container) {
            if (view == null)
                view = inflater.inflate(R.layout.help_tab_collect_text, container, false);
            TextView mTextView = (TextView) view;
            mTextView.setText(tabNames[position]);
            // Width is the measured text width times 1.3, truncated, plus 8dp in pixels. For
            // example, 60px of text with 8dp converting to 16px gives 78 + 16 = 94px.
            mTextView.setWidth((int) (getTextWidth(mTextView) * 1.3f) + DensityUtils.dip2px(mContext, 8));
            return view;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {//禁止IndicatorViewPager缓存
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
            // left plus width equals bounds.right, so the measurement runs from the drawing origin
            // to the right edge of the glyphs and includes any leading side bearing.
            int width = bounds.left + bounds.width();
            return width;
        }
    }
}
