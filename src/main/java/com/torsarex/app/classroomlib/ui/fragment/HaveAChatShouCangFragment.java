/*
 * Shows a two-page pager of favourite lists under a TabLayout whose tab labels carry counts
 * fetched from the server. initViewsAndEvents builds the child fragments and titles, wires the
 * adapter to the ViewPager and tabs, and starts two list requests. Each request's callback
 * rewrites both labels from the shared heCount and videoCount fields, so the labels stay correct
 * whichever response arrives first. A static helper reaches a private TabLayout field by
 * reflection to change each tab's margins. Hiding this fragment stops playback in the video page.
 */
package com.torsarex.app.classroomlib.ui.fragment;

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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.HaveAChatModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HaveAChatShouCangFragment extends BaseLazyFragment implements View.OnClickListener {

    private TabLayout tb_layout;
    private MultiStateView llState;
    private ViewPager viewPagerSpecial;
    private MPagerAdapter mPagerAdapter;
    private List<Fragment> fragments;//viewpage下的子控件
    private List<String> listTitles;//tabLayout的label
    /**
     * Margin in dp applied to both sides of every tab view; at density 2.0 it becomes 120 px per
     * side.
     */
    private static int TAB_MARGIN_DIP = 60;  //dp
    private boolean isloadeddetail = false;
    /**
     * Holds the amount from the request that passes "2". Both callbacks read this field and
     * videoCount, so each can rebuild both labels.
     */
    private int heCount = 0;
    private int videoCount = 0;

    /**
     * Attaches an empty argument bundle.
     */
    public static HaveAChatShouCangFragment newInstance() {
        HaveAChatShouCangFragment fragment = new HaveAChatShouCangFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_shoucang;
    }

    @Override
    protected void initViewsAndEvents() {
        tb_layout = $(R.id.tb_layout);
        llState = $(R.id.ll_state);
        viewPagerSpecial = $(R.id.view_pager_special);
        fragments = new ArrayList<>();
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Both requests are asynchronous, so the tabs created below start with zero counts. Their
        // callbacks call getTabAt, which expects the two tabs to exist by the time a response
        // arrives.
        loadDataHe(1);
        loadData(1);
        // state 1 is the error view
        View retryBtn = llState.getView(1).findViewById(R.id.ll_retry);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only the first count, which is also the only request whose success
                // switches the state view back to content.
                loadDataHe(1);
                mToast.showMessage("加载刷新", 1000);
            }
        });
        // Built before any response arrives, so the first labels show (0).
        listTitles.add("合集(" + heCount + ")");
        listTitles.add("视频(" + videoCount + ")");
        createFragments();


        for (int i = 0; i < listTitles.size(); i++) {
            tb_layout.addTab(tb_layout.newTab().setText(listTitles.get(i)));
        }
        // The adapter keeps these same list instances, so its setPageTitle edits listTitles
        // directly.
        mPagerAdapter = new MPagerAdapter(getChildFragmentManager(), listTitles, fragments);
        viewPagerSpecial.setAdapter(mPagerAdapter);
        // setupWithViewPager repopulates the tabs from the adapter's page titles.
        tb_layout.setupWithViewPager(viewPagerSpecial);
        tb_layout.setTabsFromPagerAdapter(mPagerAdapter);
        //改变tablayout 下面下划线的宽度
        setIndicator(getActivity(), tb_layout, TAB_MARGIN_DIP, TAB_MARGIN_DIP);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment stops being visible, video playback in the video page is released
        // through the static call.
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", "========is:2" + isVisibleToUser);
        if (!isVisibleToUser) {
            MyFavoriteVideoFragment.releaseAllVideos();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Page i maps to fragments[i] and titles[i]. FragmentPagerAdapter keeps pages it has created
     * in the given FragmentManager.
     */
    public class MPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;

        private List<String> mTitles;

        public MPagerAdapter(FragmentManager fm, List<String> mTitles, List<Fragment> mFragmentList) {
            super(fm);
            this.mFragmentList = mFragmentList;
            this.mTitles = mTitles;
        }

        @Override
        public Fragment getItem(int position) {

            // An empty list gives null, but getCount is then 0, so the pager should not ask for an
            // item.
            if (mFragmentList.size() != 0) {
                return mFragmentList.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (mTitles.size() != 0) {
                return mTitles.get(position);
            } else
                return "";
        }

        /**
         * 设置某个指定页面的标题内容
         */
        public void setPageTitle(int index, String title) {
            // Out-of-range indexes are ignored. notifyDataSetChanged lets the pager pick up the
            // new title.
            if (index >= 0 && index < mTitles.size()) {
                mTitles.set(index, title);
                notifyDataSetChanged();
            }
        }
    }

    private void createFragments() {
        // Clearing first keeps exactly two pages, in the same order as listTitles: the collection
        // page at 0 and the video page at 1.
        fragments.clear();
        fragments.add(MyFavoriteHeFragment.newInstance("", ""));
        fragments.add(MyFavoriteVideoFragment.newInstance("-1"));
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
     * tab indicator  width 调整
     */

    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip != null) {
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = null;
            try {
                ll_tab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // Converts dp to px, with the int cast truncating. For example, density 3.0 × 60 dp
            // gives 180 px.
            int left = (int) (getDisplayMetrics(context).density * leftDip);
            int right = (int) (getDisplayMetrics(context).density * rightDip);

            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        // The context is cast to Activity, so callers must pass an Activity.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    private void loadDataHe(int pageIndex) {
        // Requests page pageIndex with "2". On success it stores the amount in heCount, shows the
        // content view and rewrites both labels. On failure it shows the error view, whose retry
        // button calls this method again.
        ClassRoomRequestApi.getLiaoVideoShouCangList(pageIndex + "", "2", new BaseRequestApi.ResponseMoldel<HaveAChatModel>() {
            @Override
            public void onSuccess(HaveAChatModel model) {
                heCount = model.getAmount();
                llState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                tb_layout.getTabAt(0).setText("合集(" + heCount + ")");
                tb_layout.getTabAt(1).setText("视频(" + videoCount + ")");
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                llState.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

        });
    }

    private void loadData(int pageIndex) {
        // Requests page pageIndex with "1". On success it stores the amount in videoCount and
        // rewrites both labels, leaving the state view unchanged.
        ClassRoomRequestApi.getLiaoVideoShouCangList(pageIndex + "", "1", new BaseRequestApi.ResponseMoldel<HaveAChatModel>() {
            @Override
            public void onSuccess(HaveAChatModel model) {
                videoCount = model.getAmount();
                tb_layout.getTabAt(0).setText("合集(" + heCount + ")");
                tb_layout.getTabAt(1).setText("视频(" + videoCount + ")");
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
            }

        });
    }

}
