/*
 * Collects step 3 of a quality-control measurement edit: an actual distance D0 and a measured
 * distance D for two level points and two vertical points, showing each pair's deviation as it is
 * typed. Every field edit reruns calculation() for all four pairs. The next-step button and save()
 * both go through checkRequired(), which validates the eight fields, packs them into two lists of
 * DeviceZKJLItemModel sent as JSON, and on success either finishes the activity or switches to
 * step 4 according to isSave. A model passed to newInstance() prefills the fields; without one the
 * bottom bar is shown instead of the title bar.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.FontsUtils;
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
public class CalibrationResult3Fragment extends BaseLazyFragment implements View.OnClickListener, TextWatcher {


    private View bottomLl;
    private View titleLl;
    private View blankRelay;
    private DeviceZKJLDetailModel model;
    /**
     * Set by save() and cleared when next step is tapped, so only a save closes the activity
     * instead of moving on to step 4.
     */
    private boolean isSave = false;

    private EditText actualLevel1;
    private EditText actualLevel2;
    private EditText measureLevel1;
    private EditText measureLevel2;
    private TextView spaceLevel1;
    private TextView spaceLevel2;
    private EditText actualVertical1;
    private EditText actualVertical2;
    private EditText measureVertical1;
    private EditText measureVertical2;
    private TextView spaceVertical1;
    private TextView spaceVertical2;
    /**
     * One filter array is shared by all eight fields through doView(); LengthFilter caps each
     * entry at 7 characters, applied along with CashierInputFilter(7).
     */
    private InputFilter[] filters = {new CashierInputFilter(7), new InputFilter.LengthFilter(7)};



    /**
     * The model travels as a Serializable argument under the key "model" and is read back in
     * initViewsAndEvents(); passing null is allowed and makes initData() show the bottom bar
     * instead of the title bar.
     */
    public static CalibrationResult3Fragment newInstance(DeviceZKJLDetailModel model) {
        CalibrationResult3Fragment fragment = new CalibrationResult3Fragment();
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_calibration_result3;
    }

    @Override
    protected void initViewsAndEvents() {
        // Read first because initData(), reached at the end through initView(), needs it.
        model = (DeviceZKJLDetailModel) getArguments().getSerializable("model");
        bottomLl = $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);
        $(R.id.previous_step_tv, this);
        $(R.id.next_step_tv, this);
        blankRelay = $(R.id.blank_relay, this);
        actualLevel1 = (EditText) $(R.id.actual_level1);
        // doView gives the field the shared filters and registers this fragment as its
        // TextWatcher, so any edit reruns all four deviations.
        doView(actualLevel1);
        actualLevel2 = (EditText) $(R.id.actual_level2);
        doView(actualLevel2);
        measureLevel1 = (EditText) $(R.id.measure_level1);
        doView(measureLevel1);
        measureLevel2 = (EditText) $(R.id.measure_level2);
        doView(measureLevel2);
        spaceLevel1 = (TextView) $(R.id.space_level1);
        // Only the four result views get this typeface; the input fields keep the layout's font.
        spaceLevel1.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        spaceLevel2 = (TextView) $(R.id.space_level2);
        spaceLevel2.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        actualVertical1 = (EditText) $(R.id.actual_vertical1);
        doView(actualVertical1);
        actualVertical2 = (EditText) $(R.id.actual_vertical2);
        doView(actualVertical2);
        measureVertical1 = (EditText) $(R.id.measure_vertical1);
        doView(measureVertical1);
        measureVertical2 = (EditText) $(R.id.measure_vertical2);
        doView(measureVertical2);
        spaceVertical1 = (TextView) $(R.id.space_vertical1);
        spaceVertical1.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        spaceVertical2 = (TextView) $(R.id.space_vertical2);
        spaceVertical2.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        initView();
    }

    private void doView(EditText editText) {
        editText.setFilters(filters);
        editText.addTextChangedListener(this);
    }

    /**
     * Parses the field as a float and reports a numeric zero, so "0", "0.0" and "-0" all count.
     * Text that does not parse, such as an empty field, returns false instead of throwing.
     */
    private boolean isZero(EditText editText) {
        try {
            return Float.parseFloat(editText.getText().toString()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void initView() {
        initData();

    }

    private void initData() {
        // Row 0 of each list holds the actual D0 values and row 1 the measured D values, the same
        // order checkRequired() writes them; a list with fewer than two rows leaves those fields
        // empty.
        if (model != null && !model.getSlList().isEmpty()) {
            if (model.getSlList().size() >= 2) {
                actualLevel1.setText(((DeviceZKJLItemModel) model.getSlList().get(0)).getLevel1());
                actualLevel2.setText(((DeviceZKJLItemModel) model.getSlList().get(0)).getLevel2());
                measureLevel1.setText(((DeviceZKJLItemModel) model.getSlList().get(1)).getLevel1());
                measureLevel2.setText(((DeviceZKJLItemModel) model.getSlList().get(1)).getLevel2());
            }
            // Vertical rows keep their numbers in value1/value2, while level rows use
            // level1/level2.
            if (model.getSlvList().size() >= 2) {
                actualVertical1.setText(((DeviceZKJLItemModel) model.getSlvList().get(0)).getValue1());
                actualVertical2.setText(((DeviceZKJLItemModel) model.getSlvList().get(0)).getValue2());
                measureVertical1.setText(((DeviceZKJLItemModel) model.getSlvList().get(1)).getValue1());
                measureVertical2.setText(((DeviceZKJLItemModel) model.getSlvList().get(1)).getValue2());
            }
            // Any non-null model hides the bottom bar and shows the title bar, whether or not it
            // has saved rows; only a null model shows the bottom bar.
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
        // The keyboard is hidden before any button is handled so focus leaves the input fields.
        hideSoft();
        // Going back switches to step 2 without validating or sending this step's values.
        if (i == R.id.previous_step_tv) {
            ((EditQualityControlMeasurementActivity) getActivity()).switchNext(EditQualityControlMeasurementActivity.CALIBRATION_RESULT_2);
        } else if (i == R.id.next_step_tv) {
            // Cleared so the success callback advances to step 4 rather than finishing, even if
            // save() ran earlier.
            isSave = false;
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
        List<DeviceZKJLItemModel> slList = new ArrayList<DeviceZKJLItemModel>();
        List<DeviceZKJLItemModel> slvList = new ArrayList<DeviceZKJLItemModel>();
        // Checks stop at the first empty field, so the toast names the earliest missing one in
        // level-then-vertical, actual-then-measured order.
        if (StringUtils.isStringEmpty(actualLevel1.getText().toString())) {
            mToast.showMessage("请填写实际距离D0水平1", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(actualLevel2.getText().toString())) {
            mToast.showMessage("请填写实际距离D0水平2", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(measureLevel1.getText().toString())) {
            mToast.showMessage("请填写测量距离D水平1", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(measureLevel2.getText().toString())) {
            mToast.showMessage("请填写测量距离D水平2", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(actualVertical1.getText().toString())) {
            mToast.showMessage("请填写实际距离D0垂直1", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(actualVertical2.getText().toString())) {
            mToast.showMessage("请填写实际距离D0垂直2", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(measureVertical1.getText().toString())) {
            mToast.showMessage("请填写测量距离D垂直1", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(measureVertical2.getText().toString())) {
            mToast.showMessage("请填写测量距离D垂直2", Toast.LENGTH_SHORT);
            return;
        }
        // D0 is the divisor of the deviation, so a value of "0" is refused for any of the four
        // actual distances. The comparison is on the numeric value.
        if (isZero(actualLevel1) || isZero(actualLevel2)
                || isZero(actualVertical1) || isZero(actualVertical2)) {
            mToast.showMessage("D0不能为0", Toast.LENGTH_SHORT);
            return;
        }
        // Each list gets the actual row first and the measured row second, matching the indexes
        // initData() reads back.
        DeviceZKJLItemModel slItemModel = new DeviceZKJLItemModel("实际距离D0(mm)", true);
        slItemModel.setLevel1(actualLevel1.getText().toString());
        slItemModel.setLevel2(actualLevel2.getText().toString());
        slList.add(slItemModel);

        slItemModel = new DeviceZKJLItemModel("测量距离D(mm)", true);
        slItemModel.setLevel1(measureLevel1.getText().toString());
        slItemModel.setLevel2(measureLevel2.getText().toString());
        slList.add(slItemModel);

        slItemModel = new DeviceZKJLItemModel("实际距离D0(mm)", true);
        slItemModel.setValue1(actualVertical1.getText().toString());
        slItemModel.setValue2(actualVertical2.getText().toString());
        slvList.add(slItemModel);

        slItemModel = new DeviceZKJLItemModel("测量距离D(mm)", true);
        slItemModel.setValue1(measureVertical1.getText().toString());
        slItemModel.setValue2(measureVertical2.getText().toString());
        slvList.add(slItemModel);


        // The loading dialog is closed again in onFailure and onSuccess.
        mDialog.showLoadingDialog();
        // Sends this step as "3"; the level list and the vertical list go as JSON in their own
        // slots, and the other text fields are passed as empty strings.
        DeviceRequestApi.qcMeteringUpdateSimplified(id, "3", "", "", "",
                BaseRequestApi.gson.toJson(slList), BaseRequestApi.gson.toJson(slvList), "",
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
                        // isSave is read when the response arrives, so it reflects the last
                        // trigger: save() finishes the activity, the next-step button opens step
                        // 4.
                        if (isSave) {
                            ((Activity) mContext).finish();
                        } else {
                            ((EditQualityControlMeasurementActivity) getActivity()).switchNext(EditQualityControlMeasurementActivity.CALIBRATION_RESULT_4);
                        }

                    }
                });
    }

    public void hideSoft() {
        // Moving focus to the blank area takes it off whichever field was being edited before the
        // keyboard is hidden. Errors raised inside the try are printed rather than thrown.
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

    /**
     * Focuses the given field and asks the input method to show the keyboard for it.
     */
    private void showSoft(EditText editText) {
        editText.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Called from outside the fragment: runs the same validation and request as the next-step
     * button, but the success path finishes the activity.
     */
    public void save() {
        isSave = true;
        checkRequired(((EditQualityControlMeasurementActivity) getActivity()).getId());
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whichever field changed, all four pairs are recomputed, since the watcher is shared and
        // does not know which field fired.
        calculation(actualLevel1, measureLevel1, spaceLevel1);
        calculation(actualLevel2, measureLevel2, spaceLevel2);
        calculation(actualVertical1, measureVertical1, spaceVertical1);
        calculation(actualVertical2, measureVertical2, spaceVertical2);
    }

    /**
     * Shows the relative deviation |measured - actual| / actual as a percentage, rounded to two decimals.
     */
    private void calculation(EditText et1, EditText et2, TextView tv) {
        // The result view is cleared unless both fields of the pair have text.
        if (!StringUtils.isStringEmpty(et1.getText().toString()) &&
                !StringUtils.isStringEmpty(et2.getText().toString())) {
            Float f1 = Float.parseFloat(et1.getText().toString());
            Float f2 = Float.parseFloat(et2.getText().toString());
            Float f = Math.abs(f2 - f1);
            // Dividing by the actual value makes the result relative to D0.
            f = f / f1;
            // Example: D0 100 and D 101.5 give 1.5 / 100 = 0.015, times 10000 rounds to 150,
            // divided by 100 is 1.5, shown as "1.5%". D 102 gives 2.0, and the replace turns
            // "2.0%" into "2%".
            f = Math.round(f * 10000) / 100.0F;
            tv.setText(String.valueOf(f + "%").replace(".0%", "%"));
        } else {
            tv.setText("");
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
    }
}
