/*
 * Shows a paged list of transferred orders from the server, with pull to refresh and load more,
 * and lets the user phone an order's contact. initViewsAndEvents sets up the status bar and title,
 * binds views in findViewId, then initRecycleView connects the adapter to
 * PullRefreshAndLoadMoreHelper. The helper calls getRepairList for each page, and getRepairList
 * reports back through loadingSuccess or loadingFail. An adapter click of type 20 goes to
 * TakeOrdersPhone, which picks a number, logs a call record and shows a permission dialog before
 * passing the number on with the CALL_PHONE permission.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.galtatec.common.module.CommonTelsModule;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.HospitalRepairListAdapter;
import com.torsarex.app.hyg_equipment.listener.BottomBtnOnClickListener;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductListModule;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestConst;

import java.util.ArrayList;
import java.util.List;

/**
 * 转单记录
 */
public class EngineerTransferRecordActivity extends BaseActivity {

    /**
     * Receives the first-load loading and failure states from mHelper.
     */
    private MultiStateView repair_list_multiStateView;
    private PtrClassicCustomFrameLayout repair_list_ptrFrame;
    private RecyclerView rlv_repair_list;
    private HospitalRepairListAdapter hospitalRepairListAdapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    private List<EquipmentCompanyAndProductModule> mList = new ArrayList<>();

    /**
     * Read only when the adapter is built in initRecycleView, so a later change does not affect
     * the existing adapter.
     */
    private int thatInt = 3;//根据此条件值，生成不同的列表

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_engineer_transfer_record;
    }

    @Override
    protected void initViewsAndEvents() {

        StatusBarUtil.transparencyBar(this);//全透明状态栏
        StatusBarUtil.StatusBarDarkMode(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);//状态栏字体为白色

        initTitleBar("转单记录", true).setTitleColor(Color.parseColor("#FFFFFF"));
        // A transparent title bar background lets the header layout show behind the white title.
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);

        // The native back button is hidden because the layout's own iv_back view closes the screen
        // instead.
        mTitleBarView.mBtnBack.setVisibility(View.GONE);
        // Must run before initRecycleView, which hands the bound RecyclerView, refresh frame and
        // state view to the helper; otherwise they would still be null.
        findViewId();

        initRecycleView();
    }

    /**
     * 列表的数据初始化
     */
    private void initRecycleView() {

        hospitalRepairListAdapter = new HospitalRepairListAdapter(mContext, thatInt);
        // The helper requests each page through loadListData, and the result is returned to it
        // from getRepairList's callbacks.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_repair_list, hospitalRepairListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                getRepairList(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull to refresh is allowed in every state.
                return true;
            }
        });
        mHelper.addPullToRefrensh(repair_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(repair_list_multiStateView);

        // Starts the first request for page 1.
        mHelper.loadingStart(1);

        hospitalRepairListAdapter.setOnClickCallBackListener(new BottomBtnOnClickListener() {
            @Override
            public void onClick(int type, String orderId, EquipmentCompanyAndProductModule module) {
                // 20: 拨打电话
                if (type == 20) {
                    TakeOrdersPhone(orderId, module);
                }
            }
        });
    }

    //获取转单列表
    private void getRepairList(int page) {

        // Asks the transfer-list endpoint for 10 records per page.
        EquipmentRequestApi.queryEngineerCompanyProductLine(EquipmentRequestConst.GET_TRANSFER_LIST, page, 10, new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductListModule>() {
            @Override
            public void onFailure(int statusCode, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(EquipmentCompanyAndProductListModule response) {

                if (response != null) {
                    // The title shows the count only when it is positive; for example, an amount
                    // of 7 gives "转单记录(7)", while 0 leaves the plain title.
                    if (response.getAmount() > 0) {
                        mTitleBarView.mTxtTitle.setText("转单记录(" + response.getAmount() + ")");
                    }
                    mList = response.getList();
                    // Passes the page's records and the total page count to the helper.
                    mHelper.loadingSuccess(response.getList(), response.getPageCount());
                }
            }
        });
    }

    //id初始化
    private void findViewId() {
        // A spacer as tall as the status bar keeps content below the transparent status bar.
        $(R.id.view_trance_height).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);

        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回
                EngineerTransferRecordActivity.this.finish();
            }
        });
        repair_list_multiStateView = $(R.id.repair_list_multiStateView);
        repair_list_ptrFrame = $(R.id.repair_list_ptrFrame);
        rlv_repair_list = $(R.id.rlv_repair_list);
    }

    //拨打电话
    private void TakeOrdersPhone(String orderId, EquipmentCompanyAndProductModule module) {
        // With no module, nothing is logged and no dialog appears.
        if (module == null) return;
        List<CommonTelsModule> thatList = new ArrayList<>();
        if (!TextUtils.isEmpty(module.getLinkUserName()) && !TextUtils.isEmpty(module.getLinkUserPhone())) {
            CommonTelsModule thatM = new CommonTelsModule();
            thatM.setTelNo(module.getLinkUserPhone());
            thatM.setTelName("维修负责人");
            thatM.setContacts(module.getLinkUserName());
            thatList.add(thatM);
            module.getLinkUserPhone();
        }

        if (!TextUtils.isEmpty(module.getPublishUserName()) && !TextUtils.isEmpty(module.getPublishUserPhone())) {
            CommonTelsModule thatM = new CommonTelsModule();
            thatM.setTelNo(module.getPublishUserPhone());
            thatM.setTelName("报修人");
            thatM.setContacts(module.getPublishUserName());

            thatM.setContacts(module.getPublishUserName());

            thatList.add(thatM);
            module.getPublishUserPhone();
        }
        String thatPhone;
        // The repair lead's number takes precedence. For example, an empty link phone with a
        // reporter phone present dials the reporter. If both are empty, the chosen number is empty
        // too.
        if (TextUtils.isEmpty(module.getLinkUserPhone())) {
            thatPhone = module.getPublishUserPhone();
        } else {
            thatPhone = module.getLinkUserPhone();
        }
        // Logged before the dialog opens, so the record is written even if the user does not go on
        // to call.
        EquipmentOnClickHelp.insertOrderTelRecord(orderId, module.getPublishUserId());

        // A single-assignment copy for the anonymous listener below to capture.
        final String finalPhone = thatPhone;

        FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
            @Override
            public void onItemClick(int position) {
                // Only position 1 leads to the call request; any other position does nothing.
                if (position == 1) {
                    CommonPermissionUtils.testRequestEachPhone((AppCompatActivity) mContext, finalPhone, 1, Manifest.permission.CALL_PHONE);
                }
            }
        });

    }
}
