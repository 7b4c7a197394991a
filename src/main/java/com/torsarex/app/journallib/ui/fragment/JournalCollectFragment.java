/*
 * Hosts three tabbed pages of collected items (magazines, topics and articles), with a count in
 * each tab title. initViewsAndEvents builds the titles, creates the three child fragments in the
 * same order, and binds them through an MPagerAdapter to the ViewPager and TabLayout. The
 * TabLayout is also kept in a static field, so the static changeZa, changeZhuan and changeWen can
 * rewrite a tab's count from outside, and onDestroyView clears that field again. setIndicator and
 * getDisplayMetrics adjust tab spacing by reflection, scaled by display density.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.journallib.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class JournalCollectFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Dip margin for tab spacing; setIndicator converts such values to pixels by display density.
     */
    private static int TAB_MARGIN_DIP = 60; // spacing between TAB

    private ViewPager viewPagerSpecial;

    /**
     * Static so that changeZa, changeZhuan and changeWen can reach it. It holds the TabLayout of
     * the instance that last ran initViewsAndEvents and is cleared when that view is destroyed;
     * while it is not set, they do nothing.
     */
    private static TabLayout tb_layout;
    private List<Fragment> fragments;//装载Fragment的集合
    private List<String> listTitles;//装载标题的集合
    private MPagerAdapter mPagerAdapter;
    private MultiStateView llState;
    private int he = 0;//杂志条数
    private int video = 0;//专题条数

    public JournalCollectFragment() {
        // Required empty public constructor
    }

    public static JournalCollectFragment newInstance() {
        JournalCollectFragment fragment = new JournalCollectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static void actionStart(Context context) {
        // Opens this screen through the ARouter path registered for it.
        ARouter.getInstance().build("/JournalLib/JournalCollectFragment").navigation();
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
        llState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mToast.showMessage("加载刷新", 1000);


            }
        });


        // Titles are built from the counts at this point, so all three start as (0).
        listTitles.add("杂志(" + he + ")");
        listTitles.add("专题(" + video + ")");
        listTitles.add("文章(" + video + ")");

        // Page order must match title order (magazines, topics, articles), which is also the tab
        // index order changeZa, changeZhuan and changeWen rely on.
        createFragments();

        for (int i = 0; i < listTitles.size(); i++) {
            tb_layout.addTab(tb_layout.newTab().setText(listTitles.get(i)));
        }

        mPagerAdapter = new MPagerAdapter(getChildFragmentManager(), listTitles, fragments);
        // A limit equal to the page count keeps all three child fragments alive while the user
        // swipes, so their views and loaded data are not dropped.
        viewPagerSpecial.setOffscreenPageLimit(listTitles.size());
        viewPagerSpecial.setAdapter(mPagerAdapter);
        // setupWithViewPager makes the TabLayout follow page changes and take its tab titles from
        // the adapter.
        tb_layout.setupWithViewPager(viewPagerSpecial);
        tb_layout.setTabsFromPagerAdapter(mPagerAdapter);
    }

    /**
     * Replaces only tab 0's text; listTitles, and with it the adapter's getPageTitle, keeps the
     * original title. Does nothing while no view has set tb_layout.
     */
    public static void changeZa(int num) {
        if (tb_layout == null) return;
        tb_layout.getTabAt(0).setText("杂志(" + num + ")");
    }

    /**
     * Same as changeZa but for tab 1.
     */
    public static void changeZhuan(int num) {
        if (tb_layout == null) return;
        tb_layout.getTabAt(1).setText("专题(" + num + ")");
    }

    /**
     * Takes the count as a String, unlike the other two, and puts it into tab 2 as given.
     */
    public static void changeWen(String num) {
        if (tb_layout == null) return;
        tb_layout.getTabAt(2).setText("文章(" + num + ")");
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    private void createFragments() {
        // Clearing first keeps the list at exactly three pages if this runs again.
        fragments.clear();
        fragments.add(JournalPicksFragment.newInstance(true));
        fragments.add(JournalCollectSpecialFragment.newInstance("", true, ""));
        fragments.add(JournalHomeFragment.newInstance("", "", "", "", "", true, true));


    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // Clears the static field only when it still points at this view's TabLayout, so a newer
        // instance that has since set it keeps its reference. getView is read before
        // super.onDestroyView runs.
        if (root != null && tb_layout != null && root.findViewById(R.id.tb_layout) == tb_layout) {
            tb_layout = null;
        }
        super.onDestroyView();
    }

    /**
     * 动态设置TabLayout中的指示线两边的间距
     */

    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        // Reflective lookup of the private mTabStrip, the LinearLayout holding the tab views; only
        // the runtime class of tabs is searched.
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

        // Density times dip, truncated: 60 dip at density 1.5 gives 90 px.
        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 splits the strip evenly among tabs, and the margins form
            // the gap between them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * context must be an Activity, or the cast throws.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }


    /**
     * Reads pages and titles from the lists passed in, which are this fragment's own lists, so
     * setPageTitle writes into listTitles.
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
            // Returns null for an empty list.
            return mFragmentList.size() == 0 ? null : mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.size() == 0 ? "" : mTitles.get(position);
        }

        /**
         * Ignores positions outside the title list; otherwise it stores the title and calls
         * notifyDataSetChanged so the pager refreshes its titles.
         */
        public void setPageTitle(int position, String title) {
            if (position < 0 || position >= mTitles.size())
                return;

            mTitles.set(position, title);
            notifyDataSetChanged();
        }
    }
}
