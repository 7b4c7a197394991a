/*
 * Collects the patient section of an adverse-event report and submits it through
 * DeviceRequestApi.badEventAddOrUpdate. When a BadEventInfoModel arrives in the arguments, the
 * form is prefilled from it and title_ll is shown instead of bottom_ll; otherwise the empty form
 * shows bottom_ll. Taps on the row containers drive groups of checkboxes where one choice excludes
 * the others, and they set the sex and ageType codes that are sent with the text fields.
 * Submission starts from the next-step tap or from save(). The isSave flag chosen there decides
 * whether a success closes the host activity or moves it to the adverse-events step.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.utils.TextUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.BadEventInfoModel;
import com.torsarex.app.devicelib.model.EventModel;
import com.torsarex.app.devicelib.ui.activity.AddEditAdverseEventReportActivity;
import com.torsarex.app.devicelib.ui.widgets.date.MyDateDialog;
import com.torsarex.app.devicelib.ui.widgets.date.WheelMain;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 *  患者信息
 */
public class PatientInformationFragment extends BaseLazyFragment implements View.OnClickListener{

    /**
     * Existing report passed through newInstance; null means a new report, and initData uses this
     * to choose between edit and create layout.
     */
    private BadEventInfoModel model;
    private EditText patientNameEt;
    private EditText treatEt;
    private EditText birthdayEt;
    private EditText caseEt;
    private CheckBox maleCb;
    private CheckBox femaleCb;
    private CheckBox yearCb;
    private CheckBox monthCb;
    private CheckBox dayCb;
    private EditText ageEt;
    private View bottomLl;
    private View titleLl;
    /**
     * Set only by save(); read in the success callback to choose between finishing the activity
     * and advancing to the next step. Nothing in this class resets it, so once save() has run
     * every later success also finishes.
     */
    private boolean isSave = false;
    private String eventId = "";
    private String age = "18";
    /**
     * Sex code sent to the server: "0" for the male row, "1" for the female row, and empty until
     * one is chosen or loaded.
     */
    private String sex = "";
    /**
     * Age unit code: "0" years, "1" months, "2" days, matching the three checkboxes set in onClick
     * and initData.
     */
    private String ageType = "";
    private ArrayList<String> ageList;
    /**
     * The picker view, its wheel controller and the dialog are built once and reused each time the
     * birthday picker opens.
     */
    private View timepickerView = null;
    private com.torsarex.app.devicelib.ui.widgets.date.WheelMain wheelMain = null;
    private MyDateDialog timepickerDialog = null;

    /**
     * Factory that stores the model under the "model" key, which initViewsAndEvents reads back;
     * pass null to open an empty form.
     */
    public static PatientInformationFragment newInstance(BadEventInfoModel model){
        PatientInformationFragment patientInformationFragment = new PatientInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model",model);
        patientInformationFragment.setArguments(bundle);
        return patientInformationFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_patient_infomation;
    }

    @Override
    protected void initViewsAndEvents() {
        model = (BadEventInfoModel) getArguments().getSerializable("model");
        bottomLl = $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);
        $(R.id.blank_relay,this);
        $(R.id.previous_step_tv,this);
        $(R.id.next_step_tv,this);
        $(R.id.age_ll,this);
        $(R.id.male_relay,this);
        $(R.id.female_relay,this);
        $(R.id.birthday_ll,this);
        patientNameEt = (EditText) $(R.id.patient_name_et);
        treatEt = (EditText) $(R.id.treat_et);
        birthdayEt = (EditText) $(R.id.birthday_et,this);
        $(R.id.year_relay,this);
        yearCb = (CheckBox) $(R.id.year_cb);
        $(R.id.month_relay,this);
        monthCb = (CheckBox) $(R.id.month_cb);
        $(R.id.day_relay,this);
        dayCb = (CheckBox) $(R.id.day_cb);
        caseEt = (EditText) $(R.id.case_et);
        maleCb = (CheckBox) $(R.id.male_cb);
        femaleCb = (CheckBox) $(R.id.female_cb);
        ageEt = (EditText) $(R.id.age_et,this);
        // Inflated with no parent because it becomes the content of the date dialog rather than
        // part of this fragment's layout.
        timepickerView = LayoutInflater.from(mContext).inflate(R.layout.timepicker, null);
        wheelMain = new com.torsarex.app.devicelib.ui.widgets.date.WheelMain(timepickerView, false, true);
        // Limits the month wheel to the full range 1 through 12.
        wheelMain.setSTART_MONTH(1);
        wheelMain.setEND_MONTH(12);
        initData();
    }

    /**
     * Edit mode fills each field from the model. Each checkbox group is set only for a recognised
     * code; for example, a sex value of 2 leaves both sex boxes unchecked, and the sex code stays
     * empty.
     */
    private void initData(){
        if (model != null){
            bottomLl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
            patientNameEt.setText(model.getUserName());
            if (!TextUtils.isEmpty(model.getAge())){
                ageEt.setText(model.getAge());
            }
            if (model.getSex() == 0){
                sex = "0";
                maleCb.setChecked(true);
            }else if (model.getSex() ==1){
                sex = "1";
                femaleCb.setChecked(true);
            }
            treatEt.setText(model.getPastMedHis());
            birthdayEt.setText(model.getBirthDate());
            if (model.getAgeType().equals("0")){
                yearCb.setChecked(true);
            }else if (model.getAgeType().equals("1")){
                monthCb.setChecked(true);
            }else if (model.getAgeType().equals("2")){
                dayCb.setChecked(true);
            }
            // Copied as is, so a value outside "0" to "2" is kept as ageType even though no age
            // checkbox is ticked; validation then stops on the unticked age type.
            ageType = model.getAgeType();
            caseEt.setText(model.getCaseNumber());
        }else {
            bottomLl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry for saving from outside the step flow; it marks the submission so that a
     * success finishes the activity instead of advancing.
     */
    public void save(){
        isSave = true;
        addOrUpdate();
    }

    @Override
    public void onClick(View v) {
        // Taps on the age container and the age field itself fall through with no action, so the
        // field just takes focus for typing.
        int id = v.getId();
        if (id == R.id.previous_step_tv) {
            ((AddEditAdverseEventReportActivity)getActivity()).switchNext(AddEditAdverseEventReportActivity.BASIC_INFORMATION);
        } else if (id == R.id.age_ll || id == R.id.age_et) {
            // nothing to do for the age field itself
        } else if (id == R.id.next_step_tv) {
            // Validates and submits; on success the flow advances to ADVERSE_EVENTS unless save()
            // set isSave.
            addOrUpdate();
        } else if (id == R.id.year_relay) {
            // Each unit row sets the code and unticks the other two boxes, so the boxes and
            // ageType stay in step.
            ageType = "0";
            yearCb.setChecked(true);
            monthCb.setChecked(false);
            dayCb.setChecked(false);
        } else if (id == R.id.month_relay) {
            ageType = "1";
            yearCb.setChecked(false);
            monthCb.setChecked(true);
            dayCb.setChecked(false);
        } else if (id == R.id.day_relay) {
            ageType = "2";
            yearCb.setChecked(false);
            monthCb.setChecked(false);
            dayCb.setChecked(true);
        } else if (id == R.id.male_relay) {
            sex = "0";
            maleCb.setChecked(true);
            femaleCb.setChecked(false);
        } else if (id == R.id.female_relay) {
            sex = "1";
            maleCb.setChecked(false);
            femaleCb.setChecked(true);
        } else if (id == R.id.birthday_ll || id == R.id.birthday_et) {
            // The positive-button listener copies the wheel's current text into the birthday field
            // and closes the dialog; cancelling leaves the field unchanged.
            showDateDialog("出生日期",new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (wheelMain != null) {
                        String time = wheelMain.getTime();
                        birthdayEt.setText(time);
                        if (timepickerDialog != null){
                            timepickerDialog.dismiss();
                        }
                    }
                }
            });
        } else if (id == R.id.blank_relay) {
            hideSoft();
        }
    }

    /**
     * 弹出日期时间选择器
     */
    public void showDateDialog(String title,View.OnClickListener onClickListener) {
        // Passes the screen height from DeviceUtils to the wheel before it is initialised.
        wheelMain.screenheight = (int) DeviceUtils.heightScreen;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        // Resets the wheels to the current date and time each time the dialog opens, so an earlier
        // choice is not kept. Calendar.MONTH is zero-based, so for example March is passed as 2.
        wheelMain.initDateTimePicker(year, month, day, h, m);
        // The dialog is created lazily on first use, then its title and buttons are set again on
        // every show.
        if (timepickerDialog == null) {
            timepickerDialog = new MyDateDialog(mContext).builder().setView(timepickerView);
        }
        timepickerDialog.setTitle(title);
        timepickerDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        timepickerDialog.setPositiveButton("保存",onClickListener);

        timepickerDialog.show();
    }
    /**
     * 隐藏系统键盘
     */
    public void hideSoft(){
        // Any exception while hiding the keyboard, such as the fragment being detached, is printed
        // and ignored, so a tap on the blank area never crashes the screen.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() ) {
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }
    /**
     * 打开输入框
     */
    private void showSoft(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Checks the fields in a fixed order: name, birthday, age unit, age, sex, case number, past
     * history. The first missing one shows its message and stops, so no request is sent and no
     * loading dialog opens.
     */
    private void addOrUpdate(){
        if (StringUtils.isStringEmpty(patientNameEt.getText().toString())){
            mToast.showMessage("请填写姓名", 0);
            return;
        }
        if (StringUtils.isStringEmpty(birthdayEt.getText().toString())){
            mToast.showMessage("请选择出生日期", 0);
            return;
        }
        if (!yearCb.isChecked() && !monthCb.isChecked() && !dayCb.isChecked()){
            mToast.showMessage("请选择年龄类型", 0);
            return;
        }
        if (StringUtils.isStringEmpty(ageEt.getText().toString())){
            mToast.showMessage("请填写年龄", 0);
            return;
        }
        // Sex is checked through the checkboxes, not the sex code, because initData and onClick
        // always set both together.
        if (!maleCb.isChecked() && !femaleCb.isChecked()){
            mToast.showMessage("请选择性别", 0);
            return;
        }
        if (StringUtils.isStringEmpty(caseEt.getText().toString())){
            mToast.showMessage("请填写病历号", 0);
            return;
        }
        if (StringUtils.isStringEmpty(treatEt.getText().toString())){
            mToast.showMessage("请填写既往病史", 0);
            return;
        }
        // The loading dialog is closed in both the success and failure callbacks; onTokenFail
        // leaves it as is.
        mDialog.showLoadingDialog();
        // The report id comes from the host activity. Apart from the fixed "1", the patient values
        // and the callback, every argument is an empty string; the relevance step calls the same
        // method with "4" in that position.
        DeviceRequestApi.badEventAddOrUpdate(((AddEditAdverseEventReportActivity) getActivity()).getId(), "", "1","","","","","","","",
                patientNameEt.getText().toString(), ageEt.getText().toString(), sex, "", birthdayEt.getText().toString(),
                ageType, caseEt.getText().toString(), treatEt.getText().toString(),
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", new BaseRequestApi.ResponseMoldel<EventModel>() {
            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 0);
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(EventModel response) {
                mDialog.closeDialog();
                // isSave picks the outcome: a save closes the host activity, a next-step tap
                // switches it to the adverse-events step.
                if (isSave){
                    ((Activity)mContext).finish();
                }else{
                    ((AddEditAdverseEventReportActivity)getActivity()).switchNext(AddEditAdverseEventReportActivity.ADVERSE_EVENTS);
                }
            }
        });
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
}
