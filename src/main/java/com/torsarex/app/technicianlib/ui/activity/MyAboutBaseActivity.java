/*
 * Shows one of four "my" lists picked by typeFlag (0 bought, 1 favorites, 2 published, 3 filled
 * in). Each list is split into tabs fetched from a per-category URL. One fragment is built per
 * returned tab, in tab order, and the fragments are paged by a ViewPager with a MagicIndicator tab
 * strip. A MultiStateView moves between loading, error, empty and content states around the
 * request, and tapping the error view repeats it. An optional currentItem picks the starting tab;
 * for the published list it may be given as a module id, which is turned into a tab index before
 * use.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.model.SearchTabModel;
import com.torsarex.app.technicianlib.ui.adapter.SearchTabAdapter;
import com.torsarex.app.technicianlib.ui.fragment.MyCollectionFragment;
import com.torsarex.app.technicianlib.ui.fragment.MyFillInFragment;
import com.torsarex.app.technicianlib.ui.fragment.MyPurchaseFragment;
import com.torsarex.app.technicianlib.ui.fragment.MyPurchaseMettingFragment;
import com.torsarex.app.technicianlib.ui.fragment.MyReleaseFragment;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;
import com.galtatec.common.view.tab.SimplePagerTitleView;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.galtatec.common.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的相关tabactivity
 */

public class MyAboutBaseActivity extends BaseActivity {

    private ViewPager viewPager;
    private SearchTabAdapter searchTabAdapter;
    private MultiStateView multiStateView;
    /**
     * Only 0 to 3 are handled; any other value leaves the title empty and sends no request.
     */
    private int typeFlag; //判断传入类型
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set on the first request, so only the first load shows the loading view; a retry from the
     * error view leaves the error view up until the new result arrives.
     */
    private boolean isloadeddetail = false;
    /**
     * Holds either a tab index as a decimal string or, for typeFlag 2 before conversion, a module
     * id; null when the extra is absent, which TextUtils.isEmpty treats as empty.
     */
    private String currentItem = "";

    public static void actionStart(Context context, int typeFlag) {
        ARouter.getInstance()
                .build("/TechnicianLib/MyAboutBaseActivity")
                .withInt("typeFlag", typeFlag)
                .navigation();
    }

    /**
     * currentItem must be a decimal tab index, because it is parsed with Integer.parseInt. For
     * typeFlag 2 it may also be a module id that createFragments replaces with the matching index.
     */
    public static void actionStart(Context context, int typeFlag, String currentItem) {
        ARouter.getInstance()
                .build("/TechnicianLib/MyAboutBaseActivity")
                .withInt("typeFlag", typeFlag)
                .withString("currentItem", currentItem)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        typeFlag = extras.getInt("typeFlag");
        currentItem = extras.getString("currentItem");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_about;
    }

    @Override
    protected void initViewsAndEvents() {
        String title = "";
        switch (typeFlag) {
            case 0:
                title = "我购买的";
                break;
            case 1:
                title = "我收藏的";
                break;
            case 2:
                title = "我发布的";
                break;
            case 3:
                title = "我填写的";
                break;
        }
        initTitleBar(title, true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        findView();
        loadTabData();
    }


    private void findView() {
        multiStateView = $(R.id.my_multiStateView);
        viewPager = $(R.id.view_pager_my_view);
        // The retry reuses the same typeFlag, so it requests the same tab URL again.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTabData();
            }
        });
    }

    private void loadTabData() {
        switch (typeFlag) {
            case 0:
                //我购买的
                loadCollectionTabData(TechnicianRequestConst.BASE_USER_ORDER_TAB_LIST_URL);
                break;
            case 1:
                //收藏的
                loadCollectionTabData(TechnicianRequestConst.BASE_USER_FAVORITE_TAB_LIST_URL);
                break;
            case 2:
                //发布的
                loadCollectionTabData(TechnicianRequestConst.BASE_USER_PUBLISH_TAB_LIST_URL);
                break;
            case 3:
                //填写的
                loadCollectionTabData(TechnicianRequestConst.BASE_USER_WRITE_TAB_LIST_URL);
                break;

        }
    }

    /**
     * tapTypeStr is the list URL chosen in loadTabData, and the response's tab list drives
     * everything built afterwards.
     */
    private void loadCollectionTabData(String tapTypeStr) {
        if (!isloadeddetail) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }
        TechnicianRequestApi.getCollectionTabList(tapTypeStr,
                new BaseRequestApi.ResponseMoldel<SearchTabModel>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onSuccess(SearchTabModel model) {
                        // A null model, a null result or zero tabs all end in the empty view, and
                        // no fragments or pager adapter are created.
                        if (model != null && model.getResult() != null && model.getResult().size() > 0) {
                            createFragments(model.getResult());
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }


    //创建fragment
    private void createFragments(List<SearchTabModel.TabistBean> tabListbeen) {
        if (tabListbeen == null)
            tabListbeen = new ArrayList<>();
        // The list is cleared first so that a repeated successful load rebuilds the tabs instead
        // of appending a second set.
        fragmentList.clear();
        switch (typeFlag) {
            case 0:  //我购买的
                for (int i = 0; i < tabListbeen.size(); i++) {
                    // The tab with module "90401" gets the meeting fragment with its child types;
                    // every other bought-list tab gets the plain purchase fragment.
                    if (tabListbeen.get(i).getModuleId().equals("90401")) {
                        fragmentList.add(MyPurchaseMettingFragment.newInstance(tabListbeen.get(i).getModuleId(),tabListbeen.get(i).getChildTypeList()));
                    } else {
                        fragmentList.add(MyPurchaseFragment.newInstance(tabListbeen.get(i).getModuleId()));
                    }
                }
                break;
            case 1: //收藏的
                for (int i = 0; i < tabListbeen.size(); i++) {
                    fragmentList.add(MyCollectionFragment.newInstance(tabListbeen.get(i).getModuleId()));
                }
                break;
            case 2:  //发布的
                for (int i = 0; i < tabListbeen.size(); i++) {
                    // This turns a module id into a tab index. For example, with currentItem
                    // "90301" and tabs [90201, 90301], the match at i=1 sets currentItem to "1".
                    // If no tab matches, the value stays as it was.
                    if (!TextUtils.isEmpty(currentItem)) {
                        if(tabListbeen.get(i).getModuleId().equals(currentItem)){
                            currentItem = i + "";
                        }
                    }
                    if (tabListbeen.get(i).getModuleId().equals("90301")) {    //设备维修模块
                        // The "90301" tab uses a fragment fetched by ARouter route from another
                        // module, so it is cast from the navigation result.
                        Fragment fragment = (Fragment) ARouter.getInstance().build("/equipment/RepairPostedFragment").navigation();
                        fragmentList.add(fragment);
                    }else {
                        fragmentList.add(MyReleaseFragment.newInstance(tabListbeen.get(i).getModuleId(),tabListbeen.get(i).getChildTypeList()));
                    }
                }
                break;
            case 3: //填写的
                for (int i = 0; i < tabListbeen.size(); i++) {
                    fragmentList.add(MyFillInFragment.newInstance(tabListbeen.get(i).getModuleId()));
                }
                break;
        }
        // The same tab list feeds the titles, and it is in the same order as fragmentList, so page
        // i always matches title i.
        initMagicIndicator(tabListbeen);

    }


    /**
     * 自定义magic_indicator
     */
    private void initMagicIndicator(List<SearchTabModel.TabistBean> tabList) {
        // A new adapter is built on each load, so after a reload the pager shows the rebuilt
        // fragment list.
        searchTabAdapter = new SearchTabAdapter(mContext, fragmentList, tabList, getSupportFragmentManager());
        viewPager.setAdapter(searchTabAdapter);
        searchTabAdapter.notifyDataSetChanged();

        MagicIndicator magicIndicator = $(R.id.all_tab_my_view);
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator mCommonNavigator = new CommonNavigator(mContext);
        mCommonNavigator.setScrollPivotX(0.65f);
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept alive.
        viewPager.setOffscreenPageLimit(0);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns a zero count for a null list, so the strip stays empty instead of
                // failing.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Shows the tab name with its count. For example, name "Courses" with num 3 gives
                // "Courses(3)".
                simplePagerTitleView.setText(tabList.get(i).getName() + "(" + tabList.get(i).getNum() + ")");
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4285F5"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title only moves the pager; the indicator follows through the
                        // binding made at the end of initMagicIndicator.
                        viewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(Color.parseColor("#4285F5"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        // The start tab is applied only when the parsed index fits the fragment list. For example,
        // "2" with two fragments is ignored and the first tab stays selected.
        if (!TextUtils.isEmpty(currentItem)) {
            int position = Integer.parseInt(currentItem);
            if (position >= 0 && position < fragmentList.size()) {
                // Both the indicator and the pager are moved here, so the strip and the page agree
                // on the starting tab.
                magicIndicator.onPageSelected(position);
                viewPager.setCurrentItem(position);
            }
        }
        // The binding keeps the indicator following later page swipes and selections.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event code 311123, delivered through the event center, closes this screen after the base
        // class has handled the event.
        if (eventCenter.getEventCode() == 311123) {
            finish();
        }
    }
}
