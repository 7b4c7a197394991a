/*
 * Shows one model's home page: a header that collapses as the user scrolls, above a tabbed pager
 * of five fragments for model, article, video, case and bid-winning lists. Startup reads brandId
 * and subclassId from the intent, sizes the pager, registers scroll listeners and requests
 * per-module counts. The success and failure callbacks both build the tabs through initTabView; on
 * failure it gets an empty CaseCountListModel. Scroll position sets the title bar's opacity and
 * icons. Filter taps go to the fragment on the visible page. The last selected page is kept so
 * that rebuilding the tabs after a pull-to-refresh reopens the same tab.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CaseCountListModel;
import com.torsarex.app.partsmarketlib.model.ModelInfo;
import com.torsarex.app.partsmarketlib.model.ModelParamsModel;
import com.torsarex.app.partsmarketlib.ui.adapter.TableViewPagerAdapter;
import com.torsarex.app.partsmarketlib.ui.fragment.ArticleCollectionFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.ArticleCollectionFragmentV2;
import com.torsarex.app.partsmarketlib.ui.fragment.BidWinningInformationFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.ModelHomePageFragment;
import com.torsarex.app.partsmarketlib.ui.widgets.ControllableView.ControllableScrollView;
import com.torsarex.app.partsmarketlib.ui.widgets.FilterControlView;
import com.torsarex.app.partsmarketlib.ui.widgets.OnTransitionListenerV2;
import com.torsarex.app.partsmarketlib.utils.ViewUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements the click, filter, scroll and indicator callbacks itself, and registers
 * this same instance with each widget.
 */
public class ModelHomePageActivity extends PartsMarketBaseActivity implements View.OnClickListener, FilterControlView.FilterControlListener, VScrollView.IXScrollViewChangeListenerV2, VScrollView.IXScrollViewListener, IndicatorViewPager.OnIndicatorPageChangeListener {

    private FilterControlView filterView;
    private TextView brandSubclassTv;
    private ScrollIndicatorView partsMarketTab;
    private CanScrollViewPager partsMarketViewPager;
    private IndicatorViewPager partsMarketIndicatorViewPager;
    private TableViewPagerAdapter partsMarketTabFragmentViewPagerAdapter;
    private ControllableScrollView scrollView;
    private View headerView, indicatorLl;
    private ImageView titleBackIv, searchIv;

    /**
     * Both ids start empty and are replaced in getBundleExtras; Bundle.getString returns null if
     * the key is absent.
     */
    private String brandId = "";
    private String subclassId = "";
    /**
     * Index i here must be page i of the pager, because onFilterClick looks fragments up by the
     * pager's current item.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private View titleBgLinlayout; // 标题栏
    /**
     * Stays null until the first count request returns, so onClick ignores the comparison tap
     * until then.
     */
    private CaseCountListModel caseModel = null;
    /**
     * Updated on every page change and reapplied when initTabView rebuilds the tabs, so a refresh
     * returns to the same tab.
     */
    private int currentItemPosition  = 0;

    /**
     * The extra keys written here must match the ones read in getBundleExtras.
     */
    public static void actionStart(Context xontext, String brandId, String subclassId) {
        Intent intent = new Intent(xontext, ModelHomePageActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("subclassId", subclassId);
        xontext.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        brandId = extras.getString("brandId");
        subclassId = extras.getString("subclassId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_model_home_page;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);

        titleBackIv = $(R.id.title_back_iv, this);
        searchIv = $(R.id.search_iv, this);
        filterView = $(R.id.filter_view);
        brandSubclassTv = $(R.id.brand_subclass_tv);
        partsMarketTab = $(R.id.parts_market_tab);
        partsMarketViewPager = $(R.id.parts_market_view_pager);
        scrollView = $(R.id.scroll_view);
        headerView = $(R.id.header_ll);
        indicatorLl = $(R.id.indicator_ll);
        $(R.id.parameter_comparison_iv, this);

        titleBgLinlayout = $(R.id.titleBgLinlayout);
        // mutate() gives this view its own drawable state, so changing the alpha does not affect
        // other views that share the background; alpha 0 matches the scroll-at-top branch of
        // onScrollChanged.
        titleBgLinlayout.getBackground().mutate().setAlpha(0);

        initView();
    }

    private void initView() {
        setViewPagerHeight();

        scrollView.setXScrollViewChangeListenerV2(this);
        scrollView.setXScrollViewListener(this);
        // Starts the page scrolled to the top, where the title bar is fully transparent.
        scrollView.fullScroll(View.FOCUS_UP);

        // The collapse threshold is 200dp minus the title bar height; for example 600px minus
        // 150px gives 450px, the same value onScrollChanged computes as thisHeight.
        scrollView.setChangeHeight(DensityUtils.dip2px(mContext, 200) - ViewUtils.getViewHeight(titleBgLinlayout));

        // The tabs stay empty until this asynchronous request calls back into initTabView.
        brandmodelGetCount();

    }


    private void initTabView(CaseCountListModel caseModel) {

        // 添加筛选view
        List<FilterControlView.FilterControlEnum> filterModelList = new ArrayList<>();
        // Five filter entries are added, the same count as the fragments added below.
        filterModelList.add(FilterControlView.FilterControlEnum.Type1.setTypeName("按首字母排序", "按点击量排序"));
        filterModelList.add(FilterControlView.FilterControlEnum.Type2);
        filterModelList.add(FilterControlView.FilterControlEnum.Type2);
        filterModelList.add(FilterControlView.FilterControlEnum.Type2);
        filterModelList.add(FilterControlView.FilterControlEnum.Type5);

        filterView.setEnum(filterModelList, this);

        // Kept for onClick, which splits its keyword for the comparison screen.
        this.caseModel = caseModel;

        brandSubclassTv.setText(caseModel.getKeyword());   // 设置品牌型号

        // initTabView runs again after each refresh; without clear() the list would keep growing
        // and its indexes would no longer match the pages.
        fragmentList.clear();
        // The order in which fragments are added sets each tab's index, which onFilterClick and
        // onIndicatorPageChange rely on.
        fragmentList.add(ModelHomePageFragment.newInstance("型号", caseModel.getCount(), brandId, subclassId));
        fragmentList.add(ArticleCollectionFragmentV2.newInstance("type_article", caseModel.getKeyword(), caseModel.getOtherKeyword(), "2", "文章", caseModel.getArticleNum())); //  文章
        fragmentList.add(ArticleCollectionFragmentV2.newInstance("type_video", caseModel.getKeyword(), caseModel.getOtherKeyword(), "2", "视频", caseModel.getVideoNum())); //   视频
        fragmentList.add(ArticleCollectionFragmentV2.newInstance("type_case", caseModel.getKeyword(), caseModel.getOtherKeyword(), "2", "案例", caseModel.getMaintenanceNum())); //  案例
        fragmentList.add(BidWinningInformationFragment.newInstance("中标信息", caseModel.getBidInfoNum(), new ModelParamsModel(caseModel.getKeyword(), caseModel.getOtherKeyword()), "4", "2"));   //  中标

        partsMarketTabFragmentViewPagerAdapter = new TableViewPagerAdapter(this, getSupportFragmentManager(), fragmentList);

        partsMarketTab.setOnTransitionListener(new OnTransitionListenerV2()
                .setColor(0xfff10215, 0xff666666)
                .setSize(16f, 14f)
                .setSelectFakeBoldText(true)
        );
        //  滚动tab颜色
        ColorBar colorBar = new ColorBar(this, 0xfff10215, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(35));
        partsMarketTab.setScrollBar(colorBar);

        // Keeps three pages on each side of the current one alive, so all five fragments usually
        // stay in memory.
        partsMarketViewPager.setOffscreenPageLimit(3);
        partsMarketIndicatorViewPager = new IndicatorViewPager(partsMarketTab, partsMarketViewPager);
        partsMarketIndicatorViewPager.setAdapter(partsMarketTabFragmentViewPagerAdapter);
        partsMarketIndicatorViewPager.setOnIndicatorPageChangeListener(this);
        // Restores the page recorded in currentItemPosition, which is 0 on the first build.
        partsMarketIndicatorViewPager.setCurrentItem(currentItemPosition, false);
    }

    private void setViewPagerHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) partsMarketViewPager.getLayoutParams();
        // The pager gets the full activity height minus the title bar and the indicator strip; for
        // example 1920 - 150 - 120 = 1650px.
        layoutParams.height = ScreenUtil.instance(mContext).getFullActivityHeight() - ViewUtils.getViewHeight(titleBgLinlayout) - ViewUtils.getViewHeight(indicatorLl);
        partsMarketViewPager.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back_iv) {
            finish();
        } else if (id == R.id.parameter_comparison_iv) {  // 参数对比
            if (caseModel != null) {
                try {
                    // The keyword needs at least two space-separated parts: "A B" gives ["A","B"],
                    // and index 1 is passed before index 0. A keyword with no space, or a null
                    // keyword, throws, and the catch below turns the tap into a no-op.
                    String[] keywords = caseModel.getKeyword().split(" ");
                    ModelSelectionComparisonActivity.actionStart(mContext, new ModelInfo(brandId, subclassId, keywords[1], keywords[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 筛选事件
     *
     * @param filterModel 筛选bean
     */
    @Override
    public void onFilterClick(FilterControlView.FilterModel filterModel) {
        // The list is empty until the first count response has built the tabs.
        if (fragmentList.isEmpty()) return;
        Fragment fragment = fragmentList.get(partsMarketViewPager.getCurrentItem());

        // The model fragment gets only a direction flag: "1" when select position 0 is chosen,
        // otherwise "0". The other fragments get the select position as a string plus "1" when
        // order is 0, otherwise "0".
        if (fragment instanceof ModelHomePageFragment) {
            ((ModelHomePageFragment) fragment).setSortOrder(filterModel.getSelectPosition() == 0 ? "1" : "0");
        } else if (fragment instanceof ArticleCollectionFragment) {
            ((ArticleCollectionFragment) fragment).setSortOrder(filterModel.getSelectPosition() + "", filterModel.getOrder() == 0 ? "1" : "0");
        } else if (fragment instanceof BidWinningInformationFragment) {
            ((BidWinningInformationFragment) fragment).setSortOrder(filterModel.getSelectPosition() + "", filterModel.getOrder() == 0 ? "1" : "0");
        } else if (fragment instanceof ArticleCollectionFragmentV2) {
            ((ArticleCollectionFragmentV2) fragment).setSortOrder(filterModel.getSelectPosition() + "", filterModel.getOrder() == 0 ? "1" : "0");
        }
    }

    /**
     * 滑动监听
     *
     * @param view  view
     * @param x     x轴
     * @param y     y轴
     * @param oldx  oldx
     * @param oldy  oldy
     * @param scale 最大的放大倍数
     */
    @Override
    public void onScrollChanged(VScrollView view, int x, int y, int oldx, int oldy, float scale, boolean onTop) {
        // This is the same threshold passed to setChangeHeight in initView.
        float thisHeight = DensityUtils.dip2px(mContext, 200) - ViewUtils.getViewHeight(titleBgLinlayout);

        // There are three bands. At y <= 0 the bar is transparent with the light icons. Below the
        // threshold the alpha rises in proportion: with a threshold of 450 and y = 225, scale1 is
        // 0.5 and the alpha is 127 after truncation. At or above the threshold the bar is opaque,
        // with dark status bar icons.
        if (y <= 0) {
            StatusBarUtil.transparencyBar(this);
            titleBgLinlayout.getBackground().mutate().setAlpha(0);
            titleBackIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.titlebar_left));
            searchIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.search_market_while));
        } else if ((float) y < thisHeight) {
            float scale1 = (float) y / thisHeight;
            float alpha = (255 * scale1);
            titleBgLinlayout.getBackground().mutate().setAlpha((int) alpha);
            titleBackIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.titlebar_left_black));
            searchIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.search_market_p));
            StatusBarUtil.transparencyBar(this);
        } else {
            titleBgLinlayout.getBackground().setAlpha(255);
            titleBackIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.titlebar_left_black));
            searchIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.search_market_p));
            StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_transparent_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(this);
        }

        // While the header is still partly visible, every fragment's list is reset to its starting
        // position.
        if (y < scrollView.getChangeHeight()) {
            refreshAllRecyleViewInitialPosition();    //  回到顶部
        }
    }

    /**
     * 刷新各个RecyleView 的其实滑动位置
     */
    private void refreshAllRecyleViewInitialPosition() {
        // Walks all fragments, not only the visible one, so every tab starts from the top.
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ModelHomePageFragment) {
                    ((ModelHomePageFragment) fragment).onRefreshRecyleViewInitialPosition();
                } else if (fragment instanceof ArticleCollectionFragment) {
                    ((ArticleCollectionFragment) fragment).onRefreshRecyleViewInitialPosition();
                } else if (fragment instanceof BidWinningInformationFragment) {
                    ((BidWinningInformationFragment) fragment).onRefreshRecyleViewInitialPosition();
                } else if (fragment instanceof ArticleCollectionFragmentV2) {
                    ((ArticleCollectionFragmentV2) fragment).onRefreshRecyleViewInitialPosition();
                }
            }
        }
    }

    /**
     * 下拉时的回调函数
     */
    @Override
    public void onRefresh() {
        // The refresh indicator is stopped right away, before the new counts arrive.
        scrollView.stopRefresh();
        // Fetching the counts again rebuilds all tabs and fragments through initTabView.
        brandmodelGetCount();
    }

    /**
     * 获取各个模块的数量接口
     */
    private void brandmodelGetCount() {
        // The subclass id is passed before the brand id.
        PartsMarketRequestApi.brandmodelGetCount(subclassId, brandId, new BaseRequestApi.ResponseMoldel<CaseCountListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int error, String message) {
                // A failed request still builds the tabs, using the empty model's default keyword
                // and counts.
                initTabView(new CaseCountListModel());
            }

            @Override
            public void onSuccess(CaseCountListModel caseCountListModel) {
                initTabView(caseCountListModel);
            }
        });
    }

    @Override
    public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
        // Saved so that initTabView can reopen this page after a refresh.
        this.currentItemPosition = currentItemPosition;

        // Keeps the filter view's selection in step with the current tab index.
        filterView.setSelectPosition(currentItemPosition);
    }
}
