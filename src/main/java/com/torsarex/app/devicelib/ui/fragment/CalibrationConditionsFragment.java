/*
 * A step page in the quality-control measurement editor that only handles navigation between
 * steps. The previous and next buttons hide the keyboard and send the host
 * EditQualityControlMeasurementActivity to the basic-information or first calibration-result step,
 * and a tap on the blank area only hides the keyboard. The optional DeviceZKJLDetailModel from the
 * arguments sets the layout: when present the bottom button bar is hidden and the title bar shown,
 * otherwise the reverse.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceZKJLDetailModel;
import com.torsarex.app.devicelib.ui.activity.EditQualityControlMeasurementActivity;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

public class CalibrationConditionsFragment extends BaseLazyFragment implements View.OnClickListener {
    private View bottomLl, titleLl;

    /**
     * The model may be null, which selects the layout with the bottom buttons.
     */
    public static CalibrationConditionsFragment newInstance(DeviceZKJLDetailModel model) {
        CalibrationConditionsFragment fragment = new CalibrationConditionsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_calibration_conditions;
    }

    private DeviceZKJLDetailModel model;

    @Override
    protected void initViewsAndEvents() {
        model = (DeviceZKJLDetailModel) getArguments().getSerializable("model");
        bottomLl = $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);
        $(R.id.previous_step_tv, this);
        $(R.id.next_step_tv, this);
        // Kept as a field because hideSoft moves focus onto it.
        blankRelay = $(R.id.blank_relay, this);
        initView();
    }

    private void initView() {
        initData();
    }

    private void initData() {
        if (model != null) {
            bottomLl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
        } else {
            bottomLl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.previous_step_tv) {
            hideSoft();
            ((EditQualityControlMeasurementActivity) getActivity()).switchNext(EditQualityControlMeasurementActivity.BASIC_INFORMATION);
        } else if (id == R.id.next_step_tv) {
            hideSoft();
            ((EditQualityControlMeasurementActivity) getActivity()).switchNext(EditQualityControlMeasurementActivity.CALIBRATION_RESULT_1);
        } else if (id == R.id.blank_relay) {
            hideSoft();
        }
    }

    private View blankRelay;

    /**
     * Moves focus to the blank view so no input keeps it, then hides the keyboard for the window
     * if the input method is active. Any exception, such as one from a missing activity, is
     * printed and ignored.
     */
    public void hideSoft() {
        blankRelay.requestFocusFromTouch();
        InputMethodManager inputMethod = null;
        try {
            inputMethod = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethod.isActive()) {
                inputMethod.hideSoftInputFromWindow(getActivity().getWindow().getDecorView()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focuses the given field first, so the keyboard it asks for is bound to that field.
     */
    private void showSoft(EditText editText) {
        editText.requestFocusFromTouch();
        InputMethodManager m = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(editText, 0);
    }

    private boolean isSave = false;

    /**
     * Called for the host's save action; in this fragment it only sets isSave.
     */
    public void save() {
        isSave = true;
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
