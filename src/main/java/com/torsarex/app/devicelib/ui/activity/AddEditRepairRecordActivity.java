/*
 * Drives a four-step repair-record form, either empty for a given device or filled from an
 * existing RepairCartInfoModel for editing. The launch extras set the device id, record id, parts
 * fee and starting step. initView then builds one fragment per step in a ViewPager, plus a
 * six-slot HorizontalScheduleIndicator whose slots 1 to 4 track pages 0 to 3; switchNext moves
 * both together for a given type string. Public getters and setters expose the device id, record
 * id, step type and parts total price as shared state, and the save button and activity results
 * are routed to the step fragments.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceScheduleModel;
import com.torsarex.app.devicelib.model.RepairCartInfoModel;
import com.torsarex.app.devicelib.ui.adapter.AddEditRepairRecordVpAdapter;
import com.torsarex.app.devicelib.ui.fragment.AccessoriesInformationFragment;
import com.torsarex.app.devicelib.ui.fragment.BasicInformationOfRepairOrderFragment;
import com.torsarex.app.devicelib.ui.fragment.MaintenanceContentsFragment;
import com.torsarex.app.devicelib.ui.fragment.MaintenanceResultFragment;
import com.torsarex.app.devicelib.ui.widgets.scheduleIndicator.HorizontalScheduleIndicator;
import com.torsarex.app.devicelib.ui.widgets.scheduleIndicator.adapter.MyHorizontalIndicatorAdapter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加\修改维修记录
 */
public class AddEditRepairRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 基本信息
     */
    public static String BASIC_INFORMATION = "basicInformation";
    /**
     * 维修内容
     */
    public static String MAINTENANCE_CONTENTS = "maintenanceContents";
    /**
     * 配件信息
     */
    public static String ACCESSORIES_INFORMATION = "accessoriesInformation";
    /**
     * 维修结果
     */
    public static String MAINTENANCE_RESULT = "maintenanceResult";


    /**
     * Holds six indicator entries. Positions 0 and 5 are blank padding, so the real steps sit at 1
     * to 4, always one ahead of the matching ViewPager page.
     */
    private List<DeviceScheduleModel> mScheduleList = new ArrayList<>();
    private HorizontalScheduleIndicator horizontalScheduleIndicator;
    private MyHorizontalIndicatorAdapter myHorizontalIndicatorAdapter;

    private String mDeviceId;
    /**
     * Starts as "" so the draft check in onBack treats the screen as having no record until a
     * model supplies an id or setId stores one.
     */
    private String recordId = "";
    /**
     * Step key from the launch intent. It defaults to BASIC_INFORMATION when the extra is absent,
     * so add mode opens on the first step.
     */
    private String type;
    /**
     * Non-null only when launched for editing. Its presence switches generateData into the edit
     * layout, and it is passed to every step fragment.
     */
    private RepairCartInfoModel model;

    private View headerRelay;
    private View saveTv;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    /**
     * Null in add mode until setPartsTotalPrice is called; in edit mode it starts as the model's
     * part fee.
     */
    private String partsTotalPrice;


    /**
     * 添加维修记录
     *
     * @param context
     */
    public static void actionStart(Context context, String deviceId) {
        // Add mode sends only the device id, so getBundleExtras leaves type at BASIC_INFORMATION
        // and model null.
        Intent intent = new Intent(context, AddEditRepairRecordActivity.class);
        intent.putExtra("mDeviceId", deviceId);
        context.startActivity(intent);
    }

    /**
     * 修改维修记录  or 详情
     *
     * @param context
     */
    public static void actionStart(Context context,String type, RepairCartInfoModel model) {
        // Without a model there is nothing to edit, so the call returns without starting anything.
        if(model == null){
            return ;
        }
        Intent intent = new Intent(context, AddEditRepairRecordActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The edit launcher sends no device id, so in edit mode this stays "".
        mDeviceId = extras.getString("mDeviceId", "");
        type = extras.getString("type", BASIC_INFORMATION);
        model = (RepairCartInfoModel) extras.getSerializable("model");
        if (model != null) {
            // Record id and parts fee are seeded from the model so that getId and
            // getPartsTotalPrice return them before any step changes them.
            recordId = model.getId();
            partsTotalPrice = model.getPartFee();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_edit_repair_record;
    }

    @Override
    protected void initViewsAndEvents() {
        // Starts with an empty title; generateData sets the edit title only when a model is
        // present.
        initTitleBar("", true);
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        headerRelay = $(R.id.header_relay);
        // The activity is passed as the click target, which matches the save_tv branch in onClick.
        saveTv = $(R.id.save_tv, this);

        fragmentList = new ArrayList<Fragment>();
        viewPager = $(R.id.view_pager);

        // Must run after viewPager and fragmentList are assigned above, because initView fills the
        // list and sets the pager adapter.
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to the same confirmation dialog as the title-bar back
        // button, so this screen closes only through the dialog's ok button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public String getType() {
        return type;
    }

    /**
     * 返回按钮
     */
    private void onBack() {

        ShowDialogUtils.showEmptyDialog(mContext, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
            @Override
            public void DoView(final Dialog dialog, View view) {
                TextView titleTV = (TextView) view.findViewById(R.id.title_tv);
                TextView contentTV = (TextView) view.findViewById(R.id.content_tv);
                titleTV.setText("确定退出此次编辑？");
                contentTV.setVisibility(View.VISIBLE);
                // The draft text appears only when a record id exists but no model was given,
                // which is add mode after setId has stored an id. Edit mode and untouched add mode
                // get the not-saved text.
                if (!TextUtils.isEmpty(recordId) && model == null) {
                    contentTV.setText("退出后当前页面编辑过的信息将存入维修单草稿箱");
                } else {
                    contentTV.setText("退出后当前页面编辑过的信息将不保存");
                }
                view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the activity finishes; nothing is saved by
                        // this method itself.
                        dialog.cancel();
                        finish();
                    }
                });

            }
        });

    }

    private void generateData() {

        if (model != null) {
            // Edit mode hides the header view and shows the save button, which onClick uses to
            // save the step on screen.
            headerRelay.setVisibility(View.GONE);
            saveTv.setVisibility(View.VISIBLE);
            mTitleBarView.setTitleText("编辑");
        }

        mScheduleList.clear();
        mScheduleList.add(new DeviceScheduleModel(0, ""));
        mScheduleList.add(new DeviceScheduleModel(1, "基本信息"));
        mScheduleList.add(new DeviceScheduleModel(2, "维修内容"));
        mScheduleList.add(new DeviceScheduleModel(3, "维修配件信息"));
        mScheduleList.add(new DeviceScheduleModel(4, "维修结果"));
        mScheduleList.add(new DeviceScheduleModel(5, ""));
    }

    private void initView() {
        generateData();

        myHorizontalIndicatorAdapter = new MyHorizontalIndicatorAdapter(mContext, mScheduleList);
        // Highlights slot 1, the first real step, before any page has been selected.
        myHorizontalIndicatorAdapter.setCurrentItemPosition(1);
        horizontalScheduleIndicator = $(R.id.hs_indicator);
        horizontalScheduleIndicator.setAdapter(myHorizontalIndicatorAdapter);
        horizontalScheduleIndicator.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When a touch on the indicator ends, it snaps back to the slot for the current
                // page (page + 1), so scrolling it cannot change the step. Returning false still
                // lets the indicator handle the touch itself.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_HOVER_EXIT:
                        // 最后显示页面
                        horizontalScheduleIndicator.setCurrentItem(viewPager.getCurrentItem() + 1);
                        break;
                }
                return false;
            }
        });

        // List order must match page indexes 0 to 3, because switchNext and onClick address
        // fragments by ViewPager position.
        fragmentList.add(BasicInformationOfRepairOrderFragment.newInstance(mDeviceId, model));
        fragmentList.add(MaintenanceContentsFragment.newInstance(model));
        fragmentList.add(AccessoriesInformationFragment.newInstance(model));
        fragmentList.add(MaintenanceResultFragment.newInstance(model));
        AddEditRepairRecordVpAdapter adapter = new AddEditRepairRecordVpAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every step's fragment alive while another page is
        // shown. Entered data therefore survives swiping, and each fragment can still receive
        // forwarded activity results.
        viewPager.setOffscreenPageLimit(4);
        // type is empty only if a caller passed an empty string. An unknown value matches no
        // branch of switchNext and leaves page 0 showing.
        if (!TextUtils.isEmpty(type)) {
            switchNext(type);
        }
    }

    public String getmDeviceId() {
        return mDeviceId;
    }

    public String getId() {
        return recordId;
    }

    public void setId(String id) {
        this.recordId = id;
    }

    public void switchNext(String type) {
        // type must be non-null. Each branch sets page n and indicator slot n + 1: for example,
        // MAINTENANCE_CONTENTS gives page 1 and slot 2. notifyDataSetChanged then redraws the
        // adapter so the new highlight shows.
        if (type.equals(BASIC_INFORMATION)) {
            viewPager.setCurrentItem(0);
            horizontalScheduleIndicator.setCurrentItem(1);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(1);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        } else if (type.equals(MAINTENANCE_CONTENTS)) {
            viewPager.setCurrentItem(1);
            horizontalScheduleIndicator.setCurrentItem(2);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(2);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        } else if (type.equals(ACCESSORIES_INFORMATION)) {
            viewPager.setCurrentItem(2);
            horizontalScheduleIndicator.setCurrentItem(3);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(3);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        } else if (type.equals(MAINTENANCE_RESULT)) {
            viewPager.setCurrentItem(3);
            horizontalScheduleIndicator.setCurrentItem(4);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(4);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        }
    }

    public void setPartsTotalPrice(String partsTotalPrice) {
        this.partsTotalPrice = partsTotalPrice;
    }

    public String getPartsTotalPrice() {
        return partsTotalPrice;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_tv) {
            if (fragmentList != null) {
                // Only the fragment on the visible page is saved. The instanceof chain covers the
                // four step classes held in the list.
                Fragment fragment = fragmentList.get(viewPager.getCurrentItem());
                if(fragment instanceof BasicInformationOfRepairOrderFragment){
                    ((BasicInformationOfRepairOrderFragment)fragment).save();
                } else if(fragment instanceof MaintenanceContentsFragment){
                    ((MaintenanceContentsFragment)fragment).save();
                } else if(fragment instanceof AccessoriesInformationFragment){
                    ((AccessoriesInformationFragment)fragment).save();;
                } else if(fragment instanceof MaintenanceResultFragment){
                    ((MaintenanceResultFragment)fragment).save();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the steps start their photo pickers from this activity: every result goes on to each step, which filters by requestCode
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
