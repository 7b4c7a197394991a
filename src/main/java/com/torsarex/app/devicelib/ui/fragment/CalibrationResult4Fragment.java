/*
 * Edits the fourth calibration-result step: two readings each for four rows held by coilEt,
 * wwidthEt, wpositionEt and discernibleEt. initViewsAndEvents binds the eight inputs into two
 * index-aligned lists, applies the input filters and fills them from the model passed through
 * newInstance. The next button or save() checks that all eight inputs are filled and sends four
 * items as one JSON list with step "4". On success it finishes the activity or moves the host
 * EditQualityControlMeasurementActivity to CALIBRATION_RESULT_5, and the previous button returns
 * to CALIBRATION_RESULT_3.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceZKJLDetailModel;
import com.torsarex.app.devicelib.model.DeviceZKJLItemModel;
import com.torsarex.app.devicelib.model.MeteringModel;
import com.torsarex.app.devicelib.ui.activity.EditQualityControlMeasurementActivity;
import com.torsarex.app.devicelib.utils.CashierInputFilter;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 标定结果
 */
public class CalibrationResult4Fragment extends BaseLazyFragment implements View.OnClickListener {


    private View bottomLl;
    private View titleLl;
    private View blankRelay;
    private DeviceZKJLDetailModel model;
    /**
     * Set only by save(); when true, a successful upload finishes the host activity instead of
     * advancing to step five.
     */
    private boolean isSave = false;
    private EditText coilEt1;
    private EditText coilEt2;
    private EditText wwidthEt1;
    private EditText wwidthEt2;
    private EditText wpositionEt1;
    private EditText wpositionEt2;
    private EditText discernibleEt1;
    private EditText discernibleEt2;
    /**
     * Shared by all eight inputs; the LengthFilter caps each entry at 7 characters, and
     * CashierInputFilter is built with the same argument.
     */
    private InputFilter[] filters = {new CashierInputFilter(7), new InputFilter.LengthFilter(7)};

    /**
     * firstList and secondList are index-aligned: positions 0 to 3 hold the coil, wwidth,
     * wposition and discernible inputs for the first and second reading, and initData relies on
     * that order.
     */
    private List<EditText> firstList;
    private List<EditText> secondList;

    /**
     * Stores the model under "model", the key initViewsAndEvents reads; a null model shows the
     * bottom navigation bar.
     */
    public static CalibrationResult4Fragment newInstance(DeviceZKJLDetailModel model) {
        CalibrationResult4Fragment fragment = new CalibrationResult4Fragment();
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_calibration_result4;
    }

    @Override
    protected void initViewsAndEvents() {
        // The lists are created before the views are bound so the adds below have a target. They
        // must be filled before initView, whose doView and initData iterate them.
        firstList = new ArrayList<EditText>();
        secondList = new ArrayList<EditText>();
        model = (DeviceZKJLDetailModel) getArguments().getSerializable("model");
        bottomLl = $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);
        $(R.id.previous_step_tv, this);
        $(R.id.next_step_tv, this);
        blankRelay = $(R.id.blank_relay, this);
        coilEt1 = (EditText) $(R.id.coil_et_1);
        coilEt2 = (EditText) $(R.id.coil_et_2);
        wwidthEt1 = (EditText) $(R.id.wwidth_et_1);
        wwidthEt2 = (EditText) $(R.id.wwidth_et_2);
        wpositionEt1 = (EditText) $(R.id.wposition_et_1);
        wpositionEt2 = (EditText) $(R.id.wposition_et_2);
        discernibleEt1 = (EditText) $(R.id.discernible_et_1);
        discernibleEt2 = (EditText) $(R.id.discernible_et_2);
        firstList.add(coilEt1);
        firstList.add(wwidthEt1);
        firstList.add(wpositionEt1);
        firstList.add(discernibleEt1);
        secondList.add(coilEt2);
        secondList.add(wwidthEt2);
        secondList.add(wpositionEt2);
        secondList.add(discernibleEt2);
        initView();
    }

    /**
     * Only filters are set here; no text listener is attached, so nothing is recomputed while
     * typing.
     */
    private void doView(List<EditText> list) {
        for (EditText editText : list) {
            editText.setFilters(filters);
        }
    }

    private void initView() {
        doView(firstList);
        doView(secondList);
        initData();

    }

    /**
     * Restores readings only when the saved list has at least four entries; entry i fills the
     * first and second input of row i, the order checkRequired builds hrList in. A shorter
     * non-empty list leaves every input blank.
     */
    private void initData() {
        if (model != null && !model.getHrList().isEmpty()) {
            if (model.getHrList().size() >= 4) {
                for (int i = 0; i <= 3; i++) {
                    DeviceZKJLItemModel itemModel = (DeviceZKJLItemModel) model.getHrList().get(i);
                    firstList.get(i).setText(itemModel.getFirst());
                    secondList.get(i).setText(itemModel.getSecond());
                }
            }
            // Any non-null model shows the title bar and hides the previous/next bar; only a null
            // model shows the buttons.
            bottomLl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
        } else {
            if (model != null) {
                bottomLl.setVisibility(View.GONE);
                titleLl.setVisibility(View.VISIBLE);
            } else {
                bottomLl.setVisibility(View.VISIBLE);
                titleLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The keyboard is hidden for every click before branching, and the blank-area branch
        // repeats the call.
        hideSoft();
        if (i == R.id.previous_step_tv) {
            ((EditQualityControlMeasurementActivity) getActivity()).switchNext(EditQualityControlMeasurementActivity.CALIBRATION_RESULT_3);
        } else if (i == R.id.next_step_tv) {
            // Requires the host to be EditQualityControlMeasurementActivity, which supplies the
            // record id.
            checkRequired(((EditQualityControlMeasurementActivity) getActivity()).getId());
        } else if (i == R.id.blank_relay) {
            hideSoft();
        }
    }

    /**
     * 检测必填项
     */
    private void checkRequired(String id) {
        hideSoft();
        // Checks run row by row, first reading then second, and stop at the first empty input with
        // its own toast. This step does no numeric range or zero check.
        List<DeviceZKJLItemModel> hrList = new ArrayList<DeviceZKJLItemModel>();
        if (StringUtils.isStringEmpty(coilEt1.getText().toString())) {
            mToast.showMessage("请填写线圈第一次", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(coilEt2.getText().toString())) {
            mToast.showMessage("请填写线圈第二次", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(wwidthEt1.getText().toString())) {
            mToast.showMessage("请填写窗宽第一次", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(wwidthEt2.getText().toString())) {
            mToast.showMessage("请填写窗宽第二次", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(wpositionEt1.getText().toString())) {
            mToast.showMessage("请填写窗位第一次", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(wpositionEt2.getText().toString())) {
            mToast.showMessage("请填写窗位第二次", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(discernibleEt1.getText().toString())) {
            mToast.showMessage("请填写可分辨出最大线对数第一次", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(discernibleEt2.getText().toString())) {
            mToast.showMessage("请填写可分辨出最大线对数第二次", Toast.LENGTH_SHORT);
            return;
        }



        // Items are added in the same row order as firstList and secondList, so a saved record
        // reloads into the right inputs; each item keeps its two readings in first and second.
        DeviceZKJLItemModel slItemModel = new DeviceZKJLItemModel("线圈", true);
        slItemModel.setFirst(coilEt1.getText().toString());
        slItemModel.setSecond(coilEt2.getText().toString());
        hrList.add(slItemModel);

        slItemModel = new DeviceZKJLItemModel("窗宽", true);
        slItemModel.setFirst(wwidthEt1.getText().toString());
        slItemModel.setSecond(wwidthEt2.getText().toString());
        hrList.add(slItemModel);

        slItemModel = new DeviceZKJLItemModel("窗位", true);
        slItemModel.setFirst(wpositionEt1.getText().toString());
        slItemModel.setSecond(wpositionEt2.getText().toString());
        hrList.add(slItemModel);

        slItemModel = new DeviceZKJLItemModel("可分辨出最大线对数(Lp/cm)", true);
        slItemModel.setFirst(discernibleEt1.getText().toString());
        slItemModel.setSecond(discernibleEt2.getText().toString());
        hrList.add(slItemModel);

        // The dialog is closed in both onFailure and onSuccess. hrList follows the step code "4"
        // and five empty strings, and every other slot is sent empty.
        mDialog.showLoadingDialog();
        DeviceRequestApi.qcMeteringUpdateSimplified(id, "4", "", "", "",
                "", "", BaseRequestApi.gson.toJson(hrList),
                "", "", "", "", "", new BaseRequestApi.ResponseMoldel<MeteringModel>() {
                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        mDialog.closeDialog();
                        mToast.showMessage(msg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(MeteringModel bean) {
                        mDialog.closeDialog();
                        // A save() call ends the activity; the next button moves on to step five
                        // instead.
                        if (isSave) {
                            ((Activity) mContext).finish();
                        } else {
                            ((EditQualityControlMeasurementActivity) getActivity()).switchNext(EditQualityControlMeasurementActivity.CALIBRATION_RESULT_5);
                        }

                    }
                });
    }

    /**
     * Focus moves to the blank area before the keyboard is dismissed, and any exception while
     * looking up the input service or window is printed and ignored.
     */
    public void hideSoft() {
        blankRelay.requestFocusFromTouch();
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSoft(EditText editText) {
        editText.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Called by the host for a save action; it sets isSave so the shared checkRequired path
     * finishes the activity on success.
     */
    public void save() {
        isSave = true;
        checkRequired(((EditQualityControlMeasurementActivity) getActivity()).getId());
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
    }
}
