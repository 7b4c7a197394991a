/*
 * Hosts an eight-page wizard for adding or editing one quality control measurement record of a
 * device, with a horizontal step indicator kept in step with a ViewPager of fragments. Callers
 * start it through one of the two actionStart methods: with a device id to add a record, or with a
 * section key and a detail model to edit one. In edit mode the step header is hidden, a save
 * button appears and the pager opens at the requested section. The pager page index and the
 * indicator position are kept one apart, because the schedule list has an empty padding entry at
 * each end. Back and the title bar back button both go through a confirm dialog, results with
 * RESULT_OK are passed on to every fragment, and the save button calls save on whichever fragment
 * is showing.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Activity;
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
import com.torsarex.app.devicelib.model.DeviceZKJLDetailModel;
import com.torsarex.app.devicelib.ui.adapter.AddEditRepairRecordVpAdapter;
import com.torsarex.app.devicelib.ui.fragment.BasicInformationOfQualityControlFragment;
import com.torsarex.app.devicelib.ui.fragment.CalibrationConditionsFragment;
import com.torsarex.app.devicelib.ui.fragment.CalibrationResult1Fragment;
import com.torsarex.app.devicelib.ui.fragment.CalibrationResult2Fragment;
import com.torsarex.app.devicelib.ui.fragment.CalibrationResult3Fragment;
import com.torsarex.app.devicelib.ui.fragment.CalibrationResult4Fragment;
import com.torsarex.app.devicelib.ui.fragment.CalibrationResult5Fragment;
import com.torsarex.app.devicelib.ui.fragment.CalibrationResult6Fragment;
import com.torsarex.app.devicelib.ui.widgets.scheduleIndicator.HorizontalScheduleIndicator;
import com.torsarex.app.devicelib.ui.widgets.scheduleIndicator.adapter.MyHorizontalIndicatorAdapter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * function:完成质量计量的编辑
 */
public class EditQualityControlMeasurementActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Section keys accepted in the type extra and by switchNext; each maps to one pager page, from
     * page 0 for BASIC_INFORMATION to page 7 for CALIBRATION_RESULT_6.
     */
    public static String BASIC_INFORMATION = "basicInformation";//基本信息
    public static String CALIBRATION_CONDITIONS = "calibrationConditions";//校准条件
    public static String CALIBRATION_RESULT_1 = "calibrationResult1";//校准结果1
    public static String CALIBRATION_RESULT_2 = "calibrationResult2";//校准结果2
    public static String CALIBRATION_RESULT_3 = "calibrationResult3";//校准结果3
    public static String CALIBRATION_RESULT_4 = "calibrationResult4";//校准结果4
    public static String CALIBRATION_RESULT_5 = "calibrationResult5";//校准结果5
    public static String CALIBRATION_RESULT_6 = "calibrationResult6";//校准结果6
    //设备步骤列表
    private List<DeviceScheduleModel> mScheduleList = new ArrayList<>();
    private MyHorizontalIndicatorAdapter myHorizontalIndicatorAdapter;
    private HorizontalScheduleIndicator horizontalScheduleIndicator;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    private String type;//需要切换到的版块
    private DeviceZKJLDetailModel model;//用于编辑质控计量详情时的传参
    private String mDeviceId;//用于新增质控计量时的传参
    /**
     * Starts empty in add mode and takes the model's id in edit mode; setId can replace it later,
     * and onBack reads it to pick the exit message.
     */
    private String id_2 = "";//其后面细化各详情的ID
    private View headerRelay;//添加质控计量的步骤列表
    private View saveTv;//用于进行编辑详情时的保存按钮

    /**
     * @param deviceId 设备的id
     */
    public static void actionStart(Context context, String deviceId){
        // Add mode: no model or type is passed, so getBundleExtras leaves model null and type
        // falls back to BASIC_INFORMATION.
        Intent intent = new Intent(context, EditQualityControlMeasurementActivity.class);
        intent.putExtra("mDeviceId", deviceId);
        context.startActivity(intent);
    }

    /**
     * @param type 需要切换到的版块
     * @param deviceZKJLDetailModel 某次质控计量所有信息的参数bean
     */
    public static void actionStart(Context context, String type, DeviceZKJLDetailModel deviceZKJLDetailModel){
        // Edit mode: the model travels as a Serializable extra and is read back with
        // getSerializable, so DeviceZKJLDetailModel must stay serializable.
        Intent intent = new Intent(context, EditQualityControlMeasurementActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("model", deviceZKJLDetailModel);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing keys yield defaults: an empty device id in edit mode, and BASIC_INFORMATION as
        // the section when no type was given, so initView has a section to switch to.
        mDeviceId = extras.getString("mDeviceId", "");
        type = extras.getString("type", BASIC_INFORMATION);
        model = (DeviceZKJLDetailModel) extras.getSerializable("model");
        // id_2 is seeded only from a model; in add mode it stays empty until setId is called.
        if(model != null){
            id_2 = model.getId();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout must provide header_relay, save_tv, view_pager and hs_indicator, which are
        // looked up by id in initViewsAndEvents and initView.
        return R.layout.activity_add_edit_repair_record;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("", true);
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        headerRelay = $(R.id.header_relay);
        // Passing this registers the activity as the click listener, which is how the save button
        // reaches onClick.
        saveTv = $(R.id.save_tv, this);
        // fragmentList and viewPager must exist before initView runs, because initView fills the
        // list, attaches the adapter and may call switchNext on the pager.
        fragmentList = new ArrayList<>();
        viewPager = (ViewPager) $(R.id.view_pager);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            onBack();
            return true;
        }
        // The back key shows the confirm dialog and is consumed here. Other keys go to the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }

    //退出前弹出确认对话框
    private void onBack(){
        ShowDialogUtils.showEmptyDialog(mContext, false,
                R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                    @Override
                    public void DoView(final Dialog emptyDialog, View view) {
                        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
                        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);

                        title_tv.setText("确定退出此次编辑？");
                        content_tv.setVisibility(View.VISIBLE);
                        // A non-empty id with no model can only come from setId, since
                        // getBundleExtras sets id_2 only from a model; that add-mode case gets the
                        // draft-box message, while edit mode and an add flow without an id get the
                        // not-saved message.
                        if(!TextUtils.isEmpty(id_2) && model == null){
                            content_tv.setText("退出后当前页面编辑过的信息将存入质控计量草稿箱");
                        } else {
                            content_tv.setText("退出后当前页面编辑过的信息将不保存");
                        }
                        //取消
                        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                emptyDialog.cancel();
                            }
                        });
                        //确定
                        view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is cancelled before finish so its window is not left
                                // attached to a finishing activity.
                                emptyDialog.cancel();
                                finish();
                            }
                        });
                    }
                });
    }

    //进行设备步骤数据的生成
    private void generateData(){
        // Edit mode hides the step header and shows the save button; in add mode both keep the
        // visibility set by the layout.
        if(model != null){
            headerRelay.setVisibility(View.GONE);
            saveTv.setVisibility(View.VISIBLE);
            mTitleBarView.setTitleText("编辑");
        }
        // Clearing first keeps the list at ten entries if this runs again. Entries 0 and 9 are
        // empty padding around the eight real steps, so step n here matches pager page n-1; for
        // example CALIBRATION_CONDITIONS is page 1 and step 2.
        mScheduleList.clear();
        mScheduleList.add(new DeviceScheduleModel(0, ""));
        mScheduleList.add(new DeviceScheduleModel(1, "基本信息"));
        mScheduleList.add(new DeviceScheduleModel(2, "校准条件"));
        mScheduleList.add(new DeviceScheduleModel(3, "校准结果1"));
        mScheduleList.add(new DeviceScheduleModel(4, "校准结果2"));
        mScheduleList.add(new DeviceScheduleModel(5, "校准结果3"));
        mScheduleList.add(new DeviceScheduleModel(6, "校准结果4"));
        mScheduleList.add(new DeviceScheduleModel(7, "校准结果5"));
        mScheduleList.add(new DeviceScheduleModel(8, "校准结果6"));
        mScheduleList.add(new DeviceScheduleModel(9, ""));
    }

    //初始化步骤列表
    private void initView(){
        generateData();
        myHorizontalIndicatorAdapter = new MyHorizontalIndicatorAdapter(mContext, mScheduleList);
        // Position 1 is the first real step, matching pager page 0 before any switch.
        myHorizontalIndicatorAdapter.setCurrentItemPosition(1);
        horizontalScheduleIndicator = (HorizontalScheduleIndicator) $(R.id.hs_indicator);
        horizontalScheduleIndicator.setAdapter(myHorizontalIndicatorAdapter);
        horizontalScheduleIndicator.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When a touch on the indicator ends or is cancelled, the indicator is set back to
                // the step of the current page plus one, so it returns to showing the current page
                // after the user scrolls it. Returning false leaves the event to the indicator's
                // own handling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_HOVER_ENTER:
                        horizontalScheduleIndicator.setCurrentItem(
                                viewPager.getCurrentItem()+1);
                        break;
                }
                return false;
            }
        });

        // The order of these eight fragments must match the page indices in switchNext, the
        // schedule list and the lookup by current item in onClick; only the first one receives the
        // device id.
        fragmentList.add(BasicInformationOfQualityControlFragment.newInstance(mDeviceId, model));
        fragmentList.add(CalibrationConditionsFragment.newInstance(model));
        fragmentList.add(CalibrationResult1Fragment.newInstance(model));
        fragmentList.add(CalibrationResult2Fragment.newInstance(model));
        fragmentList.add(CalibrationResult3Fragment.newInstance(model));
        fragmentList.add(CalibrationResult4Fragment.newInstance(model));
        fragmentList.add(CalibrationResult5Fragment.newInstance(model));
        fragmentList.add(CalibrationResult6Fragment.newInstance(model));
        AddEditRepairRecordVpAdapter addEditRepairRecordVpAdapter = new AddEditRepairRecordVpAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(addEditRepairRecordVpAdapter);
        // A limit of five keeps up to five pages on each side of the current one alive; with eight
        // pages, from page 0 the last two pages, 6 and 7, are beyond it.
        viewPager.setOffscreenPageLimit(5);
        // Runs after the adapter is set, so setCurrentItem has pages to move to.
        if(!TextUtils.isEmpty(type)){
            switchNext(type);
        }
    }

    //在设备的增加中进行获取
    public String getmDeviceId(){
        return mDeviceId;
    }

    //在设备的编辑中进行获取
    public String getId() {
        return id_2;
    }

    public void setId(String id_2) {
        this.id_2 = id_2;
    }

    //进行页面的切换
    public void switchNext(String type){
        // Each branch moves the pager to page n and both the indicator and its adapter to step
        // n+1, then redraws the adapter; for example CALIBRATION_RESULT_3 gives page 4 and step 5.
        // A type matching no key changes nothing.
        if(type.equals(BASIC_INFORMATION)){
            viewPager.setCurrentItem(0);
            horizontalScheduleIndicator.setCurrentItem(1);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(1);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        }else if(type.equals(CALIBRATION_CONDITIONS)){
            viewPager.setCurrentItem(1);
            horizontalScheduleIndicator.setCurrentItem(2);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(2);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        }else if(type.equals(CALIBRATION_RESULT_1)){
            viewPager.setCurrentItem(2);
            horizontalScheduleIndicator.setCurrentItem(3);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(3);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        }else if(type.equals(CALIBRATION_RESULT_2)){
            viewPager.setCurrentItem(3);
            horizontalScheduleIndicator.setCurrentItem(4);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(4);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        }else if(type.equals(CALIBRATION_RESULT_3)){
            viewPager.setCurrentItem(4);
            horizontalScheduleIndicator.setCurrentItem(5);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(5);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        }else if(type.equals(CALIBRATION_RESULT_4)){
            viewPager.setCurrentItem(5);
            horizontalScheduleIndicator.setCurrentItem(6);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(6);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        }else if(type.equals(CALIBRATION_RESULT_5)){
            viewPager.setCurrentItem(6);
            horizontalScheduleIndicator.setCurrentItem(7);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(7);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        }else if(type.equals(CALIBRATION_RESULT_6)){
            viewPager.setCurrentItem(7);
            horizontalScheduleIndicator.setCurrentItem(8);
            myHorizontalIndicatorAdapter.setCurrentItemPosition(8);
            myHorizontalIndicatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are passed on, and every fragment receives them whichever one
        // started the request, so each fragment has to check requestCode itself.
        if(resultCode == Activity.RESULT_OK){
            for(Fragment fragment : fragmentList){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.save_tv){
            if(fragmentList != null){
                // The shown fragment is found by using the pager's current index into
                // fragmentList, which relies on the list order matching the adapter's pages; the
                // instanceof chain then calls that fragment's own save.
                Fragment fragment = fragmentList.get(viewPager.getCurrentItem());
                if(fragment instanceof BasicInformationOfQualityControlFragment){
                    ((BasicInformationOfQualityControlFragment)fragment).save();
                }else if(fragment instanceof CalibrationConditionsFragment){
                    ((CalibrationConditionsFragment)fragment).save();
                }else if(fragment instanceof CalibrationResult1Fragment){
                    ((CalibrationResult1Fragment)fragment).save();
                }else if(fragment instanceof CalibrationResult2Fragment){
                    ((CalibrationResult2Fragment)fragment).save();
                }else if(fragment instanceof CalibrationResult3Fragment){
                    ((CalibrationResult3Fragment)fragment).save();
                }else if(fragment instanceof CalibrationResult4Fragment){
                    ((CalibrationResult4Fragment)fragment).save();
                }else if(fragment instanceof CalibrationResult5Fragment){
                    ((CalibrationResult5Fragment)fragment).save();
                }else if(fragment instanceof CalibrationResult6Fragment){
                    ((CalibrationResult6Fragment)fragment).save();
                }
            }
        }
    }
}
