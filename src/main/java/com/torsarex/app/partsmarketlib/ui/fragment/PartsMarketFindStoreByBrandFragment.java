/*
 * Shows brands in a vertical list grouped by initial letter, fetched for the province and city set
 * through setLocationParams, and opens the store search for the brand that is tapped.
 * initViewsAndEvents builds the adapter over three field lists, wires the side bar to the list and
 * starts the first loadBrandData. Later reloads come from a location change, event code 91000004
 * or the retry button. loadBrandData refills the three lists from the response, sorts the full
 * list and moves the MultiStateView between its states. All three brand tap callbacks forward the
 * brand id and name plus the stored location to the same activity.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketBrandModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCategoryMainModel;
import com.torsarex.app.partsmarketlib.ui.activity.ManagementBrandActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketChooseStoreByOneConditionActivity;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketBrandAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.PartsMarketSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 配件市场 找配件店 品牌
 */

public class PartsMarketFindStoreByBrandFragment extends BaseLazyFragment implements PartsMarketBrandAdapter.delegatePartsMarketBrand {
    private MultiStateView msvView;
    private RecyclerView rvView;
    private TextView floatingHeader;
    private PartsMarketSideBar partsMarketSideBar;

    private PartsMarketBrandAdapter partsMarketBrandAdapter;
    /**
     * Full brand list, which is the one that gets sorted. This list, listCommonBrandModel and
     * listFirstGradeBrandModel are each created once and handed to the adapter in
     * initViewsAndEvents, so loadBrandData refills them in place with clear and addAll rather than
     * assigning new lists.
     */
    private List<PartsMarketBrandModel> mList = new ArrayList<>();
    private List<PartsMarketBrandModel> listCommonBrandModel = new ArrayList<>();
    private List<PartsMarketBrandModel> listFirstGradeBrandModel = new ArrayList<>();

    /**
     * Location sent with each brand request; these stay null until setLocationParams is called.
     */
    private String provinceName;
    private String cityName;

    public PartsMarketFindStoreByBrandFragment() {
    }


    /**
     * If the views are already built (adapter not null), this stores the location and reloads at
     * once. If it is called before initViewsAndEvents, it only stores the values, and the first
     * load there uses them.
     */
    public void setLocationParams(String provinceName, String cityName) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        if (partsMarketBrandAdapter != null) {//定位晚于加载
            loadBrandData();
        }

    }

    public static PartsMarketFindStoreByBrandFragment newInstance() {
        PartsMarketFindStoreByBrandFragment fragment = new PartsMarketFindStoreByBrandFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_find_store_by_brand;
    }


    @Override
    protected void initViewsAndEvents() {
        msvView = $(R.id.msv_view);
        rvView = $(R.id.rv_view);
        floatingHeader = $(R.id.floating_header);
        partsMarketSideBar = $(R.id.parts_market_side_bar);

        partsMarketBrandAdapter = new PartsMarketBrandAdapter(mContext, mList, this);
        partsMarketBrandAdapter.setListCommonBrandModel(listCommonBrandModel);
        partsMarketBrandAdapter.setListFirstGradeBrandModel(listFirstGradeBrandModel);
        partsMarketBrandAdapter.setItemTypeCommentBrandLayout(4);
        partsMarketBrandAdapter.setShowManagerBrand(false);
        partsMarketBrandAdapter.setShowCommonBrandHint(true);
        partsMarketBrandAdapter.setStrCommonBrandHintValue(getResources().getString(R.string.partsmarket_common_brand_hint_1));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(mLayoutManager);
        rvView.setAdapter(partsMarketBrandAdapter);
        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = ((LinearLayoutManager) rvView.getLayoutManager()).findFirstVisibleItemPosition();
                int lastVisibleItemPosition = ((LinearLayoutManager) rvView.getLayoutManager()).findLastVisibleItemPosition();
                // The side bar appears only once the first visible item is at position 2 or later;
                // at positions 0 and 1 it is gone.
                if (firstVisibleItemPosition >= 2) {
                    partsMarketSideBar.setVisibility(View.VISIBLE);
                } else {
                    partsMarketSideBar.setVisibility(View.GONE);
                }
            }
        });
        partsMarketSideBar = $(R.id.parts_market_side_bar);
        partsMarketSideBar.setRecylerView(rvView);
        // The first load runs here with whatever location has been set so far, which may still be
        // null.
        loadBrandData();
        msvView.setEmptyView(R.drawable.parts_market_empty_troley_orders, "暂无数据");
        msvView.setErrorView(R.drawable.parts_market_error_wifi);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only event code 91000004 triggers a reload; every event, handled or not, is still passed
        // on to the base class.
        switch (eventCenter.getEventCode()){
            case 91000004:
                loadBrandData();
                break;
        }

        super.onEventComming(eventCenter);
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

    /**
     * initViewsAndEvents must have run first, because this reads the adapter and msvView directly.
     * msvView is put into state 3 only when the adapter's list is empty, so a reload over existing
     * data does not change the state before the response arrives.
     */
    public void loadBrandData() {
        if (partsMarketBrandAdapter.getList().size() <= 0) {
            msvView.setViewState(3);
        }
        PartsMarketRequestApi.getAllBrandByCategory(provinceName, cityName, new BaseRequestApi.ResponseMoldel<PartsMarketProductCategoryMainModel>() {
            @Override
            public void onSuccess(PartsMarketProductCategoryMainModel object) {
                // Data is replaced only when the full list is non-empty. A null or empty list sets
                // state 2 and leaves all three lists with their previous contents.
                if (object.getListAll() != null && object.getListAll().size() > 0) {
                    listCommonBrandModel.clear();
                    listCommonBrandModel.addAll(object.getUserbrandList());
                    listFirstGradeBrandModel.clear();
                    listFirstGradeBrandModel.addAll(object.getFirstLineList());
                    mList.clear();
                    mList.addAll(object.getListAll());
                    // Brands with the same initial letter are ordered by ascending getTotalNum. An
                    // initial of "#" goes after every other letter, and other letters compare as
                    // strings. For example, A(total 5), A(total 2), #, B sorts to A(2), A(5), B,
                    // #.
                    Collections.sort(mList, new Comparator<PartsMarketBrandModel>() {

                        @Override
                        public int compare(PartsMarketBrandModel partsMarketBrandModel, PartsMarketBrandModel t1) {
                            if (partsMarketBrandModel.getInitialLetter().equals(t1.getInitialLetter())) {
                                if (partsMarketBrandModel.getTotalNum() == t1.getTotalNum()) {
                                    return 0;
                                }
                                else if (partsMarketBrandModel.getTotalNum() > t1.getTotalNum())
                                    return 1;
                                else return -1;
                            } else {
                                //#号排在最后
                                if ("#".equals(partsMarketBrandModel.getInitialLetter())) {
                                    return 1;
                                } else if ("#".equals(t1.getInitialLetter())) {
                                    return -1;
                                }
                                return partsMarketBrandModel.getInitialLetter().compareTo(t1.getInitialLetter());
                            }
                        }
                    });
                    // The adapter is told to refresh only after all three lists are refilled and
                    // sorted, and then state 0 is set.
                    partsMarketBrandAdapter.dataSetChange();
                    msvView.setViewState(0);
                } else {
                    msvView.setViewState(2);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure state 1 is shown, and the retry button inside that state's view gets
                // a listener that repeats the whole load. The listener is set again on each
                // failure.
                msvView.setViewState(1);
                msvView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadBrandData();
                    }
                });
            }

            // A token failure does nothing.
            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Common, first-grade and regular brand taps all do the same thing: they open the store search
     * by brand id and name, with null category arguments and the stored location.
     */
    @Override
    public void onCommonBrandItemClick(int position, PartsMarketBrandModel partsMarketBrandModel) {
        PartsMarketChooseStoreByOneConditionActivity.actionStart(getActivity(), null, null, partsMarketBrandModel.getId(), partsMarketBrandModel.getName(),provinceName,cityName);
    }

    @Override
    public void onFirstGradeBrandItemClick(int position, PartsMarketBrandModel partsMarketBrandModel) {
        PartsMarketChooseStoreByOneConditionActivity.actionStart(getActivity(), null, null, partsMarketBrandModel.getId(), partsMarketBrandModel.getName(),provinceName,cityName);
    }

    @Override
    public void onBrandItemClick(int position, PartsMarketBrandModel partsMarketBrandModel) {
        PartsMarketChooseStoreByOneConditionActivity.actionStart(getActivity(), null, null, partsMarketBrandModel.getId(), partsMarketBrandModel.getName(),provinceName,cityName);
    }

    /**
     * Ignores both arguments and always starts ManagementBrandActivity with 1.
     */
    @Override
    public void onManagerBrandClick(Object object, int mFlag) {
        ManagementBrandActivity.actionStart(getActivity(), 1);
    }
}
