/*
 * Shows the user's orders as four swipeable tabs, each holding an OrderFragment, linked to a
 * SlidingTabLayout. The first selected tab is read from the launch bundle, and a fragment can
 * switch tabs through turnTo.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.ui.adapter.SildeFragmentPagerAdapter;
import com.torsarex.app.coinmarketlib.ui.fragment.OrderFragment;
import com.torsarex.app.coinmarketlib.ui.widgets.SlidingTabLayout;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
@Route(path = "/CoinmarketLib/MyOrderActivity")
public class MyOrderActivity extends BaseActivity implements OrderFragment.OrderFragmentCallBack {

    public final static String FRAGMENT_POSITION = "fragment_position";
    private SlidingTabLayout slidingTabLayout;
    private List<String> titles = new ArrayList<>();
    CanScrollViewPager viewPager;
    SildeFragmentPagerAdapter pagerAdapter;
    OrderFragment first;
    OrderFragment second;
    OrderFragment third;
    OrderFragment fourth;
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Read from the bundle; it stays 0 (the first tab) when the key is missing, because
     * Bundle.getInt returns 0 for a missing key.
     */
    private int position = 0;

    /**
     * Called by a fragment through OrderFragmentCallBack, with an index into the same four-tab
     * order used below.
     */
    @Override
    public void turnTo(int position) {
        slidingTabLayout.setCurrentFragment(position);
    }

    public static void actionStart(Context context, Bundle bundle) {
        ARouter.getInstance().build("/CoinmarketLib/MyOrderActivity").with(bundle).navigation();

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        position = bundle.getInt(FRAGMENT_POSITION);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.my_order), true);

        slidingTabLayout = (SlidingTabLayout) $(R.id.slide);

        // The pager adapter pairs titles with fragments by index, so this order must match
        // fragmentList.
        titles.add(getString(R.string.wait_pay));
        titles.add(getString(R.string.wait_receive));
        titles.add(getString(R.string.has_done));
        titles.add(getString(R.string.return_exchange));

        viewPager = (CanScrollViewPager) $(R.id.pager);
        // Each tab gets a different first argument (0, 1, 3, 5); the second argument, "1", is the
        // same for all four.
        first = OrderFragment.newInstance( 0,"1");
        second = OrderFragment.newInstance(1,"1");
        third = OrderFragment.newInstance(3,"1");
        fourth = OrderFragment.newInstance(5,"1");

        fragmentList.add(first);
        fragmentList.add(second);
        fragmentList.add(third);
        fragmentList.add(fourth);
        // A limit of 4 covers the three other pages, so all four fragments stay alive while
        // swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCanScroll(true);
        pagerAdapter = new SildeFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(pagerAdapter);

        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(viewPager);

        // The tab is selected after setViewPager, because the tab layout needs the pager to select
        // a page.
        slidingTabLayout.setCurrentFragment(position);
    }
}
