/*
 * Shows one device's quality-control metering records as a searchable, sortable list, with batch
 * delete and batch export by e-mail. The host activity creates the page through newInstance and
 * must be a DeviceDetailInformationActivity, since several handlers cast getActivity() to it.
 * Every refresh goes through loadData: a query by device id, keyword and sort flag, whose result
 * refills mList in place before the adapter is told to redraw. The adapter reports row taps and
 * checkbox taps back through the delegate methods. onClick drives the header and footer actions,
 * and each successful load or delete puts the footer back into its normal, non-batch state.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceZKJLModel;
import com.torsarex.app.devicelib.model.DeviceZKJLModelList;
import com.torsarex.app.devicelib.ui.activity.DeviceDetailInformationActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceDetailInformationZKJLActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceDraftsActivity;
import com.torsarex.app.devicelib.ui.activity.EditQualityControlMeasurementActivity;
import com.torsarex.app.devicelib.ui.adapter.DeviceDetailInformationZKJLAdapter;
import com.torsarex.app.devicelib.ui.widgets.ControllableView.ControllableRecycleView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 质控计量Fragment
 */
public class DeviceDetailInformationZKJLFragment extends BaseDetailInformationFragment implements DeviceDetailInformationZKJLAdapter.delegateDeviceDetailInformationZKJLAdapter, View.OnClickListener {
    /**
     * Read from the "deviceId" argument in initViewsAndEvents and used as the key for listing,
     * creating records and opening drafts.
     */
    private String mDeviceId;
    //是否可编辑
    private String mIsEdit = "";
    /**
     * Switches between the loading, content, empty and error states; loadData sets the state on
     * every result.
     */
    private MultiStateView multiStateViewData;

    private ControllableRecycleView crvView;
    private RelativeLayout rlOperation;
    //下面LayoutView
    private LinearLayout llFooterOperation;
    /**
     * Batch-mode footer holding select-all, export, delete and cancel; it is visible only while
     * llFooterOperation is hidden, and the reverse.
     */
    private RelativeLayout rlFooterOperation;
    private CheckBox checkBoxAll;
    private TextView txtExportOperation, txtExportDelete, txtCancel;
    private EditText etSearch;
    private TextView tvZkjlDeviceTime;
    private LinearLayout llSelect;
    private ListView lvSelect;
    private LinearLayout llNewZkjl;
    private TextView txtBatchManager;
    private TextView txtDrafts;
    /**
     * Created in initViewsAndEvents with mList and this fragment as delegate, so any method that
     * uses it must run after view setup.
     */
    private DeviceDetailInformationZKJLAdapter mAdapter;
    //搜索关键词 设备名称
    private String mName;
    //排序标志 0 设备时间 降序 1升序
    private String mSortFlag = "1";
    //全选
    private boolean isCheckBoxSelected = false;
    /**
     * Refilled in place by loadData rather than reassigned, so the list object given to the
     * adapter is the one that changes.
     */
    private List<DeviceZKJLModel> mList = new ArrayList<DeviceZKJLModel>();
    /**
     * The up arrow goes with mSortFlag "1" and the down arrow with "0" in the sort-header click
     * handler.
     */
    private Drawable drawableSortUp;
    private Drawable drawableSortDown;

    /**
     * Guarded by a null check because the host may call this before initViewsAndEvents has bound
     * the list view.
     */
    @Override
    public void onRefreshRecyleViewInitialPosition() {
        if (crvView != null) {
            crvView.scrollToPosition(0);
        }
    }

    /**
     * Reloads without the loading view, so the current rows stay on screen until the new result
     * arrives.
     */
    @Override
    public void onRefreshData() {
        loadData(false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_detail_information_zkjl;
    }

    /**
     * Only event code 1015 matters here; it causes a quiet reload so the list and draft count
     * match the server.
     */
    @Override
    protected void onEventComming(EventCenter center) {
        if (center.getEventCode() == 1015) {
            loadData(false);
        }
    }

    /**
     * Views looked up with this as the second argument are the ones whose ids onClick handles. The
     * sort header ll_zkjl_device_time is looked up only for its click and is not kept in a field.
     */
    @Override
    protected void initViewsAndEvents() {
        mDeviceId = getArguments().getString("deviceId");
        mIsEdit = getArguments().getString("isEdit");
        multiStateViewData = $(R.id.multi_state_view_data);

        View noDataView = multiStateViewData.getView(MultiStateView.VIEW_STATE_EMPTY);
        ((TextView) noDataView.findViewById(R.id.txt_no_data_msg)).setText("请添加质控计量");
        crvView = $(R.id.crv_view);
        //头部操作
        rlOperation = $(R.id.rl_operation);
        //底部操作
        llFooterOperation = $(R.id.ll_footer_operation);
        txtBatchManager = $(R.id.txt_batch_manager, this);
        llNewZkjl = $(R.id.ll_new_zkjl, this);

        rlFooterOperation = $(R.id.rl_footer_operation);
        checkBoxAll = $(R.id.check_box_all, this);
        txtExportOperation = $(R.id.txt_export_operation, this);
        txtExportDelete = $(R.id.txt_export_delete, this);
        txtCancel = $(R.id.txt_cancel, this);
        etSearch = $(R.id.et_search, this);

        $(R.id.ll_zkjl_device_time, this);
        tvZkjlDeviceTime = $(R.id.tv_zkjl_device_time);

        llSelect = $(R.id.ll_select);
        lvSelect = $(R.id.lv_select);

        txtDrafts = $(R.id.txt_drafts, this);

        drawableSortUp = getResources().getDrawable(R.drawable.device_drawable_sort_up);
        drawableSortDown = getResources().getDrawable(R.drawable.device_drawable_sort_down);

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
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
                mName = s.toString();
                loadData(false);
            }
        });
        // 初始化
        // adapter
        mAdapter = new DeviceDetailInformationZKJLAdapter(mContext, mList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        crvView.setLayoutManager(layoutManager);

        crvView.setAdapter(mAdapter);
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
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
                mName = s.toString();
            }
        });
    }

    /**
     * Stores all four values as string arguments; "number" is the key that getPageTotal reads
     * back.
     */
    public static DeviceDetailInformationZKJLFragment newInstance(String title, String pageNumber, String deviceId, String isEdit) {

        DeviceDetailInformationZKJLFragment fragment = new DeviceDetailInformationZKJLFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("number", pageNumber);
        bundle.putString("deviceId", deviceId);
        bundle.putString("isEdit", isEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns "" when no title argument was set.
     */
    public String getPageTitle() {
        return getArguments().getString("title", "");
    }

    /**
     * Returns "" when no number argument was set.
     */
    public String getPageTotal() {
        return getArguments().getString("number", "");
    }

    /**
     * The first visible load shows the loading view. onUserVisible does nothing, so later returns
     * to this page do not reload; refreshes come from onRefreshData, event 1015, typing in the
     * search box, re-sorting and deletion.
     */
    @Override
    protected void onFirstUserVisible() {
        loadData(true);
    }

    /**
     * Left empty on purpose, so showing the page again keeps the rows already loaded.
     */
    @Override
    protected void onUserVisible() {

    }

    //初始化界面
    private void loadData(boolean isShow) {
        // 显示加载样式
        if (isShow) {
            multiStateViewData.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        // The query sends the current keyword mName, which is null until the user types, and the
        // sort flag, which is "1" at first and flipped by the sort header. isShow only decides
        // whether the loading view appears first: the first load, sort changes and retry pass
        // true, and quiet refreshes pass false.
        DeviceRequestApi.getQCMeteringListById(mDeviceId, mName, mSortFlag, "1", new BaseRequestApi.ResponseMoldel<DeviceZKJLModelList>() {

            // Shows the error view but, unlike onFailure, sets no retry listener here.
            @Override
            public void onTokenFail() {
                multiStateViewData.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            // Any non-empty list shows the content view. A null or empty list shows the empty view
            // instead, whose text was set to ask the user to add a record.
            @Override
            public void onSuccess(DeviceZKJLModelList model) {
                if (model.getQcMeteringList() != null && model.getQcMeteringList().size() > 0) {
                    multiStateViewData.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mList.clear();
                    mList.addAll(model.getQcMeteringList());
                    // The adapter gets the same keyword used for the query, so rows are drawn
                    // against the text that produced them.
                    mAdapter.setKeyWords(mName);
                    mAdapter.dataSetChange();

                } else {
                    // On an empty result mList is cleared too, so no earlier rows remain behind
                    // the empty view.
                    multiStateViewData.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    mList.clear();
                    mAdapter.dataSetChange();
                }
                // The drafts label shows the unfinished count only when it is positive, for
                // example 3 gives "草稿箱(3)" and 0 gives plain "草稿箱".
                if (model.getUnfinishCount() > 0) {
                    txtDrafts.setText("草稿箱(" + model.getUnfinishCount() + ")");
                } else {
                    txtDrafts.setText("草稿箱");
                }
                // Every successful load leaves batch mode, so checkboxes hidden after a search,
                // re-sort or delete match the refreshed rows.
                handleCancelView();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                multiStateViewData.setViewState(MultiStateView.VIEW_STATE_ERROR);
                // The retry control reloads with the loading view; the listener is set again on
                // each failure, replacing the previous one.
                multiStateViewData.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(true);
                    }
                });

            }

        });

    }

    /**
     * 取消全选
     */
    private void handleCancelView() {
        // Restores the normal footer (batch manager, new record, drafts), hides the batch footer
        // and tells the adapter to hide row checkboxes.
        llFooterOperation.setVisibility(View.VISIBLE);
        rlFooterOperation.setVisibility(View.GONE);
        // 初始化
        if (mAdapter != null) {
            mAdapter.showAllBox(false);
        }
    }

    /**
     * The activity null check covers the case where the fragment is no longer attached when it
     * stops being visible.
     */
    @Override
    protected void onUserInvisible() {
        if (getActivity() != null) {
            ((DeviceDetailInformationActivity) getActivity()).changeHeaderViewFocus(true);
        }

    }

    /**
     * Opens the detail screen for the tapped row's id; position indexes mList, the same list the
     * adapter draws.
     */
    @Override
    public void onItemClickListener(int position) {
        DeviceDetailInformationZKJLActivity.actionStart(mContext, mList.get(position).getId(), mIsEdit);

    }

    /**
     * Keeps the select-all checkbox and isCheckBoxSelected in step with the rows. For example, if
     * the user ticks every row by hand, the flag becomes true, so the next select-all click clears
     * all rows instead of selecting them again.
     */
    @Override
    public void onItemBoxClick(int position) {
        if (mAdapter.isAllSelected()) {
            checkBoxAll.setChecked(true);
            isCheckBoxSelected = true;
        } else {
            checkBoxAll.setChecked(false);
            isCheckBoxSelected = false;
        }

    }

    /**
     * Dispatches on view id. The delete and create actions first ask the host activity for
     * permission through handleIsHasAuthority and do nothing if it returns false.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.et_search) {
            // 顶部
            ((DeviceDetailInformationActivity) getActivity()).changeScrollViewToTop(true);
        } else if (v.getId() == R.id.ll_new_zkjl) {
            // Opens the editor for a new record on this device only when the host grants
            // permission.
            if (((DeviceDetailInformationActivity) getActivity()).handleIsHasAuthority()) {
                // 新建质控计量
                EditQualityControlMeasurementActivity.actionStart(getActivity(), mDeviceId);
            }

        } else if (v.getId() == R.id.txt_batch_manager) {
            // 批量管理
            llFooterOperation.setVisibility(View.GONE);
            // Enters batch mode: the normal footer hides, the batch footer shows and the adapter
            // shows the row checkboxes.
            rlFooterOperation.setVisibility(View.VISIBLE);
            if (mAdapter != null) {
                mAdapter.showAllBox(true);
            }

        } else if (v.getId() == R.id.check_box_all) {
            // Uses isCheckBoxSelected rather than the checkbox's own state to decide the
            // direction, then sets the checkbox and every row to match.
            if (isCheckBoxSelected) {
                checkBoxAll.setChecked(false);
                isCheckBoxSelected = false;
                mAdapter.setAllselect(false);
            } else {
                checkBoxAll.setChecked(true);
                isCheckBoxSelected = true;
                mAdapter.setAllselect(true);

            }
        } else if (v.getId() == R.id.txt_cancel) {
            // 取消全选

            handleCancelView();
        } else if (v.getId() == R.id.et_search) {
            ((DeviceDetailInformationActivity) getActivity()).changeScrollViewToTop(true);
        } else if (v.getId() == R.id.ll_zkjl_device_time) {
            // Closes the dropdown list, if it is open, before the sort changes.
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
            }
            //排序规则调整
            if (mSortFlag.equals("1")) {
                // The flag alternates "1" → "0" → "1" on each click, and the arrow icon follows
                // it; the text color is the same in both branches.
                mSortFlag = "0";
                tvZkjlDeviceTime.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                tvZkjlDeviceTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSortDown, null);
            } else {
                mSortFlag = "1";
                tvZkjlDeviceTime.setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                tvZkjlDeviceTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSortUp, null);
            }
            // Sorting reloads with the loading view and, through onSuccess, leaves batch mode.
            loadData(true);
        } else if (v.getId() == R.id.txt_export_delete) {
            // Refuses to delete from an empty list. This check comes before the permission check,
            // so an empty list never triggers it.
            if (mAdapter != null && mAdapter.getList().size() <= 0) {
                mToast.showMessage(R.string.devicelib_delete_has_no_data, 0);
                return;
            }
            if (((DeviceDetailInformationActivity) getActivity()).handleIsHasAuthority()) {
                //对相应数据进行删除操作
                if (mAdapter != null && mAdapter.hasSelected()) {
                    // Nothing is deleted until the user confirms in this dialog; cancel just
                    // closes it.
                    ShowDialogUtils.showEmptyDialog(getActivity(), false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                        @Override
                        public void DoView(final Dialog dialog, View emptyView) {
                            ((TextView) emptyView.findViewById(R.id.title_tv)).setText("您要删除这些质控计量？");
                            emptyView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 取消
                                    dialog.cancel();

                                }
                            });
                            emptyView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                    // The dialog closes before the request. The ids are read from
                                    // the adapter at confirmation time, so they reflect the
                                    // selection when OK is tapped.
                                    deleteQCMetering(mAdapter.getSelectedIds());

                                }
                            });
                        }
                    });
                } else {
                    // Permission was granted but no row is ticked.
                    mToast.showMessage(R.string.devicelib_operate_has_data, 0);
                }

            }
        } else if (v.getId() == R.id.txt_export_operation) {

            // 导出
            if (mAdapter != null && mAdapter.getList().size() <= 0) {
                // The export checks run in order: the list must be non-empty, at least one row
                // must be ticked, and at most 10 rows may be ticked. With 10 ticked the export
                // goes ahead; with 11 it stops here.
                mToast.showMessage(R.string.devicelib_delete_has_no_data, 0);
                return;
            }
            // Unlike delete, export asks for no permission from the host activity.
            if (mAdapter != null && !mAdapter.hasSelected()) {
                mToast.showMessage(R.string.devicelib_operate_has_data, 0);
                return;
            }
            // The limit is a strict greater-than, so 10 is the largest selection allowed.
            if (mAdapter.getSelectNumbers() > 10) {
                mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exprot_item_over_10_message), 0);
                return;
            }
            // 设置邮箱
            ShowDialogUtils.showEmptyDialog(getActivity(), false, R.layout.layout_devicelib_export_email, 0.45f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                // The note text is built with Html.fromHtml so the "注：" prefix is drawn in its own
                // color before the resource message.
                @Override
                public void DoView(final Dialog dialog, View emptyView) {
                    ((TextView) emptyView.findViewById(R.id.txt_define)).setText(Html.fromHtml("<font color='#F5A623'>注：</font>" + mContext.getResources().getString(R.string.devicelib_exprot_message_2)));
                    final EditText etEmail = (EditText) emptyView.findViewById(R.id.et_email);
                    emptyView.findViewById(R.id.txt_export).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 设置邮箱
                            if (TextUtils.isEmpty(etEmail.getText().toString())) {
                                // Only an empty address is rejected; the text is not checked
                                // further before it is sent.
                                mToast.showMessage("请填写邮箱地址", 0);
                            } else {

                                mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exproting_email_message), 0);
                                // The "exporting" toast shows before the request is sent and the
                                // dialog closes at once; the result arrives later as a second
                                // toast from exportQCMeteringInfo.
                                exportQCMeteringInfo(mAdapter.getSelectedIds(), etEmail.getText().toString());
                                dialog.cancel();

                            }
                        }
                    });
                    emptyView.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 关闭
                            dialog.cancel();
                        }
                    });
                }

            });
        } else if (v.getId() == R.id.txt_drafts) {
            // Opens the drafts screen for this device with category 3, passing the edit flag
            // through.
            DeviceDraftsActivity.actionStart(mContext, mDeviceId, 3, mIsEdit);

        }
    }

    // 导出质控计量信息
    private void exportQCMeteringInfo(String ids, String email) {
        // Export changes no local state: the list is not reloaded and batch mode stays on.
        // onTokenFail does nothing, and a failure shows the server's message.
        DeviceRequestApi.exportQCMeteringInfo(ids, email, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(BaseModel model) {
                mToast.showMessage("导出成功请到邮箱查看", 0);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mToast.showMessage(errMsg, 0);

            }
        });
    }

    //删除设备质控计量
    private void deleteQCMetering(String ids) {
        // On success the list reloads quietly, which also leaves batch mode through
        // handleCancelView. Failures show the server's message and keep the current selection;
        // onTokenFail does nothing.
        DeviceRequestApi.deleteQCMetering(ids, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(String model) {
                mToast.showMessage("删除成功", 0);
                loadData(false);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mToast.showMessage(errMsg, 0);

            }
        });
    }
}
