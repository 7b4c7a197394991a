/*
 * Edits the first step of an adverse event report for one device. The fragment reads a device id
 * and an optional existing report from its arguments. It then either fills the form from that
 * report or asks the server for a new report number and name. The four source check boxes are kept
 * mutually exclusive, and the chosen source code is tracked in source. The fields are validated
 * and sent through DeviceRequestApi.badEventAddOrUpdate. On success it either finishes the host
 * activity, when save() started the request, or stores the returned id in
 * AddEditAdverseEventReportActivity and switches it to the patient information step; the host must
 * be that activity, since getActivity() is cast to it.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.BadEventInfoModel;
import com.torsarex.app.devicelib.model.EventModel;
import com.torsarex.app.devicelib.ui.activity.AddEditAdverseEventReportActivity;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 不良事件报告信息
 */
public class BasicInformationOfAdverseEventsFragment extends BaseLazyFragment implements View.OnClickListener {

    private View bottomLl;
    private View titleLl;
    private View blankRelay;
    private CheckBox manufacturingEnterpriseCb;//生产企业
    private CheckBox businessEnterpriseCb;//经营企业
    private CheckBox personalCb;//个人
    private CheckBox useUnitCb;//使用单位
    private EditText useUnitEt;//使用单位
    private EditText billEt;//不良事件报告单号
    private EditText nameEt;//不良事件报告名称
    private EditText rapporteurEt;//报告人
    private EditText addressEt;//联系地址
    private EditText phoneEt;//电话

    /**
     * Holds the four source check boxes in the order they are added in initViewsAndEvents, so that
     * changeCheckBox can walk them and leave exactly one checked.
     */
    private List<CheckBox> checkBoxList;

    /**
     * Source code sent to the server: "0" manufacturing enterprise, "1" business enterprise, "2"
     * personal, "3" use unit. It stays empty until a source is picked or loaded, and addOrUpdate
     * validates the check boxes rather than this string.
     */
    private String source = "";

    private BadEventInfoModel model;
    private String deviceId;

    /**
     * Stores both values in the argument bundle under the keys that initViewsAndEvents reads back,
     * so the keys must match there; a null model means a new report.
     */
    public static BasicInformationOfAdverseEventsFragment newInstance(String deviceId, BadEventInfoModel model) {
        BasicInformationOfAdverseEventsFragment basicInformationOfAdverseEventsFragment = new BasicInformationOfAdverseEventsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putSerializable("model", model);
        basicInformationOfAdverseEventsFragment.setArguments(bundle);
        return basicInformationOfAdverseEventsFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_basic_information_adverse_events;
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

    @Override
    protected void initViewsAndEvents() {
        // Falls back to an empty string when no deviceId argument was stored.
        deviceId = getArguments().getString("deviceId", "");
        model = (BadEventInfoModel) getArguments().getSerializable("model");
        // The list must exist before the check boxes below are added to it.
        checkBoxList = new ArrayList<>();
        bottomLl = $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);
        // Views fetched with this as the second argument are the ones whose ids onClick switches
        // on.
        $(R.id.next_step_tv, this);
        blankRelay = $(R.id.blank_relay, this);
        $(R.id.manufacturing_enterprise_relay, this);
        manufacturingEnterpriseCb = $(R.id.manufacturing_enterprise_cb);
        checkBoxList.add(manufacturingEnterpriseCb);
        $(R.id.business_enterprise_relay, this);
        businessEnterpriseCb = $(R.id.business_enterprise_cb);
        checkBoxList.add(businessEnterpriseCb);
        $(R.id.personal_relay, this);
        personalCb = $(R.id.personal_cb);
        checkBoxList.add(personalCb);
        $(R.id.use_unit_relay, this);
        useUnitCb = $(R.id.use_unit_cb);
        checkBoxList.add(useUnitCb);
        // The unit name field is also clickable, so tapping it selects the use unit source even
        // when it already has focus.
        useUnitEt = $(R.id.use_unit_et, this);
        billEt = $(R.id.bill_et);
        nameEt = $(R.id.name_et);
        rapporteurEt = $(R.id.rapporteur_et);
        addressEt = $(R.id.address_et);
        phoneEt = $(R.id.phone_et);
        initView();
    }

    private void initView() {
        // Giving the unit name field focus, by tap or by keyboard navigation, also selects the use
        // unit source, so a unit name is never typed while another source is checked.
        useUnitEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    changeCheckBox(useUnitCb);
                    source = "3";
                }
            }
        });
        initData();
    }

    /**
     * With a model this is edit mode: the bottom bar is hidden, the title is shown and every field
     * is filled. Without one it is a new report: the title is hidden, the bottom bar is shown and
     * a number is fetched.
     */
    private void initData() {
        if (model != null) {
            bottomLl.setVisibility(View.GONE);
            billEt.setText(model.getNumber());
            nameEt.setText(model.getName());
            // Appending to "" turns the numeric source into the same string codes that onClick
            // uses, for example 3 becomes "3". A value outside 0 to 3 is kept in source but checks
            // no box, so addOrUpdate will then ask for a source.
            source = model.getSource() + "";
            if (model.getSource() == 0) {
                manufacturingEnterpriseCb.setChecked(true);
            } else if (model.getSource() == 1) {
                businessEnterpriseCb.setChecked(true);
            } else if (model.getSource() == 2) {
                personalCb.setChecked(true);
            } else if (model.getSource() == 3) {
                useUnitCb.setChecked(true);
                // Only the use unit source carries a free-text unit name.
                useUnitEt.setText(model.getOtherSource());
            }
            rapporteurEt.setText(model.getReporter());
            addressEt.setText(model.getAddress());
            phoneEt.setText(model.getPhone());

            titleLl.setVisibility(View.VISIBLE);
        } else {
            titleLl.setVisibility(View.GONE);
            bottomLl.setVisibility(View.VISIBLE);
            generateNumber();
        }
    }

    /**
     * Fills the report number and name from the server response. Failures and token failures are
     * ignored, which leaves both fields empty, so the first two checks in addOrUpdate will prompt
     * the user.
     */
    private void generateNumber() {
        DeviceRequestApi.generateNumber(new BaseRequestApi.ResponseMoldel<EventModel>() {
            @Override
            public void onSuccess(EventModel data) {
                billEt.setText(data.getNumber());
                nameEt.setText(data.getName());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }

            @Override
            public void onTokenFail() {

            }

        });
    }

    @Override
    public void onClick(View v) {
        // Each source row sets its code and its check box. The three fixed-source rows hide the
        // keyboard, while the use unit row and field open the keyboard on the unit name field.
        int i = v.getId();
        if (i == R.id.next_step_tv) {
            addOrUpdate();

        } else if (i == R.id.manufacturing_enterprise_relay) {
            changeCheckBox(manufacturingEnterpriseCb);
            source = "0";
            hideSoft();
        } else if (i == R.id.business_enterprise_relay) {
            changeCheckBox(businessEnterpriseCb);
            source = "1";
            hideSoft();
        } else if (i == R.id.personal_relay) {
            source = "2";
            changeCheckBox(personalCb);
            hideSoft();
        } else if (i == R.id.use_unit_relay) {
            source = "3";
            changeCheckBox(useUnitCb);
            showSoft(useUnitEt);
        } else if (i == R.id.use_unit_et) {
            source = "3";
            changeCheckBox(useUnitCb);
            showSoft(useUnitEt);
        } else if (i == R.id.blank_relay) {
            // Tapping the blank area pulls focus there and hides the keyboard.
            hideSoft();

        }
    }

    private void addOrUpdate() {
        // The checks run in form order and stop at the first failure, showing one toast. Only when
        // every check passes is the loading dialog shown and the request sent.
        if (StringUtils.isStringEmpty(billEt.getText().toString())) {
            mToast.showMessage("请填写不良事件报告单号", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(nameEt.getText().toString())) {
            mToast.showMessage("请填写不良事件报告称", Toast.LENGTH_SHORT);
        } else if (!manufacturingEnterpriseCb.isChecked() && !businessEnterpriseCb.isChecked() && !personalCb.isChecked() && !useUnitCb.isChecked()) {
            mToast.showMessage("请选择报告来源", Toast.LENGTH_SHORT);
        } else if (useUnitCb.isChecked() && StringUtils.isStringEmpty(useUnitEt.getText().toString())) {
            mToast.showMessage("请填写单位名称", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(rapporteurEt.getText().toString())) {
            mToast.showMessage("请填写报告人", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(addressEt.getText().toString())) {
            mToast.showMessage("请填写联系地址", Toast.LENGTH_SHORT);
        } else if (StringUtils.isStringEmpty(phoneEt.getText().toString())) {
            mToast.showMessage("请填写联系电话", Toast.LENGTH_SHORT);
        } else {
            mDialog.showLoadingDialog();
            // Passes the report id held by the host activity; after a successful request without
            // save(), that id is replaced by the one the server returns.
            String id = ((AddEditAdverseEventReportActivity) getActivity()).getId();
            // The unit name is sent only when source is "3", otherwise an empty string. The
            // trailing empty strings fill the request's remaining parameters, which this step does
            // not collect.
            DeviceRequestApi.badEventAddOrUpdate(id, deviceId, "0", billEt.getText().toString(), nameEt.getText().toString(), source
                    , source.equals("3") ? useUnitEt.getText().toString() : ""
                    , rapporteurEt.getText().toString(), addressEt.getText().toString(), phoneEt.getText().toString()
                    , "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
                    , "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    new BaseRequestApi.ResponseMoldel<EventModel>() {
                        @Override
                        public void onSuccess(EventModel data) {
                            mDialog.closeDialog();
                            // isSave is set only by save(). When it is set, the host activity is
                            // closed; otherwise the new id is stored and the host moves to the
                            // patient information step.
                            if (isSave) {
                                ((Activity) mContext).finish();
                            } else {
                                ((AddEditAdverseEventReportActivity) getActivity()).setId(data.getId());
                                ((AddEditAdverseEventReportActivity) getActivity()).switchNext(AddEditAdverseEventReportActivity.PATIENT_INFORMATION);
                            }

                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            // On failure the dialog is closed and the server's message is shown,
                            // leaving the form as it was.
                            mDialog.closeDialog();
                            mToast.showMessage(errMsg, Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onTokenFail() {

                        }

                    });

        }
    }


    /**
     * Compares by reference, so passing a box that is not in the list unchecks all four.
     */
    private void changeCheckBox(CheckBox cb) {
        for (CheckBox ch : checkBoxList) {
            if (ch == cb) {
                ch.setChecked(true);
            } else {
                ch.setChecked(false);
            }
        }
    }

    /**
     * 关闭输入框
     */
    public void hideSoft() {
        // Focus moves to the blank area first so that the text field gives it up before the
        // keyboard is hidden.
        blankRelay.requestFocusFromTouch();
        // Any exception, such as getActivity() returning null once the fragment is detached, is
        // printed and otherwise ignored.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开输入框
     */
    private void showSoft(EditText editText) {
        // Requesting focus first makes the keyboard open on this field.
        editText.requestFocusFromTouch();
        InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm1.showSoftInput(editText, 0);
    }

    /**
     * Tells the success callback in addOrUpdate to finish the activity instead of advancing to the
     * next step.
     */
    private boolean isSave=false;
    /**
     * 保存
     */
    public void save() {
        // Runs the same validation and request as the next step button, but marks that success
        // should close the activity.
        isSave=true;
        addOrUpdate();
    }
}
