/*
 * Shows a paged list of goods in a RecyclerView inside a MultiStateView, which switches between
 * loading, content, empty and error screens. The newInstance factories store arguments that
 * initViewsAndEvents reads back before it builds the list and requests page 1. The adapter asks
 * for later pages through loadMore, and setSortOrder reloads page 1 with a new sort. An empty
 * storeId queries the whole market by type, modelId and id; otherwise goods are queried for that
 * store and id.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CollectListModel;
import com.torsarex.app.partsmarketlib.ui.adapter.MyMarketCollectionAdapter;

import java.util.List;

public class MerchandiseStoreFragment extends BaseLazyFragment implements View.OnClickListener, MyMarketCollectionAdapter.MyMarketCollectionAdapterListener {

    private RecyclerView recycleView;
    private MultiStateView multiStateView;
    private MyMarketCollectionAdapter adapter;
    /**
     * These defaults are replaced in initViewsAndEvents by the argument values. Bundle.getString
     * returns null for a missing key, so each can become null, as modelId does with the
     * five-argument factory.
     */
    private String type = "";
    private String id_2 = "";
    private String storeId = "";

    private String modelId = "";


    /**
     * Page size sent with every request, whichever endpoint is used.
     */
    private int countPerPage = 10;
    private String sort = "createOn";
    private String order = "asc";
    /**
     * setSortOrder picks from these by index, so indexes must stay within 0 to 2 for sort and 0 to
     * 1 for order, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private String[] sortList = {"createOn", "price", "rate"};
    private String[] orderList = {"asc", "desc"};


    /**
     * Leaves modelId unset. It is read back as null, and it only matters on the whole-market path.
     */
    public static MerchandiseStoreFragment newInstance(String pageTitle, String pageTotal,
                                                       String type, String id, String storeId) {
        MerchandiseStoreFragment fragment = new MerchandiseStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", pageTitle);
        bundle.putString("number", pageTotal);
        bundle.putString("type", type);
        bundle.putString("id", id);
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MerchandiseStoreFragment newInstance(String pageTitle, String pageTotal,
                                                       String type, String id, String modelId,String storeId) {
        MerchandiseStoreFragment fragment = new MerchandiseStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", pageTitle);
        bundle.putString("number", pageTotal);
        bundle.putString("type", type);
        bundle.putString("id", id);
        bundle.putString("modelId", modelId);
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_merchandise_store;
    }

    @Override
    protected void initViewsAndEvents() {
        // Needs arguments from a newInstance factory. With no arguments, getArguments returns null
        // and these reads throw.
        type = getArguments().getString("type");
        id_2 = getArguments().getString("id");
        modelId = getArguments().getString("modelId");
        storeId = getArguments().getString("storeId");

        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        recycleView = (RecyclerView) $(R.id.recycle_view);
        initRecycleView();
    }

    /**
     * The adapter is created and attached before loadData(1) runs, because the response callbacks
     * write into it. The first load therefore happens at view setup, not in the empty visibility
     * hooks.
     */
    private void initRecycleView() {
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
        //1为错误页
        multiStateView.getView(1).findViewById(R.id.ll_retry)
                .setOnClickListener(this);

        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyMarketCollectionAdapter(mContext);
        adapter.setMyMarketCollectionAdapterListener(this);
        adapter.setType(type);
        recycleView.setAdapter(adapter);

        loadData(1);
    }

    /**
     * Missing title or number arguments come back as "".
     */
    public String getPageTitle() {
        return getArguments().getString("title", "");
    }

    public String getPageTotal() {
        return getArguments().getString("number", "");
    }

    @Override
    public void onClick(View v) {
        // Retry always restarts from page 1, which shows the loading screen again.
        if (v.getId() == R.id.ll_retry) {
            loadData(1);
        }
    }


    private void loadData(final int page) {
        // Only the first page takes over the whole screen with the loading state. Later pages
        // leave the loaded rows visible.
        if (page == 1) {
            //3加载中 1错误 0内容 2空
            multiStateView.setViewState(3);
        }
        // TextUtils.isEmpty covers both null and "", so a fragment built without a store goes to
        // the whole-market query.
        if (TextUtils.isEmpty(storeId)){
            //全部商城
            PartsMarketRequestApi.goodsListOrQueryStore(type, modelId, id_2, page, countPerPage,
                    sort, order, new BaseRequestApi.ResponseMoldel<CollectListModel>() {
                        @Override
                        public void onTokenFail() {

                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // A failed first page shows the error screen and its retry button. A
                            // failed later page only tells the adapter, and the existing rows
                            // stay.
                            if (page == 1) {
                                multiStateView.setViewState(1);
                            } else {
                                adapter.loadingFail();
                            }
                        }

                        @Override
                        public void onSuccess(CollectListModel obj) {
                            // Content is shown first, and the empty state below can override it.
                            multiStateView.setViewState(0);
                            if (page == 1) {
                                // A null result shows the empty state and stops. A non-null but
                                // empty list also shows the empty state, but it is still passed to
                                // the adapter together with its page numbers.
                                if (obj == null || obj.getData().isEmpty()) {
                                    multiStateView.setViewState(2);
                                    if (obj == null) {
                                        return;
                                    }
                                }
                                adapter.setPageInformation(obj.getData(), obj.getCurrentPage(), obj.getTotalPages());
                            } else {
                                // A null later page counts as a failed load-more, not as the end
                                // of the data.
                                if (obj == null) {
                                    adapter.loadingFail();
                                    return;
                                }
                                // Appends in place to the adapter's own list. For example, 10 rows
                                // plus a page 2 of 10 items gives 20 rows, passed on with
                                // currentPage 2 and the server's totalPages.
                                List list = adapter.getList();
                                list.addAll(obj.getData());
                                adapter.setPageInformation(list, obj.getCurrentPage(), obj.getTotalPages());
                            }
                        }
                    });

        }else{
            //根据店铺
            PartsMarketRequestApi.getGoods(storeId, id_2, page, countPerPage,
                    sort, order, new BaseRequestApi.ResponseMoldel<CollectListModel>() {
                        @Override
                        public void onTokenFail() {

                        }

                        @Override
                        public void onFailure(int code, String message) {
                            if (page == 1) {
                                multiStateView.setViewState(1);
                            } else {
                                adapter.loadingFail();
                            }
                        }

                        @Override
                        public void onSuccess(CollectListModel obj) {
                            multiStateView.setViewState(0);
                            if (page == 1) {
                                if (obj == null || obj.getData().isEmpty()) {
                                    multiStateView.setViewState(2);
                                    if (obj == null) {
                                        return;
                                    }
                                }
                                adapter.setPageInformation(obj.getData(), obj.getCurrentPage(), obj.getTotalPages());
                            } else {
                                if (obj == null) {
                                    adapter.loadingFail();
                                    return;
                                }
                                List list = adapter.getList();
                                list.addAll(obj.getData());
                                adapter.setPageInformation(list, obj.getCurrentPage(), obj.getTotalPages());
                            }
                        }
                    });
        }



    }


    /**
     * The lazy visibility hooks do nothing, so showing or hiding the fragment never triggers a
     * reload.
     */
    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }


    /**
     * For example, (1, 1) sets sort to "price" and order to "desc", then reloads from page 1. The
     * scroll position is not reset here; onRefreshRecyleViewInitialPosition does that separately.
     */
    public void setSortOrder(int indexSort, int indexOrder) {
        this.sort = sortList[indexSort];
        this.order = orderList[indexOrder];

        loadData(1);
    }

    public void onRefreshRecyleViewInitialPosition() {
        // The null check covers calls made before initViewsAndEvents has bound the view.
        if (recycleView != null) {
            recycleView.scrollToPosition(0);
        }
    }


    @Override
    public void loadMore(int page) {
        loadData(page);
    }
}
