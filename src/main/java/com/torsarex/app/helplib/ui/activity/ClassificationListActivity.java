/*
 * Shows a paged list of repair requests, either those for one product line or the caller's own,
 * depending on the type extra passed in at launch. The list widget drives paging through loadData,
 * and getData sends each page request to one of two HelpRequestApi calls. Those calls read the
 * cached location and the filter fields set by the selection component. Loading waits until getGPS
 * has fetched a location, so location permission and GPS state decide when the first page appears.
 */
package com.torsarex.app.helplib.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsResultAction;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.RepairApplyListModel;
import com.torsarex.app.helplib.model.RepairApplyModel;
import com.torsarex.app.helplib.ui.widgets.generallist.GeneralListView;
import com.torsarex.app.helplib.ui.widgets.selectioncomponent.SelectionComponentListView;
import com.torsarex.app.imlib.IMPreferences;
import com.torsarex.app.imlib.model.LocationModel;
import com.torsarex.app.imlib.utils.PermissionManagerUtils;

/**
 * @describe 分类列表
 */
public class ClassificationListActivity extends BaseActivity implements GeneralListView.GeneralListListenerForOther
        , SelectionComponentListView.SelectionComponentListListener, View.OnClickListener {
    private GeneralListView generalListView;
    private PullRefreshAndLoadMoreHelper mPLHelper;
    private MultiStateView multiStateView;
    private String name = "";
    private String id = "";
    /**
     * Page size sent with every list request.
     */
    private int countPerPage = 20;

    public static String CLASSIFICATION_LIST_TYPE = "classification_list_type";
    public static String MY_MAINTENANCE_TYPE = "my_maintenance_type";
    private String type = "";
    private View showOrNotView;
    private SelectionComponentListView selectComponentView;
    /**
     * Last filter position picked in the selection component, or -1 before any pick.
     */
    private int showSelectPosition = -1;
    private LocationModel myLocation;
    /**
     * Filter values from onSelectItemClick. They start empty and are sent as they are in every
     * list request.
     */
    private String qzTime = "", distance = "", budget = "";
    /**
     * True while a dialog from showPositionDialog is on screen.
     */
    private boolean isShowing;
    /**
     * Set from type: 1 for the classification list and 2 for my maintenance. It stays 0 for any
     * other type and is passed to the selection component.
     */
    private int queryFlag;

    /**
     * Opens this screen through its ARouter path, carrying name, type and id as string extras that
     * getBundleExtras reads back.
     */
    public static void actionStart(Context context, String type, String name, String id) {
        ARouter.getInstance()
                .build("/HelpLib/ClassificationListActivity")
                .withString("name", name)
                .withString("type", type)
                .withString("id", id)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        name = extras.getString("name");
        type = extras.getString("type");

        id = extras.getString("id");
        // The type chooses both queryFlag here and the request used later in getData.
        if (type.equals(CLASSIFICATION_LIST_TYPE)) {
            queryFlag = 1;
        } else if (type.equals(MY_MAINTENANCE_TYPE)) {
            queryFlag = 2;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_classification_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(name, true);
        generalListView = $(R.id.general_list_view);
        showOrNotView = $(R.id.show_or_not_view, this);
        selectComponentView = $(R.id.select_component_view_out);
        // Gives the selection component the id and queryFlag right away, with empty province and
        // city, because no location is known yet.
        selectComponentView.setLocation("", "", id, queryFlag);
        generalListView.setGeneralListListenerWithPLHelper(this);
        selectComponentView.setSelectionComponentListListener(this);
        // Asks for a location without loading any data, and shows the GPS dialog if GPS is off.
        getGPS(false, true);
    }

    @Override
    public void loadData(int page, boolean showLoading) {
        if (myLocation != null) {
            getData(page, showLoading);
            // Refreshes the selection component with the now-known province and city after each
            // page request.
            selectComponentView.setLocation(myLocation.getProvince(), myLocation.getCity(), id, queryFlag);
        } else {
            getGPS(true, false);
        }
    }

    /**
     * A type that matches neither constant loads nothing.
     */
    private void getData(int page, boolean showLoading) {
        if (type.equals(CLASSIFICATION_LIST_TYPE)) {
            getRepairApplyByProductLine(page, showLoading);
        } else if (type.equals(MY_MAINTENANCE_TYPE)) {
            getCallRepairApplyListV28(page, showLoading);
        }
    }

    @Override
    public void initView(PullRefreshAndLoadMoreHelper pullRefreshAndLoadMoreHelper, MultiStateView multiStateView1) {
        mPLHelper = pullRefreshAndLoadMoreHelper;
        multiStateView = multiStateView1;
        // Asks the helper to start loading from page 1. It needs mPLHelper and multiStateView
        // stored first, because the request callbacks use both.
        mPLHelper.loadingStart(1);
    }

    @Override
    public void onItemLongClick(int position, RepairApplyModel repairApplyModel) {

    }

    public void getRepairApplyByProductLine(int page, boolean showLoading) {
        // The loading state (3) is shown only for a first-page load with showLoading. For example,
        // page 2 from a pull-up leaves the view as it is.
        if (page == 1 && showLoading) {
            multiStateView.setViewState(3);
        }
        // Province and city fall back to empty strings when no location is cached.
        String province = "", city = "";
        if (myLocation != null) {
            province = myLocation.getProvince();
            city = myLocation.getCity();
        }

        HelpRequestApi.getRepairApplyByProductLine(page, countPerPage, id, province, city, qzTime, distance, budget, new BaseRequestApi.ResponseMoldel<RepairApplyListModel>() {

            @Override
            public void onSuccess(RepairApplyListModel data) {
                multiStateView.setViewState(0);
                // Hands the rows and the total page count to the helper, which handles appending
                // and the end of the list.
                mPLHelper.loadingSuccess(data.getRepairApplyList(), data.getPageCount());
            }

            @Override
            public void onFailure(int code, String message) {
                // Failures go to the helper with the server message. The view state is not changed
                // here.
                mPLHelper.loadingFail(message);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Same flow as getRepairApplyByProductLine, but the request sends no product-line id.
     */
    public void getCallRepairApplyListV28(int page, boolean showLoading) {
        if (page == 1 && showLoading) {
            multiStateView.setViewState(3);
        }
        String province = "", city = "";
        if (myLocation != null) {
            province = myLocation.getProvince();
            city = myLocation.getCity();
        }

        HelpRequestApi.getCallRepairApplyListV28(page, countPerPage, province, city, qzTime, distance, budget, new BaseRequestApi.ResponseMoldel<RepairApplyListModel>() {

            @Override
            public void onSuccess(RepairApplyListModel data) {
                multiStateView.setViewState(0);
                mPLHelper.loadingSuccess(data.getRepairApplyList(), data.getPageCount());
            }

            @Override
            public void onFailure(int code, String message) {
                mPLHelper.loadingFail(message);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取GPS
     * needLoad 是否需要重新加载
     * showDialog 是否展示dialog
     */
    public boolean getGPS(final boolean needLoad, final boolean showDialog) {
        // With GPS on, fine-location permission is requested. With GPS off, only the optional
        // dialog is shown and no data loads.
        if (PermissionManagerUtils.isOpenGPS(mContext)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // Reads the last cached location from IMPreferences. The list loads
                            // page 1 only when a location exists and needLoad is set.
                            myLocation = IMPreferences.getMyLocation();
                            if (myLocation != null && needLoad) {
                                selectComponentView.setLocation(myLocation.getProvince(), myLocation.getCity(), id, queryFlag);
                                getData(1, true);
                            }
                        }

                        @Override
                        public void onDenied(String permission) {
                            // A denied permission always shows dialog code 1, which has no cancel
                            // button.
                            showPositionDialog(1, "获取您的位置");
                            Log.v("PermissionsManager", "用户授权关闭GPS");
                        }
                    });
        } else {
            if (showDialog) {
                showPositionDialog(2, "去开启GPS");
            }
        }
        // Returns true in every case. The result does not show whether a location was found.
        return true;
    }


    /**
     * 展示对话框
     *
     * @param hintContent 开启GPS对话框
     */
    public void showPositionDialog(final int uniqueCode, String hintContent) {
        SweetAlertDialog cancerDialog = new SweetAlertDialog(mContext);
        // Code 1 asks the user to allow location in settings. Any other code shows the hint text
        // with a cancel button.
        if (uniqueCode == 1) {
            cancerDialog.setContentText("请在手机的“设置”中允许好医工APP" + hintContent);
            cancerDialog.showCancelButton(false);
        } else {
            cancerDialog.setContentText(hintContent);
            cancerDialog.showCancelButton(true);
        }
        cancerDialog.setConfirmText("确定");
        cancerDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                isShowing = false;
            }
        });
        cancerDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                isShowing = false;
                // Only code 2 opens the system location settings, with request code 0. For code 1,
                // confirm just closes the dialog.
                if (uniqueCode == 2) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0);
                }
            }
        });
        cancerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowing = false;
            }
        });
        // isShowing keeps at most one dialog on screen. When it is already set, the dialog built
        // above is dropped. It is cleared whenever the dialog is dismissed.
        if (!isShowing) {
            cancerDialog.show();
            isShowing = true;
        }
    }

    @Override
    public void onSelectItemClick(int selectPosition, String name, String time, String distance, String budget) {
        showSelectPosition = selectPosition;
        this.qzTime = time;
        this.distance = distance;
        this.budget = budget;
        if (mPLHelper != null) {
            mPLHelper.resetView();
        }
        getData(1, true);
    }

    @Override
    public void onChangebg(int uniqueCode) {
        // Code 0 hides the overlay behind the selection list. Any other code shows it.
        if (uniqueCode == 0) {
            showOrNotView.setVisibility(View.GONE);
        } else {
            showOrNotView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // This local id shadows the product-line id field inside this method.
        int id = v.getId();
        if (id == R.id.show_or_not_view) {
            hitLayoutView();
        }
    }

    /*
     * 退出选择框
     */
    private void hitLayoutView() {
        // Passes the last picked position (-1 if none) so the selection component can close its
        // open list.
        selectComponentView.showSelectList(showSelectPosition);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaving my-maintenance with the back key sends status 2 first. The call runs in the
        // background, so back handling goes on at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type.equals(MY_MAINTENANCE_TYPE)) {
                saveUserAccess(2);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 接口: 更改用户状态
     */
    private void saveUserAccess(int status) {
        // Sends the status and ignores the result. Success, failure and token failure all do
        // nothing.
        HelpRequestApi.updataStatusByUserIdType(status, new BaseRequestApi.ResponseMoldel<BaseModel>() {

            @Override
            public void onSuccess(BaseModel data) {

            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
