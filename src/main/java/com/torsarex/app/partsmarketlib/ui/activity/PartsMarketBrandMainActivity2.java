/*
 * Brand home page with four tabs: brand-filtered categories, plus articles, videos and cases found
 * by the brand's keyword. catalogCount fetches per-tab counts, the keyword and the brand name.
 * initView then rebuilds the fragments and binds them to the tab strip and pager through
 * IndicatorViewPager. A failed request still builds the tabs from an empty model, and the retry
 * view runs the request again. This class extends BaseActivity directly, so the collector
 * registration and -2 handling of PartsMarketBaseActivity do not apply here.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import com.torsarex.app.partsmarketlib.ui.adapter.TableBgwallViewPagerAdapter;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketBrandMainFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketHomepageFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 品牌主页
 */

public class PartsMarketBrandMainActivity2 extends BaseActivity implements View.OnClickListener {
    private MultiStateView msView;
    private ScrollIndicatorView partsMarketTab;
    private CanScrollViewPager partsMarketViewPager;
    private IndicatorViewPager partsMarketIndicatorViewPager;
    private TableBgwallViewPagerAdapter partsMarketTabFragmentViewPagerAdapter;
    /**
     * Cleared at the start of every initView call, so a retry replaces the four tabs instead of
     * appending another four.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String brandId = "";
    private String brandName = "";
    private TextView title;

    public static void actionStart(Context context, String brandId, String brandName) {
        Intent intent = new Intent(context, PartsMarketBrandMainActivity2.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("brandName", brandName);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        brandId = extras.getString("brandId");
        brandName = extras.getString("brandName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_brand_main2;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);

        msView = (MultiStateView) $(R.id.msv_view);
        $(R.id.iv_title_back,this);
        title = (TextView) $(R.id.title);
        partsMarketTab = (ScrollIndicatorView) $(R.id.parts_market_tab);
        partsMarketViewPager = (CanScrollViewPager) $(R.id.parts_market_view_pager);
        // The listener is set on the view for state 1, and onClick matches it by R.id.ll_retry.
        // That view's id must therefore be ll_retry for retry to work.
        msView.getView(1).setOnClickListener(this);
        catalogCount();

    }

    //获取标题栏上显示的品牌名称,
    //品牌主页下当前品牌名称+分类数据+文章+视频+案例
    private void catalogCount(){
        // Success switches to content state 0 before building tabs. Failure builds tabs from a new
        // empty model without changing state. Token failure does nothing.
        PartsMarketRequestApi.catalogCount(brandId, new BaseRequestApi.ResponseMoldel<CatalogCountModel>() {
            @Override
            public void onSuccess(CatalogCountModel model) {
                msView.setViewState(0);
                initView(model);
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                initView(new CatalogCountModel());
            }
        });
    }

    private void initView(CatalogCountModel model){
        // Uses the response's brand name when it is non-empty, otherwise the launch name. For a
        // brand "X" the title reads “X”主页.
        title.setText("“"+getBrandName(model)+"”"+"主页");
        fragmentList.clear();
        // Only the first tab takes the brand id. The other three take the model's keyword, a type
        // tag, and the fixed arguments "" and "0". A null model would make each count "".
        fragmentList.add(PartsMarketBrandMainFragment.newInstance("按品牌筛选分类",model!=null?model.getCount():"",brandId));
        fragmentList.add(PartsMarketHomepageFragment.newInstance("文章", model!=null?model.getArticleNum():"",model.getKeyword(),"", "type_article","0"));
        fragmentList.add(PartsMarketHomepageFragment.newInstance("视频", model!=null?model.getVideoNum():"",model.getKeyword(),"","type_video","0"));
        fragmentList.add(PartsMarketHomepageFragment.newInstance("案例",model!=null?model.getMaintenanceNum():"",model.getKeyword(),"","type_case","0"));

        partsMarketTabFragmentViewPagerAdapter = new TableBgwallViewPagerAdapter(
                this, getSupportFragmentManager(), fragmentList);
        // Both sizes are 14, so switching tabs changes only the text colour: 0xFFFD6D07 for the
        // selected tab, white for the others.
        partsMarketTab.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(0xFFFD6D07, 0xFFFFFFFF).setSize(14, 14));

        // Draws layout_bar_bg as the indicator behind the selected tab.
        partsMarketTab.setScrollBar(new LayoutBar(mContext,
                R.layout.layout_bar_bg, ScrollBar.Gravity.CENTENT_BACKGROUND));

        // Couples tab taps and pager swipes. A new IndicatorViewPager and adapter are created on
        // every initView call.
        partsMarketIndicatorViewPager = new IndicatorViewPager(partsMarketTab, partsMarketViewPager);

        partsMarketIndicatorViewPager.setAdapter(partsMarketTabFragmentViewPagerAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_retry) {
            // Shows state 3 while the repeated request runs. Its callbacks then set the final
            // state.
            msView.setViewState(3);
            catalogCount();
        } else if (id == R.id.iv_title_back) {
            finish();
        }
    }

    /**
     * Prefers the server's brand name. A null model or an empty name falls back to the launch
     * extra.
     */
    public String getBrandName(CatalogCountModel model){
        if(model!=null&&!TextUtils.isEmpty(model.getBrandName())){
            return model.getBrandName();
        }
        return brandName;
    }

}
