/*
 * Shows one organization's device managers, grouped by department, and lets the user add managers,
 * change their permission, move them or remove them. The organization ID and name arrive as intent
 * extras. initViewsAndEvents builds the list and a pull-to-refresh helper that calls loaData,
 * which fetches the whole grouped model and feeds it to the adapter. Adapter callbacks open bottom
 * sheets whose choices call the request methods: permission changes patch the adapter list in
 * place, while moves and removals reload from page 1. The picker fields are set by
 * showEditDepartmentDialog before getDepartListByGroup reads them, so the sheet must be built
 * before its list loads.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DepartListModel;
import com.torsarex.app.devicelib.model.DeviceManagerByDepartModel;
import com.torsarex.app.devicelib.ui.adapter.DialogAdapter;
import com.torsarex.app.devicelib.ui.adapter.EquipmentManagerAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the header views and as the adapter's listener, so row actions
 * from EquipmentManagerAdapter land in onEdit and onEditDepartment.
 */
public class EquipmentManagerActivity extends BaseActivity implements View.OnClickListener, EquipmentManagerAdapter.EquipmentManagerListener{
    private PtrFrameLayout ptrFrame;
    private MultiStateView multiStateView;
    private RecyclerView recycle;
    private EquipmentManagerAdapter adapter;
    /**
     * Drives the refresh gesture, the first-load views and the failure text for the main list;
     * each fetch made through loaData reports success or failure back through it.
     */
    private PullRefreshAndLoadMoreHelper<EquipmentManagerAdapter> mPLHelper;
    private String organizationID;
    private String organizationName;
    private View managementDepartmentTv;
    /**
     * Holds the last grouped model fetched. It stays null until the first fetch succeeds, which
     * onClick checks before it compares IDs.
     */
    private DeviceManagerByDepartModel deviceManagerByDepartModel;
    /**
     * Recreated each time showBottomSheetDialog runs, so its click handlers act on the sheet
     * currently shown.
     */
    BottomSheetDialog bottomSheet;
    private BottomSheetDialog editDepartmentDialog;
    /**
     * Set, together with dialogAdapter and dialogMultiStateView, only by showEditDepartmentDialog.
     * They are then used by getDepartListByGroup and its retry, so that method depends on the
     * sheet having been built first.
     */
    private RecyclerView dialogRecycleView;
    private DialogAdapter dialogAdapter;
    private MultiStateView dialogMultiStateView;

    /**
     * Starts this screen; both values travel as string extras under the keys that getBundleExtras
     * reads back.
     */
    public static void actionStart(Context mContext, String organizationID,String organizationName) {
        Intent intent = new Intent(mContext,EquipmentManagerActivity.class);
        intent.putExtra("organizationID",organizationID);
        intent.putExtra("organizationName",organizationName);
        mContext.startActivity(intent);
    }

    /**
     * A missing extra becomes an empty string rather than null, so the length check in
     * initViewsAndEvents has a string to work on.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        organizationID = extras.getString("organizationID","");
        organizationName = extras.getString("organizationName","");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_equipment_manager_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Names longer than 11 characters are cut to their first 9 plus "...". A 12-character name
        // becomes 9 characters and the ellipsis, while an 11-character name stays whole. Because
        // the field itself is overwritten, the click handlers pass this shortened name on to other
        // screens.
        organizationName = organizationName.length() > 11 ? organizationName.substring(0,9) + "..." : organizationName;
        initTitleBar(organizationName,true);
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        mTitleBarView.mTxtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        managementDepartmentTv = $(R.id.management_department_tv,this);
        $(R.id.permission_specification_tv,this);
        $(R.id.add_people_ll,this);
        recycle = (RecyclerView) $(R.id.recycle);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        ptrFrame = (PtrFrameLayout) $(R.id.ptrFrame);
        initView();
    }

    /**
     * Wires the adapter and the refresh helper, then starts the first load with page 1. Refresh is
     * always allowed because checkCanDoRefresh returns true.
     */
    private void initView() {
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new EquipmentManagerAdapter(mContext);
        adapter.setEquipmentManagerListener(this);
        recycle.setAdapter(adapter);

        // The helper calls loadListData with the page to load, and that page goes straight to
        // loaData.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recycle, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int i) {
                loaData(i);
            }
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.loadingStart(1);
    }

    /**
     * Fetches the grouped managers for organizationID. The request takes no page, so pageIndex is
     * only handed back to the helper to say which page the data belongs to.
     */
    private void loaData(final int pageIndex) {
        DeviceRequestApi.getDeviceManagerByGroup(organizationID,new BaseRequestApi.ResponseMoldel<DeviceManagerByDepartModel>() {
            @Override
            public void onFailure(int i, String s) {
                mPLHelper.loadingFail(s);
            }

            @Override
            public void onSuccess(DeviceManagerByDepartModel deviceManagerByDepartModel) {
                EquipmentManagerActivity.this.deviceManagerByDepartModel = deviceManagerByDepartModel;
                UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                // The management-department entry shows only when the group's ID equals the
                // signed-in user's ID; otherwise it is removed from the layout.
                if (deviceManagerByDepartModel.getId().equals(userInfoModel.getId()))
                    managementDepartmentTv.setVisibility(View.VISIBLE);
                else
                    managementDepartmentTv.setVisibility(View.GONE);
                // The adapter gets the whole model, while the helper gets just the department list
                // for its paging and empty-state handling.
                adapter.setData(deviceManagerByDepartModel);
                mPLHelper.loadingSuccess(deviceManagerByDepartModel.getDepartList(),pageIndex);
                // Runs after loadingSuccess, so when the group has an ID but no departments, state
                // 0 replaces whatever the helper chose for an empty list.
                if (!TextUtils.isEmpty(deviceManagerByDepartModel.getId()) && deviceManagerByDepartModel.getDepartList().isEmpty())
                    multiStateView.setViewState(0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Handles the three header views by ID; any other view falls through and does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.management_department_tv){
            //管理部门
            ManagementDepartmentActivity.actionStart(mContext,false,organizationID,organizationName);
        }else if (view.getId() == R.id.add_people_ll){
            //新增人员
            UserInfoModel userInfoModel = UserPreferences.getUserInfo();
            // The editable flag is true only when the model has loaded, user info exists and the
            // group's ID equals the user's ID. In every other case, including a click before the
            // first fetch returns, the add screen opens with false.
            if (deviceManagerByDepartModel != null && userInfoModel != null) {
                if (deviceManagerByDepartModel.getId().equals(userInfoModel.getId())){
                    //添加可编辑负责人
                    AddEditOwnerActivity.actionStart(mContext,organizationID,organizationName,true);
                }else {
                    //添加仅查看负责人
                    AddEditOwnerActivity.actionStart(mContext,organizationID,organizationName,false);
                }
            }else {
                AddEditOwnerActivity.actionStart(mContext,organizationID,organizationName,false);
            }
        }else if (view.getId() == R.id.permission_specification_tv){
            // The close icon is the only view wired in this layout, and it cancels the dialog.
            ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_permission_specification, 0.5f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                @Override
                public void DoView(final Dialog dialog, View view) {
                    view.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                        }
                    });
                }
            });

        }
    }

    /**
     * Builds a fresh sheet for one manager. isEdit marks which option is current. The chosen
     * option sends 0 for the editable row or 1 for the view-only row, or asks for confirmation
     * before removing the manager from departId.
     */
    private void showBottomSheetDialog(final String departId, final String bUserId,int isEdit){
        bottomSheet = new BottomSheetDialog(EquipmentManagerActivity.this);
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(R.layout.layout_dialog_bottom);
        // Makes the sheet container's own background transparent, so only the inflated layout's
        // background shows.
        bottomSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheet.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.cancel();
            }
        });
        TextView editableTv = bottomSheet.findViewById(R.id.editable_tv);
        TextView viewOnlyTv = bottomSheet.findViewById(R.id.view_only_tv);
        // Bounds are set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, uses whatever bounds the drawable already has.
        Drawable drawable1= getResources().getDrawable(R.drawable.red_right_p);
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(),drawable1.getIntrinsicHeight());
        // An isEdit of 0 highlights the editable row in red with the marker; any other value
        // highlights the view-only row instead.
        if (isEdit == 0) {
            editableTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_devicelib_red_color_f10));
            editableTv.setCompoundDrawables(null,null,drawable1,null);
            viewOnlyTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_devicelib_text_color_333));
        } else {
            editableTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_devicelib_text_color_333));
            viewOnlyTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_devicelib_red_color_f10));
            viewOnlyTv.setCompoundDrawables(null,null,drawable1,null);
        }
        TextView removePersonTv = bottomSheet.findViewById(R.id.remove_person_tv);
        editableTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheet != null) {
                    // The sheet closes before the request completes. A failure only shows a toast,
                    // and the list stays as it was until a success patches it.
                    bottomSheet.cancel();
                    editUserAuthority(bUserId,0);
                }
            }
        });
        viewOnlyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheet != null) {
                    bottomSheet.cancel();
                    editUserAuthority(bUserId,1);
                }
            }
        });
        removePersonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheet != null){
                    bottomSheet.cancel();
                    // Removal needs a second confirmation; only the OK button calls
                    // deleteDeviceManager, and the cancel button just dismisses the dialog.
                    ShowDialogUtils.showEmptyDialog(EquipmentManagerActivity.this, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                        @Override
                        public void DoView(final Dialog dialog, View view) {
                            TextView textView = view.findViewById(R.id.title_tv);
                            textView.setText("您要移出此责任人？");
                            view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.cancel();
                                }
                            });
                            view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.cancel();
                                    deleteDeviceManager(departId,bUserId);
                                }
                            });
                        }
                    });
                }
            }
        });

        bottomSheet.show();
    }

    /**
     * Rebuilds the adapter's list after a permission change without refetching. Each group's
     * members are copied, the member whose ID matches bUserId gets the new isEdit, and groups left
     * with no members are dropped. An isEdit other than 0 or 1 leaves the matching member out of
     * the copy.
     */
    private void changeItemState(String bUserId, int isEdit) {
        List<DeviceManagerByDepartModel.DeviceManagerModel> itemList = new ArrayList<>();
        for (DeviceManagerByDepartModel.DeviceManagerModel itemModel : adapter.getList()){
            List<DeviceManagerByDepartModel.Member> listTemp = new ArrayList<>();
            for (DeviceManagerByDepartModel.Member member : itemModel.getListUser()){
                if (member.getId().equals(bUserId)){
                    if (isEdit == 0) {
                        member.setIsEdit(0);
                        listTemp.add(member);
                    } else if (isEdit == 1){
                        member.setIsEdit(1);
                        listTemp.add(member);
                    }
                }else{
                    listTemp.add(member);
                }
                // Replaces the group's member list with the copy as it grows, so after the loop
                // the group holds every member kept. A group with no members never reaches this
                // line and keeps its empty list.
                itemModel.setListUser(listTemp);
            }
            // A group whose member list is empty is not carried into the new list, so it
            // disappears from the screen.
            if (!itemModel.getListUser().isEmpty())
                itemList.add(itemModel);
        }
        adapter.setList(itemList);
        // Redraws the whole list, since any group may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter callback for a manager row; isEdit is the manager's current permission and picks
     * which option is highlighted.
     */
    @Override
    public void onEdit(String departId, String bUserId,int isEdit) {
        showBottomSheetDialog(departId,bUserId,isEdit);
    }

    @Override
    public void onEditDepartment(String departId,String bUserId) {
        showEditDepartmentDialog(departId,bUserId);
    }

    /**
     * Builds a fresh department picker sheet that loads the organization's departments. Choosing
     * one moves bUserId from departId to that department and closes the sheet.
     */
    private void showEditDepartmentDialog(final String departId,final String bUserId){
        editDepartmentDialog = new BottomSheetDialog(EquipmentManagerActivity.this);
        editDepartmentDialog.setCancelable(true);
        editDepartmentDialog.setContentView(R.layout.layout_dialog_department_list);
        editDepartmentDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        editDepartmentDialog.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDepartmentDialog.cancel();
            }
        });
        dialogMultiStateView = (MultiStateView) editDepartmentDialog.findViewById(R.id.multi_state_view);
        // retry on the failure view
        dialogMultiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDepartListByGroup(departId);
            }
        });
        dialogRecycleView = (RecyclerView) editDepartmentDialog.findViewById(R.id.recycle_view);
        dialogRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        dialogAdapter = new DialogAdapter(mContext,departId);
        dialogAdapter.setDialogListener(new DialogAdapter.DialogListener() {
            @Override
            public void onItemClick(String bDepartId) {
                // Starts the move request before the sheet closes; the result shows later as a
                // toast on failure or as a reload from page 1 on success.
                updateUserDepart(departId,bDepartId,bUserId);
                editDepartmentDialog.cancel();
            }
        });
        dialogRecycleView.setAdapter(dialogAdapter);
        // Starts loading before the sheet is shown. The picker fields are already set above, so
        // the callbacks find the sheet's views.
        getDepartListByGroup(departId);
        editDepartmentDialog.show();
    }

    /**
     * Moves bUserId from departId to bDepartId. On success the whole list is reloaded from page 1
     * rather than patched, since the contents of two groups change.
     */
    private void updateUserDepart(String departId,String bDepartId,String bUserId){
        DeviceRequestApi.updateUserDepart(departId,bDepartId,bUserId,new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int i, String s) {
                mToast.showMessage(s,0);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                loaData(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Sets bUserId's permission within organizationID. Unlike the other requests, it patches the
     * current list through changeItemState on success instead of reloading.
     */
    private void editUserAuthority(final String bUserId, final int isEdit){
        DeviceRequestApi.editUserAuthority(organizationID, bUserId, isEdit, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int i, String s) {
                mToast.showMessage(s,0);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                changeItemState(bUserId,isEdit);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Removes bUserId from departId and reloads from page 1 on success; a failure only shows the
     * returned message as a toast.
     */
    private void deleteDeviceManager(final String departId,String bUserId){
        DeviceRequestApi.deleteDeviceManager(departId, bUserId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int i, String s) {
                mToast.showMessage(s,0);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                loaData(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Loads the organization's departments into the picker; the request uses organizationID, not
     * departId. The view is set to state 3 before the call, 0 on success and 1 on failure, and
     * state 1 is the view whose click retries this method.
     */
    private void getDepartListByGroup(String departId){
        dialogMultiStateView.setViewState(3);
        DeviceRequestApi.getDepartListByGroup(organizationID, new BaseRequestApi.ResponseMoldel<DepartListModel>() {
            @Override
            public void onFailure(int i, String s) {
                dialogMultiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(DepartListModel departListModel) {
                dialogMultiStateView.setViewState(0);
                dialogAdapter.setList(departListModel.getDepartList());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Either of these two event codes reloads page 1 before the base class handles the event.
        if (eventCenter.getEventCode() == 10002 || eventCenter.getEventCode() == 10003){
            loaData(1);
        }
        super.onEventComming(eventCenter);
    }
}
