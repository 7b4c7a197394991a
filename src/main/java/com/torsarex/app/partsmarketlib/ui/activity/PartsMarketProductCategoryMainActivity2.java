/*
 * Builds a category home page with four tabs: one that filters the category's brands, and three
 * that list articles, videos and cases. brandCount asks the server for the category's counts and
 * keywords, then initView turns the result into the tab fragments, so the pager stays empty until
 * that callback runs. A failed request still builds the tabs, from a blank CatalogCountModel. The
 * retry click restarts the request.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CatalogCountModel;
import com.torsarex.app.partsmarketlib.model.ModelInfo;
import com.torsarex.app.partsmarketlib.ui.adapter.TableBgwallViewPagerAdapter;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketHomepageFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketProductCategoryFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketProductCategoryMainActivity2 extends BaseActivity implements View.OnClickListener {

    private ScrollIndicatorView partsMarketTab;
    private CanScrollViewPager partsMarketViewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private IndicatorViewPager partsMarketIndicatorViewPager;
    private TableBgwallViewPagerAdapter partsMarketTabFragmentViewPagerAdapter;
    /**
     * Defaults to an empty string, but getBundleExtras overwrites it with whatever the intent
     * carries, which is null if the key is absent.
     */
    private String categoryId = "";
    private String categoryName = "";
    private MultiStateView msView;
    private String isSelection = "";
    private ModelInfo info = null;

    public static void actionStart(Context context, String categoryId, String categoryName) {
        Intent intent = new Intent(context, PartsMarketProductCategoryMainActivity2.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        context.startActivity(intent);
    }

    /**
     * Selection variant: passes info and isSelection through to the brand tab fragment.
     */
    public static void actionStart(Activity context, ModelInfo info, String isSelection) {
        Intent intent = new Intent(context, PartsMarketProductCategoryMainActivity2.class);
        intent.putExtra("categoryId", info.getSubclassId());
        intent.putExtra("categoryName", info.getSubclassName());
        intent.putExtra("info", info);
        intent.putExtra("isSelection", isSelection);
        context.startActivity(intent);
    }

    private TextView title;

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.categoryId = extras.getString("categoryId");
        this.categoryName = extras.getString("categoryName");
        this.isSelection = extras.getString("isSelection");
        info = (ModelInfo) extras.getSerializable("info");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_brand_main2;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        this.msView = $(R.id.msv_view);
        $(R.id.iv_title_back, this);
        this.title = $(R.id.title);
        this.partsMarketTab = $(R.id.parts_market_tab);
        this.partsMarketViewPager = $(R.id.parts_market_view_pager);
        // Clicks on the view for state 1 go to onClick, which restarts the request when the
        // clicked id is ll_retry.
        msView.getView(1).setOnClickListener(this);
        brandCount();

    }

    private void brandCount() {

        // Both callbacks end in initView, so the tabs appear whether or not the counts arrived.
        // Only success moves the view to state 0.
        PartsMarketRequestApi.brandCount(categoryId, new BaseRequestApi.ResponseMoldel<CatalogCountModel>() {
            @Override
            public void onFailure(int code, String msg) {
                initView(new CatalogCountModel());
            }

            @Override
            public void onSuccess(CatalogCountModel catalogCountModel) {
                msView.setViewState(0);
                initView(catalogCountModel);
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    private void initView(CatalogCountModel catalogCountModel) {
        title.setText("“" + categoryName + "”主页");
        // Cleared first, so a rebuild after a retry starts from four fresh fragments rather than
        // appending to the old ones. The adapter is also recreated for the new list.
        fragmentList.clear();
        fragmentList.add(PartsMarketProductCategoryFragment.newInstance("按分类筛选品牌", catalogCountModel != null ? catalogCountModel.getCount() : "", categoryId, isSelection, info));
        // The article and video tabs pass getKeyword in the same argument slot. The case tab below
        // passes that slot empty and puts getOtherkeyword in the next slot instead.
        fragmentList.add(PartsMarketHomepageFragment.newInstance("文章", catalogCountModel != null ? catalogCountModel.getArticleNum() : "", catalogCountModel.getKeyword(), "", "type_article", "1"));
        fragmentList.add(PartsMarketHomepageFragment.newInstance("视频", catalogCountModel != null ? catalogCountModel.getVideoNum() : "", catalogCountModel.getKeyword(), "", "type_video", "1"));
        fragmentList.add(PartsMarketHomepageFragment.newInstance("案例", catalogCountModel != null ? catalogCountModel.getMaintenanceNum() : "", "", catalogCountModel.getOtherkeyword(), "type_case", "1"));
        partsMarketTabFragmentViewPagerAdapter = new TableBgwallViewPagerAdapter(this, getSupportFragmentManager(), fragmentList);

        // Tab text switches between 0xFFFD6D07 and white as the selection moves. Both sizes are
        // 14, so only the colour changes.
        partsMarketTab.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFFFD6D07, Color.WHITE).setSize(14, 14));
        partsMarketTab.setScrollBar(new LayoutBar(mContext, R.layout.layout_bar_bg, ScrollBar.Gravity.CENTENT_BACKGROUND));
        // The indicator and the pager are linked here, and the adapter set next fills both the tab
        // views and the pages.
        partsMarketIndicatorViewPager = new IndicatorViewPager(partsMarketTab, partsMarketViewPager);
        partsMarketIndicatorViewPager.setAdapter(partsMarketTabFragmentViewPagerAdapter);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Retry shows state 3 while brandCount runs again.
        if (id == R.id.ll_retry) {
            msView.setViewState(3);
            brandCount();
        } else if (id == R.id.iv_title_back) {
            finish();
        }
    }
}
