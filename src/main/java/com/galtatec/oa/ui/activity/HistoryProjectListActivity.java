/*
 * Hosts three tabs of HistoryProjectListFragment for choosing an earlier project to file, plus a
 * search shortcut and a Next button. Start-up clears the fragment's static selection, binds the
 * pager, requests user info, fills the titles and builds the fragments, then links a
 * MagicIndicator navigator to the pager. Next reads the selection from the static fields
 * chooseProjectItem and chooseProjectId and opens the filing screen for values "1" and "2". Event
 * code 1240 closes the activity.
 */
package com.galtatec.oa.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.galtatec.common.adapter.CommonTabAdapter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.utils.UIUtil;
import com.galtatec.common.view.CommonScaleTransitionPagerTitle2View;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.ui.fragment.HistoryProjectListFragment;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryProjectListActivity extends BaseActivity {
    /**
     * Index-aligned with listBeansList: title i labels fragment i, three of each.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> listBeansList = new ArrayList<>();
    private ViewPager history_pro_view_Pager;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator = null;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_history_project_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("从已有项目中选择备案", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_FFFFFF);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);
        // Clearing the shared statics first keeps a selection left by an earlier visit from
        // passing the Next check.
        HistoryProjectListFragment.chooseProjectItem = "";
        HistoryProjectListFragment.chooseProjectId = "";
        // Must run before createFragments, because initMagicIndicator uses the pager that
        // findViewId binds.
        findViewId();
        RequestHelp.queryUserInfo();
        // Added in the same order as the fragments in createFragments, so each title lands on its
        // page.
        listBeansList.add("我部门的项目");
        listBeansList.add("其他部门的项目");
        listBeansList.add("战略大会");
        createFragments();
    }


    private void createFragments() {
        // Cleared first so that a repeat call rebuilds the three pages instead of appending three
        // more.
        fragmentList.clear();
        fragmentList.add(HistoryProjectListFragment.newInstance("1", "5"));
        fragmentList.add(HistoryProjectListFragment.newInstance("2", "6"));
        fragmentList.add(HistoryProjectListFragment.newInstance("3", "7"));

        initMagicIndicator();
    }
    private void initMagicIndicator() {
        CommonTabAdapter commonTabAdapter = new CommonTabAdapter(mContext, fragmentList, listBeansList, getSupportFragmentManager());
        history_pro_view_Pager.setAdapter(commonTabAdapter);
        commonTabAdapter.notifyDataSetChanged();
        magicIndicator = (MagicIndicator) $(R.id.history_pro_magicIndicator);
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.55f);
        commonNavigator.setAdjustMode(true);
        history_pro_view_Pager.setOffscreenPageLimit(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the titles, so it stays three as long as both lists keep
                // matching sizes.
                return listBeansList == null ? 0 : listBeansList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title view scales between states, turns blue when selected and, on click,
                // moves the pager to its own index.
                CommonScaleTransitionPagerTitle2View scaleTransitionPagerTitleView = new CommonScaleTransitionPagerTitle2View(context,0.9f);
                scaleTransitionPagerTitleView.setText(listBeansList.get(index));
                scaleTransitionPagerTitleView.setTextSize(17f);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#4285F5"));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        history_pro_view_Pager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                linePagerIndicator.setColors(Color.parseColor("#4285F5"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets the indicator follow swipes on the pager, while title clicks drive the
        // pager the other way.
        ViewPagerHelper.bind(magicIndicator, history_pro_view_Pager);
        history_pro_view_Pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The loop acts only where i equals position, so just the newly selected fragment
                // gets upData; selecting the third tab, for example, refreshes fragment 2 only.
                if (fragmentList != null) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (i == position) {
                            if (fragmentList.get(position) instanceof HistoryProjectListFragment) {
                                ((HistoryProjectListFragment) fragmentList.get(position)).upData();
                            }
                        }
                    }
                }

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void findViewId() {
        history_pro_view_Pager = (ViewPager) $(R.id.history_pro_view_Pager);
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OAHelp.ProjectSearchActivity((AppCompatActivity) mContext, 6, 1);
            }
        });
        $(R.id.next_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection stops Next with a toast, which is why the statics are cleared
                // at start-up.
                if (TextUtils.isEmpty(HistoryProjectListFragment.chooseProjectItem)) {
                    mToast.showMessage("请选择要备案的项目", 1000);
                    return;
                }
                // Maps "1" to filing mode 2 and "2" to mode 3, both with the chosen project id;
                // any other value, such as "3", does nothing and shows no message.
                switch (HistoryProjectListFragment.chooseProjectItem) {
                    case "1":
                        //选择历史项目备案
                        OAHelp.startSingleFilingActivity(2, HistoryProjectListFragment.chooseProjectId, "KJJ");
                        break;
                    case "2":
                        //选择历史项目备案
                        OAHelp.startSingleFilingActivity(3, HistoryProjectListFragment.chooseProjectId, "KJJ");
                        break;
                    default:
                        break;
                }

            }
        });

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event code 1240 closes this chooser.
        if (eventCenter.getEventCode() == 1240) {
            finish();
        }
    }
}
