/*
 * A screen that creates or edits a single warranty card: a name, a start date, a warranty length
 * in months, the derived end date and a status label. Two wheel pickers feed the start date and
 * the length, and each pick recomputes the end date and status from the current start text and
 * monthCountLimit. The title-bar save action validates the screen, copies it into
 * mWarrantCartModel and sends it through DeviceRequestApi. In edit mode a delete row removes the
 * card. Success in either request posts an EventCenter code to the default EventBus and closes the
 * screen.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.WarrantCartModel;
import com.torsarex.app.devicelib.ui.widgets.date.MyDateDialog;
import com.torsarex.app.devicelib.ui.widgets.date.WheelMain;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.devicelib.utils.TimeUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 创建保修卡（增加、编辑）
 */
public class AddDeviceWarrantActivity extends BaseActivity implements View.OnClickListener {
    //分别表示 0增加 1编辑
    public static final int DEVICE_WARRANT_ADD = 0;
    /**
     * Only these two values are handled by the switches on mType; any other value shows neither
     * add nor edit behaviour.
     */
    public static final int DEVICE_WARRANT_EDIT = 1;
    private TextView txtDeviceBaoxiuName;
    private TableRow trDeviceStartTime;
    private TextView txtDeviceStartTime;
    private TextView txtDeviceTimeOut;
    private TableRow trDeviceTimeLimit;
    private TextView txtDeviceTimeLimit;
    private TextView txtDeviceTimeStatus;
    private RelativeLayout rl_delete;

    /**
     * Each picker has its own inflated view, WheelMain and lazily built MyDateDialog, so the
     * start-date wheel and the length wheel never share state.
     */
    private WheelMain wheelMain = null;
    private WheelMain wheelMainYearMonth = null;
    private MyDateDialog timepickerDialog = null;
    private MyDateDialog timepickerYearMonthDialog = null;
    private View timepickerView = null;
    private View timepickerYearMonthView = null;

    /**
     * The single source for the warranty length: both handleLimitTime and the saved model read
     * this number, not the label text.
     */
    private int monthCountLimit = 0;//保修期（月）
    /**
     * Written as "years-months", for example "2-6" for 30 months, and split on "-" to place the
     * length wheels when they are next opened.
     */
    private String strTimeLimit = "0.0";//保修期字符（X年.X月）
    /**
     * Replaced in getBundleExtras by the model passed to actionStart; the save step writes the
     * screen's values back into it.
     */
    private WarrantCartModel mWarrantCartModel = new WarrantCartModel();
    private int mType = DEVICE_WARRANT_ADD;
    /**
     * Passed with the card id only when deleting; add and update send just the model.
     */
    private String mDeviceId = "";

    /**
     * 启动（增加、编辑）保证卡详情页面
     */
    public static void actionStart(Context mContext, WarrantCartModel warrantCartModel, String deviceId,int type) {
        // The keys "deviceId", "type" and "model" must match the ones read back in
        // getBundleExtras.
        Intent intent = new Intent(mContext, AddDeviceWarrantActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("deviceId",deviceId);
        bundle.putInt("type",type);
        bundle.putSerializable("model", warrantCartModel);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Runs before initViewsAndEvents, so mType and the model are set when the switch there chooses
     * between add and edit layouts. A missing "type" reads as 0, the add mode.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        mWarrantCartModel = (WarrantCartModel) bundle.getSerializable("model");
        mType = bundle.getInt("type");
        mDeviceId = bundle.getString("deviceId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_device_warrant_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "保修卡", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_while_color, R.color.haoyigong_devicelib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_devicelib_black_color_zi));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);
        // Passing this makes the "保存" text call onClick, where the save branch is chosen by the id
        // R.id.title_right_text.
        mTitleBarView.setRightText("保存", getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);

        // The title-bar back arrow and the system back key (onBackPressed) show the same confirm
        // dialog; only its OK button closes the screen, and edits are dropped.
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogUtils.showEmptyDialog(mContext, false, R.layout.layout_dialog_device_view,
                        0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                            @Override
                            public void DoView(final Dialog dialog, View view) {

                                TextView dialog_sure_title_tv = (TextView) view.findViewById(R.id.title_tv);
                                TextView content_tv = (TextView) view.findViewById(R.id.content_tv);

                                dialog_sure_title_tv.setText("确定退出此次编辑？");

                                content_tv.setVisibility(View.VISIBLE);
                                content_tv.setText("退出后当前页面编辑过的信息将不保存");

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
                                        finish();
                                    }
                                });
                            }
                        });
            }
        });
        txtDeviceBaoxiuName = $(R.id.txt_device_baoxiu_name);
        // The rows given this as a second argument are the views that onClick dispatches on by id.
        trDeviceStartTime = $(R.id.tr_device_start_time, this);
        txtDeviceStartTime = $(R.id.txt_device_start_time);
        trDeviceTimeLimit = $(R.id.tr_device_time_limit, this);
        txtDeviceTimeLimit = $(R.id.txt_device_time_limit);
        txtDeviceTimeOut = $(R.id.txt_device_time_out);
        txtDeviceTimeStatus = $(R.id.txt_device_time_status);
        rl_delete = $(R.id.rl_delete, this);

        LayoutInflater inflater = LayoutInflater.from(this);
        timepickerView = inflater.inflate(R.layout.timepicker, null);
        timepickerYearMonthView = inflater.inflate(R.layout.timepicker, null);
        // The start-date wheel uses months 1 to 12, while the length wheel below uses years 0 to
        // 12 and months 0 to 11, so the largest length it offers is 12*12+11 = 155 months.
        wheelMain = new WheelMain(timepickerView, false, true);
        wheelMain.setSTART_MONTH(1);
        wheelMain.setEND_MONTH(12);

        wheelMainYearMonth = new WheelMain(timepickerYearMonthView, false, false);
        wheelMainYearMonth.setSTART_YEAR(0);
        wheelMainYearMonth.setEND_YEAR(12);
        wheelMainYearMonth.setSTART_MONTH(0);
        wheelMainYearMonth.setEND_MONTH(11);
        // INVISIBLE hides the delete row in add mode but keeps its space in the layout.
        switch (mType) {
            case DEVICE_WARRANT_ADD:
                rl_delete.setVisibility(View.INVISIBLE);
                break;
            case DEVICE_WARRANT_EDIT:
                // Filled before the delete row is shown so an edit opens with the stored values
                // and the wheels can start from them.
                initViewData();
                rl_delete.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ShowDialogUtils.showEmptyDialog(mContext, false, R.layout.layout_dialog_device_view,
                0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                    @Override
                    public void DoView(final Dialog dialog, View view) {

                        TextView dialog_sure_title_tv = (TextView) view.findViewById(R.id.title_tv);
                        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);

                        dialog_sure_title_tv.setText("确定退出此次编辑？");

                        content_tv.setVisibility(View.VISIBLE);
                        content_tv.setText("退出后当前页面编辑过的信息将不保存");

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
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Copies the stored card into the views and rebuilds monthCountLimit and strTimeLimit so a
     * later pick or save works from the stored length.
     */
    private void initViewData() {
        txtDeviceBaoxiuName.setText(mWarrantCartModel.getName());
        txtDeviceStartTime.setText(mWarrantCartModel.getPutinTime());
        txtDeviceTimeLimit.setText(mWarrantCartModel.getBaoxiuTime() + "月");
        txtDeviceTimeOut.setText(mWarrantCartModel.getPutoutTime());
        try {
            // A length that is not a whole number, or is null, falls back to 0 months.
            monthCountLimit = Integer.parseInt(mWarrantCartModel.getBaoxiuTime());
        } catch (Exception e) {
            monthCountLimit = 0;
        }
        // For example 30 months gives 30/12 = 2 and 30%12 = 6, so "2-6", the format the length
        // wheel reads.
        strTimeLimit = monthCountLimit / 12 + "-" + monthCountLimit % 12;
        txtDeviceTimeStatus.setText(mWarrantCartModel.getJputoutTimeName());
    }

    /**
     * Guards the save button against repeated taps while a request is in flight.
     */
    private boolean isExecuting = false;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_right_text) {
            if (isExecuting) return;
            // Set before validation so a second tap is ignored at once; every path that does not
            // finish the screen resets it to false.
            isExecuting = true;
            if (collectionDeviceDetailData()) {

                mDialog.showLoadingDialog();

                DeviceRequestApi.addOrUpdateWarrantCart(mWarrantCartModel, new BaseRequestApi.ResponseMoldel<String>() {
                    @Override
                    public void onTokenFail() {
                        isExecuting = false;
                        mDialog.closeDialog();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        isExecuting = false;
                        mDialog.closeDialog();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Left true on success because the screen finishes right after, so no
                        // further save can start.
                        isExecuting = true;
                        mDialog.closeDialog();
                        switch (mType) {
                            case DEVICE_WARRANT_ADD:
                                mToast.showMessage("添加成功", Toast.LENGTH_SHORT);
                                break;
                            case DEVICE_WARRANT_EDIT:
                                mToast.showMessage("保存成功", Toast.LENGTH_SHORT);
                                break;
                        }
                        // Event code 1009 is posted after a save and 1010 after a delete, for
                        // subscribers on the default EventBus.
                        EventBus.getDefault().post(new EventCenter(1009));
                        finish();
                    }
                });
            } else {
                isExecuting = false;
            }
        } else if (view.getId() == R.id.tr_device_start_time) {
            showDateDialog("入保时间", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != wheelMain) {
                        String time = wheelMain.getTime();
                        txtDeviceStartTime.setText(time);
                        // The end date and status are recomputed each time one of their two inputs
                        // changes.
                        handleLimitTime();
                        if (null != timepickerDialog)
                            timepickerDialog.dismiss();
                    }
                }
            });
        } else if (view.getId() == R.id.tr_device_time_limit) {
            showDateYearMonthDialog("保修期", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != wheelMainYearMonth) {
                        String time = wheelMainYearMonth.getTime();
                        // Stored even when the text does not split into two parts, in which case
                        // monthCountLimit and the label keep their previous values.
                        strTimeLimit = time;
                        ArrayList<String> timelist = StringUtils.split(time, "\\-", true, true, 2);
                        if (timelist.size() == 2) {
                            // Years are turned into months and added to the month wheel, for
                            // example "1-3" gives 12 + 3 = 15 and the label "15个月".
                            monthCountLimit = Integer.parseInt(timelist.get(0)) * 12;
                            monthCountLimit += Integer.parseInt(timelist.get(1));
                            txtDeviceTimeLimit.setText(monthCountLimit + "个月");
                        }
                        handleLimitTime();
                        if (null != timepickerYearMonthDialog)
                            timepickerYearMonthDialog.dismiss();
                    }
                }
            });
        } else if (view.getId() == R.id.rl_delete) {
            ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_dialog_device_view,
                    0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                        @Override
                        public void DoView(final Dialog dialog, View view) {

                            TextView dialog_sure_title_tv = (TextView) view.findViewById(R.id.title_tv);

                            dialog_sure_title_tv.setText("您要删除此保修卡？");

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
                                    // The confirm dialog is cancelled before the request starts,
                                    // so the loading dialog is the only one on screen.
                                    deleteWarrantCart();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Deletes the card by device id and card id; only a failure shows the server message, while a
     * token failure only closes the loading dialog.
     */
    private void deleteWarrantCart() {
        mDialog.showLoadingDialog();
        DeviceRequestApi.deleteWarrantCart(mDeviceId, mWarrantCartModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                mDialog.closeDialog();
                mToast.showMessage(message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String response) {
                mDialog.closeDialog();
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter(1010));
                finish();
            }
        });
    }

    /**
     * 显示年月选择框
     */
    public void showDateYearMonthDialog(String title, View.OnClickListener onClickListener) {

        // The wheel reads the screen height from DeviceUtils.heightScreen before it is laid out.
        wheelMainYearMonth.screenheight = (int) DeviceUtils.heightScreen;
        Calendar calendar = Calendar.getInstance();
        // 600000 ms is ten minutes ahead; only its day, hour and minute are used here, as the year
        // and month wheels hold the warranty length.
        calendar.setTimeInMillis(System.currentTimeMillis() + 600000);
        // strTimeLimit is read as "years-months" to place the wheels. The default "0.0", like any
        // string that does not split into two parts, starts both wheels at 0.
        ArrayList<String> timelist = StringUtils.split(strTimeLimit, "\\-", true, true, 2);
        int year = 0;
        int month = 0;
        if (timelist.size() == 2) {
            year = Integer.parseInt(timelist.get(0));
            month = Integer.parseInt(timelist.get(1));
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelMainYearMonth.initDateTimePicker(year, month, day, hour, minute);

        if (null == timepickerYearMonthDialog) {
            // Built once, so the title given on the first call stays; the positive listener below
            // is set again on every call.
            timepickerYearMonthDialog = new MyDateDialog(this).builder().setTitle(title).setView(timepickerYearMonthView);
        }

        timepickerYearMonthDialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        timepickerYearMonthDialog.setPositiveButton("保存", onClickListener);


        timepickerYearMonthDialog.show();
    }

    /**
     * Nothing is computed until both a start date and a length are shown. The end date is the
     * start date plus monthCountLimit months, and the status comes from how far that end lies from
     * now.
     */
    private void handleLimitTime() {
        if (com.torsarex.app.frameworklib.utils.StringUtils.isStringEmpty(txtDeviceStartTime.getText().toString()) ||
                com.torsarex.app.frameworklib.utils.StringUtils.isStringEmpty(txtDeviceTimeLimit.getText().toString()))
            return;
        // The start text is parsed with the pattern yyyy-MM-dd, so the start-date picker's text
        // must follow it.
        Long longTime = TimeUtils.getTimeInMillis(txtDeviceStartTime.getText().toString().trim(), "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(longTime);
        // Adds months by setting the month field past 11; with a lenient Calendar, for example
        // month index 10 plus 15 gives 25, which becomes month index 1 two years later.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + monthCountLimit);
        txtDeviceTimeOut.setText(TimeUtils.getDate4YBarTime(calendar.getTimeInMillis()));
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTimeInMillis(System.currentTimeMillis());
        long dateDiff = TimeUtils.getFormatTimeDistanceOfMonth(calendarCurrent.getTimeInMillis(), calendar.getTimeInMillis());
        // A negative month distance reads as 已出保. Zero months is 即将出保 only if days remain, and one
        // month is 即将出保 only within 30 days; larger distances read as 在保.
        if (dateDiff < 0) {
            strDeviceFutureTime = "已出保";
        } else if (dateDiff == 0) {
            dateDiff = TimeUtils.getFormatTimeDistanceOfDay(calendarCurrent.getTimeInMillis(), calendar.getTimeInMillis());
            if (dateDiff <= 0) {
                strDeviceFutureTime = "已出保";
            } else {
                strDeviceFutureTime = "即将出保";
            }
        } else if (dateDiff == 1) {
            dateDiff = TimeUtils.getFormatTimeDistanceOfDay(calendarCurrent.getTimeInMillis(), calendar.getTimeInMillis());
            if (dateDiff <= 30) {
                strDeviceFutureTime = "即将出保";
            } else {
                strDeviceFutureTime = "在保";
            }
        } else {
            strDeviceFutureTime = "在保";
        }
        txtDeviceTimeStatus.setText(strDeviceFutureTime);
    }

    /**
     * 显示时间选择框
     */
    public void showDateDialog(String title, View.OnClickListener onClickListener) {
        // Unlike the length dialog, this wheel is reset to the current time plus ten minutes on
        // every opening, so a previous pick is not restored.
        wheelMain.screenheight = (int) DeviceUtils.heightScreen;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + 600000);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelMain.initDateTimePicker(year, month, day, hour, minute);
        if (null == timepickerDialog) {
            timepickerDialog = new MyDateDialog(this).builder().setView(timepickerView);
        }
        // The title is set on every call, so one dialog can serve any caller's title.
        timepickerDialog.setTitle(title);
        timepickerDialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        timepickerDialog.setPositiveButton("保存", onClickListener);
        timepickerDialog.show();
    }

    /**
     * Holds the last status label from handleLimitTime, which also shows it on screen.
     */
    String strDeviceFutureTime;

    /**
     * Checks each field in screen order and copies it into the model as it passes, so a later
     * failure leaves the earlier fields already written; it returns true only when all four are
     * present.
     */
    private boolean collectionDeviceDetailData() {
        if (com.torsarex.app.frameworklib.utils.StringUtils.isStringEmpty(txtDeviceBaoxiuName.getText().toString())) {
            mToast.showMessage("请输入保修卡名称", 1000);
            return false;
        }
        mWarrantCartModel.setName(txtDeviceBaoxiuName.getText().toString().trim());
        if (com.torsarex.app.frameworklib.utils.StringUtils.isStringEmpty(txtDeviceStartTime.getText().toString())) {
            mToast.showMessage("请选择入保时间", 1000);
            return false;
        }
        // The dates are sent with a fixed " 00:00:00" time appended to the shown yyyy-MM-dd text.
        mWarrantCartModel.setPutinTime(txtDeviceStartTime.getText().toString() + " 00:00:00");
        if (com.torsarex.app.frameworklib.utils.StringUtils.isStringEmpty(txtDeviceTimeLimit.getText().toString())) {
            mToast.showMessage("请选择保修期", 1000);
            return false;
        }
        // The length is taken from monthCountLimit, not parsed from the label, because the label
        // carries a unit suffix.
        mWarrantCartModel.setBaoxiuTime(monthCountLimit + "");
        if (com.torsarex.app.frameworklib.utils.StringUtils.isStringEmpty(txtDeviceTimeOut.getText().toString())) {
            mToast.showMessage("请选择出保时间", 1000);
            return false;
        }
        mWarrantCartModel.setPutoutTime(txtDeviceTimeOut.getText().toString() + " 00:00:00");
        return true;
    }
}
