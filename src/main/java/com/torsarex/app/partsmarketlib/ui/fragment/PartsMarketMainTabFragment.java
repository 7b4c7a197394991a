/*
 * Drives the parts-market home tab: a scroll view holding a banner, three icon grids (common
 * categories, common brands, first-line brands) and a four-page tabbed pager of child fragments.
 * initViewsAndEvents binds the views and calls initView, which sets up the grids and search box
 * and then starts five separate requests. Each banner or grid request drives its own
 * MultiStateView and ends in onRefreshUI, which stops the scroll view's refresh and measures the
 * header again. Scrolling goes to onScrollChanged, which fades the title bar in and records
 * whether the status bar should be transparent; refreshUi applies that flag again later. The tab
 * pages are rebuilt when the case count arrives, and the selected page is kept in
 * currentItemPosition.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.BannerListModel;
import com.torsarex.app.partsmarketlib.model.BrandListModel;
import com.torsarex.app.partsmarketlib.model.CaseCountListModel;
import com.torsarex.app.partsmarketlib.model.CategoryListModel;
import com.torsarex.app.partsmarketlib.model.CategoryModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketBrandModel;
import com.torsarex.app.partsmarketlib.ui.activity.ManagementBrandActivity;
import com.torsarex.app.partsmarketlib.ui.activity.ManagementClassificationActivity;
import com.torsarex.app.partsmarketlib.ui.activity.ModelHomePageActivity;
import com.torsarex.app.partsmarketlib.ui.activity.ModelHomePageDetailsActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketBrandMainActivity2;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketChooseBrandActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketChooseStoreActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketMainTabActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductCategoryMainActivity2;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductDetailActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketSearchActivity;
import com.torsarex.app.partsmarketlib.ui.activity.StoreHomepageActivity;
import com.torsarex.app.partsmarketlib.ui.adapter.GridImageAdapter;
import com.torsarex.app.partsmarketlib.ui.adapter.TableViewPagerAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.BannerView;
import com.torsarex.app.partsmarketlib.ui.widgets.ControllableView.ControllableScrollView;
import com.torsarex.app.partsmarketlib.ui.widgets.OnTransitionListenerV2;
import com.torsarex.app.partsmarketlib.utils.ViewUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketMainTabFragment extends BaseLazyFragment implements View.OnClickListener, BannerView.BannerListener, VScrollView.IXScrollViewChangeListenerV2, VScrollView.IXScrollViewListener, GridImageAdapter.GridImageListener, IndicatorViewPager.OnIndicatorPageChangeListener {
    /**
     * Request code passed to ManagementClassificationActivity; onActivityResult compares it
     * together with result code 200.
     */
    public final static int REQUEST_CODE_CLASSIFICATION = 51;
    /**
     * Request code passed to ManagementBrandActivity when the manage-brands text is tapped.
     */
    private int REQUEST_CODE_BRAND = 52;
    /**
     * Pages of the tabbed pager, in tab order. initTabView clears and refills this list, and
     * refreshAllRecyleViewInitialPosition walks it to reset each page's list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private TableViewPagerAdapter partsMarketMainTabFragmentViewPagerAdapter;
    private IndicatorViewPager partsMarketIndicatorViewPager;
    private ScrollIndicatorView partsMarketMainTab;
    private CanScrollViewPager partsMarketMainViewPager;
    private ControllableScrollView scrollView;
    private BannerView bannerView;
    private MultiStateView multiStateViewBanner;
    private MultiStateView multiStateViewBlush;
    private MultiStateView multiStateViewBlushHalo;
    private MultiStateView multiStateViewYellowHalo;
    private TextView searchTv, classificationTv, brandTv, frontlineBrandTv;
    private View headerView, titleLine, relay, commonModulesLl, titleBgLinlayout;
    private RecyclerView classificationRecycleView, brandRecycleView, frontlineBrandRecycleView;
    private GridImageAdapter classificationAdapter, brandAdapter, frontlineBrandAdapter;
    /**
     * Rounded search-box background built in initSearch. onScrollChanged changes its alpha while
     * the title fades in, and puts it back after the third scroll band has swapped in another
     * drawable.
     */
    private GradientDrawable gd;
    private ImageView titleBackIv;
    private RelativeLayout.LayoutParams params;
    /**
     * True while the status bar should be transparent, that is, while the scroll position is
     * within the fade range. refreshUi reads it so the status bar can be restored without a new
     * scroll event.
     */
    private boolean statusBar = true;
    /**
     * Index of the last selected tab. initTabView reads it so that rebuilding the pages does not
     * jump back to the first tab.
     */
    private int currentItemPosition = 0;

    /**
     * Takes no arguments and puts nothing in the fragment's arguments bundle; all content is
     * loaded over the network after the views are bound.
     */
    public static PartsMarketMainTabFragment newInstance() {
        PartsMarketMainTabFragment partsMarketMainTabFragment = new PartsMarketMainTabFragment();
        return partsMarketMainTabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 移除保存的 Fragment 状态，避免重建时恢复旧的子 Fragment
        if (savedInstanceState != null) {
            // This has to happen before super.onCreate, because that is where the saved state is
            // handed to the child fragment manager; initTabView then creates fresh pages itself.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_main_tab;
    }

    @Override
    protected void initViewsAndEvents() {
        partsMarketMainTab = $(R.id.parts_market_main_tab);
        partsMarketMainViewPager = $(R.id.parts_market_main_view_pager);
        searchTv = $(R.id.search_tv);
        bannerView = $(R.id.banner_view);
        multiStateViewBanner = $(R.id.multi_state_view_banner);
        relay = $(R.id.relay);
        titleLine = $(R.id.title_line);
        titleBgLinlayout = $(R.id.title_bg_linlayout);
        // mutate() gives this view its own copy of the background, so setting alpha 0 here and in
        // onScrollChanged does not change other views that share the same drawable resource.
        titleBgLinlayout.getBackground().mutate().setAlpha(0);
        // The two-argument $ form binds the view and also registers this fragment as its click
        // listener; onClick(View) then dispatches on the view id.
        $(R.id.title_left_lay, this);
        titleBackIv = $(R.id.title_back_iv);
        classificationTv = $(R.id.classification_tv);
        brandTv = $(R.id.brand_tv);
        $(R.id.search_tv, this);
        $(R.id.management_classification_tv, this);
        $(R.id.nagementma_brand_tv, this);
        $(R.id.looking_for_products_ll, this);
        $(R.id.looking_for_brands_ll, this);
        $(R.id.shop_search_ll, this);
        commonModulesLl = $(R.id.common_modules_ll);
        scrollView = $(R.id.scroll_view);
        headerView = $(R.id.header_view);
        multiStateViewBlush = $(R.id.multi_state_view_blush);
        classificationRecycleView = $(R.id.classification_recycle_view);
        multiStateViewBlushHalo = $(R.id.multi_state_view_blue_halo);
        brandRecycleView = $(R.id.brand_recycle_view);
        multiStateViewYellowHalo = $(R.id.multi_state_view_yellow_halo);
        frontlineBrandRecycleView = $(R.id.frontline_brand_recycle_view);
        frontlineBrandTv = $(R.id.frontline_brand_tv);
        // The common-category and common-brand section is shown only to a logged-in user.
        // onEventComming runs the same check again when a login-related event arrives.
        if (!PartsMarketLibManager.getLibListener().isLogin(mContext, false)) {
            commonModulesLl.setVisibility(View.GONE);
        } else {
            commonModulesLl.setVisibility(View.VISIBLE);
        }
        initView();
    }

    private void initView() {
        // The pager height is set before any data arrives and set again in every onRefreshUI,
        // because the title bar height it subtracts may change once layout is done.
        setViewPagerHeight();
        initRecycleView();
        initSearch();
        scrollView.setXScrollViewChangeListenerV2(this);
        scrollView.setXScrollViewListener(this);
        // Starts the page at the top, so the first onScrollChanged values begin from y of 0 with a
        // transparent title bar.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        multiStateViewBanner.setErrorView(R.drawable.parts_market_error_wifi);
        // State 1 is the view that holds the ll_retry control. A tap moves the banner to state 3
        // and requests it again; the success or failure callback then sets the final state.
        multiStateViewBanner.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            // 点击重试：切换为加载状态并重新请求
            @Override
            public void onClick(View v) {
                multiStateViewBanner.setViewState(3);
                getBannerList();
            }
        });
        // The five loads run at the same time and can finish in any order. Only the four banner
        // and grid callbacks call onRefreshUI, so each finished section measures the header height
        // again.
        getBannerList();
        commonClassificationList();
        getUbrandList();
        getBrandListAll();
        indexCaseCount();
    }

    private void initRecycleView() {
        // Unlike the first-line brand section, the two common sections get an empty view with a
        // hint. Their success callbacks switch to state 2 when the list is null or empty.
        multiStateViewBlush.setEmptyView(R.drawable.parts_market_empty_view, "暂无常用分类 请去管理常用分类");
        multiStateViewBlush.setErrorView(R.drawable.parts_market_error_wifi);
        multiStateViewBlush.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateViewBlush.setViewState(3);
                commonClassificationList();
            }
        });
        multiStateViewBlushHalo.setEmptyView(R.drawable.parts_market_empty_view, "暂无常用品牌 请去管理常用品牌");
        multiStateViewBlushHalo.setErrorView(R.drawable.parts_market_error_wifi);
        multiStateViewBlushHalo.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateViewBlushHalo.setViewState(3);
                getUbrandList();
            }
        });
        multiStateViewYellowHalo.setErrorView(R.drawable.parts_market_error_wifi);
        multiStateViewYellowHalo.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateViewYellowHalo.setViewState(3);
                getBrandListAll();
            }
        });
        // The three grids share one adapter type and this fragment as listener; a tap comes back
        // through onClassificationItemClick or onBrandItemClick.
        classificationAdapter = getAdapter(classificationRecycleView);
        classificationAdapter.setGridImageListener(this);
        brandAdapter = getAdapter(brandRecycleView);
        brandAdapter.setGridImageListener(this);
        frontlineBrandAdapter = getAdapter(frontlineBrandRecycleView);
        frontlineBrandAdapter.setGridImageListener(this);
    }

    private GridImageAdapter getAdapter(RecyclerView recyclerView) {
        GridImageAdapter adapter = new GridImageAdapter(mContext);
        // A vertical grid of four columns. Nested scrolling is turned off so the outer scroll view
        // does all scrolling and these grids just lay out every item.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private void initSearch() {
        // Both colours are the same white, so the box is a plain white pill with an 80dp corner
        // radius and no visible border. Alpha starts at 255, fully opaque.
        int bgColor = Color.parseColor("#FFFFFF");
        int borderRadius = Color.parseColor("#FFFFFF");
        gd = new GradientDrawable();
        gd.setColor(borderRadius);
        gd.setCornerRadius(ScreenUtil.instance(getContext()).dip2px(80));
        gd.setStroke(0, bgColor);// 边框宽度，和颜色
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);// 渐变类型
        gd.mutate().setAlpha(255);//透明度：范围在0-255之间
        searchTv.setBackgroundDrawable(gd);
    }

    @Override
    public void onScrollChanged(VScrollView view, int x, int y, int oldx, int oldy, float scrollRange, boolean isTop) {
        // Length of the fade range in pixels: 210dp less the measured title bar height. Example:
        // at 3x density 210dp is 630px; with a 150px title bar the fade takes 480px of scrolling.
        float yBlushBgAlpha = (DensityUtils.dip2px(mContext, 210) - titleBgLinlayout.getMeasuredHeight());
        // First band, at or above the top (y can be zero or negative): transparent title and
        // status bar, full-opacity search box, white close icon.
        if (y <= 0) {   // 滚动的距离小于等于0时设置透明
            titleLine.setVisibility(View.INVISIBLE);
            statusBar = true;
            StatusBarUtil.transparencyBar(getActivity());
            titleBgLinlayout.getBackground().mutate().setAlpha(0);
            gd.mutate().setAlpha(255);
            searchTv.setBackgroundDrawable(gd);
            searchTv.setTextColor(Color.parseColor("#999999"));
            titleBackIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.close_market_white));
        } else if (y <= yBlushBgAlpha) { //根据滑动距离的比例设置透明度
            statusBar = true;
            titleLine.setVisibility(View.INVISIBLE);
            float alpha = y / yBlushBgAlpha;
            titleBgLinlayout.getBackground().mutate().setAlpha((int) (alpha * 255));
            // The search box alpha only falls to about 127 at the end of the range, so it stays
            // partly visible against the title background as that fills in.
            gd.mutate().setAlpha((int) (255 - alpha * 128));
            searchTv.setBackgroundDrawable(gd);
            StatusBarUtil.transparencyBar(getActivity());
        } else {    //滚动超过阈值后设置为不透明
            statusBar = false;
            titleBgLinlayout.getBackground().setAlpha(255);
            searchTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_search_bg));
            titleBackIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.close_market_black));
            searchTv.setTextColor(Color.parseColor("#999999"));
            titleLine.setVisibility(View.VISIBLE);
            StatusBarUtil.setStatusBarColor(getActivity(), R.color.haoyigong_partsmarketlib_transparent_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(getActivity());
        }
        //滑动距离小于头部高度时，重置各列表的初始位置
        if (y < scrollView.getChangeHeight()) {
            refreshAllRecyleViewInitialPosition();
        }
    }

    /**
     * Reloads the same five sections as initView. The banner and grid callbacks end in
     * onRefreshUI, which calls stopRefresh on the scroll view; the case-count request does not,
     * and it rebuilds the tab pages on its own.
     */
    @Override
    public void onRefresh() {
        commonClassificationList();
        getBannerList();
        getUbrandList();
        getBrandListAll();
        indexCaseCount();
    }

    /**
     * 初始化tab
     *
     * @param caseCountListModel
     */
    private void initTabView(CaseCountListModel caseCountListModel) {
        // Each call throws away the previous pages and creates four new fragments with a new
        // adapter on the child fragment manager. The first page gets the case count and the other
        // three take a type key, a title and the value "9".
        fragmentList.clear();
        fragmentList.add(RecommendFragment.newInstance("产品", caseCountListModel.getCount()));
        fragmentList.add(ArticleCollectionFragment.newInstance("type_article", "文章", "9"));
        fragmentList.add(ArticleCollectionFragment.newInstance("type_video", "视频", "9"));
        fragmentList.add(ArticleCollectionFragment.newInstance("type_case", "案例", "9"));
        partsMarketMainTabFragmentViewPagerAdapter = new TableViewPagerAdapter(getContext(), getChildFragmentManager(), fragmentList);
        partsMarketMainTab.setOnTransitionListener(new OnTransitionListenerV2()
                .setColor(-0xefdeb, -0x99999a).setSize(16, 14).setSelectFakeBoldText(true));
        // The tab underline is 2dp high and 45dp wide, drawn in the first colour given to the
        // transition listener above.
        ColorBar colorBar = new ColorBar(getActivity(), -0xefdeb, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(45));
        partsMarketMainTab.setScrollBar(colorBar);
        // With four pages, a limit of 3 keeps every page alive on either side of the current one,
        // so switching tabs does not recreate a page.
        partsMarketMainViewPager.setOffscreenPageLimit(3);
        partsMarketIndicatorViewPager = new IndicatorViewPager(partsMarketMainTab, partsMarketMainViewPager);
        partsMarketIndicatorViewPager.setAdapter(partsMarketMainTabFragmentViewPagerAdapter);
        partsMarketIndicatorViewPager.setOnIndicatorPageChangeListener(this);
        // Restores the tab recorded by onIndicatorPageChange without animation, so rebuilding the
        // pages after the case count arrives keeps the user's current tab.
        partsMarketMainViewPager.setCurrentItem(currentItemPosition, false);
    }

    @Override
    public void onClick(View v) {
        // Two branches cast the host to PartsMarketMainTabActivity, so this fragment relies on
        // being hosted by that activity whenever the back area or the find-products entry is
        // tapped.
        int id = v.getId();
        if (R.id.title_left_lay == id) {
            ((PartsMarketMainTabActivity) getActivity()).invokeFinish();
        } else if (R.id.search_tv == id) {
            PartsMarketSearchActivity.actionStart(mContext);
        } else if (R.id.management_classification_tv == id) {
            ManagementClassificationActivity.actionStart(getActivity(), REQUEST_CODE_CLASSIFICATION);
        } else if (R.id.nagementma_brand_tv == id) {
            ManagementBrandActivity.actionStart(getActivity(), REQUEST_CODE_BRAND);
        } else if (R.id.looking_for_products_ll == id) {
            ((PartsMarketMainTabActivity) getActivity()).changeToProductCategory();
        } else if (R.id.looking_for_brands_ll == id) {
            PartsMarketChooseBrandActivity.actionStart(getActivity());
        } else if (R.id.shop_search_ll == id) {
            PartsMarketChooseStoreActivity.actionStart(getActivity());
        }
    }

    @Override
    public void onClick(int position, Object object) {
        if (object instanceof BannerView.BannerModel) {
            BannerView.BannerModel mBannerModel = (BannerView.BannerModel) object;
            if (TextUtils.isEmpty(mBannerModel.getLink_form())) {
                return;
            }

            if (mBannerModel.getLink_form().equals("0")) { //本地跳转
                String type = mBannerModel.getLink_type();
                // Types 9 and 10 must pass a login check (called with true) before going any
                // further; if it fails, nothing opens.
                if (type.equals("9") || type.equals("10")) {    //登录验证
                    if (!PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                        return;
                    }
                }
                if (type.equals("1")) { //产品分类
                    PartsMarketProductCategoryMainActivity2.actionStart(mContext, mBannerModel.getLink_id(), mBannerModel.getCategory_name());
                } else if (type.equals("2")) {  //品牌详情
                    PartsMarketBrandMainActivity2.actionStart(getActivity(), mBannerModel.getLink_id(), mBannerModel.getBrand_name());
                } else if (type.equals("3")) {  //车型管家
                    ModelHomePageDetailsActivity.actionStart(mContext, mBannerModel.getLink_id());
                } else if (type.equals("4")) {  //车型管家列表
                    // Type 4 is the one in-app target built from the banner's brand id and
                    // category id rather than its link id.
                    ModelHomePageActivity.actionStart(mContext, mBannerModel.getBrand_id(), mBannerModel.getCategory_id());
                } else if (type.equals("5")) {  //产品详情
                    PartsMarketProductDetailActivity.actionStart(mContext, mBannerModel.getLink_id());
                } else if (type.equals("6")) {  //商铺详情
                    StoreHomepageActivity.actionStart(mContext, mBannerModel.getLink_id());
                } else if (type.equals("7")) {  //头条文章
                    // The web targets are pages under BASE_SERVER_H5. Types 7 and 10 pass their
                    // parameters as a separate query string, and type 9 adds kindId to the URL
                    // itself.
                    PartsMarketLibManager.getLibListener().JumpActionWeb(mContext, BaseRequestConst.BASE_SERVER_H5 + "Learn/consultationDetails.html", "id=" + mBannerModel.getLink_id());
                } else if (type.equals("8")) {  //微课
                    // The concatenation with an empty string turns the link id into a string for
                    // the "id" extra of the router route.
                    ARouter.getInstance().build("/ClassroomLib/MicroClassDetailsActivity").withCharSequence("id", mBannerModel.getLink_id() + "").navigation();
                } else if (type.equals("9")) {  //维修资料
                    PartsMarketLibManager.getLibListener().JumpActionWebAutoTitle(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceDetail.html" + "?kindId=" + mBannerModel.getLink_id(), true, false);
                } else if (type.equals("10")) { //我要投标
                    // The bid page also gets the member grade of the current user from the library
                    // listener.
                    PartsMarketLibManager.getLibListener().JumpActionWeb(mContext, BaseRequestConst.BASE_SERVER_H5 + "bidInformation/bidInfoDetail.html", "id=" + mBannerModel.getLink_id() + "&memberShip=" + PartsMarketLibManager.getLibListener().getUserInfoModel().getMemberGrade());
                }
            } else {    //外部跳转
                PartsMarketLibManager.getLibListener().JumpActionWebUrl(mContext, mBannerModel.getLink(), true, true);
            }
        }
    }

    /**
     * 刷新所有table列表
     */
    private void refreshAllRecyleViewInitialPosition() {
        // Each page type has its own reset method, so the method tests the concrete fragment type;
        // any other fragment in the list is skipped.
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof RecommendFragment) {
                    ((RecommendFragment) fragment).onRefreshRecyleViewInitialPosition();
                } else if (fragment instanceof ArticleCollectionFragment) {
                    ((ArticleCollectionFragment) fragment).onRefreshRecyleViewInitialPosition();
                } else if (fragment instanceof BidWinningInformationFragment) {
                    ((BidWinningInformationFragment) fragment).onRefreshRecyleViewInitialPosition();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CLASSIFICATION && resultCode == 200) {
        } else if (requestCode == REQUEST_CODE_BRAND) {
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置pagerview高度
     */
    private void setViewPagerHeight() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) partsMarketMainViewPager.getLayoutParams();
        // Pager height = full activity height − title bar height − 100dp. Example: 2000px screen,
        // 150px title, 100dp at 3x is 300px, giving a 1550px pager.
        linearParams.height = ScreenUtil.instance(mContext).getFullActivityHeight() - ViewUtils.getViewHeight(titleBgLinlayout) - ScreenUtil.instance(mContext).dip2px(100);
        partsMarketMainViewPager.setLayoutParams(linearParams);
    }

    /**
     * 刷新状态栏
     */
    public void refreshUi(Activity activity) {
        // Applies the status bar style chosen by the last onScrollChanged again: transparent while
        // within the fade range, otherwise coloured with dark mode.
        if (statusBar) {
            StatusBarUtil.transparencyBar(activity);
        } else {
            StatusBarUtil.setStatusBarColor(activity, R.color.haoyigong_partsmarketlib_transparent_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(activity);
        }
    }

    /**
     * 获取广告链接列表
     */
    private void getBannerList() {
        PartsMarketRequestApi.getBannerList(new BaseRequestApi.ResponseMoldel<BannerListModel>() {

            @Override
            public void onTokenFail() {
                // Token failure and plain failure are treated the same way: the refresh stops and
                // the banner shows its state-1 view with retry.
                onRefreshUI();
                multiStateViewBanner.setViewState(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                onRefreshUI();
                multiStateViewBanner.setViewState(1);
            }

            @Override
            public void onSuccess(BannerListModel model) {
                onRefreshUI();
                multiStateViewBanner.setViewState(0);//设置View显示的状态
                // onDestroy sets bannerView to null, so a banner response that arrives after the
                // fragment is destroyed does not touch the released view.
                if (bannerView != null) {
                    // relay and this fragment go along with the list, so a banner tap comes back
                    // through onClick(int, Object).
                    bannerView.setBannerList(model.getBanner(), relay, PartsMarketMainTabFragment.this);
                }
            }
        });
    }

    /**
     * 常用分类列表
     */
    private void commonClassificationList() {
        // The request is made with a null first argument; the result is read from
        // getUserCategoryList.
        PartsMarketRequestApi.getCommonClassificationList(null, new BaseRequestApi.ResponseMoldel<CategoryListModel>() {

            @Override
            public void onTokenFail() {
                onRefreshUI();
                multiStateViewBlush.setViewState(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                multiStateViewBlush.setViewState(1);
                onRefreshUI();
            }

            @Override
            public void onSuccess(CategoryListModel model) {
                // State 0 is set first and then changed to 2 if the list is null or empty, so an
                // empty reply shows the empty hint and not stale content.
                multiStateViewBlush.setViewState(0);//设置View显示的状态
                classificationAdapter.setType("type_classification");
                if (model.getUserCategoryList() == null || model.getUserCategoryList().isEmpty()) {
                    multiStateViewBlush.setViewState(2);
                }
                classificationAdapter.setList(model.getUserCategoryList());
                // A null list counts as zero, so the header reads "常用分类 ( 0 )"; with three
                // categories it reads "常用分类 ( 3 )".
                int count = model.getUserCategoryList() == null ? 0 : model.getUserCategoryList().size();
                classificationTv.setText("常用分类 ( " + count + " )");
                onRefreshUI();
            }
        });
    }

    /**
     * 常用品牌列表
     */
    private void getUbrandList() {
        PartsMarketRequestApi.getUbrandList(new BaseRequestApi.ResponseMoldel<CategoryListModel>() {

            @Override
            public void onTokenFail() {
                multiStateViewBlushHalo.setViewState(1);
                onRefreshUI();
            }

            @Override
            public void onFailure(int code, String msg) {
                multiStateViewBlushHalo.setViewState(1);
                onRefreshUI();
            }

            @Override
            public void onSuccess(CategoryListModel model) {
                // Same pattern as the common categories: content state first, then the empty state
                // for a null or empty getUserBrandList, then a count that treats null as zero.
                multiStateViewBlushHalo.setViewState(0);//设置View显示的状态
                if (model.getUserBrandList() == null || model.getUserBrandList().isEmpty()) {
                    multiStateViewBlushHalo.setViewState(2);
                }
                brandAdapter.setList(model.getUserBrandList());
                brandAdapter.HitText(true);
                int count = model.getUserBrandList() == null ? 0 : model.getUserBrandList().size();
                brandTv.setText("常用品牌 ( " + count + " )");
                onRefreshUI();
            }
        });
    }

    /**
     * 一线品牌列表
     */
    private void getBrandListAll() {
        // Fetches the first-line brands; the "1" argument is passed through to
        // PartsMarketRequestApi unchanged.
        PartsMarketRequestApi.getBrandListAll("1", new BaseRequestApi.ResponseMoldel<BrandListModel>() {

            @Override
            public void onTokenFail() {
                multiStateViewYellowHalo.setViewState(1);
                onRefreshUI();
            }

            @Override
            public void onFailure(int code, String msg) {
                multiStateViewYellowHalo.setViewState(1);
                onRefreshUI();
            }

            @Override
            public void onSuccess(BrandListModel model) {
                multiStateViewYellowHalo.setViewState(0);//设置View显示的状态
                // Each brand is copied into a CategoryModel with id, name and both picture URLs,
                // so the shared GridImageAdapter can show brands and categories the same way.
                List<CategoryModel> list = new ArrayList<>();
                for (PartsMarketBrandModel resultListBean : model.getList()) {
                    CategoryModel categoryModel = new CategoryModel();
                    categoryModel.setId(resultListBean.getId());
                    categoryModel.setName(resultListBean.getName());
                    categoryModel.setNew_pic_url(resultListBean.getNew_pic_url());
                    categoryModel.setApp_list_pic_url(resultListBean.getApp_list_pic_url());
                    list.add(categoryModel);
                }
                frontlineBrandAdapter.setList(list);
                frontlineBrandAdapter.setType("type_firstLine");
                frontlineBrandAdapter.HitText(true);
                // This section never switches to state 2; an empty result leaves an empty grid
                // under "一线品牌 ( 0 )".
                frontlineBrandTv.setText("一线品牌 ( " + list.size() + " )");
                onRefreshUI();
            }
        });
    }

    /**
     * 获取案例数量并初始化tab
     */
    private void indexCaseCount() {
        // Tabs are built at once from an empty model, so the pager has pages before the network
        // answers. A successful reply rebuilds them with the real count, and a failure keeps the
        // default pages.
        initTabView(new CaseCountListModel());
        PartsMarketRequestApi.indexCaseCount(new BaseRequestApi.ResponseMoldel<CaseCountListModel>() {

            @Override
            public void onSuccess(CaseCountListModel model) {
                initTabView(model);
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 刷新界面
     */
    private void onRefreshUI() {
        // Ends the scroll view's refresh indicator and sets the pager height again each time a
        // section finishes, because new grid rows change the header height.
        scrollView.stopRefresh();
        setViewPagerHeight();
        // The header height is known only after layout, so a listener reads it at the next global
        // layout and then removes itself. Each onRefreshUI call adds one such listener, and each
        // one fires once.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The change height, header height minus title bar height, is the threshold
                // onScrollChanged uses to decide when to reset the child lists.
                scrollView.setChangeHeight(headerView.getMeasuredHeight() - ViewUtils.getViewHeight(titleBgLinlayout));
                headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

    }

    @Override
    public void onClassificationItemClick(String id, String name) {
        // Grid tap on a common category opens the category screen with the tapped id and name.
        PartsMarketProductCategoryMainActivity2.actionStart(mContext, id, name);
    }

    @Override
    public void onBrandItemClick(String id, String name) {
        // Grid tap on a brand, from either brand grid, opens the brand screen.
        PartsMarketBrandMainActivity2.actionStart(getActivity(), id, name);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event 91000004 reloads only the common brands and event 91000007 only the common
        // categories. Events 100 and −2 check login again and show or hide the common section.
        if (eventCenter.getEventCode() == 91000004) {
            getUbrandList();
        } else if (eventCenter.getEventCode() == 91000007) {
            commonClassificationList();
        } else if (eventCenter.getEventCode() == 100 || eventCenter.getEventCode() == -2) {
            if (!PartsMarketLibManager.getLibListener().isLogin(mContext, false)) {
                commonModulesLl.setVisibility(View.GONE);
            } else {
                commonModulesLl.setVisibility(View.VISIBLE);
                // The common lists are reloaded only when the user is logged in, which is also
                // when the section becomes visible; a logged-out user just gets the section
                // hidden.
                commonClassificationList();
                getUbrandList();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner before super.onDestroy and sets the field to null, which the null
        // check in getBannerList's success callback depends on.
        bannerView.release();
        bannerView = null;
        System.gc();
        System.runFinalization();
        super.onDestroy();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
        // Stores the newly selected tab so a later initTabView, for example after a refresh brings
        // a new case count, reopens that tab.
        this.currentItemPosition = currentItemPosition;
    }
}
