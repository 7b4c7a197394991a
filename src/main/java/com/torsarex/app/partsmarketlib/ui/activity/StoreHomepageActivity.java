/*
 * An Android activity that shows one store's homepage, keyed by the storeId passed through
 * actionStart. Setup binds the views, then issues two independent requests: homeStore fills the
 * header and the collect state, and getGoodsCount builds one MerchandiseStoreFragment tab and one
 * filter entry per product category. Scroll callbacks switch the title bar between a transparent
 * style and an opaque style, and reset the fragments' lists near the top. Shared fields
 * (mHomestoreModel, isCollect, fragmentList, currentItemPosition) carry server results between the
 * callbacks, click handlers and touch listeners.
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
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.HomestoreModel;
import com.torsarex.app.partsmarketlib.model.ProductCountModel;
import com.torsarex.app.partsmarketlib.ui.adapter.TableViewPagerAdapter;
import com.torsarex.app.partsmarketlib.ui.fragment.MerchandiseStoreFragment;
import com.torsarex.app.partsmarketlib.ui.widgets.ControllableView.ControllableScrollView;
import com.torsarex.app.partsmarketlib.ui.widgets.FilterControlView;
import com.torsarex.app.partsmarketlib.ui.widgets.OnTransitionListenerV2;
import com.torsarex.app.partsmarketlib.ui.widgets.TouchableLinearLayout;
import com.torsarex.app.partsmarketlib.utils.ViewUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺首页
 */

public class StoreHomepageActivity extends PartsMarketBaseActivity implements View.OnClickListener,
        FilterControlView.FilterControlListener, VScrollView.IXScrollViewChangeListenerV2,
        VScrollView.IXScrollViewListener, IndicatorViewPager.OnIndicatorPageChangeListener {

    /**
     * Stores the id under the "storeId" key, which getBundleExtras reads back, so the two keys
     * must stay identical.
     */
    public static void actionStart(Context context, String storeId) {
        Intent intent = new Intent(context, StoreHomepageActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    private String brandId = "";//筛选的品牌id
    private String subclassId = "";//筛选的分类id

    private ImageView titleBackIv, iconIv;
    private TextView titleStoreNameTv, brandTv, classificationTv, bookmarkTv, contactServiceTv, storeNameTv, storeAddressTv, agentTv, mainCampTv;
    private MultiStateView multiStateView;
    private ImageView bookmarkIv, contactServiceIv;
    private TouchableLinearLayout bookmarkLl, contactServiceLl;
    private View indicatorLl, headerView, titleBgLinlayout;
    private ControllableScrollView scrollView;
    private CanScrollViewPager partsMarketViewPager;
    private ScrollIndicatorView partsMarketTab;
    private TableViewPagerAdapter partsMarketTabFragmentViewPagerAdapter;
    private IndicatorViewPager partsMarketIndicatorViewPager;
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Parallel to fragmentList: one Type3 entry per tab, so filterView positions line up with
     * pager positions.
     */
    private List<FilterControlView.FilterControlEnum> list = new ArrayList<>();

    private FilterControlView filterView;
    private String storeId = "";
    /**
     * Set from the server in setUI and set locally after a successful collect request; the
     * bookmark touch listener's up() restores the display from it.
     */
    private String isCollect = "";//1 是收藏，0不收藏

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.storeId = extras.getString("storeId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_store_home_page;
    }

    @Override
    protected void initViewsAndEvents() {
        // The status bar starts transparent, matching the title background, whose alpha starts at
        // 0 below.
        StatusBarUtil.transparencyBar(this);
        titleBackIv = $(R.id.title_back_iv, this);
        filterView = $(R.id.filter_view);
        titleStoreNameTv = $(R.id.title_store_name_tv);

        $(R.id.iv_title_search, this);

        multiStateView = $(R.id.multi_state_view_data);
        partsMarketTab = $(R.id.parts_market_tab);
        partsMarketViewPager = $(R.id.parts_market_view_pager);
        scrollView = $(R.id.scroll_view);
        headerView = $(R.id.header_ll);
        indicatorLl = $(R.id.indicator_ll);
        titleBgLinlayout = $(R.id.titleBgLinlayout);
        // mutate() gives this view its own drawable state, so changing the alpha here and in
        // onScrollChanged does not alter other users of the same background.
        titleBgLinlayout.getBackground().mutate().setAlpha(0);
        brandTv = $(R.id.brand_tv);
        classificationTv = $(R.id.classification_tv);
        bookmarkLl = $(R.id.bookmark_ll, this);
        bookmarkIv = $(R.id.bookmark_iv);
        bookmarkTv = $(R.id.bookmark_tv);
        contactServiceIv = $(R.id.contact_service_iv);
        contactServiceTv = $(R.id.contact_service_tv);
        contactServiceLl = $(R.id.contact_service_ll, this);
        $(R.id.store_information_tv, this);
        storeNameTv = $(R.id.store_name_tv);
        storeAddressTv = $(R.id.store_address_tv);
        agentTv = $(R.id.agent_tv);
        mainCampTv = $(R.id.main_camp_tv);
        iconIv = $(R.id.icon_iv);

        // The retry button lives in the view for state 1, the state both requests show on failure,
        // and it is routed to onClick.
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(this);
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "此店铺已关闭");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
        initView();
    }

    private void initView() {
        bookmarkLl.setTouchableLinearLayoutListener(bookmarkListener);
        contactServiceLl.setTouchableLinearLayoutListener(contactServiceListener);
        // The pager height is fixed before any tabs exist, so the fragments always get a full page
        // below the title and indicator.
        setViewPagerHeight();
        scrollView.setXScrollViewChangeListenerV2(this);
        scrollView.setXScrollViewListener(this);
        scrollView.fullScroll(View.FOCUS_UP);
        // The change height is the header height minus the title bar height; onScrollChanged
        // compares the scroll offset against it to decide when to reset the fragments' lists.
        scrollView.setChangeHeight(ViewUtils.getViewHeight(headerView) - ViewUtils.getViewHeight(titleBgLinlayout));
        // Both requests run independently, so their callbacks can arrive in either order.
        homeStore();
        getGoodsCount();
    }

    @Override
    protected void onResume() {
        // Store info is fetched again on every resume, so the header and collect state reflect the
        // server when returning to this screen.
        homeStore();
        super.onResume();
    }

    /**
     * Null until the first success, and null again if the server returns no model; the click
     * handlers check it before using it.
     */
    private HomestoreModel mHomestoreModel;

    //获取店铺首页信息
    private void homeStore() {
        PartsMarketRequestApi.homeStore(storeId, new BaseRequestApi.ResponseMoldel<HomestoreModel>() {
            @Override
            public void onSuccess(HomestoreModel homestoreModel) {
                mHomestoreModel = homestoreModel;
                // State 0 is set first and then overridden with state 2 when the model is null; in
                // that case setUI does nothing.
                multiStateView.setViewState(0);
                if (mHomestoreModel == null) {
                    titleBackIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.titlebar_left_black));
                    multiStateView.setViewState(2);
                }
                setUI();
            }

            @Override
            public void onFailure(int code, String msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {
                multiStateView.setViewState(1);
            }
        });
    }

    private void setUI() {
        if (mHomestoreModel != null) {
            storeNameTv.setText(mHomestoreModel.getShopName());
            titleStoreNameTv.setText(mHomestoreModel.getShopName());
            // Province names are joined with no separator, so regions "A" and "B" give "AB"; an
            // empty list leaves only the label.
            String str = "";
            for (HomestoreModel.RegionModel mRegionModel : mHomestoreModel.getDefaultProvinceData()) {
                str = str + mRegionModel.getProvinceNameList();
            }
            storeAddressTv.setText("销售区域：" + str);
            agentTv.setText(mHomestoreModel.getTypeName());
            ImageLoaderHelper.displayImage(mHomestoreModel.getImage(), iconIv,
                    ImageLoaderHelper.getDisplayOptions(mContext, 4));
            mainCampTv.setText("经营范围:" + mHomestoreModel.getShopScope());
            isCollect = mHomestoreModel.getCollectId();
            setCollect(isCollect);

        }
    }

    private void setCollect(String isCollect) {
        // Only the exact string "1" counts as collected; any other value shows the uncollected
        // look.
        if (isCollect.equals("1")) {
            bookmarkIv.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_p_pro));
            bookmarkTv.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            bookmarkTv.setText("已收藏");
        } else {
            bookmarkIv.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_p_nor));
            bookmarkTv.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_content_color));
            bookmarkTv.setText("收藏店铺");
        }
    }

    private void getGoodsCount() {
        PartsMarketRequestApi.getGoodsCount(storeId, new BaseRequestApi.ResponseMoldel<ProductCountModel>() {
            @Override
            public void onSuccess(ProductCountModel productCountModel) {
                // Tabs are built only on success; a failure switches the whole page to state 1.
                initTabView(productCountModel);

            }

            @Override
            public void onFailure(int code, String msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {
                multiStateView.setViewState(1);
            }
        });
    }

    private void initTabView(ProductCountModel mProductCountModel) {
        // Both lists are cleared, and a new adapter is created below, so refresh and retry rebuild
        // the tabs instead of appending duplicates.
        fragmentList.clear();
        list.clear();
        for (ProductCountModel.CountModel item : mProductCountModel.getList()) {
            fragmentList.add(MerchandiseStoreFragment.newInstance(item.getName(), item.getCount(),
                    "commodity_type", item.getId(), storeId));
            list.add(FilterControlView.FilterControlEnum.Type3);
        }
        filterView.setEnum(list, this);
        partsMarketTabFragmentViewPagerAdapter = new TableViewPagerAdapter(this, getSupportFragmentManager(), fragmentList);
        partsMarketTab.setOnTransitionListener(new OnTransitionListenerV2()
                .setColor(-1, -1)
                .setSize(16f, 14f)
                .setSelectFakeBoldText(true));
        ColorBar mColorBar = new ColorBar(this, -1, ScreenUtil.instance(mContext).dip2px(2));
        mColorBar.setWidth(ScreenUtil.instance(mContext).dip2px(35));
        partsMarketTab.setScrollBar(mColorBar);
        // Three pages on each side of the current one stay alive, so switching between nearby tabs
        // keeps their loaded lists.
        partsMarketViewPager.setOffscreenPageLimit(3);
        partsMarketIndicatorViewPager = new IndicatorViewPager(partsMarketTab, partsMarketViewPager);
        partsMarketIndicatorViewPager.setAdapter(partsMarketTabFragmentViewPagerAdapter);
        partsMarketIndicatorViewPager.setOnIndicatorPageChangeListener(this);
        // Reselects the tab last reported by onIndicatorPageChange, so a rebuild after refresh
        // stays on the same category; it is 0 on the first load.
        partsMarketIndicatorViewPager.setCurrentItem(currentItemPosition, false);
    }

    //设置频道布局部分的高度
    private void setViewPagerHeight() {
        LinearLayout.LayoutParams partsMarketViewPagerLayoutParams = (LinearLayout.LayoutParams) partsMarketViewPager.getLayoutParams();
        // The pager fills the screen below the title bar and the tab indicator; for example, 1920
        // − 150 − 120 gives 1650 px.
        partsMarketViewPagerLayoutParams.height =
                ScreenUtil.instance(mContext).getFullActivityHeight() - ViewUtils.getViewHeight(titleBgLinlayout) -
                        ViewUtils.getViewHeight(indicatorLl);
        partsMarketViewPager.setLayoutParams(partsMarketViewPagerLayoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back_iv) {
            finish();
        } else if (v.getId() == R.id.bookmark_ll) {
            // Collect, contact and store-info actions each run only when the library listener
            // reports a logged-in user.
            if (PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                // The current flag chooses the request: "1" removes the collection, and any other
                // value adds it.
                if (isCollect.equals("1")) {
                    collectDelete();
                } else {
                    collectAddordelete();
                }
            }

        } else if (v.getId() == R.id.contact_service_ll) {
            if (PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                PartsMarketCustomerLeaveMessageDetailActivity.actionStart(mContext, storeId);
            }
        } else if (v.getId() == R.id.store_information_tv) {
            if (PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                if (mHomestoreModel != null)
                    StoreInformationActivity.actionStart(mContext, mHomestoreModel);
            }
        } else if (v.getId() == R.id.iv_title_search) {
            // The search icon opens the library's multi-option view with share text, the store
            // image and a share page address built from the server base and the store's sid; it
            // does nothing until the store info has loaded.
            if (mHomestoreModel != null)
                PartsMarketLibManager.getLibListener().initMultipleOptionView(this,
                        "" + mHomestoreModel.getSid(), 20, false, "", 0, false, false, true,
                        "示例集市" + mHomestoreModel.getShopName(), "刚刚在示例集市看到一个不错的店铺，好东西要一起分享，快来看看~",
                        mHomestoreModel.getImage(), BaseRequestConst.BASE_SERVER + "/share/shopIndex.html?id=" + mHomestoreModel.getSid());
        } else if (v.getId() == R.id.ll_retry) {
            // Switches to state 3 and reissues both requests, the same pair that initView sends.
            multiStateView.setViewState(3);
            homeStore();
            getGoodsCount();
        }
    }

    private void collectDelete() {
        //1.商家 2.商品
        PartsMarketRequestApi.collectDelete(storeId, "1", new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // The flag changes only after the server confirms; the store info is not fetched
                // again.
                isCollect = "0";
                setCollect(isCollect);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the server message is shown and isCollect keeps its old value.
                mToast.showMessage(msg, 0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void collectAddordelete() {
        //1.商家 2.商品
        PartsMarketRequestApi.collectAddordelete(storeId, "1", new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                isCollect = "1";
                setCollect(isCollect);
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onFilterClick(FilterControlView.FilterModel filterModel) {
        // Filter clicks before the tabs load are ignored, because there is no fragment to apply
        // them to.
        if (fragmentList.isEmpty())
            return;
        // This relies on fragmentList having the same order as the adapter, since the pager index
        // selects the fragment.
        Fragment mFragment = fragmentList.get(partsMarketViewPager.getCurrentItem());
        if (mFragment instanceof MerchandiseStoreFragment)
            ((MerchandiseStoreFragment) mFragment).setSortOrder(filterModel.getSelectPosition(), filterModel.getOrder());
    }

    /**
     * Press feedback: down() always shows the collected look, and up() restores the look for the
     * real isCollect value.
     */
    private TouchableLinearLayout.TouchableLinearLayoutListener bookmarkListener = new TouchableLinearLayout.TouchableLinearLayoutListener() {
        @Override
        public void down() {
            setCollect("1");
        }

        @Override
        public void up() {
            setCollect(isCollect);
        }
    };

    /**
     * Press feedback for the contact button: down() shows the pressed icon and red text, and up()
     * restores the normal icon and color.
     */
    private TouchableLinearLayout.TouchableLinearLayoutListener contactServiceListener = new TouchableLinearLayout.TouchableLinearLayoutListener() {
        @Override
        public void down() {
            contactServiceIv.setImageDrawable(getResources().getDrawable(R.drawable.contact_service_pro));
            contactServiceTv.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
        }

        @Override
        public void up() {
            contactServiceIv.setImageDrawable(getResources().getDrawable(R.drawable.contact_service_nor));
            contactServiceTv.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_content_color));
        }
    };

    @Override
    public void onScrollChanged(VScrollView view, int l, int t, int oldl, int oldt, float abs, boolean fingerDrag) {
        // The threshold is 175dp converted to px, minus the title bar's measured height; for
        // example, at density 3 with a 150 px title, this gives 525 − 150 = 375.
        float scrollY = DensityUtils.dip2px(mContext, 175.0F) - titleBgLinlayout.getMeasuredHeight();
        // The t ≤ 0 branch and the 0 < t ≤ threshold branch apply identical styling; only
        // scrolling past the threshold makes the title opaque and hides the header.
        if (t <= 0) {   //设置标题的背景颜色
            StatusBarUtil.transparencyBar(this);
            titleBackIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.titlebar_left));
            titleBgLinlayout.getBackground().mutate().setAlpha(0);
            titleStoreNameTv.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
        } else if (t <= scrollY) {
            StatusBarUtil.transparencyBar(this);
            titleBackIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.titlebar_left));
            titleBgLinlayout.getBackground().mutate().setAlpha(0);
            titleStoreNameTv.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
        } else {
            titleBackIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.titlebar_left_black));
            titleBgLinlayout.getBackground().mutate().setAlpha(255);
            titleStoreNameTv.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.INVISIBLE);
        }
        // While the scroll offset is below the change height set in initView, the list in every
        // category fragment returns to its initial position.
        if (t < scrollView.getChangeHeight()) {
            refreshAllRecyleViewInitialPosition();
        }
    }


    private void refreshAllRecyleViewInitialPosition() {
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof MerchandiseStoreFragment)
                    ((MerchandiseStoreFragment) fragment).onRefreshRecyleViewInitialPosition();
            }
        }
    }

    /**
     * Pull-to-refresh reloads both requests, and stopRefresh runs right after they are issued, not
     * when they finish.
     */
    @Override
    public void onRefresh() {
        getGoodsCount();
        homeStore();
        scrollView.stopRefresh();
    }

    /**
     * Defaults to the first tab and is updated on every page change, so initTabView can restore
     * the selection when it rebuilds the tabs.
     */
    private int currentItemPosition = 0;

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        this.currentItemPosition = currentItem;
        // Keeps the filter bar's selected entry on the same index as the visible page.
        filterView.setSelectPosition(currentItem);
    }
}
