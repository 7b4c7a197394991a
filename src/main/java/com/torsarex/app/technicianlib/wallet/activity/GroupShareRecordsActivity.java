/*
 * Hosts two tabs, share records and purchase performance commission, in a ViewPager with a tab bar
 * above it. loadTabData builds the tab titles locally, createFragments pairs them by position with
 * two fragments, and initMagicIndicator builds the pager adapter, the tab titles and the
 * indicator. Pressing retry in the error view reruns the whole build, creating new fragments, a
 * new adapter and a new navigator. No network request is made here; the MultiStateView is used
 * only for its retry button.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.ui.adapter.TechnicaianHomeTabAdapter;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.torsarex.app.technicianlib.ui.widgets.tab.ScaleTransitionPagerTitle2View;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.galtatec.common.utils.UIUtil;
import com.torsarex.app.technicianlib.wallet.fragment.GroupShareRecordsFirstFragment;
import com.torsarex.app.technicianlib.wallet.fragment.PerformanceCommissionListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享记录和购买提成列表
 */

public class GroupShareRecordsActivity extends BaseActivity {

    //布局控件
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private MultiStateView ll_state_child_view;

    /**
     * Shared with the pager adapter. Its order must match the tab list: index 0 is share records
     * and index 1 is the commission list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_share_records;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar("分享记录",true);
        //设置状态栏
        StatusBarUtil.setStatusBarColor(GroupShareRecordsActivity.this,
                R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        //状态栏深色模式
        StatusBarUtil.StatusBarDarkMode(GroupShareRecordsActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor
                (R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);

        initViews();
        //错误重试页面（状态 1）
        View layout = ll_state_child_view.getView(1);
        // Only the ll_retry child inside the error view takes the retry tap, not the whole view.
        View ll_retry = layout.findViewById(R.id.ll_retry);
        ll_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadTabData();
            }
        });

        loadTabData();
    }

    private void initViews(){
        ll_state_child_view= $(R.id.ll_state_child_view);
        magicIndicator = $(R.id.all_tab_page_view);
        viewPager = $(R.id.rlv_child_data_view);
    }


    //加载Tab数据
    private void loadTabData() {

        // These names become the tab titles through getName in getTitleView, in the order they are
        // added.
        List<HomeTabModel.TabistBean> list = new ArrayList<HomeTabModel.TabistBean>();

        HomeTabModel.TabistBean tabBean = new HomeTabModel.TabistBean();
        tabBean.setName("分享记录");

        HomeTabModel.TabistBean commissionBean = new HomeTabModel.TabistBean();
        commissionBean.setName("购买业绩提成");

        list.add(tabBean);
        list.add(commissionBean);

        createFragments(list);
    }

    /**
     * @param list
     * @desc 创建分享记录和购买业绩提成两个Tab对应的Fragment
     */
    private void createFragments(List<HomeTabModel.TabistBean> list) {
        // A null list becomes empty, so getCount returns 0 tabs while both fragments are still
        // added to the pager.
        if (list == null) {
            list = new ArrayList<>();
        }

        //分页页面集合重新创建
        fragmentList.clear();

        fragmentList.add(GroupShareRecordsFirstFragment.newInstance("",2));
        fragmentList.add(PerformanceCommissionListFragment.newInstance("",2));
        initMagicIndicator(list);
    }

    /**
     * 初始化Tab布局
     */
    private void initMagicIndicator(final List<HomeTabModel.TabistBean> tabList) {

        //创建导航适配器
        TechnicaianHomeTabAdapter adapter = new TechnicaianHomeTabAdapter(mContext, fragmentList, tabList, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //设置大的MagicIndicator的背景颜色
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count comes from tabList, not fragmentList. Both hold two entries when
                // the build starts from loadTabData.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitle2View clipPagerTitleView = new ScaleTransitionPagerTitle2View(context,0.9f);
                // The index is captured per title so that each tab's click listener selects its
                // own page.
                clipPagerTitleView.setText(tabList.get(index).getName());
                clipPagerTitleView.setTextSize(18);
                clipPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                clipPagerTitleView.setSelectedColor(Color.parseColor("#4285F5"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that tab's page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(Color.parseColor("#4285F5"));
                return indicator;
            }


        });
        // All three callbacks are empty, so page changes trigger nothing extra here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        magicIndicator.setNavigator(commonNavigator);

        // Links the tab bar to the pager after the navigator is set on it, so tab selection
        // follows the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
