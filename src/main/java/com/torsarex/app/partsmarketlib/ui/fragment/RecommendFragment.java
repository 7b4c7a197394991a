/*
 * Shows a list of recommended goods with loading, error and content states, and opens the product
 * detail page when an item is tapped. newInstance stores a title and a total as arguments, and
 * getPageTitle and getPageTotal read them back. isTop and onRefreshRecyleViewInitialPosition let
 * callers check the scroll position or reset it to the top. Data is loaded once, when the views
 * are set up, and again only through the error view's retry button.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.GoodsListListModel;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductDetailActivity;
import com.torsarex.app.partsmarketlib.ui.adapter.RecommemdAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.ControllableView.ControllableRecycleView;

/**
 * Title: RecommendFragment
 * <p>
 * Description: 推荐Fragment
 *
 */
public class RecommendFragment extends BaseLazyFragment implements RecommemdAdapter.RecommemdAdapterListener {
    private ControllableRecycleView recycleView;

    private RecommemdAdapter adapter;
    private MultiStateView multiStateView;

    /**
     * Stores the title under "title" and the total under "number"; the two getters below read
     * those same keys.
     */
    public static RecommendFragment newInstance(String title, String total) {
        RecommendFragment recommendFragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("number", total);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initViewsAndEvents() {


        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        // The empty and error views are set up before any load; the error view's retry control
        // reloads the list.
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
        recycleView = (ControllableRecycleView) $(R.id.recycle_view);
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        // initRecycleView also starts the first load, so data is fetched when the views are
        // created, not on first visibility.
        initRecycleView();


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

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecommemdAdapter(mContext, this);
        recycleView.setAdapter(adapter);
        loadData();
    }

    @Override
    public void onLoadmore(int position) {

    }

    @Override
    public void onItemClick(String id) {
        PartsMarketProductDetailActivity.actionStart(getActivity(), id);
    }

    private void loadData() {
        // Every load shows the loading state first. Token failure and other failures both switch
        // to the error state, and success always switches to content, whatever the size of the
        // list.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        PartsMarketRequestApi.goodsGoodsList(new BaseRequestApi.ResponseMoldel<GoodsListListModel>() {
            @Override
            public void onTokenFail() {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(GoodsListListModel bean) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                adapter.setList(bean.getList());
            }
        });

    }

    public void onRefreshRecyleViewInitialPosition() {
        // The null check covers calls made before the views exist, in which case nothing happens.
        if (recycleView != null) {
            recycleView.scrollToPosition(0);
        }
    }

    public boolean isTop() {
        if (recycleView != null) {
            // The list is at the top when it cannot scroll up any further; the method returns
            // false while the views do not exist yet.
            if (recycleView.canScrollVertically(-1)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    public String getPageTitle() {
        // Requires arguments set by newInstance; an empty string comes back when the key is
        // missing.
        return getArguments().getString("title", "");
    }

    public String getPageTotal() {
        return getArguments().getString("number", "");
    }
}
