/*
 * Shows the user's collection list with pull-to-refresh and load-more, leaving paging to
 * PullRefreshAndLoadMoreHelper. The helper is given the RecyclerView, adapter, refresh frame and
 * multi-state view; it asks for pages through its listener, which calls loadData, and loadData
 * reports back with loadingSuccess or loadingFail. The type argument only configures the adapter,
 * while typeId is the key sent to collectList.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CollectListModel;
import com.torsarex.app.partsmarketlib.ui.adapter.MyMarketCollectionAdapter;

public class MyMarketCollectionFragment extends BaseLazyFragment {

    public static final String SHOP_TYPE = "SHOP_TYPE";//店铺收藏
    public static final String COMMODITY_TYPE = "commodity_type";//商品收藏

    private RecyclerView recycle;
    private PullRefreshAndLoadMoreHelper<MyMarketCollectionAdapter> mPLHelper;
    private PtrFrameLayout ptrFrame;
    private MultiStateView multiStateView;

    private MyMarketCollectionAdapter adapter;

    private String type = "";
    private String typeId="";


    /**
     * type goes to the adapter and typeId to the request; title and number are only read back by
     * the getters.
     */
    public static MyMarketCollectionFragment newInstance(String type, String typeId, String pageTitle, String pageTotal) {
        MyMarketCollectionFragment fragment = new MyMarketCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("typeId", typeId);
        bundle.putString("title", pageTitle);
        bundle.putString("number", pageTotal);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        type = getArguments().getString("type");
        typeId = getArguments().getString("typeId");

        recycle = (RecyclerView) $(R.id.recycle);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        ptrFrame = (PtrFrameLayout) $(R.id.ptrFrame);
        initView();
    }

    private void initView() {
        adapter = new MyMarketCollectionAdapter(mContext);
        adapter.setType(type);
        recycle.setAdapter(adapter);

        // The listener answers true to checkCanDoRefresh in every case and passes each page
        // request on to loadData.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recycle, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        // The load-more footer, pull-to-refresh and the first-load state view are attached before
        // loadingStart(1) starts the first page.
        mPLHelper.addLoadMoreView();
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.loadingStart(1);

        // The empty view uses a collection image, unlike the store and model lists, which use the
        // general data-empty image.
        multiStateView.setEmptyView(R.drawable.parts_market_collection_empty, "暂无数据");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);

    }

    /**
     * Requests 20 items per page; the page number comes from the helper.
     */
    private void loadData(int page) {
        PartsMarketRequestApi.collectList( typeId,page, 20, new BaseRequestApi.ResponseMoldel<CollectListModel>() {
            @Override
            public void onTokenFail() {
                // A token failure is reported with an empty message, while other failures pass the
                // server's message on.
                mPLHelper.loadingFail("");
            }

            @Override
            public void onFailure(int code, String message) {
                mPLHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(CollectListModel obj) {
                // Hands the page's items and total page count to the helper.
                mPLHelper.loadingSuccess(obj.getData(), obj.getTotalPages());
            }
        });
    }

    public String getPageTitle() {
        return getArguments().getString("title", "");
    }

    public String getPageTotal() {
        return getArguments().getString("number", "");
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
