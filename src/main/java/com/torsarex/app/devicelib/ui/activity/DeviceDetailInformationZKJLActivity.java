/*
 * Shows one quality-control metering record, fetched by the id passed to actionStart, on a single
 * scrolling screen. initViewsAndEvents binds the views and gives each of eight vertical lists its
 * own adapter and field list. It then calls initView and initData, whose success callback stores
 * the model and calls renderView to copy its fields into text views and refill the lists. The
 * isEdit extra, read through handleIsHasAuthority, decides whether the edit buttons appear and
 * whether delete is allowed. Scrolling fades in a custom title bar; pull-to-refresh and event code
 * 1015 reload quietly, and delete and export each call the request API.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceZKJLDetailModel;
import com.torsarex.app.devicelib.model.DeviceZKJLItemModel;
import com.torsarex.app.devicelib.ui.adapter.DeviceDepthAdapter;
import com.torsarex.app.devicelib.ui.adapter.DeviceHighResolutionAdapter;
import com.torsarex.app.devicelib.ui.adapter.DeviceLowResolutionAdapter;
import com.torsarex.app.devicelib.ui.adapter.DeviceSpaceLinearHorizontalAdapter;
import com.torsarex.app.devicelib.ui.adapter.DeviceSpaceLinearVerticalAdapter;
import com.torsarex.app.devicelib.ui.adapter.DeviceZKJLAdjustSNR2Adapter;
import com.torsarex.app.devicelib.ui.adapter.DeviceZKJLAdjustSNRAdapter;
import com.torsarex.app.devicelib.ui.adapter.DeviceZKJLBalanceAdapter;
import com.torsarex.app.devicelib.ui.widgets.DeviceDetailInformationZKJLPopWin;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteRecylerView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The first interface supplies onScrollChanged, which drives the title bar fade, and the second
 * supplies onRefresh for pull-to-refresh. Every view registered with the two-argument $(id, this)
 * form sends its clicks to the single onClick below, which dispatches on the view id.
 */
public class DeviceDetailInformationZKJLActivity extends BaseActivity implements VScrollView.IXScrollViewChangeListenerV2, VScrollView.IXScrollViewListener, View.OnClickListener {
    private MultiStateView msvConent;
    private TextView txtTitleBarTitle;
    private ImageView ivBack;
    private TextView txtTitleValue;
    private LinearLayout llTitleBar;
    private VScrollView scrollView;
    private LinearLayout llDetailInfor;
    private LinearLayout rlFooterOperation;
    /**
     * llStretch expands the detail box over the page, and llStretchBox collapses it again.
     */
    private LinearLayout llStretch, llStretchBox, llDetailInforBox;
    private LinearLayout llRoot;
    private ImageView ivTop;
    /**
     * Dimming overlay shown while the detail box is expanded. Its visibility is the only state the
     * back button checks to decide between collapsing and finishing.
     */
    private View viewBg;

    /**
     * Section containers, all made visible in initView.
     */
    private LinearLayout llAdjust, llAdjusted, llBalance, llSpaceLinear, llHighResolution, llLowResolution, ll_depth;

    private AbsoluteRecylerView arvAdjust, arvAdjust2, arvBalance, arvSpaceLinearHorizontal, arvSpaceLinearVertical, arvHighResolution;
    private AbsoluteRecylerView arvLowResolution, arvDepth;

    private DeviceZKJLAdjustSNRAdapter deviceZKJLAdjustSNRAdapter;
    private DeviceZKJLAdjustSNR2Adapter deviceZKJLAdjustSNR2Adapter;
    private DeviceZKJLBalanceAdapter deviceZKJLBalanceAdapter;
    private DeviceSpaceLinearHorizontalAdapter deviceSpaceLinearHorizontalAdapter;
    private DeviceSpaceLinearVerticalAdapter deviceSpaceLinearVerticalAdapter;
    private DeviceHighResolutionAdapter deviceHighResolutionAdapter;
    private DeviceLowResolutionAdapter deviceLowResolutionAdapter;
    private DeviceDepthAdapter deviceDepthAdapter;


    private DeviceDetailInformationZKJLPopWin deviceDetailInformationZKJLPopWin;

    /**
     * Both are read from the launch bundle in getBundleExtras. mId keys every request in this
     * class, and mIsEdit is read only by handleIsHasAuthority.
     */
    private String mId = "", mIsEdit = "";
    private boolean statusBar = true;


    /**
     * These are the lists handed to the adapter constructors. renderView clears and refills them
     * in place, then calls each adapter's dataSetChange, instead of giving the adapters new lists.
     */
    private List<DeviceZKJLItemModel> deviceZKJLAdjustList = new ArrayList<>();
    private List<DeviceZKJLItemModel> deviceZKJLAdjustSNR2List = new ArrayList<>();
    private List<DeviceZKJLItemModel> deviceZKJLBalanceList = new ArrayList<>();
    private List<DeviceZKJLItemModel> deviceSpaceLinearHorizontalList = new ArrayList<>();
    private List<DeviceZKJLItemModel> deviceSpaceLinearVerticalList = new ArrayList<>();
    private List<DeviceZKJLItemModel> deviceHighResolutionList = new ArrayList<>();
    private List<DeviceZKJLItemModel> deviceLowResolutionList = new ArrayList<>();
    private List<DeviceZKJLItemModel> deviceDepthList = new ArrayList<>();


    /**
     * 调节一
     */
    private TextView zkjl_adjusting_name_value, zkjl_polling_title_value, zkjl_adjusting_date_title_value, zkjl_certificate_nunber_value, zkjl_applicant_value;

    /**
     * 调节二标题
     */
    private TextView zkjl_adjusting_name_value_box, zkjl_polling_title_value_box, zkjl_adjusting_date_title_value_box, zkjl_certificate_nunber_value_box, zkjl_applicant_value_box;

    /**
     * 送样单位、地址
     */
    private TextView txt_address_value, txt_detection_value, txt_adjust_position_value, txt_sample_value, txt_sample_number_value, txt_sample_factory_value;

    /**
     * 校准现场环境条件
     */
    private TextView txt_temperature_value, txt_pressure_value, txt_humidity_value;

    /**
     * Three uncertainty values that renderView fills from the low-resolution, spatial-linearity
     * and depth uncertainty fields, in that order.
     */
    private TextView txt_low_resolution_degree_value_1, txt_low_resolution_degree_value_2, txt_low_resolution_degree_value_3;

    /**
     * 数据模型
     */
    private DeviceZKJLDetailModel mDeviceZKJLDetailModel;

    /**
     * The keys "id" and "isEdit" must match the ones getBundleExtras reads. Passing an empty
     * isEdit or "1" opens the screen read-only.
     */
    public static void actionStart(Context context, String id, String isEdit) {
        Intent intent = new Intent(context, DeviceDetailInformationZKJLActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("isEdit", isEdit);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // mId read here is the record id that initData, exportQCMeteringInfo and deleteQCMetering
        // all send.
        mId = bundle.getString("id");
        mIsEdit = bundle.getString("isEdit");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_detail_information_zkjl;
    }

    @Override
    protected void initViewsAndEvents() {
        // Before loading, the framework title bar and status bar use a solid colour with dark
        // icons. Once a load succeeds, initData's callback switches to a transparent status bar
        // and hides mTitleBarView, and the custom llTitleBar takes over.
        initTitleBar("", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_while_color, R.color.haoyigong_devicelib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);
        msvConent = $(R.id.msv_conent);
        scrollView = $(R.id.scroll_view);
        llDetailInfor = $(R.id.ll_detail_infor);
        rlFooterOperation = $(R.id.rl_footer_operation);
        // The two-argument form is used for every view that onClick handles. Views bound with the
        // one-argument form get no click handling here.
        llStretch = $(R.id.ll_stretch, this);
        llStretchBox = $(R.id.ll_stretch_box, this);
        llDetailInforBox = $(R.id.ll_detail_infor_box);
        viewBg = $(R.id.view_bg, this);
        llRoot = $(R.id.ll_root);
        ivTop = $(R.id.iv_top);
        llTitleBar = $(R.id.ll_title_bar);
        ivBack = $(R.id.iv_back, this);
        txtTitleBarTitle = $(R.id.txt_title_bar_title);
        txtTitleValue = $(R.id.txt_title_value);
        // Starts the custom title bar fully transparent so the top image shows through, matching
        // the t <= 0 state of onScrollChanged. mutate keeps the alpha change from reaching other
        // users of the same drawable.
        llTitleBar.getBackground().mutate().setAlpha(0);
        llAdjust = $(R.id.ll_adjust);
        llAdjusted = $(R.id.ll_adjusted);
        llBalance = $(R.id.ll_balance);
        llSpaceLinear = $(R.id.ll_space_linear);
        llHighResolution = $(R.id.ll_high_resolution);
        llLowResolution = $(R.id.ll_low_resolution);
        ll_depth = $(R.id.ll_depth);


        arvAdjust = $(R.id.arv_adjust);
        arvAdjust2 = $(R.id.arv_adjust_2);
        arvBalance = $(R.id.arv_balance);
        arvSpaceLinearHorizontal = $(R.id.arv_space_linear_horizontal);
        arvSpaceLinearVertical = $(R.id.arv_space_linear_vertical);
        arvHighResolution = $(R.id.arv_high_resolution);
        arvLowResolution = $(R.id.arv_low_resolution);
        arvDepth = $(R.id.arv_depth);

        // Edit buttons are registered for clicks here, but whether they are visible is decided
        // afterwards by handleAuthority.
        $(R.id.txt_edit, this);
        $(R.id.txt_maintenance_eidt, this);
        $(R.id.txt_balance_eidt, this);
        $(R.id.txt_space_linear_eidt, this);
        $(R.id.txt_high_resolution_eidt, this);
        $(R.id.txt_low_resolution_eidt, this);
        $(R.id.txt_depth_eidt, this);
        $(R.id.txt_depth_foot_eidt, this);

        $(R.id.rl_delete, this);
        $(R.id.rl_export_operation, this);

        // All eight lists repeat this setup: a vertical LinearLayoutManager, fixed size, and
        // nested scrolling turned off. With nested scrolling off, the lists move with the outer
        // VScrollView and do not scroll on their own.
        deviceZKJLAdjustSNRAdapter = new DeviceZKJLAdjustSNRAdapter(mContext, deviceZKJLAdjustList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        arvAdjust.setLayoutManager(linearLayoutManager);
        arvAdjust.setHasFixedSize(true);
        arvAdjust.setNestedScrollingEnabled(false);
        arvAdjust.setAdapter(deviceZKJLAdjustSNRAdapter);

        deviceZKJLAdjustSNR2Adapter = new DeviceZKJLAdjustSNR2Adapter(mContext, deviceZKJLAdjustSNR2List);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        arvAdjust2.setLayoutManager(linearLayoutManager2);
        arvAdjust2.setHasFixedSize(true);
        arvAdjust2.setNestedScrollingEnabled(false);
        arvAdjust2.setAdapter(deviceZKJLAdjustSNR2Adapter);

        deviceZKJLBalanceAdapter = new DeviceZKJLBalanceAdapter(mContext, deviceZKJLBalanceList);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(mContext);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        arvBalance.setLayoutManager(linearLayoutManager3);
        arvBalance.setHasFixedSize(true);
        arvBalance.setNestedScrollingEnabled(false);
        arvBalance.setAdapter(deviceZKJLBalanceAdapter);

        deviceSpaceLinearHorizontalAdapter = new DeviceSpaceLinearHorizontalAdapter(mContext, deviceSpaceLinearHorizontalList);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(mContext);
        linearLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        arvSpaceLinearHorizontal.setLayoutManager(linearLayoutManager4);
        arvSpaceLinearHorizontal.setHasFixedSize(true);
        arvSpaceLinearHorizontal.setNestedScrollingEnabled(false);
        arvSpaceLinearHorizontal.setAdapter(deviceSpaceLinearHorizontalAdapter);

        deviceSpaceLinearVerticalAdapter = new DeviceSpaceLinearVerticalAdapter(mContext, deviceSpaceLinearVerticalList);
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(mContext);
        linearLayoutManager5.setOrientation(LinearLayoutManager.VERTICAL);
        arvSpaceLinearVertical.setLayoutManager(linearLayoutManager5);
        arvSpaceLinearVertical.setHasFixedSize(true);
        arvSpaceLinearVertical.setNestedScrollingEnabled(false);
        arvSpaceLinearVertical.setAdapter(deviceSpaceLinearVerticalAdapter);

        deviceHighResolutionAdapter = new DeviceHighResolutionAdapter(mContext, deviceHighResolutionList);
        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(mContext);
        linearLayoutManager6.setOrientation(LinearLayoutManager.VERTICAL);
        arvHighResolution.setLayoutManager(linearLayoutManager6);
        arvHighResolution.setHasFixedSize(true);
        arvHighResolution.setNestedScrollingEnabled(false);
        arvHighResolution.setAdapter(deviceHighResolutionAdapter);

        deviceLowResolutionAdapter = new DeviceLowResolutionAdapter(mContext, deviceLowResolutionList);
        LinearLayoutManager linearLayoutManager7 = new LinearLayoutManager(mContext);
        linearLayoutManager7.setOrientation(LinearLayoutManager.VERTICAL);
        arvLowResolution.setLayoutManager(linearLayoutManager7);
        arvLowResolution.setHasFixedSize(true);
        arvLowResolution.setNestedScrollingEnabled(false);
        arvLowResolution.setAdapter(deviceLowResolutionAdapter);

        deviceDepthAdapter = new DeviceDepthAdapter(mContext, deviceDepthList);
        LinearLayoutManager linearLayoutManager8 = new LinearLayoutManager(mContext);
        linearLayoutManager8.setOrientation(LinearLayoutManager.VERTICAL);
        arvDepth.setLayoutManager(linearLayoutManager8);
        arvDepth.setHasFixedSize(true);
        arvDepth.setNestedScrollingEnabled(false);
        arvDepth.setAdapter(deviceDepthAdapter);


        deviceDetailInformationZKJLPopWin = new DeviceDetailInformationZKJLPopWin(mContext);
        // initView must run before initData, because the success callback calls renderView, which
        // writes into the text views initView binds. handleAuthority runs last, once the edit
        // buttons have been bound above.
        initView();
        initData(true);
        handleAuthority();

    }

    /**
     * Shows or hides the seven edit buttons as a group according to handleIsHasAuthority.
     * txt_depth_foot_eidt is set INVISIBLE in both branches, so it keeps its layout space but is
     * never shown.
     */
    private void handleAuthority() {
        if (handleIsHasAuthority()) {
            $(R.id.txt_edit).setVisibility(View.VISIBLE);
            $(R.id.txt_maintenance_eidt).setVisibility(View.VISIBLE);
            $(R.id.txt_balance_eidt).setVisibility(View.VISIBLE);
            $(R.id.txt_space_linear_eidt).setVisibility(View.VISIBLE);
            $(R.id.txt_high_resolution_eidt).setVisibility(View.VISIBLE);
            $(R.id.txt_low_resolution_eidt).setVisibility(View.VISIBLE);
            $(R.id.txt_depth_eidt).setVisibility(View.VISIBLE);
            $(R.id.txt_depth_foot_eidt).setVisibility(View.INVISIBLE);

        } else {
            $(R.id.txt_edit).setVisibility(View.GONE);
            $(R.id.txt_maintenance_eidt).setVisibility(View.GONE);
            $(R.id.txt_balance_eidt).setVisibility(View.GONE);
            $(R.id.txt_space_linear_eidt).setVisibility(View.GONE);
            $(R.id.txt_high_resolution_eidt).setVisibility(View.GONE);
            $(R.id.txt_low_resolution_eidt).setVisibility(View.GONE);
            $(R.id.txt_depth_eidt).setVisibility(View.GONE);
            $(R.id.txt_depth_foot_eidt).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns true only when mIsEdit is neither empty nor "1". For example, "1" and "" both give
     * false and the screen is read-only, while any other value gives true.
     */
    public boolean handleIsHasAuthority() {
        boolean hasAuthority = false;
        // The emptiness check comes first, so equals is only reached when mIsEdit is non-empty.
        if (StringUtils.isStringEmpty(mIsEdit) || mIsEdit.equals("1")) {
            hasAuthority = false;
        } else {
            hasAuthority = true;
        }
        return hasAuthority;
    }

    /**
     * Passing true, as on first open and on retry, replaces the page with the loading state.
     * Pull-to-refresh and the 1015 event pass false, so the current content stays on screen while
     * the request runs.
     */
    private void initData(final boolean isShowLoading) {
        if (isShowLoading) {
            msvConent.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        DeviceRequestApi.getQCMeteringInfo(mId, new BaseRequestApi.ResponseMoldel<DeviceZKJLDetailModel>() {

            @Override
            public void onSuccess(DeviceZKJLDetailModel deviceZKJLDetailModel) {
                // The transparent bar and hidden framework title bar hand the top of the screen to
                // llTitleBar. stopRefresh ends any pull-to-refresh in progress. The model is
                // stored before renderView, which reads only that field.
                StatusBarUtil.transparencyBar(DeviceDetailInformationZKJLActivity.this);
                mTitleBarView.setVisibility(View.GONE);
                msvConent.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                scrollView.stopRefresh();

                mDeviceZKJLDetailModel = deviceZKJLDetailModel;
                renderView();

            }

            // Token failure is ignored here, so the view keeps whatever state it had, such as the
            // loading state on a first load.
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int resultCode, String message) {
                // Shows the error state and arms its retry button to reload with the loading
                // state. Each failure sets a new listener on the same retry view, replacing the
                // previous one.
                msvConent.setViewState(MultiStateView.VIEW_STATE_ERROR);
                msvConent.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData(true);
                    }
                });
            }
        });

    }

    /**
     * Fills the page from mDeviceZKJLDetailModel. Header and environment fields are only written
     * when non-empty, so a value that comes back empty after a refresh keeps the text shown
     * before.
     */
    private void renderView() {
        // 调节一
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getQcRecordNumber())) {
            // The record number goes both into the page header and into the title bar text, which
            // onScrollChanged reveals once the page is scrolled past the fade distance.
            txtTitleValue.setText(mDeviceZKJLDetailModel.getQcRecordNumber());
            txtTitleBarTitle.setText(mDeviceZKJLDetailModel.getQcRecordNumber());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getAlignOfficer())) {
            zkjl_adjusting_name_value.setText(mDeviceZKJLDetailModel.getAlignOfficer());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getCheckedBy())) {
            zkjl_polling_title_value.setText(mDeviceZKJLDetailModel.getCheckedBy());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getAlignDate())) {
            zkjl_adjusting_date_title_value.setText(mDeviceZKJLDetailModel.getAlignDate());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getReportNumber())) {
            zkjl_certificate_nunber_value.setText(mDeviceZKJLDetailModel.getReportNumber());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getApplyCompany())) {
            zkjl_applicant_value.setText(mDeviceZKJLDetailModel.getApplyCompany());
        }

        // 调节二标题部分
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getAlignOfficer())) {
            // The second header box repeats the same five values as the first, each under the same
            // non-empty check.
            zkjl_adjusting_name_value_box.setText(mDeviceZKJLDetailModel.getAlignOfficer());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getCheckedBy())) {
            zkjl_polling_title_value_box.setText(mDeviceZKJLDetailModel.getCheckedBy());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getAlignDate())) {
            zkjl_adjusting_date_title_value_box.setText(mDeviceZKJLDetailModel.getAlignDate());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getReportNumber())) {
            zkjl_certificate_nunber_value_box.setText(mDeviceZKJLDetailModel.getReportNumber());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getApplyCompany())) {
            zkjl_applicant_value_box.setText(mDeviceZKJLDetailModel.getApplyCompany());
        }

        // 送样单位、地址
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getAddress())) {
            // Sample-submission details, each written only when the model has a value.
            txt_address_value.setText(mDeviceZKJLDetailModel.getAddress());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getCheckCompany())) {
            txt_detection_value.setText(mDeviceZKJLDetailModel.getCheckCompany());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getAlignAddress())) {
            txt_adjust_position_value.setText(mDeviceZKJLDetailModel.getAlignAddress());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getSampleName())) {
            txt_sample_value.setText(mDeviceZKJLDetailModel.getSampleName());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getSampleNumber())) {
            txt_sample_number_value.setText(mDeviceZKJLDetailModel.getSampleNumber());
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getSampleCompany())) {
            txt_sample_factory_value.setText(mDeviceZKJLDetailModel.getSampleCompany());
        }

        // 校准现场环境条件
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getTemperature())) {
            // The unit is appended only when a value exists. A temperature of "25" shows as "25℃",
            // and a humidity of "40" shows as "40%".
            txt_temperature_value.setText(mDeviceZKJLDetailModel.getTemperature() + "℃");
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getPressure())) {
            txt_pressure_value.setText(mDeviceZKJLDetailModel.getPressure() + "kP\u0430");
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getRelativeHumidity())) {
            txt_humidity_value.setText(mDeviceZKJLDetailModel.getRelativeHumidity() + "%");
        }

        //信噪比
        deviceZKJLAdjustList.clear();
        // addAll needs a non-null list, so the model's lists must be present, even if empty, for
        // rendering to complete.
        deviceZKJLAdjustList.addAll(mDeviceZKJLDetailModel.getSnrList());
        // The averages are handed to the adapter before dataSetChange, so the refreshed rows are
        // drawn with the new values.
        deviceZKJLAdjustSNRAdapter.setAvg(mDeviceZKJLDetailModel.getSignalAvg(), mDeviceZKJLDetailModel.getSdAvg());
        deviceZKJLAdjustSNRAdapter.dataSetChange();

        deviceZKJLAdjustSNR2List.clear();
        deviceZKJLAdjustSNR2List.addAll(mDeviceZKJLDetailModel.getSesList());
        // The second signal-to-noise list gets its own average and ratio values through setAvgSnr.
        deviceZKJLAdjustSNR2Adapter.setAvgSnr(mDeviceZKJLDetailModel.getSesAvg(), mDeviceZKJLDetailModel.getSnr());
        deviceZKJLAdjustSNR2Adapter.dataSetChange();

        //平衡
        deviceZKJLBalanceList.clear();
        deviceZKJLBalanceList.addAll(mDeviceZKJLDetailModel.getUfList());
        // The balance adapter receives the model's max, min and usigma before its rows are
        // redrawn.
        deviceZKJLBalanceAdapter.setParam(mDeviceZKJLDetailModel.getMax(), mDeviceZKJLDetailModel.getMin(), mDeviceZKJLDetailModel.getUsigma());
        deviceZKJLBalanceAdapter.dataSetChange();

        //空间线性（水平）
        deviceSpaceLinearHorizontalList.clear();
        deviceSpaceLinearHorizontalList.addAll(mDeviceZKJLDetailModel.getSlList());
        // Horizontal spatial linearity uses the model's L1 and L2, and the vertical list below
        // uses L3 and L4.
        deviceSpaceLinearHorizontalAdapter.setParam(mDeviceZKJLDetailModel.getL1(), mDeviceZKJLDetailModel.getL2());
        deviceSpaceLinearHorizontalAdapter.dataSetChange();

        //空间线性（垂直）
        deviceSpaceLinearVerticalList.clear();
        deviceSpaceLinearVerticalList.addAll(mDeviceZKJLDetailModel.getSlvList());
        deviceSpaceLinearVerticalAdapter.setParam(mDeviceZKJLDetailModel.getL3(), mDeviceZKJLDetailModel.getL4());
        deviceSpaceLinearVerticalAdapter.dataSetChange();

        //高分辨
        deviceHighResolutionList.clear();
        deviceHighResolutionList.addAll(mDeviceZKJLDetailModel.getHrList());
        // The high-resolution, low-resolution and depth lists take only their rows, with no extra
        // parameters.
        deviceHighResolutionAdapter.dataSetChange();

        //低分辨
        deviceLowResolutionList.clear();
        deviceLowResolutionList.addAll(mDeviceZKJLDetailModel.getLrList());
        deviceLowResolutionAdapter.dataSetChange();

        //深度
        deviceDepthList.clear();
        deviceDepthList.addAll(mDeviceZKJLDetailModel.getThkList());
        deviceDepthAdapter.dataSetChange();


        // Unlike the header fields, these three uncertainty views are reset to "" when the model
        // has no value, so a refresh never leaves a stale uncertainty on screen.
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getLrUncertainty())) {
            txt_low_resolution_degree_value_1.setText(mDeviceZKJLDetailModel.getLrUncertainty());
        } else {
            txt_low_resolution_degree_value_1.setText("");
        }

        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getSlUncertainty())) {
            txt_low_resolution_degree_value_2.setText(mDeviceZKJLDetailModel.getSlUncertainty());
        } else {
            txt_low_resolution_degree_value_2.setText("");
        }
        if (!StringUtils.isStringEmpty(mDeviceZKJLDetailModel.getThkUncertainty())) {
            txt_low_resolution_degree_value_3.setText(mDeviceZKJLDetailModel.getThkUncertainty());
        } else {
            txt_low_resolution_degree_value_3.setText("");
        }


    }

    /**
     * Binds every text view that renderView writes. It must have run before the first successful
     * load reaches renderView.
     */
    private void initView() {
        zkjl_adjusting_name_value = $(R.id.zkjl_adjusting_name_value);
        zkjl_polling_title_value = $(R.id.zkjl_polling_title_value);
        zkjl_adjusting_date_title_value = $(R.id.zkjl_adjusting_date_title_value);
        zkjl_certificate_nunber_value = $(R.id.zkjl_certificate_nunber_value);
        zkjl_applicant_value = $(R.id.zkjl_applicant_value);

        zkjl_adjusting_name_value_box = $(R.id.zkjl_adjusting_name_value_box);
        zkjl_polling_title_value_box = $(R.id.zkjl_polling_title_value_box);
        zkjl_adjusting_date_title_value_box = $(R.id.zkjl_adjusting_date_title_value_box);
        zkjl_certificate_nunber_value_box = $(R.id.zkjl_certificate_nunber_value_box);
        zkjl_applicant_value_box = $(R.id.zkjl_applicant_value_box);

        txt_address_value = $(R.id.txt_address_value);
        txt_detection_value = $(R.id.txt_detection_value);
        txt_adjust_position_value = $(R.id.txt_adjust_position_value);
        txt_sample_value = $(R.id.txt_sample_value);
        txt_sample_number_value = $(R.id.txt_sample_number_value);
        txt_sample_factory_value = $(R.id.txt_sample_factory_value);

        txt_temperature_value = $(R.id.txt_temperature_value);
        txt_pressure_value = $(R.id.txt_pressure_value);
        txt_humidity_value = $(R.id.txt_humidity_value);
        txt_low_resolution_degree_value_1 = $(R.id.txt_low_resolution_degree_value_1);
        txt_low_resolution_degree_value_2 = $(R.id.txt_low_resolution_degree_value_2);
        txt_low_resolution_degree_value_3 = $(R.id.txt_low_resolution_degree_value_3);

        //一些监听设置
        scrollView.setXScrollViewChangeListenerV2(this);
        // Registers this activity for both scroll callbacks, so VScrollView delivers scroll
        // offsets to onScrollChanged and pull-to-refresh to onRefresh.
        scrollView.setXScrollViewListener(this);

        //一些初始化显示设置
        llAdjust.setVisibility(View.VISIBLE);
        // Every section starts visible. Nothing in this class hides a section based on the loaded
        // data.
        llAdjusted.setVisibility(View.VISIBLE);
        llBalance.setVisibility(View.VISIBLE);
        llSpaceLinear.setVisibility(View.VISIBLE);
        llHighResolution.setVisibility(View.VISIBLE);
        llLowResolution.setVisibility(View.VISIBLE);
        ll_depth.setVisibility(View.VISIBLE);

    }


    @Override
    public void onScrollChanged(VScrollView scrollView, int l, int t, int oldl, int oldt, float howmuch, boolean fromUser) {
        // The fade distance is 130dp in pixels minus the title bar height. For example, at density
        // 3 with a 150px bar it is 390 − 150 = 240px. The measured height is 0 until the bar has
        // been laid out, which makes the distance the full 130dp.
        float alphaDistance = DensityUtils.dip2px(mContext, 130) - llTitleBar.getMeasuredHeight();
        // This branch is the state at the very top: fully transparent bar, light back icon, and
        // title hidden.
        if (t <= 0) {
            statusBar = true;
            StatusBarUtil.transparencyBar(this);
            llTitleBar.getBackground().mutate().setAlpha(0);
            ivBack.setImageResource(R.drawable.titlebar_left);
            txtTitleBarTitle.setVisibility(View.INVISIBLE);
        } else if (t <= alphaDistance) {
            statusBar = true;
            // t is promoted to float by alphaDistance, so the ratio is fractional. With a 240px
            // distance, t = 120 gives (120 / 240) × 255 = 127.5, truncated to an alpha of 127.
            llTitleBar.getBackground().mutate().setAlpha((int) ((t / alphaDistance) * 255));
            StatusBarUtil.transparencyBar(this);
        } else {
            // Past the fade distance, the bar is fully opaque, the back icon turns black, the
            // record title shows, and the status bar gets its colour with dark icons.
            statusBar = false;

            llTitleBar.getBackground().setAlpha(255);
            ivBack.setImageResource(R.drawable.titlebar_left_black);
            txtTitleBarTitle.setVisibility(View.VISIBLE);
            StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_transparent_color, R.color.haoyigong_devicelib_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(this);

        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 1015 is the same event code that deleteQCMetering posts. On receiving it, the screen
        // reloads in place without the loading state.
        if (eventCenter.getEventCode() == 1015) {
            initData(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads quietly. The refresh indicator is stopped in initData's success
        // callback.
        initData(false);
    }


    @Override
    public void onClick(View view) {
        // Expanding shows the detail box, hides the footer actions and lays the dimming overlay
        // below the top image. Its height is root height minus top image height, so with a 2000px
        // root and a 600px image the overlay is 1400px.
        if (view.getId() == R.id.ll_stretch) {
            llDetailInforBox.setVisibility(View.VISIBLE);
            rlFooterOperation.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParam;
            layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The heights are read at click time, after layout, so both views already have real
            // sizes.
            layoutParam.height = llRoot.getHeight() - ivTop.getHeight();
            layoutParam.addRule(RelativeLayout.BELOW, R.id.iv_top);
            viewBg.setLayoutParams(layoutParam);
            viewBg.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.ll_stretch_box) {
            // Collapsing from the box's own handle undoes the expand and scrolls back to the top,
            // where onScrollChanged shows the transparent title bar again.
            llDetailInforBox.setVisibility(View.GONE);
            rlFooterOperation.setVisibility(View.VISIBLE);
            viewBg.setVisibility(View.GONE);
            scrollView.smoothScrollTo(0, 0);

        } else if (view.getId() == R.id.view_bg) {
            // Tapping the overlay collapses the box in the same way as the handle.
            llDetailInforBox.setVisibility(View.GONE);
            rlFooterOperation.setVisibility(View.VISIBLE);
            viewBg.setVisibility(View.GONE);
            scrollView.smoothScrollTo(0, 0);

        } else if (view.getId() == R.id.iv_back) {
            // While the box is expanded, back collapses it instead of leaving. Only a second back
            // with the overlay hidden finishes the activity.
            if (viewBg.getVisibility() == View.VISIBLE) {
                llDetailInforBox.setVisibility(View.GONE);
                rlFooterOperation.setVisibility(View.VISIBLE);
                viewBg.setVisibility(View.GONE);
                scrollView.smoothScrollTo(0, 0);

            } else {
                finish();
            }

        } else if (view.getId() == R.id.txt_edit) {
            // Each edit button opens the editor on its own section constant and passes the loaded
            // model. That model stays null until the first successful load, while the buttons may
            // already be visible from handleAuthority.
            EditQualityControlMeasurementActivity.actionStart(mContext, EditQualityControlMeasurementActivity.BASIC_INFORMATION, mDeviceZKJLDetailModel);
        } else if (view.getId() == R.id.txt_maintenance_eidt) {
            EditQualityControlMeasurementActivity.actionStart(mContext, EditQualityControlMeasurementActivity.CALIBRATION_RESULT_1, mDeviceZKJLDetailModel);

        } else if (view.getId() == R.id.txt_balance_eidt) {
            EditQualityControlMeasurementActivity.actionStart(mContext, EditQualityControlMeasurementActivity.CALIBRATION_RESULT_2, mDeviceZKJLDetailModel);

        } else if (view.getId() == R.id.txt_space_linear_eidt) {
            EditQualityControlMeasurementActivity.actionStart(mContext, EditQualityControlMeasurementActivity.CALIBRATION_RESULT_3, mDeviceZKJLDetailModel);

        } else if (view.getId() == R.id.txt_high_resolution_eidt) {
            EditQualityControlMeasurementActivity.actionStart(mContext, EditQualityControlMeasurementActivity.CALIBRATION_RESULT_4, mDeviceZKJLDetailModel);

        } else if (view.getId() == R.id.txt_low_resolution_eidt) {
            EditQualityControlMeasurementActivity.actionStart(mContext, EditQualityControlMeasurementActivity.CALIBRATION_RESULT_5, mDeviceZKJLDetailModel);

        } else if (view.getId() == R.id.txt_depth_eidt) {
            EditQualityControlMeasurementActivity.actionStart(mContext, EditQualityControlMeasurementActivity.CALIBRATION_RESULT_6, mDeviceZKJLDetailModel);

        } else if (view.getId() == R.id.txt_depth_foot_eidt) {
            // The footer depth button opens the same CALIBRATION_RESULT_6 section as the depth
            // edit button above.
            EditQualityControlMeasurementActivity.actionStart(mContext, EditQualityControlMeasurementActivity.CALIBRATION_RESULT_6, mDeviceZKJLDetailModel);

        } else if (view.getId() == R.id.rl_delete) {
            // rl_delete is not hidden by handleAuthority, so the permission is checked again here.
            // A read-only user only gets a message.
            if (handleIsHasAuthority()) {
                // Builds a confirmation dialog from an empty-dialog layout. Cancel closes it, and
                // confirm closes it and then starts the delete request.
                ShowDialogUtils.showEmptyDialog(this, false,
                        R.layout.layout_dialog_device_view, 0.25f, 0.77f,
                        new ShowDialogUtils.EmptyDialoglistener() {
                            @Override
                            public void DoView(final Dialog dialog, View view) {
                                ((TextView) view.findViewById(R.id.title_tv)).setText("您要删除此质控计量？");
                                view.findViewById(R.id.cancle_tv).
                                        setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {
                                                dialog.cancel();
                                            }
                                        });
                                view.findViewById(R.id.ok_tv).
                                        setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View view) {
                                                // The dialog is closed before the request starts, so
                                                // it does not stay open while deleteQCMetering's
                                                // success callback finishes the activity.
                                                dialog.cancel();
                                                deleteQCMetering();
                                            }
                                        });
                            }
                        });

            } else {
                mToast.showMessage(R.string.devicelib_only_look_message_info, 0);
            }

        } else if (view.getId() == R.id.rl_export_operation) {
            // The export dialog asks for an email address. A non-empty entry shows a progress
            // toast, sends the export request and closes the dialog, while the close icon just
            // dismisses it.
            ShowDialogUtils.showEmptyDialog(this, false,
                    R.layout.layout_devicelib_export_email, 0.45f, 0.77f,
                    new ShowDialogUtils.EmptyDialoglistener() {

                        @Override
                        public void DoView(final Dialog dialog, View view) {
                            TextView txtDefinite = (TextView) view.findViewById(R.id.txt_define);
                            // Html.fromHtml renders the coloured note prefix followed by the
                            // export message string.
                            txtDefinite.setText(Html.fromHtml("<font color='#F5A623'>注：</font>" + mContext.getResources().getString(R.string.devicelib_exprot_message_2)));
                            final EditText etEmail = (EditText) view.findViewById(R.id.et_email);
                            view.findViewById(R.id.txt_export).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only emptiness is checked, so whitespace or a malformed
                                    // address is passed to the request as typed.
                                    if (TextUtils.isEmpty(etEmail.getText().toString())) {
                                        mToast.showMessage("请填写邮箱地址", 0);
                                    } else {
                                        mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exproting_email_message), 0);
                                        exportQCMeteringInfo(etEmail.getText().toString());
                                        dialog.cancel();
                                    }

                                }
                            });
                            view.findViewById(R.id.delete_iv).
                                    setOnClickListener(new View.OnClickListener() {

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
     * Asks the server to send the record with id mId to the given email. The outcome is reported
     * only by a toast, and the screen does not change.
     */
    private void exportQCMeteringInfo(String email) {
        DeviceRequestApi.exportQCMeteringInfo(mId, email, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel jsonData) {
                mToast.showMessage("导出成功请到邮箱查看", 0);
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int resultCode, String message) {
                // The failure message from the request is shown as given.
                mToast.showMessage(message, 0);
            }
        });
    }


    /**
     * Deletes the record with id mId. On success it posts event 1015, the code onEventComming
     * reloads on, then finishes the activity. On failure it shows the message and the screen stays
     * open.
     */
    private void deleteQCMetering() {
        DeviceRequestApi.deleteQCMetering(mId, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String jsonData) {
                EventBus.getDefault().post(new EventCenter<>(1015));
                finish();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int resultCode, String message) {
                mToast.showMessage(message, 0);
            }
        });
    }


}
