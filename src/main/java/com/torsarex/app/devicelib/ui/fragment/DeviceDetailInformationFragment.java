/*
 * Shows statistics for one device in a single adapter-backed RecyclerView, fetched with the
 * deviceId argument the first time the fragment is visible. A successful reply is handed to the
 * adapter and redrawn, and a failure shows state 1 with a retry that repeats the fetch. The
 * adapter calls back to refresh, to scroll to the top, or to open another page of the host
 * DeviceDetailInformationActivity by index.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceStatisticsInfoModel;
import com.torsarex.app.devicelib.ui.activity.DeviceDetailInformationActivity;
import com.torsarex.app.devicelib.ui.adapter.DeviceDetailInformationFragmentAdapter;
import com.torsarex.app.devicelib.ui.widgets.ControllableView.ControllableRecycleView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

public class DeviceDetailInformationFragment extends BaseDetailInformationFragment implements DeviceDetailInformationFragmentAdapter.delegateDeviceDetailInformationFragmentAdapter {

    private String title, number, mDeviceId;
    private ControllableRecycleView crvView;
    private DeviceDetailInformationFragmentAdapter deviceDetailInformationFragmentAdapter;
    private MultiStateView multiStateViewData;

    public static DeviceDetailInformationFragment newInstance(String title, String number, String deviceId) {
        DeviceDetailInformationFragment fragment = new DeviceDetailInformationFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("number", number);
        args.putString("deviceId", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_detail_information_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        mDeviceId = getArguments().getString("deviceId");
        multiStateViewData = (MultiStateView) $(R.id.multi_state_view_data);
        crvView = (ControllableRecycleView) $(R.id.crv_view);
        // The adapter gets no data here; loadData hands it the whole DeviceStatisticsInfoModel on
        // each success.
        deviceDetailInformationFragmentAdapter = new DeviceDetailInformationFragmentAdapter(mContext, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        crvView.setLayoutManager(layoutManager);
        crvView.setAdapter(deviceDetailInformationFragmentAdapter);
    }

    @Override
    protected void onFirstUserVisible() {
        loadData(true);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Both getters read the construction arguments and fall back to an empty string when the key
     * is absent.
     */
    public String getPageTitle() {
        return getArguments().getString("title", "");
    }

    public String getPageTotal() {
        return getArguments().getString("number", "");
    }

    /**
     * When isCancle is true, state 3 is shown before the request; onRefreshData passes false so
     * the current statistics stay visible during the reload.
     */
    private void loadData(boolean isCancle) {
        if (isCancle) {
            multiStateViewData.setViewState(3);
        }
        DeviceRequestApi.getDeviceStatisticsInfo(mDeviceId, new BaseRequestApi.ResponseMoldel<DeviceStatisticsInfoModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int i, String s) {
                multiStateViewData.setViewState(1);
                // The retry control is bound only after a failure, and a retry reloads with state
                // 3.
                multiStateViewData.getView(1).findViewById(R.id.ll_retry)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //刷新数据
                                loadData(true);
                            }
                        });
            }

            @Override
            public void onSuccess(DeviceStatisticsInfoModel deviceStatisticsInfoModel) {
                // No null or emptiness check is made here, so state 0 is set for any successful
                // response.
                multiStateViewData.setViewState(0);
                deviceDetailInformationFragmentAdapter.setDeviceStatisticsInfoModel(deviceStatisticsInfoModel);
                deviceDetailInformationFragmentAdapter.dataSetChange();
            }
        });
    }

    @Override
    public void onRefreshRecyleViewInitialPosition() {
        if (crvView != null) {
            crvView.scrollToPosition(0);
        }
    }

    @Override
    public void onRefreshData() {
        loadData(false);
    }

    /**
     * Each more-click asks the host to switch to a fixed page index: 5 here, 4 for WeiXiu, 3 for
     * ShiJian and 6 for ZhiKongJiLiang. The cast requires the host to be a
     * DeviceDetailInformationActivity.
     */
    @Override
    public void onMoreXunJianClick() {
        ((DeviceDetailInformationActivity) getActivity()).changToPositionFragment(5);
    }

    @Override
    public void onMoreWeiXiuClick() {
        ((DeviceDetailInformationActivity) getActivity()).changToPositionFragment(4);
    }

    @Override
    public void onMoreShiJianClick() {
        ((DeviceDetailInformationActivity) getActivity()).changToPositionFragment(3);
    }

    @Override
    public void onMoreZhiKongJiLiangClick() {
        ((DeviceDetailInformationActivity) getActivity()).changToPositionFragment(6);
    }
}
