/*
 * Shows a form for a metering record, filled from a passed-in DeviceZKJLDetailModel when editing,
 * or given today's date and a server-generated record number when creating. The address and
 * calibration-location fields come from a location picker, opened once fine-location permission is
 * granted, and its result returns through onActivityResult. The calibration date comes from a
 * reusable wheel date dialog. The next button and save() both run checkRequired, which stops at
 * the first empty field and otherwise creates or updates the record, depending on whether the host
 * activity already holds an id.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceLibLocationModel;
import com.torsarex.app.devicelib.model.DeviceZKJLDetailModel;
import com.torsarex.app.devicelib.model.EventModel;
import com.torsarex.app.devicelib.model.MeteringModel;
import com.torsarex.app.devicelib.ui.activity.EditQualityControlMeasurementActivity;
import com.torsarex.app.devicelib.ui.widgets.date.MyDateDialog;
import com.torsarex.app.devicelib.ui.widgets.date.WheelMain;
import com.torsarex.app.devicelib.utils.CashierInputFilter;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 质控计量基本信息
 */

public class BasicInformationOfQualityControlFragment
        extends BaseLazyFragment
        implements View.OnClickListener {

    /**
     * Equals the platform's Activity.RESULT_OK value of -1.
     */
    public int RESULT_OK = -1;
    /**
     * Request code for the address picker; onActivityResult uses it to route the picked location
     * into addressEt.
     */
    public int REQUEST_CODE = 0x191;
    /**
     * Request code for the calibration-location picker, routed into calibrationLocationEt; it must
     * differ from REQUEST_CODE, otherwise both results would land in the address field.
     */
    public int REQUEST_CODE_CALIBRATION = 0x192;
    private EditText temperatureEt;
    private EditText pressureEt;
    private EditText relativeHumidityEt;
    private EditText recordNoEt;
    /**
     * Record being edited, read from the arguments; null means a new record, which switches
     * initData into creation mode.
     */
    private DeviceZKJLDetailModel model;
    /**
     * Device the record belongs to, sent only when creating a record; it defaults to an empty
     * string when the argument is missing.
     */
    private String deviceId;
    private EditText controlledNumberEt;
    private EditText certificateNumberEt;
    private EditText applicantUnitEt;
    private EditText addressEt;
    private EditText detectionUnitEt;
    private EditText calibratingOfficerEt;
    private EditText verificationOfficerEt;
    private EditText calibrationLocationEt;
    private EditText sampleManufacturerEt;
    private EditText sampleNumberEt;
    private EditText sampleNameEt;
    private View addressLl;
    private View blankRelay;
    /**
     * Set by save(); after a successful update it makes the callback finish the activity instead
     * of moving to the next step.
     */
    private boolean isSave = false;
    /**
     * Applied to both the pressure and humidity fields, which share these filter instances. The
     * LengthFilter caps input at 7 characters, so for example 1013.25 fits but 1013.255 is
     * rejected.
     */
    private InputFilter[] filters = {new CashierInputFilter(7), new InputFilter.LengthFilter(7)};
    /**
     * Drives the wheels inside timepickerView; showDateDialog resets it to the current time, and
     * the dialog's save button reads it back with getTime().
     */
    private WheelMain wheelMain = null;
    /**
     * Created on the first showDateDialog call and reused afterwards, so its title and buttons are
     * set again on every show.
     */
    private MyDateDialog timepickerDialog = null;
    private View timepickerView = null;
    private View timepickerViewEventResult = null;
    private EditText calibrationDateEt;
    private View nextStepTv;
    private View bottomLl;
    private View titleLl;

    /**
     * Packs deviceId and the optional model into the fragment arguments so they survive
     * recreation; pass a null model to open the form for a new record.
     */
    public static BasicInformationOfQualityControlFragment newInstance(String deviceId,
                                                                       DeviceZKJLDetailModel model) {
        BasicInformationOfQualityControlFragment fragment
                = new BasicInformationOfQualityControlFragment();

        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putSerializable("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout from which initViewsAndEvents binds every form view.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_basic_information_quality_control;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Reads the arguments, binds each form field and registers this fragment as the click listener
     * for the next button, blank area, address row, calibration-location row and both
     * calibration-date views. Pressure and humidity get the shared filters here, before initView
     * fills in any text.
     */
    @Override
    protected void initViewsAndEvents() {

        deviceId = getArguments().getString("deviceId", "");
        model = (DeviceZKJLDetailModel) getArguments().getSerializable("model");

        bottomLl = $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);
        nextStepTv = $(R.id.next_step_tv, this);

        addressLl = $(R.id.address_ll, this);
        addressEt = (EditText) $(R.id.address_et);
        blankRelay = $(R.id.blank_relay, this);

        controlledNumberEt = (EditText) $(R.id.controlled_number_et);
        recordNoEt = (EditText) $(R.id.record_no_et);
        certificateNumberEt = (EditText) $(R.id.certificate_number_et);
        applicantUnitEt = (EditText) $(R.id.applicant_unit_et);
        detectionUnitEt = (EditText) $(R.id.detection_unit_et);
        calibratingOfficerEt = (EditText) $(R.id.calibrating_officer_et);
        verificationOfficerEt = (EditText) $(R.id.verification_officer_et);
        $(R.id.calibration_location_ll, this);
        calibrationLocationEt = (EditText) $(R.id.calibration_location_et);
        sampleNameEt = (EditText) $(R.id.sample_name_et);
        sampleNumberEt = (EditText) $(R.id.sample_number_et);
        sampleManufacturerEt = (EditText) $(R.id.sample_manufacturer_et);
        temperatureEt = (EditText) $(R.id.temperature_et);
        pressureEt = (EditText) $(R.id.pressure_et);
        pressureEt.setFilters(filters);
        relativeHumidityEt = (EditText) $(R.id.relative_humidity_et);
        relativeHumidityEt.setFilters(filters);

        $(R.id.calibration_date_ll, this);
        // The date field itself is also clickable, so tapping the text opens the same date dialog
        // as tapping its row.
        calibrationDateEt = (EditText) $(R.id.calibration_date_et, this);
        initView();
    }

    private void initView() {

        initData();
    }

    /**
     * Prepares the date picker and picks the mode from model. Editing hides the bottom bar, shows
     * the title bar and copies each model value into its field. Creating shows the bottom bar,
     * hides the title, writes today's date and asks the server for a record number.
     */
    private void initData() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        timepickerView = inflater.inflate(R.layout.timepicker, null);
        timepickerViewEventResult = inflater.inflate(R.layout.timepicker, null);
        wheelMain = new WheelMain(timepickerView, false, true);
        // Limits the month wheel to the full range of 1 through 12.
        wheelMain.setSTART_MONTH(1);
        wheelMain.setEND_MONTH(12);
        if (model != null) {
            bottomLl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);

            controlledNumberEt.setText(model.getQcNumber());
            recordNoEt.setText(model.getQcRecordNumber());
            certificateNumberEt.setText(model.getReportNumber());
            calibrationDateEt.setText(model.getAlignDate());
            applicantUnitEt.setText(model.getApplyCompany());
            addressEt.setText(model.getAddress());
            detectionUnitEt.setText(model.getCheckCompany());
            calibratingOfficerEt.setText(model.getAlignOfficer());
            verificationOfficerEt.setText(model.getCheckedBy());
            calibrationLocationEt.setText(model.getAlignAddress());
            sampleNameEt.setText(model.getSampleName());
            sampleNumberEt.setText(model.getSampleNumber());
            sampleManufacturerEt.setText(model.getSampleCompany());
            temperatureEt.setText(model.getTemperature());
            pressureEt.setText(model.getPressure());
            relativeHumidityEt.setText(model.getRelativeHumidity());
        } else {
            // Writes a four-digit year, then the zero-padded month and day, separated by hyphens;
            // SimpleDateFormat uses the device's default locale and time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            calibrationDateEt.setText(formatter.format(date));
            bottomLl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);
            // The number arrives asynchronously; until it does, or if the request fails,
            // recordNoEt stays empty and checkRequired will refuse to submit.
            meteringGenerateNumber();
        }
    }

    /**
     * Requests a newly generated number from the server and, on success, writes it into the
     * record-number field; failures and token errors leave the field unchanged.
     */
    private void meteringGenerateNumber() {

        DeviceRequestApi.meteringGenerateNumber(new BaseRequestApi
                .ResponseMoldel<EventModel>() {
            @Override
            public void onSuccess(EventModel model) {

                recordNoEt.setText(model.getNumber());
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
     * Requests the given permissions and reacts to each result. When granted, it opens the
     * location picker with a title and request code chosen by type: 1 for the address, any other
     * value for the calibration location. When denied with rationale still allowed, it only logs.
     * When denied for good, it shows the common permission dialog selected by permissionsType.
     */
    public void testRequestEach(int permissionsType, final int type, String... permissionsList) {

        // RxPermissions emits one Permission per requested name, so with the single fine-location
        // permission passed from onClick the consumer runs once per call.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permissionsList)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {

                        if (permission.granted) {
                            if (type == 1) {
                                // The picker is started from the host activity with this request
                                // code, so its result reaches the activity's onActivityResult
                                // under the same code.
                                ARouter.getInstance().build("/HelpLib/AskForHelpDeviceLocationActivity")
                                        .withString("titleName", "地址")
                                        .navigation(getActivity(), REQUEST_CODE);
                            } else {
                                ARouter.getInstance().build("/HelpLib/AskForHelpDeviceLocationActivity")
                                        .withString("titleName", "校准地点")
                                        .navigation(getActivity(), REQUEST_CODE_CALIBRATION);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied, but the system may still prompt, so the next tap asks again
                            // and nothing more is shown here.
                            Log.e("permissionsType", "permissionsType2");
                        } else {
                            // Denied with no rationale allowed, meaning the system will not show
                            // the prompt again, so the user is pointed to the common dialog
                            // instead.
                            Log.e("permissionsType", "permissionsType");
                            PermissionsCommonUtils.showNormalDialog
                                    ((Activity) mContext, permissionsType);
                        }
                    }
                });
    }

    /**
     * Hides the keyboard before handling any click, then dispatches on the view id; ids not listed
     * here are ignored.
     */
    @Override
    public void onClick(View v) {

        int i = v.getId();
        hideSoft(v);
        if (i == R.id.next_step_tv) {//下一步
            checkRequired();

        } else if (i == R.id.blank_relay) {
            hideSoft(v);

        } else if (i == R.id.address_ll) {//地址
            // Type 1 routes the picked location into the address field; the 4 selects which common
            // permission dialog appears on permanent denial.
            testRequestEach(4, 1, Manifest.permission.ACCESS_FINE_LOCATION);

        } else if (i == R.id.calibration_date_ll || i == R.id.calibration_date_et) {//校准日期
            // The save button copies the wheel's current selection into the date field, then
            // dismisses the dialog if it exists.
            showDateDialog("校准日期", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (wheelMain != null) {
                        String time = wheelMain.getTime();
                        calibrationDateEt.setText(time);
                        if (timepickerDialog != null) {
                            timepickerDialog.dismiss();
                        }
                    }
                }
            });

        } else if (i == R.id.calibration_location_ll) {//校准地点
            // Type 2 sends the pick to the calibration-location field through
            // REQUEST_CODE_CALIBRATION.
            testRequestEach(4, 2, Manifest.permission.ACCESS_FINE_LOCATION);

        }
    }

    /**
     * Resets the wheels to the current date and time on every call, so the dialog starts from now,
     * not from the value already in the field. It then shows the shared dialog with the given
     * title and save action.
     */
    public void showDateDialog(String title, View.OnClickListener onClickListener) {

        // DeviceUtils.heightScreen is cast to int before the wheels are laid out.
        wheelMain.screenheight = (int) DeviceUtils.heightScreen;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March is passed as 2.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        wheelMain.initDateTimePicker(year, month, day, hour, minute);

        // The dialog and its view are built once and later calls reuse them, which is why
        // timepickerView is inflated only in initData.
        if (timepickerDialog == null) {
            timepickerDialog = new MyDateDialog(mContext)
                    .builder()
                    .setView(timepickerView);
        }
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
     * Checks the fields in on-screen order and shows a toast for only the first empty one, so a
     * form with several gaps needs several taps. When all are filled, the host activity's id
     * decides between creating and updating; the host must be
     * EditQualityControlMeasurementActivity for the cast to succeed.
     */
    private void checkRequired() {
        if (StringUtils.isStringEmpty(controlledNumberEt.getText().toString())) {
            mToast.showMessage("请填写受控编号", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(recordNoEt.getText().toString())) {
            mToast.showMessage("请填写质控计量记录编号", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(certificateNumberEt.getText().toString())) {
            mToast.showMessage("请填写证书编号", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(calibrationDateEt.getText().toString())) {
            mToast.showMessage("请选择校准日期", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(applicantUnitEt.getText().toString())) {
            mToast.showMessage("请填写申请单位", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(addressEt.getText().toString())) {
            mToast.showMessage("请填写地址", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(detectionUnitEt.getText().toString())) {
            mToast.showMessage("请填写检测单位", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(calibratingOfficerEt.getText().toString())) {
            mToast.showMessage("请填写校准员", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(verificationOfficerEt.getText().toString())) {
            mToast.showMessage("请填写核验员", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(calibrationLocationEt.getText().toString())) {
            mToast.showMessage("请填写校准地点", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(sampleNameEt.getText().toString())) {
            mToast.showMessage("请填写样品名称", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(sampleNumberEt.getText().toString())) {
            mToast.showMessage("请填写样品编号", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(sampleManufacturerEt.getText().toString())) {
            mToast.showMessage("请填写样品厂家", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(temperatureEt.getText().toString())) {
            mToast.showMessage("请填写温度", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(pressureEt.getText().toString())) {
            mToast.showMessage("请填写气压", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(relativeHumidityEt.getText().toString())) {
            mToast.showMessage("请填写相对湿度", Toast.LENGTH_SHORT);
        } else {

            //新增
            if (StringUtils.isStringEmpty(((EditQualityControlMeasurementActivity) getActivity()).getId())) {
                // An empty id means nothing has been saved yet; after qcMeteringSave succeeds the
                // id is set, so pressing next again updates the record instead of creating a
                // duplicate.
                qcMeteringSave();
            } else {//修改
                qcMeteringUpdate(((EditQualityControlMeasurementActivity) getActivity()).getId());
            }


        }
    }

    /**
     * Sends every field plus the record id and fixed trailing values to the server, showing the
     * loading dialog until the callback closes it. On failure, the server message is toasted and
     * the form stays as it is.
     */
    private void qcMeteringUpdate(String id) {

        // Passing null skips the focus change and only hides the keyboard.
        hideSoft(null);
        mDialog.showLoadingDialog();
        DeviceRequestApi.
                qcMeteringUpdate(controlledNumberEt.getText().toString(),
                        recordNoEt.getText().toString(),
                        certificateNumberEt.getText().toString(),
                        applicantUnitEt.getText().toString(),
                        addressEt.getText().toString(),
                        detectionUnitEt.getText().toString(),
                        calibratingOfficerEt.getText().toString(),
                        verificationOfficerEt.getText().toString(),
                        calibrationLocationEt.getText().toString(),
                        sampleNameEt.getText().toString(),
                        sampleNumberEt.getText().toString(),
                        sampleManufacturerEt.getText().toString(),
                        temperatureEt.getText().toString(),
                        pressureEt.getText().toString(),
                        relativeHumidityEt.getText().toString(),
                        calibrationDateEt.getText().toString(),
                        id, "0",
                        "",
                        "", "", "",
                        "", "", "",
                        "", "", "",
                        "", new BaseRequestApi
                        .ResponseMoldel<MeteringModel>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        mDialog.closeDialog();
                        mToast.showMessage(msg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(MeteringModel model) {
                        mDialog.closeDialog();
                        // save() sets isSave, so its update closes the screen; the next button
                        // leaves it false and moves on to the calibration-conditions step.
                        if (isSave) {
                            ((Activity) mContext).finish();
                        } else {
                            ((EditQualityControlMeasurementActivity) getActivity())
                                    .switchNext(EditQualityControlMeasurementActivity.CALIBRATION_CONDITIONS);
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * Creates the record for deviceId from the current field values, showing the loading dialog
     * until the callback closes it; on failure, the server message is toasted.
     */
    private void qcMeteringSave() {
        mDialog.showLoadingDialog();
        DeviceRequestApi.
                qcMeteringSave(controlledNumberEt.getText().toString(),
                        recordNoEt.getText().toString(),
                        certificateNumberEt.getText().toString(),
                        applicantUnitEt.getText().toString(),
                        addressEt.getText().toString(),
                        detectionUnitEt.getText().toString(),
                        calibratingOfficerEt.getText().toString(),
                        verificationOfficerEt.getText().toString(),
                        calibrationLocationEt.getText().toString(),
                        sampleNameEt.getText().toString(),
                        sampleNumberEt.getText().toString(),
                        sampleManufacturerEt.getText().toString(),
                        temperatureEt.getText().toString(),
                        pressureEt.getText().toString(),
                        relativeHumidityEt.getText().toString(),
                        calibrationDateEt.getText().toString(),
                        deviceId, new BaseRequestApi
                        .ResponseMoldel<MeteringModel>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        mDialog.closeDialog();
                        mToast.showMessage(msg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(MeteringModel model) {
                        // The new id is stored on the host activity before switching steps, so
                        // later submits from this form take the update path.
                        mDialog.closeDialog();

                        ((EditQualityControlMeasurementActivity) getActivity()).setId(model.getId());
                        ((EditQualityControlMeasurementActivity) getActivity())
                                .switchNext(EditQualityControlMeasurementActivity.CALIBRATION_CONDITIONS);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * Turns the picker's serialized location into text for the field that matches the request
     * code; the result code is not checked, so any returned data is used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The location picker returns no data when left without a choice
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            Serializable serializableExtra
                    = data.getSerializableExtra("data");
            // Round-trips through JSON because the extra may be any Serializable class; Gson
            // copies the fields whose names match DeviceLibLocationModel.
            String serializableExtraJson = BaseRequestApi.gson.toJson(serializableExtra);
            DeviceLibLocationModel model
                    = BaseRequestApi.gson
                    .fromJson(serializableExtraJson, DeviceLibLocationModel.class);
            // Address and title are joined with no separator, so address A and title B give AB.
            addressEt.setText(model.getAddress() + model.getTitle());
        } else if (requestCode == REQUEST_CODE_CALIBRATION) {
            Serializable serializableExtra
                    = data.getSerializableExtra("data");
            String serializableExtraJson = BaseRequestApi.gson.toJson(serializableExtra);
            DeviceLibLocationModel model
                    = BaseRequestApi.gson
                    .fromJson(serializableExtraJson, DeviceLibLocationModel.class);
            calibrationLocationEt.setText(model.getAddress() + model.getTitle());

        }
    }

    /**
     * Moves focus to the given view so no text field keeps it, then hides the keyboard for the
     * whole window. Any exception, such as the one from a null activity after the fragment is
     * detached, is caught and printed rather than thrown.
     */
    public void hideSoft(View view) {
        if (view != null) {
            view.requestFocusFromTouch();
            view.setFocusable(true);
            view.requestFocus();
        }

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // Skips the hide request when no view is active in the input method.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().
                        getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the field focus first, since showSoftInput acts on the view that currently holds
     * focus.
     */
    private void showSoft(EditText editText) {

        editText.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Entry point for an external save action: it marks the save so a successful update finishes
     * the activity, then runs the same validation as the next button.
     */
    public void save() {
        isSave = true;
        checkRequired();
    }
}
