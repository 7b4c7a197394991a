/*
 * Lists the counties of one city, fetched from DeviceRequestApi.getDeviceCountyList, sorted by
 * initial letter with "#" first, and jumpable through a letter side bar. The city is set through
 * onRefreshUI or setCityId. onRefreshUI loads immediately, and onUserVisible reloads whenever the
 * fragment becomes visible again while a city is set. MultiStateView switches between loading,
 * content, empty and error, and the error view's retry button repeats the request. The host
 * activity must implement delegateDeviceChooseCountryFragment, which the adapter uses to report
 * the chosen county.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceCountryModel;
import com.torsarex.app.devicelib.model.DeviceCountryModelList;
import com.torsarex.app.devicelib.ui.adapter.DeviceChooseCountryAdapter;
import com.torsarex.app.devicelib.ui.widgets.DeviceSideBar;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceChooseCountryFragment extends BaseLazyFragment {
    private delegateDeviceChooseCountryFragment listener;
    private RecyclerView rvView;
    private MultiStateView msvState;
    /**
     * The adapter is built with this same list object, and loadCountryData clears and refills it
     * in place before notifyDataSetChanged.
     */
    private List<DeviceCountryModel> mList = new ArrayList<>();
    private DeviceChooseCountryAdapter deviceChooseCountryAdapter;
    /**
     * An empty value means no city is chosen yet; onUserVisible then skips loading.
     */
    private String cityId = "";
    private DeviceSideBar sideBar;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Gives the fragment an empty argument Bundle so getArguments is not null.
     */
    public static DeviceChooseCountryFragment newInstance() {
        DeviceChooseCountryFragment fragement = new DeviceChooseCountryFragment();
        fragement.setArguments(new Bundle());
        return fragement;
    }

    public DeviceChooseCountryFragment() {
        // Required empty public constructor

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_choose_country;
    }


    @Override
    protected void initViewsAndEvents() {

        rvView = (RecyclerView) $(R.id.rv_view);
        msvState = (MultiStateView) $(R.id.msv_state);
        deviceChooseCountryAdapter = new DeviceChooseCountryAdapter(getActivity(), mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(layoutManager);
        rvView.setAdapter(deviceChooseCountryAdapter);
        // The listener comes from onAttach, which runs before the view is built.
        deviceChooseCountryAdapter.setListener(listener);
        sideBar = (DeviceSideBar) $(R.id.device_side_bar);

        sideBar.setRecylerView(rvView);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * onFirstUserVisible is empty, so the first load comes from onRefreshUI. Each later time the
     * fragment becomes visible with a city set, the list is fetched again.
     */
    @Override
    protected void onUserVisible() {
        if (!StringUtils.isStringEmpty(cityId)) {
            loadCountryData();
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host activity, so an activity that does not implement
        // delegateDeviceChooseCountryFragment throws a ClassCastException here.
        listener = (delegateDeviceChooseCountryFragment) getActivity();
    }

    public interface delegateDeviceChooseCountryFragment {
        void onSelectProvince(DeviceCountryModel county);
    }

    /**
     * Stores the city and loads at once, whether or not the fragment is currently visible.
     */
    public void onRefreshUI(String cityId) {
        this.cityId = cityId;
        loadCountryData();
    }

    public void loadCountryData() {
        // The loading state is shown only when the list is empty, so a reload over existing data
        // keeps the old content visible until the response arrives.
        if (deviceChooseCountryAdapter.getList().size() <= 0) {
            msvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        DeviceRequestApi.getDeviceCountyList(cityId, new BaseRequestApi.ResponseMoldel<DeviceCountryModelList>() {


            @Override
            public void onSuccess(DeviceCountryModelList resultModel) {

                // A null or empty county list shows the empty state without clearing mList, so the
                // previous city's entries remain in the adapter behind it.
                if (resultModel.getCountyList() != null && resultModel.getCountyList().size() > 0) {
                    mList.clear();
                    mList.addAll(resultModel.getCountyList());
                    // Same ordering as the city list: "#" first, then initials compared as
                    // strings. For example, initials C, #, A become #, A, C.
                    Collections.sort(mList, new Comparator<DeviceCountryModel>() {
                        @Override
                        public int compare(DeviceCountryModel lhs, DeviceCountryModel rhs) {
                            if ("#".equals(lhs.getInitialLetter())) {
                                return "#".equals(rhs.getInitialLetter()) ? 0 : -1;
                            } else if ("#".equals(rhs.getInitialLetter())) {
                                return 1;
                            }
                            return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                        }
                    });

                    deviceChooseCountryAdapter.notifyDataSetChanged();
                    msvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                } else {
                    msvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                msvState.setViewState(MultiStateView.VIEW_STATE_ERROR);
                // The retry button repeats the request for whatever cityId is current at click
                // time. Each failure sets a new click listener, replacing the previous one.
                msvState.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadCountryData();
                    }
                });
            }

            // A token failure changes no view state, so the loading state set above stays shown.
            @Override
            public void onTokenFail() {

            }
        });
    }


}
