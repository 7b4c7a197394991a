/*
 * Shows the user's own help requests as three swipeable tabs. Each tab is a list fragment created
 * with page index 0, 1 or 2, and the tab labels come from the adapter's fixed name array in the
 * same order. A title-bar button opens the publish form. An incoming event can jump the pager back
 * to the first tab.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.ui.fragment.AskForHelpListFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我求助
 */
public class AskForHelpMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the pages in tab order. The adapter reads both its count and its fragments from this
     * list, so its length must match the three tab names.
     */
    List<Fragment> mFragmentList;
    public TitleBarView mTitleBarView;
    public CanScrollViewPager mViewPager;
    private IndicatorViewPager indicatorViewPager;
    public ScrollIndicatorView scrollIndicatorView;

    /**
     * The context argument is not used. Navigation goes through the ARouter path with an empty
     * bundle, so the target receives no extras.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        ARouter.getInstance().build("/HelpLib/AskForHelpMainActivity").with(bundle).navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_main;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        mTitleBarView = $(R.id.titlebar);
        mTitleBarView.setRightVisibility(View.VISIBLE);
        mTitleBarView.setRightText("发布", this);
        initTitleBar(mTitleBarView   , "我求助" , true);
        mViewPager = $(R.id.cs_viewpager);
        scrollIndicatorView = $(R.id.scroll_indicator_view);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(AskForHelpListFragment.newInstance(0));
        mFragmentList.add(AskForHelpListFragment.newInstance(1));
        mFragmentList.add(AskForHelpListFragment.newInstance(2));
        // A limit of 3 with only three pages keeps every page in memory, so switching tabs does
        // not rebuild the fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCanScroll(true);

        // The transition listener gets two colors and keeps the same size (16) for both states, so
        // a selected tab changes color but not size.
        scrollIndicatorView.
                setOnTransitionListener(new OnTransitionTextListener().setColor(0xff019ddd, 0xff333333).setSize(16, 16));
        scrollIndicatorView.setScrollBar(new ColorBar(this, 0xff019ddd, 4));
        // The indicator drives the pager, so the adapter is set on the IndicatorViewPager rather
        // than directly on the ViewPager.
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(new AskForHelpPagerAdapter(getSupportFragmentManager(), mFragmentList, this));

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
     * Either of the two event codes moves the pager to the first tab without animation. Other
     * codes only get the base class handling.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 7782:
            case 7784:
                //切换到我发布的
                indicatorViewPager.setCurrentItem(0 , false);
                break;

        }
    }


    /**
     * Only the title bar's right text reacts. It opens the publish form with fixed arguments 0, ""
     * and 0.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_right_text) {
            AskForHelpPublishFormActivity.actionStart(this, 0, "", 0);

        }
    }


    /**
     * Supplies both the tab label views and the page fragments. A position beyond the three tab
     * names would throw when its label is looked up.
     */
    public class AskForHelpPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private String[] tabNames = {"我发布", "未完成", "已完成"};
        List<Fragment> list;
        Context mContext;
        LayoutInflater inflater;

        public AskForHelpPagerAdapter(FragmentManager fragmentManager, List<Fragment> list, Context context) {
            super(fragmentManager);
            this.list = list;
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // This reads the activity's list, not the constructor's list field; here both are the
            // same object, so the counts agree.
            return mFragmentList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused; only a missing one is inflated. The inflated layout's
            // root must be a TextView for the cast below to work.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.help_tab_collect_text, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);
            int width = getTextWidth(textView);
            // The tab gets 30% slack plus 8dp. For example, text 100px wide on a density-2 screen
            // gives 130 + 16 = 146px.
            textView.setWidth((int) (width * 1.3f) + DensityUtils.dip2px(mContext, 8));
            return convertView;
        }


        @Override
        public Fragment getFragmentForPage(int i) {
            return list.get(i);
        }

        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // left + width equals the right edge of the text bounds, so any leading offset of the
            // glyphs is counted too.
            int width = bounds.left + bounds.width();
            return width;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed, so a data-set
            // change recreates all pages.
            return PagerAdapter.POSITION_NONE;
        }
    }


}
