/*
 * Shows one parts-market product: actionStart puts a product id into the Intent, getBundleExtras
 * reads it back, and initViewsAndEvents binds the views and calls loadProductDetaiData. On
 * success, that call copies the response into the shared wrap model, builds the two tab fragments
 * and renders the header. The collapsing header follows the scroll of the current tab. Fragments
 * report their offset, and scrollChangeHeader fades in the custom title bar, swaps its icons, pads
 * the header upward and records currScrollY, which both the pull-to-refresh intercept and newly
 * selected tabs read. Pull-to-refresh calls refreshProductDetaiData, which updates the model,
 * re-renders and pushes the new data into the existing fragments instead of rebuilding them. The
 * bottom bar opens the store, opens a message screen, toggles the collection flag held in
 * isCollect, and adds the product to the cart.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.FlyBanner;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductDetailModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductDetailWrapModel;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketViewPagerAdapter;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketProductIntroduceFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.PartsMarketProductSpecificationFragment;
import com.torsarex.app.partsmarketlib.ui.fragment.ScrollObservableFragment;
import com.torsarex.app.partsmarketlib.ui.widgets.CusSwipeRefreshLayout;
import com.torsarex.app.partsmarketlib.ui.widgets.OnTransitionListenerV2;
import com.torsarex.app.partsmarketlib.utils.PartsMarketUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 配件商城商品详情页面
 */
public class PartsMarketProductDetailActivity extends PartsMarketBaseActivity  implements View.OnClickListener {
    /**
     * Log tag used by initSlidingParams to print the computed sliding distances.
     */
    public static String TAG = PartsMarketProductDetailActivity.class.getSimpleName();

    /**
     * Shown together with the base title bar in the empty and error states, and hidden once
     * content is shown.
     */
    private View viewTitleTop;
    private CusSwipeRefreshLayout partsMarketRefresh;
    private MultiStateView multiStateView;
    private LinearLayout headerView, headerLl;
    private FlyBanner flyBanner;
    private View titleLine;
    private RelativeLayout rlTitlebar;
    private ImageView ivTitleBack;
    private TextView txtTitle;
    private ImageView ivTitleSearch;

    private LinearLayout llProductSketch;
    private TextView txtProductParamer;
    private TextView txtProductPrice;
    private TextView txtProductInventory;
    private TableRow trCategoryName;
    private TextView txtCategoryName;
    private TableRow trTypeName;
    private TextView txtTypeName;
    private TableRow trBrandName;
    private TextView txtBrandName;
    private TableRow trModel;
    private TextView txtModel;
    private TableRow trRepairDate;
    private TextView txtReapirDate;
    private TableRow trManufacturePlace;
    private TextView txtManufacturePlace;

    private MultiStateView multiStateViewData;
    private ScrollIndicatorView partsMarketProductTab;
    private CanScrollViewPager partsMarketProductViewPager;

    private RelativeLayout rlJoinShoppingGoods;
    private ImageView ivProductDetailOption4;
    private TextView txtProductDetailOption4;
    /**
     * Captured from the layout in initViewsAndEvents before any product is rendered, so rendView
     * can restore the normal add-to-cart look after an earlier render showed the product as off
     * sale.
     */
    private Drawable option4DefaultIcon;
    private ColorStateList option4DefaultTextColor;
    private CharSequence option4DefaultText;
    private RelativeLayout rlProductDetailOption1;
    private RelativeLayout rlProductDetailOption2;
    private RelativeLayout rlProductDetailOption3;
    private ImageView ivProductDetailOption3;
    private TextView txtProductDetailOption3;

    private TextView txtIsOnSale;
    private View viewIsOnSacleClone;

    /**
     * Read from the "productId" extra; sent with every request in this class and put into the
     * share link.
     */
    private String productId;
    /**
     * Rebuilt on every rendView by appending the brand, category and model names with their
     * labels, skipping any that are empty.
     */
    private StringBuilder productParamer;// 参数说明
    /**
     * Order matters: index 0 is the introduction page fed with product info, and index 1 is the
     * specification page fed with specification info; refreshProductDetaiData relies on the same
     * indexes.
     */
    private List<ScrollObservableFragment> fragmentList = new ArrayList<>();
    private IndicatorViewPager partsMarketIndicatorViewPager;
    private PartsMarketViewPagerAdapter partsMarketViewPagerAdapter;
    /**
     * Updated by onPageSelected; used to ignore scroll events from the tab that is not showing,
     * and to reselect the tab after a refresh.
     */
    int currentPosition = 0;//当前所在的tab页面
    /**
     * Kept in the range 0 to slidingDistance by scrollChangeHeader; 0 means the header is fully
     * expanded, which is the only time the refresh layout may take the touch.
     */
    int currScrollY = 0; //当前滚动的高度,不超过slidingDistance
    /**
     * Set in initSlidingParams as the banner height minus the header bar height, both measured
     * after layout; scroll offsets below it give a partly transparent header bar.
     */
    float slidingChangeTitleBarDistance;// （商品主图 - 标题栏距离 ）待切换显示自定义TitleBar的滑动距离
    /**
     * Set in initSlidingParams from three dimension resources; it is the most the header is ever
     * padded upward.
     */
    int slidingDistance; //头部折叠页面的滑动距离

    /**
     * Compared against "1" by setCollect and by the option-3 click; any other value, including the
     * initial empty string, counts as not collected.
     */
    private String isCollect = ""; //是否收藏

    /**
     * Created up front and filled field by field from each response, so the fragments and click
     * handlers keep reading the same instance across loads and refreshes.
     */
    private PartsMarketProductDetailWrapModel mPartsMarketProductDetailWrapModel = new PartsMarketProductDetailWrapModel();

    /**
     * Starts this screen for one product; the id travels under the same "productId" key that
     * getBundleExtras reads.
     */
    public static void actionStart(Context context, String productId) {
        Intent actionActivity = new Intent(context, PartsMarketProductDetailActivity.class);
        actionActivity.putExtra("productId", productId);
        context.startActivity(actionActivity);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        productId = extras.getString("productId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_product_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // The custom header draws under a transparent status bar; the base title bar is hidden
        // here and is only shown again by the empty and error states.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        initTitleBar("", true);
        mTitleBarView.setVisibility(View.GONE);
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);
        viewTitleTop = $(R.id.view_title_top);
        partsMarketRefresh = $(R.id.parts_market_refresh);
        multiStateView = $(R.id.multiStateView);
        headerView = $(R.id.header_view);
        headerLl = $(R.id.header_ll);
        flyBanner = $(R.id.fly_banner);
        titleLine = $(R.id.title_line);
        rlTitlebar = $(R.id.rl_titlebar);
        ivTitleBack = $(R.id.iv_title_back, this);
        txtTitle = $(R.id.txt_title);
        ivTitleSearch = $(R.id.iv_title_search, this);
        llProductSketch = $(R.id.ll_product_sketch);
        txtProductParamer = $(R.id.txt_product_paramer);
        txtProductPrice = $(R.id.txt_product_price);
        txtProductInventory = $(R.id.txt_product_inventory);
        trCategoryName = $(R.id.tr_category_name);
        txtCategoryName = $(R.id.txt_category_name);
        trTypeName = $(R.id.tr_type_name);
        txtTypeName = $(R.id.txt_type_name);
        trBrandName = $(R.id.tr_brand_name);
        txtBrandName = $(R.id.txt_brand_name);
        trModel = $(R.id.tr_model);
        txtModel = $(R.id.txt_model);
        trRepairDate = $(R.id.tr_repair_date);
        txtReapirDate = $(R.id.txt_reapir_date);
        trManufacturePlace = $(R.id.tr_manufacture_place);
        txtManufacturePlace = $(R.id.txt_manufacture_place);
        multiStateViewData = $(R.id.multi_state_view_data);
        partsMarketProductTab = $(R.id.parts_market_product_tab);
        partsMarketProductViewPager = $(R.id.parts_market_product_view_pager);
        // Starts the header bar fully transparent so the banner shows through; mutate keeps the
        // alpha change from reaching other views that share the same background drawable.
        headerLl.getBackground().mutate().setAlpha(0);//透明
        // First fetch; the tabs and header contents are only built when it returns product info.
        loadProductDetaiData();
        partsMarketProductViewPager.setCurrentItem(0);//默认选中第一个tab标签
        // Adding to the cart goes through a login check first, and addCart is only called when it
        // passes.
        rlJoinShoppingGoods = $(R.id.rl_join_shopping_goods, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                    addCart();
                }
            }
        });
        ivProductDetailOption4 = $(R.id.iv_product_detail_option_4);
        txtProductDetailOption4 = $(R.id.txt_product_detail_option_4);
        // These three defaults are what rendView restores when the product is on sale.
        option4DefaultIcon = ivProductDetailOption4.getDrawable();
        option4DefaultTextColor = txtProductDetailOption4.getTextColors();
        option4DefaultText = txtProductDetailOption4.getText();
        rlProductDetailOption1 = $(R.id.rl_product_detail_option_1, this);
        rlProductDetailOption2 = $(R.id.rl_product_detail_option_2, this);
        rlProductDetailOption3 = $(R.id.rl_product_detail_option_3, this);
        ivProductDetailOption3 = $(R.id.iv_product_detail_option_3);
        txtProductDetailOption3 = $(R.id.txt_product_detail_option_3);

        txtIsOnSale = $(R.id.txt_is_on_sale);
        viewIsOnSacleClone = $(R.id.view_is_on_sacle_clone);

        // The refresh layout takes the touch only while the header is fully expanded; once
        // currScrollY is above 0, gestures pass to the scrolling tab content, so pulling down
        // scrolls the page back instead of refreshing.
        partsMarketRefresh.setOnInterceptTouchEventListener(new CusSwipeRefreshLayout.OnInterceptTouchEventListener() {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                if (currScrollY == 0) {//SwipeRefresh可以刷新
                    return true;
                } else {
                    return false;
                }
            }
        });
        partsMarketRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-fetches without switching to the loading state, so the current content stays
                // visible under the spinner.
                refreshProductDetaiData();
            }
        });
        // Images and text for the error and empty states set by loadProductDetaiData.
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
    }

    //刷新商品的基本信息,data值以及Banner值
    public void refreshProductDetaiData() {
        // Updates only the product and specification info; the collection flag and comment keep
        // their values from the first load, so rendView re-applies the earlier isCollect.
        PartsMarketRequestApi.getGoodDetail(productId, new BaseRequestApi.ResponseMoldel<PartsMarketProductDetailWrapModel>() {

            @Override
            public void onSuccess(PartsMarketProductDetailWrapModel object) {
                if (object.getProductInfo() != null) {
                    mPartsMarketProductDetailWrapModel.setProductInfo(object.getProductInfo());
                    mPartsMarketProductDetailWrapModel.setSpecificationInfo(object.getSpecificationInfo());
                    rendView();
                    // Index 1 gets specification info and every other index gets product info,
                    // matching the order built in initTabView.
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (i != 1) {
                            fragmentList.get(i).onRefresh(mPartsMarketProductDetailWrapModel.getProductInfo());
                        } else {
                            fragmentList.get(i).onRefresh(mPartsMarketProductDetailWrapModel.getSpecificationInfo());
                        }
                    }
                    //原生的组件默认的选中的第一个,这里要刷新设置一遍
                    partsMarketProductViewPager.setCurrentItem(currentPosition);
                }
                // Runs whether or not product info came back, so an empty refresh still stops the
                // spinner and leaves the old content in place.
                partsMarketRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure only the spinner stops; the previously loaded content is left as it
                // was.
                partsMarketRefresh.setRefreshing(false);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //获取商品的基本信息
    public void loadProductDetaiData() {
        multiStateView.setViewState(3);//加载中
        PartsMarketRequestApi.getGoodDetail(productId, new BaseRequestApi.ResponseMoldel<PartsMarketProductDetailWrapModel>() {

            @Override
            public void onSuccess(PartsMarketProductDetailWrapModel object) {
                // A response without product info counts as empty. The base title bar and top view
                // are shown in the empty and error states and hidden with content, where the
                // custom header bar takes their place.
                if (object.getProductInfo() != null) {
                    // Unlike a refresh, the full load also copies the collection flag and the
                    // comment.
                    mPartsMarketProductDetailWrapModel.setIsCollection(object.getIsCollection());
                    mPartsMarketProductDetailWrapModel.setProductInfo(object.getProductInfo());
                    mPartsMarketProductDetailWrapModel.setSpecificationInfo(object.getSpecificationInfo());
                    mPartsMarketProductDetailWrapModel.setComment(object.getComment());
                    // Builds the tabs and renders the header; because initTabView clears
                    // fragmentList first, a later successful load replaces the pages instead of
                    // adding a second set.
                    initView();
                    multiStateView.setViewState(0);//内容
                    mTitleBarView.setVisibility(View.GONE);
                    viewTitleTop.setVisibility(View.GONE);
                } else {
                    multiStateView.setViewState(2);//空数据
                    mTitleBarView.setVisibility(View.VISIBLE);
                    viewTitleTop.setVisibility(View.VISIBLE);
                }
                partsMarketRefresh.setRefreshing(false);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(1);//错误
                // The retry button in the error view runs the whole load again, which starts by
                // switching back to the loading state.
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadProductDetaiData();
                    }
                });
                mTitleBarView.setVisibility(View.VISIBLE);
                viewTitleTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Defers initSlidingParams to the first global layout, when the banner and header bar have
     * measured heights. The listener removes itself after one call, so later layouts, such as
     * those caused by the header padding changes, do not recompute the distances.
     */
    private void initView() {
        //在合适的时机设置滑动参数
        headerLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initSlidingParams();
                headerLl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Tabs are created before rendView.
        initTabView();//初始化页卡
        rendView();
    }

    /**
     * Builds the two pages, styles the tab strip, links the strip to the pager, and connects every
     * page's scroll callback to the shared header logic.
     */
    private void initTabView() {
        //初始化页卡
        fragmentList.clear();
        fragmentList.add(PartsMarketProductIntroduceFragment.newInstance(mPartsMarketProductDetailWrapModel.getProductInfo()));
        fragmentList.add(PartsMarketProductSpecificationFragment.newInstance(mPartsMarketProductDetailWrapModel.getSpecificationInfo()));

        partsMarketViewPagerAdapter = new PartsMarketViewPagerAdapter(this, getSupportFragmentManager(), fragmentList);
        // The selected tab title uses the first color, the size 16 and fake bold text; unselected
        // titles use the second color and the size 14. The same first color is used for the 2dp
        // underline bar, which is 35dp wide.
        partsMarketProductTab.setOnTransitionListener(new OnTransitionListenerV2().setColor(0xfff10215, 0xff666666).setSize(16, 14).setSelectFakeBoldText(true));
        ColorBar colorBar = new ColorBar(this, 0xfff10215, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(35));
        partsMarketProductTab.setScrollBar(colorBar);
        // With only two pages, a limit of 3 keeps both fragments alive, so each one keeps its
        // scroll position and can receive onRefresh.
        partsMarketProductViewPager.setOffscreenPageLimit(3);
        partsMarketIndicatorViewPager = new IndicatorViewPager(partsMarketProductTab, partsMarketProductViewPager);
        partsMarketIndicatorViewPager.setAdapter(partsMarketViewPagerAdapter);
        partsMarketProductViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Gives the newly shown tab the shared header offset, so both tabs start from the
                // same collapsed position. For example, after collapsing 200px on tab 0, tab 1 is
                // handed 200.
                currentPosition = i;
                fragmentList.get(i).setScrolledY(currScrollY);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        ScrollObservableFragment.OnScrollChangedListener listener = new ScrollObservableFragment.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollObservableFragment scrollView, int x, int y, int oldx,
                                        int oldy) {
                // Only the tab at currentPosition may move the header; scroll events from the
                // other page are ignored.
                if (scrollView.equals(fragmentList.get(currentPosition))) {
                    scrollChangeHeader(y);
                }

            }
        };
        for (ScrollObservableFragment fragment : fragmentList) {
            fragment.setOnScrollChangedListener(listener);
        }
    }

    /**
     * Can be called again on refresh: every field, row visibility and button state is set anew
     * from the model, and nothing is done while product info is null.
     */
    private void rendView() {
        if (mPartsMarketProductDetailWrapModel.getProductInfo() != null) {
            final PartsMarketProductDetailModel partsMarketProductDetailModel = mPartsMarketProductDetailWrapModel.getProductInfo();
            //banner 图
            List<String> productBannList = new ArrayList<>();
            // One-item fallback list used when the picture list parses to an empty list or cannot
            // be used.
            productBannList.add("");
            try {
                // list_pic_url holds a JSON array of image URLs; for example ["a.jpg","b.jpg"]
                // gives two banner pages. A null field makes Gson return null, so list.isEmpty
                // throws and the catch below shows the fallback instead.
                List<String> list = new Gson().fromJson(partsMarketProductDetailModel.getList_pic_url(), new TypeToken<List<String>>() {
                }.getType());
                if (list.isEmpty()) {
                    flyBanner.setImagesUrl(productBannList, ImageLoaderHelper.getPartsMarketDisplayOptions());
                } else {
                    flyBanner.setImagesUrl(list, ImageLoaderHelper.getPartsMarketDisplayOptions());
                }
            } catch (Exception e) {
                e.printStackTrace();
                flyBanner.setImagesUrl(productBannList, ImageLoaderHelper.getPartsMarketDisplayOptions());

            }
            // For example, brand "X", category "Y" and an empty model name give "X(品牌)Y(小类)".
            productParamer = new StringBuilder();
            if (!StringUtils.isStringEmpty(partsMarketProductDetailModel.getBrand_name()))
                productParamer.append(partsMarketProductDetailModel.getBrand_name())
                        .append("(品牌)");
            if (!StringUtils.isStringEmpty(partsMarketProductDetailModel.getCategory_name()))
                productParamer.append(partsMarketProductDetailModel.getCategory_name())
                        .append("(小类)");
            if (!StringUtils.isStringEmpty(partsMarketProductDetailModel.getBrand_model_name()))
                productParamer.append(partsMarketProductDetailModel.getBrand_model_name())
                        .append("型号");
            // This text view shows the product name.
            txtProductParamer.setText(partsMarketProductDetailModel.getName());
            //价格
            txtProductPrice.setText(PartsMarketUtils.changePriceToXJ(partsMarketProductDetailModel.getShow_price()));
            //库存
            txtProductInventory.setText("库存" + partsMarketProductDetailModel.getGoods_number() + partsMarketProductDetailModel.getGoods_unit() + "");
            // Each optional table row is shown with its value only when the value is non-empty,
            // and set to GONE otherwise so the table closes up. Because every row is set on each
            // render, a refresh also hides rows whose values have gone empty.
            if (!StringUtils.isStringEmpty(partsMarketProductDetailModel.getCategory_name())) {
                trCategoryName.setVisibility(View.VISIBLE);
                txtCategoryName.setText(partsMarketProductDetailModel.getCategory_name());
            } else {
                trCategoryName.setVisibility(View.GONE);
            }
            if (!StringUtils.isStringEmpty(partsMarketProductDetailModel.getAttribute_category_name())) {
                trTypeName.setVisibility(View.VISIBLE);
                txtTypeName.setText(partsMarketProductDetailModel.getAttribute_category_name());
            } else {
                trTypeName.setVisibility(View.GONE);
            }
            if (!StringUtils.isStringEmpty(partsMarketProductDetailModel.getBrand_name())) {
                trBrandName.setVisibility(View.VISIBLE);
                txtBrandName.setText(partsMarketProductDetailModel.getBrand_name());
            } else {
                trBrandName.setVisibility(View.GONE);
            }
            if (!StringUtils.isStringEmpty(partsMarketProductDetailModel.getBrand_model_name())) {
                trModel.setVisibility(View.VISIBLE);
                txtModel.setText(partsMarketProductDetailModel.getBrand_model_name());
            } else {
                trModel.setVisibility(View.GONE);
            }
            if (!StringUtils.isStringEmpty(partsMarketProductDetailModel.getWarranty_period_time())) {
                trRepairDate.setVisibility(View.VISIBLE);
                txtReapirDate.setText(partsMarketProductDetailModel.getWarranty_period_time());
            } else {
                trRepairDate.setVisibility(View.GONE);
            }
            if (!StringUtils.isStringEmpty(partsMarketProductDetailModel.getOrigin())) {
                trManufacturePlace.setVisibility(View.VISIBLE);
                txtManufacturePlace.setText(partsMarketProductDetailModel.getOrigin());
            } else {
                trManufacturePlace.setVisibility(View.GONE);
            }
            //是否上架的判断
            if (!StringUtils.isStringEmpty(partsMarketProductDetailModel.getIs_on_sale())) {
                if (partsMarketProductDetailModel.getIs_on_sale().equals("1")) {//上架
                    txtIsOnSale.setVisibility(View.GONE);
                    viewIsOnSacleClone.setVisibility(View.GONE);
                    rlJoinShoppingGoods.setEnabled(true);
                    ivProductDetailOption4.setImageDrawable(option4DefaultIcon);
                    txtProductDetailOption4.setText(option4DefaultText);
                    txtProductDetailOption4.setTextColor(option4DefaultTextColor);
                } else {//下架
                    txtIsOnSale.setVisibility(View.VISIBLE);
                    viewIsOnSacleClone.setVisibility(View.VISIBLE);
                    rlJoinShoppingGoods.setEnabled(false);
                    ivProductDetailOption4.setImageDrawable(getResources().getDrawable(R.drawable.iv_product_detail_option_4_no_select));
                    txtProductDetailOption4.setText("加入选购");
                    txtProductDetailOption4.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_content_color));
                }
            }
            //收藏状态
            isCollect = mPartsMarketProductDetailWrapModel.getIsCollection();
            setCollect(isCollect);
        }
    }

    /**
     * Values come from the dimension resources in pixels. For example, a header size of 400, a
     * title bar of 50 and a tab strip of 44 give slidingDistance 306. A banner 300 high with a
     * header bar 70 high gives a fade distance of 230. It needs the measured heights, so it only
     * runs from the layout listener in initView.
     */
    private void initSlidingParams() {
        int headerSize = getResources()
                .getDimensionPixelOffset(R.dimen.partsmarket_product_detail_header_size);
        int titleBarHeight = getResources()
                .getDimensionPixelOffset(R.dimen.partsmarket_product_detail_header_top_height);
        int tabTrasformHeight = getResources()
                .getDimensionPixelOffset(R.dimen.partsmarket_product_detail_tab_height);
        // headerView 滑动距离
        this.slidingDistance = headerSize - titleBarHeight - tabTrasformHeight;
        //（商品主图 - titlebar的距离） 待切换显示自定义TitleBar的滑动距离
        slidingChangeTitleBarDistance = flyBanner.getMeasuredHeight() - headerLl.getMeasuredHeight();
        Log.v(TAG, "headerSize:" + headerSize + " navBarHeight:" + titleBarHeight + " tabStripHeight:" + tabTrasformHeight);
        Log.v(TAG, "slidingDistance:" + slidingDistance);
    }

    /**
     * Offsets at or below 0 (overscroll) are clamped to 0 with the light icons and an empty title.
     * Below slidingChangeTitleBarDistance the header bar alpha scales with the offset; past it the
     * bar is opaque and shows the product name. In either case the header padding follows the
     * offset, up to slidingDistance.
     */
    private void scrollChangeHeader(int scrolledY) {
        if (scrolledY <= 0) {
            ivTitleBack.setImageResource(R.drawable.parts_market_back_bg_p);
            ivTitleSearch.setImageResource(R.drawable.parts_market_share_bg_p);
            titleLine.setVisibility(View.INVISIBLE);
            txtTitle.setText("");
            scrolledY = 0;
        }
        if (scrolledY < slidingChangeTitleBarDistance) {//滑动距离小于待切换到展示背景的滑动距离
            ivTitleBack.setImageResource(R.drawable.parts_market_back_bg_p);
            ivTitleSearch.setImageResource(R.drawable.parts_market_share_bg_p);
            titleLine.setVisibility(View.INVISIBLE);
            // The division is done in float because the distance field is a float. For example, an
            // offset of 115 with a distance of 230 gives 0.5 × 255 = 127.
            headerLl.getBackground().mutate().setAlpha((int) ((scrolledY / slidingChangeTitleBarDistance) * 255));//计算实时变化的透明度
            //状态栏状态
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.StatusBarDarkMode(this);
            txtTitle.setText("");
        } else {//展示背景
            // Past the threshold: the product name appears, the icons switch to the dark versions,
            // the divider shows, and the status bar takes a solid color.
            if (mPartsMarketProductDetailWrapModel.getProductInfo() != null)
                txtTitle.setText(mPartsMarketProductDetailWrapModel.getProductInfo().getName());
            ivTitleBack.setImageResource(R.drawable.parts_titlebar_left_black);
            ivTitleSearch.setImageResource(R.drawable.parts_market_icon_share_black);
            titleLine.setVisibility(View.VISIBLE);
            headerLl.getBackground().mutate().setAlpha(255);
            StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_transparent_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(this);
        }

        //随着滑动而变化的像素距离
        if (scrolledY < slidingDistance) {
            headerView.setPadding(0, -scrolledY, 0, 0);
            currScrollY = scrolledY;
        } else {
            headerView.setPadding(0, -slidingDistance, 0, 0);
            currScrollY = slidingDistance;
        }
    }


    /**
     * Handles the views registered with this as their listener: the back and search icons in the
     * title bar and bottom options 1 to 3.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_back) {
            finish();

        } else if (v.getId() == R.id.rl_join_shopping_goods) {
            if (PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                addCart();
            }

        } else if (v.getId() == R.id.rl_product_detail_option_1) {
            // Opens the store page using the product's store id, with no login check.
            StoreHomepageActivity.actionStart(this, mPartsMarketProductDetailWrapModel.getProductInfo().getStoreId());
        } else if (v.getId() == R.id.rl_product_detail_option_2) {
            if (PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                PartsMarketCustomerLeaveMessageDetailActivity.actionStart(mContext, mPartsMarketProductDetailWrapModel.getProductInfo().getStoreId());
            }
        } else if (v.getId() == R.id.rl_product_detail_option_3) {
            if (PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                // When the product is already collected, this calls collectDelete; otherwise it
                // calls collectAddordelete. Both flip the local flag only after the server reports
                // success.
                if (isCollect.equals("1")) {
                    collectDelete();
                } else {
                    collectAddordelete();
                }
            }
        } else if (v.getId() == R.id.iv_title_search) {
            // Passes the product id, the name, the primary picture and a share page URL built as
            // BASE_SERVER + "/share/product.html?id=" + productId to the library listener; nothing
            // happens until product info has loaded.
            if (mPartsMarketProductDetailWrapModel != null && mPartsMarketProductDetailWrapModel.getProductInfo() != null) {
                PartsMarketLibManager.getLibListener().initMultipleOptionView(this, "" + productId, 20, false, "",
                        0, false, false, true,
                        "示例商店" + mPartsMarketProductDetailWrapModel.getProductInfo().getName(),
                        "刚刚在示例商店看到一个不错的商品，好东西要一起分享，快来看看~", mPartsMarketProductDetailWrapModel.getProductInfo().getPrimary_pic_url(),
                        BaseRequestConst.BASE_SERVER + "/share/product.html?id=" + productId);
            }
        }
    }

    //收藏/取消
    private void collectAddordelete() {
        // On success this flips isCollect: "1" becomes "0", and any other value becomes "1". It
        // then repaints option 3. A failure shows the server message and leaves the flag and the
        // icon unchanged.
        PartsMarketRequestApi.collectAddordelete(productId, "0", new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel object) {
                if (isCollect.equals("1")) {
                    isCollect = "0";
                } else {
                    isCollect = "1";
                }
                setCollect(isCollect);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg,Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    //取消收藏
    private void collectDelete() {
        // On success this flips the flag and repaints, the same way collectAddordelete does. A
        // failure shows nothing and leaves the state unchanged.
        PartsMarketRequestApi.collectDelete(productId, "0", new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel object) {
                if (isCollect.equals("1")) {
                    isCollect = "0";
                } else {
                    isCollect = "1";
                }
                setCollect(isCollect);

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Only the exact string "1" shows the collected icon, the red text and "已收藏"; every other
     * value, including the initial empty string, shows the normal look.
     */
    private void setCollect(String isCollect) {
        if (isCollect.equals("1")) {
            ivProductDetailOption3.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_p_pro));
            txtProductDetailOption3.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            txtProductDetailOption3.setText("已收藏");
        } else {
            ivProductDetailOption3.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_p_nor));
            txtProductDetailOption3.setTextColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_content_color));
            txtProductDetailOption3.setText("收藏产品");
        }

    }

    /**
     * Shows a loading dialog for the request. Success replaces it with the confirmation dialog,
     * and failure closes it and shows the server's message as a toast.
     */
    private void addCart() {
        mDialog.showLoadingDialog();
        PartsMarketRequestApi.addCart(productId, "1", new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String object) {
                mDialog.closeDialog();
                showAddCartSuccessDialog();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });


    }

    /**
     * 加入选购单成功对话框
     */
    private void showAddCartSuccessDialog() {
        // Both buttons use the same color. "继续选购" posts an EventCenter with the computed code and
        // closes the dialog. "去询价" opens the main tab screen at index 2 and then posts an
        // EventCenter with a different code.
        mDialog.showConfirmDialog("成功加入选购单", "继续选购",
                getResources().getColorStateList(R.color.haoyigong_partsmarketlib_text_blue_color), "去询价",
                getResources().getColorStateList(R.color.haoyigong_partsmarketlib_text_blue_color),
                null,
                new Runnable() {
                    @Override
                    public void run() {
                        //继续选购
                        EventBus.getDefault().post(new EventCenter(910000050 + 1));
                        mDialog.closeDialog();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        PartsMarketMainTabActivity.actionStart(mContext, 2);
                        EventBus.getDefault().post(new EventCenter(91000005));
                    }
                });
    }



}
