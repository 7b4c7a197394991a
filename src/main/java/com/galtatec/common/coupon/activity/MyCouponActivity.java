/*
 * Shows the user's coupons as tabs, with one tab per coupon status returned by a count request.
 * initViewsAndEvents styles the title and status bar, binds the views and starts
 * getMyCouponCountList. When that request returns a non-empty result, createFragments builds one
 * CouponListFragment per status, and initMagicIndicator then wires the ViewPager, the tab strip
 * and the pager adapter together. fragmentList is shared between createFragments and the adapter,
 * so it is filled before initMagicIndicator runs. The error view's retry button reruns the same
 * request.
 */
package com.galtatec.common.coupon.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.galtatec.common.R;
import com.galtatec.common.adapter.CommonTabAdapter;
import com.galtatec.common.coupon.fragment.CouponListFragment;
import com.galtatec.common.coupon.module.CouponCountModule;
import com.galtatec.common.net.CommonRequestApi;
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
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的优惠券
 */
public class MyCouponActivity extends BaseActivity {

    private MultiStateView my_coupon_multiStateView;
    private MagicIndicator all_tab_my_coupon;
    private ViewPager viewPager;
    /**
     * Rebuilt by createFragments on each successful load and handed to CommonTabAdapter; its order
     * follows tabList, so page i belongs to tab i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set on the first request, so only that first load switches to the loading view; later calls
     * from retry go straight to the request.
     */
    private boolean isloadeddetail = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar("我的优惠券", true);
        // 修改状态栏的颜色
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);

        this.my_coupon_multiStateView = $(R.id.my_coupon_multiStateView);
        this.all_tab_my_coupon = $(R.id.all_tab_my_coupon);
        this.viewPager = $(R.id.view_pager_my_coupon);

        // 1: error view
        my_coupon_multiStateView.getView(1)
                .findViewById(com.torsarex.app.userlib.R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole count request, and a successful reply rebuilds every tab
                // and page.
                getMyCouponCountList();
            }
        });
        getMyCouponCountList();

    }

    private void createFragments(List<CouponCountModule.ResultCount> tabList) {
        // Cleared first so a reload replaces the pages instead of appending a second set after the
        // old ones.
        fragmentList.clear();
        for (int i = 0; i < tabList.size(); i++) {
            // Each page gets its status code for its own list request and a title of name plus
            // count; for example, name A with count 3 gives A(3).
            fragmentList.add(CouponListFragment.newInstance(tabList.get(i).getStatus(),
                    tabList.get(i).getName() + "(" + tabList.get(i).getCount() + ")"));
        }
        initMagicIndicator(tabList);

    }


    private void initMagicIndicator(List<CouponCountModule.ResultCount> tabList) {
        // The adapter receives the freshly filled fragmentList together with tabList, so pages and
        // titles line up by index.
        final CommonTabAdapter commonTabAdapter = new CommonTabAdapter(mContext, fragmentList, tabList, getSupportFragmentManager());
        viewPager.setAdapter(commonTabAdapter);
        commonTabAdapter.notifyDataSetChanged();
        MagicIndicator magicIndicator = (MagicIndicator) $(R.id.all_tab_my_coupon);
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.65f);
        // Keeps up to three pages on each side of the current one alive, so moving between tabs
        // does not recreate fragments and refetch their lists.
        viewPager.setOffscreenPageLimit(3);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null tab list yields zero tabs instead of throwing.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Uses the same name(count) format as the page titles built in createFragments.
                simplePagerTitleView.setText(tabList.get(index).getName() + "(" + tabList.get(index).getCount() + ")");
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F11F1F"));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the bind call at the end keeps the
                        // indicator in step when the user swipes instead.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(Color.parseColor("#FD257D"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Starts on the first tab, then binds so that indicator position and selection follow the
        // pager's scroll and page changes.
        viewPager.setCurrentItem(0);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void getMyCouponCountList() {
        // view states: 0 content, 1 error, 2 empty, 3 loading
        if (!isloadeddetail) {
            my_coupon_multiStateView.setViewState(3);
            isloadeddetail = true;
        }
        CommonRequestApi.getMyCouponCountList(new BaseRequestApi.ResponseMoldel<CouponCountModule>() {
            @Override
            public void onFailure(int rspCode, String rspMsg) {
                // Shows the error view, whose retry button calls this method again.
                my_coupon_multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(CouponCountModule data) {
                // Content is shown first and then replaced with the empty view when the result is
                // null or has no entries, so no tabs are built from an empty reply.
                my_coupon_multiStateView.setViewState(0);
                if (data != null && data.getResult() != null && data.getResult().size() > 0) {
                    createFragments(data.getResult());
                } else {
                    my_coupon_multiStateView.setViewState(2);
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
}
