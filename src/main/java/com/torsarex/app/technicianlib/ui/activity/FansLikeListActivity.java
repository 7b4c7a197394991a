/*
 * Shows one subscription's followers and likes as two swipeable tabs, with the counts taken from
 * the launching extras. getBundleExtras fills the fields that the title, the tab labels and the
 * fragments rely on. initViewsAndEvents styles the bars, looks up the views and then calls
 * createFragments. createFragments builds the labels and the fragments in the same order, and
 * initMagicIndicator binds both to the ViewPager and the tab strip. The index extra chooses which
 * tab opens first.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.galtatec.common.adapter.CommonTabAdapter;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.utils.UIUtil;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;
import com.galtatec.common.view.tab.SimplePagerTitleView;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.ui.fragment.SubscriptionFansListFragment;
import com.torsarex.app.technicianlib.ui.fragment.SubscriptionLikeListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞和粉丝列表
 */

public class FansLikeListActivity  extends BaseActivity{

    private MultiStateView fans_like_multiStateView;
    private MagicIndicator all_tab_fans_like;
    private ViewPager viewPager;
    /**
     * Passed to both fragments so that each one loads lists for the same subscription.
     */
    private String subId = "";
    private String subTitle = "";
    /**
     * Position of the tab to open first: 0 is followers and 1 is likes.
     */
    private int index = 0;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String fansNum = "";//粉丝数量
    private String likeNum = "";//点赞数量


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null for a missing key, which replaces the empty-string
        // default. A null count would then appear as "(null)" in a tab label.
        subId = extras.getString("subId");
        subTitle = extras.getString("subTitle");
        // getInt returns 0 when the key is absent, so the followers tab opens by default.
        index = extras.getInt("index");
        fansNum = extras.getString("fansNum");
        likeNum = extras.getString("likeNum");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fans_like_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(subTitle, true);
        StatusBarUtil.setStatusBarColor(this, com.galtatec.common.R.color.common_color_FFFFFF, com.galtatec.common.R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        // A dark title on a white bar, matching the white status-bar colour set just above.
        mTitleBarView.setTitleColor(getResources().getColor(com.galtatec.common.R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(com.galtatec.common.R.color.common_color_FFFFFF);
        findVieId();
        createFragments();
    }

    private void findVieId(){
        fans_like_multiStateView = $(R.id.fans_like_multiStateView);
        all_tab_fans_like = $(R.id.all_tab_fans_like);
        viewPager = $(R.id.view_pager_fans_like);
    }

    //创建fragment
    private void createFragments() {
        // Clearing the list first means a repeated call rebuilds the two pages instead of
        // appending a second pair.
        fragmentList.clear();
        List<String> tabList = new ArrayList<>();
        // The labels and the fragments are index-aligned: position 0 is followers and position 1
        // is likes, so the adapter, the pager and the indicator all agree.
        tabList.add("他的粉丝"+"("+fansNum+")");
        // Only the like count goes through formatWNum; the fan count is shown exactly as it was
        // received.
        tabList.add("他的获赞"+"("+ CommonStringUtils.formatWNum(likeNum)+")");
        fragmentList.add(SubscriptionFansListFragment.newInstance(mContext,subId,fansNum));
        fragmentList.add(SubscriptionLikeListFragment.newInstance(mContext,subId,likeNum));
        initMagicIndicator(tabList);
    }

    /**
     * 自定义magic_indicator
     */
    private void initMagicIndicator(List<String> tabList) {
        // The adapter gets the same fragment and label lists, so page i shows fragmentList.get(i)
        // under tabList.get(i).
        CommonTabAdapter searchTabAdapter = new CommonTabAdapter(mContext, fragmentList, tabList, getSupportFragmentManager());
        viewPager.setAdapter(searchTabAdapter);
        searchTabAdapter.notifyDataSetChanged();

        MagicIndicator magicIndicator = (MagicIndicator) $(R.id.all_tab_fans_like);
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.65f);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        viewPager.setOffscreenPageLimit(2);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4285F5"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that page, and the indicator follows
                        // once bind has linked them.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(Color.parseColor("#4285F5"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Both the pager and the indicator are set to the starting tab before binding, so the
        // highlight matches the page shown. ViewPager clamps an out-of-range index to a valid
        // page.
        viewPager.setCurrentItem(index);
        magicIndicator.onPageSelected(index);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


}
