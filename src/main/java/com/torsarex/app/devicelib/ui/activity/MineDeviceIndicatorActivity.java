/*
 * Shows one of four lists of device records (patrol, repair, adverse event or quality-control
 * metering), chosen by the int type given to actionStart, with a bar of filter drop-downs above
 * the list and a batch footer below it. PullRefreshAndLoadMoreHelper drives the list, and its load
 * callback goes through loadData to one list request per module, built from the filter ids and
 * values held in fields. Tapping a filter header fetches that filter's options, limited by the
 * other active filters, and shows them in the shared lvSelect panel with that filter's adapter;
 * picking an option stores it and reloads from page 1. In batch mode the user can export the
 * selected rows by email or delete them after confirmation, and onEventComming reloads the list on
 * a fixed set of event codes.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DevicePatrolCartIndicatorListModel;
import com.torsarex.app.devicelib.model.DevicePatrolCartIndicatorModel;
import com.torsarex.app.devicelib.model.DeviceSelectItemListModel;
import com.torsarex.app.devicelib.model.DeviceSelectItemModel;
import com.torsarex.app.devicelib.ui.adapter.MineDeviceIndicatorAdapter;
import com.torsarex.app.devicelib.ui.adapter.MineDeviceOptionAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MineDeviceIndicatorActivity extends BaseActivity implements View.OnClickListener, MineDeviceIndicatorAdapter.delegateMineDeviceIndicatorAdapter {
    // 设备指标检索Type
    public static final int MINE_DEVICE_INDICATOR_PATROL = 0;
    /**
     * Together with the patrol value 0, these three values pick the module for the whole screen:
     * changViewStatus picks the filter bar and title from them, loadData picks the list request,
     * and the export and delete branches of onClick test them. A type outside 0 to 3 matches none
     * of those branches, so no bar is made visible, no list request is sent, and export and delete
     * find no module branch to run.
     */
    public static final int MINE_DEVICE_INDICATOR_MAINTAIN = 1;
    public static final int MINE_DEVICE_INDICATOR_ADVERSE = 2;
    public static final int MINE_DEVICE_INDICATOR_ZKJL = 3;
    /**
     * Module selector, overwritten from the "type" extra in getBundleExtras before any view is
     * built and never assigned again. Because it is fixed, the shared id fields such as
     * mProductLineId and mDepartId are only ever written by the filters of one module during the
     * life of the screen.
     */
    private int mType = MINE_DEVICE_INDICATOR_PATROL;

    //设备类别参数
    private String deviceType = "";

    //列表请求参数
    private String mGroup = "";

    //巡检设备分类
    private LinearLayout llPatrol;
    /**
     * Each filter follows one pattern: a clickable header layout, a TextView that shows the chosen
     * label and an arrow, the selected id (and for some filters a separate request value), an
     * option list cleared and refilled from the server each time the header opens, and a
     * MineDeviceOptionAdapter over that list that is set on the shared lvSelect when the panel
     * opens.
     */
    private LinearLayout llPatrolDeviceProductLine;
    private TextView tvPatrolDeviceProductLine;
    /**
     * Selected product-line id. The patrol, maintain and quality-control product-line filters all
     * write this same field, and it is sent as it stands as a list parameter and as a constraint
     * in the other filters' option requests. It starts as null until an option is picked.
     */
    private String mProductLineId;
    private List<DeviceSelectItemModel> mPatrolProductLineListRange = new ArrayList<>();
    private MineDeviceOptionAdapter minePatrolProductLineListRangeAdapter;
    //巡检科室
    private LinearLayout llPatrolDeviceDepartments;
    private TextView tvPatrolDeviceDepartments;
    /**
     * Selected department id, shared in the same way by the patrol, maintain and quality-control
     * department filters; it is also passed to setPositionChecked to mark the chosen row when a
     * department panel reopens.
     */
    private String mDepartId;
    private List<DeviceSelectItemModel> mPatrolDepartListRange = new ArrayList<>();
    private MineDeviceOptionAdapter minePatrolDepartListRangeAdapter;
    //巡检状态
    private LinearLayout llPatrolDevicePatrolStatus;
    private TextView tvPatrolDevicePatrolStatus;
    /**
     * The status filter keeps two strings: mPatrolStatus holds the picked option's getId() and
     * goes to setPositionChecked to mark the chosen row on reopening, while mPatrolStatusValue
     * holds getValue() and is what loadData and the other patrol option requests send to the
     * server.
     */
    private String mPatrolStatus;
    private String mPatrolStatusValue;
    private List<DeviceSelectItemModel> mPatrolStatusListRange = new ArrayList<>();
    private MineDeviceOptionAdapter minePatrolStatusListRangeAdapter;
    //巡检日期筛选
    private LinearLayout llPatrolDevicePatrolDate;
    private TextView tvPatrolDevicePatrolDate;
    /**
     * Same id and value split as the status filter: mPatrolDate marks the chosen row again,
     * mPatrolDateValue is the request parameter.
     */
    private String mPatrolDate;
    private String mPatrolDateValue;
    private List<DeviceSelectItemModel> mPatrolDateListRange = new ArrayList<>();
    private MineDeviceOptionAdapter minePatrolDateListRangeAdapter;
    /**
     * Header TextViews by position: 0 product line, 1 department, 2 status, 3 date. onClick and
     * renderPatrolSelectOptionView reach headers through these literal indices, so the add order
     * in initViewsAndEvents must stay as it is or the wrong header will be styled.
     */
    private List<TextView> tvPatrollist = new ArrayList<>();

    //维修设备分类、科室、维修性质、日期筛选
    private LinearLayout llMaintain;
    private LinearLayout llMaintainDeviceProductLine;
    private TextView tvMaintainDeviceProductLine;
    private List<DeviceSelectItemModel> mMaintainProductLineListRange = new ArrayList<>();
    private MineDeviceOptionAdapter mineMaintainProductLineListRangeAdapter;
    private LinearLayout llMaintainDeviceDepartments;
    private TextView tvMaintainDeviceDepartments;
    private List<DeviceSelectItemModel> mMaintainDepartListRange = new ArrayList<>();
    private MineDeviceOptionAdapter mineMaintainDepartListRangeAdapter;
    private LinearLayout llPatrolDeviceMaintainAttr;
    private TextView tvPatrolDeviceMaintainAttr;
    private List<DeviceSelectItemModel> mMaintainRepairTypeListRange = new ArrayList<>();
    private MineDeviceOptionAdapter mineMaintainRepairTypeListRangeAdapter;
    private LinearLayout llPatrolDeviceMaintainDate;
    private TextView tvPatrolDeviceMaintainDate;
    private List<DeviceSelectItemModel> mMaintainRepairDateListRange = new ArrayList<>();
    private MineDeviceOptionAdapter mineMaintainRepairDateListRangeAdapter;
    /**
     * Maintain headers in the order 0 product line, 1 department, 2 repair type, 3 date, matching
     * the literal indices used in onClick and renderMaintainSelectOptionView.
     */
    private List<TextView> tvMaintaincelist = new ArrayList<>();
    /**
     * Unlike status and date, the repair-type filter stores only getId(); that one string both
     * marks the chosen row and goes out as the repairType request parameter. The repair date keeps
     * the usual pair, mRepairDate for marking and mRepairDateValue for requests.
     */
    private String mRepairType;
    private String mRepairDate;
    private String mRepairDateValue;

    //不良事件提交表单筛选器
    private LinearLayout llAdverse;
    private LinearLayout llAdverseDeviceSite;
    private TextView tvAdverseDeviceSite;
    private List<DeviceSelectItemModel> mAdverseDeviceSiteListRange = new ArrayList<>();
    private MineDeviceOptionAdapter mineAdverseDeviceSiteListRangeAdapter;
    private LinearLayout llAdverseDeviceAttr;
    private TextView tvAdverseDeviceAttr;
    private List<DeviceSelectItemModel> mAdverseDeviceAttrListRange = new ArrayList<>();
    private MineDeviceOptionAdapter mineAdverseDeviceAttrListRangeAdapter;
    private LinearLayout llAdverseDeviceDate;
    private TextView tvAdverseDeviceDate;
    private List<DeviceSelectItemModel> mAdverseDeviceDateListRange = new ArrayList<>();
    private MineDeviceOptionAdapter mineAdverseDeviceDateListRangeAdapter;
    /**
     * Adverse-event headers: 0 site, 1 event result, 2 date. With only three entries, each adverse
     * branch of onClick resets two other headers rather than three.
     */
    private List<TextView> tvAdversellist = new ArrayList<>();
    /**
     * The site filter stores only the option's id, which is sent as the province argument; event
     * result and event date each keep an id for marking the row and a value for requests.
     */
    private String mProvinceId;
    private String mEventResult;
    private String mEventResultValue;
    private String mEventDate;
    private String mEventDateValue;

    //质控计量科室、分类、筛选日期
    private LinearLayout llZkjl;
    private LinearLayout llZkjlDeviceDepartments;
    private TextView tvZkjlDeviceDepartments;
    private List<DeviceSelectItemModel> mZkjlDepartmentsRange = new ArrayList<>();
    private MineDeviceOptionAdapter mZkjlDepartmentsRangleAdapter;

    private LinearLayout llZkjlDeviceProductLine;
    private TextView tvZkjlDeviceProductLine;
    private List<DeviceSelectItemModel> mZkjlProductLineRange = new ArrayList<>();
    private MineDeviceOptionAdapter mZkjlProductLineRangleAdapter;
    private LinearLayout llZkjlDeviceDate;
    private TextView tvZkjlDeviceDate;
    private List<DeviceSelectItemModel> mZkjlDeviceDateRange = new ArrayList<>();
    private MineDeviceOptionAdapter mZkjlDeviceDateRangleAdapter;
    /**
     * Quality-control headers in the order 0 department, 1 product line, 2 date. Department comes
     * first here, unlike the patrol and maintain bars, and renderZKjlSelectOptionView and onClick
     * use index 0 for the department header to match.
     */
    private List<TextView> tvZkjllist = new ArrayList<>();
    /**
     * Quality-control date filter: qcDate marks the chosen row when the date panel reopens, and
     * qcDateValue is sent with the list request and with the department and product-line option
     * requests.
     */
    private String qcDate;
    private String qcDateValue;

    /**
     * A single drop-down panel serves every filter. Its visibility together with the adapter
     * currently set on lvSelect is the only record of which filter is open, and onClick reads both
     * to decide whether a header tap closes or switches the panel.
     */
    private LinearLayout llSelect;
    private ListView lvSelect;
    private View viewBg;
    /**
     * draw is the _up arrow put on an open header and nomal the _down arrow put on a closed one;
     * both are loaded once in initViewsAndEvents and the same two objects are set on every header.
     */
    private Drawable draw;
    private Drawable nomal;

    /**
     * multiStateView is given to the helper for the list's first-load and failure views, and the
     * option requests also switch it to loading, content or error, so a failed option fetch shows
     * the same error view the list uses.
     */
    private MultiStateView outsidemulti;
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView rlvData;
    /**
     * txtBatchOperation and rlFooterOperation are shown in turn: restoreFooterView(true) shows the
     * operation row and hides the batch button, restoreFooterView(false) does the reverse.
     */
    private RelativeLayout rlFooterOption;
    private RelativeLayout rlFooterOperation;
    private TextView txtBatchOperation;
    private CheckBox checkBoxAll;
    private TextView txtExportOperation;
    private TextView txtExportDelete;
    private TextView txtCancel;
    private ImageView ivBack;

    /**
     * Runs paging, pull-to-refresh and the first-load views. It is created in initRecycleView, so
     * every call on it relies on initRecycleView having run first; onEventComming checks for null
     * for that reason.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    private MineDeviceIndicatorAdapter mineDeviceIndicatorAdapter;
    /**
     * Given to MineDeviceIndicatorAdapter when it is built; this class never writes it itself, and
     * rows arrive only through mHelper.loadingSuccess.
     */
    private List<DevicePatrolCartIndicatorModel> mList = new ArrayList<>();
    private int pageCount = 20;

    // 切换checkBox状态
    private boolean isCheckBoxSelected = false;

    // 是否可编辑的权限
    private String mIsEdit = "";


    /**
     * @param type 区分模块
     */
    public static void actionStart(Context context, String groupId, int type, String deviceType) {
        // Starts the screen with the group, device type and module in a Bundle under "groupId",
        // "deviceType" and "type", which getBundleExtras reads back by the same keys; type should
        // be one of the MINE_DEVICE_INDICATOR_* values.
        Intent intent = new Intent(context, MineDeviceIndicatorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putString("deviceType", deviceType);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Copies the launch extras into fields. Bundle.getInt gives 0, the patrol module, when
        // "type" is absent, and getString gives null for a missing key, which replaces the ""
        // defaults of mGroup and deviceType.
        mType = extras.getInt("type");
        mGroup = extras.getString("groupId");
        deviceType = extras.getString("deviceType");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_device_indicator_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        //巡检设备分类
        llPatrol = $(R.id.ll_patrol);
        // Every view fetched here with this as a second argument has its id handled in onClick;
        // the views fetched without it are only read or restyled.
        llPatrolDeviceProductLine = $(R.id.ll_patrol_device_product_line, this);
        tvPatrolDeviceProductLine = $(R.id.tv_patrol_device_product_line);
        // Product-line adapters are built with 0 and department adapters with 1 in every module,
        // and the other filters use the two-argument constructor. Each list handed in is the same
        // instance that its option request later clears and refills in place.
        minePatrolProductLineListRangeAdapter = new MineDeviceOptionAdapter(mContext, mPatrolProductLineListRange, 0);
        //巡检科室
        llPatrolDeviceDepartments = $(R.id.ll_patrol_device_departments, this);
        tvPatrolDeviceDepartments = $(R.id.tv_patrol_device_departments);
        minePatrolDepartListRangeAdapter = new MineDeviceOptionAdapter(mContext, mPatrolDepartListRange, 1);
        //巡检状态
        llPatrolDevicePatrolStatus = $(R.id.ll_patrol_device_patrol_status, this);
        tvPatrolDevicePatrolStatus = $(R.id.tv_patrol_device_patrol_status);
        minePatrolStatusListRangeAdapter = new MineDeviceOptionAdapter(mContext, mPatrolStatusListRange);
        //巡检日期筛选
        llPatrolDevicePatrolDate = $(R.id.ll_patrol_device_patrol_date, this);
        tvPatrolDevicePatrolDate = $(R.id.tv_patrol_device_patrol_date);
        minePatrolDateListRangeAdapter = new MineDeviceOptionAdapter(mContext, mPatrolDateListRange);
        // Add order sets the indices 0 to 3 that onClick and renderPatrolSelectOptionView use.
        tvPatrollist.add(tvPatrolDeviceProductLine);
        tvPatrollist.add(tvPatrolDeviceDepartments);
        tvPatrollist.add(tvPatrolDevicePatrolStatus);
        tvPatrollist.add(tvPatrolDevicePatrolDate);
        //维修设备分类、科室、维修性质、日期筛选
        llMaintain = $(R.id.ll_maintain);
        llMaintainDeviceProductLine = $(R.id.ll_maintain_device_product_line, this);
        tvMaintainDeviceProductLine = $(R.id.tv_maintain_device_product_line);
        mineMaintainProductLineListRangeAdapter = new MineDeviceOptionAdapter(mContext, mMaintainProductLineListRange, 0);
        llMaintainDeviceDepartments = $(R.id.ll_maintain_device_departments, this);
        tvMaintainDeviceDepartments = $(R.id.tv_maintain_device_departments);
        mineMaintainDepartListRangeAdapter = new MineDeviceOptionAdapter(mContext, mMaintainDepartListRange, 1);
        llPatrolDeviceMaintainAttr = $(R.id.ll_patrol_device_maintain_attr, this);
        tvPatrolDeviceMaintainAttr = $(R.id.tv_patrol_device_maintain_attr);
        mineMaintainRepairTypeListRangeAdapter = new MineDeviceOptionAdapter(mContext, mMaintainRepairTypeListRange);
        llPatrolDeviceMaintainDate = $(R.id.ll_patrol_device_maintain_date, this);
        tvPatrolDeviceMaintainDate = $(R.id.tv_patrol_device_maintain_date);
        mineMaintainRepairDateListRangeAdapter = new MineDeviceOptionAdapter(mContext, mMaintainRepairDateListRange);
        // Maintain order: product line, department, repair type, date, giving indices 0 to 3.
        tvMaintaincelist.add(tvMaintainDeviceProductLine);
        tvMaintaincelist.add(tvMaintainDeviceDepartments);
        tvMaintaincelist.add(tvPatrolDeviceMaintainAttr);
        tvMaintaincelist.add(tvPatrolDeviceMaintainDate);
        //不良事件提交表单筛选器
        llAdverse = $(R.id.ll_adverse);
        llAdverseDeviceSite = $(R.id.ll_adverse_device_site, this);
        tvAdverseDeviceSite = $(R.id.tv_adverse_device_site);
        mineAdverseDeviceSiteListRangeAdapter = new MineDeviceOptionAdapter(mContext, mAdverseDeviceSiteListRange);
        llAdverseDeviceAttr = $(R.id.ll_adverse_device_attr, this);
        tvAdverseDeviceAttr = $(R.id.tv_adverse_device_attr);
        mineAdverseDeviceAttrListRangeAdapter = new MineDeviceOptionAdapter(mContext, mAdverseDeviceAttrListRange);
        llAdverseDeviceDate = $(R.id.ll_adverse_device_date, this);
        tvAdverseDeviceDate = $(R.id.tv_adverse_device_date);
        mineAdverseDeviceDateListRangeAdapter = new MineDeviceOptionAdapter(mContext, mAdverseDeviceDateListRange);
        // Adverse order: site, result, date, giving indices 0 to 2.
        tvAdversellist.add(tvAdverseDeviceSite);
        tvAdversellist.add(tvAdverseDeviceAttr);
        tvAdversellist.add(tvAdverseDeviceDate);
        //质控计量 科室、分类、筛选日期
        llZkjl = $(R.id.ll_zkjl);
        llZkjlDeviceDepartments = $(R.id.ll_zkjl_device_departments, this);
        tvZkjlDeviceDepartments = $(R.id.tv_zkjl_device_departments);
        mZkjlDepartmentsRangleAdapter = new MineDeviceOptionAdapter(mContext, mZkjlDepartmentsRange, 1);
        llZkjlDeviceProductLine = $(R.id.ll_zkjl_device_product_line, this);
        tvZkjlDeviceProductLine = $(R.id.tv_zkjl_device_product_line);
        mZkjlProductLineRangleAdapter = new MineDeviceOptionAdapter(mContext, mZkjlProductLineRange, 0);
        llZkjlDeviceDate = $(R.id.ll_zkjl_device_date, this);
        tvZkjlDeviceDate = $(R.id.tv_zkjl_device_date);
        mZkjlDeviceDateRangleAdapter = new MineDeviceOptionAdapter(mContext, mZkjlDeviceDateRange);
        // Clearing first keeps the three quality-control headers at indices 0 to 2 even if this
        // method runs again; the other three header lists are appended to without clearing.
        tvZkjllist.clear();
        tvZkjllist.add(tvZkjlDeviceDepartments);
        tvZkjllist.add(tvZkjlDeviceProductLine);
        tvZkjllist.add(tvZkjlDeviceDate);
        llSelect = $(R.id.ll_select);
        lvSelect = $(R.id.lv_select);
        viewBg = $(R.id.view_bg);
        // The arrows are loaded once, and the same Drawable objects are then set on whichever
        // header opens or closes.
        nomal = getResources().getDrawable(R.drawable.device_xialajianjiao_down);
        draw = getResources().getDrawable(R.drawable.device_xialajianjiao_up);

        outsidemulti = $(R.id.outsidemulti);
        multiStateView = $(R.id.multi_state_view);
        ptrFrame = $(R.id.ptr_frame);
        rlvData = $(R.id.rlv_data);

        rlFooterOption = $(R.id.rl_footer_option);
        rlFooterOperation = $(R.id.rl_footer_operation);
        txtBatchOperation = $(R.id.txt_batch_operation, this);
        checkBoxAll = $(R.id.check_box_all, this);
        txtExportOperation = $(R.id.txt_export_operation, this);
        txtExportDelete = $(R.id.txt_export_delete, this);
        txtCancel = $(R.id.txt_cancel, this);
        ivBack = $(R.id.iv_back, this);
        // Must run after the ll* layouts above are assigned, since it sets their visibility so
        // that only the current module's filter bar shows.
        changViewStatus();

        // initRecycleView creates mHelper, so it has to come before loadingStart(1), which starts
        // the first load; the listener registered there forwards the helper's page requests to
        // loadData.
        initRecycleView();
        mHelper.loadingStart(1);
    }

    private void initRecycleView() {
        // The adapter receives the module type and this activity as its delegate; row taps come
        // back through onItemClickListener and check-box taps through onItemBoxClick.
        mineDeviceIndicatorAdapter = new MineDeviceIndicatorAdapter(mContext, mList, mType, this);
        // Whenever the helper needs a page it calls loadListData, which forwards to loadData with
        // the page number.
        mHelper = new PullRefreshAndLoadMoreHelper<DevicePatrolCartIndicatorModel>(mContext, rlvData, mineDeviceIndicatorAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageStart) {
                loadData(pageStart);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Always true, so this screen never blocks pull-to-refresh.
                return true;
            }
        });
        // Attaches pull-to-refresh to ptrFrame and the load-more footer to the list, then gives
        // the helper multiStateView for its first-load and failure views.
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        // The empty view's message is set to an empty string, so an empty result shows the empty
        // layout with no text.
        TextView txtNoDataMsg = (TextView) multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.txt_no_data_msg);
        txtNoDataMsg.setText("");
    }

    private void loadData(int pageStart) {
        // Sends a page request to the list call of the current module with the filters as they
        // stand now; a filter picked a moment ago is already in its field, because the option
        // handlers assign it before calling loadingStart.
        switch (mType) {
            case MINE_DEVICE_INDICATOR_PATROL:
                // Status and date go out as their value strings, product line and department as
                // ids, and deviceType as the queryType parameter.
                getPartolCartList(this.mGroup, this.mProductLineId, this.mDepartId, this.mPatrolStatusValue,
                        this.mPatrolDateValue, this.deviceType, pageStart);
                break;
            case MINE_DEVICE_INDICATOR_MAINTAIN:
                // Repair type goes out as its id, the repair date as its value.
                getMaintenanceCartList(this.mGroup, this.mProductLineId, this.mDepartId, this.mRepairType, this.mRepairDateValue,
                        this.deviceType, pageStart);
                break;
            case MINE_DEVICE_INDICATOR_ADVERSE:
                // Adverse list: site id, event result value and event date value.
                getAdverseCartList(this.mGroup, this.mProvinceId, this.mEventResultValue, this.mEventDateValue, this.deviceType, pageStart);
                break;
            case MINE_DEVICE_INDICATOR_ZKJL:
                getListByCondition(this.mGroup, this.mProductLineId, this.mDepartId, this.qcDateValue, this.deviceType);
                break;
        }
    }

    /***
     * 【设备巡检-设备巡检单列表】
     */
    private void getPartolCartList(String group, String productLineId, String departId, String patrolStatus, String patrolDate,
                                   String queryType, final int pageStart) {
        // Each list callback does the same three steps in order: keep the edit flag from the
        // response, hand the module's list to the helper as page 1, and leave batch mode. Only the
        // list getter differs: getPatrolCartList here, getRepairCartList, getBadEventList and
        // getQcMeteringList in the other modules.
        DeviceRequestApi.getPatrolCartList(group, productLineId, departId, patrolStatus, patrolDate, queryType, new BaseRequestApi.ResponseMoldel<DevicePatrolCartIndicatorListModel>() {
            @Override
            public void onSuccess(DevicePatrolCartIndicatorListModel response) {
                // mIsEdit is refreshed on every successful list load; the delete action reads it
                // and onItemClickListener passes it to every detail screen.
                mIsEdit = response.getIsEdit();
                mHelper.loadingSuccess(response.getPatrolCartList(), 1);
                // Leaving batch mode after each load unchecks select-all and clears
                // isCheckBoxSelected, so the toggle state matches the new list.
                restoreFooterView(false);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The helper receives the server message for its failure view.
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /***
     * 【设备报修-设备维修单列表】
     */
    private void getMaintenanceCartList(String group, String productLineId, String departId, String repairType, String repairDate,
                                        String deviceType, int pageStart) {
        // Same steps as the patrol callback, reading the repair list from the response.
        DeviceRequestApi.getMaintenanceCartList(group, productLineId, departId, repairType, repairDate, deviceType, new BaseRequestApi.ResponseMoldel<DevicePatrolCartIndicatorListModel>() {
            @Override
            public void onSuccess(DevicePatrolCartIndicatorListModel response) {
                mIsEdit = response.getIsEdit();
                mHelper.loadingSuccess(response.getRepairCartList(), 1);
                restoreFooterView(false);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /***
     * 【质控列表】
     */
    public void getListByCondition(String group, String productLineId, String departId, String qcDate, String deviceType) {
        // Public, unlike the other list calls, though in this file only loadData calls it.
        DeviceRequestApi.getListByCondition(group, productLineId, departId, qcDate, deviceType, new BaseRequestApi.ResponseMoldel<DevicePatrolCartIndicatorListModel>() {
            @Override
            public void onSuccess(DevicePatrolCartIndicatorListModel response) {
                mIsEdit = response.getIsEdit();
                mHelper.loadingSuccess(response.getQcMeteringList(), 1);
                restoreFooterView(false);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 【质控】获取设备科室列表
     */
    private void getDepartListOnZkjl(final boolean isShowLoading) {
        // isShowLoading is true when a header is tapped and false when the options are fetched
        // again after a pin or unpin, so that refetch leaves the list area as it is instead of
        // switching it to loading.
        if (isShowLoading) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        // Department options are limited by the other quality-control filters, product line and
        // date value, but not by the current department.
        DeviceRequestApi.getDepartListOnZkjl(this.mGroup, this.mProductLineId, this.qcDateValue, this.deviceType, new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
            @Override
            public void onSuccess(DeviceSelectItemListModel response) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // Either list being non-empty is enough. The options are built as pinned (stick)
                // entries first, then regular entries, then the 'all' row inserted at index 0; for
                // example 2 pinned and 3 regular departments give 6 rows, 'all' at 0, pinned at 1
                // and 2, regular at 3 to 5.
                if (response != null && response.getDepartList().size() > 0 || response != null && response.getDepartStickList().size() > 0) {
                    mZkjlDepartmentsRange.clear();
                    if (response.getDepartStickList().size() > 0) {
                        mZkjlDepartmentsRange.addAll(response.getDepartStickList());
                    }
                    if (response.getDepartList().size() > 0) {
                        mZkjlDepartmentsRange.addAll(response.getDepartList());
                    }
                    // The 'all' row carries response.getTotalCount(); it is added after the clear,
                    // so each fetch holds it exactly once.
                    mZkjlDepartmentsRange.add(0, new DeviceSelectItemModel("全部科室", response.getTotalCount(), "-1", "-1"));
                    // Opens the panel on header index 0, which is the department header in
                    // tvZkjllist.
                    renderZKjlSelectOptionView(0, 0);
                } else {
                    // When the response is null or both lists are empty, only a toast is shown and
                    // the panel stays closed.
                    mToast.showMessage("暂无设备科室列表数据", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A failed option fetch switches the shared multiStateView to its error view.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 【质控】获取设备分类列表
     */
    private void getProductLineOnZkjl(final boolean isShowLoading) {
        if (isShowLoading) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        // Product-line options for quality control are limited by the chosen department and date
        // value; the result opens at header index 1.
        DeviceRequestApi.getProductLineOnZkjl(this.mGroup, this.mDepartId, this.qcDateValue, this.deviceType, new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
            @Override
            public void onSuccess(DeviceSelectItemListModel response) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (response != null && response.getProductLineList().size() > 0 || response != null && response.getProductLineStickList().size() > 0) {
                    mZkjlProductLineRange.clear();
                    if (response.getProductLineStickList().size() > 0) {
                        mZkjlProductLineRange.addAll(response.getProductLineStickList());
                    }
                    if (response.getProductLineList().size() > 0) {
                        mZkjlProductLineRange.addAll(response.getProductLineList());
                    }
                    mZkjlProductLineRange.add(0, new DeviceSelectItemModel("全部分类", response.getTotalCount(), "-1", "-1"));
                    renderZKjlSelectOptionView(1, 1);
                } else {
                    mToast.showMessage("暂无设备分类列表数据", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 【质控】筛选日期列表
     */
    private void getQCMeteringDateOnZkjl() {
        // Date options always show the loading state; there is no pin path that would fetch them
        // again quietly.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        DeviceRequestApi.getQCMeteringDateOnZkjl(this.mGroup, this.mProductLineId, this.mDepartId, this.deviceType, new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
            @Override
            public void onSuccess(DeviceSelectItemListModel response) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // Dates come from a single list with no pinned part and no 'all' row, so position
                // 0 is the first date the server returns.
                if (response != null && response.getQcDateList().size() > 0) {
                    mZkjlDeviceDateRange.clear();
                    mZkjlDeviceDateRange.addAll(response.getQcDateList());
                    renderZKjlSelectOptionView(2, 2);
                } else {
                    mToast.showMessage("暂无筛选日期列表数据", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /***
     * 修改View显示的状态
     */
    private void changViewStatus() {
        // Sets the title bar and status-bar colours common to all modules and hides the title
        // bar's back arrow, leaving ivBack, which calls finish in onClick, as the way back; then
        // shows only the current module's filter bar.
        initTitleBar(mTitleBarView, "", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_while_color, R.color.haoyigong_devicelib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setBackVisibility(View.INVISIBLE);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_devicelib_black_color_zi));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);
        // Each case makes exactly one of the four bars visible and sets its title: patrol list,
        // repair list, adverse event list or quality-control metering list.
        switch (mType) {
            case MINE_DEVICE_INDICATOR_PATROL:
                llPatrol.setVisibility(View.VISIBLE);
                llMaintain.setVisibility(View.GONE);
                llAdverse.setVisibility(View.GONE);
                llZkjl.setVisibility(View.GONE);
                mTitleBarView.setTitleText("巡检列表");
                break;
            case MINE_DEVICE_INDICATOR_MAINTAIN:
                llPatrol.setVisibility(View.GONE);
                llMaintain.setVisibility(View.VISIBLE);
                llAdverse.setVisibility(View.GONE);
                llZkjl.setVisibility(View.GONE);
                mTitleBarView.setTitleText("维修列表");
                break;
            case MINE_DEVICE_INDICATOR_ADVERSE:
                llPatrol.setVisibility(View.GONE);
                llMaintain.setVisibility(View.GONE);
                llAdverse.setVisibility(View.VISIBLE);
                llZkjl.setVisibility(View.GONE);
                mTitleBarView.setTitleText("不良事件列表");
                break;
            case MINE_DEVICE_INDICATOR_ZKJL:
                llPatrol.setVisibility(View.GONE);
                llMaintain.setVisibility(View.GONE);
                llAdverse.setVisibility(View.GONE);
                llZkjl.setVisibility(View.VISIBLE);
                mTitleBarView.setTitleText("质控计量列表");
                break;
        }
    }

    /***
     * 【不良事件表单列表】
     */
    private void getAdverseCartList(String group, String province, String reportResult, String date, String deviceType, int pageStart) {
        // Same three steps as the other list callbacks, reading the adverse event list from the
        // response.
        DeviceRequestApi.getAdverseCartList(group, province, reportResult, date, deviceType, new BaseRequestApi.ResponseMoldel<DevicePatrolCartIndicatorListModel>() {
            @Override
            public void onSuccess(DevicePatrolCartIndicatorListModel response) {
                mIsEdit = response.getIsEdit();
                mHelper.loadingSuccess(response.getBadEventList(), 1);
                restoreFooterView(false);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 恢复Footer
     */
    private void restoreFooterView(boolean isBatchOperation) {
        // true enters batch mode by swapping the batch button for the operation row. false does
        // the reverse and also unchecks select-all and clears its flag; the list callbacks call it
        // with false after every load.
        if (isBatchOperation) {
            txtBatchOperation.setVisibility(View.GONE);
            rlFooterOperation.setVisibility(View.VISIBLE);
        } else {
            txtBatchOperation.setVisibility(View.VISIBLE);
            rlFooterOperation.setVisibility(View.GONE);
            checkBoxAll.setChecked(false);
            isCheckBoxSelected = false;
        }
    }


    @Override
    public void onClick(View v) {
        // Entering batch mode: the footer switches first, then the adapter is told to show its row
        // check boxes.
        if (v.getId() == R.id.txt_batch_operation) {
            // start batch operation
            restoreFooterView(true);
            if (null != mineDeviceIndicatorAdapter) {
                mineDeviceIndicatorAdapter.showAllBox(true);
            }
        } else if (v.getId() == R.id.check_box_all) {
            // 全选操作
            if (isCheckBoxSelected) {
                // isCheckBoxSelected, not the box's own checked state, decides the direction: when
                // false the box is set checked and every row selected, when true the box is set
                // unchecked and every row cleared. onItemBoxClick and restoreFooterView keep the
                // flag in step with the box.
                checkBoxAll.setChecked(false);
                isCheckBoxSelected = false;
                mineDeviceIndicatorAdapter.setAllselect(false);
            } else {
                checkBoxAll.setChecked(true);
                isCheckBoxSelected = true;
                mineDeviceIndicatorAdapter.setAllselect(true);
            }
        } else if (v.getId() == R.id.txt_cancel) {
            // stop batch operation
            txtBatchOperation.setVisibility(View.VISIBLE);
            // Leaving batch mode: the batch button returns and the adapter hides its row check
            // boxes.
            rlFooterOperation.setVisibility(View.GONE);
            if (null != mineDeviceIndicatorAdapter) {
                mineDeviceIndicatorAdapter.showAllBox(false);
            }
        } else if (v.getId() == R.id.iv_back) {
            // The back image closes the screen, since the title bar's own back arrow is hidden in
            // changViewStatus.
            finish();
        } else if (v.getId() == R.id.ll_patrol_device_product_line) {
            //巡检设备分类
            if (llSelect.getVisibility() == View.VISIBLE) {
                // Header taps toggle. An open panel is always closed first; if it was showing this
                // filter's own adapter, the header goes back to grey with the down arrow and the
                // tap ends there. Otherwise, say the status panel was open and the product-line
                // header is tapped, control falls through: the other three headers are reset and
                // product-line options are fetched, which reopens the panel with the new adapter.
                llSelect.setVisibility(View.GONE);
                if (lvSelect.getAdapter() == minePatrolProductLineListRangeAdapter) {
                    tvPatrollist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvPatrollist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            // Only the other headers are reset here; this header is styled as open by
            // renderPatrolSelectOptionView once its options arrive.
            tvPatrollist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvPatrollist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvPatrollist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvPatrollist.get((2)).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvPatrollist.get((3)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvPatrollist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            // true shows the loading state while the options load.
            getProductLineOnPatrolIndicator(true);
        } else if (v.getId() == R.id.ll_patrol_device_departments) {
            //巡检科室
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
                // Same toggle as the product-line header, for the department adapter at index 1.
                if (lvSelect.getAdapter() == minePatrolDepartListRangeAdapter) {
                    tvPatrollist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvPatrollist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvPatrollist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvPatrollist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvPatrollist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvPatrollist.get((2)).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvPatrollist.get((3)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvPatrollist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            getDepartListOnPatrolIndicator(true);
        } else if (v.getId() == R.id.ll_patrol_device_patrol_status) {
            //巡检状态
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
                // Status toggle: the check is against the status adapter, and header 2 is the one
                // restored.
                if (lvSelect.getAdapter() == minePatrolStatusListRangeAdapter) {
                    tvPatrollist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvPatrollist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvPatrollist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvPatrollist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvPatrollist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvPatrollist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvPatrollist.get((3)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvPatrollist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            getPatrolStatusOnPatrolIndicator();
        } else if (v.getId() == R.id.ll_patrol_device_patrol_date) {
            //巡检日期
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
                // Date toggle: closes on the date adapter, otherwise resets headers 0 to 2 and
                // fetches dates.
                if (lvSelect.getAdapter() == minePatrolDateListRangeAdapter) {
                    tvPatrollist.get(3).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvPatrollist.get((3)).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvPatrollist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvPatrollist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvPatrollist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvPatrollist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvPatrollist.get((2)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvPatrollist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            getPatrolDateOnPatrolIndicator();
        } else if (v.getId() == R.id.txt_export_operation) {
            // 导出操作
            if (mType == MINE_DEVICE_INDICATOR_ADVERSE) {
                // Export checks run in this order: the list must have rows, at least one row must
                // be selected, and no more than 10 may be selected; the first check that fails
                // shows its toast and stops. Each module's branch repeats the same three checks.
                if (null != mineDeviceIndicatorAdapter && mineDeviceIndicatorAdapter.getList().size() <= 0) {
                    mToast.showMessage(R.string.devicelib_delete_has_no_data, Toast.LENGTH_SHORT);
                    return;
                }
                if (null != mineDeviceIndicatorAdapter && !mineDeviceIndicatorAdapter.hasSelected()) {
                    mToast.showMessage(R.string.devicelib_operate_has_data, Toast.LENGTH_SHORT);
                    return;
                }
                // The limit includes 10: 10 selected rows go on to the dialog, 11 show the over-10
                // message.
                if (mineDeviceIndicatorAdapter.getSelectNumbers() > 10) {
                    mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exprot_item_over_10_message), Toast.LENGTH_SHORT);
                    return;
                }
                // The email dialog's export button needs only a non-empty field; the dialog closes
                // as soon as the request is started, and the result arrives later as a toast.
                ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_devicelib_export_email, 0.45f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                    @Override
                    public void DoView(final Dialog dialog, View dialogView) {
                        TextView txtDefine = (TextView) dialogView.findViewById(R.id.txt_define);
                        // Html.fromHtml applies the font tag, so the '注：' prefix shows in the
                        // given colour and the resource message follows in the default style.
                        txtDefine.setText(Html.fromHtml("<font color='#F5A623'>注：</font>" + mContext.getResources().getString(R.string.devicelib_exprot_message_1)));
                        final EditText etEmail = (EditText) dialogView.findViewById(R.id.et_email);
                        dialogView.findViewById(R.id.txt_export).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 导出事件
                                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                                    mToast.showMessage("请填写邮箱地址", Toast.LENGTH_SHORT);
                                    return;
                                }
                                mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exproting_email_message), Toast.LENGTH_SHORT);
                                // The adapter supplies the selected ids as one string, which goes
                                // to the export request together with the typed address.
                                exportBadEventInfo(mineDeviceIndicatorAdapter.getSelectedIds(), etEmail.getText().toString());
                                dialog.cancel();
                            }
                        });
                        (dialogView.findViewById(R.id.delete_iv)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                    }
                });
            } else if (mType == MINE_DEVICE_INDICATOR_PATROL) {
                // Patrol export: same checks and dialog as the adverse branch, calling
                // exportPatrolCartInfo.
                if (null != mineDeviceIndicatorAdapter && mineDeviceIndicatorAdapter.getList().size() <= 0) {
                    mToast.showMessage(R.string.devicelib_delete_has_no_data, Toast.LENGTH_SHORT);
                    return;
                }
                if (null != mineDeviceIndicatorAdapter && !mineDeviceIndicatorAdapter.hasSelected()) {
                    mToast.showMessage(R.string.devicelib_operate_has_data, Toast.LENGTH_SHORT);
                    return;
                }
                if (mineDeviceIndicatorAdapter.getSelectNumbers() > 10) {
                    mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exprot_item_over_10_message), Toast.LENGTH_SHORT);
                    return;
                }
                ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_devicelib_export_email, 0.45f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                    @Override
                    public void DoView(final Dialog dialog, View dialogView) {
                        TextView txtDefine = (TextView) dialogView.findViewById(R.id.txt_define);
                        txtDefine.setText(Html.fromHtml("<font color='#F5A623'>注：</font>" + mContext.getResources().getString(R.string.devicelib_exprot_message_1)));
                        final EditText etEmail = (EditText) dialogView.findViewById(R.id.et_email);
                        dialogView.findViewById(R.id.txt_export).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 导出事件
                                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                                    mToast.showMessage("请填写邮箱地址", Toast.LENGTH_SHORT);
                                    return;
                                }
                                mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exproting_email_message), Toast.LENGTH_SHORT);
                                exportPatrolCartInfo(mineDeviceIndicatorAdapter.getSelectedIds(), etEmail.getText().toString());
                                dialog.cancel();
                            }
                        });
                        (dialogView.findViewById(R.id.delete_iv)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                    }
                });
            } else if (mType == MINE_DEVICE_INDICATOR_MAINTAIN) {
                // Repair export: same checks and dialog, calling exportRepairCartInfo.
                if (null != mineDeviceIndicatorAdapter && mineDeviceIndicatorAdapter.getList().size() <= 0) {
                    mToast.showMessage(R.string.devicelib_delete_has_no_data, Toast.LENGTH_SHORT);
                    return;
                }
                if (null != mineDeviceIndicatorAdapter && !mineDeviceIndicatorAdapter.hasSelected()) {
                    mToast.showMessage(R.string.devicelib_operate_has_data, Toast.LENGTH_SHORT);
                    return;
                }
                if (mineDeviceIndicatorAdapter.getSelectNumbers() > 10) {
                    mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exprot_item_over_10_message), Toast.LENGTH_SHORT);
                    return;
                }
                ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_devicelib_export_email, 0.45f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                    @Override
                    public void DoView(final Dialog dialog, View dialogView) {
                        TextView txtDefine = (TextView) dialogView.findViewById(R.id.txt_define);
                        txtDefine.setText(Html.fromHtml("<font color='#F5A623'>注：</font>" + mContext.getResources().getString(R.string.devicelib_exprot_message_1)));
                        final EditText etEmail = (EditText) dialogView.findViewById(R.id.et_email);
                        dialogView.findViewById(R.id.txt_export).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 导出事件
                                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                                    mToast.showMessage("请填写邮箱地址", Toast.LENGTH_SHORT);
                                    return;
                                }
                                mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exproting_email_message), Toast.LENGTH_SHORT);
                                exportRepairCartInfo(mineDeviceIndicatorAdapter.getSelectedIds(), etEmail.getText().toString());
                                dialog.cancel();
                            }
                        });
                        (dialogView.findViewById(R.id.delete_iv)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                    }
                });
            } else if (mType == MINE_DEVICE_INDICATOR_ZKJL) {
                // Quality-control export: same checks, calling exportQCMeteringInfo.
                if (null != mineDeviceIndicatorAdapter && mineDeviceIndicatorAdapter.getList().size() <= 0) {
                    mToast.showMessage(R.string.devicelib_delete_has_no_data, Toast.LENGTH_SHORT);
                    return;
                }
                if (null != mineDeviceIndicatorAdapter && !mineDeviceIndicatorAdapter.hasSelected()) {
                    mToast.showMessage(R.string.devicelib_operate_has_data, Toast.LENGTH_SHORT);
                    return;
                }
                if (mineDeviceIndicatorAdapter.getSelectNumbers() > 10) {
                    mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exprot_item_over_10_message), Toast.LENGTH_SHORT);
                    return;
                }
                ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_devicelib_export_email, 0.45f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                    @Override
                    public void DoView(final Dialog dialog, View dialogView) {
                        TextView txtDefine = (TextView) dialogView.findViewById(R.id.txt_define);
                        // The quality-control dialog shows devicelib_exprot_message_2 as its note,
                        // where the other three modules show message_1.
                        txtDefine.setText(Html.fromHtml("<font color='#F5A623'>注：</font>" + mContext.getResources().getString(R.string.devicelib_exprot_message_2)));
                        final EditText etEmail = (EditText) dialogView.findViewById(R.id.et_email);
                        dialogView.findViewById(R.id.txt_export).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 导出事件
                                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                                    mToast.showMessage("请填写邮箱地址", Toast.LENGTH_SHORT);
                                    return;
                                }
                                mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exproting_email_message), Toast.LENGTH_SHORT);
                                exportQCMeteringInfo(mineDeviceIndicatorAdapter.getSelectedIds(), etEmail.getText().toString());
                                dialog.cancel();
                            }
                        });
                        (dialogView.findViewById(R.id.delete_iv)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                    }
                });
            }
        } else if (v.getId() == R.id.ll_maintain_device_product_line) {
            //维修分类
            if (llSelect.getVisibility() == View.VISIBLE) {
                // Same toggle logic as the patrol headers, applied to the four maintain headers in
                // tvMaintaincelist.
                llSelect.setVisibility(View.GONE);
                if (lvSelect.getAdapter() == mineMaintainProductLineListRangeAdapter) {
                    tvMaintaincelist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvMaintaincelist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvMaintaincelist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvMaintaincelist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvMaintaincelist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvMaintaincelist.get((2)).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvMaintaincelist.get((3)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvMaintaincelist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            getProductLineOnMaintainIndicator(true);
        } else if (v.getId() == R.id.ll_maintain_device_departments) {
            //维修科室
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
                // Closes on the maintain department adapter; otherwise resets headers 0, 2 and 3
                // and fetches departments.
                if (lvSelect.getAdapter() == mineMaintainDepartListRangeAdapter) {
                    tvMaintaincelist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvMaintaincelist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvMaintaincelist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvMaintaincelist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvMaintaincelist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvMaintaincelist.get((2)).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvMaintaincelist.get((3)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvMaintaincelist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            getDepartListOnMaintainIndicator(true);
        } else if (v.getId() == R.id.ll_patrol_device_maintain_attr) {
            //维修性质
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
                // Repair-type toggle: checks the repair-type adapter and restores header 2.
                if (lvSelect.getAdapter() == mineMaintainRepairTypeListRangeAdapter) {
                    tvMaintaincelist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvMaintaincelist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvMaintaincelist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvMaintaincelist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvMaintaincelist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvMaintaincelist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvMaintaincelist.get((3)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvMaintaincelist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            getRepairTypeOnMaintainIndicator();
        } else if (v.getId() == R.id.ll_patrol_device_maintain_date) {
            //维修日期
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
                // Repair-date toggle: checks the repair-date adapter and restores header 3.
                if (lvSelect.getAdapter() == mineMaintainRepairDateListRangeAdapter) {
                    tvMaintaincelist.get(3).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvMaintaincelist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvMaintaincelist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvMaintaincelist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvMaintaincelist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvMaintaincelist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvMaintaincelist.get((2)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvMaintaincelist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            getRepairDateOnMaintainIndicator();
        } else if (v.getId() == R.id.ll_adverse_device_site) {
            //不良事件全部地点
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
                // Adverse headers toggle the same way, but with only three of them, two other
                // headers are reset.
                if (lvSelect.getAdapter() == mineAdverseDeviceSiteListRangeAdapter) {
                    tvAdversellist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvAdversellist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvAdversellist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvAdversellist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvAdversellist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvAdversellist.get((2)).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            getSiteOnAdverseIndicator();
        } else if (v.getId() == R.id.ll_adverse_device_attr) {
            //不良事件结果
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
                // Event-result toggle on header 1.
                if (lvSelect.getAdapter() == mineAdverseDeviceAttrListRangeAdapter) {
                    tvAdversellist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvAdversellist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvAdversellist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvAdversellist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvAdversellist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvAdversellist.get((2)).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            getEventResultOnAdverseIndicator();
        } else if (v.getId() == R.id.ll_adverse_device_date) {
            //不良事件日期筛选
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
                // Event-date toggle on header 2.
                if (lvSelect.getAdapter() == mineAdverseDeviceDateListRangeAdapter) {
                    tvAdversellist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvAdversellist.get((2)).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvAdversellist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvAdversellist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvAdversellist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvAdversellist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            getBadEventDateOnAdverseIndicator();
        } else if (v.getId() == R.id.ll_zkjl_device_departments) {
            //质控科室
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
                // Quality-control toggles follow the same pattern; index 0 here is the department
                // header.
                if (lvSelect.getAdapter() == mZkjlDepartmentsRangleAdapter) {
                    tvZkjllist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvZkjllist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvZkjllist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvZkjllist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvZkjllist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvZkjllist.get((2)).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            getDepartListOnZkjl(true);
        } else if (v.getId() == R.id.ll_zkjl_device_product_line) {
            //质控分类
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
                // Product-line toggle for quality control, header 1.
                if (lvSelect.getAdapter() == mZkjlProductLineRangleAdapter) {
                    tvZkjllist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvZkjllist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvZkjllist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvZkjllist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvZkjllist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvZkjllist.get((2)).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            getProductLineOnZkjl(true);
        } else if (v.getId() == R.id.ll_zkjl_device_date) {
            //质控日期筛选
            if (llSelect.getVisibility() == View.VISIBLE) {
                llSelect.setVisibility(View.GONE);
                // Date toggle for quality control, header 2.
                if (lvSelect.getAdapter() == mZkjlDeviceDateRangleAdapter) {
                    tvZkjllist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvZkjllist.get((2)).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    return;
                }
            }
            tvZkjllist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvZkjllist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            tvZkjllist.get(1).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
            tvZkjllist.get((1)).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
            getQCMeteringDateOnZkjl();
        } else if (v.getId() == R.id.txt_export_delete) {
            // 删除操作
            if (null != mineDeviceIndicatorAdapter && mineDeviceIndicatorAdapter.getList().size() <= 0) {
                // Delete checks run in order: rows must exist, the edit flag must allow editing,
                // then the module branch needs a selection before asking for confirmation.
                mToast.showMessage(R.string.devicelib_delete_has_no_data, Toast.LENGTH_SHORT);
                return;
            }
            // An empty mIsEdit or the value "1" blocks deletion with the view-only message; since
            // mIsEdit starts as "", deletion stays blocked until a list response supplies another
            // value.
            if (StringUtils.isStringEmpty(mIsEdit) || mIsEdit.equals("1")) {
                mToast.showMessage(R.string.devicelib_only_look_message_info, Toast.LENGTH_SHORT);
                return;
            }
            // Each case only swaps the dialog title and the delete call; with no row selected, the
            // 'select data first' toast is shown instead of the dialog.
            switch (mType) {
                case MINE_DEVICE_INDICATOR_PATROL:
                    if (null != mineDeviceIndicatorAdapter && mineDeviceIndicatorAdapter.hasSelected()) {
                        // Confirmation dialog: cancel only closes it; OK closes it and then
                        // deletes the ids selected at the moment OK is tapped.
                        ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                            @Override
                            public void DoView(final Dialog dialog, View dialogView) {
                                TextView txtTitle = (TextView) dialogView.findViewById(R.id.title_tv);
                                txtTitle.setText("您要删除选中的巡检单？");
                                (dialogView.findViewById(R.id.cancle_tv)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });
                                (dialogView.findViewById(R.id.ok_tv)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                        deletePatrolCart(mineDeviceIndicatorAdapter.getSelectedIds());
                                    }
                                });
                            }
                        });
                    } else {
                        mToast.showMessage(R.string.devicelib_operate_has_data, Toast.LENGTH_SHORT);
                    }
                    break;
                case MINE_DEVICE_INDICATOR_MAINTAIN:
                    if (null != mineDeviceIndicatorAdapter && mineDeviceIndicatorAdapter.hasSelected()) {
                        ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                            @Override
                            public void DoView(final Dialog dialog, View dialogView) {
                                TextView txtTitle = (TextView) dialogView.findViewById(R.id.title_tv);
                                txtTitle.setText("您要删除选中的维修单？");
                                (dialogView.findViewById(R.id.cancle_tv)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });
                                (dialogView.findViewById(R.id.ok_tv)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                        deleteRepairCart(mineDeviceIndicatorAdapter.getSelectedIds());
                                    }
                                });
                            }
                        });
                    } else {
                        mToast.showMessage(R.string.devicelib_operate_has_data, Toast.LENGTH_SHORT);
                    }
                    break;
                case MINE_DEVICE_INDICATOR_ADVERSE:
                    if (null != mineDeviceIndicatorAdapter && mineDeviceIndicatorAdapter.hasSelected()) {
                        ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                            @Override
                            public void DoView(final Dialog dialog, View dialogView) {
                                TextView txtTitle = (TextView) dialogView.findViewById(R.id.title_tv);
                                txtTitle.setText("您要删除选中的不良事件？");
                                (dialogView.findViewById(R.id.cancle_tv)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });
                                (dialogView.findViewById(R.id.ok_tv)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                        deleteBadEvent(mineDeviceIndicatorAdapter.getSelectedIds());
                                    }
                                });
                            }
                        });
                    } else {
                        mToast.showMessage(R.string.devicelib_operate_has_data, Toast.LENGTH_SHORT);
                    }
                    break;
                case MINE_DEVICE_INDICATOR_ZKJL:
                    if (null != mineDeviceIndicatorAdapter && mineDeviceIndicatorAdapter.hasSelected()) {
                        ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                            @Override
                            public void DoView(final Dialog dialog, View dialogView) {
                                TextView txtTitle = (TextView) dialogView.findViewById(R.id.title_tv);
                                txtTitle.setText("您要删除这些质控计量？");
                                (dialogView.findViewById(R.id.cancle_tv)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });
                                (dialogView.findViewById(R.id.ok_tv)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                        deleteQCMetering(mineDeviceIndicatorAdapter.getSelectedIds());
                                    }
                                });
                            }
                        });
                    } else {
                        mToast.showMessage(R.string.devicelib_operate_has_data, Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

    /**
     * The four export calls differ only in endpoint: success shows a fixed toast asking the user
     * to check their mailbox, failure shows the server message, and no list reload follows.
     */
    private void exportBadEventInfo(String selectedIds, String email) {
        DeviceRequestApi.exportBadEventInfo(selectedIds, email, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                mToast.showMessage("导出成功请到邮箱查看", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    private void exportPatrolCartInfo(String selectedIds, String email) {
        DeviceRequestApi.exportPatrolCartInfo(selectedIds, email, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                mToast.showMessage("导出成功请到邮箱查看", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void exportRepairCartInfo(String selectedIds, String email) {
        DeviceRequestApi.exportRepairCartInfo(selectedIds, email, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                mToast.showMessage("导出成功请到邮箱查看", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void exportQCMeteringInfo(String selectedIds, String email) {
        DeviceRequestApi.exportQCMeteringInfo(selectedIds, email, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                mToast.showMessage("导出成功请到邮箱查看", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    // 删除巡检单
    private void deletePatrolCart(String selectedIds) {
        // After a successful delete this posts event 1014, one of the codes onEventComming reloads
        // on, and then reloads its own list directly through refreshOnly.
        DeviceRequestApi.deletePatrolCart(selectedIds, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter<String>(1014));
                mHelper.refreshOnly();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    // 删除维修单
    private void deleteRepairCart(String selectedIds) {
        // Posts 10006 after a repair delete; 10006 is not among the codes onEventComming handles,
        // so the direct refreshOnly call is what reloads this list.
        DeviceRequestApi.deleteRepairCart(selectedIds, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter<String>(10006));
                mHelper.refreshOnly();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    // 删除不良事件
    private void deleteBadEvent(String selectedIds) {
        // Posts 10005, one of the codes onEventComming reloads on, then reloads directly.
        DeviceRequestApi.deleteBadEvent(selectedIds, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter<String>(10005));
                mHelper.refreshOnly();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    // 删除质控计量
    private void deleteQCMetering(String selectedIds) {
        DeviceRequestApi.deleteQCMetering(selectedIds, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                // Posts 1015, also handled in onEventComming. A failed delete shows the server's
                // message, as the other three delete paths do.
                EventBus.getDefault().post(new EventCenter<String>(1015));
                mHelper.refreshOnly();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /***
     * 【巡检设备分类-设备分类列表】
     */
    private void getProductLineOnPatrolIndicator(final boolean isShowLoading) {
        // Patrol product-line options: the loading state shows only when a header tap opens them,
        // not on the quiet refetch after a pin.
        if (isShowLoading) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        // The request passes the other patrol filters, department, status value and date value,
        // but not the current product line.
        DeviceRequestApi.getProductLineOnPatrolIndicator(this.mGroup, this.mDepartId, this.mPatrolStatusValue, this.mPatrolDateValue, this.deviceType,
                new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
                    @Override
                    public void onSuccess(DeviceSelectItemListModel response) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        // Pinned product lines come before the regular ones, then the 'all' row
                        // goes to index 0; for example 1 pinned and 4 regular give 6 rows.
                        if (response != null && response.getProductLineList().size() > 0 || response != null && response.getProductLineStickList().size() > 0) {
                            mPatrolProductLineListRange.clear();
                            if (response.getProductLineStickList().size() > 0) {
                                mPatrolProductLineListRange.addAll(response.getProductLineStickList());
                            }
                            if (response.getProductLineList().size() > 0) {
                                mPatrolProductLineListRange.addAll(response.getProductLineList());
                            }
                            mPatrolProductLineListRange.add(0, new DeviceSelectItemModel("全部分类", response.getTotalCount(), "-1", "-1"));//-1代表全部
                            // The render call opens the panel on header 0 and marks the stored
                            // mProductLineId as the checked row.
                            renderPatrolSelectOptionView(0, 0);
                        } else {
                            mToast.showMessage("暂无设备分类列表数据", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }


    /***
     * 【巡检设备分类-设备科室列表】
     */
    private void getDepartListOnPatrolIndicator(final boolean isShowLoading) {
        if (isShowLoading) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        // The argument order differs from the product-line call: status and date values come
        // before mProductLineId.
        DeviceRequestApi.getDepartListOnPatrolIndicator(this.mGroup, this.mPatrolStatusValue, this.mPatrolDateValue, this.mProductLineId, this.deviceType,
                new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
                    @Override
                    public void onSuccess(DeviceSelectItemListModel response) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (response != null && response.getDepartList().size() > 0 || response != null && response.getDepartStickList().size() > 0) {
                            mPatrolDepartListRange.clear();
                            if (response.getDepartStickList().size() > 0) {
                                mPatrolDepartListRange.addAll(response.getDepartStickList());
                            }
                            if (response.getDepartList().size() > 0) {
                                mPatrolDepartListRange.addAll(response.getDepartList());
                            }
                            // Same layout as product lines: 'all' row, then pinned departments,
                            // then regular ones.
                            mPatrolDepartListRange.add(0, new DeviceSelectItemModel("全部科室", response.getTotalCount(), "-1", "-1"));//-1代表全部
                            renderPatrolSelectOptionView(1, 1);
                        } else {
                            mToast.showMessage("暂无设备科室列表数据", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }


    /***
     * 【巡检状态选择列表】
     */
    private void getPatrolStatusOnPatrolIndicator() {
        // Status options are a single list with no pinned part and no 'all' row; opening them
        // always shows the loading state.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        DeviceRequestApi.getPatrolStatusOnPatrolIndicator(this.mGroup, this.mDepartId, this.mPatrolDateValue, this.mProductLineId, this.deviceType,
                new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
                    @Override
                    public void onSuccess(DeviceSelectItemListModel response) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (response != null && response.getPatrolStatusList().size() > 0) {
                            mPatrolStatusListRange.clear();
                            mPatrolStatusListRange.addAll(response.getPatrolStatusList());
                            renderPatrolSelectOptionView(2, 2);
                        } else {
                            mToast.showMessage("暂无设备状态列表数据", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /***
     * 【巡检日期筛选】
     */
    private void getPatrolDateOnPatrolIndicator() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Date options leave out the current date filter and are limited by department, status
        // value and product line.
        DeviceRequestApi.getPatrolDateOnPatrolIndicator(this.mGroup, this.mDepartId, this.mPatrolStatusValue, this.mProductLineId, this.deviceType,
                new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
                    @Override
                    public void onSuccess(DeviceSelectItemListModel response) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (response != null && response.getPatrolDateList().size() > 0) {
                            mPatrolDateListRange.clear();
                            mPatrolDateListRange.addAll(response.getPatrolDateList());
                            renderPatrolSelectOptionView(3, 3);
                        } else {
                            mToast.showMessage("暂无日期列表数据", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * 【报修设备分类列表】
     */
    private void getProductLineOnMaintainIndicator(final boolean isShowLoading) {
        if (isShowLoading) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        // Maintain product-line options, limited by department, repair type id and repair date
        // value.
        DeviceRequestApi.getProductLineOnMaintainIndicator(this.mGroup, this.mDepartId, this.mRepairType, this.mRepairDateValue, this.deviceType,
                new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
                    @Override
                    public void onSuccess(DeviceSelectItemListModel response) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (response != null && response.getProductLineList().size() > 0 || response != null && response.getProductLineStickList().size() > 0) {
                            mMaintainProductLineListRange.clear();
                            if (response.getProductLineStickList().size() > 0) {
                                mMaintainProductLineListRange.addAll(response.getProductLineStickList());
                            }
                            if (response.getProductLineList().size() > 0) {
                                mMaintainProductLineListRange.addAll(response.getProductLineList());
                            }
                            mMaintainProductLineListRange.add(0, new DeviceSelectItemModel("全部分类", response.getTotalCount(), "-1", "-1"));//-1代表全部
                            renderMaintainSelectOptionView(0, 0);
                        } else {
                            mToast.showMessage("暂无设备分类列表数据", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        // This option request also sets a retry handler: tapping ll_retry in the
                        // error view runs it again with the same isShowLoading flag.
                        // setOnClickListener replaces any earlier handler on that view, so
                        // repeated failures do not pile up handlers.
                        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getProductLineOnMaintainIndicator(isShowLoading);
                                    }
                                });
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * 【不良事件表单-地点筛选】
     */
    private void getSiteOnAdverseIndicator() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Site options come from getProvinceList with an 'all sites' row put first and no pinned
        // part; the request leaves out the current site and passes the event result and date
        // values.
        DeviceRequestApi.getSiteOnAdverseIndicator(this.mGroup, this.mEventResultValue, this.mEventDateValue, this.deviceType,
                new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
                    @Override
                    public void onSuccess(DeviceSelectItemListModel response) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (response != null && response.getProvinceList().size() > 0) {
                            mAdverseDeviceSiteListRange.clear();
                            mAdverseDeviceSiteListRange.addAll(response.getProvinceList());
                            mAdverseDeviceSiteListRange.add(0, new DeviceSelectItemModel("全部地点", response.getTotalCount(), "-1", "-1"));//-1代表全部
                            renderAdverseSelectOptionView(0, 0);
                        } else {
                            mToast.showMessage("暂无全部地点列表数据", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /***
     * 【不良事件表单-事件结果】
     */
    private void getEventResultOnAdverseIndicator() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Event-result options leave out the result filter itself and have no 'all' row.
        DeviceRequestApi.getEventResultOnAdverseIndicator(this.mGroup, this.mProvinceId, this.mEventDateValue, this.deviceType,
                new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
                    @Override
                    public void onSuccess(DeviceSelectItemListModel response) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (response != null && response.getEventResultList().size() > 0) {
                            mAdverseDeviceAttrListRange.clear();
                            mAdverseDeviceAttrListRange.addAll(response.getEventResultList());
                            renderAdverseSelectOptionView(1, 1);
                        } else {
                            mToast.showMessage("暂无事件后果列表数据", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * 【不良事件表单-日期筛选】
     */
    private void getBadEventDateOnAdverseIndicator() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Date options for adverse events, limited by site id and result value; a single list with
        // no 'all' row.
        DeviceRequestApi.getBadEventDateOnAdverseIndicator(this.mGroup, this.mProvinceId, this.mEventResultValue, this.deviceType,
                new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
                    @Override
                    public void onSuccess(DeviceSelectItemListModel response) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (response != null && response.getEventDateList().size() > 0) {
                            mAdverseDeviceDateListRange.clear();
                            mAdverseDeviceDateListRange.addAll(response.getEventDateList());
                            renderAdverseSelectOptionView(2, 2);
                        } else {
                            mToast.showMessage("暂无日期筛选列表数据", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * 【维修表单-设备科室列表】
     */
    private void getDepartListOnMaintainIndicator(final boolean isShowLoading) {
        if (isShowLoading) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        // Maintain department options: 'all' at index 0, then pinned, then regular departments, as
        // in the patrol version.
        DeviceRequestApi.getDepartListOnMaintainIndicator(this.mGroup, this.mProductLineId, this.mRepairType, this.mRepairDateValue, this.deviceType,
                new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
                    @Override
                    public void onSuccess(DeviceSelectItemListModel response) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (response != null && response.getDepartList().size() > 0 || response != null && response.getDepartStickList().size() > 0) {
                            mMaintainDepartListRange.clear();
                            if (response.getDepartStickList().size() > 0) {
                                mMaintainDepartListRange.addAll(response.getDepartStickList());
                            }
                            if (response.getDepartList().size() > 0) {
                                mMaintainDepartListRange.addAll(response.getDepartList());
                            }
                            mMaintainDepartListRange.add(0, new DeviceSelectItemModel("全部科室", response.getTotalCount(), "-1", "-1"));//-1代表全部
                            renderMaintainSelectOptionView(1, 1);
                        } else {
                            mToast.showMessage("暂无设备科室列表数据", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /***
     * 【维修表单-维修性质列表】
     */
    private void getRepairTypeOnMaintainIndicator() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The repair-type panel is filled from getFaultPhenomenonList, returned by the
        // fault-phenomenon endpoint; the picked row's id becomes mRepairType.
        DeviceRequestApi.getFaultPhenomenonOnMaintainIndicator(this.mGroup, this.mProductLineId, this.mDepartId, this.mRepairDateValue, this.deviceType,
                new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
                    @Override
                    public void onSuccess(DeviceSelectItemListModel response) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (response != null && response.getFaultPhenomenonList().size() > 0) {
                            mMaintainRepairTypeListRange.clear();
                            mMaintainRepairTypeListRange.addAll(response.getFaultPhenomenonList());
                            renderMaintainSelectOptionView(2, 2);
                        } else {
                            mToast.showMessage("暂无设备科室列表数据", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /***
     * 【维修表单-日期筛选列表】
     */
    private void getRepairDateOnMaintainIndicator() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Repair-date options, limited by product line, department and the repair type id.
        DeviceRequestApi.getRepairDateOnMaintainIndicator(this.mGroup, this.mProductLineId, this.mDepartId, this.mRepairType, this.deviceType,
                new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
                    @Override
                    public void onSuccess(DeviceSelectItemListModel response) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (response != null && response.getRepairDateList().size() > 0) {
                            mMaintainRepairDateListRange.clear();
                            mMaintainRepairDateListRange.addAll(response.getRepairDateList());
                            renderMaintainSelectOptionView(3, 3);
                        } else {
                            mToast.showMessage("暂无日期列表数据", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // The codes listed all fall through to the same reload, so 10004, 10005, 1011, 1012, 1013,
        // 1014 and 1015 reload the current list and any other code is ignored.
        switch (eventCenter.getEventCode()) {
            case 10004:
                // 当前不良事件表单刷新
            case 10005:
            case 1011:
            case 1012:
            case 1013:
                // 删除巡检单更新
            case 1014:
                // 质控更新
            case 1015:
                // mHelper is null until initRecycleView runs, so an event that arrives earlier is
                // dropped.
                if (null != mHelper) {
                    mHelper.refreshOnly();
                }
                break;
        }
    }

    /***
     * 【巡检优化-条件筛选下拉框显示状态】
     */
    private void renderPatrolSelectOptionView(final int index, int optionIndex) {
        // Opens the shared panel for patrol filter index 0 product line, 1 department, 2 status or
        // 3 date: marks that header as open, marks the stored selection, installs the tap
        // handling, then sets the filter's adapter on lvSelect.
        if (index == 0) {
            llSelect.setVisibility(View.VISIBLE);
            tvPatrollist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvPatrollist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            // resetCurrentPosition followed by setPositionChecked marks the chosen row again on an
            // option list that was just refilled.
            minePatrolProductLineListRangeAdapter.resetCurrentPosition();
            minePatrolProductLineListRangeAdapter.setPositionChecked(mProductLineId);
            // Product-line and department adapters report taps through this delegate, which also
            // carries pin and unpin; status and date use the ListView's OnItemClickListener
            // instead.
            minePatrolProductLineListRangeAdapter.setDelegate(new MineDeviceOptionAdapter.delegateMineDeviceOptionAdapter() {
                @Override
                public void onDeviceOptionItemClickListener(int position, DeviceSelectItemModel itemModel) {
                    // On a pick: the adapter marks the tapped row, the header closes, the panel
                    // hides, and then the adapter's current item decides the filter.
                    minePatrolProductLineListRangeAdapter.renderAdapter(position);
                    tvPatrollist.get(0).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvPatrollist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    // With an item, its id becomes mProductLineId, its name the header text, and
                    // the list restarts with resetView and loadingStart(1), so results come from
                    // page 1 under the new filter.
                    if (null != minePatrolProductLineListRangeAdapter.getCurrentSelectItemModel()) {
                        mProductLineId = minePatrolProductLineListRangeAdapter.getCurrentSelectItemModel().getId();
                        tvPatrollist.get(0).setText(minePatrolProductLineListRangeAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        // With no current item, the filter and header text are reset, but no
                        // reload is started here.
                        mProductLineId = "";
                        tvPatrollist.get(0).setText("设备分类");
                    }
                }

                @Override
                public void onDeviceOptionItemStickClickListener(DeviceSelectItemModel itemModel) {
                    // Pinning calls the server and, on success, fetches the options again with
                    // isShowLoading false; that rebuilds the list with the entry in the pinned
                    // block and reopens the panel.
                    DeviceRequestApi.ProductLineStickOfPatrol(itemModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String response) {
                            getProductLineOnPatrolIndicator(false);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                }

                @Override
                public void onDeviceOptionItemNoStickClickListener(DeviceSelectItemModel itemModel) {
                    // Unpinning mirrors pinning and refreshes the options the same way.
                    DeviceRequestApi.ProductLineCancelStickOfPatrol(itemModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String response) {
                            getProductLineOnPatrolIndicator(false);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                }
            });
            // The delegate is installed before the adapter is set; setting the adapter replaces
            // whatever filter list the panel showed before, and onClick compares
            // lvSelect.getAdapter() against each filter's adapter when deciding to toggle.
            lvSelect.setAdapter(minePatrolProductLineListRangeAdapter);
            // A tap on llSelect itself hides the panel.
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        } else if (index == 1) {
            llSelect.setVisibility(View.VISIBLE);
            tvPatrollist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvPatrollist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            minePatrolDepartListRangeAdapter.resetCurrentPosition();
            minePatrolDepartListRangeAdapter.setPositionChecked(mDepartId);
            minePatrolDepartListRangeAdapter.setDelegate(new MineDeviceOptionAdapter.delegateMineDeviceOptionAdapter() {
                @Override
                public void onDeviceOptionItemClickListener(int position, DeviceSelectItemModel itemModel) {
                    minePatrolDepartListRangeAdapter.renderAdapter(position);
                    tvPatrollist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvPatrollist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (null != minePatrolDepartListRangeAdapter.getCurrentSelectItemModel()) {
                        mDepartId = minePatrolDepartListRangeAdapter.getCurrentSelectItemModel().getId();
                        tvPatrollist.get((1)).setText(minePatrolDepartListRangeAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        mDepartId = "";
                        tvPatrollist.get((1)).setText("设备科室");
                    }
                }

                @Override
                public void onDeviceOptionItemStickClickListener(DeviceSelectItemModel itemModel) {
                    // Department pinning uses the patrol department endpoints and refetches
                    // departments quietly on success.
                    DeviceRequestApi.deviceStickOfPatrol(itemModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String response) {
                            getDepartListOnPatrolIndicator(false);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                }

                @Override
                public void onDeviceOptionItemNoStickClickListener(DeviceSelectItemModel itemModel) {
                    DeviceRequestApi.deviceCancelStickOfPatrol(itemModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String response) {
                            getDepartListOnPatrolIndicator(false);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                }
            });
            lvSelect.setAdapter(minePatrolDepartListRangeAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        } else if (index == 2) {
            llSelect.setVisibility(View.VISIBLE);
            tvPatrollist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvPatrollist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            minePatrolStatusListRangeAdapter.resetCurrentPosition();
            minePatrolStatusListRangeAdapter.setPositionChecked(mPatrolStatus);
            // Status rows are handled by the ListView item-click listener; each render call
            // replaces the listener set on lvSelect before it.
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    minePatrolStatusListRangeAdapter.renderAdapter(position);
                    tvPatrollist.get(2).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvPatrollist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (null != minePatrolStatusListRangeAdapter.getCurrentSelectItemModel()) {
                        // Stores both the id, for marking the row, and the value, for requests,
                        // before reloading from page 1.
                        mPatrolStatus = minePatrolStatusListRangeAdapter.getCurrentSelectItemModel().getId();
                        mPatrolStatusValue = minePatrolStatusListRangeAdapter.getCurrentSelectItemModel().getValue();
                        tvPatrollist.get(2).setText(minePatrolStatusListRangeAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        mPatrolStatus = "";
                        mPatrolStatusValue = "";
                        tvPatrollist.get((2)).setText("巡检状态");
                    }
                }
            });
            lvSelect.setAdapter(minePatrolStatusListRangeAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        } else if (index == 3) {
            llSelect.setVisibility(View.VISIBLE);
            tvPatrollist.get((3)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvPatrollist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            minePatrolDateListRangeAdapter.resetCurrentPosition();
            minePatrolDateListRangeAdapter.setPositionChecked(mPatrolDate);
            // Date picks store id and value and reload from page 1, the same way status does.
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    minePatrolDateListRangeAdapter.renderAdapter(position);
                    tvPatrollist.get((3)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvPatrollist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (null != minePatrolDateListRangeAdapter.getCurrentSelectItemModel()) {
                        mPatrolDate = minePatrolDateListRangeAdapter.getCurrentSelectItemModel().getId();
                        mPatrolDateValue = minePatrolDateListRangeAdapter.getCurrentSelectItemModel().getValue();
                        tvPatrollist.get((3)).setText(minePatrolDateListRangeAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        mPatrolDate = "";
                        mPatrolDateValue = "";
                        tvPatrollist.get((3)).setText("日期筛选");
                    }
                }
            });
            lvSelect.setAdapter(minePatrolDateListRangeAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 【维修表单-条件筛选下拉框显示状态】
     */
    private void renderMaintainSelectOptionView(final int index, int optionIndex) {
        // Same flow as renderPatrolSelectOptionView for the maintain headers; product line and
        // department use the delegate with the repair-sheet pin endpoints, repair type and date
        // use the ListView listener.
        if (index == 0) {
            llSelect.setVisibility(View.VISIBLE);
            tvMaintaincelist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvMaintaincelist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mineMaintainProductLineListRangeAdapter.resetCurrentPosition();
            mineMaintainProductLineListRangeAdapter.setPositionChecked(mProductLineId);
            mineMaintainProductLineListRangeAdapter.setDelegate(new MineDeviceOptionAdapter.delegateMineDeviceOptionAdapter() {
                @Override
                public void onDeviceOptionItemClickListener(int position, DeviceSelectItemModel itemModel) {
                    mineMaintainProductLineListRangeAdapter.renderAdapter(position);
                    tvMaintaincelist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvMaintaincelist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (null != mineMaintainProductLineListRangeAdapter.getCurrentSelectItemModel()) {
                        // Writes the shared mProductLineId, which the maintain list request and
                        // the department, repair-type and date option requests read.
                        mProductLineId = mineMaintainProductLineListRangeAdapter.getCurrentSelectItemModel().getId();
                        tvMaintaincelist.get((0)).setText(mineMaintainProductLineListRangeAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        mProductLineId = "";
                        tvMaintaincelist.get((0)).setText("设备分类");
                    }
                }

                @Override
                public void onDeviceOptionItemStickClickListener(DeviceSelectItemModel itemModel) {
                    DeviceRequestApi.ProductLineStickOfRepairCart(itemModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String response) {
                            getProductLineOnMaintainIndicator(false);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                }

                @Override
                public void onDeviceOptionItemNoStickClickListener(DeviceSelectItemModel itemModel) {
                    DeviceRequestApi.ProductLineCancelStickOfRepairCart(itemModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String response) {
                            getProductLineOnMaintainIndicator(false);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                }
            });
            lvSelect.setAdapter(mineMaintainProductLineListRangeAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        } else if (index == 1) {
            llSelect.setVisibility(View.VISIBLE);
            tvMaintaincelist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvMaintaincelist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mineMaintainDepartListRangeAdapter.resetCurrentPosition();
            mineMaintainDepartListRangeAdapter.setPositionChecked(mDepartId);
            mineMaintainDepartListRangeAdapter.setDelegate(new MineDeviceOptionAdapter.delegateMineDeviceOptionAdapter() {
                @Override
                public void onDeviceOptionItemClickListener(int position, DeviceSelectItemModel itemModel) {
                    mineMaintainDepartListRangeAdapter.renderAdapter(position);
                    tvMaintaincelist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvMaintaincelist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (null != mineMaintainDepartListRangeAdapter.getCurrentSelectItemModel()) {
                        mDepartId = mineMaintainDepartListRangeAdapter.getCurrentSelectItemModel().getId();
                        tvMaintaincelist.get((1)).setText(mineMaintainDepartListRangeAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        mDepartId = "";
                        tvMaintaincelist.get((1)).setText("设备科室");
                    }
                }

                @Override
                public void onDeviceOptionItemStickClickListener(DeviceSelectItemModel itemModel) {
                    // Department pinning for repair sheets; success refetches departments without
                    // the loading state.
                    DeviceRequestApi.deviceStickOfRepairCart(itemModel.getId(),
                            new BaseRequestApi.ResponseMoldel<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    getDepartListOnMaintainIndicator(false);
                                }

                                @Override
                                public void onFailure(int errorCode, String msg) {

                                }

                                @Override
                                public void onTokenFail() {

                                }
                            });
                }

                @Override
                public void onDeviceOptionItemNoStickClickListener(DeviceSelectItemModel itemModel) {
                    DeviceRequestApi.deviceCancelStickOfRepairCart(itemModel.getId(),
                            new BaseRequestApi.ResponseMoldel<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    getDepartListOnMaintainIndicator(false);
                                }

                                @Override
                                public void onFailure(int errorCode, String msg) {

                                }

                                @Override
                                public void onTokenFail() {

                                }
                            });
                }
            });
            lvSelect.setAdapter(mineMaintainDepartListRangeAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        } else if (index == 2) {
            llSelect.setVisibility(View.VISIBLE);
            tvMaintaincelist.get((2)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvMaintaincelist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mineMaintainRepairTypeListRangeAdapter.resetCurrentPosition();
            // mRepairType, a plain id, marks the checked repair-type row.
            mineMaintainRepairTypeListRangeAdapter.setPositionChecked(mRepairType);
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mineMaintainRepairTypeListRangeAdapter.renderAdapter(position);
                    tvMaintaincelist.get((2)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvMaintaincelist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (null != mineMaintainRepairTypeListRangeAdapter.getCurrentSelectItemModel()) {
                        // The repair type is stored only as getId(), and that id is what the list
                        // request sends.
                        mRepairType = mineMaintainRepairTypeListRangeAdapter.getCurrentSelectItemModel().getId();
                        tvMaintaincelist.get((2)).setText(mineMaintainRepairTypeListRangeAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        mRepairType = "";
                        tvMaintaincelist.get((2)).setText("维修性质");
                    }
                }
            });
            lvSelect.setAdapter(mineMaintainRepairTypeListRangeAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        } else if (index == 3) {
            llSelect.setVisibility(View.VISIBLE);
            tvMaintaincelist.get((3)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvMaintaincelist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mineMaintainRepairDateListRangeAdapter.resetCurrentPosition();
            mineMaintainRepairDateListRangeAdapter.setPositionChecked(mRepairDate);
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mineMaintainRepairDateListRangeAdapter.renderAdapter(position);
                    tvMaintaincelist.get((3)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvMaintaincelist.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (null != mineMaintainRepairDateListRangeAdapter.getCurrentSelectItemModel()) {
                        // Repair date keeps the id for marking and the value for requests.
                        mRepairDate = mineMaintainRepairDateListRangeAdapter.getCurrentSelectItemModel().getId();
                        mRepairDateValue = mineMaintainRepairDateListRangeAdapter.getCurrentSelectItemModel().getValue();
                        tvMaintaincelist.get((3)).setText(mineMaintainRepairDateListRangeAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        mRepairDate = "";
                        mRepairDateValue = "";
                        tvMaintaincelist.get((3)).setText("日期筛选");
                    }
                }
            });
            lvSelect.setAdapter(mineMaintainRepairDateListRangeAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        }
    }

    /***
     * 【质控条件筛选器】
     */
    private void renderZKjlSelectOptionView(final int index, int optionIndex) {
        // Quality-control panel for index 0 department, 1 product line or 2 date; department and
        // product line use the delegate with the quality-control pin endpoints.
        if (index == 0) {
            llSelect.setVisibility(View.VISIBLE);
            tvZkjllist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvZkjllist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mZkjlDepartmentsRangleAdapter.resetCurrentPosition();
            mZkjlDepartmentsRangleAdapter.setPositionChecked(mDepartId);
            mZkjlDepartmentsRangleAdapter.setDelegate(new MineDeviceOptionAdapter.delegateMineDeviceOptionAdapter() {
                @Override
                public void onDeviceOptionItemClickListener(int position, DeviceSelectItemModel itemModel) {
                    mZkjlDepartmentsRangleAdapter.renderAdapter(position);
                    tvZkjllist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvZkjllist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (null != mZkjlDepartmentsRangleAdapter.getCurrentSelectItemModel()) {
                        mDepartId = mZkjlDepartmentsRangleAdapter.getCurrentSelectItemModel().getId();
                        tvZkjllist.get((0)).setText(mZkjlDepartmentsRangleAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        mDepartId = "";
                        // Clearing the department brings back the header text "全部设备" (all devices)
                        // rather than a department label.
                        tvZkjllist.get((0)).setText("全部设备");
                    }
                }

                @Override
                public void onDeviceOptionItemStickClickListener(DeviceSelectItemModel itemModel) {
                    // Department pin for quality control; success refetches departments with
                    // isShowLoading false.
                    DeviceRequestApi.deviceStickOfZKJL(itemModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String response) {
                            getDepartListOnZkjl(false);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                }

                @Override
                public void onDeviceOptionItemNoStickClickListener(DeviceSelectItemModel itemModel) {
                    DeviceRequestApi.deviceCancelStickOfZKJL(itemModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String response) {
                            getDepartListOnZkjl(false);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                }
            });
            lvSelect.setAdapter(mZkjlDepartmentsRangleAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        } else if (index == 1) {
            llSelect.setVisibility(View.VISIBLE);
            tvZkjllist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvZkjllist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mZkjlProductLineRangleAdapter.resetCurrentPosition();
            mZkjlProductLineRangleAdapter.setPositionChecked(mProductLineId);
            mZkjlProductLineRangleAdapter.setDelegate(new MineDeviceOptionAdapter.delegateMineDeviceOptionAdapter() {
                @Override
                public void onDeviceOptionItemClickListener(int position, DeviceSelectItemModel itemModel) {
                    mZkjlProductLineRangleAdapter.renderAdapter(position);
                    tvZkjllist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvZkjllist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (null != mZkjlProductLineRangleAdapter.getCurrentSelectItemModel()) {
                        mProductLineId = mZkjlProductLineRangleAdapter.getCurrentSelectItemModel().getId();
                        tvZkjllist.get((1)).setText(mZkjlProductLineRangleAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        mProductLineId = "";
                        tvZkjllist.get((1)).setText("全部分类");
                    }
                }

                @Override
                public void onDeviceOptionItemStickClickListener(DeviceSelectItemModel itemModel) {
                    // Product-line pin for quality control; success refetches product lines
                    // quietly.
                    DeviceRequestApi.ProductLineStickOfZKJL(itemModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String response) {
                            getProductLineOnZkjl(false);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                }

                @Override
                public void onDeviceOptionItemNoStickClickListener(DeviceSelectItemModel itemModel) {
                    DeviceRequestApi.ProductLineCancelStickOfZKJL(itemModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String response) {
                            getProductLineOnZkjl(false);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                }
            });
            lvSelect.setAdapter(mZkjlProductLineRangleAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        } else if (index == 2) {
            llSelect.setVisibility(View.VISIBLE);
            tvZkjllist.get((2)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvZkjllist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mZkjlDeviceDateRangleAdapter.resetCurrentPosition();
            // qcDate marks the chosen date row; qcDateValue, set on a pick, goes to the list
            // request and both other option requests.
            mZkjlDeviceDateRangleAdapter.setPositionChecked(qcDate);
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mZkjlDeviceDateRangleAdapter.renderAdapter(position);
                    tvZkjllist.get((2)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvZkjllist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (null != mZkjlDeviceDateRangleAdapter.getCurrentSelectItemModel()) {
                        qcDate = mZkjlDeviceDateRangleAdapter.getCurrentSelectItemModel().getId();
                        qcDateValue = mZkjlDeviceDateRangleAdapter.getCurrentSelectItemModel().getValue();
                        tvZkjllist.get((2)).setText(mZkjlDeviceDateRangleAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        qcDate = "";
                        qcDateValue = "";
                        tvZkjllist.get((2)).setText("日期筛选");
                    }
                }
            });
            lvSelect.setAdapter(mZkjlDeviceDateRangleAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        }
    }

    /***
     * 【不良事件表单-条件筛选器】
     */
    private void renderAdverseSelectOptionView(final int index, int optionIndex) {
        // Adverse panel: all three filters use the ListView listener and none offers pinning.
        if (index == 0) {
            llSelect.setVisibility(View.VISIBLE);
            tvAdversellist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvAdversellist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mineAdverseDeviceSiteListRangeAdapter.resetCurrentPosition();
            mineAdverseDeviceSiteListRangeAdapter.setPositionChecked(mProvinceId);
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mineAdverseDeviceSiteListRangeAdapter.renderAdapter(position);
                    tvAdversellist.get((0)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvAdversellist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (null != mineAdverseDeviceSiteListRangeAdapter.getCurrentSelectItemModel()) {
                        // The site id becomes mProvinceId, passed as the province argument to the
                        // list request and to the result and date option requests.
                        mProvinceId = mineAdverseDeviceSiteListRangeAdapter.getCurrentSelectItemModel().getId();
                        tvAdversellist.get((0)).setText(mineAdverseDeviceSiteListRangeAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        mProvinceId = "";
                        tvAdversellist.get((0)).setText("发生地点");
                    }
                }
            });
            lvSelect.setAdapter(mineAdverseDeviceSiteListRangeAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        } else if (index == 1) {
            llSelect.setVisibility(View.VISIBLE);
            tvAdversellist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvAdversellist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mineAdverseDeviceAttrListRangeAdapter.resetCurrentPosition();
            mineAdverseDeviceAttrListRangeAdapter.setPositionChecked(mEventResult);
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mineAdverseDeviceAttrListRangeAdapter.renderAdapter(position);
                    tvAdversellist.get((1)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvAdversellist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (null != mineAdverseDeviceAttrListRangeAdapter.getCurrentSelectItemModel()) {
                        // Event result keeps the id for marking and the value for requests.
                        mEventResult = mineAdverseDeviceAttrListRangeAdapter.getCurrentSelectItemModel().getId();
                        mEventResultValue = mineAdverseDeviceAttrListRangeAdapter.getCurrentSelectItemModel().getValue();
                        tvAdversellist.get((1)).setText(mineAdverseDeviceAttrListRangeAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        mEventResult = "";
                        mEventResultValue = "";
                        tvAdversellist.get((1)).setText("事件后果");
                    }
                }
            });
            lvSelect.setAdapter(mineAdverseDeviceAttrListRangeAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        } else if (index == 2) {
            llSelect.setVisibility(View.VISIBLE);
            tvAdversellist.get((2)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_black_text_color));
            tvAdversellist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
            mineAdverseDeviceDateListRangeAdapter.resetCurrentPosition();
            mineAdverseDeviceDateListRangeAdapter.setPositionChecked(mEventDate);
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mineAdverseDeviceDateListRangeAdapter.renderAdapter(position);
                    tvAdversellist.get((2)).setTextColor(getResources().getColor(R.color.haoyigong_devicelib_gray_text_color));
                    tvAdversellist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    llSelect.setVisibility(View.GONE);
                    if (null != mineAdverseDeviceDateListRangeAdapter.getCurrentSelectItemModel()) {
                        // Event date keeps the id for marking and the value for requests.
                        mEventDate = mineAdverseDeviceDateListRangeAdapter.getCurrentSelectItemModel().getId();
                        mEventDateValue = mineAdverseDeviceDateListRangeAdapter.getCurrentSelectItemModel().getValue();
                        tvAdversellist.get((2)).setText(mineAdverseDeviceDateListRangeAdapter.getCurrentSelectItemModel().getName());
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    } else {
                        mEventDate = "";
                        mEventDateValue = "";
                        tvAdversellist.get((2)).setText("日期筛选");
                    }
                }
            });
            lvSelect.setAdapter(mineAdverseDeviceDateListRangeAdapter);
            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelect.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onItemClickListener(DevicePatrolCartIndicatorModel itemModel, int type, int position) {
        switch (type) {
            case 0:
                DeviceXJDDetailActivity.actionStart(mContext, itemModel.getDeviceId(), itemModel.getId(), mIsEdit);
                break;
            case 1:
                ServiceCardDetailsActivity.actionStart(mContext, itemModel.getId(), mIsEdit);
                break;
            case 2:
                AdverseEventReportDetailsActivity.actionStart(mContext, itemModel.getId(), mIsEdit);
                break;
            case 3:
                DeviceDetailInformationZKJLActivity.actionStart(mContext, itemModel.getId(), mIsEdit);
                break;
        }
    }

    @Override
    public void onItemBoxClick(DevicePatrolCartIndicatorModel itemModel, int type, int position) {
        // After each row check-box tap, the select-all box follows the adapter: it is checked only
        // when isAllSelected reports every row selected, and the flag is set to match so the next
        // select-all tap goes the right way.
        if (mineDeviceIndicatorAdapter.isAllSelected()) {
            checkBoxAll.setChecked(true);
            isCheckBoxSelected = true;
        } else {
            checkBoxAll.setChecked(false);
            isCheckBoxSelected = false;
        }
    }
}
