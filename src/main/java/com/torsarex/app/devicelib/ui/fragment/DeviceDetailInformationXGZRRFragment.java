/*
 * Shows the device managers of one department, grouped as the server returns them, and lets the
 * user change a manager's permission, move a manager to another department, remove one, or invite
 * new managers. Arguments stored by newInstance are read back in initViewsAndEvents, and the list
 * is first fetched through DeviceRequestApi when the page first becomes visible. loaData runs
 * again after a move, a removal, a refresh call or event code 10003. Adapter callbacks open bottom
 * sheets whose choices start further requests, and a permission change patches the adapter's list
 * in place instead of reloading.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.devicelib.DeviceLibManager;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DepartListModel;
import com.torsarex.app.devicelib.model.DeviceManagerByDepartModel;
import com.torsarex.app.devicelib.ui.activity.AddDeviceManagerActivity;
import com.torsarex.app.devicelib.ui.adapter.DialogAdapter;
import com.torsarex.app.devicelib.ui.adapter.EquipmentManagerAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's EquipmentManagerListener, and as the click listener for the two invitation
 * images.
 */
public class DeviceDetailInformationXGZRRFragment extends BaseDetailInformationFragment
        implements EquipmentManagerAdapter.EquipmentManagerListener, View.OnClickListener {
    /**
     * Filled from the groupId and groupName arguments; organizationID is sent with the manager
     * list, department list and permission requests and is passed to AddDeviceManagerActivity.
     */
    private String organizationID, organizationName;
    private String title, number;
    private String mDeviceId;
    /**
     * The department whose managers are listed; it also goes into the invite link and into
     * AddDeviceManagerActivity.
     */
    private String mDepartId;
    private MultiStateView multiStateView;
    private RecyclerView recycle;
    private EquipmentManagerAdapter adapter;
    private DeviceManagerByDepartModel deviceManagerByDepartModel;
    private ImageView wechat_invitation_iv, hyg_invitation_iv;
    /**
     * Shared by the member-options sheet and the invitation sheet, so each cancel listener closes
     * whichever sheet the field holds at click time.
     */
    BottomSheetDialog bottomSheet;
    private BottomSheetDialog editDepartmentDialog;
    /**
     * These three dialog fields are replaced each time the department dialog opens, and
     * getDepartListByGroup writes to them, so a response always updates the most recently opened
     * dialog.
     */
    private MultiStateView dialogMultiStateView;
    private RecyclerView dialogRecycleView;
    private DialogAdapter dialogAdapter;

    public DeviceDetailInformationXGZRRFragment() {
        // Required empty public constructor
    }

    /**
     * Each value is stored under a key that initViewsAndEvents, getPageTitle or getPageTotal reads
     * back, so the keys must stay in step with those readers.
     */
    public static DeviceDetailInformationXGZRRFragment newInstance(String title,
                                                                   String number,
                                                                   String mDeviceId,
                                                                   String groupId, String groupName,
                                                                   String departId) {
        DeviceDetailInformationXGZRRFragment fragment = new DeviceDetailInformationXGZRRFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("number", number);
        args.putString("deviceId", mDeviceId);
        args.putString("groupId", groupId);
        args.putString("groupName", groupName);
        args.putString("departId", departId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_detail_information_xgzrr;
    }

    @Override
    protected void initViewsAndEvents() {
        // getArguments returns null for an instance made with the empty constructor, so these
        // reads depend on the fragment being created through newInstance.
        mDeviceId = getArguments().getString("deviceId");
        organizationID = getArguments().getString("groupId");
        organizationName = getArguments().getString("groupName");
        mDepartId = getArguments().getString("departId");

        recycle = $(R.id.recycle);
        multiStateView = $(R.id.multiStateView);
        // These two calls pass this, and onClick branches on exactly these two ids.
        hyg_invitation_iv = $(R.id.hyg_invitation_iv,this);
        wechat_invitation_iv = $(R.id.wechat_invitation_iv, this);
        initView();

    }

    private void initView() {

        // Must run after recycle is bound above, since it attaches the layout manager and adapter
        // to it.
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new EquipmentManagerAdapter(mContext);
        adapter.setEquipmentManagerListener(this);
        recycle.setAdapter(adapter);
    }

    /**
     * Only the first load passes true and sets state 3 before the request; later reloads leave the
     * current view state until a response sets 1 on failure or 0 on success.
     */
    private void loaData(final boolean isdislogd) {
        if (isdislogd) {
            multiStateView.setViewState(3);
        }
        DeviceRequestApi.getDeviceManagerByDepart(organizationID, mDepartId, new BaseRequestApi.ResponseMoldel<DeviceManagerByDepartModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(DeviceManagerByDepartModel model) {
                // On success the whole model goes to the adapter, and then the adapter's own list
                // object is emptied and refilled with the department groups before it is told to
                // redraw.
                deviceManagerByDepartModel = model;
                adapter.setData(model);
                multiStateView.setViewState(0);
                adapter.getList().clear();
                adapter.getList().addAll(model.getDepartList());
                adapter.dataSetChange();
            }
        });
    }

    /**
     * Only the first visible moment loads data; onUserVisible is empty, so later visits show the
     * list as last updated by actions, onRefreshData or the refresh event.
     */
    @Override
    protected void onFirstUserVisible() {
        loaData(true);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    public String getPageTitle() {
        // The two-argument getString falls back to "" when the key is absent or maps to null.
        return getArguments().getString("title", "");
    }

    public String getPageTotal() {
        return getArguments().getString("number", "");
    }

    @Override
    public void onEdit(String departId, String bUserId, int isEdit) {
        // isEdit is the member's current flag and decides which option the sheet highlights.
        showBottomSheetDialog(departId, bUserId, isEdit);
    }

    @Override
    public void onEditDepartment(String departId, String bUserId) {
        showEditDepartmentDialog(departId, bUserId);
    }

    private void showEditDepartmentDialog(final String departId, final String bUserId) {
        // A fresh dialog, adapter and state view are built on every call instead of reusing the
        // previous ones.
        editDepartmentDialog = new BottomSheetDialog(mContext);
        editDepartmentDialog.setCancelable(true);
        editDepartmentDialog.setContentView(R.layout.layout_dialog_department_list);
        // Clears the sheet container's default background so only the inflated layout's own
        // background is drawn.
        editDepartmentDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        editDepartmentDialog.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDepartmentDialog.cancel();
            }
        });


        dialogMultiStateView = (MultiStateView) editDepartmentDialog.findViewById(R.id.multi_state_view);
        // View 1 belongs to state 1, which getDepartListByGroup sets on failure, so tapping it
        // repeats the department request.
        dialogMultiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDepartListByGroup(departId);
            }
        });

        dialogRecycleView = (RecyclerView) editDepartmentDialog.findViewById(R.id.recycle_view);
        dialogRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        dialogAdapter = new DialogAdapter(mContext, departId);
        dialogAdapter.setDialogListener(new DialogAdapter.DialogListener() {
            @Override
            public void onItemClick(String newDepartId) {
                // The move sends both the old and the new department id, and the dialog closes at
                // once without waiting for the response.
                updateUserDepart(departId, newDepartId, bUserId); //转移部门
                editDepartmentDialog.cancel();
            }
        });
        dialogRecycleView.setAdapter(dialogAdapter);

        // The request starts before show(), so its response may arrive while the dialog is already
        // on screen.
        getDepartListByGroup(departId);

        editDepartmentDialog.show();
    }

    private void showBottomSheetDialog(final String departId, final String bUserId, int isEdit) {
        bottomSheet = new BottomSheetDialog(mContext);
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(R.layout.layout_dialog_bottom);
        bottomSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheet.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.cancel();
            }
        });

        TextView editable_tv = (TextView) bottomSheet.findViewById(R.id.editable_tv);
        TextView view_only_tv = (TextView) bottomSheet.findViewById(R.id.view_only_tv);
        Drawable right = getResources().getDrawable(R.drawable.red_right_p);
        // setCompoundDrawables draws with the bounds already set on the drawable, so without these
        // intrinsic bounds the check mark would not appear.
        right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());

        // Only 0 highlights the editable option; any other value, not just 1, marks the member as
        // view-only.
        if (isEdit == 0) { //可编辑
            editable_tv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_red_color_f10));
            editable_tv.setCompoundDrawables(null, null, right, null);
            view_only_tv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_text_color_333));
        } else {// 只可查看
            editable_tv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_text_color_333));
            view_only_tv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_red_color_f10));
            view_only_tv.setCompoundDrawables(null, null, right, null);
        }


        TextView remove_person_tv = (TextView) bottomSheet.findViewById(R.id.remove_person_tv);
        // Each option cancels the sheet before its request starts, and the sheet is not reopened
        // whatever the outcome.
        editable_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改权限  isEdit: 0可编辑 1 只可查看
                if (bottomSheet != null) {
                    bottomSheet.cancel();
                    editUserAuthority(bUserId, 0);
                }
            }
        });

        view_only_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheet != null) {
                    bottomSheet.cancel();
                    editUserAuthority(bUserId, 1);
                }
            }
        });
        remove_person_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheet != null) {
                    bottomSheet.cancel();
                    // Removal uses the departId of the tapped group item rather than mDepartId.
                    deleteDeviceManager(departId, bUserId);
                }
            }
        });

        bottomSheet.show();
    }

    private void updateUserDepart(String departId, String newDepartId, String bUserId) {
        // On success the whole list is reloaded without a loading state; on failure the server
        // message is shown and nothing changes locally.
        DeviceRequestApi.updateUserDepart(departId, newDepartId, bUserId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel model) {
                loaData(false);
            }
        });
    }

    private void getDepartListByGroup(String departId) {
        dialogMultiStateView.setViewState(3);
        // The request is keyed only by organizationID, and its result replaces the dialog
        // adapter's list.
        DeviceRequestApi.getDepartListByGroup(organizationID, new BaseRequestApi.ResponseMoldel<DepartListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                dialogMultiStateView.setViewState(1);
            }

            @Override
            public void onSuccess(DepartListModel model) {
                dialogMultiStateView.setViewState(0);
                dialogAdapter.setList(model.getDepartList());
            }
        });
    }


    private void editUserAuthority(final String bUserId, final int isEdit) {
        //修改权限  isEdit: 0可编辑 1 只可查看
        DeviceRequestApi.editUserAuthority(organizationID, bUserId, isEdit, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel model) {
                changeItemState(bUserId, isEdit);
            }
        });

    }

    private void deleteDeviceManager(String departId, final String bUserId) {
        // Failure only shows the server message; the list stays as it was.
        DeviceRequestApi.deleteDeviceManager(departId, bUserId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel model) {
                // The removal applies to one department only, so the list is reloaded from the server.
                loaData(false);
            }
        });
    }

    /**
     * Walks every group in the adapter and rebuilds its member list; for example, with members A
     * and B and bUserId B, isEdit 1 sets B's flag to 1 and keeps both. A value outside 0 and 1
     * would drop the matching member, though editUserAuthority only passes 0 or 1.
     */
    private void changeItemState(final String bUserId, final int isEdit) {
        //0可编辑 1只可查看 2移除设备管理人员
        List<DeviceManagerByDepartModel.DeviceManagerModel> list = new ArrayList<DeviceManagerByDepartModel.DeviceManagerModel>();
        List<DeviceManagerByDepartModel.Member> list1;

        for (DeviceManagerByDepartModel.DeviceManagerModel model : adapter.getList()) {
            list1 = new ArrayList<>();
            for (DeviceManagerByDepartModel.Member member : model.getListUser()) {
                if (member.getId().equals(bUserId)) {
                    if (isEdit == 0) {
                        member.setIsEdit(0);
                        list1.add(member);
                    } else if (isEdit == 1) {
                        member.setIsEdit(1);
                        list1.add(member);
                    }
                } else {
                    list1.add(member);
                }
                // Set on each pass, so after the last member the group holds the full rebuilt
                // list; a group with no members never reaches this line and keeps its list.
                model.setListUser(list1);
            }
            list.add(model);
        }
        // The adapter gets a new outer list holding the same group objects, then redraws
        // everything.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        /** 刷新设备管理人员组件 */
        if (eventCenter.getEventCode() == 10003) {
            loaData(false);
        }
    }

    @Override
    public void onRefreshRecyleViewInitialPosition() {
        // recycle is null until initViewsAndEvents has run, so a call before the views exist does
        // nothing.
        if (recycle != null) {
            recycle.scrollToPosition(0);
        }
    }

    @Override
    public void onRefreshData() {
        // Reloads without the loading state, so the current content stays visible until the
        // response.
        loaData(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wechat_invitation_iv) {
            //微信邀请
            bottomSheet = new BottomSheetDialog(getActivity());
            bottomSheet.setCancelable(true);
            bottomSheet.setContentView(R.layout.layout_share_wechat_dialog);
            bottomSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            bottomSheet.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.cancel();
                }
            });
            bottomSheet.findViewById(R.id.share_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享
                    saveShareImage();
                    bottomSheet.cancel();
                }
            });
            bottomSheet.show();
        } else if (v.getId() == R.id.hyg_invitation_iv) {
            //好医工邀请
            AddDeviceManagerActivity.actionStart(getActivity(), organizationID, mDepartId);
        }
    }

    public void saveShareImage() {
        ImageLoader.getInstance().loadImage("drawable://" + R.drawable.share_default_p, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                String path = BaseAppConstants.getImageLoaderCachePath() + "shareImg.jpg";
                File imagefile = new File(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg");
                // Every share writes the same fixed file name, so an earlier copy is removed
                // before the new bitmap is saved.
                if (imagefile.exists()) {
                    imagefile.delete();
                }

                // path is built by plain string joining and passed to the share call, while the
                // file is written through FileUtils.saveBitmap with the same directory and name.
                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg", loadedImage);

                // Passes the title, description, local image path, and a link carrying mDepartId
                // as a query parameter; the last argument is handed over as the literal "100".
                DeviceLibManager.getLibListener().shareWeChat(getActivity(), "邀请您加入设备协作管理",
                        "您的好友邀请您加入设备协作管理，您可以随时查看设备状态、数据，快来看~",
                        path,
                        BaseRequestConst.BASE_SERVER_H5 + "share/loginRegister.html?departId=" + mDepartId,
                        "100");
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }
}
