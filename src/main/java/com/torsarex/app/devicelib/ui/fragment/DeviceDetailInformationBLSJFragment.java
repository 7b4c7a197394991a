/*
 * Shows one device's adverse-event records in a recycler list and lets the user search, sort,
 * filter, batch-delete and email-export them. Each list fetch goes through loadData, which sends
 * getBadEventList the device id, sort flag, chosen property value and search text held in fields,
 * refills the shared mList in place and then always leaves batch mode. The sort header flips
 * mSortFlag and reloads. The property header first fetches its options into a dropdown, and a pick
 * there stores the filter and reloads. initViewsAndEvents must run before any load, because
 * loadData and the click handlers use the views it binds.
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
import com.torsarex.app.devicelib.model.DeviceBadEventListModel;
import com.torsarex.app.devicelib.model.DeviceBadEventModel;
import com.torsarex.app.devicelib.model.DeviceSelectItemListModel;
import com.torsarex.app.devicelib.model.DeviceSelectItemModel;
import com.torsarex.app.devicelib.ui.activity.AddEditAdverseEventReportActivity;
import com.torsarex.app.devicelib.ui.activity.AdverseEventReportDetailsActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceDetailInformationActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceDraftsActivity;
import com.torsarex.app.devicelib.ui.adapter.DeviceDetailInformationBLSJAdapter;
import com.torsarex.app.devicelib.ui.adapter.MineDeviceOptionAdapter;
import com.torsarex.app.devicelib.ui.widgets.ControllableView.ControllableRecycleView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks for the header, footer and search views whose ids are passed to $ with this, and
 * receives the item and checkbox callbacks from the list adapter it creates.
 */
public class DeviceDetailInformationBLSJFragment extends BaseDetailInformationFragment
        implements  View.OnClickListener, DeviceDetailInformationBLSJAdapter.delegateDeviceDetailInformationBLSJAdapter{
    private ControllableRecycleView crvView;
    private DeviceDetailInformationBLSJAdapter mAdapter;
    /**
     * The adapter is built over this same list object, and loadData clears and refills it in place
     * before calling dataSetChange, so the reference must never be reassigned.
     */
    private List<DeviceBadEventModel> mList = new ArrayList<>();

    private MultiStateView multiStateViewData;
    private String number;
    private String title;
    /**
     * Set from the arguments in initViewsAndEvents, becoming "" when the key is absent, and passed
     * to every request and to each started activity.
     */
    private String mDeviceId;
    private String mIsEdit;

    /**
     * Stores the four strings in the arguments bundle under the keys that initViewsAndEvents,
     * getPageTitle and getPageTotal read back, so the key names must stay in step.
     */
    public static DeviceDetailInformationBLSJFragment newInstance(String title, String number,String deviceId,String isEdit) {
        DeviceDetailInformationBLSJFragment mFragment = new DeviceDetailInformationBLSJFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("number", number);
        bundle.putString("deviceId", deviceId);
        bundle.putString("isEdit", isEdit);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_detail_information_blsj;
    }

    private TextView txtBatchManager;
    private LinearLayout llFooterOperation;
    private RelativeLayout rlFooterOperation;
    private CheckBox checkBoxAll;
    private TextView txtExportOperation;
    private TextView txtExportDelete;
    private TextView txtCancel;
    private TextView txtDrafts;
    /**
     * Mirrors checkBoxAll, because the select-all click handler decides which way to toggle from
     * this flag and not from the checkbox's own state.
     */
    private boolean isCheckBoxSelected = false;
    /**
     * Search text, null until the first edit, sent as is to both the event-list and option
     * requests.
     */
    private String mName;
    @Override
    protected void initViewsAndEvents() {
        // getArguments() is null when the fragment was not given arguments, so it has to be
        // created through newInstance or given a bundle some other way.
        mDeviceId = getArguments().getString("deviceId", "");
        mIsEdit = getArguments().getString("isEdit", "");
        txtBatchManager = (TextView) $(R.id.txt_batch_manager);
        multiStateViewData = (MultiStateView) $(R.id.multi_state_view_data);
        // Replaces the message inside the empty-state view so an empty device list shows a prompt
        // to add events.
        TextView txtEmptyMgs = (TextView) multiStateViewData.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.txt_no_data_msg);
        txtEmptyMgs.setText("请添加不良事件");
        crvView = (ControllableRecycleView) $(R.id.crv_view);
        // Each id passed together with this here is one of the ids that onClick branches on.
        $(R.id.ll_new_blsj,this);
        $(R.id.txt_batch_manager,this);
        txtDrafts = (TextView) $(R.id.txt_drafts,this);
        llFooterOperation = (LinearLayout) $(R.id.ll_footer_operation);
        rlFooterOperation = (RelativeLayout) $(R.id.rl_footer_operation);

        checkBoxAll = (CheckBox) $(R.id.check_box_all,this);
        txtExportOperation = (TextView) $(R.id.txt_export_operation,this);
        txtExportDelete = (TextView) $(R.id.txt_export_delete,this);

        txtCancel = (TextView) $(R.id.txt_cancel,this);

        etSearch = (EditText) $(R.id.et_search,this);
        // The casts to DeviceDetailInformationActivity here and in onClick assume that is the host
        // and throw ClassCastException under any other activity.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus){
                    ((DeviceDetailInformationActivity)getActivity()).changeScrollViewToTop(true);
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                 // Every edit starts a new request without the loading overlay, so the list stays
                 // visible while each keystroke's result comes back.
                 mName = arg0.toString();
                loadData(false);
            }
        });

        $(R.id.ll_blsj_device_time,this);
        $(R.id.ll_blsj_property,this);
        tvBlsjDeviceTime = (TextView) $(R.id.tv_blsj_device_time);
        tvBlsjProperty = (TextView) $(R.id.tv_blsj_property);

        // nomal (down arrow) marks the property header at rest, draw (up arrow) marks it while the
        // dropdown is open, and the two sort drawables show the time-sort direction.
        nomal = getResources().getDrawable(R.drawable.device_xialajianjiao_down);
        draw = getResources().getDrawable(R.drawable.device_xialajianjiao_up);
        drawableSortUp = getResources().getDrawable(R.drawable.device_drawable_sort_up);
        drawableSortDown = getResources().getDrawable(R.drawable.device_drawable_sort_down);

        // Built over mListDeviceBlsjProperty, which getEventResultByDevice refills in place before
        // the dropdown opens.
        mineDeviceBlsjProperty = new MineDeviceOptionAdapter(mContext,mListDeviceBlsjProperty);

        llSelect = (LinearLayout) $(R.id.ll_select);
        lvSelect = (ListView) $(R.id.lv_select);

        // Index 0 must be the time header and index 1 the property header, because onClick and
        // renderPatrolSelectOptionView look them up by these positions. Clearing first keeps the
        // list at two entries if this method runs again.
        tvDeviceBlsjlist.clear();
        tvDeviceBlsjlist.add(tvBlsjDeviceTime);
        tvDeviceBlsjlist.add(tvBlsjProperty);


        mAdapter = new DeviceDetailInformationBLSJAdapter(mContext,mList,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        crvView.setLayoutManager(layoutManager);
        crvView.setAdapter(mAdapter);
    }

    /**
     * Only the first visibility loads with the overlay. onUserVisible is empty, so later returns
     * to this page don't reload and fresh data comes only from search, sort, filter, retry,
     * delete, event 10005 or onRefreshData.
     */
    @Override
    protected void onFirstUserVisible() {
        loadData(true);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
        // The null check covers a call after the fragment has been detached from its activity.
        if (getActivity()!=null){
            ((DeviceDetailInformationActivity) getActivity()).changeHeaderViewFocus(true);
        }
    }

    /**
     * isLoading true covers the list with the loading view until the response arrives. False
     * leaves the current view in place during the request. The literal "1" is always sent as the
     * fifth argument.
     */
    private void loadData(final boolean isLoading){
        if (isLoading){
            multiStateViewData.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        DeviceRequestApi.getBadEventList(mDeviceId,mSortFlag,mBlsjPropertyValue,mName,"1",new BaseRequestApi.ResponseMoldel<DeviceBadEventListModel>() {
            @Override
            public void onSuccess(DeviceBadEventListModel model) {
                // The rows are replaced when the result has entries. On an empty result the
                // previous rows are cleared behind the empty view.
                if (model.getBadEventList()!=null&&model.getBadEventList().size()>0){
                    multiStateViewData.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mList.clear();
                    mList.addAll(model.getBadEventList());
                    mAdapter.setKeyWords(mName);
                    mAdapter.dataSetChange();
                }else{
                    multiStateViewData.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    mList.clear();
                    mAdapter.dataSetChange();
                }
                // The drafts label gets a count only when it is positive. For example, an
                // unfinished count of 3 yields the label with "(3)" appended, while 0 shows the
                // bare label.
                if (model.getUnfinishCount()>0){
                    txtDrafts.setText("草稿箱("+model.getUnfinishCount()+")");
                }else{
                    txtDrafts.setText("草稿箱");
                }
                // Every successful load leaves batch mode, so a search, sort or delete also hides
                // the checkboxes and unticks select-all.
                handleCancelView();
            }

            @Override
            public void onFailure(int code, String msg) {
                multiStateViewData.setViewState(MultiStateView.VIEW_STATE_ERROR);
                // The retry button is wired again on each failure and reloads with the loading
                // view.
                multiStateViewData.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(true);
                    }
                });
            }

            @Override
            public void onTokenFail() {
                multiStateViewData.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }

    public String getPageTitle() {
        return getArguments().getString("title", "");
    }

    /**
     * Returns the number string given to newInstance, or "" when it is absent.
     */
    public String getPageTotal() {
        return getArguments().getString("number", "");
    }

    @Override
    public void onRefreshRecyleViewInitialPosition() {
        // The null check allows this to be called before initViewsAndEvents has bound the list.
        if (crvView!=null){
            crvView.scrollToPosition(0);
        }
    }

    @Override
    public void onRefreshData() {
        loadData(false);
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_new_blsj){
            // A new event can be added only when the host activity's authority check passes.
            // Otherwise nothing happens here.
            if (((DeviceDetailInformationActivity)getActivity()).handleIsHasAuthority()){
                AddEditAdverseEventReportActivity.actionStart(mContext, mDeviceId);
            }
        }else if (v.getId() ==R.id.txt_batch_manager){ //管理
            // Batch mode swaps the normal footer for the select/delete/export footer and makes the
            // adapter show item checkboxes. handleCancelView reverses all of this.
            llFooterOperation.setVisibility(View.GONE);
            rlFooterOperation.setVisibility(View.VISIBLE);
            if (mAdapter!=null){
                mAdapter.showAllBox(true);
            }
        }else if (v.getId()==R.id.check_box_all){
           // setChecked forces the box to match the new flag, and the adapter then selects all
           // items or none.
           if  (isCheckBoxSelected){
               checkBoxAll.setChecked(false);
                isCheckBoxSelected = false;
               mAdapter.setAllselect(false);
           }else{
               checkBoxAll.setChecked(true);
                isCheckBoxSelected = true;
               mAdapter.setAllselect(true);
           }
        }else if (v.getId()==R.id.txt_cancel){
            handleCancelView();
        }else if (v.getId()==R.id.et_search){
            ((DeviceDetailInformationActivity)getActivity()).changeScrollViewToTop(true);
        }else if (v.getId()==R.id.ll_blsj_device_time){
            // The open dropdown is closed first. mSortFlag starts at "1" and flips between "1" and
            // "0" on each tap: the first tap sets "0" with the sort-down icon and the second sets
            // "1" with sort-up. The property header is reset to its idle look, and the list
            // reloads with the loading view.
            if (llSelect.getVisibility()==View.VISIBLE){
                llSelect.setVisibility(View.GONE);
            }
            if (mSortFlag.equals("1")){
                mSortFlag = "0";
                tvDeviceBlsjlist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                tvDeviceBlsjlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSortDown, null);
            }else{
                mSortFlag = "1";
                tvDeviceBlsjlist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                tvDeviceBlsjlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSortUp, null);
            }
            tvDeviceBlsjlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvDeviceBlsjlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            loadData(true);
        }else if (v.getId()==R.id.ll_blsj_property){
            // When the dropdown is already open on the property options, this tap only closes it
            // and resets the header. Otherwise the options are fetched again and the dropdown
            // opens.
            if (llSelect.getVisibility()==View.VISIBLE){
                llSelect.setVisibility(View.GONE);
                if (lvSelect.getAdapter()==mineDeviceBlsjProperty){
                    tvDeviceBlsjlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
                    tvDeviceBlsjlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            getEventResultByDevice();
        }else if (v.getId()==R.id.txt_export_delete){  //删除
            // Order of checks: an empty list shows a toast, then the authority check, then at
            // least one selected item, and only then the confirmation dialog.
            if (mAdapter!=null&&mAdapter.getList().size()<=0){
                mToast.showMessage(R.string.devicelib_delete_has_no_data,Toast.LENGTH_SHORT);
                return;
            }
            if (((DeviceDetailInformationActivity)getActivity()).handleIsHasAuthority()){
                if (mAdapter!=null&&mAdapter.hasSelected()){
                    ShowDialogUtils.showEmptyDialog(getActivity(),false, R.layout.layout_dialog_device_view, 0.25f,0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                        @Override
                        public void DoView(final Dialog dialog, View view) {
                            ((TextView)view.findViewById(R.id.title_tv)).setText("您要删除选中的不良事件？");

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
                                    // The selected ids are read from the adapter when the user
                                    // confirms, not when the dialog opens.
                                    deleteBadEvent(mAdapter.getSelectedIds());
                                }
                            });
                        }
                    });
                }else{
                    mToast.showMessage(R.string.devicelib_operate_has_data,Toast.LENGTH_SHORT);
                }
            }

        }else if (v.getId()==R.id.txt_export_operation){ //导出
            // Export needs a non-empty list and at least one selected item, and it caps the
            // selection at 10. For example, 11 selected items show the over-limit toast and no
            // dialog opens.
            if (mAdapter!=null&&mAdapter.getList().size()<=0){
                mToast.showMessage(R.string.devicelib_delete_has_no_data,Toast.LENGTH_SHORT);
                return;
            }
            if(mAdapter!=null && !mAdapter.hasSelected()){
                mToast.showMessage(R.string.devicelib_operate_has_data,Toast.LENGTH_SHORT);
                return;
            }else if (mAdapter.getSelectNumbers()>10){
                mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exprot_item_over_10_message),Toast.LENGTH_SHORT);
                return;
            }
            ShowDialogUtils.showEmptyDialog(getActivity(),false, R.layout.layout_devicelib_export_email, 0.45f,0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                @Override
                public void DoView(final Dialog dialog, View view) {
                    ((TextView)view.findViewById(R.id.txt_define)).setText(Html.fromHtml("<font color='#F5A623'>注：</font>"+mContext.getResources().getString(R.string.devicelib_exprot_message_1)));
                    final EditText etEmail  = (EditText) view.findViewById(R.id.et_email);
                    view.findViewById(R.id.txt_export).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only an empty email field is rejected. Otherwise the "exporting"
                            // toast shows, the request starts and the dialog closes without
                            // waiting for the result.
                            if (TextUtils.isEmpty(etEmail.getText().toString())){
                                mToast.showMessage("请填写邮箱地址", Toast.LENGTH_SHORT);
                                return;
                            }
                            mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exproting_email_message),Toast.LENGTH_SHORT);
                            exportBadEventInfo(mAdapter.getSelectedIds(),etEmail.getText().toString());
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
        }else if (v.getId()==R.id.txt_drafts){  //草稿箱
            // Opens the drafts screen for this device with the literal type 2 and the edit flag
            // from the arguments.
            DeviceDraftsActivity.actionStart(mContext,mDeviceId,2,mIsEdit);
        }
    }

    /**
     * On success a toast tells the user to check their email. On failure the server's message is
     * shown, and a token failure produces no feedback here.
     */
    private void exportBadEventInfo(String ids,String email){
        DeviceRequestApi.exportBadEventInfo(ids, email, new BaseRequestApi.ResponseMoldel< BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                mToast.showMessage("导出成功请到邮箱查看",Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg,Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 事件取消操作
     */
    private void handleCancelView(){
        // Called by the cancel button and after every successful load. It restores the normal
        // footer, clears both the select-all flag and the checkbox, and hides the adapter's
        // checkboxes.
        llFooterOperation.setVisibility(View.VISIBLE);
        rlFooterOperation.setVisibility(View.GONE);
        checkBoxAll.setChecked(false);
        isCheckBoxSelected = false;
        if (mAdapter!=null){
            mAdapter.showAllBox(false);
        }
    }

    /**
     * On success it shows a toast and reloads with the loading view, and that reload's
     * handleCancelView ends batch mode. A failure only shows the server's message.
     */
    private void deleteBadEvent(String ids){
        DeviceRequestApi.deleteBadEvent(ids, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg,Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(BaseModel model) {
                mToast.showMessage("删除成功",Toast.LENGTH_SHORT);
                loadData(true);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event code 10005 triggers a silent reload. Every other code is handled only by the base
        // class.
        if (eventCenter.getEventCode() == 10005){
            loadData(false);
        }
    }


    @Override
    public void onItemClickListener(DeviceBadEventModel model, int pos) {
        // Opens the detail screen with the clicked record's id and the edit flag.
        AdverseEventReportDetailsActivity.actionStart(mContext,model.getId(),mIsEdit);
    }

    @Override
    public void onItemBoxClick(DeviceBadEventModel model, int pos) {
        // Runs after each item checkbox toggle so that select-all follows the adapter. Unticking
        // any one item unticks select-all, and ticking the last unselected one ticks it.
        if (mAdapter.isAllSelected()){
            checkBoxAll.setChecked(true);
            isCheckBoxSelected = true;
        }else{
            checkBoxAll.setChecked(false);
            isCheckBoxSelected = false;
        }
    }
    //设备不良事件排序
    private String mSortFlag = "1" ;
    //设备不良事件下拉属性参数
    private List<DeviceSelectItemModel> mListDeviceBlsjProperty = new ArrayList<>();
    /**
     * onClick compares lvSelect's current adapter to this exact instance to decide whether a
     * property-header tap should just close the dropdown.
     */
    private MineDeviceOptionAdapter mineDeviceBlsjProperty;
    private TextView tvBlsjDeviceTime;
    private TextView tvBlsjProperty;
    /**
     * Id of the chosen option, used to re-check it when the dropdown reopens. Null until the first
     * pick.
     */
    private String mBlsjProperty;
    /**
     * Value sent to getBadEventList as the property filter. Null until the first pick and "" after
     * a pick with no current item.
     */
    private String mBlsjPropertyValue;
    private Drawable drawableSortUp;
    private Drawable drawableSortDown;
    private Drawable draw;
    private Drawable nomal;
    /**
     * Overlay that holds lvSelect. Tapping it outside an item closes it without changing the
     * filter.
     */
    private LinearLayout llSelect; //下拉列表选择框
    private ListView lvSelect;
    private List<TextView> tvDeviceBlsjlist = new ArrayList<>(); //设备不良事件头部选择
    private EditText etSearch;
    //渲染列表
    private void renderPatrolSelectOptionView(int selectOptionId,int position){
        // Only case 1 does any work. It opens the overlay, shows the property header in black with
        // the up arrow, resets the adapter's position and re-checks the saved option id, then
        // installs the click listener and the adapter.
        switch (selectOptionId){ // 判断 显示选择列表的选项
            case 0:
                break;
            case 1://设备不良事件
                llSelect.setVisibility(View.VISIBLE);
                tvDeviceBlsjlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
                tvDeviceBlsjlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
                mineDeviceBlsjProperty.resetCurrentPosition();
                mineDeviceBlsjProperty.setPositionChecked(mBlsjProperty);
                lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter updates its selection first, then the header returns to gray
                        // with the down arrow and the overlay closes, whatever was picked.
                        mineDeviceBlsjProperty.renderAdapter(position);
                        tvDeviceBlsjlist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                        tvDeviceBlsjlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                        llSelect.setVisibility(View.GONE);
                        // With a current item, its id, value and name are stored and the list
                        // reloads with the loading view. Without one, the filter fields and header
                        // label are reset and no reload starts here, so the next load runs
                        // unfiltered.
                        if (mineDeviceBlsjProperty.getCurrentSelectItemModel()!=null){
                            mBlsjProperty = mineDeviceBlsjProperty.getCurrentSelectItemModel().getId();
                            mBlsjPropertyValue = mineDeviceBlsjProperty.getCurrentSelectItemModel().getValue();
                            tvDeviceBlsjlist.get(1).setText(mineDeviceBlsjProperty.getCurrentSelectItemModel().getName());
                            loadData(true);
                        }else{
                            mBlsjProperty = "";
                            mBlsjPropertyValue="";
                            tvDeviceBlsjlist.get(1).setText("事件后果");
                        }
                    }
                });
                // The adapter is attached after the listener, and this instance is what onClick's
                // identity check looks for.
                lvSelect.setAdapter(mineDeviceBlsjProperty);
                llSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llSelect.setVisibility(View.GONE);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void getEventResultByDevice(){
        // Each opening of the property dropdown fetches the options again for this device and the
        // current search text, with the loading view covering the list.
        multiStateViewData.setViewState(MultiStateView.VIEW_STATE_LOADING);
        DeviceRequestApi.getEventResultByDevice(mDeviceId, mName, new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
            @Override
            public void onSuccess(DeviceSelectItemListModel model) {
                // On success the list's state view is switched to content before the dropdown
                // opens, because the loading state set above covers the list. An empty option list
                // restores the list's content or empty state and only shows a toast, and the
                // dropdown stays closed.
                if (model!=null&&model.getEventResultList().size()>0){
                    multiStateViewData.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    // The options are copied into the list the dropdown adapter already holds, so
                    // the adapter needs no new data reference.
                    mListDeviceBlsjProperty.clear();
                    mListDeviceBlsjProperty.addAll(model.getEventResultList());
                    renderPatrolSelectOptionView(1,1);
                }else{
                    multiStateViewData.setViewState(mList.isEmpty() ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
                    mToast.showMessage("暂无事件后果列表数据",Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the list is replaced by the error view, and its retry button reruns
                // this option fetch rather than loadData.
                multiStateViewData.setViewState(MultiStateView.VIEW_STATE_ERROR);
                multiStateViewData.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getEventResultByDevice();
                    }
                });
            }

            @Override
            public void onTokenFail() {
                // A token failure restores the list's content or empty view like the empty-options
                // case, but shows no toast.
                multiStateViewData.setViewState(mList.isEmpty() ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
            }
        });
    }
}
