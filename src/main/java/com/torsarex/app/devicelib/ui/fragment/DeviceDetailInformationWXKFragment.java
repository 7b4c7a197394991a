/*
 * Shows a device's repair cards as a list that can be searched, sorted, filtered by fault
 * phenomenon, batch-deleted and batch-exported by email. The id and edit flag come in through the
 * arguments set in newInstance. Every list change goes through loadData, which refills the shared
 * mList in place, redraws the adapter and sets the MultiStateView state. The search text, sort
 * flag and chosen fault id are kept in fields and sent with each request, so a change to one keeps
 * the others. Most actions cast the host to DeviceDetailInformationActivity, so that activity must
 * be the host.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceRepairCartListModel;
import com.torsarex.app.devicelib.model.DeviceRepairCartModel;
import com.torsarex.app.devicelib.model.DeviceSelectItemListModel;
import com.torsarex.app.devicelib.model.DeviceSelectItemModel;
import com.torsarex.app.devicelib.ui.activity.AddEditRepairRecordActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceDetailInformationActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceDraftsActivity;
import com.torsarex.app.devicelib.ui.activity.ServiceCardDetailsActivity;
import com.torsarex.app.devicelib.ui.adapter.DeviceDetailInformationWXKAdapter;
import com.torsarex.app.devicelib.ui.adapter.MineDeviceOptionAdapter;
import com.torsarex.app.devicelib.ui.widgets.ControllableView.ControllableRecycleView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情维修卡片界面
 */
public class DeviceDetailInformationWXKFragment extends BaseDetailInformationFragment implements View.OnClickListener, DeviceDetailInformationWXKAdapter.delegateDeviceDetailInformationWXKAdapter {
    /**
     * Only mIsEdit starts as the empty string; mDeviceId is filled from the arguments in
     * initViewsAndEvents.
     */
    private String title, number, mDeviceId, mIsEdit = "";
    private TextView txtBatchManager, tvWxkDeviceTime, tvWxkBreakDown;
    private MultiStateView multiStateViewData;
    private ControllableRecycleView crvView;
    private DeviceDetailInformationWXKAdapter mAdapter;
    private List<DeviceRepairCartModel> mList = new ArrayList<>();
    private LinearLayout llFooterOperation, llSelect;
    private RelativeLayout rlFooterOperation;
    private CheckBox checkBoxAll;
    private TextView txtExportOperation, txtExportDelete, txtCancel, txtDrafts;
    /**
     * mSortFlag starts at "1". mPatrolBreakDown and mName start as null and are sent to the list
     * request in that state until the user picks a fault or types a search.
     */
    private String mSortFlag = "1", mPatrolBreakDown, mName;
    private EditText etSearch;
    /**
     * nomal is the closed arrow of the fault header and draw is the open one; the two sort
     * drawables mark the time header according to mSortFlag.
     */
    private Drawable nomal, draw, drawableSortUp, drawableSortDown;
    private List<DeviceSelectItemModel> mListDeviceBreakDown = new ArrayList<>();
    private ListView lvSelect;
    private MineDeviceOptionAdapter mineDeviceBreakDown;
    /**
     * Tracks the select-all state. The checkbox handler toggles from this flag and then sets the
     * checkbox itself, so the box and the flag stay in step.
     */
    private boolean isCheckBoxSelected = false;
    /**
     * Index 0 holds the time-sort header and index 1 the fault header; onClick and
     * renderWXKSelectOptionView reach the headers only by these two indexes.
     */
    private List<TextView> tvDeviceWXKlist = new ArrayList<>();
    /**
     * Stays false until a list load succeeds. Until then, focusing the search box does not scroll
     * the host activity.
     */
    private boolean isExecuted = false;

    /**
     * Stores every value under a fixed key. initViewsAndEvents reads "mDeviceId" and "isEdit", and
     * getPageTitle and getPageTotal read "title" and "number", so these keys must match those
     * reads.
     */
    public static DeviceDetailInformationWXKFragment newInstance(String title, String number,
                                                                 String mDeviceId, String mIsEdit) {
        DeviceDetailInformationWXKFragment partFragment = new DeviceDetailInformationWXKFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("number", number);
        bundle.putString("mDeviceId", mDeviceId);
        bundle.putString("isEdit", mIsEdit);
        partFragment.setArguments(bundle);
        return partFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_detail_information_wxk;
    }

    @Override
    protected void initViewsAndEvents() {
        mDeviceId = getArguments().getString("mDeviceId", "");
        mIsEdit = getArguments().getString("isEdit", "");
        txtBatchManager = (TextView) $(R.id.txt_batch_manager);
        multiStateViewData = (MultiStateView) $(R.id.multi_state_view_data);
        ((TextView) multiStateViewData.getView(2).findViewById(R.id.txt_no_data_msg)).setText("请添加维修卡");
        crvView = (ControllableRecycleView) $(R.id.crv_view);
        // The views given this fragment as second argument are the ones that onClick dispatches on
        // by id.
        $(R.id.ll_new_wxd, this);
        $(R.id.txt_batch_manager, this);
        txtDrafts = (TextView) $(R.id.txt_drafts, this);
        llFooterOperation = (LinearLayout) $(R.id.ll_footer_operation);
        rlFooterOperation = (RelativeLayout) $(R.id.rl_footer_operation);
        checkBoxAll = (CheckBox) $(R.id.check_box_all, this);
        txtExportOperation = (TextView) $(R.id.txt_export_operation, this);
        txtExportDelete = (TextView) $(R.id.txt_export_delete, this);
        txtCancel = (TextView) $(R.id.txt_cancel, this);
        etSearch = (EditText) $(R.id.et_search, this);
        // The scroll only happens once isExecuted is true, that is, after at least one successful
        // load.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && isExecuted) {
                    ((DeviceDetailInformationActivity) getActivity()).changeScrollViewToTop(true);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit triggers a quiet reload with no loading state. The same text also
                // filters the fault list request and is handed to the adapter as the highlight
                // keyword.
                mName = s.toString();
                loadData(false);
            }
        });
        $(R.id.ll_wxk_device_time, this);
        $(R.id.ll_wxk_break_down, this);
        tvWxkDeviceTime = (TextView) $(R.id.tv_wxk_device_time);
        tvWxkBreakDown = (TextView) $(R.id.tv_wxk_break_down);
        mineDeviceBreakDown = new MineDeviceOptionAdapter(mContext, mListDeviceBreakDown);
        nomal = getResources().getDrawable(R.drawable.device_xialajianjiao_down);
        draw = getResources().getDrawable(R.drawable.device_xialajianjiao_up);
        drawableSortUp = getResources().getDrawable(R.drawable.device_drawable_sort_up);
        drawableSortDown = getResources().getDrawable(R.drawable.device_drawable_sort_down);
        llSelect = (LinearLayout) $(R.id.ll_select);
        lvSelect = (ListView) $(R.id.lv_select);

        // Clearing first keeps the list at exactly two entries if views are set up again, so
        // indexes 0 and 1 stay valid.
        tvDeviceWXKlist.clear();
        tvDeviceWXKlist.add(tvWxkDeviceTime);
        tvDeviceWXKlist.add(tvWxkBreakDown);

        // The adapter is built over mList itself, and loadData changes that list in place before
        // calling dataSetChange.
        mAdapter = new DeviceDetailInformationWXKAdapter(mContext, mList, this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        crvView.setLayoutManager(manager);
        crvView.setAdapter(mAdapter);
    }

    @Override
    protected void onFirstUserVisible() {
        // Resets the flag so the search box won't scroll the page until this first load with a
        // loading view succeeds.
        isExecuted = false;
        loadData(true);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
        // Null check because the fragment can become invisible after it has been detached from its
        // activity.
        if (getActivity() != null) {
            ((DeviceDetailInformationActivity) getActivity()).changeHeaderViewFocus(true);
        }
    }

    public String getPageTitle() {
        return getArguments().getString("title", "");
    }


    public String getPageTotal() {
        return getArguments().getString("number", "");
    }

    /**
     * Requests the cards for mDeviceId with the current sort flag, fault id and search text.
     * isShowLoadView only decides whether state 3 is shown first, so typing does not flash the
     * loading view. On success it refills mList, updates the drafts label, leaves batch mode and
     * marks isExecuted.
     */
    private void loadData(final boolean isShowLoadView) {
        if (isShowLoadView)
            multiStateViewData.setViewState(3);
        DeviceRequestApi.getRepairCartListByDeviceId(mDeviceId, mSortFlag, mPatrolBreakDown, mName, "1", new BaseRequestApi.ResponseMoldel<DeviceRepairCartListModel>() {
            @Override
            public void onSuccess(DeviceRepairCartListModel data) {
                if (data.getRepairCartList() == null || data.getRepairCartList().size() <= 0) {
                    mList.clear();
                    // The list is cleared and the adapter notified even when nothing came back, so
                    // rows from an earlier filter do not remain on screen.
                    mAdapter.dataSetChange();
                    multiStateViewData.setViewState(2);
                } else {
                    multiStateViewData.setViewState(0);
                    mList.clear();
                    mList.addAll(data.getRepairCartList());
                    // The keyword is set before the redraw, so rows are drawn with the current
                    // search text.
                    mAdapter.setKeyWords(mName);
                    mAdapter.dataSetChange();
                }
                // For example, an unfinished count of 3 gives the drafts label with "(3)"; a count
                // of 0 or less shows the plain label.
                if (data.getUnfinishCount() > 0) {
                    txtDrafts.setText("草稿箱(" + data.getUnfinishCount() + ")");
                } else {
                    txtDrafts.setText("草稿箱");
                }
                // Each successful reload closes batch mode and hides the row checkboxes, including
                // reloads after a delete or a filter change.
                handleCancelView();
                if (getActivity() != null) {
                    ((DeviceDetailInformationActivity) getActivity()).changeHeaderViewFocus(true);
                }
                isExecuted = true;
            }

            @Override
            public void onFailure(int code, String error) {
                multiStateViewData.setViewState(1);

                // Index 1 is the failure state. Its retry button is bound again on each failure to
                // a full reload with the loading view.
                multiStateViewData.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(true);
                    }
                });
            }

            @Override
            public void onTokenFail() {
                // Shows the failure state without binding a retry handler here.
                multiStateViewData.setViewState(1);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Both event codes cause a full reload with the loading view; any other code is ignored.
        switch (eventCenter.getEventCode()) {
            case 10004:
                loadData(true);
                break;
            case 10006:
                loadData(true);
                break;
        }
    }

    @Override
    public void onRefreshRecyleViewInitialPosition() {
        // Null check because the host may call this before initViewsAndEvents has run.
        if (crvView != null) {
            crvView.scrollToPosition(0);
        }
    }

    @Override
    public void onRefreshData() {
        // Reloads quietly, without the loading state.
        loadData(false);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_new_wxd) {//新建
            // A new repair card is opened only when the host activity grants authority.
            if (((DeviceDetailInformationActivity) getActivity()).handleIsHasAuthority()) {
                AddEditRepairRecordActivity.actionStart(mContext, mDeviceId);
            }
        } else if (v.getId() == R.id.txt_batch_manager) { //批量管理
            // Enters batch mode: swaps the normal footer for the batch one and shows a checkbox on
            // each row.
            llFooterOperation.setVisibility(View.GONE);
            rlFooterOperation.setVisibility(View.VISIBLE);
            if (mAdapter != null)
                mAdapter.showAllBox(true);
        } else if (v.getId() == R.id.check_box_all) {
            // Toggles from the flag rather than from the checkbox's own state and pushes the
            // result to every row through the adapter.
            if (isCheckBoxSelected) {
                checkBoxAll.setChecked(false);
                isCheckBoxSelected = false;
                mAdapter.setAllselect(false);
            } else {
                checkBoxAll.setChecked(true);
                isCheckBoxSelected = true;
                mAdapter.setAllselect(true);
            }
        } else if (v.getId() == R.id.txt_cancel) {//取消
            handleCancelView();
        } else if (v.getId() == R.id.et_search) {
            ((DeviceDetailInformationActivity) getActivity()).changeScrollViewToTop(true);
        } else if (v.getId() == R.id.ll_wxk_device_time) { //设备排序
            // Any open fault dropdown is closed before sorting.
            if (llSelect.getVisibility() == View.VISIBLE)
                llSelect.setVisibility(View.GONE);
            // Flips the flag, so "1" becomes "0" with drawableSortDown and anything else becomes
            // "1" with drawableSortUp. The fault header is greyed with its closed arrow, but the
            // chosen fault id stays in the next request.
            if (mSortFlag.equals("1")) {//降序
                mSortFlag = "0";
                tvDeviceWXKlist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                tvDeviceWXKlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSortDown, null);
            } else {//升序
                mSortFlag = "1";
                tvDeviceWXKlist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                tvDeviceWXKlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSortUp, null);
            }
            tvDeviceWXKlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceWXKlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            loadData(true);
        } else if (v.getId() == R.id.ll_wxk_break_down) { // 故障现象
            // When the dropdown is already open on the fault adapter, this tap only closes it and
            // resets the header. In every other case the fault list is fetched, and a non-empty
            // result opens the dropdown.
            if (llSelect.getVisibility() == View.VISIBLE) {
                //改变控件
                llSelect.setVisibility(View.GONE);
                if (lvSelect.getAdapter() == mineDeviceBreakDown) {
                    tvDeviceWXKlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
                    tvDeviceWXKlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            getFPListByDevice();
        } else if (v.getId() == R.id.txt_export_delete) {//删除
            if (mAdapter != null) {
                // With no cards loaded there is nothing to delete, so the user is told and the
                // method returns before the authority check.
                if (mAdapter.getList().size() <= 0) {
                    mToast.showMessage(R.string.devicelib_delete_has_no_data, Toast.LENGTH_SHORT);
                    return;
                }
            }

            if (((DeviceDetailInformationActivity) getActivity()).handleIsHasAuthority()) {
                if (mAdapter != null && mAdapter.hasSelected()) {
                    // Confirms before deleting. The OK button closes the dialog first and then
                    // sends the selected ids from the adapter.
                    ShowDialogUtils.showEmptyDialog(getActivity(), false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                        @Override
                        public void DoView(final Dialog dialog, View v) {
                            ((TextView) v.findViewById(R.id.title_tv)).setText("您要删除选中的维修单？");
                            v.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                }
                            });
                            v.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                    deleteRepairCart(mAdapter.getSelectedIds());
                                }
                            });
                        }
                    });
                } else {
                    mToast.showMessage(R.string.devicelib_operate_has_data, Toast.LENGTH_SHORT);
                }
            }
        } else if (v.getId() == R.id.txt_export_operation) {//导出
            if (mAdapter != null) {
                // Export is refused in order when the list is empty, when nothing is selected, and
                // when more than 10 cards are selected (for example 11).
                if (mAdapter.getList().size() <= 0) {
                    mToast.showMessage(R.string.devicelib_delete_has_no_data, Toast.LENGTH_SHORT);
                    return;
                }
            }
            if (mAdapter != null) {
                if (!mAdapter.hasSelected()) {
                    mToast.showMessage(R.string.devicelib_operate_has_data, Toast.LENGTH_SHORT);
                    return;
                }
            }

            if (mAdapter.getSelectNumbers() > 10) {
                mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exprot_item_over_10_message), Toast.LENGTH_SHORT);
                return;
            }
            ShowDialogUtils.showEmptyDialog(getActivity(), false, R.layout.layout_devicelib_export_email, 0.45f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                        @Override
                        public void DoView(final Dialog dialog, View v) {
                            TextView txtDefine = (TextView) v.findViewById(R.id.txt_define);
                            txtDefine.setText(Html.fromHtml(("<font color='#F5A623'>注：</font>") + mContext.getResources().getString(R.string.devicelib_exprot_message_1)));
                            final EditText etEmail = (EditText) v.findViewById(R.id.et_email);
                            v.findViewById(R.id.txt_export).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty email field keeps the dialog open. Otherwise a
                                    // progress message is shown, the selected ids and the email
                                    // are sent, and the dialog closes without waiting for the
                                    // reply.
                                    if (TextUtils.isEmpty(etEmail.getText().toString())) {
                                        mToast.showMessage("请填写邮箱地址", Toast.LENGTH_SHORT);
                                        return;
                                    }
                                    mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exproting_email_message), Toast.LENGTH_SHORT);
                                    exportRepairCartInfo(mAdapter.getSelectedIds(), etEmail.getText().toString());
                                    dialog.cancel();
                                }
                            });
                            v.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                }
                            });
                        }
                    }
            );
        } else if (v.getId() == R.id.txt_drafts) {
            // Opens the drafts for this device with mode 1 and passes the edit flag through.
            DeviceDraftsActivity.actionStart(mContext, mDeviceId, 1, mIsEdit);
        }
    }

    /**
     * Asks the server to email the given card ids to the address. Success and failure only show a
     * message, with the server's error text on failure, and a token failure does nothing here.
     */
    private void exportRepairCartInfo(String ids, String email) {
        DeviceRequestApi.exportRepairCartInfo(ids, email, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                mToast.showMessage("导出成功请到邮箱查看", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String error) {
                mToast.showMessage(error, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Leaves batch mode by restoring the normal footer and hiding the row checkboxes. The
     * select-all flag and checkbox are not touched.
     */
    private void handleCancelView() {
        llFooterOperation.setVisibility(View.VISIBLE);
        rlFooterOperation.setVisibility(View.GONE);
        if (mAdapter != null)
            mAdapter.showAllBox(false);
    }

    /**
     * Deletes the given ids. On success it shows a message and reloads with the loading view,
     * which also closes batch mode. On failure it shows the server error.
     */
    private void deleteRepairCart(String ids) {
        DeviceRequestApi.deleteRepairCart(ids, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                loadData(true);
            }

            @Override
            public void onFailure(int code, String error) {
                mToast.showMessage(error, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //获取设备故障现象列表
    private void getFPListByDevice() {
        // Uses the same multi-state view as the card list. Success and token failure put back the
        // state that matches mList.
        multiStateViewData.setViewState(3);

        DeviceRequestApi.getFPListByDevice(mDeviceId, mName, new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
            @Override
            public void onSuccess(DeviceSelectItemListModel data) {
                // An empty result leaves the dropdown closed. The shared data view goes back to the
                // state that matches the repair card list.
                if (data != null && data.getFaultPhenomenonList().size() > 0) {
                    multiStateViewData.setViewState(mList.isEmpty() ? 2 : 0);
                    mListDeviceBreakDown.clear();
                    mListDeviceBreakDown.addAll(data.getFaultPhenomenonList());
                    renderWXKSelectOptionView(1, 1);
                } else {
                    multiStateViewData.setViewState(mList.isEmpty() ? 2 : 0);
                    mToast.showMessage("暂无故障现象列表数据", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                multiStateViewData.setViewState(1);

                // After this failure, the shared retry button repeats the fault-list fetch rather
                // than the card load, until a later loadData failure binds it again.
                multiStateViewData.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFPListByDevice();
                    }
                });
            }

            @Override
            public void onTokenFail() {
                // A token failure restores the list state and shows no message.
                multiStateViewData.setViewState(mList.isEmpty() ? 2 : 0);
            }
        });
    }

    /**
     * Only type 1 has any effect. It opens the fault dropdown with the header shown as active and
     * marks the option matching the current mPatrolBreakDown as checked.
     */
    private void renderWXKSelectOptionView(int type, int position) {
        switch (type) {
            case 0:
                break;
            case 1:
                llSelect.setVisibility(View.VISIBLE);
                tvDeviceWXKlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
                tvDeviceWXKlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
                mineDeviceBreakDown.resetCurrentPosition();
                mineDeviceBreakDown.setPositionChecked(mPatrolBreakDown);
                // A pick closes the dropdown and greys the header. A selected model applies its id
                // and name as the filter, and no current selection clears the filter to "" and
                // restores the default label; both cases reload with the loading view.
                lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mineDeviceBreakDown.renderAdapter(position);
                        tvDeviceWXKlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                        tvDeviceWXKlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                        llSelect.setVisibility(View.GONE);
                        if (mineDeviceBreakDown.getCurrentSelectItemModel() != null) {
                            mPatrolBreakDown = mineDeviceBreakDown.getCurrentSelectItemModel().getId();
                            tvDeviceWXKlist.get(1).setText(mineDeviceBreakDown.getCurrentSelectItemModel().getName());
                            loadData(true);
                        } else {
                            mPatrolBreakDown = "";
                            tvDeviceWXKlist.get(1).setText("故障现象");
                            loadData(true);
                        }
                    }
                });
                // The adapter is set here, and the identity check in the fault-header click
                // depends on it to know that the open dropdown is the fault list.
                lvSelect.setAdapter(mineDeviceBreakDown);
                // A tap on the area around the list closes the dropdown without changing the
                // filter.
                llSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llSelect.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClickListener(DeviceRepairCartModel data, int position) {
        // Opens the detail screen for the tapped card's id and passes the edit flag through.
        ServiceCardDetailsActivity.actionStart(mContext, data.getId(), mIsEdit);
    }

    @Override
    public void onItemBoxClick(DeviceRepairCartModel data, int position) {
        // Keeps the select-all box in step with the rows. For example, unchecking one row of a
        // fully selected list unchecks the box and clears the flag, so the next tap on the box
        // selects all again.
        if (mAdapter.isAllSelected()) {
            checkBoxAll.setChecked(true);
            isCheckBoxSelected = true;
        } else {
            checkBoxAll.setChecked(false);
            isCheckBoxSelected = false;
        }
    }
}
