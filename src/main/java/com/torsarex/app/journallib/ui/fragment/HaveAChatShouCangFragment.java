/*
 * Hosts a tabbed pager whose tab titles carry the counts in he and video, which stay 0 in this
 * code. initViewsAndEvents finds the views and builds listTitles. It then resets fragments through
 * createFragments, which leaves that list empty, and wraps both lists in an MPagerAdapter bound to
 * the ViewPager and TabLayout. Finally it calls setIndicator, which reaches the TabLayout's
 * internal tab strip by reflection and sizes each tab view by display density from
 * getDisplayMetrics. The adapter reads the same two list objects this fragment holds, so the title
 * list is the source of page titles.
 */
package com.torsarex.app.journallib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.journallib.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HaveAChatShouCangFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Dip margin that setIndicator applies to both sides of every tab; at density 2.0 it becomes
     * 120 px per side.
     */
    private static int TAB_MARGIN_DIP = 60; // spacing between TAB

    private ViewPager viewPagerSpecial;

    private TabLayout tb_layout;
    private List<Fragment> fragments;//装载Fragment的集合
    private List<String> listTitles;//装载标题的集合
    private MPagerAdapter mPagerAdapter;
    private MultiStateView llState;
    private boolean isloadeddetail = false;
    private int he = 0;//合集条数
    private int video = 0;//视频条数

    public HaveAChatShouCangFragment() {
        // Required empty public constructor
    }

    public static HaveAChatShouCangFragment newInstance() {
        HaveAChatShouCangFragment fragment = new HaveAChatShouCangFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_collect;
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
    protected void initViewsAndEvents() {
        tb_layout = $(R.id.tb_layout);
        llState = $(R.id.ll_state);
        viewPagerSpecial = $(R.id.view_pager_special);
        fragments = new ArrayList<>();
        //初始化titles集合
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The retry control inside MultiStateView view 1 only shows a toast; it starts no reload.
        llState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mToast.showMessage("加载刷新", 1000);


            }
        });


        // Titles are built once from the counts at this moment, so with he and video at 0 they
        // read 合集(0) and 视频(0); changing the fields later does not change these strings.
        listTitles.add("合集(" + he + ")");
        listTitles.add("视频(" + video + ")");

        // createFragments empties the list, so the adapter built below reports a count of 0.
        createFragments();

        for (int i = 0; i < listTitles.size(); i++) {
            tb_layout.addTab(tb_layout.newTab().setText(listTitles.get(i)));
        }

        // The adapter stores these list references, not copies, so later edits to listTitles or
        // fragments are what it serves.
        mPagerAdapter = new MPagerAdapter(getChildFragmentManager(), listTitles, fragments);
        viewPagerSpecial.setAdapter(mPagerAdapter);
        // setupWithViewPager makes the TabLayout follow page changes and take its tab titles from
        // the adapter's getPageTitle.
        tb_layout.setupWithViewPager(viewPagerSpecial);
        tb_layout.setTabsFromPagerAdapter(mPagerAdapter);
        // 两边预留空白
        setIndicator(getActivity(), tb_layout, TAB_MARGIN_DIP, TAB_MARGIN_DIP);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    /**
     * Clears the list the adapter reads; no pages are added here.
     */
    private void createFragments() {
        fragments.clear();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 动态设置TabLayout中的指示线两边的间距
     */

    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        // Reads the TabLayout's private mTabStrip field, the LinearLayout holding one child view
        // per tab; getDeclaredField searches only the runtime class of tabs, not its superclasses.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels by multiplying by display density and truncating: 60 dip at
        // density 2.75 gives 165 px.
        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip after margins;
            // padding is zeroed first so only the margins set the gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * context must be an Activity, since the metrics come from that window's default display.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }


    /**
     * Serves pages and titles from the lists passed in; a position is expected to mean the same
     * page in both lists.
     */
    public class MPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;
        private List<String> mTitles;

        public MPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
            super(fm);
            mFragmentList = fragments;
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null when the list is empty.
            return mFragmentList.size() == 0 ? null : mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns an empty title when the title list is empty.
            return mTitles.size() == 0 ? "" : mTitles.get(position);
        }

        /**
         * Positions outside the title list are ignored. Otherwise the title is written into the
         * shared list and notifyDataSetChanged asks the pager to refresh its pages and titles.
         */
        public void setPageTitle(int position, String title) {
            if (position < 0 || position >= mTitles.size())
                return;

            mTitles.set(position, title);
            notifyDataSetChanged();
        }
    }
}
