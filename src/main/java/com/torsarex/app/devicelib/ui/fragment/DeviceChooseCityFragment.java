/*
 * Shows a list of cities that can be jumped through with a letter side bar; the list is filled
 * from outside through onRefreshUI rather than loaded here. The host activity must implement
 * delegateDeviceChooseCityFragment: onAttach casts it and hands it to the adapter, which reports
 * the chosen city. Incoming lists are copied into mList and sorted by initial letter, with "#"
 * placed first.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceCityModel;
import com.torsarex.app.devicelib.ui.adapter.DeviceChooseCityAdapter;
import com.torsarex.app.devicelib.ui.widgets.DeviceSideBar;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceChooseCityFragment extends BaseLazyFragment {

    private RecyclerView rvView;
    private MultiStateView msvState;
    /**
     * This same list object is passed to the adapter and is later cleared and refilled in place,
     * followed by notifyDataSetChanged.
     */
    private List<DeviceCityModel> mList = new ArrayList<>();
    private DeviceChooseCityAdapter deviceChooseCityAdapter;
    private  DeviceSideBar   sideBar;

    public static DeviceChooseCityFragment newInstance() {

        DeviceChooseCityFragment fragement = new DeviceChooseCityFragment();
        return fragement;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_choose_city_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        rvView = (RecyclerView) $(R.id.rv_view);

        msvState = (MultiStateView) $(R.id.msv_state);
        deviceChooseCityAdapter = new DeviceChooseCityAdapter(getActivity(), mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(layoutManager);
        rvView.setAdapter(deviceChooseCityAdapter);
        // mListener is already set here, because onAttach runs before the view is built.
        deviceChooseCityAdapter.setListener(mListener);

        sideBar = (DeviceSideBar) $(R.id.device_side_bar);

        // Links the side bar to the list.
        sideBar.setRecylerView(rvView);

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

    private delegateDeviceChooseCityFragment mListener;

    /**
     * Casts the host activity, so an activity that does not implement
     * delegateDeviceChooseCityFragment throws a ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mListener = (delegateDeviceChooseCityFragment) getActivity();
    }

    /**
     * Creates the adapter only if initViewsAndEvents has not done so. A null or empty list is
     * ignored, leaving the previous entries and view state in place.
     */
    public void onRefreshUI(List<DeviceCityModel> list) {
        if (deviceChooseCityAdapter == null) {
                deviceChooseCityAdapter = new DeviceChooseCityAdapter(getActivity(), mList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                deviceChooseCityAdapter.setListener(mListener);
                rvView.setLayoutManager(layoutManager);
                rvView.setAdapter(deviceChooseCityAdapter);
                sideBar.setRecylerView(rvView);

        }
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            // "#" sorts before every letter, and other initials compare as strings. For example,
            // initials B, #, A become #, A, B.
            Collections.sort(mList, new Comparator<DeviceCityModel>() {
                @Override
                public int compare(DeviceCityModel lhs, DeviceCityModel rhs) {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return "#".equals(rhs.getInitialLetter()) ? 0 : -1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return 1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }
            });
            deviceChooseCityAdapter.notifyDataSetChanged();
            msvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }

    }


    /**
     * Implemented by the host activity to receive the city picked in the list.
     */
    public interface delegateDeviceChooseCityFragment {
        void onSelectCity(DeviceCityModel city);
    }
}
