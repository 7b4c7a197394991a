/*
 * Shows a product's HTML description in a web view inside an ObservableScrollView and reports that
 * scroll view's movement through doOnScrollChanged. The product model comes from the arguments or
 * from onRefresh, and renderView loads its description whenever both the model and the web view
 * exist. setScrolledY moves the scroll view to an offset given from outside.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductDetailModel;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductDetailActivity;
import com.torsarex.app.partsmarketlib.ui.widgets.ControllableView.ControllableWebView;
import com.torsarex.app.partsmarketlib.ui.widgets.ObservableScrollView;

public class PartsMarketProductIntroduceFragment extends ScrollObservableFragment {
    private ObservableScrollView observableScrollView;
    private ControllableWebView controllableWebView;
    private PartsMarketProductDetailModel productDetailModel;
    private View viewHeader;

    public static PartsMarketProductIntroduceFragment newInstance(PartsMarketProductDetailModel productDetailModel) {
        PartsMarketProductIntroduceFragment productIntroduceFragment = new PartsMarketProductIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("productDetail", productDetailModel);
        productIntroduceFragment.setArguments(bundle);
        return productIntroduceFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_product_introduce;
    }

    @Override
    protected void initViewsAndEvents() {
        // Reads the arguments only when no model is set yet, so a model passed to onRefresh before
        // the views exist is kept and rendered here.
        if (productDetailModel == null) {
            productDetailModel = (PartsMarketProductDetailModel) getArguments().getSerializable("productDetail");
        }
        observableScrollView = (ObservableScrollView) $(R.id.osc_introduce);
        viewHeader = $(R.id.view_header);

        controllableWebView = (ControllableWebView) $(R.id.controllable_web_view);
        // Scrolling and scroll bars are turned off on the web view so the surrounding
        // ObservableScrollView does the scrolling and reports it.
        controllableWebView.setScrollContainer(false);
        controllableWebView.setVerticalScrollBarEnabled(false);
        controllableWebView.setHorizontalScrollBarEnabled(false);
        observableScrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                doOnScrollChanged(l, t, oldl, oldt);
            }
        });
        renderView();
    }

    private void renderView() {
        if (productDetailModel != null && controllableWebView != null) {
            // The description string is loaded as HTML in UTF-8 with no base URL, so relative
            // links in it have nothing to resolve against.
            controllableWebView.loadDataWithBaseURL(null ,productDetailModel.getGoods_desc(), "text/html",  "utf-8",null);
        }
    }

    public View getSlidableView() {
        return controllableWebView;
    }

    @Override
    public void setScrolledY(int scrolledY) {
        if(observableScrollView!=null){
            observableScrollView.scrollTo(0,scrolledY);
            Log.v(PartsMarketProductDetailActivity.TAG, "滑动距离Introduce:" + scrolledY);
        }
    }

    @Override
    public void onRefresh(Object params) {
        // Params must be a PartsMarketProductDetailModel or the cast throws. If the web view is
        // not built yet, renderView skips loading and the model waits for initViewsAndEvents.
        productDetailModel=(PartsMarketProductDetailModel)params;
        renderView();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
