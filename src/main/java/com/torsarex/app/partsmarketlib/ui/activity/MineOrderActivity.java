/*
 * Shows the user's orders as swipeable tabs, one OrderFragment per order status returned by the
 * order-count request. The activity can be opened on a given status; that status string is matched
 * against the returned statuses to choose the first tab. Until the count request succeeds, only
 * the loading or error state is shown, and retry repeats the request. Activity results are
 * forwarded to every fragment, and each page refreshes when it is selected.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.OrderCountModel;
import com.torsarex.app.partsmarketlib.ui.adapter.TableViewPagerAdapter;
import com.torsarex.app.partsmarketlib.ui.fragment.OrderFragment;
import com.torsarex.app.partsmarketlib.ui.widgets.OnTransitionListenerV2;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;

/**
 * @name： 我的订单
 */
public class MineOrderActivity extends PartsMarketBaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * 待接单
     */
    public static final String WAITING_FOR_ORDERS = "1";
    /**
     * 待发货
     */
    public static final String TO_BE_SHIPPED = "2";
    /**
     * 待收货
     */
    public static final String GOODS_TO_BE_RECEIVED = "3";
    /**
     * 待评价
     */
    public static final String TO_BE_EVALUATED = "4";
    private TableViewPagerAdapter mAdapter;

    /**
     * Status requested by the caller, or "" when none was given. In that case no tab matches and
     * the first tab is shown.
     */
    private String orderStatus = "";
    /**
     * Position of the matching tab among the entries left after the first one is removed.
     */
    private int orderStatusNumber = 0;//定位到指定状态
    /**
     * Holds the fragments in tab order; it is refilled on each successful count and read by
     * onPageSelected and onActivityResult.
     */
    private ArrayList<Fragment> fragmentList;
    private CanScrollViewPager partsMarketOrderViewPager;
    private ScrollIndicatorView partsMarketOrderTab;
    private IndicatorViewPager partsMarketIndicatorViewPager;
    private MultiStateView multiStateViewData;

    /**
     * 跳转到指定状态订单
     */
    public static void actionStart(Context context, String mOrderStatus) {
        Intent intent = new Intent(context, MineOrderActivity.class);
        intent.putExtra("orderStatus", mOrderStatus);
        context.startActivity(intent);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MineOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        orderStatus = extras.getString("orderStatus", "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("我的订单", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);

        multiStateViewData = $(R.id.multi_state_view_data);
        partsMarketOrderTab = $(R.id.parts_market_order_tab);
        partsMarketOrderViewPager = $(R.id.parts_market_order_view_pager);
        fragmentList = new ArrayList<>();
        //设置重试 绑定事件（状态 1：错误页）
        multiStateViewData.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderCount();
            }
        });
        multiStateViewData.setErrorView(R.drawable.parts_market_error_wifi);
        orderCount();
    }

    private void initTabView(OrderCountModel orderCountModel) {
        fragmentList.clear();
        //移除第一项
        orderCountModel.getData().remove(0);
        for (OrderCountModel.OrderCountItemModel orderCountItemModel : orderCountModel.getData()) {
            if (orderCountItemModel.getStatus().equals(orderStatus)) {
                // Example: if the remaining statuses are "1", "2", "3", "4" and orderStatus is
                // "3", the pager opens at index 2. When there is no match, the previous value is
                // kept; it starts at 0.
                orderStatusNumber = orderCountModel.getData().indexOf(orderCountItemModel);
            }
            fragmentList.add(OrderFragment.newInstance(orderCountItemModel.getStatus(), orderCountItemModel.getStatusName(), orderCountItemModel.getNum()));
        }
        mAdapter = new TableViewPagerAdapter(this, getSupportFragmentManager(), fragmentList);
        // Selected tabs use the red colour at 16 sp with fake bold; unselected tabs use grey at 14
        // sp.
        partsMarketOrderTab.setOnTransitionListener(new OnTransitionListenerV2().setColor(0xfff10215, 0xff666666).setSize(16f, 14f).setSelectFakeBoldText(true));
        // The indicator bar under the selected tab is 2 dp high and 35 dp wide, in the same red as
        // the selected text.
        ColorBar colorBar = new ColorBar(this, 0xfff10215, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(35));
        partsMarketOrderTab.setScrollBar(colorBar);
        partsMarketIndicatorViewPager = new IndicatorViewPager(partsMarketOrderTab, partsMarketOrderViewPager);
        partsMarketIndicatorViewPager.setAdapter(mAdapter);
        partsMarketOrderViewPager.addOnPageChangeListener(this);
        // Jumps straight to the requested tab without a scroll animation.
        partsMarketOrderViewPager.setCurrentItem(orderStatusNumber, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to every fragment, not only the visible one, before the activity's own
        // handling.
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Refreshes the newly shown page each time the user switches tabs.
        if (fragmentList.get(position) instanceof OrderFragment) {
            ((OrderFragment) fragmentList.get(position)).onRefresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 订单统计
     */
    private void orderCount() {
        // The state moves from 3 while the request is pending to 0 on success or 1 on failure. The
        // tabs are built only on success.
        multiStateViewData.setViewState(3);
        PartsMarketRequestApi.orderCount(new BaseRequestApi.ResponseMoldel<OrderCountModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mToast.showMessage(error_msg, 20);
                multiStateViewData.setViewState(1);
            }

            @Override
            public void onSuccess(OrderCountModel orderCountModel) {
                multiStateViewData.setViewState(0);
                initTabView(orderCountModel);
            }
        });
    }

    /**
     * Redraws the tab indicators when this method is called. Before the first successful count has
     * built the indicator it does nothing.
     */
    public void onRefresh() {
        if (partsMarketIndicatorViewPager != null) {
            partsMarketIndicatorViewPager.notifyDataSetChanged();
        }
    }
}
