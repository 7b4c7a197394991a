/*
 * Shows the user's coin balance above three swipeable tabs of coin records: all, obtained and
 * consumption. Each tab is a CoinFragment created with its own type code, and all three are placed
 * in a ViewPager linked to a SlidingTabLayout. The fragments report back through
 * onDataLoadSuccess, which writes the balance, and tapping the title's right text opens a rules
 * web page.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.ui.adapter.SildeFragmentPagerAdapter;
import com.torsarex.app.coinmarketlib.ui.fragment.CoinFragment;
import com.torsarex.app.coinmarketlib.ui.widgets.SlidingTabLayout;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的金币页面
 */
@Route(path = "/CoinmarketLib/MyCoinActivity")
public class MyCoinActivity extends BaseActivity implements CoinFragment.OnCoinFragmentListener, View.OnClickListener {

    TextView coinUsableValue;//可用金币数量
    private SlidingTabLayout slidingTabLayout;

    private List<String> titles = new ArrayList<>(2);
    CanScrollViewPager viewPager;

    SildeFragmentPagerAdapter pagerAdapter;
    //fragments
    List<Fragment> fragmentList = new ArrayList<>();


    /**
     * Type codes passed to CoinFragment, one per tab and in tab order: 0 for all, 1 for obtained
     * and 2 for used.
     */
    private static final String COIN_TYPE_ALL = "0";
    private static final String COIN_TYPE_GET = "1";
    private static final String COIN_TYPE_USED = "2";

    public static void actionStart(Context context, Bundle bundle) {
        ARouter.getInstance().build("/CoinmarketLib/MyCoinActivity")
                .with(bundle)
                .navigation();

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_coin;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.my_coin), true);

        coinUsableValue = (TextView) $(R.id.coin_usable_value);


        slidingTabLayout = (SlidingTabLayout) $(R.id.slide_coin);
        // The titles must follow the same order as fragmentList, because the pager adapter pairs
        // them by index.
        titles.add(getString(R.string.all));
        titles.add(getString(R.string.obtained));
        titles.add(getString(R.string.consumption));
        viewPager = (CanScrollViewPager) $(R.id.pager);
        // Each fragment gets its type code and the same second argument, "1".
        CoinFragment coinFragmentAll = CoinFragment.newInstance(COIN_TYPE_ALL, "1");
        CoinFragment coinFragmentGet = CoinFragment.newInstance(COIN_TYPE_GET, "1");
        CoinFragment coinFragmentUsed = CoinFragment.newInstance(COIN_TYPE_USED, "1");
        fragmentList.add(coinFragmentAll);
        fragmentList.add(coinFragmentGet);
        fragmentList.add(coinFragmentUsed);
        // A limit of 3 keeps every tab's fragment alive, so swiping between tabs does not recreate
        // them or reload their data.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCanScroll(true);
        pagerAdapter = new SildeFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(pagerAdapter);
        // The custom tab view must be set before setViewPager, which builds the tabs from the
        // adapter's titles.
        slidingTabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(viewPager);
    }


    @Override
    public void onDataLoadSuccess(String code) {
        coinUsableValue.setText(code);
    }

    @Override
    public void onClick(View v) {
        // Only the title's right text is handled here. It opens the coin rules page, a path
        // appended to BaseRequestConst.BASE_SERVER_H5, in WebActivity.
        if (v.getId() == R.id.title_right_text) {
            WebActivity.actionStart(this, BaseRequestConst.BASE_SERVER_H5 + "ruleDescription/jinbi.html", false);
        }
    }
}
