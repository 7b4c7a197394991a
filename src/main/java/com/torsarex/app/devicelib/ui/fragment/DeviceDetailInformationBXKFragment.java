/*
 * Lists the warranty cards of one device and supports adding, opening, batch selection and
 * deletion. newInstance stores title, number, deviceId and isEdit in the arguments.
 * initViewsAndEvents reads deviceId and isEdit from them before building the adapter, while
 * getPageTitle and getPageTotal read the other two. loadData fetches the cards for deviceId into
 * mList, which was handed to the adapter, and after a successful load it restores the normal
 * footer through handleCancelView. The adapter reports back through the implemented delegate
 * methods, and certain event codes trigger a quiet reload.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.WarrantCartModel;
import com.torsarex.app.devicelib.model.WarrantCartModelList;
import com.torsarex.app.devicelib.ui.activity.AddDeviceWarrantActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceDetailInformationActivity;
import com.torsarex.app.devicelib.ui.adapter.DeviceDetailInformationBXKFragmentAdapter;
import com.torsarex.app.devicelib.ui.widgets.ControllableView.ControllableRecycleView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailInformationBXKFragment extends BaseDetailInformationFragment implements View.OnClickListener, DeviceDetailInformationBXKFragmentAdapter.delegateDeviceDetailInformationBXKFragment {

    private String title, number;
    /**
     * Tracks the select-all box; onClick toggles it, and updateCbxAllState and handleCancelView
     * reset it.
     */
    private boolean isCheckBoxSelected = false;
    private String deviceId;
    private String mIsEdit = "";
    private List<WarrantCartModel> mList = new ArrayList<>();
    private ControllableRecycleView crv_view;
    private LinearLayout ll_new_warrant_cart, llFooterOperation;
    private RelativeLayout rlFooterOperation;
    private TextView txt_batch_manager;
    private CheckBox checkBoxAll;
    private TextView txtCancel, txtExportDelete;
    private DeviceDetailInformationBXKFragmentAdapter mAdapter;
    private MultiStateView multi_state_view_data;

    public static DeviceDetailInformationBXKFragment newInstance(String title, String number, String deviceId, String isEdit) {
        DeviceDetailInformationBXKFragment fragment = new DeviceDetailInformationBXKFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("number", number);
        args.putString("deviceId", deviceId);
        args.putString("isEdit", isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_detail_information_bxk;
    }

    @Override
    protected void initViewsAndEvents() {
        deviceId = getArguments().getString("deviceId");
        mIsEdit = getArguments().getString("isEdit");
        // Views looked up with this as the second argument are exactly the ones whose ids onClick
        // handles.
        txtCancel = (TextView) $(R.id.txt_cancel, this);
        mAdapter = new DeviceDetailInformationBXKFragmentAdapter(mContext, mList, this, mIsEdit);
        multi_state_view_data = (MultiStateView) $(R.id.multi_state_view_data);
        // Replaces the message text inside the view for state 2, which onSuccess shows when no
        // cards come back.
        TextView myTextView = (TextView) multi_state_view_data.getView(2)
                .findViewById(R.id.txt_no_data_msg);
        myTextView.setText("请添加保修卡");
        crv_view = (ControllableRecycleView) $(R.id.crv_view);
        ll_new_warrant_cart = (LinearLayout) $(R.id.ll_new_warrant_cart, this);
        txt_batch_manager = (TextView) $(R.id.txt_batch_manager, this);
        txtExportDelete = (TextView) $(R.id.txt_export_delete, this);
        llFooterOperation = (LinearLayout) $(R.id.ll_footer_operation);
        rlFooterOperation = (RelativeLayout) $(R.id.rl_footer_operation);
        checkBoxAll = (CheckBox) $(R.id.check_box_all, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        crv_view.setLayoutManager(layoutManager);
        crv_view.setAdapter(mAdapter);
    }

    @Override
    protected void onFirstUserVisible() {
        // Passing true shows state 3 before the first request.
        loadData(true);
    }

    /**
     * isCancle only decides whether state 3 is shown before requesting. It is true for the first
     * load, retry and after a delete. It is false for event- and adapter-triggered reloads, so the
     * current list stays visible.
     */
    private void loadData(boolean isCancle) {
        if (isCancle) {
            multi_state_view_data.setViewState(3);
        }

        // The retry listener is reattached on every call, replacing the previous one, and always
        // reloads with state 3.
        multi_state_view_data.getView(1).findViewById(R.id.ll_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //刷新数据
                        loadData(true);
                    }
                });
        DeviceRequestApi.getWarrantCartList(deviceId, new BaseRequestApi.ResponseMoldel<WarrantCartModelList>() {
            @Override
            public void onTokenFail() {
                // A token failure is handled like any other failure: state 1, with the retry
                // listener attached above.
                multi_state_view_data.setViewState(1);
            }

            @Override
            public void onFailure(int i, String s) {
                multi_state_view_data.setViewState(1);
            }

            @Override
            public void onSuccess(WarrantCartModelList warrantCartModelList) {
                // On a null or empty result, mList is cleared and the state switches to 2.
                if (warrantCartModelList != null && warrantCartModelList.getWarrantCartList().size() > 0) {
                    multi_state_view_data.setViewState(0);
                    mList.clear();
                    //更新数据
                    mList.addAll(warrantCartModelList.getWarrantCartList());
                    mAdapter.dataSetChange();
                } else {
                    mList.clear();
                    mAdapter.dataSetChange();
                    multi_state_view_data.setViewState(2);
                }
                // Every successful load leaves batch mode and clears the select-all flag, because
                // the list that selection applied to has been replaced.
                handleCancelView();
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // These five codes reload without showing state 3; any other code is ignored.
        switch (eventCenter.getEventCode()){
            case 1001:
            case 1002:
            case 1003:
            case 1009:
            case 1010:
                //刷新列表
                loadData(false);
                break;
        }
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    public String getPageTitle() {
        // Falls back to an empty string if the argument is missing.
        return getArguments().getString("title", "");
    }

    public String getPageTotal() {
        return getArguments().getString("number", "");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_new_warrant_cart) {
            // Add and delete both check the host activity's authority first; the cast means this
            // fragment must be hosted by DeviceDetailInformationActivity, or a ClassCastException
            // follows.
            if (((DeviceDetailInformationActivity) getActivity()).handleIsHasAuthority()) {
                WarrantCartModel warrantCartModel = new WarrantCartModel();
                warrantCartModel.setDeviceId(deviceId);
                // A new card carrying only deviceId is passed with 0, while onDeviceBxkItemClick
                // passes an existing card with 1.
                AddDeviceWarrantActivity.actionStart(mContext, warrantCartModel, deviceId, 0);
            }
        } else if (view.getId() == R.id.txt_batch_manager) {
            // Batch mode swaps the normal footer for the selection footer and shows a checkbox on
            // every row; handleCancelView reverses all three.
            llFooterOperation.setVisibility(View.GONE);
            rlFooterOperation.setVisibility(View.VISIBLE);
            if (mAdapter != null) {
                mAdapter.showAllBox(true);
            }
        } else if (view.getId() == R.id.check_box_all) {
            // Toggling reads isCheckBoxSelected rather than the box itself, then forces the box to
            // match, so the flag, the box and the adapter's selection move together.
            if (isCheckBoxSelected) {
                checkBoxAll.setChecked(false);
                isCheckBoxSelected = false;
                mAdapter.setAllselect(false);
            } else {
                checkBoxAll.setChecked(true);
                isCheckBoxSelected = true;
                mAdapter.setAllselect(true);
            }
        } else if (view.getId() == R.id.txt_cancel) {
            handleCancelView();

        } else if (view.getId() == R.id.txt_export_delete) {
            if (((DeviceDetailInformationActivity) getActivity()).handleIsHasAuthority()) {
                // Deleting needs at least one selected card; otherwise a toast asks for a
                // selection and no dialog opens.
                if (mAdapter != null && mAdapter.hasSelected()) {
                    ShowDialogUtils.showEmptyDialog(getActivity(), false, R.layout.layout_dialog_device_view,
                            0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                                @Override
                                public void DoView(final Dialog dialog, View view) {
                                    ((TextView) view.findViewById(R.id.title_tv)).setText("您要删除选中的保修卡？");
                                    view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.cancel();
                                        }
                                    });
                                    view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The dialog closes before the request starts; the
                                            // adapter supplies all selected ids as one string.
                                            dialog.cancel();
                                            //执行删除保修卡
                                            deleteWarrantCart(mAdapter.getSelectedIds());
                                        }
                                    });
                                }
                            });
                } else {
                    mToast.showMessage("请选择要删除的保修卡", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    private void deleteWarrantCart(String warrantIds) {
        DeviceRequestApi.deleteWarrantCart(deviceId, warrantIds, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int i, String s) {
                // The server's message is shown as-is, and the list is not reloaded, so the
                // selection stays as it was.
                mToast.showMessage(s, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String s) {
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                // Reloading with true shows state 3, and the successful load then leaves batch
                // mode through handleCancelView.
                loadData(true);
            }
        });
    }

    /**
     * Returns to normal mode; it is called by the cancel button and after each successful load.
     */
    private void handleCancelView() {
        llFooterOperation.setVisibility(View.VISIBLE);
        rlFooterOperation.setVisibility(View.GONE);
        checkBoxAll.setChecked(false);
        isCheckBoxSelected = false;
        if (mAdapter != null) {
            mAdapter.showAllBox(false);
        }
    }

    @Override
    public void onDeviceDetailInformationItemBoxClick(WarrantCartModel text, int position) {
        // Select-all is recomputed from the adapter on every row box change rather than tracked
        // one row at a time.
        updateCbxAllState();
    }

    @Override
    public void onDeviceBxkItemClick(WarrantCartModel warrantCartModel, int position) {
        AddDeviceWarrantActivity.actionStart(mContext, warrantCartModel, deviceId, 1);
    }

    private void updateCbxAllState() {
        isCheckBoxSelected = mAdapter.isAllSelected();
        checkBoxAll.setChecked(isCheckBoxSelected);
    }

    @Override
    public void onRefreshRecyleViewInitialPosition() {
        // The null check covers calls that arrive before initViewsAndEvents has assigned crv_view.
        if (crv_view != null) {
            crv_view.scrollToPosition(0);
        }
    }

    @Override
    public void onRefreshData() {
        // Reloads requested by the adapter pass false, so the list stays visible instead of
        // switching to state 3.
        loadData(false);
    }
}
