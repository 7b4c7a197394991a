/*
 * Shows an organization's equipment statistics: a device-status ring and list, plus four chart
 * panels for inspection, repair, adverse-event and quality-control records. Start-up first
 * resolves the organization against the group list, then loadData fetches the device categories
 * for it. The category result picks the device type code for the "my" or "hospital" tab, and
 * refresh pushes organizationID and deviceType to the ring and all four charts. The drop-down
 * popup, pull-to-refresh, onResume and organization events all rewrite these shared fields and
 * call back into loadData. The tab underline views double as the record of which tab is active.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.devicelib.DevicePreferences;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceSelectItemListModel;
import com.torsarex.app.devicelib.model.DeviceSelectItemModel;
import com.torsarex.app.devicelib.model.GroupListModel;
import com.torsarex.app.devicelib.model.GroupModel;
import com.torsarex.app.devicelib.model.OrganizationEventModel;
import com.torsarex.app.devicelib.ui.adapter.EquipmentAdapter;
import com.torsarex.app.devicelib.ui.widgets.CombinedStatisticalChartView;
import com.torsarex.app.devicelib.ui.widgets.DropDownPopuWin;
import com.torsarex.app.devicelib.ui.widgets.NoPreloadViewPager;
import com.torsarex.app.devicelib.ui.widgets.RingView;
import com.torsarex.app.devicelib.utils.ShowPopuUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
@Deprecated
public class StatisticsMainActivity extends BaseActivity implements View.OnClickListener, DropDownPopuWin.DropDownPopuWinListener
        , VScrollView.IXScrollViewListener, EquipmentAdapter.AddEquipmentListener {

    /**
     * Starts as "" rather than null, so the equals calls in onEventComming and the
     * TextUtils.isEmpty checks read an unset organization as "no selection".
     */
    private String organizationID = "";//选中的组织Id
    private String organizationName;//选中的组织

    private VScrollView scrollView;

    private TextView dropDownTv;

    private View myEquipmentLl;//我的设备
    private TextView myEquipmentTv;
    private View myEquipmentView;
    private TextView ourHospitalEquipmentTv;//我院设备
    private View ourHospitalEquipmentView;
    /**
     * "test" is the fallback device type that loadData restores before each category scan, so a
     * code from an earlier organization is not reused when the new one has no "我的设备" entry.
     */
    private String myEquipmentValue = "test", ourHospitalValue = "";
    /**
     * Type code of the active tab, passed to every statistics request; when it is empty,
     * getListByTypeCode clears the ring instead of calling the server.
     */
    private String deviceType = "";

    private RingView allEquipmentRing;//所有设备环形图
    private TextView allEquipmentNumberTv;//所有设备数量
    private RecyclerView allEquipmentRecycler;//所有设备分布列表
    private View dataEmptyIv;
    private EquipmentAdapter allEquipmentAdapter;

    private CombinedStatisticalChartView allEquipmentInspectionChartview;//所有设备巡检柱状图
    private CombinedStatisticalChartView allEquipmentRepairChartview;//所有设备报修柱状图
    private CombinedStatisticalChartView allEquipmentBadChartview;//所有设备不良事件
    private CombinedStatisticalChartView qualityControlMeasurementChartview;//质量控制测量类记录统计


    /**
     * Set from the getBaseList response; addEquipment blocks creating a device when this equals
     * "1".
     */
    private String isEdit = "";//1-查看

    /**
     * The extra key must match the one read in getBundleExtras.
     */
    public static void actionStart(Context context, String organizationID) {
        Intent intent = new Intent(context, StatisticsMainActivity.class);
        intent.putExtra("organizationID", organizationID);
        context.startActivity(intent);
    }

    /**
     * Without the extra, organizationID stays "" and initViewsAndEvents falls back to
     * DevicePreferences.getOrganizationId.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, StatisticsMainActivity.class));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        organizationID = extras.getString("organizationID", "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_statistics_main_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        scrollView = $(R.id.scroll_view);
        scrollView.setXScrollViewListener(this);

        $(R.id.equipment_manager_tv, this);
        $(R.id.iv_back, this);
        $(R.id.all_equipment_tv, this);
        $(R.id.all_equipment_inspection_tv, this);
        $(R.id.all_equipment_repair_tv, this);
        $(R.id.all_equipment_bad_tv, this);
        $(R.id.all_equipment_bad_tv2, this);
        $(R.id.quality_control_measurement_tv, this);

        dropDownTv = $(R.id.drop_down_tv, this);

        myEquipmentLl = $(R.id.my_equipment_ll);
        myEquipmentTv = $(R.id.my_equipment_tv, this);
        myEquipmentView = $(R.id.my_equipment_view);
        ourHospitalEquipmentTv = $(R.id.our_hospital_equipment_tv, this);
        ourHospitalEquipmentView = $(R.id.our_hospital_equipment_view);

        allEquipmentRing = $(R.id.all_equipment_ring);
        allEquipmentNumberTv = $(R.id.all_equipment_number_tv);
        allEquipmentNumberTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        allEquipmentRecycler = $(R.id.all_equipment_recycler);
        dataEmptyIv = $(R.id.data_empty_iv);
        allEquipmentInspectionChartview = $(R.id.all_equipment_inspection_chartview);
        allEquipmentRepairChartview = $(R.id.all_equipment_repair_chartview);
        allEquipmentBadChartview = $(R.id.all_equipment_bad_chartview);
        qualityControlMeasurementChartview = $(R.id.quality_control_measurement_chartview);

        allEquipmentRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        allEquipmentAdapter = new EquipmentAdapter(mContext, EquipmentAdapter.TYPE0);
        allEquipmentAdapter.setAddEquipmentListener(this);
        allEquipmentRecycler.setAdapter(allEquipmentAdapter);

        // An explicit extra wins over the stored organization id.
        if (TextUtils.isEmpty(organizationID)){
            organizationID = DevicePreferences.getOrganizationId();
        }
        // Passing true makes the group-list callback call loadData once the organization has been
        // resolved.
        getGroupList(true);
    }

    /**
     * type decides whether data is reloaded after resolving; the delete event passes false so that
     * only the id, name and drop-down label are refreshed. Failures and token errors are ignored,
     * leaving the current selection unchanged.
     */
    private void getGroupList(final boolean type){
        DeviceRequestApi.getGroupList(new BaseRequestApi.ResponseMoldel<GroupListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(GroupListModel response) {
                // If the current id is among the groups, only its name and label are taken from
                // the list. For example, with id "7" and groups [3, 7], group 7 is kept and the
                // loop returns early.
                if (response != null && !response.getGroupList().isEmpty() && response.getGroupList().size() >= 1){
                    for (GroupModel model : response.getGroupList()){
                        if (!TextUtils.isEmpty(organizationID) && model.getId().equals(organizationID)){
                            organizationID = model.getId();
                            organizationName = model.getName();
                            dropDownTv.setText(organizationName);
                            if (type){
                                loadData(false);
                            }
                            return;
                        }
                    }

                    // No group matched, or no id was set, so the first group becomes the
                    // selection.
                    organizationID = response.getGroupList().get(0).getId();
                    organizationName = response.getGroupList().get(0).getName();
                    dropDownTv.setText(organizationName);
                    if (type){
                        loadData(false);
                    }
                } else if (response != null && response.getGroupList().isEmpty()){
                    // An organization list that comes back empty closes the screen; a null
                    // response does nothing.
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.equipment_manager_tv) {
            if (TextUtils.isEmpty(organizationID)) {
                mToast.showMessage("请选择组织", Toast.LENGTH_SHORT);
                return;
            }
            EquipmentManagerActivity.actionStart(mContext, organizationID, organizationName);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.all_equipment_tv) {//所有设备
            DeviceOrganizationListActivity.actionStart(mContext, organizationID, organizationName);

        } else if (id == R.id.all_equipment_inspection_tv) {//所有设备巡检

            // The int argument selects the indicator page: inspection 0, repair 1, adverse events
            // 2 and quality control 3. Both adverse-event labels open page 2.
            MineDeviceIndicatorActivity.actionStart(mContext, organizationID, 0,deviceType);

        } else if (id == R.id.all_equipment_repair_tv) {//所有设备报修
            MineDeviceIndicatorActivity.actionStart(mContext, organizationID, 1, deviceType);
        } else if (id == R.id.all_equipment_bad_tv || id == R.id.all_equipment_bad_tv2) {//所有设备不良事件
            MineDeviceIndicatorActivity.actionStart(mContext, organizationID, 2, deviceType);
        } else if (id == R.id.quality_control_measurement_tv) {//质量控制测量
            MineDeviceIndicatorActivity.actionStart(mContext, organizationID, 3, deviceType);
        } else if (id == R.id.drop_down_tv) {
            // The popup reports the chosen organization through onItemClick.
            ShowPopuUtils.getInstance().showPopuWin(this,dropDownTv,organizationID,this);
        } else if (id == R.id.my_equipment_tv) {
            // The tab is restyled before deviceType changes, and refresh then reloads the ring and
            // all charts for the new type code.
            screenData(true);
            deviceType = myEquipmentValue;
            refresh();
        } else if (id == R.id.our_hospital_equipment_tv) {
            screenData(false);
            deviceType = ourHospitalValue;
            refresh();
        }

    }

    /**
     * 筛选
     *
     * @param type true 我的设备，false 我院设备
     */
    private void screenData(final boolean type) {
        // true highlights the "my" tab, false the "hospital" tab, by setting text color, weight
        // and underline visibility. loadData later reads ourHospitalEquipmentView's visibility to
        // tell which tab was last active, so these views must stay in step with deviceType.
        if (type) {
            myEquipmentTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_text_color_333));
            myEquipmentView.setVisibility(View.VISIBLE);
            myEquipmentTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ourHospitalEquipmentTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_text_color_999));
            ourHospitalEquipmentView.setVisibility(View.GONE);
            ourHospitalEquipmentTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            myEquipmentTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_text_color_999));
            myEquipmentView.setVisibility(View.GONE);
            myEquipmentTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ourHospitalEquipmentTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_text_color_333));
            ourHospitalEquipmentView.setVisibility(View.VISIBLE);
            ourHospitalEquipmentTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {

        // Only event code 10001 is handled, and its data is cast to OrganizationEventModel. State
        // 0 switches the selection, state 1 renames the current organization, and state 2
        // re-resolves it against the group list. None of these reloads the statistics.
        if (eventCenter.getEventCode() == 10001) {
            OrganizationEventModel organizationModel = (OrganizationEventModel) eventCenter.getData();
            if (organizationModel.getState() == 0) {
                organizationID = organizationModel.getOrganizationID();
                organizationName = organizationModel.getOrganizationName();
                dropDownTv.setText(organizationName);
            } else if (organizationModel.getState() == 1) {
                //修改
                if (organizationID.equals(organizationModel.getOrganizationID())) {
                    organizationName = organizationModel.getOrganizationName();
                    dropDownTv.setText(organizationName);
                }
            } else if (organizationModel.getState() == 2) {
                // The current organization was affected, so the group list is fetched again with
                // type false: the id and label are re-resolved, falling back to the first group,
                // without reloading data.
                if (organizationID.equals(organizationModel.getOrganizationID())) {
                    getGroupList(false);
                }
            }
        }

        super.onEventComming(eventCenter);
    }

    @Override
    public void onItemClick(String organizationID, String organizationName) {
        // Selecting from the drop-down always reloads with isOnResume false, which resets the view
        // to the "my" tab whenever that tab exists.
        this.organizationID = organizationID;
        this.organizationName = organizationName;
        dropDownTv.setText(organizationName);
        loadData(false);
    }

    /**
     * 加载设备分类并刷新数据
     */
    private void loadData(final boolean isOnResume){
        // The organization is stored before the request, so it becomes the fallback id the next
        // time the screen opens without an extra.
        DevicePreferences.setOrganizationId(organizationID);
        DeviceRequestApi.getBaseList(organizationID, "", "", "", new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                // On failure both tabs are hidden, then defaultState shows the bare "my" tab
                // again. refresh is not called, so the ring and charts keep their earlier data.
                myEquipmentLl.setVisibility(View.GONE);
                ourHospitalEquipmentTv.setVisibility(View.GONE);
                defaultState();
                mToast.showMessage(message, Toast.LENGTH_SHORT);
                scrollView.stopRefresh();
            }

            @Override
            public void onSuccess(DeviceSelectItemListModel response) {
                // Both tabs start hidden; the loop below makes each one visible only if its named
                // entry is present, and the branches after it read those visibilities as flags.
                myEquipmentLl.setVisibility(View.GONE);
                ourHospitalEquipmentTv.setVisibility(View.GONE);
                myEquipmentValue = "test";
                scrollView.stopRefresh();
                isEdit = response.getIsEdit();

                // Entries are matched by their exact name, and each one found supplies that tab's
                // type code and the count shown in its label, for example "我的设备(5)".
                for (DeviceSelectItemModel model : response.getCodeList()) {
                    if (model.getName().equals("我的设备")) {
                        myEquipmentValue = model.getValue();
                        myEquipmentTv.setText("我的设备(" + model.getCount() + ")");
                        myEquipmentLl.setVisibility(View.VISIBLE);
                    } else if (model.getName().equals("我院设备")) {
                        ourHospitalValue = model.getValue();
                        ourHospitalEquipmentTv.setText("我院设备(" + model.getCount() + ")");
                        ourHospitalEquipmentTv.setVisibility(View.VISIBLE);
                    }
                }

                // Only the hospital entry came back, so that tab is selected and its code is used.
                if (myEquipmentLl.getVisibility() == View.GONE && ourHospitalEquipmentTv.getVisibility() == View.VISIBLE) {//只有我院设备
                    screenData(false);
                    deviceType = ourHospitalValue;
                } else if (myEquipmentLl.getVisibility() == View.GONE && ourHospitalEquipmentTv.getVisibility() == View.GONE) {//都为空
                    // Neither entry came back, so deviceType falls back to myEquipmentValue, which
                    // was reset to "test" above, and the plain default tabs are shown.
                    deviceType = myEquipmentValue;
                    defaultState();
                } else {
                    // On resume the hospital tab is kept if its label and underline are both
                    // visible. For example, a user on the hospital tab who returns from another
                    // screen stays there, while a pull-to-refresh or a new organization goes back
                    // to "my".
                    if (isOnResume) {
                        if (ourHospitalEquipmentTv.getVisibility() == View.VISIBLE && ourHospitalEquipmentView.getVisibility() == View.VISIBLE) {
                            deviceType = ourHospitalValue;
                        } else {
                            deviceType = myEquipmentValue;
                            screenData(true);
                        }
                    } else {
                        deviceType = myEquipmentValue;
                        screenData(true);
                    }
                }
                refresh();
            }
        });
    }

    /**
     * Restores the plain tab labels without counts, shows only the "my" tab and selects it.
     */
    private void defaultState() {
        myEquipmentTv.setText("我的设备");
        myEquipmentLl.setVisibility(View.VISIBLE);
        ourHospitalEquipmentTv.setText("我院设备");
        ourHospitalEquipmentTv.setVisibility(View.GONE);
        screenData(true);
    }

    private void refresh() {
        // The ring and list are loaded first, then each chart gets its own pager (view_pager1 to
        // view_pager4) and adapter type (TYPE1 to TYPE4) with the current organization and device
        // type.
        getListByTypeCode();
        //巡检
        allEquipmentInspectionChartview.initFragmentList(this, (NoPreloadViewPager) $(R.id.view_pager1), organizationID, deviceType, EquipmentAdapter.TYPE1);
        allEquipmentRepairChartview.initFragmentList(this, (NoPreloadViewPager) $(R.id.view_pager2), organizationID, deviceType, EquipmentAdapter.TYPE2);
        allEquipmentBadChartview.initFragmentList(this, (NoPreloadViewPager) $(R.id.view_pager3), organizationID, deviceType, EquipmentAdapter.TYPE3);
        qualityControlMeasurementChartview.initFragmentList(this, (NoPreloadViewPager) $(R.id.view_pager4), organizationID, deviceType, EquipmentAdapter.TYPE4);

    }

    private void getListByTypeCode() {

        // With no type code the ring, total and list are emptied locally, and the empty-data image
        // is hidden rather than shown.
        if (TextUtils.isEmpty(deviceType)) {
            dataEmptyIv.setVisibility(View.GONE);
            allEquipmentNumberTv.setText("0");
            allEquipmentRing.updateDate(new ArrayList<Float>(), null, false);
            allEquipmentAdapter.setList(new ArrayList<DeviceSelectItemModel>());
            return;
        }

        // On failure only the empty-data image is shown; the ring, total and list keep their
        // previous content.
        DeviceRequestApi.getSBZTListByTypeCode(organizationID, "", "", deviceType, new BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                dataEmptyIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(DeviceSelectItemListModel response) {
                // An empty code list still reaches the code below, which clears the ring and the
                // list.
                if (response.getCodeList().isEmpty()){
                    allEquipmentNumberTv.setText("0");
                }

                List<Float> angles = new ArrayList<>();
                List<DeviceSelectItemModel> equipmentList = new ArrayList<>();
                // The entry named "运行状态" supplies the total shown in the center; every other entry
                // adds one ring value and one list row.
                for (DeviceSelectItemModel model :response.getCodeList()){
                    if (model.getName().equals("运行状态")){
                        allEquipmentNumberTv.setText(model.getCount());
                    }else {
                        try {
                            // A count that does not parse is left out of the ring but is still
                            // listed. For example, counts ["5", "x"] give the ring [5.0] but two
                            // list rows.
                            float angle = Float.parseFloat(model.getCount());
                            angles.add(angle);
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                        equipmentList.add(model);
                    }
                }
                dataEmptyIv.setVisibility(View.GONE);
                // The same angles list order matches equipmentList order only while every count
                // parses.
                allEquipmentRing.updateDate(angles, null, false);
                allEquipmentAdapter.setList(equipmentList);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The statistics are reloaded each time the screen returns to the foreground once an
        // organization is known, passing true so the active tab is kept.
        if (!TextUtils.isEmpty(organizationID)){
            loadData(true);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads as a fresh selection; both loadData callbacks call stopRefresh,
        // ending the refresh animation.
        loadData(false);
    }

    @Override
    public void addEquipment() {
        // Adding a device is ignored until an organization is selected.
        if (TextUtils.isEmpty(organizationID)) {
            return;
        }
        // isEdit "1" means view-only access, so a message is shown instead of opening the create
        // screen.
        if (isEdit != null && isEdit.equals("1")) {//查看
            mToast.showMessage(getResources().getString(R.string.devicelib_only_look_message_info), Toast.LENGTH_SHORT);
            return;
        }
        // The create screen is opened with the arguments 0 and "" for the current organization.
        MineCreateDeviceV2Activity.actionStart(mContext, 0, "", organizationID);
    }
}
