/*
 * Shows the user's enquiry orders as three swipeable tabs, each labelled with a count from the
 * server. Opening the screen sends a count request under a loading state. On success it builds one
 * EnquiryOrderFragment per status and binds them to a tab indicator. On failure it shows an error
 * page whose retry buttons repeat the request. mEnquiryOrderStatus comes from the launcher or from
 * bus events and picks the tab shown after each rebuild.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketEnquiryNumberListModel;
import com.torsarex.app.partsmarketlib.ui.adapter.TableViewPagerAdapter;
import com.torsarex.app.partsmarketlib.ui.fragment.EnquiryOrderFragment;
import com.torsarex.app.partsmarketlib.ui.widgets.OnTransitionListenerV2;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;

public class PartsMarketMineEnquiryOrderActivity extends PartsMarketBaseActivity {

    private CanScrollViewPager partsMarketEnquiryViewPager;
    private MultiStateView msvView;
    private ScrollIndicatorView partsMarketEnquiryTab;
    private IndicatorViewPager partsMarketIndicatorViewPager;
    private ArrayList<Fragment> fragmentList;
    private TableViewPagerAdapter mAdapter;
    /**
     * Status key from the launching intent or the last bus event. It is compared with the three
     * constants below to choose the starting tab; an empty value leaves the pager on its default
     * page.
     */
    private String mEnquiryOrderStatus = "";

    //报价中
    public static final String ENQUIRING = "enquirying";
    //已报价
    public static final String ENQUIRIED = "enquiried";
    //已关闭
    public static final String ENQUIRY_CLOSED = "enquiry_closed";

    public static final String ENQUIRY_ORDER = "enquiry_order";

    public static void actionStart(Context context) {
        Intent intentOrder = new Intent(context, PartsMarketMineEnquiryOrderActivity.class);
        context.startActivity(intentOrder);
    }

    /**
     * Passing ENQUIRING, ENQUIRIED or ENQUIRY_CLOSED opens that tab once the counts load. Any
     * other string opens on the default page.
     */
    public static void actionStart(Context context, String enquiryStatus) {
        Intent intentOrder = new Intent(context, PartsMarketMineEnquiryOrderActivity.class);
        intentOrder.putExtra("enquiryStatus", enquiryStatus);
        context.startActivity(intentOrder);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Reads the same "enquiryStatus" key that actionStart writes.
        mEnquiryOrderStatus = bundle.getString("enquiryStatus");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_parts_market_mine_enquiry_order;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("我的询价", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_partsmarketlib_while_color, R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);
        partsMarketEnquiryTab = $(R.id.parts_market_enquiry);
        partsMarketEnquiryViewPager = $(R.id.parts_market_enquiry_view_pager);
        msvView = $(R.id.msv_view);

        fragmentList = new ArrayList<>();
        getEnquiryCount();
        // 1: 错误页
        msvView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEnquiryCount();
            }
        });
        msvView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEnquiryCount();
            }
        });
        msvView.setEmptyView(R.drawable.parts_market_empty_troley_orders, "暂无信息");
        msvView.setErrorView(R.drawable.parts_market_error_wifi);
    }

    /**
     * Shows the loading state, then asks the server for per-status counts. Success switches to
     * content and rebuilds the tabs; failure shows the error page. The first load, retries and
     * event-driven reloads all come through here.
     */
    private void getEnquiryCount() {
        // 3: 加载中
        msvView.setViewState(3);
        PartsMarketRequestApi.getEnquiryCount(new BaseRequestApi.ResponseMoldel<PartsMarketEnquiryNumberListModel>() {
            @Override
            public void onSuccess(PartsMarketEnquiryNumberListModel model) {
                msvView.setViewState(0);
                initTabView(model);
            }

            @Override
            public void onFailure(int code, String message) {
                msvView.setViewState(1);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Requires getData() to hold at least three entries, read by position as the counts for
     * ENQUIRING, ENQUIRIED and ENQUIRY_CLOSED. Each count is turned into text by appending "", so
     * 5 becomes "5". The list is cleared and a new adapter built on every call, so a reload
     * replaces the three tabs rather than adding three more.
     */
    private void initTabView(PartsMarketEnquiryNumberListModel model){
        fragmentList.clear();
        fragmentList.add(EnquiryOrderFragment.newInstance(ENQUIRING, "报价中", model.getData().get(0).getNum() + ""));
        fragmentList.add(EnquiryOrderFragment.newInstance(ENQUIRIED, "已报价", model.getData().get(1).getNum() + ""));
        fragmentList.add(EnquiryOrderFragment.newInstance(ENQUIRY_CLOSED, "已关闭", model.getData().get(2).getNum() + ""));
        mAdapter = new TableViewPagerAdapter(this, getSupportFragmentManager(), fragmentList);
        int selectColor = 0xfff10215;
        int unSelectColor = 0xff666666;
        OnTransitionListenerV2 onTransitionListener = new OnTransitionListenerV2().setColor(selectColor, unSelectColor).setSize(16, 14);
        onTransitionListener.setSelectFakeBoldText(true);
        partsMarketEnquiryTab.setOnTransitionListener(onTransitionListener);
        // Indicator bar under the selected tab, drawn in the select colour, 2dp thick and 35dp
        // wide, converted to pixels for the current screen.
        ColorBar listColorBar = new ColorBar(this, selectColor, ScreenUtil.instance(mContext)
                .dip2px(2));
        listColorBar.setWidth(ScreenUtil.instance(mContext).dip2px(35));
        partsMarketEnquiryTab.setScrollBar(listColorBar);
        // With three pages, a limit of 3 keeps every page attached. No page is more than 2 away
        // from the current one, so swiping never destroys a fragment.
        partsMarketEnquiryViewPager.setOffscreenPageLimit(3);
        partsMarketIndicatorViewPager = new IndicatorViewPager(partsMarketEnquiryTab, partsMarketEnquiryViewPager);
        partsMarketIndicatorViewPager.setAdapter(mAdapter);
        // Maps the status key to a page: ENQUIRING to 0, ENQUIRIED to 1, ENQUIRY_CLOSED to 2. Any
        // other key leaves the pager where the new adapter placed it.
        if (!StringUtils.isStringEmpty(mEnquiryOrderStatus)){
            if (mEnquiryOrderStatus.equals(ENQUIRING)){
                partsMarketEnquiryViewPager.setCurrentItem(0);
            }else if (mEnquiryOrderStatus.equals(ENQUIRIED)){
                partsMarketEnquiryViewPager.setCurrentItem(1);
            }else if (mEnquiryOrderStatus.equals(ENQUIRY_CLOSED)){
                partsMarketEnquiryViewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter center) {
        super.onEventComming(center);
        switch (center.getEventCode()) {
            case 91000017://申请了采购
                mEnquiryOrderStatus = ENQUIRIED;
                getEnquiryCount();
                break;
            case 91000011://关闭了采购
                mEnquiryOrderStatus = ENQUIRY_CLOSED;
                getEnquiryCount();
                break;
            case 91000012://发布了询价
                partsMarketEnquiryViewPager.setCurrentItem(0);
                break;
        }
    }

}
