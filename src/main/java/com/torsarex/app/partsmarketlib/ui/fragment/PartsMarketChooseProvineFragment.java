/*
 * Shows provinces in a vertical RecyclerView with a side bar and a multi-state view, and loads
 * them from the network the first time the fragment becomes visible to the user. onAttach casts
 * the host activity to the nested selection interface, and initViewsAndEvents hands it to the
 * adapter over the shared mList. loadProvinceData requests the province list through
 * PartsMarketRequestApi. On success it replaces mList, sorts it by initial letter with "#" first
 * and shows the content. An empty result shows the empty state, and a failure shows the error
 * view, whose retry button repeats the request.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketProvinceModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProvinceModelList;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketChooseProvinceAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.PartsMarketSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PartsMarketChooseProvineFragment extends BaseLazyFragment {
    private RecyclerView rvView;
    /**
     * Passed to the adapter's constructor; onSuccess clears and refills this same list in place
     * before notifying the adapter.
     */
    private List<PartsMarketProvinceModel> mList = new ArrayList<>();
    private PartsMarketChooseProvinceAdapter squareChooseProvinceAdapter;
    private MultiStateView msvState;
    private PartsMarketSideBar sideBar;

    public static PartsMarketChooseProvineFragment newInstance() {
        // Attaches an empty arguments Bundle; nothing in this fragment reads it.
        PartsMarketChooseProvineFragment fragment = new PartsMarketChooseProvineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Host activity cast in onAttach; it is null until attach and is passed to the adapter in
     * initViewsAndEvents.
     */
    private delegatePartsMarketChooseProvinceFragment listener;

    public interface delegatePartsMarketChooseProvinceFragment {
        void onSelectProvince(PartsMarketProvinceModel provinceModel);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_choose_provine;
    }

    @Override
    protected void initViewsAndEvents() {
        rvView = $(R.id.rv_view);
        msvState = $(R.id.msv_state);
        // loadProvinceData dereferences this adapter, so this setup must run before that method is
        // called.
        squareChooseProvinceAdapter = new PartsMarketChooseProvinceAdapter(getActivity(), mList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(manager);
        rvView.setAdapter(squareChooseProvinceAdapter);
        squareChooseProvinceAdapter.setListener(listener);
        sideBar = $(R.id.parts_market_side_bar);
        sideBar.setRecylerView(rvView);

        msvState.setEmptyView(R.drawable.parts_market_empty_troley_orders, "暂无数据");
        msvState.setErrorView(R.drawable.parts_market_error_wifi);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the host activity does not implement the province
        // selection interface.
        listener = (delegatePartsMarketChooseProvinceFragment) getActivity();
    }

    @Override
    protected void onFirstUserVisible() {
        // This is the only automatic load. Later visibility changes do not refetch, so a refresh
        // requires calling loadProvinceData directly.
        loadProvinceData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    public void loadProvinceData() {
        // The loading screen appears only while nothing is shown yet; a reload over existing data
        // keeps the old list visible until the response arrives.
        if (squareChooseProvinceAdapter.getList().size() <= 0) {
            msvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        PartsMarketRequestApi.getProvinceCityAddress(new BaseRequestApi.ResponseMoldel<PartsMarketProvinceModelList>() {

            // A token failure leaves the view state unchanged.
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Each failure shows the error view and binds its retry button anew, replacing the
                // previous listener, so one tap triggers one new request.
                msvState.setViewState(MultiStateView.VIEW_STATE_ERROR);
                msvState.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadProvinceData();
                    }
                });
            }

            @Override
            public void onSuccess(PartsMarketProvinceModelList responseObj) {
                // Handles both a null and an empty province list. Either case shows the empty
                // state and leaves mList untouched.
                if (responseObj.getProvinceList() != null && responseObj.getProvinceList().size() > 0) {
                    mList.clear();
                    mList.addAll(responseObj.getProvinceList());
                    // Puts "#" initials ahead of all letters and orders the rest by
                    // String.compareTo, e.g. initials H, #, A sort to #, A, H. Two "#" entries
                    // compare equal, and the stable Collections.sort keeps them in response order.
                    Collections.sort(mList, new Comparator<PartsMarketProvinceModel>() {

                        @Override
                        public int compare(PartsMarketProvinceModel o1, PartsMarketProvinceModel o2) {
                            if ("#".equals(o1.getInitialLetter()) && "#".equals(o2.getInitialLetter())) {
                                return 0;
                            } else if ("#".equals(o1.getInitialLetter())) {
                                return -1;
                            } else if ("#".equals(o2.getInitialLetter())) {
                                return 1;
                            } else {
                                return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                            }
                        }
                    });
                    // The sort finishes before this call, so the adapter is refreshed once with
                    // the final order.
                    squareChooseProvinceAdapter.notifyDataSetChanged();
                    msvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    msvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }
        });
    }
}
