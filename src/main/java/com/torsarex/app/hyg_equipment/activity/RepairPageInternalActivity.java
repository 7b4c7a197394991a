package com.torsarex.app.hyg_equipment.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.view.CommonAlertStyleDialog;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.component.extensionFun.FileFunKt;
import com.torsarex.app.component.extensionFun.TextFunKt;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.model.DeviceLocationModel;
import com.torsarex.app.helplib.model.UploadVoiceFileModel;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpDeviceLocationActivity;
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusRowVoicePlayClickListener;
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusVoiceButton;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.CusRowVoiceAdapter;
import com.torsarex.app.hyg_equipment.adapter.FaultPicture10Adapter;
import com.torsarex.app.hyg_equipment.adapter.RepairLaderAdapter;
import com.torsarex.app.hyg_equipment.adapter.RepairOrderTypeAdapter;
import com.torsarex.app.hyg_equipment.module.AudioModule;
import com.torsarex.app.hyg_equipment.module.HospitalOrderPublishUserLeaderInfo;
import com.torsarex.app.hyg_equipment.module.HospitalOrderTag;
import com.torsarex.app.hyg_equipment.module.LaderModule;
import com.torsarex.app.hyg_equipment.module.MezzanineInfoModule;
import com.torsarex.app.hyg_equipment.module.OrderLeader;
import com.torsarex.app.hyg_equipment.module.OrderTypeModule;
import com.torsarex.app.hyg_equipment.module.SuccessListModule;
import com.torsarex.app.hyg_equipment.module.SuccessResultModule;
import com.torsarex.app.hyg_equipment.module.UploadVideoModule;
import com.torsarex.app.hyg_equipment.module.VideoModule;
import com.torsarex.app.hyg_equipment.net.EquiomentRequestEntityBuilder;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;
import com.torsarex.app.hyg_equipment.net.bean.FileUrlBean;
import com.torsarex.app.hyg_equipment.net.bean.InnerParams;
import com.torsarex.app.hyg_equipment.net.bean.OrderFileBo;
import com.torsarex.app.hyg_equipment.net.bean.OrderTag;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserInfoNewModel;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import kotlin.Unit;

import me.nereo.multi_image_selector.VideoPicker;

/**
 * Implements the FaultPicture10Adapter listener so both the image grid (type 1) and the video grid
 * (type 2) report add-tile taps to upLoadImage and delete taps to onDelete.
 */
public class RepairPageInternalActivity extends BaseActivity implements FaultPicture10Adapter.FaultPictureAdapterListener {
    /**
     * Request code for the image picker result, matched first in onActivityResult.
     */
    private final int PHOTO_DATA = 40;
    /**
     * Request code shared by the camera/storage/audio permission request and the video picker
     * result, so onActivityResult treats a return with this code as a video selection.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    /**
     * Same value as Activity.RESULT_OK (-1), so the picker checks in onActivityResult behave like
     * the platform constant.
     */
    public final int RESULT_OK = -1;
    /**
     * Set from the product line picker; checks treat the line as chosen when either the id or the
     * name is non-empty, and an empty id is sent as "0".
     */
    private String productLineId = "", productLineName = "";
    private final int PRODUCT_LINE_REQUEST_CODE = 222;
    private final int BRAND_LINE_REQUEST_CODE = 223;
    private final int MODEL_REQUEST_CODE = 225;
    /**
     * Request code used for the department picker; the location picker uses the literal 18 instead
     * of a field.
     */
    private final int BRAND_DEPARTMENT_REQUEST_CODE = 224;
    /**
     * Stored as strings built from the numbers returned by the location picker or the prefill
     * lookup; submit needs both non-empty together with the address text.
     */
    private String hospitalLongitude = "", hospitalLatitude = "";
    private String modelId = "", modelName = "";
    private String brandId = "", brandName = "";
    private String departmentId = "", departmentName = "";
    /**
     * Warranty status value copied from stateList when a warranty row is tapped; stays empty until
     * then, and submit refuses an empty value.
     */
    private String state = "";
    /**
     * Status of the selected order type item, written by the order type grid callback and reused
     * to reselect the item if base data arrives later.
     */
    private String stateOrderType = "";
    /**
     * Id of the selected budget item; optional at submit and sent as is, even when empty.
     */
    private String stateBudgetType = "";
    private String moduleName = "";
    /**
     * All five labels receive the same product-brand-model summary from setName.
     */
    private TextView tv_name1, tv_name2, tv_name3, tv_name4, tv_name5;

    private LinearLayout ll_label_open, ll_label_close;
    private RecyclerView list_order_type, list_img, list_video, list_budget_type, list_label, list_voice, list_sound, list_leader;
    private TextView tv_img_num, tv_video_num, tv_add_leader, tv_add_label;
    private EaseVoiceRecorderView voiceRecorder;
    private CusVoiceButton cvb_button, cvb_button2;
    private EditText et_label;

    private TextView tv_hospital_address, tv_submit_sure;
    private TextView tv_ll_department_txt, tv_product_line_txt, tv_brand, et_model, tv_state_in, tv_state_out;
    private EditText et_description;
    private TextView tv_num_ber;
    private EditText et_hospital_name, et_repairer_name, et_repairer_phone, et_maintainer_name, et_maintainer_phone;
    private LinearLayout ll_state_in, ll_state_out;

    //选择项点击事件
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Shared handler for the picker rows and the two warranty rows; submit taps are
            // handled by the debounced listener installed in submitSure, so that id is ignored
            // here.
            int viewId = view.getId();
            if (viewId == R.id.tv_submit_sure) {
                return;
            }
            if (viewId == R.id.ll_state_in) {//保内
                // Selecting "in warranty" needs stateList to hold at least two entries with the
                // in-warranty value at index 0; the out-of-warranty branch needs it at index 1, so
                // the server's order of the guarantee list decides whether a tap has any effect.
                if (stateList != null && stateList.size() > 1 && stateList.get(0).getValue().contains("保内")) {
                    state = stateList.get(0).getStatus();
                    tv_state_in.setSelected(true);
                    tv_state_out.setSelected(false);
                }
            } else if (viewId == R.id.ll_state_out) {//保外
                if (stateList != null && stateList.size() > 1 && stateList.get(1).getValue().contains("保外")) {
                    state = stateList.get(1).getStatus();
                    tv_state_out.setSelected(true);
                    tv_state_in.setSelected(false);
                }
            } else if (viewId == R.id.ll_product_line) {//产品线
                EquipmentOnClickHelp.startHospitalAllProductLineActivity(RepairPageInternalActivity.this, productLineId, PRODUCT_LINE_REQUEST_CODE);
            } else if (viewId == R.id.ll_hospital_address) {//医院地址
                // Only opens the location picker when the location permission check passes; the
                // current coordinates are passed in and the result comes back with request code
                // 18.
                if (CommonPermissionUtils.testRequestEachLoaction((AppCompatActivity) mContext, 4, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AskForHelpDeviceLocationActivity.actionStart(RepairPageInternalActivity.this, hospitalLatitude, hospitalLongitude, 18);
                }
            } else if (viewId == R.id.ll_brand) {//品牌
                // Brand depends on product line and model depends on brand, so each picker refuses
                // to open until its parent has an id or a name.
                if (TextUtils.isEmpty(productLineId) && TextUtils.isEmpty(productLineName)) {
                    mToast.showMessage("请先选择产品线", 1000);
                    return;
                }
                EquipmentOnClickHelp.startHospitalBandActivity(RepairPageInternalActivity.this, productLineId, brandId, BRAND_LINE_REQUEST_CODE);
            } else if (viewId == R.id.ll_model) {//型号
                if (TextUtils.isEmpty(brandId) && TextUtils.isEmpty(brandName)) {
                    mToast.showMessage("请先选择产品线或品牌", 1000);
                    return;
                }
                // The model picker receives the product line, brand and current model so it can
                // show the current choice within the narrowed list.
                EquipmentOnClickHelp.startHospitalMModelActivity(RepairPageInternalActivity.this, productLineId, brandId, modelId, modelName, MODEL_REQUEST_CODE);
            } else if (viewId == R.id.ll_department) {//科室
                EquipmentOnClickHelp.startHospitalDepartmentActivity(RepairPageInternalActivity.this, departmentId, BRAND_DEPARTMENT_REQUEST_CODE);
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        moduleName = extras.getString("module");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_repair_internal_page;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "填写报修单", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(com.torsarex.app.commonlib.R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(com.torsarex.app.commonlib.R.color.haoyigong_userlib_while_color);

        // findViewId must run first because every later setup step uses the bound views; the
        // leader prefill runs last since it writes into the leader adapter created in setOrderType
        // and into the contact fields.
        findViewId();
        setOrderType();
        setAudio();
        setImage();
        setVideo();
        queryHospitalOrderPublishUserLeaderInfo();
    }

    /**
     * 动态获取权限
     */
    private void checkNeedPermissions() {
        // Shows the library permission dialog only when any of the four permissions is missing;
        // choosing item 1 requests all four at once under REQUEST_SELECT_IMAGES_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 4, new PermissionsDialogListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 1) {
                        ActivityCompat.requestPermissions(RepairPageInternalActivity.this, new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_SELECT_IMAGES_CODE);
                    }
                }
            });
        }
    }

    //获取故障类型与故障标签列表
    private void setOrderType() {

        //订单类型
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        // Builds the four option lists: order type (single choice by status), fault tags (multi
        // choice, at most 10, user may add), budget (single choice by id) and leaders, then loads
        // the server options for the first three.
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_order_type.setNestedScrollingEnabled(false);
        list_order_type.setLayoutManager(gridLayoutManager);
        RepairOrderTypeAdapter repairOrderTypeAdapter = new RepairOrderTypeAdapter(mContext, 1);
        list_order_type.setAdapter(repairOrderTypeAdapter);
        repairOrderTypeAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int pos, String value, int type, String id, boolean isShowSetting, Object data) {
                // Single select: the callback passes the tapped item's status in value, so only
                // the item with that status is marked and all others are cleared; for example
                // tapping "2" in [1,2,3] leaves only the second selected and stateOrderType "2".
                for (int i = 0; i < repairOrderTypeAdapter.getList().size(); i++) {
                    if (((OrderTypeModule.OrderTypeItemModule) repairOrderTypeAdapter.getList().get(i)).getStatus().equals(value)) {
                        ((OrderTypeModule.OrderTypeItemModule) repairOrderTypeAdapter.getList().get(i)).setSelect(true);
                        stateOrderType = ((OrderTypeModule.OrderTypeItemModule) repairOrderTypeAdapter.getList().get(i)).getStatus();
                    } else {
                        ((OrderTypeModule.OrderTypeItemModule) repairOrderTypeAdapter.getList().get(i)).setSelect(false);
                    }
                }
                // Passing the same list back to setList is how each adapter here is told its items
                // changed.
                repairOrderTypeAdapter.setList(repairOrderTypeAdapter.getList());
            }
        });

        //故障标签
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 12);
        RepairOrderTypeAdapter repairOrderTypeAdapter_label = new RepairOrderTypeAdapter(mContext, 2);
        repairOrderTypeAdapter_label.setShow8(true);
        gridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                String value = ((OrderTypeModule.OrderTypeItemModule)repairOrderTypeAdapter_label.getList().get(position)).getValue();
                // Drops format, unassigned and space-separator characters before measuring, so
                // invisible characters do not widen a cell; a four-character tag gets 3 spans, a
                // six-character tag 4, and an eight-character tag 6.
                String trim = value.trim().replaceAll("[\\p{Cf}\\p{Cn}\\p{Zs}]", "");
                System.out.println(Arrays.toString(trim.toCharArray()));
                int length = trim.length();
                if (length<=4){
                    return 3;
                }else if (length<=7){
                    return 4;
                }
                return 6;
            }
        });
        gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        list_label.setNestedScrollingEnabled(false);
        list_label.setLayoutManager(gridLayoutManager1);
        list_label.setAdapter(repairOrderTypeAdapter_label);
        // The third callback argument is used as the tapped position; tags are counted first so a
        // tenth selection is allowed but an eleventh is refused, while deselecting a selected tag
        // always goes through.
        repairOrderTypeAdapter_label.setOnClickCallBackListener((pos, value, index, id, isShowSetting, data) -> {
            int num = 0;
            for (OrderTypeModule.OrderTypeItemModule tag : repairOrderTypeAdapter_label.getList()) {
                if (tag.isSelect()){
                    num++;
                }
            }
            // With 10 already selected, tapping an unselected tag shows the limit toast; tapping
            // one of the selected ten falls through and toggles it off.
            if (num >= 10 && !((OrderTypeModule.OrderTypeItemModule)repairOrderTypeAdapter_label.getList().get(index)).isSelect()){
                mToast.showMessage("最多选择10个故障标签",1000);
                return;
            }

            ((OrderTypeModule.OrderTypeItemModule)repairOrderTypeAdapter_label.getList().get(index)).
                    setSelect(!((OrderTypeModule.OrderTypeItemModule)repairOrderTypeAdapter_label.getList().get(index)).isSelect());
            repairOrderTypeAdapter_label.setList(repairOrderTypeAdapter_label.getList());
        });
        // Expand and collapse swap which of the two rows is visible and flip the adapter's show8
        // flag, which the code elsewhere clears whenever a selected tag sits at position 8 or
        // later.
        ll_label_open.setOnClickListener(view -> {
            ll_label_open.setVisibility(View.GONE);
            ll_label_close.setVisibility(View.VISIBLE);
            repairOrderTypeAdapter_label.setShow8(false);
            repairOrderTypeAdapter_label.notifyDataSetChanged();
        });
        ll_label_close.setOnClickListener(view -> {
            ll_label_close.setVisibility(View.GONE);
            ll_label_open.setVisibility(View.VISIBLE);
            repairOrderTypeAdapter_label.setShow8(true);
            repairOrderTypeAdapter_label.notifyDataSetChanged();
        });
        // Adding a tag needs a product line because the tag list is reloaded per product line; the
        // typed text is matched against existing values exactly, after trimming the input.
        tv_add_label.setOnClickListener(view -> {
            if (TextUtils.isEmpty(productLineId)&&TextUtils.isEmpty(productLineName)) {
                mToast.showMessage("请先选择产品线", 1000);
                return;
            }
            String name = et_label.getText().toString().trim();
            if (TextUtils.isEmpty(name)){
                mToast.showMessage("请输入故障标签", 1000);
                return;
            }
            OrderTypeModule.OrderTypeItemModule tag= null;
            int num = 0;
            for (OrderTypeModule.OrderTypeItemModule label : repairOrderTypeAdapter_label.getList()) {
                if (label.isSelect()){
                    num++;
                }
                if (name.equals(label.value)){
                    tag = label;
                }
            }
            // At the 10 limit, typing a tag that is already selected only clears the input and
            // reports it as added; any other input is refused.
            if (num >= 10){
                if (tag!=null && tag.isSelect()){
                    mToast.showMessage("已添加",1000);
                    et_label.setText("");
                    return;
                }
                mToast.showMessage("最多选择10个故障标签",1000);
                return;
            }
            // An existing tag is selected instead of duplicated; if any selected tag lies at
            // position 8 or beyond, the list is expanded so the selection stays in view.
            if (tag!=null){
                tag.setSelect(true);
                et_label.setText("");
                if (repairOrderTypeAdapter_label.getList().size() > 8){
                    for (int i = 8; i < repairOrderTypeAdapter_label.getList().size(); i++) {
                        if (((OrderTypeModule.OrderTypeItemModule)repairOrderTypeAdapter_label.getList().get(i)).isSelect()){
                            ll_label_open.setVisibility(View.GONE);
                            ll_label_close.setVisibility(View.VISIBLE);
                            repairOrderTypeAdapter_label.setShow8(false);
                            repairOrderTypeAdapter_label.notifyDataSetChanged();
                        }
                    }
                }
                repairOrderTypeAdapter_label.setList(repairOrderTypeAdapter_label.getList());
                mToast.showMessage("已添加",1000);
                return;
            }else {
                // A new tag is appended already selected, so when the list passes 8 items it sits
                // beyond position 8 and the show8 flag is cleared; the open/close rows are then
                // recomputed from the list size and that flag.
                OrderTypeModule.OrderTypeItemModule tag2 = new OrderTypeModule.OrderTypeItemModule();
                tag2.setSelect(true);
                tag2.setValue(name);
                repairOrderTypeAdapter_label.getList().add(tag2);
                if(repairOrderTypeAdapter_label.getList().size() > 8){
                    for (int i = 8; i < repairOrderTypeAdapter_label.getList().size(); i++) {
                        if (((OrderTypeModule.OrderTypeItemModule)repairOrderTypeAdapter_label.getList().get(i)).isSelect()){
                            repairOrderTypeAdapter_label.setShow8(false);
                        }
                    }
                }
                if (repairOrderTypeAdapter_label.getList().size() > 8){
                    if (repairOrderTypeAdapter_label.isShow8()){
                        ll_label_open.setVisibility(View.VISIBLE);
                        ll_label_close.setVisibility(View.GONE);
                    }else {
                        ll_label_open.setVisibility(View.GONE);
                        ll_label_close.setVisibility(View.VISIBLE);
                    }
                }else {
                    ll_label_open.setVisibility(View.GONE);
                    ll_label_close.setVisibility(View.GONE);
                }
                repairOrderTypeAdapter_label.setList(repairOrderTypeAdapter_label.getList());
                et_label.setText("");
                mToast.showMessage("已添加",1000);
            }
        });

        //预算
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 3);
        gridLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        list_budget_type.setNestedScrollingEnabled(false);
        list_budget_type.setLayoutManager(gridLayoutManager2);
        RepairOrderTypeAdapter repairOrderTypeAdapter1 = new RepairOrderTypeAdapter(mContext, 2);
        list_budget_type.setAdapter(repairOrderTypeAdapter1);
        // Budget items are matched by id here, unlike order types which match by status, and the
        // matched id becomes stateBudgetType.
        repairOrderTypeAdapter1.setOnClickCallBackListener((pos, value, type, id, isShowSetting, data) -> {
            for (int i = 0; i < repairOrderTypeAdapter1.getList().size(); i++) {
                if (((OrderTypeModule.OrderTypeItemModule) repairOrderTypeAdapter1.getList().get(i)).getId().equals(value)) {
                    ((OrderTypeModule.OrderTypeItemModule) repairOrderTypeAdapter1.getList().get(i)).setSelect(true);
                    stateBudgetType = ((OrderTypeModule.OrderTypeItemModule) repairOrderTypeAdapter1.getList().get(i)).getId();
                } else {
                    ((OrderTypeModule.OrderTypeItemModule) repairOrderTypeAdapter1.getList().get(i)).setSelect(false);
                }
            }
            repairOrderTypeAdapter1.setList(repairOrderTypeAdapter1.getList());
        });

        //领导列表
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        // Leader rows are edited in place by RepairLaderAdapter; the add button appends an empty
        // LaderModule, and submit only rejects rows with one of name or phone filled.
        list_leader.setNestedScrollingEnabled(false);
        list_leader.setLayoutManager(linearLayoutManager1);
        RepairLaderAdapter repairLaderAdapter = new RepairLaderAdapter(mContext);
        list_leader.setAdapter(repairLaderAdapter);
        tv_add_leader.setOnClickListener(view -> {
            repairLaderAdapter.addItem(new LaderModule());
        });

        //动态获取订单类型、保修状态、预算内容
        EquipmentRequestApi.getBaseDataByOrder(new BaseRequestApi.ResponseMoldel<OrderTypeModule>() {
            @Override
            public void onSuccess(OrderTypeModule module) {
                // If the user picked an order type or budget before this response arrived, the
                // matching server item is marked selected before the list is shown.
                if (module != null) {
                    //订单类型
                    if (module.getTypeList() != null && module.getTypeList().size() > 0) {
                        if(!TextUtils.isEmpty(stateOrderType)){
                            for (int i = 0; i < module.getTypeList().size(); i++) {
                                if (module.getTypeList().get(i).getStatus().equals(stateOrderType)){
                                    module.getTypeList().get(i).setSelect(true);
                                }
                            }
                        }
                        repairOrderTypeAdapter.setList(module.getTypeList());
                    }
                    //预算
                    if (module.getBudgetList() != null && module.getBudgetList().size() > 0) {
                        if(!TextUtils.isEmpty(stateBudgetType)){
                            for (int i = 0; i < module.getBudgetList().size(); i++) {
                                if (module.getBudgetList().get(i).getId().equals(stateBudgetType)){
                                    module.getBudgetList().get(i).setSelect(true);
                                }
                            }
                        }
                        repairOrderTypeAdapter1.setList(module.getBudgetList());
                    }
                    //保修状态
                    if (module.getGuaranteeStatusList()!=null && module.getGuaranteeStatusList().size() > 1){
                        // The warranty rows are shown only when the server returns more than one
                        // guarantee status; otherwise both stay hidden, state can never be set,
                        // and submit stops at the warranty check.
                        stateList = module.getGuaranteeStatusList();
                        ll_state_in.setVisibility(View.VISIBLE);
                        ll_state_out.setVisibility(View.VISIBLE);
                    }else {
                        ll_state_in.setVisibility(View.GONE);
                        ll_state_out.setVisibility(View.GONE);
                    }
                }
            }
            // A failed lookup leaves the order type and budget grids empty and stateList null.
            @Override
            public void onFailure(int code, String msg) {}
            @Override
            public void onTokenFail() {}
        });
    }

    /**
     * Guarantee status options from the base data lookup; null until that response arrives, and
     * the warranty taps check for that.
     */
    private List<OrderTypeModule.OrderTypeItemModule> stateList;

    //findViewById
    private void findViewId() {
        // Binds each view field by id through the $ helper; the two-argument form is given the
        // shared onClick listener.
        tv_name1 = $(R.id.tv_name1);
        tv_name2 = $(R.id.tv_name2);
        tv_name3 = $(R.id.tv_name3);
        tv_name4 = $(R.id.tv_name4);
        tv_name5 = $(R.id.tv_name5);

        ll_label_open = $(R.id.ll_label_open);
        ll_label_close = $(R.id.ll_label_close);

        list_order_type = $(R.id.list_order_type);//订单类型
        list_img = $(R.id.list_img);//故障图片
        tv_img_num = $(R.id.tv_img_num);//上传图片
        tv_video_num = $(R.id.tv_video_num);//上传视频
        list_video = $(R.id.list_video);//上传视频
        list_budget_type = $(R.id.list_budget_type);//预算类型
        list_label = $(R.id.list_label);//故障标签
        list_voice = $(R.id.list_voice);//故障语音
        list_sound = $(R.id.list_sound);//故障声音
        list_leader = $(R.id.list_leader);//领导列表
        voiceRecorder = $(R.id.voice_recorder);
        cvb_button = $(R.id.cvb_button);
        cvb_button2 = $(R.id.cvb_button2);
        tv_add_leader = $(R.id.tv_add_leader);//添加领导
        et_label = $(R.id.et_label);//故障标签
        tv_add_label = $(R.id.tv_add_label);//添加故障标签
        tv_hospital_address = $(R.id.tv_hospital_address);//医院地址
        tv_submit_sure = $(R.id.tv_submit_sure);//提交按钮
        // Installed here, right after the submit view is bound, because submitSure attaches its
        // listener to that view.
        submitSure();

        $(R.id.ll_product_line, onClick);
        $(R.id.ll_hospital_address, onClick);
        $(R.id.ll_brand, onClick);
        $(R.id.ll_model, onClick);
        $(R.id.ll_department, onClick);

        tv_ll_department_txt = $(R.id.tv_ll_department_txt);//科室
        tv_product_line_txt = $(R.id.tv_product_line_txt);//产品线
        tv_brand = $(R.id.tv_brand);//品牌
        et_model = $(R.id.et_model);//型号
        ll_state_in = $(R.id.ll_state_in, onClick);//保内
        ll_state_out = $(R.id.ll_state_out, onClick);//保外
        tv_state_in = $(R.id.tv_state_in);//保内
        tv_state_out = $(R.id.tv_state_out);//保外
        et_description = $(R.id.et_description);//文字描述
        tv_num_ber = $(R.id.tv_num_ber);//文字描述字数展示
        et_hospital_name = $(R.id.et_hospital_name);//医院名称
        et_repairer_name = $(R.id.et_repairer_name);//报修人
        et_repairer_phone = $(R.id.et_repairer_phone);//报修人电话
        et_maintainer_name = $(R.id.et_maintainer_name);//负责人
        et_maintainer_phone = $(R.id.et_maintainer_phone);//负责人电话

        //文本域可滚动时禁止父布局拦截触摸事件
        et_description.setOnTouchListener(new View.OnTouchListener() {
            // While the description can scroll either way, the parent is told not to intercept
            // touches so the text scrolls instead of the page; the request is released on
            // ACTION_UP, and returning false lets the EditText handle the event normally.
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (et_description.canScrollVertically(1) || et_description.canScrollVertically(-1)){
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // Product line changes also reload the fault tags; onActivityResult sets productLineId
        // before setting this text, so the reload uses the new id.
        tv_product_line_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setName();
                getHospitalOrderTagList();
            }
        });
        // Brand and model text changes only refresh the summary labels; onActivityResult clears
        // these texts when a parent choice changes, which also fires these watchers.
        tv_brand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setName();
            }
        });
        et_model.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setName();
            }
        });
    }

    //提交问题
    private void submitSure(){
        // The debounced click helper takes a Kotlin lambda, so every exit returns Unit.INSTANCE.
        // Checks run in a fixed order and the first failure shows its toast and stops: product
        // line, brand, model text, order type, warranty, description, hospital, department,
        // address, reporter, tags, leaders.
        ClickFunKt.onDebouncedClick(tv_submit_sure, view -> {
            if(TextUtils.isEmpty(productLineId) && TextUtils.isEmpty(productLineName)){
                mToast.showMessage("请选择产品线",1000);
                return Unit.INSTANCE;
            }
            TLog.e("submit_sure","submit_sure:"+"产品线："+productLineId);
            TLog.e("submit_sure","submit_sure:"+"产品线："+productLineName);

            if(TextUtils.isEmpty(brandId) && TextUtils.isEmpty(brandName)){
                mToast.showMessage("请选择品牌",1000);
                return Unit.INSTANCE;
            }
            TLog.e("submit_sure","submit_sure:"+"品牌："+brandId);
            TLog.e("submit_sure","submit_sure:"+"品牌："+brandName);

           // Checks the model text shown in the field rather than modelId, and that text is what
           // is sent.
           if(TextUtils.isEmpty(et_model.getText().toString().trim())){
               mToast.showMessage("请输入型号",1000);
               return Unit.INSTANCE;
           }
            TLog.e("submit_sure","submit_sure:"+"型号："+et_model.getText().toString().trim());

            if(TextUtils.isEmpty(stateOrderType)){
                mToast.showMessage("请选择订单类型",1000);
                return Unit.INSTANCE;
            }
            TLog.e("submit_sure","submit_sure:"+"订单类型："+stateOrderType);

            if(TextUtils.isEmpty(state)){
                mToast.showMessage("请选择保修状态",1000);
                return Unit.INSTANCE;
            }
            TLog.e("submit_sure","submit_sure:"+"保修状态："+state);

            // Only the voice list (list_voice) can stand in for the text description; recordings
            // in list_sound do not satisfy this check.
            List<AudioModule> list = ((CusRowVoiceAdapter) list_voice.getAdapter()).getList();
            if(TextUtils.isEmpty(et_description.getText().toString().trim()) && list.isEmpty()){
                mToast.showMessage("请输入故障文字或故障语音描述",1000);
                return Unit.INSTANCE;
            }
            TLog.e("submit_sure","submit_sure:"+"故障文字描述："+et_description.getText().toString().trim());
            TLog.e("submit_sure","submit_sure:"+"预算："+stateBudgetType);

            if(TextUtils.isEmpty(et_hospital_name.getText().toString().trim())){
                mToast.showMessage("请输入医院名称",1000);
                return Unit.INSTANCE;
            }
            TLog.e("submit_sure","submit_sure:"+"医院名称："+et_hospital_name.getText().toString().trim());

            if(TextUtils.isEmpty(departmentId) && TextUtils.isEmpty(departmentName)){
                mToast.showMessage("请选择科室",1000);
                return Unit.INSTANCE;
            }
            TLog.e("submit_sure","submit_sure:"+"科室："+departmentId);
            TLog.e("submit_sure","submit_sure:"+"科室："+departmentName);

            if(TextUtils.isEmpty(tv_hospital_address.getText().toString().trim()) || TextUtils.isEmpty(hospitalLongitude)
                    || TextUtils.isEmpty(hospitalLatitude)){
                mToast.showMessage("请选择医院地址",1000);
                return Unit.INSTANCE;
            }
            TLog.e("submit_sure","submit_sure:"+"医院地址："+tv_hospital_address.getText().toString().trim());
            TLog.e("submit_sure","submit_sure:"+"医院地址Longitude："+hospitalLongitude);
            TLog.e("submit_sure","submit_sure:"+"医院地址Latitude："+hospitalLatitude);

            //报修人姓名
            if(TextUtils.isEmpty(et_repairer_name.getText().toString().trim())){
                mToast.showMessage("请输入报修人姓名",1000);
                return Unit.INSTANCE;
            }
            TLog.e("submit_sure","submit_sure:"+"报修人："+et_repairer_name.getText().toString().trim());

            //报修人手机
            if(TextUtils.isEmpty(et_repairer_phone.getText().toString().trim())){
                mToast.showMessage("请输入报修人电话",1000);
                return Unit.INSTANCE;
            }

            //故障标签
            List<OrderTypeModule.OrderTypeItemModule> labels = ((RepairOrderTypeAdapter)list_label.getAdapter()).getList();
            // Checks only that the tag list has entries; the tags actually sent are the selected
            // ones collected below.
            if (labels.isEmpty()){
                mToast.showMessage("请输入故障标签",1000);
                return Unit.INSTANCE;
            }

            //领导列表
            List<LaderModule> laderlist = ((RepairLaderAdapter) list_leader.getAdapter()).getList();
            // A leader row is rejected only when exactly one of name or phone is filled; a row
            // with both empty passes and is still sent in the leader list.
            if (laderlist!=null){
                for (LaderModule laderModule : laderlist) {
                    if(TextUtils.isEmpty(laderModule.getName().trim()) && TextFunKt.isNotEmpty(laderModule.getPhone().trim())){
                        mToast.showMessage("请输入领导姓名",1000);
                        return Unit.INSTANCE;
                    }
                    if(TextUtils.isEmpty(laderModule.getPhone().trim()) && TextFunKt.isNotEmpty(laderModule.getName().trim())){
                        mToast.showMessage("请输入领导手机号",1000);
                        return Unit.INSTANCE;
                    }
                }
            }

            // Only selected tags are sent, each wrapped in an OrderTag by its value.
            List<OrderTag> orderTagList = new ArrayList<>();
            if (!labels.isEmpty()){
                for (OrderTypeModule.OrderTypeItemModule label : labels) {
                    if (label.isSelect()){
                        orderTagList.add(new OrderTag(label.getValue()));
                    }
                }
            }

            //故障语音
            List<FileUrlBean> voiceUrl = new ArrayList<>();
            if (!list.isEmpty()){
                for (AudioModule audioModule : list) {
                    // FileUrlBean is built positionally: the recording length in seconds goes in
                    // the fifth slot as a string and the uploaded URL in the last; getUrl is
                    // filled by setAudioUrl once the upload succeeds.
                    voiceUrl.add(new FileUrlBean("","","","",audioModule.getTime()+"","","",audioModule.getUrl()));
                }
            }

            //故障声音
            List<AudioModule> list2 = ((CusRowVoiceAdapter) list_sound.getAdapter()).getList();
            List<FileUrlBean> voiceUrl2 = new ArrayList<>();
            if (!list2.isEmpty()){
                for (AudioModule audioModule : list2) {
                    voiceUrl2.add(new FileUrlBean("","","","",audioModule.getTime()+"","","",audioModule.getUrl()));
                }
            }

            TLog.e("submit_sure","submit_sure:"+"故障图片："+imageList.toString());
            TLog.e("submit_sure","submit_sure:"+"故障视频："+videoList.toString());

            //故障图片
            List<FileUrlBean> imageUrl = new ArrayList<>();
            // Only entries that look like http or https URLs are sent, so the placeholder and any
            // local path whose upload has not finished are dropped.
            if (uploadImgUrl != null && !uploadImgUrl.isEmpty()){
                for (String url : uploadImgUrl) {
                    if (!"drawable".equals(url) && url !=null && (url.contains("https://") || url.contains("http://"))){
                        imageUrl.add(new FileUrlBean("","","","","","","",url));
                    }
                }
            }

            //故障视频
            List<FileUrlBean> videoUrl = new ArrayList<>();
            ((FaultPicture10Adapter)list_video.getAdapter()).getList();
            // Each video module's file URL is replaced by the playable URL after a successful
            // upload; modules still holding a local path fail the URL check and are left out.
            if (videoModules != null && !videoModules.isEmpty()) {
                for (VideoModule videoModule : videoModules) {
                    String videoFileUrl = videoModule.getVideoFileUrl();
                    if ( videoFileUrl != null && (videoFileUrl.contains("https://") || videoFileUrl.contains("http://"))){
                        videoUrl.add(new FileUrlBean("","","","","","","",videoFileUrl));
                    }
                }
            }

            // Sent as a fresh list holding the same leader items as the adapter.
            List<LaderModule> laderlist1 = new ArrayList<>();//领导列表
            laderlist1.addAll(laderlist);

            // InnerParams is positional, so argument order must match its constructor; brand,
            // department and product line ids fall back to "0" when only a name is known, and
            // maintainer fields are optional.
            InnerParams params = new InnerParams(//参数
                    UserPreferences.getUserInfo().getId(),
                    TextUtils.isEmpty(brandId)?"0":brandId,
                    brandName,
                    stateBudgetType,
                    et_description.getText().toString().trim(),
                    state,
                    tv_hospital_address.getText().toString().trim(),
                    TextUtils.isEmpty(departmentId)?"0":departmentId,
                    departmentName,
                    hospitalLatitude,
                    hospitalLongitude,
                    et_hospital_name.getText().toString().trim(),
                    et_maintainer_name.getText().toString().trim(),
                    et_maintainer_phone.getText().toString().trim(),
                    new OrderFileBo(voiceUrl2,voiceUrl,imageUrl,videoUrl),
                    laderlist1,
                    orderTagList,
                    TextUtils.isEmpty(productLineId)?"0":productLineId,
                    productLineName,
                    et_model.getText().toString().trim(),
                    et_repairer_name.getText().toString().trim(),
                    et_repairer_phone.getText().toString().trim(),
                    stateOrderType);
            // The parameter object is serialized with Gson and the JSON string is what setData
            // posts.
            setData(new Gson().toJson(params));
            return Unit.INSTANCE;
        });
    }

    //同步名称
    private void setName() {
        // Joins the non-empty product line, brand and model with "-"; for example product line
        // "Monitor", brand "A" and model "X1" give "Monitor-A-X1", and with no brand it becomes
        // "Monitor-X1".
        StringBuffer pro = new StringBuffer();
        if(!TextUtils.isEmpty(tv_product_line_txt.getText().toString().trim())){
            pro.append(tv_product_line_txt.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(tv_brand.getText().toString().trim())){
            pro.append("-");
            pro.append(tv_brand.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(et_model.getText().toString().trim())){
            pro.append("-");
            pro.append(et_model.getText().toString().trim());
        }
        tv_name1.setText(pro.toString());
        tv_name2.setText(pro.toString());
        tv_name3.setText(pro.toString());
        tv_name4.setText(pro.toString());
        tv_name5.setText(pro.toString());
    }

    //语音
    private void setAudio() {
        // Sets up two recording lists that share one recorder view: cvb_button adds to list_voice
        // and cvb_button2 to list_sound, chosen by the pressed view's id when recording completes.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_voice.setNestedScrollingEnabled(false);
        list_voice.setLayoutManager(linearLayoutManager);
        CusRowVoiceAdapter cusRowVoiceAdapter = new CusRowVoiceAdapter(mContext);
        list_voice.setAdapter(cusRowVoiceAdapter);
        cvb_button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Sets the library flag isD before the storage check; the touch reaches the
                // recorder only when the storage permissions are granted, otherwise returning
                // false leaves the event unconsumed.
                CommonPermissionUtils.isD=true;
                if (CommonPermissionUtils.testRequestEachs(RepairPageInternalActivity.this,3,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    return pressToSpeak(v,event);
                }else {
                    return false;
                }

            }
        });

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        list_sound.setNestedScrollingEnabled(false);
        list_sound.setLayoutManager(linearLayoutManager1);
        CusRowVoiceAdapter cusRowVoiceAdapter1 = new CusRowVoiceAdapter(mContext);
        list_sound.setAdapter(cusRowVoiceAdapter1);
        cvb_button2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommonPermissionUtils.isD=true;
                if (CommonPermissionUtils.testRequestEachs(RepairPageInternalActivity.this,3,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    return pressToSpeak(v,event);
                }else {
                    return false;
                }
            }
        });

        //描述文字内容
        et_description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 500, for example "120-500字"; this watcher does
                // not cut the text.
                tv_num_ber.setText(s.length()+"-"+500+"字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //语音点击监听事件
    private boolean pressToSpeak(View v,MotionEvent event) {
        // Hands the touch to the recorder view and returns its consumed result; when a recording
        // finishes, it is appended to the list matching the pressed button and its file is
        // uploaded at once.
        return voiceRecorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {

            @Override
            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                if (v.getId() == R.id.cvb_button) {
                    AudioModule audioModule = new AudioModule(voiceTimeLength, "", voiceFilePath);
                    ((CusRowVoiceAdapter)list_voice.getAdapter()).addItem(audioModule);
                }else if (v.getId() == R.id.cvb_button2) {
                    AudioModule audioModule = new AudioModule(voiceTimeLength, "", voiceFilePath);
                    ((CusRowVoiceAdapter)list_sound.getAdapter()).addItem(audioModule);
                }
                setAudioUrl(voiceFilePath);//语音上传
            }
        });
    }

    //上传语音
    private void setAudioUrl(String audioPath) {
        // An empty path is ignored. A blocking loading dialog stays up until the upload responds,
        // then the returned URL is written into whichever list's last item has this exact path,
        // which is the item pressToSpeak just appended.
        if (StringUtils.isStringEmpty(audioPath)) {
            return;
        }
        final DialogUtil dialogUtil = new DialogUtil(mContext);
        dialogUtil.showLoadingDialog();
        HelpRequestApi.uploadAudio(audioPath, new BaseRequestApi.ResponseMoldel<UploadVoiceFileModel>() {
            @Override
            public void onSuccess(UploadVoiceFileModel module) {
                dialogUtil.closeDialog();
                if (module != null) {
                    AudioModule audioModule = ((CusRowVoiceAdapter)list_voice.getAdapter()).getLastItem();
                    if (audioModule != null && audioModule.getPath().equals(audioPath)){
                        audioModule.setUrl(module.getFileUrl());
                        ((CusRowVoiceAdapter)list_voice.getAdapter()).setList(((CusRowVoiceAdapter)list_voice.getAdapter()).getList());
                    }
                    AudioModule audioModule1 = ((CusRowVoiceAdapter)list_sound.getAdapter()).getLastItem();
                    if (audioModule1 != null && audioModule1.getPath().equals(audioPath)){
                        audioModule1.setUrl(module.getFileUrl());
                        ((CusRowVoiceAdapter)list_sound.getAdapter()).setList(((CusRowVoiceAdapter)list_sound.getAdapter()).getList());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the recording stays in its list without a URL and the dialog closes.
                new CustomToast(mContext).showMessage("故障语音上传失败,请重试", 0);
                dialogUtil.closeDialog();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //图片
    private FaultPicture10Adapter faultPictureAdapter;
    /**
     * Local paths of the chosen images followed by a "drawable" placeholder for the add tile
     * whenever fewer than 10 real images exist.
     */
    public List<String> imageList = new ArrayList<>();//故障图片路径

    /**
     * Starts the image grid with only the placeholder; the adapter is created with type 1, the
     * value the listener callbacks use for images.
     */
    private void setImage() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        list_img.setLayoutManager(gridLayoutManager);
        list_img.setNestedScrollingEnabled(false);
        faultPictureAdapter = new FaultPicture10Adapter(mContext, 1);
        faultPictureAdapter.setCertificatesAdapterListener(this);
        list_img.setAdapter(faultPictureAdapter);
        TLog.e("imageList","imageList1:"+imageList);
        if (imageList.size()<10){
            TLog.e("imageList","imageList2:"+imageList);
            imageList.add("drawable");
            TLog.e("imageList","imageList3:"+imageList);
        }
        TLog.e("imageList","imageList4:"+imageList);
        faultPictureAdapter.setList(imageList);
    }

    /**
     * Type 1 opens the image picker after the storage permission check; type 2 shows the library
     * permission dialog and then opens the video picker.
     */
    @Override
    public void upLoadImage(int type, int position) {
        if (type == 1) {//image
            CommonPermissionUtils.testImageRequestEach(this, 3, () -> {
                // The placeholder is removed before the picker sees imageList as its preselected
                // paths; onActivityResult adds it back whether the user confirms or cancels.
                if (imageList != null && imageList.size() > 0) {
                    imageList.remove("drawable");
                    if (imageList.size() >= 10) {
                        mToast.showMessage("已经达到最高选择数量", 0);
                        return;
                    }
                }

                //开始选择图片
                VideoPicker.getInstance()
                        .setTitle("图片选择器")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(false)
                        .filterGif(true)
                        .setMaxCount(10)
                        .setSingleType(true)
                        .setImagePaths((ArrayList<String>) imageList)
                        .setImageLoader(new VideoPicker.OnImageLoader() {
                            @Override
                            public void displayImage(int requestCode, Activity activity, String path, ImageView imageView, int width, int height) {
                                // The placeholder path is painted white instead of being loaded;
                                // real paths are loaded with Glide.
                                if (path.equals("drawable")){
                                    imageView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                }else {
                                    Glide.with(activity).load(path).into(imageView);
                                }
                            }
                        })
                        .start(this, PHOTO_DATA);

            }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else if (type == 2) {//视频
            // Runs only when the dialog reports item 1; mVideoPaths is null before the first pick,
            // so the picker then starts with no preselection.
            FrameworkLibManager.getLibListener().DialogPermissions(mContext, 8, position1 -> {
                if (position1 == 1) {

                    if (mVideoPaths != null && mVideoPaths.size() > 0) {
                        if (mVideoPaths.size() >= 10) {
                            mToast.showMessage("已经达到最高选择数量", 0);
                            return;
                        }
                    }
                    // Placeholder removed for the same reason as for images; the cancel branch in
                    // onActivityResult puts it back.
                    videoList.remove("drawable");
                    //开始选择视频
                    VideoPicker.getInstance()
                            .setTitle("视频")
                            .showCamera(true)
                            .showImage(false)
                            .showVideo(true)
                            .filterGif(true)
                            .setMaxCount(10)
                            .setSingleType(true)
                            .setImagePaths(mVideoPaths)
                            .setImageLoader(new VideoPicker.OnImageLoader() {
                                @Override
                                public void displayImage(int requestCode, Activity activity, String path, ImageView imageView, int width, int height) {
                                    if (path.equals("drawable")){
                                        imageView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                    }else {
                                        Glide.with(activity).load(path).into(imageView);
                                    }
                                }
                            })
                            .start(this, REQUEST_SELECT_IMAGES_CODE);
                }
            });

        }
    }

    /**
     * Display list for the video grid: the picked video paths plus a trailing placeholder when
     * fewer than 10.
     */
    public List<String> videoList = new ArrayList<>();//视频路径
    /**
     * Adapter created with type 2, the value the listener callbacks use for videos.
     */
    private FaultPicture10Adapter faultVideoAdapter;
    /**
     * Deletes by position: images remove from imageList and the same index of uploadImgUrl; videos
     * remove from videoList, mVideoPaths and videoModules, so those lists must stay aligned. The
     * uploadImgUrl removal is wrapped in a try because that list can be shorter while an upload is
     * running or after it fails.
     */
    @Override
    public void onDelete(int type, int position) {
        if (type == 1) {
            imageList.remove(position);
            if (uploadImgUrl!=null && uploadImgUrl.size() > 0){
                try {
                    uploadImgUrl.remove(position);
                }catch (Exception e){}
            }
            if (imageList != null && imageList.size() > 0) {
                // The placeholder is taken out so the counter shows real items only, then appended
                // again at the end; for example with 10 images and no placeholder, deleting one
                // leaves 9 shown as "（9/10）" plus the add tile.
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).equals("drawable")) {
                        imageList.remove(imageList.get(i));
                    }
                }
                tv_img_num.setText("（"+imageList.size()+"/"+10+"）");
                imageList.add("drawable");
            }
            faultPictureAdapter.setList(imageList);
        } else if (type == 2) {
            // videoList, mVideoPaths and videoModules are all indexed by the same position; this
            // holds while the picker result and upLoadVideo keep them in the same order with
            // placeholders stripped.
            videoList.remove(position);
            if (videoList != null && videoList.size() > 0) {
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).equals("drawable")) {
                        videoList.remove(videoList.get(i));
                    }
                }

                tv_video_num.setText("（"+videoList.size()+"/"+10+"）");
                videoList.add("drawable");
            }
            mVideoPaths.remove(position);
            videoModules.remove(position);

            // This second counter text replaces the short one set above.
            tv_video_num.setText("请上传真实、完整、清晰的故障视频，视频时长最多1分钟（"+videoModules.size()+"/"+10+"）");
            faultVideoAdapter.setList(videoList);
        }

    }

    private void setVideo(){
        // Same grid setup as for images but with adapter type 2, starting with only the
        // placeholder.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        list_video.setLayoutManager(gridLayoutManager);
        list_video.setNestedScrollingEnabled(false);
        faultVideoAdapter = new FaultPicture10Adapter(mContext, 2);
        faultVideoAdapter.setCertificatesAdapterListener(this);
        list_video.setAdapter(faultVideoAdapter);
        if (videoList.size()<10){
            videoList.add("drawable");
        }
        faultVideoAdapter.setList(videoList);
    }

    /**
     * Video paths last returned by the picker with placeholders removed; null until the first
     * confirmed selection.
     */
    private ArrayList<String> mVideoPaths;
    private void upLoadVideo() {
        // videoModules is rebuilt from every selected path, so each new pick uploads all selected
        // videos again. Title is the path without extension or slashes and desc is the file name;
        // for "/sdcard/DCIM/a.mp4" that gives "sdcardDCIMa" and "a.mp4".
        videoModules.clear();
        for (int i = 0; i < mVideoPaths.size(); i++) {
            String videoUrl = mVideoPaths.get(i);
            if (!"drawable".equals(videoUrl)){
                String title = videoUrl.substring(0, videoUrl.lastIndexOf(".")).replaceAll("/", "");
                String name = videoUrl.substring(videoUrl.lastIndexOf("/"), videoUrl.length()).replaceAll("/", "");
                VodInfo vodInfo = new VodInfo();
                vodInfo.setTitle(title);
                vodInfo.setDesc(name);
                // Fixed category id and processing flag sent with every video's metadata.
                vodInfo.setCateId(19);
                vodInfo.setIsProcess(true);
                videoModules.add(new VideoModule(title,name,videoUrl,vodInfo,new UploadVideoModule()));
            }
        }
        uploadDialogVideo = new SweetAlertDialog(mContext, 5);
        uploadDialogVideo.setTitleText("上传视频中...");
        uploadDialogVideo.show();

        // A new upload client is created for each run and shared by every upload in that run
        // through the uploader field.
        uploader = new VODUploadClientImpl(getApplicationContext());
        VodHttpClientConfig vodHttpClientConfig = VodHttpClientConfig.builder().build();
        uploader.setVodHttpClientConfig(vodHttpClientConfig);//设置网络访问参数

        tv_video_num.setText("请上传真实、完整、清晰的故障视频，视频时长最多1分钟（"+videoModules.size()+"/"+10+"）");
        // The queue is a copy, so polling it does not shrink videoModules, which onDelete and
        // submit still read by position.
        queueVideo = new ArrayDeque<>(videoModules);
        // count is reset so the dialog shows "(1/n)" for the first video of each run.
        count = 0;
        queueUploadVideo();
    }

    /**
     * Upload client of the current run; uploaderStart, the token refresh and the started callback
     * all use this one instance.
     */
    private VODUploadClient uploader;
    SweetAlertDialog uploadDialogVideo;
    /**
     * Videos still waiting to upload in the current run; each successful upload polls the next
     * one.
     */
    private Queue<VideoModule> queueVideo;

    /**
     * One entry per selected video holding its title, name, file URL, metadata and upload
     * credentials; the file URL becomes the playable URL after upload.
     */
    private List<VideoModule> videoModules = new ArrayList<>();

    //逐个上传队列中的视频
    private void queueUploadVideo(){

        // An empty queue ends the run: the progress dialog closes and each module is logged.
        if (queueVideo == null || queueVideo.isEmpty()){
            uploadDialogVideo.cancel();
            for (VideoModule videoModule : videoModules) {
                Log.i(TAG, "queueUploadVideo: "+videoModule.toString());
            }
            return;
        }
        // count is incremented before polling, so it is the 1-based number of the video now
        // uploading, e.g. "(2/3)" for the second of three.
        count ++;
        uploadDialogVideo.setContentText(String.format("上传视频中(%1$s/%2$s)",""+count,""+videoModules.size()));
        VideoModule poll = queueVideo.poll();
        createUploadVideo(poll);
    }

    int count = 0;
    /**
     * Asks the server for upload credentials and a video id for this title and name, stores them
     * on the module, then starts the file upload; on failure the dialog closes and the rest of the
     * queue is not uploaded.
     */
    private void createUploadVideo(VideoModule videoModule){
        EquipmentRequestApi.createUploadVideo(EquiomentRequestEntityBuilder.createUploadVideo(videoModule.getVideoUrlTitle(), videoModule.getVideoUrlName()), new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onSuccess(SuccessResultModule module) {
                videoModule.getUploadVideoModule().setUploadAuth(module.getUploadAuth());
                videoModule.getUploadVideoModule().setUploadAddress(module.getUploadAddress());
                videoModule.getUploadVideoModule().setVideoId(module.getVideoId());
                uploaderStart(videoModule);
            }

            @Override
            public void onFailure(int code, String msg) {
                uploadDialogVideo.cancel();
                mToast.showMessage(msg,1000);
                for (VideoModule videoModule : videoModules) {
                    Log.i(TAG, "createUploadVideo: "+videoModule.toString());
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Progress text for image uploads: done count first, total second.
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * 获取标签列表
     */
    private void getHospitalOrderTagList(){
        // Replaces the tag list in place with unselected tags from the server for the current
        // productLineId, so earlier selections and tags typed by hand are dropped whenever the
        // product line changes; a failed request leaves the list as it was.
        EquipmentRequestApi.getHospitalOrderTagList(productLineId, new BaseRequestApi.ResponseMoldel<List<HospitalOrderTag>>() {
            @Override
            public void onSuccess(List<HospitalOrderTag> datas) {
                List<OrderTypeModule.OrderTypeItemModule> list = ((RepairOrderTypeAdapter) list_label.getAdapter()).getList();
                list.clear();
                if (!datas.isEmpty()){
                    for (HospitalOrderTag data : datas) {
                        OrderTypeModule.OrderTypeItemModule module = new OrderTypeModule.OrderTypeItemModule();
                        module.setValue(data.getName());
                        list.add(module);
                    }
                    // The open/close rows are shown only when more than 8 tags exist, and which
                    // one is visible follows the adapter's show8 flag.
                    if (datas.size() > 8){
                        if (((RepairOrderTypeAdapter) list_label.getAdapter()).isShow8()){
                            ll_label_open.setVisibility(View.VISIBLE);
                            ll_label_close.setVisibility(View.GONE);
                        }else {
                            ll_label_open.setVisibility(View.GONE);
                            ll_label_close.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ll_label_open.setVisibility(View.GONE);
                        ll_label_close.setVisibility(View.GONE);
                    }
                    ((RepairOrderTypeAdapter)list_label.getAdapter()).setList(list);

                }else {
                    ((RepairOrderTypeAdapter) list_label.getAdapter()).setList(list);
                    ll_label_open.setVisibility(View.GONE);
                    ll_label_close.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取发布报修单用户信息&曾经维修需要的闭合信息：领导们等
     */
    private void queryHospitalOrderPublishUserLeaderInfo(){
        // Prefills contacts, hospital, address, coordinates, department and leaders from the
        // server, but only when a publish user name is returned; the cached user profile then
        // fills any field still blank.
        EquipmentRequestApi.queryHospitalOrderPublishUserLeaderInfo(new BaseRequestApi.ResponseMoldel<HospitalOrderPublishUserLeaderInfo>() {
            @Override
            public void onSuccess(HospitalOrderPublishUserLeaderInfo module) {
                if(module!=null && module.getPublishUserName()!=null){
                    et_repairer_name.setText(module.getPublishUserName());
                    et_repairer_phone.setText(module.getPublishUserPhone());
                    et_maintainer_name.setText(module.getLinkUserName());
                    et_maintainer_phone.setText(module.getLinkUserPhone());
                    et_hospital_name.setText(module.getHospitalName());
                    tv_hospital_address.setText(module.getHospitalAddress());
                    // Coordinates are converted to strings so they pass the non-empty check at
                    // submit.
                    hospitalLongitude = ""+module.getHospitalLongitude();
                    hospitalLatitude = ""+module.getHospitalLatitude();

                    departmentId = ""+module.getHospitalDeptId();
                    departmentName = module.getHospitalDeptName();
                    tv_ll_department_txt.setText(departmentName);

                    // Replaces the leader adapter's list in place with the server's leaders and
                    // keeps at least one empty row so the user has somewhere to type.
                    List<LaderModule> laderlist = ((RepairLaderAdapter) list_leader.getAdapter()).getList();
                    List<OrderLeader> orderLeaderList = module.getOrderLeaderList();
                    laderlist.clear();
                    for (OrderLeader orderLeader : orderLeaderList) {
                        LaderModule module1 = new LaderModule();
                        module1.setName(orderLeader.getName());
                        module1.setPhone(orderLeader.getPhone());
                        laderlist.add(module1);
                    }
                    if (laderlist.isEmpty()){
                        laderlist.add(new LaderModule());
                    }
                    ((RepairLaderAdapter)list_leader.getAdapter()).setList(laderlist);
                }
                // Each profile value is used only when the field is still blank and the profile
                // value is non-empty, so server values and user edits are kept.
                UserInfoModel userInfoModel = UserPreferences.getUserInfo();//用户信息
                if (userInfoModel!= null){
                    if (TextUtils.isEmpty(et_hospital_name.getText().toString().trim())
                            && !TextUtils.isEmpty(userInfoModel.getRealHospitalName())){
                        et_hospital_name.setText("" + userInfoModel.getRealHospitalName());
                    }

                    if (TextUtils.isEmpty(et_repairer_name.getText().toString().trim())
                            && !TextUtils.isEmpty(userInfoModel.getUserName())){
                        et_repairer_name.setText("" + userInfoModel.getUserName());
                    }

                    if (TextUtils.isEmpty(et_repairer_phone.getText().toString().trim())
                            && !TextUtils.isEmpty(userInfoModel.getAccountNo())){
                        et_repairer_phone.setText("" + userInfoModel.getAccountNo());
                    }

                    if (TextUtils.isEmpty(et_maintainer_name.getText().toString().trim())
                            && !TextUtils.isEmpty(userInfoModel.getUserName())){
                        et_maintainer_name.setText("" + userInfoModel.getUserName());
                    }
                    if (TextUtils.isEmpty(et_maintainer_phone.getText().toString().trim())
                            && !TextUtils.isEmpty(userInfoModel.getAccountNo())){
                        et_maintainer_phone.setText("" + userInfoModel.getAccountNo());
                    }

                    // The department id is taken from the profile together with its name so both
                    // stay consistent.
                    if (TextUtils.isEmpty(tv_ll_department_txt.getText().toString().trim())
                            && !TextUtils.isEmpty(userInfoModel.getRealDeptName())){
                        departmentId = userInfoModel.getDeptId();
                        departmentName = userInfoModel.getRealDeptName();
                        tv_ll_department_txt.setText("" + userInfoModel.getRealDeptName());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Requests user extension values by their display names and copies each result into the field
     * whose name matches, then applies the same profile fallback as the leader lookup.
     */
    @Deprecated
    private void getUserExtendInfo() {
        List<String> list = new ArrayList<>();
        list.add("报修人");
        list.add("报修人电话");
        list.add("医院名称");
        list.add("科室");
        list.add("报修医院地址");
        list.add("报修医院经度");
        list.add("报修医院纬度");

        String strJson = new Gson().toJson(list);
        EquipmentRequestApi.getUserExtendInfo(strJson, new BaseRequestApi.ResponseMoldel<SuccessListModule>() {
            @Override
            public void onSuccess(SuccessListModule module) {
                if (module != null){
                    if (module.getResult() != null && module.getResult().size()>0){
                        for (int i = 0; i < module.getResult().size(); i++) {
                            if (module.getResult().get(i).getName().equals("报修人")){
                                et_repairer_name.setText(module.getResult().get(i).getValue());
                            }else if (module.getResult().get(i).getName().equals("报修人电话")){
                                et_repairer_phone.setText(module.getResult().get(i).getValue());
                            } else if(module.getResult().get(i).getName().equals("医院名称")){
                                et_hospital_name.setText(module.getResult().get(i).getValue());
                            }else if (module.getResult().get(i).getName().equals("报修医院地址")){
                                tv_hospital_address.setText(module.getResult().get(i).getValue());
                            }else if (module.getResult().get(i).getName().equals("报修医院经度")){
                                hospitalLongitude = module.getResult().get(i).getValue();
                            }else if (module.getResult().get(i).getName().equals("报修医院纬度")){
                                hospitalLatitude = module.getResult().get(i).getValue();
                            }else if (module.getResult().get(i).getName().equals("科室")){
                                // This source returns a department name without an id, so
                                // departmentId is cleared and submit sends "0" for it.
                                departmentId = "";
                                departmentName = module.getResult().get(i).getValue();
                                tv_ll_department_txt.setText(departmentName);
                            }
                        }
                    }
                }

                UserInfoModel userInfoModel = UserPreferences.getUserInfo();//用户信息
                if (userInfoModel!= null){
                    if (TextUtils.isEmpty(et_hospital_name.getText().toString().trim())
                            && !TextUtils.isEmpty(userInfoModel.getRealHospitalName())){
                        et_hospital_name.setText("" + userInfoModel.getRealHospitalName());
                    }

                    if (TextUtils.isEmpty(et_repairer_name.getText().toString().trim())
                            && !TextUtils.isEmpty(userInfoModel.getUserName())){
                        et_repairer_name.setText("" + userInfoModel.getUserName());
                    }

                    if (TextUtils.isEmpty(et_repairer_phone.getText().toString().trim())
                            && !TextUtils.isEmpty(userInfoModel.getAccountNo())){
                        et_repairer_phone.setText("" + userInfoModel.getAccountNo());
                    }

                    if (TextUtils.isEmpty(tv_ll_department_txt.getText().toString().trim())
                            && !TextUtils.isEmpty(userInfoModel.getRealDeptName())){
                        departmentId = userInfoModel.getDeptId();
                        departmentName = userInfoModel.getRealDeptName();
                        tv_ll_department_txt.setText("" + userInfoModel.getRealDeptName());
                    }
                }

            }
            @Override
            public void onFailure(int code, String msg) { }
            @Override
            public void onTokenFail() { }
        });
    }

    /**
     * Refreshes the stored user info: a response with a base id is saved through saveUserData,
     * anything else removes the stored user, and event 102 is posted either way.
     */
    @Deprecated
    private void upDataUser() {
        UserRequestApi.getUserInfoNew(new BaseRequestApi.ResponseMoldel<UserInfoNewModel>() {
            @Override
            public void onSuccess(UserInfoNewModel module) {
                if (module != null && module.getBase() != null && module.getBase().getId() != null) {
                    saveUserData(module);
                } else {
                    UserPreferences.removeUserInfo();
                }
                EventBus.getDefault().post(new EventCenter<>(102));
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }

        });

    }


    /**
     * Copies the base, subscription, medal, workbench and wallet fields from the response onto the
     * cached UserInfoModel, then writes it back through UserPreferences.
     */
    private void saveUserData(UserInfoNewModel module) {
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();//用户信息

        if (module.getBase() != null) {
            userInfoModel.setAccountNo(module.getBase().getAccountNo());
            userInfoModel.setEmail(module.getBase().getEmail());
            userInfoModel.setHospitalName(module.getBase().getHospitalName());
            userInfoModel.setId(module.getBase().getId());
            userInfoModel.setIndentity(module.getBase().getIndentity());
            userInfoModel.setIdentity(module.getBase().getIdentity());
            userInfoModel.setImageUrl(module.getBase().getImageUrl());
            userInfoModel.setIsActive(module.getBase().getIsActive());
            userInfoModel.setIsAssistant(module.getBase().getIsAssistant());
            userInfoModel.setUserName(module.getBase().getUserName());
            userInfoModel.setMemberGrade(module.getBase().getMemberGrade());
            userInfoModel.setAuthenticationType(module.getBase().getAuthenticationType());
            userInfoModel.setHospitalId(module.getBase().getHospitalId());
            userInfoModel.setIdentityCode(module.getBase().getIdentityCode());
            userInfoModel.setWechatUnique(module.getBase().getWechatUnique());
            userInfoModel.setActiveImg(module.getBase().getActiveImg());
            userInfoModel.setHospitalLicenseImg(module.getBase().getHospitalLicenseImg());
            userInfoModel.setUserIdentity(module.getBase().getUserIdentity());
            userInfoModel.setUserIdentity(module.getBase().getUserIdentity());
            userInfoModel.setContent(module.getBase().getContent());
        }

        if (module.getSubscribe() != null) {
            //订阅信息
            userInfoModel.setIsShowSubscribeEnter(module.getSubscribe().getIsShowSubscribeEnter());
            userInfoModel.setSubscribeActiveStatus(module.getSubscribe().getSubscribeActiveStatus());
            userInfoModel.setSubscribeId(module.getSubscribe().getSubscribeId());
            userInfoModel.setSubscribeStatus(module.getSubscribe().getSubscribeStatus());

        }

        //最新徽章
        userInfoModel.setMyMedalList(module.getMyMedalList());

        if (module.getWorkbench() != null) {
            userInfoModel.setIsJtoa(module.getWorkbench().getIsJtoa());
            userInfoModel.setJtoaUserId(module.getWorkbench().getJtoaUserId());
        }

        if (module.getWallet() != null) {
            //是否打开钱包
            userInfoModel.setPay(module.getWallet().getPay());
        }

        UserPreferences.setUserInfo(userInfoModel);
    }

    /**
     * Dispatches picker results: images and videos first, then request 66, then the product line,
     * brand, model, location and department pickers, each needing RESULT_OK and non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PHOTO_DATA) { //选择图片
            if (resultCode == RESULT_OK) {
                // The picked list replaces imageList, keeping the same list instance the adapter
                // and picker use; placeholders are stripped before copying.
                List<String> stringArrayList = data.getStringArrayListExtra("selectItems");
                imageList.clear();
                if (stringArrayList != null && stringArrayList.size() > 0) {
                    for (int i = 0; i < stringArrayList.size(); i++) {
                        FileFunKt.extractMetadata(stringArrayList.get(i));
                        if (stringArrayList.get(i).equals("drawable")) {
                            stringArrayList.remove(stringArrayList.get(i));
                        }
                    }
                    imageList.addAll(stringArrayList);
                }

                // The counter is set before the placeholder is appended, so it counts real images
                // only, e.g. "（3/10）".
                tv_img_num.setText("（"+imageList.size()+"/"+10+"）");
                if (imageList.size()<10){
                    imageList.add("drawable");
                }

                if (faultPictureAdapter != null) {
                    faultPictureAdapter.setList(imageList);
                }
                // Starts the upload of the new selection; uploadImages skips the placeholder
                // itself.
                uploadImages(imageList,0);
            } else if (resultCode == RESULT_CANCELED) {
                // Cancel restores the placeholder that upLoadImage removed before opening the
                // picker.
                if (imageList.size()<10){
                    imageList.add("drawable");
                }
                if (faultPictureAdapter != null) {
                    faultPictureAdapter.setList(imageList);
                }
            }
        } else {
            if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
                if (resultCode == RESULT_OK) {
                    // The picked list becomes mVideoPaths and, with placeholders removed, the
                    // content of videoList, so both stay aligned with videoModules built next.
                    mVideoPaths = data.getStringArrayListExtra("selectItems");
                    videoList.clear();
                    if (mVideoPaths != null && mVideoPaths.size() > 0) {
                        for (int i = 0; i < mVideoPaths.size(); i++) {
                            if (mVideoPaths.get(i).equals("drawable")) {
                                mVideoPaths.remove(mVideoPaths.get(i));
                            }
                        }
                        videoList.addAll(mVideoPaths);
                    }
                    if (videoList.size()<10){
                        videoList.add("drawable");
                    }

                    faultVideoAdapter.setList(videoList);
                    // Every confirmed video pick starts a full upload run.
                    upLoadVideo();//上传视频
                } else if (resultCode == RESULT_CANCELED) {
                    // Cancel restores the video placeholder removed before the picker opened.
                    if (videoList.size()<10){
                        videoList.add("drawable");
                    }
                    faultVideoAdapter.setList(videoList);
                }
            } else if (requestCode == 66) {
                // Resolves the returned content URI to a file path through the MediaStore DATA
                // column and only logs it.
                if (data != null) {
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    //将光标移至开头
                    cursor.moveToFirst();
                    //根据索引值获取图片路径
                    String path = cursor.getString(cursor.getColumnIndex(proj[0]));
                    cursor.close();
                    TLog.e("afasdfasd==", "aaaaaa=:" + path);
                }
            } else if(resultCode == RESULT_OK && requestCode == PRODUCT_LINE_REQUEST_CODE && data != null){
                // A new product line clears brand and model because they depend on it; setting the
                // product line text last triggers the watcher that refreshes labels and reloads
                // tags with the new id.
                productLineId = data.getStringExtra("productLineId");
                productLineName = data.getStringExtra("productLineName");
                brandId = "";
                brandName = "";
                modelId = "";
                modelName = "";
                et_model.setText("");
                tv_brand.setText("");
                TLog.e("afasdfasd==", "productLineId=:" + productLineId);
                TLog.e("afasdfasd==", "productLineId=:" + productLineName);
                tv_product_line_txt.setText(productLineName);
            } else if (resultCode == RESULT_OK && requestCode == BRAND_LINE_REQUEST_CODE && data != null){
                // A new brand clears the model, which belongs to the old brand.
                brandId = data.getStringExtra("brandId");
                brandName = data.getStringExtra("brandName");
                modelId = "";
                modelName = "";
                et_model.setText("");
                TLog.e("afasdfasd==", "brandId=:" + brandId);
                TLog.e("afasdfasd==", "brandId=:" + brandName);
                tv_brand.setText(brandName);
            } else if (resultCode == RESULT_OK && requestCode == MODEL_REQUEST_CODE && data != null){
                modelId = data.getStringExtra("modelId");
                modelName = data.getStringExtra("modelName");
                et_model.setText(modelName);
            } else if (resultCode == RESULT_OK && requestCode == 18 && data != null){
                // Location result: the address text and both coordinates come from the returned
                // DeviceLocationModel, with the coordinates stored as strings.
                DeviceLocationModel deviceLocationModel = (DeviceLocationModel) data.getSerializableExtra("data");
                if (deviceLocationModel != null) {
                    if (deviceLocationModel.getTitle().equals("[位置]")) {
                        tv_hospital_address.setText(deviceLocationModel.getAddress());
                    } else {
                        tv_hospital_address.setText(deviceLocationModel.getAddress());
                    }
                    hospitalLongitude = ""+deviceLocationModel.getLongitude();
                    hospitalLatitude = ""+deviceLocationModel.getLatitude();
                }
            } else if (resultCode == RESULT_OK && requestCode == BRAND_DEPARTMENT_REQUEST_CODE && data != null){
                // The department picker returns both id and name, so the name-only case seen in
                // getUserExtendInfo does not apply here.
                departmentId = data.getStringExtra("departmentId");
                departmentName = data.getStringExtra("departmentName");
                TLog.e("afasdfasd==", "departmentId=:" + departmentId);
                TLog.e("afasdfasd==", "departmentId=:" + departmentName);
                tv_ll_department_txt.setText(departmentName);
            }
        }
        // The superclass is called after this class has handled every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出时，希望暂停播放声音
        if (CusRowVoicePlayClickListener.currentPlayListener != null){
            // Stops any voice playback still running when the screen is destroyed, through the
            // static current play listener.
            CusRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //退出时，希望暂停播放声音
        if (CusRowVoicePlayClickListener.currentPlayListener != null){
            // Also stops playback when the screen is paused, so a recording does not keep playing
            // behind another screen.
            CusRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
    }

    /**
     * Uploaded image URLs, added on the main thread for the upload thread. onDelete and submit read them by
     * position, so their order must match imageList.
     */
    List<String> uploadImgUrl = new ArrayList<>();//上传图片地址
    /**
     * Set true after the last image of a run has uploaded and false when an upload fails.
     */
    private boolean isImageLoadSuccess = false; // 记录图片是否上传成功

    private void postImageUrl(final List<String> urls, final String url) {
        // The add runs on the main thread through mHandler, and only when urls is still the
        // current uploadImgUrl; a run replaced by a newer selection therefore drops its late
        // results.
        mHandler.post(() -> {
            if (urls == uploadImgUrl) {
                urls.add(url);
            }
        });
    }
    /**
     * Progress dialog of the current image upload run; dismissed before a new run creates its own.
     */
    SweetAlertDialog uploadDialogImage;
    private void uploadImages(List<String> images,int tempI){
        //以最后一个非占位项是否为网络地址作判断
        boolean isImage = false;
        // Only the last non-placeholder entry decides isImage, since each such entry resets it;
        // for [local, http, drawable] the result is true.
        for (int i = 0; i < images.size(); i++) {
            if (!images.get(i).contains("drawable")) {
                isImage = false;
                if(images.get(i).contains("https://")||images.get(i).contains("http://")){
                    isImage = true;
                }
            }
        }
        //已是网络地址
        if(isImage){
            TLog.e("adfasdfasd","adfasdfasdfasd222211:"+images.toString());
            // When the list is treated as remote URLs, they are copied into a new uploadImgUrl and
            // the entry at tempI is removed, without any upload.
            uploadImgUrl = new ArrayList<>();
            uploadImgUrl.addAll(images);
            uploadImgUrl.remove(tempI);
            TLog.e("adfasdfasd","adfasdfasdfasd222:"+uploadImgUrl.toString());
        }else {
            //有图片需要上传
            List<String> needLoadImageList = new ArrayList<>();
            needLoadImageList.addAll(images);
            //删除图片占位符
            if (needLoadImageList.size() > 0) {
                // A copy is stripped of the placeholder so only real images are handed to
                // actionSubmit.
                for (int i = 0; i < needLoadImageList.size(); i++) {
                    if (needLoadImageList.get(i).equals("drawable")) {
                        needLoadImageList.remove(needLoadImageList.get(i));
                    }
                }
            }
            TLog.e("imageList:","imageList:"+needLoadImageList.toString());
            actionSubmit(needLoadImageList);
        }
        TLog.e("adfasdfasd","adfasdfasdfasd5555:"+uploadImgUrl.toString());
        TLog.e("adfasdfasd","adfasdfasdfasd5555:"+images.toString());
    }
    public void actionSubmit(final List<String> images) {
        // An empty selection just resets uploadImgUrl, so submit sends no images.
        if (images == null || images.size() < 1) {
            uploadImgUrl = new ArrayList<>();
        } else {
            // Any dialog from an earlier run is dismissed before a new one is created.
            if (uploadDialogImage != null) {
                uploadDialogImage.dismiss();
            }

            uploadDialogImage = new SweetAlertDialog(mContext, 5);
            uploadDialogImage.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialogImage.setContentText(String.format(uploadContentStr,"0", "" + images.size()));
            uploadDialogImage.show();

            // uploadImgUrl is replaced with an empty list before the thread starts, so it holds
            // only URLs from this run. onDelete and the submit step read it by position.
            uploadImgUrl = new ArrayList<>();
            // The worker holds its own reference to this run's list, which postImageUrl compares
            // with the current uploadImgUrl.
            final List<String> runUrls = uploadImgUrl;

            // Uploads run one after another on a plain background thread; each URL is handed to
            // the main thread through mHandler, whose queue keeps the posts in loop order so
            // uploadImgUrl matches the image order.
            new Thread() {
                public void run() {
                    for (int i = 0;i < images.size(); i++) {
                        String localPath = images.get(i);
                        // Entries that are already URLs are posted without uploading.
                        if (localPath.contains("http://")|| localPath.contains("https://")){
                            postImageUrl(runUrls, localPath);
                        }else {
                            // uploadImage is called directly on this worker thread, and the first
                            // image URL in its response is kept.
                            final ListImageModel listImageModel = UserRequestApi.uploadImage(localPath);
                            if (listImageModel != null && listImageModel.getImageList() != null && listImageModel.getImageList().size() > 0) {
                                String imageUrl = listImageModel.getImageList().get(0).getImageurl();
                                postImageUrl(runUrls, imageUrl);
                                int tempI = i;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialogImage.setContentText(String.format(uploadContentStr,""+(tempI+1), "" + images.size()));
                                        // The dialog shows "done/total" after each upload and
                                        // closes when the item at the last index has uploaded.
                                        if ((tempI + 1) == images.size()) {
                                            uploadDialogImage.dismiss();
                                            isImageLoadSuccess = true;
                                        }
                                    }
                                });
                            } else {
                                // On a failed upload the loop stops, so later images stay without
                                // URLs and only those posted so far reach uploadImgUrl.
                                isImageLoadSuccess = false;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialogImage.dismiss();
                                        mToast.showMessage("上传图片失败,请重试", 0);
                                    }
                                });
                                return;
                            }
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * 上传视频到阿里云点播
     */
    private void uploaderStart(VideoModule videoModule) {
        // Registers the callback on the run's client, then queues and starts this one file;
        // success goes on to fetch the playable URL, failure closes the dialog and ends the run.
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                super.onUploadSucceed(info, result);
                getMezzanineInfo(videoModule);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                TLog.e("TAG", "onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                uploadDialogVideo.cancel();
                mToast.showMessage("上传视频失败",1000);
                for (VideoModule videoModule : videoModules) {
                    Log.i(TAG, "uploaderStart: "+videoModule.toString());
                }
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                TLog.e("TAG", "onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
            }

            @Override
            public void onUploadTokenExpired() {
                TLog.e("TAG", "onExpired ------------- ");
                // An expired upload token triggers a credentials refresh, which resumes the same
                // upload.
                refreshUploadVideo(videoModule);
            }

            @Override
            public void onUploadRetry(String code, String message) {
                TLog.e("TAG", "onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                TLog.e("TAG", "onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                // Hands the upload credentials and address obtained in createUploadVideo to the
                // client when the file starts uploading.
                if (uploader != null) {
                    uploader.setUploadAuthAndAddress(info, videoModule.getUploadVideoModule().getUploadAuth(), videoModule.getUploadVideoModule().getUploadAddress());
                }
            }

        });
        // The local file path and the metadata prepared in upLoadVideo identify the file for the
        // client.
        uploader.addFile(videoModule.getVideoFileUrl(), videoModule.getVdoInfo());
        uploader.start();
    }

    /**
     * Requests fresh credentials with the same title and name used to create the upload, stores
     * them on the module and resumes the client with the new auth; failure only shows the server
     * message.
     */
    private void refreshUploadVideo(VideoModule videoModule) {
        EquipmentRequestApi.refreshUploadVideo(EquiomentRequestEntityBuilder.createUploadVideo(videoModule.getVideoUrlTitle(),videoModule.getVideoUrlName()), new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onSuccess(SuccessResultModule module) {
                videoModule.getUploadVideoModule().setUploadAuth(module.getUploadAuth());
                videoModule.getUploadVideoModule().setUploadAddress(module.getUploadAddress());
                if (uploader != null) {
                    uploader.resumeWithAuth(videoModule.getUploadVideoModule().getUploadAuth());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg,1000);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取视频播放信息
     */
    private void getMezzanineInfo(VideoModule videoModule){
        // Looks up the uploaded video by its id, replaces the module's local path with the
        // returned file URL that submit filters for, then continues with the next queued video;
        // failure closes the dialog and ends the run.
        EquipmentRequestApi.getMezzanineInfo(EquiomentRequestEntityBuilder.getMezzanineInfo(videoModule.getUploadVideoModule().getVideoId()), new BaseRequestApi.ResponseMoldel<MezzanineInfoModule>() {
            @Override
            public void onSuccess(MezzanineInfoModule module) {
                videoModule.setVideoFileUrl(module.getMezzanine().getFileURL());
                TLog.e("v","video:"+module.getMezzanine().getFileURL());
                queueUploadVideo();
            }

            @Override
            public void onFailure(int code, String msg) {
                uploadDialogVideo.cancel();
                mToast.showMessage(msg,1000);
                for (VideoModule videoModule : videoModules) {
                    Log.i(TAG, "getMezzanineInfo: "+videoModule.toString());
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Log tag for the per-module dumps written when a video run ends or fails.
     */
    private String TAG = ">>>>>>>>>>";

    /**
     * Makes the submit view non-clickable while the request is pending and clickable again on
     * success or failure.
     */
    private void setData(String strJson) {
        tv_submit_sure.setClickable(false);//不可单击
        EquipmentRequestApi.publishOrderInner(strJson, new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onSuccess(SuccessResultModule module) {
                tv_submit_sure.setClickable(true);//可单击
                // On success the form closes, two events are posted and MyRepairActivity opens
                // with key 1.
                finish();
                EventBus.getDefault().post(new EventCenter<>(350015));
                EventBus.getDefault().post(new EventCenter<>(350014));
                Intent intent = new Intent(mContext, MyRepairActivity.class);
                intent.putExtra("key",1);
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String msg) {
                tv_submit_sure.setClickable(true);//可单击
                // A "402" message reloads the prefill data and shows the equipment authentication
                // dialog, whose button opens AuthenticationMiddlePageActivity; any other message
                // is shown as a toast.
                if (msg.equals("402")) {//402
                    queryHospitalOrderPublishUserLeaderInfo();
                    CommonAlertStyleDialog.showDialogEquipmentAuthentication(mContext, "", false, (dialog, which) -> {
                        AuthenticationMiddlePageActivity.actionStart(mContext);

                        dialog.dismiss();
                    });
                } else {
                    mToast.showMessage(msg, 1000);
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Joins the list with commas and no trailing comma: ["a", "b", "c"] gives "a,b,c"; a null or
     * empty list gives "".
     */
    public static String listToString(List<String> list){
        String result = "";
        if (list!=null && list.size()>0){
            String[] strs = list.toArray(new String[list.size()]);
            for (int i = 0; i < strs.length; i++) {
                if( i < strs.length - 1){
                    result = result + strs[i]+",";
                }else{
                    result = result + strs[i];
                }
            }
        }
        return result;
    }
}
