/*
 * Shows a paged list of bid-winning entries from a keyword search, with retry and sort controls.
 * initViewsAndEvents reads the search arguments, wires the state view and the list, then requests
 * page 1. The adapter calls loadMore for later pages, while setSortOrder and the retry click
 * restart from page 1. Page 1 replaces the adapter's data and later pages append to the list it
 * already holds, so the loaded items live in the adapter and the search and sort parameters live
 * in fields.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.ComprehensiveModel;
import com.torsarex.app.partsmarketlib.model.ModelParamsModel;
import com.torsarex.app.partsmarketlib.ui.adapter.BidWinningInformationAdapter;

import java.util.ArrayList;

public class BidWinningInformationFragment extends BaseLazyFragment implements View.OnClickListener, BidWinningInformationAdapter.BidWinningInformationAdapterListner {
    private BidWinningInformationAdapter adapter;
    /**
     * Both type and searchType are overwritten from the arguments in initViewsAndEvents.
     */
    private String type = "";
    private ModelParamsModel paramsModel;
    private RecyclerView recycleView;
    private MultiStateView multiStateView;
    /**
     * sortType and sortFlag are sent with every request and keep these defaults until setSortOrder
     * replaces them.
     */
    private String sortType = "0";
    private String sortFlag = "1";
    private String searchType = "";

    /**
     * Only title and number are read back, by getPageTitle and getPageTotal; the other values are
     * read back by initViewsAndEvents.
     */
    public static BidWinningInformationFragment newInstance(String tatle, String number, ModelParamsModel paramsModel, String type, String searchType) {
        BidWinningInformationFragment sampleListFragment = new BidWinningInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", tatle);
        bundle.putString("number", number);
        bundle.putSerializable("paramsModel", paramsModel);
        bundle.putString("type", type);
        bundle.putString("searchType", searchType);
        sampleListFragment.setArguments(bundle);
        return sampleListFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_bid_winning_information;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // This needs the argument bundle that newInstance sets, since getArguments is dereferenced
        // directly.
        type = getArguments().getString("type");
        paramsModel = (ModelParamsModel) getArguments().getSerializable("paramsModel");
        searchType = getArguments().getString("searchType");
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        recycleView = (RecyclerView) $(R.id.recycle_view);
        initRecycleView();
    }

    private void initRecycleView() {
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
        // View 1 of the state view is the one holding the retry control, and its clicks are routed
        // to onClick.
        View view = multiStateView.getView(1);
        view.findViewById(R.id.ll_retry).setOnClickListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BidWinningInformationAdapter(mContext);
        adapter.setBidWinningInformationAdapterListner(this);
        recycleView.setAdapter(adapter);
        // The first request is made here during view setup, not from the empty visibility
        // callbacks.
        loadData2(1);
    }

    private void loadData2(int currentPage) {
        // Pages hold 20 items and the page number is sent as a string; paramsModel must be
        // non-null here.
        PartsMarketRequestApi.simpleSearchForShopingV33(paramsModel.getKeyword(), paramsModel.getOtherKeyword(), type, currentPage + "", "20", sortType, sortFlag, searchType, new BaseRequestApi.ResponseMoldel<ComprehensiveModel>() {
            @Override
            public void onTokenFail() {
                // A token failure is shown the same way as any other failure, through state 1 with
                // its retry control.
                multiStateView.setViewState(1);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(ComprehensiveModel data) {
                // State 0 is set first and then replaced by state 2 when page 1 has a null or
                // empty list.
                multiStateView.setViewState(0);
                if (currentPage == 1) {
                    if (data.getBidInfoList() == null || data.getBidInfoList().isEmpty()) {
                        multiStateView.setViewState(2);
                    }
                    // Page 1 replaces whatever the adapter held, so a reload after a sort change
                    // or retry drops earlier pages.
                    adapter.setData(data, currentPage, false);
                } else {
                    // For later pages the new items are appended to the list already held, and
                    // that merged list is placed on the new response before it is handed over; for
                    // example, pages of 20 and 20 leave 40 items.
                    ArrayList<ComprehensiveModel.ComprehensiveItemModel> bidInfoList = adapter.getData().getBidInfoList();
                    if (data.getBidInfoList() != null && !data.getBidInfoList().isEmpty()) {
                        bidInfoList.addAll(data.getBidInfoList());
                        data.setBidInfoList(bidInfoList);
                        adapter.setData(data, currentPage, false);
                    } else {
                        // no further items: keep current data and mark the end of the list
                        adapter.setData(adapter.getData(), currentPage, true);
                    }
                }
            }
        });
    }

    public String getPageTitle() {
        // This returns an empty string when the key is absent.
        return getArguments().getString("title", "");
    }

    public String getPageTotal() {
        return getArguments().getString("number", "");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_retry) {
            // Retry moves the view to state 3 and reloads from page 1.
            multiStateView.setViewState(3);
            loadData2(1);
        }
    }

    public void onRefreshRecyleViewInitialPosition() {
        // The null check covers calls made before initViewsAndEvents has found the list.
        if (null != recycleView) {
            recycleView.scrollToPosition(0);
        }
    }

    @Override
    public void loadMore(int currentPage) {
        loadData2(currentPage);
    }

    public void setSortOrder(String sortType, String sortFlag) {
        this.sortType = sortType;
        this.sortFlag = sortFlag;
        // This must run after initViewsAndEvents, since multiStateView is dereferenced directly;
        // the reload restarts at page 1 with the new sort.
        multiStateView.setViewState(3);
        loadData2(1);
    }
}
