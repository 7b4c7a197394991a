/*
 * Screen that loads one repair order from the server and shows its basic details, deposit photos,
 * repair content, fault photos, parts and result fees. It is started through an actionStart
 * overload; getBundleExtras stores the id, history flag and isEdit value, and initViewsAndEvents
 * then uses them to hide edit controls. loadData picks the history or current endpoint, and a
 * successful response goes through fillData, which also caches the model that the edit buttons
 * pass on. Pull-to-refresh and event 10004 reload the data, deleting posts event 10006 and closes
 * the screen, and scrolling fades the title bar from transparent to opaque.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.RepairCartInfoModel;
import com.torsarex.app.devicelib.ui.adapter.FourPictureAdapter;
import com.torsarex.app.devicelib.ui.adapter.ServicePartsInformationAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

/**
 * 维修单详情
 */
public class ServiceCardDetailsActivity extends BaseActivity implements View.OnClickListener, VScrollView.IXScrollViewChangeListener, VScrollView.IXScrollViewListener {
    /**
     * Hosts the whole detail page. Its scroll position drives the title bar fade in
     * onScrollChanged, its pull-to-refresh calls onRefresh, and every load callback calls
     * stopRefresh so the refresh indicator ends on both success and failure.
     */
    private VScrollView scrollView;
    private RelativeLayout titleRl;
    private TextView titleNameTv;//顶部的仪器的名字
    private TextView titleTv;//中间的title
    private ImageView ivBack;//返回按钮
    private TextView maintenanceEngineerNameTv;//维修工程师
    private TextView maintenancePhoneNumberTv;//维修工程师电话
    private TextView maintenanceNumberNameTv;//ID编号
    private TextView maintenanceUnitNameTv;//维修单位
    private TextView remarksTv;//备注
    private View remarksLl;//备注布局
    private View depositLl;//押单
    private View contentsLl;//维修内容
    private View faultLl;//故障照片
    private View partsLl;//配件信息
    private RecyclerView depositRecyclerView;
    private FourPictureAdapter depositRecyclerAdapter;
    private RecyclerView faultPicturesRecyclerView;
    private FourPictureAdapter faultRecyclerAdapter;
    private RecyclerView accessoriesRecyclerView;
    private ServicePartsInformationAdapter servicePartsInformationAdapter;
    private TextView maintenanceNatureTv; //维修性质
    private TextView faultPhenomenonTv; //故障现象
    private TextView causeOfFailureTv;//故障原因
    private TextView maintenanceModeTv;//维修方式
    private TextView manHourFeeTv;//工时费
    private TextView accessoriesCostTv;//配件费
    private TextView trafficExpenseTv;//交通费
    private TextView otherChargesTv;//其他费
    private TextView totalCostTv;//总费用
    private ImageView repairStatusIv;//维修状态ImageView
    private TextView repairStatusTv;//维修状态Tv

    /**
     * Key sent with every request on this screen (load, export, delete) and handed to the
     * maintenance record form. It is "" when the launching intent carried no "id" extra.
     */
    private String repairCartId;

    /**
     * When true, the screen is read-only and loads from the history endpoint. It stays false for
     * launches through the overloads that do not pass it.
     */
    private boolean history;
    /**
     * The value "1" hides the edit controls and makes delete show a message instead of deleting.
     * Any other value, including the "" default, leaves both in place.
     */
    private String isEdit;
    private View nonEssentialLl;
    private View nonEssentialView;

    /**
     * Last model returned by a load. It stays null until the first successful response, and it is
     * what the edit buttons pass to AddEditRepairRecordActivity.
     */
    private RepairCartInfoModel repairCartInfoModel;

    /**
     * Full launcher: history selects the read-only history view, and isEdit "1" keeps the page
     * read-only but leaves the bottom action bar visible.
     */
    public static void actionStart(Context context, String repairCartId, boolean history, String isEdit) {
        Intent intent = new Intent(context, ServiceCardDetailsActivity.class);
        intent.putExtra("id", repairCartId);
        intent.putExtra("history", history);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    /**
     * 0 显示   1不显示
     *
     * @param context
     * @param repairCartId
     * @param isEdit
     */
    public static void actionStart(Context context, String repairCartId, String isEdit) {
        // No history extra is written, so getBundleExtras reads false and the current
        // (non-history) endpoint is used.
        Intent intent = new Intent(context, ServiceCardDetailsActivity.class);
        intent.putExtra("id", repairCartId);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    @Deprecated
    public static void actionStart(Context context, String repairCartId) {
        // Writes only the id, so isEdit is read as "" and the edit controls stay visible.
        Intent intent = new Intent(context, ServiceCardDetailsActivity.class);
        intent.putExtra("id", repairCartId);
        context.startActivity(intent);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each read supplies a default, so a missing extra yields "" or false rather than null.
        // This is what lets the later isEdit.equals calls run.
        repairCartId = extras.getString("id", "");
        history = extras.getBoolean("history", false);
        isEdit = extras.getString("isEdit", "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_service_card_details;
    }

    /**
     * 找到布局文件
     */
    @Override
    protected void initViewsAndEvents() {
        // Starts with a transparent status bar to match the fully transparent title bar set a few
        // lines below; onScrollChanged switches between the two states later.
        StatusBarUtil.transparencyBar(this);
        ivBack = $(R.id.iv_back, this);
        titleRl = $(R.id.title_rl);
        partsLl = $(R.id.parts_ll);
        depositLl = $(R.id.deposit_ll);
        remarksLl = $(R.id.remarks_ll);
        contentsLl = $(R.id.contents_ll);
        faultLl = $(R.id.fault_ll);
        // mutate() gives this view its own drawable state, so setting alpha 0 here and other
        // values in onScrollChanged does not change other views that share the same background
        // resource.
        titleRl.getBackground().mutate().setAlpha(0);
        scrollView = $(R.id.scroll_view);
        // These views are looked up only so their clicks reach onClick; the returned views are not
        // kept.
        $(R.id.maintenance_records_relay, this);
        $(R.id.export_relay, this);
        $(R.id.delete_relay, this);
        nonEssentialView = $(R.id.non_essential_view);
        nonEssentialLl = $(R.id.non_essential_ll);

        View editIv = $(R.id.edit_basic_iv, this);
        View maintenanceContentsEditTv = $(R.id.edit_tv, this);
        View accessoriesEditTv = $(R.id.parts_edit_tv, this);
        View maintenanceResultEditTv = $(R.id.result_edit_tv, this);
        View bottomRelay = $(R.id.bottom_relay);

        // History hides every edit entry and the whole bottom bar. isEdit "1" hides the same edit
        // entries but forces the bottom bar visible, so export, record form and delete stay
        // reachable, and onClick then refuses the delete. Any other case keeps the layout's own
        // visibility.
        if (history) {
            editIv.setVisibility(View.GONE);
            maintenanceContentsEditTv.setVisibility(View.GONE);
            accessoriesEditTv.setVisibility(View.GONE);
            maintenanceResultEditTv.setVisibility(View.GONE);
            bottomRelay.setVisibility(View.GONE);
        } else {
            if (isEdit.equals("1"))//1不显示
            {
                editIv.setVisibility(View.GONE);
                maintenanceContentsEditTv.setVisibility(View.GONE);
                accessoriesEditTv.setVisibility(View.GONE);
                maintenanceResultEditTv.setVisibility(View.GONE);
                bottomRelay.setVisibility(View.VISIBLE);
            }
        }

        titleNameTv = $(R.id.title_name_tv);
        titleTv = $(R.id.title_tv);
        maintenanceEngineerNameTv = $(R.id.maintenance_engineer_name_tv);
        maintenancePhoneNumberTv = $(R.id.maintenance_phone_number_tv);
        maintenanceNumberNameTv = $(R.id.maintenance_number_name_tv);
        maintenanceUnitNameTv = $(R.id.maintenance_unit_name_tv);
        remarksTv = $(R.id.remarks_tv);
        depositRecyclerView = $(R.id.deposit_recycler_view);
        faultPicturesRecyclerView = $(R.id.fault_pictures_recycler_view);
        accessoriesRecyclerView = $(R.id.accessories_recycler_view);
        maintenanceNatureTv = $(R.id.maintenance_nature_tv);
        faultPhenomenonTv = $(R.id.fault_phenomenon_tv);
        causeOfFailureTv = $(R.id.cause_of_failure_tv);
        maintenanceModeTv = $(R.id.maintenance_mode_tv);
        manHourFeeTv = $(R.id.man_hour_fee_tv);
        accessoriesCostTv = $(R.id.accessories_cost_tv);
        trafficExpenseTv = $(R.id.traffic_expense_tv);
        otherChargesTv = $(R.id.other_charges_tv);
        totalCostTv = $(R.id.total_cost_tv);
        repairStatusIv = $(R.id.repair_status_iv);
        repairStatusTv = $(R.id.repair_status_tv);

        // initView must run after every findViewById above, because it configures the fee text
        // views and recycler views and then starts the first load.
        scrollView.setXScrollViewChangeListener(this);
        initView();
    }

    /**
     * 填充 yiqi 信息...........
     */
    private void fillData(RepairCartInfoModel repairCartInfoModel) {
        // Cached before the views are filled so the edit buttons in onClick pass the most recently
        // loaded order.
        this.repairCartInfoModel = repairCartInfoModel;

        //titleTv
        titleNameTv.setText(repairCartInfoModel.getName());
        titleTv.setText(repairCartInfoModel.getName());

        //-------------------------------------------------------基本信息----------------------------------------------
        //维修工程师名字
        if (!TextUtils.isEmpty(repairCartInfoModel.getEngineer())) {
            maintenanceEngineerNameTv.setText(repairCartInfoModel.getEngineer());
        }
        //维修工程师手机号码
        maintenancePhoneNumberTv.setText(repairCartInfoModel.getPhone());
        //ID编号
        maintenanceNumberNameTv.setText(repairCartInfoModel.getNumber());
        //维修单位
        if (!TextUtils.isEmpty(repairCartInfoModel.getCompany()))
            maintenanceUnitNameTv.setText(repairCartInfoModel.getCompany());

        //备注
        if (TextUtils.isEmpty(repairCartInfoModel.getMemo())) {
            remarksLl.setVisibility(View.GONE);
        } else {
            remarksLl.setVisibility(View.VISIBLE);

        }
        remarksTv.setText(repairCartInfoModel.getMemo());
        //---------------------------------押单-------------------------------------
        if (repairCartInfoModel.getImage() == null || repairCartInfoModel.getImage().isEmpty()) {
            depositLl.setVisibility(View.GONE);
        } else {
            depositLl.setVisibility(View.VISIBLE);
        }
        depositRecyclerAdapter.setList(repairCartInfoModel.getImage());
        /****************************************************维修内容 ***************************/
        if (TextUtils.isEmpty(repairCartInfoModel.getRepairTypeName())) {
            contentsLl.setVisibility(View.GONE);
        } else {
            contentsLl.setVisibility(View.VISIBLE);
        }
        //维修性质
        maintenanceNatureTv.setText(repairCartInfoModel.getRepairTypeName());
        //故障现象
        faultPhenomenonTv.setText(repairCartInfoModel.getFaultPhenomenonName());
        //故障原因
        causeOfFailureTv.setText(repairCartInfoModel.getFaultCauseName());
        //维修方式
        maintenanceModeTv.setText(repairCartInfoModel.getRepairMethodName());
        // Same rule as the deposit images: a null or empty fault image list hides the fault photo
        // section.
        if (repairCartInfoModel.getFaultImg() == null || repairCartInfoModel.getFaultImg().isEmpty()) {
            faultLl.setVisibility(View.GONE);
        } else {
            faultLl.setVisibility(View.VISIBLE);
        }
        //图片
        faultRecyclerAdapter.setList(repairCartInfoModel.getFaultImg());
        /****************************************************配件信息***************************/
        if (repairCartInfoModel.getRepairPartsList().isEmpty()) {
            partsLl.setVisibility(View.GONE);
        } else {
            partsLl.setVisibility(View.VISIBLE);
        }
        servicePartsInformationAdapter.setList(repairCartInfoModel.getRepairPartsList());
        /****************************************************维修结果 ***************************/
        manHourFeeTv.setText(repairCartInfoModel.getHourFee());
        accessoriesCostTv.setText(repairCartInfoModel.getPartFee());
        trafficExpenseTv.setText(repairCartInfoModel.getTrafficFee());
        otherChargesTv.setText(repairCartInfoModel.getOtherFee());
        totalCostTv.setText(repairCartInfoModel.getRepairTotalAmount());
        repairStatusTv.setText(repairCartInfoModel.getRepairStatusName());
        // Maps the status name to an icon: either of the two names in this first test gets the
        // normal icon, the name in the next test gets the adjustment icon, and any other name gets
        // the abnormal icon.
        if (repairCartInfoModel.getRepairStatusName().equals("正常工作") || repairCartInfoModel.getRepairStatusName().equals("基本功能正常")) {
            repairStatusIv.setImageResource(R.drawable.round_set_circle_normal);
        } else if (repairCartInfoModel.getRepairStatusName().equals("无法修复")) {
            repairStatusIv.setImageResource(R.drawable.round_set_circle_adjustment);
        } else {
            repairStatusIv.setImageResource(R.drawable.round_set_circle_abnormal);
        }

    }

    /**
     * 维修单详情
     */

    private void getRepairCartInfo() {
        // Current (non-history) repair order. A token failure does nothing here; a plain failure
        // ends the refresh and shows the server message, and success ends the refresh and fills
        // the page.
        DeviceRequestApi.getRepairCartInfo(repairCartId, new BaseRequestApi.ResponseMoldel<RepairCartInfoModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int mark, String message) {
                scrollView.stopRefresh();
                mToast.showMessage(message, 0);
            }

            @Override
            public void onSuccess(RepairCartInfoModel repairCartInfoModel) {
                scrollView.stopRefresh();
                fillData(repairCartInfoModel);
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The adapters created here must exist before any response reaches fillData, which calls
        // setList on all three. That is why loadData is the last step.
        scrollView.setXScrollViewListener(this);
        //押单
        depositRecyclerAdapter = new FourPictureAdapter(mContext);
        // Both photo lists use a four-column grid.
        depositRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        depositRecyclerView.setAdapter(depositRecyclerAdapter);
        //故障照片
        faultRecyclerAdapter = new FourPictureAdapter(mContext);
        faultPicturesRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        faultPicturesRecyclerView.setAdapter(faultRecyclerAdapter);
        //更换配件的布局
        servicePartsInformationAdapter = new ServicePartsInformationAdapter(mContext, false);
        accessoriesRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        accessoriesRecyclerView.setAdapter(servicePartsInformationAdapter);
        accessoriesRecyclerView.setHasFixedSize(false);
        // With nested scrolling off, the parts list does not scroll by itself; it moves with the
        // outer scroll view and keeps its non-fixed size as items change.
        accessoriesRecyclerView.setNestedScrollingEnabled(false);
        // All five fee fields get the same custom typeface, which FontsUtils builds from mContext.
        manHourFeeTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        accessoriesCostTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        trafficExpenseTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        otherChargesTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        totalCostTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        loadData();
    }

    //加载数据
    private void loadData() {
        // Single entry point for loading, shared by the first load, pull-to-refresh and event
        // 10004. The history flag picks the endpoint, and both endpoints feed the same fillData.
        if (history) {
            getRCHInfo();//历史维修单
        } else {
            getRepairCartInfo();//正在维修
        }
    }


    /**
     * 历史维修单详情
     */
    private void getRCHInfo() {
        // History endpoint for the same id. Its callbacks match the current-order load: failure
        // ends the refresh and shows the message, and success ends the refresh and fills the page.
        DeviceRequestApi.getRCHInfo(repairCartId, new BaseRequestApi.ResponseMoldel<RepairCartInfoModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int mark, String message) {
                scrollView.stopRefresh();
                mToast.showMessage(message, 0);
            }

            @Override
            public void onSuccess(RepairCartInfoModel repairCartInfoModel) {
                scrollView.stopRefresh();
                fillData(repairCartInfoModel);
            }
        });
    }

    /**
     * 注册点击事件
     */

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Every id handled here was registered with this as the click
        // listener in initViewsAndEvents.
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();

            //编辑基本信息
        } else if (i == R.id.edit_basic_iv) {
            // Each edit entry opens the editor for one section, selected by a section constant,
            // and passes the cached model.
            AddEditRepairRecordActivity.actionStart(mContext, AddEditRepairRecordActivity.BASIC_INFORMATION, repairCartInfoModel);

            //编辑维护内容
        } else if (i == R.id.edit_tv) {
            AddEditRepairRecordActivity.actionStart(mContext, AddEditRepairRecordActivity.MAINTENANCE_CONTENTS, repairCartInfoModel);

            //编辑配件信息
        } else if (i == R.id.parts_edit_tv) {
            AddEditRepairRecordActivity.actionStart(mContext, AddEditRepairRecordActivity.ACCESSORIES_INFORMATION, repairCartInfoModel);

            //编辑维修结果
        } else if (i == R.id.result_edit_tv) {
            AddEditRepairRecordActivity.actionStart(mContext, AddEditRepairRecordActivity.MAINTENANCE_RESULT, repairCartInfoModel);

            //导出维修单
        } else if (i == R.id.export_relay) {

            // Opens a non-cancelable custom dialog for the export. DoView fills in the note text,
            // with its prefix drawn through HTML in a colored font, and wires the export and close
            // buttons.
            ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_devicelib_export_email, 0.45f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                @Override
                public void DoView(final Dialog dialog, View view) {
                    TextView textViewInformation = (TextView) view.findViewById(R.id.txt_define);
                    textViewInformation.setText(Html.fromHtml("<font color='#F5A623'>" + "注：" + "</font>" + mContext.getResources().getString(R.string.devicelib_exprot_message_1)));
                    final EditText etEmail = (EditText) view.findViewById(R.id.et_email);
                    view.findViewById(R.id.txt_export).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only an empty address is rejected. Otherwise a progress toast shows,
                            // the export request is sent, and the dialog closes right away; the
                            // request's own result arrives later as a second toast.
                            if (TextUtils.isEmpty(etEmail.getText().toString())) {
                                mToast.showMessage("请填写邮箱地址", 0);
                            } else {
                                mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exproting_email_message), 0);
                                exportRepairCartInfo(etEmail.getText().toString());
                                dialog.cancel();
                            }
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


            //维护记录表
        } else if (i == R.id.maintenance_records_relay) {
            // Opens the maintenance record form for this repair order by id.
            MaintenanceRecordFormActivity.actionStart(mContext, repairCartId);

            //删除维修单
        } else if (i == R.id.delete_relay) {
            // Read-only launches (isEdit "1") see the delete entry in the bottom bar, but this
            // guard stops them before the confirmation dialog.
            if (isEdit.equals("1")) {
                mToast.showMessage(getResources().getString(R.string.devicelib_only_look_message_info), 0);
                return;
            }

            // Confirmation dialog. Cancel only closes it; OK closes it first and then sends the
            // delete request.
            ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                @Override
                public void DoView(final Dialog dialog, View view) {
                    ((TextView) view.findViewById(R.id.title_tv)).setText("您要删除此维修单？");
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
                            deleteRepairCart();
                        }
                    });
                }
            });

        }
    }

    /**
     * 导出维修单
     *
     * @param email
     */
    private void exportRepairCartInfo(String email) {
        // Sends the order id and the entered address. Failure shows the server message and success
        // shows a fixed confirmation toast; nothing on the screen changes.
        DeviceRequestApi.exportRepairCartInfo(repairCartId, email, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int mark, String message) {
                mToast.showMessage(message, 0);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                mToast.showMessage("导出成功请到邮箱查看", 0);
            }
        });
    }

    /**
     * EventBus用来做通知
     * EventBus.getDefault()  是获取的
     * EventBus的一个框架，传值使用的
     *
     * @param event
     */
    @Override
    protected void onEventComming(EventCenter event) {
        // Only code 10004 causes a reload. The base handler runs afterwards for every code,
        // including ones not handled here.
        int eventCode = event.getEventCode();
        switch (eventCode) {
            case 10004:
                loadData();
                break;
        }
        super.onEventComming(event);
    }

    @Override
    public void onScrollChanged(VScrollView view, int l, int scrollY, int oldl, int oldt) {
        // At or above the top, the bar is reset to fully transparent with the title hidden and the
        // light back icon.
        if (scrollY <= 0) {
            StatusBarUtil.transparencyBar(this);
            titleRl.getBackground().mutate().setAlpha(0);
            titleTv.setVisibility(View.GONE);
            ivBack.setImageResource(R.drawable.titlebar_left);
        } else {
            // The measured height of the name text view sets the fade distance. For example, with
            // height 100 and scrollY 40, scale is 0.4 and alpha is (int)(0.4*255) = 102. Inside
            // this band the title text and back icon keep whatever state they had last.
            float scrollViewHeight = titleNameTv.getMeasuredHeight();
            if (scrollY <= scrollViewHeight) {
                // scrollY is divided by a float, so this is float division and gives a fraction
                // from 0 to 1 within the band.
                float scale = scrollY / scrollViewHeight;
                int alpha = (int) (scale * 255);
                titleRl.getBackground().mutate().setAlpha(alpha);
                StatusBarUtil.transparencyBar(this);
            } else {
                // Past the fade distance the bar is fully opaque, the title text shows, the back
                // icon switches to its dark form, and the status bar gets a color and dark mode.
                titleRl.getBackground().setAlpha(255);
                titleTv.setVisibility(View.VISIBLE);
                ivBack.setImageResource(R.drawable.titlebar_left_black);
                StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_transparent_color, R.color.haoyigong_devicelib_while_color_pacth);
                StatusBarUtil.StatusBarDarkMode(this);
            }
        }
    }

    private void deleteRepairCart() {
        // On success it posts event 10006 and then closes this screen. On failure it only shows
        // the server message and the screen stays open.
        DeviceRequestApi.deleteRepairCart(repairCartId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int mark, String message) {
                mToast.showMessage(message, 0);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                EventBus.getDefault().post(new EventCenter<>(10006));
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the same path as the first load, and the load callbacks
        // call stopRefresh when it finishes.
        loadData();
    }
}
