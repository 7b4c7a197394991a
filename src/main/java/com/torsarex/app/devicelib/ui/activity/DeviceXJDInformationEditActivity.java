/*
 * Lets the user edit the basic information of one inspection sheet and save it to the server.
 * actionStart packs a device id and the existing detail model into the intent, getBundleExtras
 * reads them back, and initData pre-fills four text fields and the date label from that model. The
 * date is chosen in a wheel-picker dialog. Tapping the right title text runs collectionsData,
 * which validates the fields into mModel, and then submitData, which finishes the page on success.
 * Both the title-bar back button and the system back key ask for confirmation before leaving
 * without saving.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceXJDBasicInformationModel;
import com.torsarex.app.devicelib.model.DeviceXJDDetailModel;
import com.torsarex.app.devicelib.ui.widgets.date.MyDateDialog;
import com.torsarex.app.devicelib.ui.widgets.date.WheelMain;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

/**
 * 巡检单基本信息 编辑类
 */


public class DeviceXJDInformationEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Comes from the intent extras and is copied into mModel on every save attempt.
     */
    private String mDeviceId;
    /**
     * Supplies the pre-filled values and the record id sent with the save; it is cast back from
     * the Serializable extra.
     */
    private DeviceXJDDetailModel mDeviceDetailModel;
    /**
     * A single instance is reused across save attempts, so each attempt overwrites the fields it
     * reaches.
     */
    private DeviceXJDBasicInformationModel mModel = new DeviceXJDBasicInformationModel();
    private EditText txt_xjd_number;
    private EditText txt_xjd_name;
    private EditText txt_xjd_person;
    private EditText txt_xjd_company;
    private TextView txt_xjd_date;
    private LinearLayout llRoot;
    private TableRow tr_xjd_date;
    private LinearLayout ll_new_xjd;



    /**
     * The "deviceId" and "model" keys must match the ones read in getBundleExtras.
     */
    public static void actionStart(Context mContext, String deviceId, DeviceXJDDetailModel mDeviceDetailModel) {
        Intent intent = new Intent(mContext, DeviceXJDInformationEditActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("deviceId", deviceId);
        mBundle.putSerializable("model", mDeviceDetailModel);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the keys written by actionStart.
        mDeviceId = extras.getString("deviceId");
        mDeviceDetailModel = (DeviceXJDDetailModel) extras.getSerializable("model");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_xjd_information_edit_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "编辑", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_while_color, R.color.haoyigong_devicelib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        // Shows the same confirmation dialog as onBackPressed, so the title-bar back button also
        // cannot leave silently.
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShowDialogUtils.showEmptyDialog(mContext, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                    @Override
                    public void DoView(final Dialog dialogPrivate, View dialogView) {
                        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
                        TextView content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
                        title_tv.setText("确定退出此次编辑？");
                        content_tv.setVisibility(View.VISIBLE);
                        content_tv.setText("退出后当前页面编辑过的信息将不保存");
                        dialogView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only closes the dialog; the user stays on the edit page with
                                // their edits intact.
                                dialogPrivate.cancel();

                            }
                        });
                        dialogView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the dialog before finishing the activity, which discards
                                // any unsaved edits.
                                dialogPrivate.cancel();
                                finish();
                            }
                        });
                    }
                });
            }
        });
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_devicelib_black_color_zi));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);
        // Passes this activity as the listener, so taps on the right title text reach the
        // title_right_text branch of onClick.
        mTitleBarView.setRightText("确定", getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);
        llRoot = (LinearLayout) $(R.id.ll_root);
        txt_xjd_number = (EditText) $(R.id.txt_xjd_number);
        txt_xjd_name = (EditText) $(R.id.txt_xjd_name);
        txt_xjd_person = (EditText) $(R.id.txt_xjd_person);
        txt_xjd_company = (EditText) $(R.id.txt_xjd_company);
        txt_xjd_date = (TextView) $(R.id.txt_xjd_date);
        // Passes this activity as well, so taps on the date row reach the tr_xjd_date branch of
        // onClick.
        tr_xjd_date = (TableRow) $(R.id.tr_xjd_date, this);
        // Inflated only once here; showDateDialog reuses this view and wheelMain, so both must
        // exist before the date row can be tapped.
        timepickerView = LayoutInflater.from(DeviceXJDInformationEditActivity.this).inflate(R.layout.timepicker, null);
        wheelMain = new WheelMain(timepickerView, false, true);
        // The selectable months run from 1 to 12.
        wheelMain.setSTART_MONTH(1);
        wheelMain.setEND_MONTH(12);
        // Runs after every view has been looked up, because it writes into those views.
        initData();
    }

    private void initData() {
        // With no model, every field stays empty and the user has to fill them all in.
        if (mDeviceDetailModel != null) {
            txt_xjd_number.setText(mDeviceDetailModel.getNumber());
            txt_xjd_name.setText(mDeviceDetailModel.getName());
            txt_xjd_person.setText(mDeviceDetailModel.getInspector());
            txt_xjd_company.setText(mDeviceDetailModel.getInspectCompany());
            txt_xjd_date.setText(mDeviceDetailModel.getInspectTime());
        }
    }

    /**
     * Does not call super, so the system back key only finishes the page through the dialog's
     * confirm button.
     */
    @Override
    public void onBackPressed() {

        ShowDialogUtils.showEmptyDialog(mContext, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
            @Override
            public void DoView(final Dialog dialogPrivate, View dialogView) {
                TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
                TextView content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
                title_tv.setText("确定退出此次编辑？");
                content_tv.setVisibility(View.VISIBLE);
                content_tv.setText("退出后当前页面编辑过的信息将不保存");
                dialogView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPrivate.cancel();

                    }
                });
                dialogView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPrivate.cancel();
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tr_xjd_date) {
            showDateDialog("巡检日期", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wheelMain != null) {
                        // Writes the picker's time string into the date label; collectionsData
                        // later requires this label to be non-empty.
                        String dateTime = wheelMain.getTime();
                        txt_xjd_date.setText(dateTime);
                        if (timepickerDialog != null) {
                            timepickerDialog.dismiss();
                        }
                    }
                }
            });
        } else if (v.getId() == R.id.title_right_text) {
            // Submits only when every required field passed validation.
            if (collectionsData()) {
                submitData();
            }
        }
    }


    //------------------------------------------时间选择器
    private WheelMain wheelMain = null;
    private MyDateDialog timepickerDialog = null;
    private View timepickerView = null;

    public void showDateDialog(String title, View.OnClickListener positiveonclickListener) {
        wheelMain.screenheight = (int) DeviceUtils.heightScreen;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Pre-selects the current time plus 600000 ms (10 × 60 × 1000), which is ten minutes; for
        // example, 23:55 becomes 00:05 on the next day, so the day and month can roll over.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + 10 * 60 * 1000);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0) and is passed to the picker unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelMain.initDateTimePicker(year, month, day, hour, minute);
        // The dialog is built once and then reused; the title and both buttons are set again on
        // every call.
        if (timepickerDialog == null) {
            timepickerDialog = new MyDateDialog(this).builder()
                    .setView(timepickerView);
        }
        timepickerDialog.setTitle(title);
        // The negative-button handler does nothing itself.
        timepickerDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The caller's listener is responsible for reading the wheel and dismissing the dialog.
        timepickerDialog.setPositiveButton("保存", positiveonclickListener);
        timepickerDialog.show();
    }


    /**
     * Checks the fields in screen order: number, name, inspector, company, then date. The first
     * empty field shows its own toast and returns false. Fields accepted before the failure stay
     * in mModel; for example, with the inspector empty, the number and name are already set.
     */
    private boolean collectionsData() {
        mModel.setDeviceId(mDeviceId);
        // mDeviceDetailModel must be non-null here, because its id is read without a check.
        mModel.setId(mDeviceDetailModel.getId());

        if (!StringUtils.isStringEmpty(txt_xjd_number.getText().toString())) {
            mModel.setNumber(txt_xjd_number.getText().toString());
            if (!StringUtils.isStringEmpty(txt_xjd_name.getText().toString())) {
                mModel.setName(txt_xjd_name.getText().toString());
                if (!StringUtils.isStringEmpty(txt_xjd_person.getText().toString())) {
                    mModel.setInspector(txt_xjd_person.getText().toString());
                    if (!StringUtils.isStringEmpty(txt_xjd_company.getText().toString())) {
                        mModel.setInspectCompany(txt_xjd_company.getText().toString());
                        if (!StringUtils.isStringEmpty(txt_xjd_date.getText().toString())) {
                            mModel.setInspectTime(txt_xjd_date.getText().toString());
                            return true;
                        } else {
                            mToast.showMessage("请填写巡检日期", Toast.LENGTH_SHORT);
                            return false;
                        }
                    } else {
                        mToast.showMessage("请填写巡检公司", Toast.LENGTH_SHORT);
                        return false;
                    }
                } else {
                    mToast.showMessage("请填写巡检员", Toast.LENGTH_SHORT);
                    return false;
                }
            } else {
                mToast.showMessage("请填写巡检单名称", Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            mToast.showMessage("请填写巡检单编号", Toast.LENGTH_SHORT);
            return false;
        }
    }

    private void submitData() {
        // The request is asynchronous, so the callbacks below run later, after this method has
        // returned.
        DeviceRequestApi.saveOrUpdate(mModel, new BaseRequestApi.ResponseMoldel<DeviceXJDBasicInformationModel>() {
            @Override
            public void onSuccess(DeviceXJDBasicInformationModel data) {
                // If the response is null, nothing happens: no toast appears and the page stays
                // open.
                if (data != null) {
                    // Hides the keyboard before the activity finishes.
                    hideSoft();
                    // Posts event code 1013 on the default EventBus so that subscribers elsewhere
                    // can react to the save.
                    EventBus.getDefault().post(new EventCenter(1013));
                    mToast.showMessage("保存成功", Toast.LENGTH_SHORT);
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Shows a failure toast and keeps the page open with the user's edits, so the user
                // can tap confirm again.
                mToast.showMessage("保存失败", Toast.LENGTH_SHORT);
            }

            // Token failures are silently ignored on this page.
            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 隐藏软键盘
     */
    public void hideSoft() {
        // Moves focus to the root layout so that no EditText keeps it after the keyboard closes.
        llRoot.requestFocusFromTouch();
        // Any exception from the input method service is caught and only logged, so hiding the
        // keyboard never blocks the finish that follows.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // 得到InputMethodManager的实例
            if (imm.isActive()) {
                //如果开启
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                //关闭软键盘
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
