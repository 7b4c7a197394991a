/*
 * Shows a two-tab ranking screen with one fragment per tab, linked to a ViewPager through an
 * indicator that has a sliding color bar. The "type" extra chooses which tab is shown first. Setup
 * must create indicatorViewPager before calling initData, because initViewPager sets the adapter
 * on it and only then selects the page.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.ui.adapter.RewardRankingPagerAdapter;
import com.torsarex.app.userlib.ui.fragment.RewardRankingFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

public class RewardRankingActivity extends BaseActivity {

    private ViewPager viewPager;
    private Indicator scrollIndicatorView;
    private ScrollIndicatorView tabLayout;
    private IndicatorViewPager indicatorViewPager;
    private RewardRankingPagerAdapter topicViewPagerAdapter;
    private ArrayList<RewardRankingFragment> fragmentList;
    private boolean type;


    public static void actionStart(Context context, boolean type) {
        ARouter.getInstance().build("/UserLib/RewardRankingActivity")
                .withBoolean("type", type)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "type" reads as false, which opens the first tab.
        type = extras.getBoolean("type", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reward_ranking_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.give_me_a_reward_ranking),true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        scrollIndicatorView = ((Indicator) $(R.id.tab_layout));
        viewPager = ((ViewPager) $(R.id.view_pager));

        scrollIndicatorView
                .setOnTransitionListener(new OnTransitionTextListener().setColor(0xff019ddd, 0xff333333).setSize(15,15));
        // The bar is 2dp high and 35dp wide, converted to pixels for the current screen.
        ColorBar cb = new ColorBar(this, 0xff019ddd, ScreenUtil.instance(mContext).dip2px(2));
        cb.setWidth(ScreenUtil.instance(mContext).dip2px(35));
        scrollIndicatorView.setScrollBar(cb);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData(){
        fragmentList = new ArrayList<>();
        setFragmentList();
    }

    /**
     * 设置导航标题列表
     */
    private void setFragmentList(){
        // The last argument differs per tab, "0" for the first and "1" for the second; the order
        // of adds sets the tab order.
        fragmentList.add(RewardRankingFragment.newInstantiate(mContext, "钻石排名", "0"));
        fragmentList.add(RewardRankingFragment.newInstantiate(mContext, "金币排名", "1"));
        initViewPager();
    }

    private void initViewPager(){
        topicViewPagerAdapter = new RewardRankingPagerAdapter(this ,getSupportFragmentManager(), fragmentList);
        indicatorViewPager.setAdapter(topicViewPagerAdapter);
        // true selects index 1, the second tab; false selects index 0.
        viewPager.setCurrentItem(type?1:0);
    }

}
