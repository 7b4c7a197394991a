/*
 * Lets the user pick a department of an organization and invite a person responsible for its
 * devices, either inside the app or by a WeChat share. initData fetches the department list,
 * drives the MultiStateView through loading, content and error states, and hands the result to the
 * adapter, which also reports the selected department. Both invite buttons require that department
 * id: the in-app path opens AddDeviceManagerActivity and closes this screen when it returns OK,
 * while the WeChat path builds a share image and link. The retry button or an event with code
 * 10002 reloads the list.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.torsarex.app.devicelib.DeviceLibManager;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DepartListModel;
import com.torsarex.app.devicelib.ui.adapter.AddEditOwnerDepartmentAdaopter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * @desc: 添加责任人
 */
public class AddEditOwnerActivity extends BaseActivity implements View.OnClickListener {
    private String organizationID;
    private String organizationName;
    private RecyclerView recycleView;
    private AddEditOwnerDepartmentAdaopter adapter;
    private MultiStateView multiStateView;
    private BottomSheetDialog bottomSheet;
    /**
     * Passed to the adapter; false unless the four-argument actionStart supplied it.
     */
    private boolean isController;
    /**
     * Request code handed to AddDeviceManagerActivity and matched again in onActivityResult.
     */
    private int REQUEST_CODE=209;


    public static void actionStart(Context context, String organizationID, String organizationName) {
        Intent intent = new Intent(context, AddEditOwnerActivity.class);
        intent.putExtra("organizationID", organizationID);
        intent.putExtra("organizationName", organizationName);
        context.startActivity(intent);
    }


    /**
     * Same as the other launcher but also sends isController for the adapter.
     */
    public static void actionStart(Context context, String organizationID, String organizationName, Boolean isController) {
        Intent intent = new Intent(context, AddEditOwnerActivity.class);
        intent.putExtra("organizationID", organizationID);
        intent.putExtra("organizationName", organizationName);
        intent.putExtra("isController", isController);
        context.startActivity(intent);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        this.organizationID = extras.getString("organizationID", "");
        this.organizationName = extras.getString("organizationName", "");
        this.isController = extras.getBoolean("isController", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_edit_owner;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("添加责任人", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        this.mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        this.mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // These calls only register this activity as click listener for the three buttons; the
        // views are not kept.
        $(R.id.next_tv, this);
        $(R.id.hyg_invitation_iv, this);
        $(R.id.wechat_invitation_iv, this);

        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        // error state view
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(this);

        recycleView = (RecyclerView) $(R.id.recycle_view);
        initView();
    }


    private void initView() {
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the organization and isController and later reports the chosen
        // department through getDepartmentId.
        adapter = new AddEditOwnerDepartmentAdaopter(mContext, organizationID, organizationName, isController);
        recycleView.setAdapter(adapter);
        initData();
    }


    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // The next button simply closes the screen.
        if (viewId == R.id.next_tv) {
                finish();
        } else if (viewId == R.id.ll_retry) {
                initData();
        } else if (viewId == R.id.hyg_invitation_iv) {
                // Both invite paths stop here with a toast until a department has been selected.
                if (TextUtils.isEmpty(adapter.getDepartmentId())) {
                    mToast.showMessage("请选择科室", Toast.LENGTH_SHORT);
                    return;
                }

                // REQUEST_CODE lets onActivityResult recognise the result of this invitation
                // screen.
                AddDeviceManagerActivity.actionStart(this,REQUEST_CODE,organizationID,adapter.getDepartmentId());
        } else if (viewId == R.id.wechat_invitation_iv) {
                if (TextUtils.isEmpty(adapter.getDepartmentId())) {
                    mToast.showMessage("请选择科室", Toast.LENGTH_SHORT);
                    return;
                }

                // A new sheet is built on each click; the cancel and share handlers act on the
                // field, which refers to the sheet just shown.
                bottomSheet = new BottomSheetDialog(this);
                bottomSheet.setCancelable(true);
                bottomSheet.setContentView(R.layout.layout_share_wechat_dialog);
                // Clears the sheet container's default background so only the layout's own
                // background shows.
                bottomSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                bottomSheet.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheet.cancel();
                    }
                });
                bottomSheet.findViewById(R.id.share_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the asynchronous image load, then closes the sheet without
                        // waiting for it.
                        saveShareImage();
                        bottomSheet.cancel();
                    }
                });
                bottomSheet.show();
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
                // path names shareImg.jpg under the image cache directory and is the image path
                // handed to the share call.
                String path = BaseAppConstants.getImageLoaderCachePath() + "shareImg.jpg";
                File rqImgFile = new File(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg");
                // Removes the previous share image so the freshly loaded bitmap replaces it.
                if (rqImgFile.exists()) {
                    rqImgFile.delete();
                }
                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), "shareImg.jpg", loadedImage);

                // The H5 link carries the selected department id as its departId query parameter.
                DeviceLibManager.getLibListener().shareWeChat(AddEditOwnerActivity.this, "邀请您加入设备协作管理", "您的好友邀请您加入设备协作管理，您可以随时查看设备状态、数据，快来看~", path, BaseRequestConst.BASE_SERVER_H5 + "share/loginRegister.html?departId=" + adapter.getDepartmentId(), "100");

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }


    /**
     * Runs on start, on retry and on event 10002; each call shows the loading state again and
     * replaces the adapter's list on success.
     */
    private void initData() {
        // loading state
        multiStateView.setViewState(3);
        DeviceRequestApi.getDepartListByGroup(organizationID, new BaseRequestApi.ResponseMoldel<DepartListModel>() {
            @Override
            public void onSuccess(DepartListModel model) {
                // content state
                multiStateView.setViewState(0);
                adapter.setList(model.getDepartList());
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // error state
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event 10002 reloads the departments; every event is still passed on to the base handler.
        if (eventCenter.getEventCode() == 10002) {
            initData();
        }
        super.onEventComming(eventCenter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the invitation screen returns this request code with RESULT_OK, this screen closes
        // as well; other results only reach the default handling.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
