/*
 * Shows the user's market favourites as two tabs, goods and shops, each a
 * MyMarketCollectionFragment labelled with its count. The tabs are built at once from an empty
 * CollectCountModel. They are rebuilt with the server counts when collectCount succeeds; on
 * failure the empty-count tabs stay. The optional mCurrent extra picks which tab opens first.
 */
package com.torsarex.app.partsmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CollectCountModel;
import com.torsarex.app.partsmarketlib.ui.adapter.TableViewPagerAdapter;
import com.torsarex.app.partsmarketlib.ui.fragment.MyMarketCollectionFragment;
import com.torsarex.app.partsmarketlib.ui.widgets.OnTransitionListenerV2;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;

public class MyMarketCollectionActivity extends PartsMarketBaseActivity {
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MyMarketCollectionActivity.class));
    }

    /**
     * Opens on a chosen tab; the one-argument overload leaves mCurrent at 0, the goods tab.
     */
    public static void actionStart(Context context,int mCurrent) {
        Intent intent = new Intent(context, MyMarketCollectionActivity.class);
        intent.putExtra("mCurrent",mCurrent);
        context.startActivity(intent);
    }

    private int mCurrent=0;//当前显示的表页面 0 商品 1 店铺
    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt falls back to 0 when the extra is missing, so the goods tab is shown.
        mCurrent = extras.getInt("mCurrent", 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_market_collection;
    }

    private MultiStateView multiStateViewData;//复合view
    private ScrollIndicatorView partsMarketOrderTab;//tab
    private CanScrollViewPager collectionViewPager;//收藏页面
    private ArrayList<Fragment> fragmentList;//数据集合
    private TableViewPagerAdapter mAdapter;//adapter
    private IndicatorViewPager collectionIndicatorViewPager;

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("我的收藏", true);
        //状态栏
        StatusBarUtil.setStatusBarColor(MyMarketCollectionActivity.this,R.color.haoyigong_partsmarketlib_while_color,R.color.haoyigong_partsmarketlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(MyMarketCollectionActivity.this);
        //去掉之前的头部
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_partsmarketlib_while_color);

        multiStateViewData=(MultiStateView) $(R.id.multi_state_view_data);
        partsMarketOrderTab=(ScrollIndicatorView) $(R.id.parts_market_order_tab);
        collectionViewPager=(CanScrollViewPager) $(R.id.parts_market_order_view_pager);
        // Created once here and reused; initTabView clears it before adding the two pages again.
        fragmentList=new ArrayList<>();

        collectCount();
    }

    /**
     * 获取商品收藏数量数据
     */
    private void collectCount(){
        //先用空数据显示
        initTabView(new CollectCountModel());
        // The request starts after the placeholder tabs exist, so the screen is usable before the
        // counts arrive.
        PartsMarketRequestApi.collectCount(new BaseRequestApi.ResponseMoldel<CollectCountModel>() {
            @Override
            public void onSuccess(CollectCountModel mModel) {
                initTabView(mModel);
            }

            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 装载tab获取fragment
     */
    private void initTabView(CollectCountModel model){
        // Each call rebuilds everything: the page list, a new adapter, the tab styling and a new
        // IndicatorViewPager over the same tab strip and pager. This lets it run both for the
        // placeholder and for the real counts.
        fragmentList.clear();
        // Page 0 is goods and page 1 is shops, the same indices that mCurrent uses.
        fragmentList.add(MyMarketCollectionFragment.newInstance("commodity_type","0","商品",model.getGoodsCount()));
        fragmentList.add(MyMarketCollectionFragment.newInstance("SHOP_TYPE","1","店铺",model.getShopCount()));
        mAdapter=new TableViewPagerAdapter(MyMarketCollectionActivity.this,getSupportFragmentManager(), fragmentList);

        partsMarketOrderTab.setOnTransitionListener(new OnTransitionListenerV2().setColor(0xfff10215, 0xff666666).setSize(16, 14).setSelectFakeBoldText(true));
        ColorBar colorBar = new ColorBar(this, 0xfff10215, ScreenUtil.instance(mContext).dip2px(2));
        colorBar.setWidth(ScreenUtil.instance(mContext).dip2px(35));
        partsMarketOrderTab.setScrollBar(colorBar);
        // With only two pages, a limit of 3 keeps both alive, so switching tabs keeps each list's
        // state.
        collectionViewPager.setOffscreenPageLimit(3);
        collectionIndicatorViewPager = new IndicatorViewPager(partsMarketOrderTab, collectionViewPager);
        collectionIndicatorViewPager.setAdapter(mAdapter);//设置adapter
        // Opens on the tab given by mCurrent, without animation, once the new adapter is set.
        collectionViewPager.setCurrentItem(mCurrent,false);
    }

}
