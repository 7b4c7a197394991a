/*
 * Shows a vertical list of provinces that is fetched on the first visible moment and passes a
 * tapped province to the host activity. onAttach casts the activity to the nested callback
 * interface, and initViewsAndEvents hands that listener to the adapter, so the host activity must
 * implement it. The adapter is built over mList. loadProvinceData refills and sorts that same
 * list, then notifies the adapter. The multi-state view switches among numbered states according
 * to the request outcome.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceProvinceModel;
import com.torsarex.app.devicelib.model.DeviceProvinceModelList;
import com.torsarex.app.devicelib.ui.adapter.DeviceChooseProvinceAdapter;
import com.torsarex.app.devicelib.ui.widgets.DeviceSideBar;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceChooseProvinceFragment extends BaseLazyFragment {

    private DeviceSideBar sideBar;
    private RecyclerView rvView;
    private MultiStateView msvState;
    private delegateDeviceChooseProvinceFragment listener;
    /**
     * Passed to the adapter at construction and never reassigned; loadProvinceData clears and
     * refills this instance, then calls notifyDataSetChanged.
     */
    private List<DeviceProvinceModel> mList = new ArrayList<>();
    private DeviceChooseProvinceAdapter deviceChooseProvinceAdapter;

    public static DeviceChooseProvinceFragment newInstance() {
        DeviceChooseProvinceFragment fragment = new DeviceChooseProvinceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_choose_province_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        rvView = (RecyclerView) $(R.id.rv_view);
        msvState = (MultiStateView) $(R.id.msv_state);
        deviceChooseProvinceAdapter = new DeviceChooseProvinceAdapter(getActivity(), mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(layoutManager);
        rvView.setAdapter(deviceChooseProvinceAdapter);
        // Relies on listener having been assigned in onAttach; if it were still null, the adapter
        // would receive null.
        deviceChooseProvinceAdapter.setListener(listener);
        sideBar = (DeviceSideBar) $(R.id.device_side_bar);
        // The side bar is given the same RecyclerView that displays mList.
        sideBar.setRecylerView(rvView);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // delegateDeviceChooseProvinceFragment.
        listener = (delegateDeviceChooseProvinceFragment) getActivity();
    }

    @Override
    protected void onFirstUserVisible() {
        // Loading happens only on the first visibility; the later visibility callbacks are empty,
        // so returning to the page does not refresh the list.
        loadProvinceData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    public interface delegateDeviceChooseProvinceFragment {
        void onSelectProvince(DeviceProvinceModel model);
    }

    public void loadProvinceData() {
        // State 3 is shown only while the adapter's list is empty, so a reload over existing data
        // keeps the current rows on screen until the result arrives.
        if (deviceChooseProvinceAdapter.getList().size() <= 0) {
            msvState.setViewState(3);
        }
        DeviceRequestApi.getDeviceProvinceCityList(new BaseRequestApi.ResponseMoldel<DeviceProvinceModelList>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                msvState.setViewState(1);
                // The retry control inside the view for state 1 re-runs this method; each failure
                // attaches a new listener that replaces the previous one.
                msvState.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadProvinceData();
                    }
                });
            }

            @Override
            public void onSuccess(DeviceProvinceModelList response) {
                // A null or empty province list leaves mList untouched and switches to state 2, so
                // rows from an earlier load stay in the adapter.
                if (response.getProvinceList() != null && response.getProvinceList().size() > 0) {
                    mList.clear();
                    mList.addAll(response.getProvinceList());
                    //根据a-z进行排序源数据
                    Collections.sort(mList, new Comparator<DeviceProvinceModel>() {
                        @Override
                        public int compare(DeviceProvinceModel o1, DeviceProvinceModel o2) {
                            // Entries whose initial letter is "#" sort before all others and are
                            // equal among themselves; the rest compare by String.compareTo. For
                            // example, initials "B", "#", "A" end up ordered "#", "A", "B".
                            if ("#".equals(o1.getInitialLetter())) {
                                return "#".equals(o2.getInitialLetter()) ? 0 : -1;
                            } else if ("#".equals(o2.getInitialLetter())) {
                                return 1;
                            } else {
                                return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                            }
                        }
                    });
                    // Notifying after the sort makes the adapter draw the final order.
                    deviceChooseProvinceAdapter.notifyDataSetChanged();
                    msvState.setViewState(0);
                } else {
                    msvState.setViewState(2);
                }
            }
        });
    }
}
