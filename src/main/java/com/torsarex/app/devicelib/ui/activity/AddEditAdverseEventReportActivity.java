/*
 * Hosts a five-step form for adding or editing an adverse event report. A ViewPager holds one
 * fragment per step, and a horizontal schedule indicator shows progress; the indicator's list has
 * a blank entry at each end, so pager page n always matches indicator item n + 1. The launch
 * extras pick the mode: a device id alone means adding, while a type and a model mean editing,
 * starting on the step named by type. switchNext keeps the pager, the indicator and its adapter in
 * step. The back arrow and the back key both open an exit confirmation, the save button calls
 * save() on the visible step, and activity results go out to every step.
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
import com.torsarex.app.devicelib.model.BadEventInfoModel;
import com.torsarex.app.devicelib.model.DeviceScheduleModel;
import com.torsarex.app.devicelib.ui.adapter.AddEditRepairRecordVpAdapter;
import com.torsarex.app.devicelib.ui.fragment.AdverseEventsFragment;
import com.torsarex.app.devicelib.ui.fragment.BasicInformationOfAdverseEventsFragment;
import com.torsarex.app.devicelib.ui.fragment.MedicalDevicesFragment;
import com.torsarex.app.devicelib.ui.fragment.PatientInformationFragment;
import com.torsarex.app.devicelib.ui.fragment.RelevanceEvaluationFragment;
import com.torsarex.app.devicelib.ui.widgets.scheduleIndicator.HorizontalScheduleIndicator;
import com.torsarex.app.devicelib.ui.widgets.scheduleIndicator.adapter.MyHorizontalIndicatorAdapter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 添加不良事件
 */
public class AddEditAdverseEventReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 基本信息fragment tag
     */
    public static String BASIC_INFORMATION = "basicInformation";
    /**
     * 患者资料fragment tag
     */
    public static String PATIENT_INFORMATION = "patientInformation";

    /**
     * 不良事件情况fragment tag
     */
    public static String ADVERSE_EVENTS = "adverseEvents";

    /**
     * 医疗器械情况fragment tag
     */
    public static String MEDICAL_DEVICES = "medicalDevices";

    /**
     * 关联性评价fragment tag
     */
    public static String RELEVANCE_EVALUATION = "relevanceEvaluation";

    /**
     * Empty string when the activity was started with the type/model launcher.
     */
    private String mDeviceId;

    /**
     * Seven entries: the real steps sit at positions 1 to 5, with blank padding at 0 and 6.
     */
    private List<DeviceScheduleModel> mScheduleList = new ArrayList<>();
    private ViewPager viewPager;
    private HorizontalScheduleIndicator horizontalScheduleIndicator;

    /**
     * Tag of the step to open first; defaults to BASIC_INFORMATION when no type extra was passed.
     */
    private String type;

    private MyHorizontalIndicatorAdapter myHorizontalIndicatorAdapter;
    private List<Fragment> fragmentList;
    /**
     * Report id, empty until a model provides it or a step calls setId; onBack reads it to choose
     * its message.
     */
    private String id="";
    private View saveTv;
    /**
     * Null in add mode; generateData and onBack both use that to tell add from edit.
     */
    private BadEventInfoModel model;
    private View headerRelay;

    /**
     * Add-mode launcher: no type extra, so getBundleExtras falls back to BASIC_INFORMATION, and
     * the model stays null.
     */
    public static void actionStart(Context context, String deviceId) {
        Intent intent = new Intent(context, AddEditAdverseEventReportActivity.class);
        intent.putExtra("mDeviceId", deviceId);
        context.startActivity(intent);
    }

    /**
     * Edit-mode launcher: the model is read back with getSerializable, and type chooses the
     * starting step through switchNext.
     */
    public static void actionStart(Context context, String type, BadEventInfoModel model) {
        Intent intent = new Intent(context, AddEditAdverseEventReportActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        this.mDeviceId = extras.getString("mDeviceId", "");
        this.type = extras.getString("type", BASIC_INFORMATION);
        // Null when started through the device-id launcher, which leaves id as "".
        model = (BadEventInfoModel) extras.getSerializable("model");
        if (model != null) {
            id = model.getId();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must provide header_relay, save_tv, view_pager and hs_indicator, all looked
        // up below.
        return R.layout.activity_add_edit_repair_record;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);

        // Sends the title-bar back arrow through the same confirmation as the hardware back key.
        this.mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        this.mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        this.mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        headerRelay=$(R.id.header_relay);
        saveTv=$(R.id.save_tv,this);
        // Must exist before initView, which fills it and hands it to the pager adapter.
        fragmentList = new ArrayList<>();
        viewPager = (ViewPager) $(R.id.view_pager);
        // Runs last because it needs viewPager, headerRelay and saveTv already found.
        initView();
    }

    /**
     * Both buttons close the dialog; only OK finishes the activity, and this method saves nothing
     * itself.
     */
    private void onBack() {
        ShowDialogUtils.showEmptyDialog(mContext, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
            @Override
            public void DoView(final Dialog dialog, View view) {
                TextView titleTv = ((TextView) view.findViewById(R.id.title_tv));
                TextView contentTv = ((TextView) view.findViewById(R.id.content_tv));
                titleTv.setText("确定退出此次编辑？");
                contentTv.setVisibility(View.VISIBLE);

                // The draft message shows only in add mode after a step has set an id. For
                // example, model null and setId("x") give the draft text; in edit mode model is
                // non-null, so the else branch always runs.
                if (!TextUtils.isEmpty(id) &&model==null) {
                    contentTv.setText("退出后当前页面编辑过的信息将存入不良事件草稿箱");
                } else {
                    contentTv.setText("退出后当前页面编辑过的信息将不保存");
                }

                view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();

                    }
                });

                view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                        finish();

                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            // Returning true consumes the key, so the default back handling does not close the
            // activity without the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * In edit mode it hides the header, shows the save button and sets the title, then rebuilds
     * the indicator labels.
     */
    private void generateData() {
        if(model!=null){
            headerRelay.setVisibility(View.GONE);
            saveTv.setVisibility(View.VISIBLE);
            mTitleBarView.setTitleText("编辑");
        }
        // Clearing first keeps a second call from adding the seven entries again.
        this.mScheduleList.clear();
        this.mScheduleList.add(new DeviceScheduleModel(0, ""));
        this.mScheduleList.add(new DeviceScheduleModel(1, "基本信息"));
        this.mScheduleList.add(new DeviceScheduleModel(2, "患者资料"));
        this.mScheduleList.add(new DeviceScheduleModel(3, "不良事件情况"));
        this.mScheduleList.add(new DeviceScheduleModel(4, "医疗器械情况"));
        this.mScheduleList.add(new DeviceScheduleModel(5, "关联性评价"));
        this.mScheduleList.add(new DeviceScheduleModel(6, ""));

    }

    private void initView() {
        generateData();
        myHorizontalIndicatorAdapter = new MyHorizontalIndicatorAdapter(mContext, mScheduleList);
        // Starts on item 1, the first real step, matching pager page 0.
        myHorizontalIndicatorAdapter.setCurrentItemPosition(1);
        horizontalScheduleIndicator = (HorizontalScheduleIndicator) $(R.id.hs_indicator);
        horizontalScheduleIndicator.setAdapter(myHorizontalIndicatorAdapter);
        // When a touch ends, the indicator snaps back to the pager's step. For example, pager page
        // 2 gives indicator item 3, so dragging the indicator alone cannot change the shown step.
        // Returning false still passes the event on to the indicator.
        horizontalScheduleIndicator.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        horizontalScheduleIndicator.setCurrentItem(viewPager.getCurrentItem() + 1);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        horizontalScheduleIndicator.setCurrentItem(viewPager.getCurrentItem() + 1);
                        break;
                    case MotionEvent.ACTION_HOVER_EXIT:
                        horizontalScheduleIndicator.setCurrentItem(viewPager.getCurrentItem() + 1);
                        break;
                }
                return false;
            }
        });
        // This order has to match both the page indexes in switchNext and the indicator labels.
        // Only the first step also receives mDeviceId.
        fragmentList.add(BasicInformationOfAdverseEventsFragment.newInstance(mDeviceId,model));
        fragmentList.add(PatientInformationFragment.newInstance(model));
        fragmentList.add(AdverseEventsFragment.newInstance(model));
        fragmentList.add(MedicalDevicesFragment.newInstance(model));
        fragmentList.add(RelevanceEvaluationFragment.newInstance(model));
        AddEditRepairRecordVpAdapter pagerAdapter = new AddEditRepairRecordVpAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 5 keeps every page alive, so each step keeps its input while the user swipes,
        // and onClick and onActivityResult reach created fragments.
        viewPager.setOffscreenPageLimit(5);
        // type is never null here because getString supplies a default; an empty string skips the
        // jump and leaves page 0 showing.
        if (!TextUtils.isEmpty(type)) {
            switchNext(type);
        }
    }


    public String getmDeviceId() {
        return mDeviceId;
    }


    public String getId() {
        return id;
    }

    /**
     * Changes the id that onBack checks when it picks the exit message.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Maps a step tag to pager page n and indicator item n + 1. It updates the adapter's position
     * and refreshes it so the highlight follows. An unknown tag changes nothing, and a null tag
     * throws on equals.
     */
    public void switchNext(String tag) {
        if (tag.equals(BASIC_INFORMATION)) {
            viewPager.setCurrentItem(0);
            horizontalScheduleIndicator.setCurrentItem(1);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(1);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        } else if (tag.equals(PATIENT_INFORMATION)) {
            viewPager.setCurrentItem(1);
            horizontalScheduleIndicator.setCurrentItem(2);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(2);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        } else if (tag.equals(ADVERSE_EVENTS)) {
            viewPager.setCurrentItem(2);
            horizontalScheduleIndicator.setCurrentItem(3);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(3);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        } else if (tag.equals(MEDICAL_DEVICES)) {
            viewPager.setCurrentItem(3);
            horizontalScheduleIndicator.setCurrentItem(4);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(4);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        } else if (tag.equals(RELEVANCE_EVALUATION)) {
            viewPager.setCurrentItem(4);
            horizontalScheduleIndicator.setCurrentItem(5);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(5);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * save_tv is only made visible in edit mode. Each step is saved on its own, while it is the
     * one showing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_tv) {
                if(fragmentList!=null){
                // The pager adapter was built from this same list, so the pager's current index is
                // also the list index of the visible step.
                Fragment fragment=fragmentList.get(viewPager.getCurrentItem());
                if(fragment instanceof BasicInformationOfAdverseEventsFragment){
                    ((BasicInformationOfAdverseEventsFragment)fragment).save();
                }else if(fragment instanceof  PatientInformationFragment){
                    ((PatientInformationFragment) fragment).save();
                }else if(fragment instanceof  AdverseEventsFragment){
                    ((AdverseEventsFragment)fragment).save();

                }else if(fragment instanceof MedicalDevicesFragment){
                    ((MedicalDevicesFragment)fragment).save();
                }else if(fragment instanceof RelevanceEvaluationFragment){
                    ((RelevanceEvaluationFragment)fragment).save();
                }
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the steps start their photo pickers from this activity: every result goes on to each step, which filters by requestCode
        for (Fragment fragment : fragmentList) {
            // Every step sees every result, whatever the requestCode.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
