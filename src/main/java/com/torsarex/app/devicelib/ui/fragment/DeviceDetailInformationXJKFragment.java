/*
 * Shows a device's patrol cards in a list fetched by device id, filtered by a search keyword and a
 * patrol status and ordered by a sort flag, with batch delete, batch export by email and links to
 * the add, detail and drafts screens. initViewsAndEvents binds every view and must run before any
 * load, because loadData drives multiStateViewData and refills mList for mAdapter. The fields
 * mSortFlag, mPatrolStatusValue and mName carry the current query between calls, so each header
 * click, search edit, status choice, event or retry reuses them. Every successful list load also
 * leaves batch mode.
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

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DevicePatrolCartModel;
import com.torsarex.app.devicelib.model.DevicePatrolCartModelList;
import com.torsarex.app.devicelib.model.DeviceSelectItemListModel;
import com.torsarex.app.devicelib.model.DeviceSelectItemModel;
import com.torsarex.app.devicelib.ui.activity.DeviceDetailInformationActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceDraftsActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceXJDAddActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceXJDDetailActivity;
import com.torsarex.app.devicelib.ui.adapter.DeviceDetailInformationXJKAdapter;
import com.torsarex.app.devicelib.ui.adapter.MineDeviceOptionAdapter;
import com.torsarex.app.devicelib.ui.widgets.ControllableView.ControllableRecycleView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备巡检卡
 */
public class DeviceDetailInformationXJKFragment extends BaseDetailInformationFragment implements View.OnClickListener ,DeviceDetailInformationXJKAdapter.delegateDeviceDetailInformationXJKAdapter{
    private ControllableRecycleView crvView ;
    /**
     * Device id from the arguments; sent with the list and status requests and passed to the add,
     * detail and drafts screens.
     */
    private String mDeviceId;

    /**
     * The two footers swap in batch mode: llFooterOperation is shown normally, and
     * rlFooterOperation, which holds select-all, export and delete, is shown only while the
     * adapter's checkboxes are visible.
     */
    private LinearLayout llFooterOperation;
    private RelativeLayout rlFooterOperation;
    private TextView txtCancel,txtDrafts;
    private CheckBox checkBoxAll;
    /**
     * Taken from the arguments and passed unchanged to the drafts and detail screens; nothing else
     * here reads it.
     */
    private String mIsEdit = "";

    //导出
    private TextView txtExportOperation;
    //删除
    private TextView txtExportDelete;
    private MineDeviceOptionAdapter mineDeviceOptionProductLineAdapter;
    private MineDeviceOptionAdapter mineDeviceStatus;

    private MultiStateView multiStateViewData;

    /**
     * mPatrolStatus keeps the chosen status id only to re-mark it when the popup reopens, while
     * mPatrolStatusValue is what the list request sends. Both start null and become empty strings
     * when the choice is cleared.
     */
    private String mPatrolStatus;
    private String mPatrolStatusValue;
    /**
     * Search keyword taken from etSearch on every edit; sent with the list and status requests and
     * handed to the adapter through setKeyWords.
     */
    private String mName;

    private DeviceDetailInformationXJKAdapter mAdapter;
    private EditText etSearch ;
    /**
     * loadData refills this list in place, and getPatrolStatusByDevice reads it to decide which
     * list state to restore.
     */
    private List<DevicePatrolCartModel> mList = new ArrayList<>();

    /**
     * Mirrors the select-all box: onClick flips it, and onItemBoxClick sets it from the adapter
     * after each row change.
     */
    private boolean isCheckBoxSelected = false;

    private String title;
    private String number;

    private TextView tvXjkDeviceTime;
    private TextView tvXjkXjztStatus;
    /**
     * Index 0 is the time sort header and index 1 the status header; both are added at the end of
     * initViewsAndEvents, and the click handlers rely on both entries being present.
     */
    private List<TextView> tvDeviceXJKlist = new ArrayList<>();
    /**
     * nomal (the _down arrow resource) is set on the status header while its popup is closed and
     * draw (the _up resource) while it is open; the two sort drawables alternate on the time
     * header as mSortFlag flips.
     */
    private Drawable nomal;
    private Drawable draw;
    private Drawable drawableSortUp;
    private Drawable drawableSortDown;
    private LinearLayout llSelect;
    private ListView lvSelect;
    /**
     * Sort flag sent with each list request; it starts at "1", and each time-header click flips it
     * between "1" and "0".
     */
    private String mSortFlag = "1";
    private List<DeviceSelectItemModel> mListDeviceProductLine = new ArrayList<>();
    private List<DeviceSelectItemModel> mListDeviceStatus = new ArrayList<>();

    /**
     * Stores the four values in the arguments under string keys, with total kept under "number".
     * initViewsAndEvents reads deviceId and isEdit without a default, so leaving them out gives
     * null fields, while the page getters fall back to an empty string.
     */
    public static DeviceDetailInformationXJKFragment newInstance(String title,String total,String mDeviceId,String mIsEdit){
        DeviceDetailInformationXJKFragment fragment = new DeviceDetailInformationXJKFragment() ;
        Bundle bundle = new Bundle() ;
        bundle.putString("title" ,title) ;
        bundle.putString("number" ,total) ;
        bundle.putString("deviceId" ,mDeviceId) ;
        bundle.putString("isEdit" ,mIsEdit) ;
        fragment.setArguments(bundle);
        return fragment ;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_detail_information_xjk;
    }

    @Override
    protected void initViewsAndEvents() {

        mDeviceId = getArguments().getString("deviceId");

        mIsEdit = getArguments().getString("isEdit");

        multiStateViewData = (MultiStateView) $(R.id.multi_state_view_data);
        // View index 2 of the MultiStateView holds the no-data message, replaced here; loadData
        // switches to that state when a result has no cards.
        TextView textView = (TextView) multiStateViewData.getView(2).findViewById(R.id.txt_no_data_msg) ;
        textView.setText("请添加巡检卡");

        crvView = (ControllableRecycleView) $(R.id.crv_view);

        // The fragment is its own adapter delegate and receives row and checkbox clicks in
        // onItemClickListener and onItemBoxClick.
        mAdapter = new DeviceDetailInformationXJKAdapter(mContext,mList,this) ;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) ;
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        crvView.setLayoutManager(linearLayoutManager);
        crvView.setAdapter(mAdapter);

        // Views passed to $ together with this reach onClick, which tells them apart by view id.
        $(R.id.ll_new_xjd ,this) ;

        $(R.id.txt_batch_manager ,this) ;

        txtDrafts = (TextView) $(R.id.txt_drafts ,this);

        llFooterOperation = (LinearLayout) $(R.id.ll_footer_operation);
        rlFooterOperation = (RelativeLayout) $(R.id.rl_footer_operation);
        checkBoxAll = (CheckBox) $(R.id.check_box_all , this);
        txtExportOperation = (TextView) $(R.id.txt_export_operation ,this);
        txtExportDelete = (TextView) $(R.id.txt_export_delete , this);

        txtCancel = (TextView) $(R.id.txt_cancel ,this) ;

        etSearch = (EditText) $(R.id.et_search ,this) ;
        // Focusing the search box asks the host to scroll to the top; the cast assumes the host is
        // DeviceDetailInformationActivity and throws otherwise.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    DeviceDetailInformationActivity activity = (DeviceDetailInformationActivity) getActivity() ;
                    activity.changeScrollViewToTop(true);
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

            // Each text change sends a new request without the loading state, so the list follows
            // typing; clearing the box sends an empty keyword.
            @Override
            public void afterTextChanged(Editable s) {
                mName = s.toString() ;
                loadData(false);
            }
        });

        //巡检卡排序
        $(R.id.ll_xjk_device_time,this);
        $(R.id.ll_xjk_xjzt_status,this);
        //生产线
        mineDeviceOptionProductLineAdapter = new MineDeviceOptionAdapter(mContext, mListDeviceProductLine);
        tvXjkDeviceTime = (TextView) $(R.id.tv_xjk_device_time);
        //巡检状态
        mineDeviceStatus = new MineDeviceOptionAdapter(mContext, mListDeviceStatus);
        tvXjkXjztStatus = (TextView) $(R.id.tv_xjk_xjzt_status) ;

        nomal = getResources().getDrawable(R.drawable.device_xialajianjiao_down);
        draw = getResources().getDrawable(R.drawable.device_xialajianjiao_up);

        drawableSortUp = getResources().getDrawable(R.drawable.device_drawable_sort_up) ;
        drawableSortDown = getResources().getDrawable(R.drawable.device_drawable_sort_down) ;
        llSelect = (LinearLayout) $(R.id.ll_select);
        lvSelect = (ListView) $(R.id.lv_select);
        // Cleared first so a repeated call does not grow the list past its two headers.
        tvDeviceXJKlist.clear();
        tvDeviceXJKlist.add(tvXjkDeviceTime);
        tvDeviceXJKlist.add(tvXjkXjztStatus);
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
        // The host gets its header focus back when this page is left; getActivity is checked
        // because it is null once the fragment is detached.
        if (getActivity() != null) {
            DeviceDetailInformationActivity activity = (DeviceDetailInformationActivity) getActivity();
            activity.changeHeaderViewFocus(true);
        }
    }

    /**
     * Both getters read the arguments with an empty-string default, so they work even if the key
     * was never set.
     */
    public String getPageTitle(){
        return getArguments().getString("title" ,"") ;
    }

    public String getPageTotal(){
        return getArguments().getString("number" ,"") ;
    }

    /**
     * isShowLoad only decides whether state 3 is set first; the request is sent either way with
     * the current sort flag, status value and keyword, plus the literal "1" as the last query
     * argument.
     */
    private void loadData(boolean isShowLoad){
        if (isShowLoad){
            multiStateViewData.setViewState(3);
        }
        DeviceRequestApi.getPatrolCartListByDeviceId(mDeviceId,mSortFlag, mPatrolStatusValue, mName, "1", new BaseRequestApi.ResponseMoldel<DevicePatrolCartModelList>() {
            @Override
            public void onTokenFail() {
                // Token failure and plain failure both show state 1; only the failure path binds
                // the retry button.
                multiStateViewData.setViewState(1);
            }

            @Override
            public void onFailure(int code, String failReason) {
                multiStateViewData.setViewState(1);

                // Retry reloads with the loading state and the filters that were current when it
                // is pressed.
                multiStateViewData.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(true);
                    }
                });
            }

            @Override
            public void onSuccess(DevicePatrolCartModelList data) {
                // mList is the same list object the adapter was built with, so it is refilled in
                // place before dataSetChange. An empty or null result clears mList and switches to
                // state 2.
                if (data.getPatrolCartList() != null && data.getPatrolCartList().size() > 0){
                    multiStateViewData.setViewState(0);
                    mList.clear();
                    mList.addAll(data.getPatrolCartList()) ;
                    mAdapter.setKeyWords(mName);
                    mAdapter.dataSetChange();
                }else{
                    mList.clear();
                    mAdapter.dataSetChange();
                    multiStateViewData.setViewState(2);
                }

                // With unfinished items the drafts label gets the count in parentheses, e.g. a
                // count of 3 gives the label followed by (3); zero or less shows the plain label.
                if (data.getUnfinishCount() > 0){
                    txtDrafts.setText("草稿箱("+ data.getUnfinishCount()+")");
                }else{
                    txtDrafts.setText("草稿箱");
                }

                // Runs on every success, so a reload always hides the checkboxes and restores the
                // normal footer, even while rows are selected.
                handleCancelView();
            }
        });
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Codes 1011 to 1014 reload with the loading state; any other code is ignored.
        switch (eventCenter.getEventCode()){
            case 1011:
            case 1012:
            case 1013:
            case 1014:
                loadData(true);
                break ;
        }
    }

    @Override
    public void onRefreshRecyleViewInitialPosition() {
        // The null check covers a call made before initViewsAndEvents has bound crvView.
        if (crvView != null){
            crvView.scrollToPosition(0);
        }
    }

    //重新请求列表
    @Override
    public void onRefreshData() {
        loadData(false);
    }

    @Override
    public void onClick(View v) {
        // Adding goes ahead only when the host's handleIsHasAuthority returns true; otherwise the
        // click does nothing here.
        if (v.getId() == R.id.ll_new_xjd){
            DeviceDetailInformationActivity deviceDetailInformationActivity = (DeviceDetailInformationActivity) getActivity();
            if (deviceDetailInformationActivity.handleIsHasAuthority()){
                //跳转添加巡检单
                DeviceXJDAddActivity.actionStart(mContext,mDeviceId);
            }
        }else if(v.getId() == R.id.txt_batch_manager){
            // Entering batch mode swaps the footers and shows the row checkboxes; handleCancelView
            // reverses both.
            llFooterOperation.setVisibility(View.GONE);
            rlFooterOperation.setVisibility(View.VISIBLE);
            if (mAdapter != null){
                mAdapter.showAllBox(true);
            }
        }else if(v.getId() == R.id.check_box_all){
            // The box state is set from isCheckBoxSelected rather than left to the box's own
            // toggle, and the adapter is told to select or clear every row to match.
            if (isCheckBoxSelected){
                checkBoxAll.setChecked(false);
                isCheckBoxSelected = false;
                mAdapter.setAllselect(false);
            }else{
                checkBoxAll.setChecked(true);
                isCheckBoxSelected = true;
                mAdapter.setAllselect(true);
            }
        }else if(v.getId() == R.id.txt_cancel){
            handleCancelView();
        }else if(v.getId() == R.id.et_search){
            DeviceDetailInformationActivity deviceDetailInformationActivity = (DeviceDetailInformationActivity) getActivity();
            deviceDetailInformationActivity.changeScrollViewToTop(true);
        }else if(v.getId() == R.id.ll_xjk_device_time){
            // Any open popup is closed first, then the flag flips and the time header shows the
            // matching icon, e.g. from "1" it becomes "0" with drawableSortDown, and from "0" back
            // to "1" with drawableSortUp.
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
            }
            if (mSortFlag.equals("1")){
                mSortFlag = "0";
                tvDeviceXJKlist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color)) ;
                tvDeviceXJKlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null ,null ,drawableSortDown ,null);
            }else{
                mSortFlag = "1";
                tvDeviceXJKlist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color)) ;
                tvDeviceXJKlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null ,null ,drawableSortUp ,null);
            }
            // The status header goes back to its closed arrow before the reload.
            tvDeviceXJKlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color)) ;
            tvDeviceXJKlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null ,null ,nomal ,null);
            loadData(true);
        }else if (v.getId() == R.id.ll_xjk_xjzt_status){
            // A click while the popup is open with the status options just closes it and sends no
            // request; otherwise the options are fetched again on every click, and the popup opens
            // only once they arrive.
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
                if (lvSelect.getAdapter() == mineDeviceStatus) {
                    tvDeviceXJKlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color)) ;
                    tvDeviceXJKlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null ,null ,nomal ,null);
                    return;
                }
            }
            getPatrolStatusByDevice();
        }else if (v.getId() == R.id.txt_export_delete ){
            // Delete checks in this order: the list has rows, the host grants authority, and at
            // least one row is selected; only then is the confirmation dialog shown.
            if (mAdapter != null && mAdapter.getList().size() <= 0) {
                mToast.showMessage(R.string.devicelib_delete_has_no_data, 0);
                return;
            }
            DeviceDetailInformationActivity deviceDetailInformationActivity = (DeviceDetailInformationActivity) getActivity();
            if (deviceDetailInformationActivity.handleIsHasAuthority()){
                if (mAdapter != null && mAdapter.hasSelected()) {
                    ShowDialogUtils.showEmptyDialog(getActivity(), false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {

                        @Override
                        public void DoView(final Dialog dialog, View view) {
                            TextView title = (TextView) view.findViewById(R.id.title_tv);
                            title.setText("您要删除选中的巡检单？");

                            view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                }
                            });

                            view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                    // The ids are read from the adapter when OK is pressed, not
                                    // when the dialog opens, and the dialog is closed before the
                                    // request starts.
                                    deletePatrolCart(mAdapter.getSelectedIds());
                                }
                            });
                        }
                    });
                } else {
                    mToast.showMessage(R.string.devicelib_operate_has_data, 0);
                }
            }
        }else if (v.getId() == R.id.txt_export_operation ){
            // Export checks that rows exist, that something is selected and that no more than 10
            // rows are selected, e.g. 11 selected rows are refused with a message while 10 go
            // through.
            if (mAdapter != null && mAdapter.getList().size() <= 0) {
                mToast.showMessage(R.string.devicelib_delete_has_no_data, 0);
                return;
            }
            if (mAdapter != null && !mAdapter.hasSelected()) {
                mToast.showMessage(R.string.devicelib_operate_has_data, 0);
                return;
            }
            if (mAdapter.getSelectNumbers() > 10){
                mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exprot_item_over_10_message), 0);
                return;
            }
            ShowDialogUtils.showEmptyDialog(getActivity(), false, R.layout.layout_devicelib_export_email , 0.45f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                @Override
                public void DoView(final Dialog dialog, View view) {
                    TextView txtTips = (TextView) view.findViewById(R.id.txt_define);
                    txtTips.setText(Html.fromHtml("<font color='#F5A623'>注：</font>" + mContext.getResources().getString(R.string.devicelib_exprot_message_1)));
                    final EditText etEmail = (EditText) view.findViewById(R.id.et_email);
                    view.findViewById(R.id.txt_export).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only an empty address is refused; any other text is sent as entered,
                            // and the dialog closes as soon as the request starts, before its
                            // result arrives.
                            if (TextUtils.isEmpty(etEmail.getText().toString())){
                                mToast.showMessage("请填写邮箱地址", 0);
                                return;
                            }
                            mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exproting_email_message), 0);
                            exportPatrolCartInfo(mAdapter.getSelectedIds(),etEmail.getText().toString());
                            dialog.cancel();
                        }
                    });

                    view.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                }
            });

        }else if (v.getId() == R.id.txt_drafts){
            DeviceDraftsActivity.actionStart(mContext,mDeviceId,0,mIsEdit);
        }
    }

    /**
     * Sends the selected ids and the address; a failure shows the server's reason, and success
     * shows a message without reloading the list.
     */
    private void exportPatrolCartInfo(String mSelectedIds,String email) {
        DeviceRequestApi.exportPatrolCartInfo(mSelectedIds, email, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String failReason) {
                mToast.showMessage(failReason, 0);
            }

            @Override
            public void onSuccess(BaseModel data) {
                mToast.showMessage("导出成功请到邮箱查看", 0);
            }
        });
    }

    /**
     * Leaves batch mode: the normal footer returns and the row checkboxes are hidden.
     */
    private void handleCancelView() {
        llFooterOperation.setVisibility(View.VISIBLE);
        rlFooterOperation.setVisibility(View.GONE);
        if (mAdapter != null){
            mAdapter.showAllBox(false);
        }
    }

    //删除巡检单
    private void deletePatrolCart(String mSelectedIds) {
        DeviceRequestApi.deletePatrolCart(mSelectedIds, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String failReason) {
                mToast.showMessage(failReason, 0);
            }

            @Override
            public void onSuccess(String data) {
                mToast.showMessage("删除成功", 0);
                loadData(true);
            }
        });
    }

    //获取巡检状态列表
    private void getPatrolStatusByDevice() {
        // State 3 is shown while the options load; success restores state 2 or 0 from mList, and
        // failure shows state 1 with a retry that repeats this request rather than the list load.
        multiStateViewData.setViewState(3);
        DeviceRequestApi.getPatrolStatusByDevice(mDeviceId, mName, new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String failReason) {
                multiStateViewData.setViewState(1);

                multiStateViewData.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPatrolStatusByDevice();
                    }
                });
            }

            @Override
            public void onSuccess(DeviceSelectItemListModel data) {
                // The list's own state comes back: the empty view when the last load found no rows.
                multiStateViewData.setViewState(mList.isEmpty() ? 2 : 0);
                // The options replace the contents of mListDeviceStatus, the list mineDeviceStatus
                // was built with, before the popup is drawn.
                if (data != null && data.getPatrolStatusList().size() > 0) {
                    mListDeviceStatus.clear();
                    mListDeviceStatus.addAll(data.getPatrolStatusList());
                    renderPatrolSelectOptionView(1, 1);
                } else {
                    mToast.showMessage("暂无巡检状态列表数据", 0);
                }
            }
        });
    }
    /**
     * 根据 flag 显示选项列表，flag 为 1 时显示巡检状态选项
     */
    private void renderPatrolSelectOptionView(int flag, int type) {
        if (flag != 0) {
            if (flag == 1) {
                llSelect.setVisibility(View.VISIBLE);
                tvDeviceXJKlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color)) ;
                tvDeviceXJKlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null ,null ,draw ,null);
                // The mark is cleared and then set again from mPatrolStatus, so reopening shows
                // the last applied choice.
                mineDeviceStatus.resetCurrentPosition();
                mineDeviceStatus.setPositionChecked(mPatrolStatus);
                // The click listener and the adapter are set again each time the popup opens,
                // replacing the previous ones.
                lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // renderAdapter updates the adapter's current item; the header is reset
                        // and the popup hidden before the filter is applied and the list reloaded.
                        mineDeviceStatus.renderAdapter(position);
                        tvDeviceXJKlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color)) ;
                        tvDeviceXJKlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null ,null ,nomal ,null);
                        llSelect.setVisibility(View.GONE);

                        // The list reloads after every choice; with no selection the filter fields
                        // and header text are reset first.
                        if (mineDeviceStatus.getCurrentSelectItemModel() != null) {
                            mPatrolStatus = mineDeviceStatus.getCurrentSelectItemModel().getId();
                            mPatrolStatusValue = mineDeviceStatus.getCurrentSelectItemModel().getValue();
                            tvDeviceXJKlist.get(1).setText(mineDeviceStatus.getCurrentSelectItemModel().getName());
                            loadData(true);
                        }else{
                            mPatrolStatus = "";
                            mPatrolStatusValue = "";
                            tvDeviceXJKlist.get(1).setText("巡检状态");
                            loadData(true);
                        }
                    }
                });
                lvSelect.setAdapter(mineDeviceStatus) ;
                // Tapping the popup area outside the options closes it without changing the
                // filter.
                llSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llSelect.setVisibility(View.GONE);
                    }
                });
            }
        }
    }


    @Override
    public void onItemClickListener(DevicePatrolCartModel model, int position) {
        // Opening a card passes the device id, the card's id and mIsEdit to the detail screen.
        DeviceXJDDetailActivity.actionStart(mContext,mDeviceId,model.getId(),mIsEdit);
    }

    @Override
    public void onItemBoxClick(DevicePatrolCartModel model, int position) {
        // After each row checkbox change the select-all box and its flag follow the adapter:
        // checked only when isAllSelected returns true.
        if (mAdapter.isAllSelected()){
            checkBoxAll.setChecked(true);
            isCheckBoxSelected = true;
        }else{
            checkBoxAll.setChecked(false);
            isCheckBoxSelected = false;
        }
    }
}
