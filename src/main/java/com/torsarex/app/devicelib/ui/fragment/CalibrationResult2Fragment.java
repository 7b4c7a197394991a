/*
 * Runs the second results step of the same editing flow: a single editable list of nine uniformity
 * readings, one centre row and eight angle rows. The fragment is its own change listener, so each
 * edit recomputes the maximum, the minimum and a uniformity percentage from the non-blank rows.
 * The next button and save() share checkRequired, which requires every editable row and posts the
 * list as step "2". The isSave flag picks between advancing to the third step and finishing the
 * activity.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.torsarex.app.devicelib.ui.adapter.EditableAdapter;
import com.torsarex.app.devicelib.ui.widgets.FullyLinearLayoutManager;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class CalibrationResult2Fragment extends BaseLazyFragment implements View.OnClickListener, EditableAdapter.EditableTextChange {

    private DeviceZKJLDetailModel model;
    private View bottomLl;
    private View titleLl;
    private RecyclerView recycleView;
    private TextView smaxTv;
    private TextView sminTv;
    private TextView uσTv;
    private EditableAdapter adapter;

    private View blankRelay;

    /**
     * save() sets this and the next button clears it, so only a submit started by save()
     * finishes the activity.
     */
    private boolean isSave = false;

    public static CalibrationResult2Fragment newInstance(DeviceZKJLDetailModel model) {
        CalibrationResult2Fragment fragment = new CalibrationResult2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_calibration_result2;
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
        // A null model, or one with an empty uniformity list, gets the default rows. Otherwise the
        // stored rows are shown.
        model = (DeviceZKJLDetailModel) getArguments().getSerializable("model");
        bottomLl = $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);
        $(R.id.previous_step_tv, this);
        $(R.id.next_step_tv, this);
        blankRelay = $(R.id.blank_relay, this);
        recycleView = $(R.id.recycle_view);
        recycleView.setHasFixedSize(false);
        recycleView.setNestedScrollingEnabled(false);
        smaxTv = $(R.id.smax_tv);
        sminTv = $(R.id.smin_tv);
        uσTv = $(R.id.uσ_tv);
        smaxTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        sminTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        uσTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        initView();
    }

    private void initView() {
        recycleView.setLayoutManager(new FullyLinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Registers this fragment, so the adapter's change callback runs onTextChange below.
        adapter = new EditableAdapter(mContext, EditableAdapter.TYPE_UNIFORMITY);
        adapter.setTextChange(this);
        recycleView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        if (model == null || model.getUfList().isEmpty()) {
            List<DeviceZKJLItemModel> centerList = new ArrayList<>();
            // These nine default rows, a centre row and eight angles 45° apart, are all editable,
            // so all nine must be filled to submit.
            centerList.add(new DeviceZKJLItemModel("中心", true));
            centerList.add(new DeviceZKJLItemModel("0°", true));
            centerList.add(new DeviceZKJLItemModel("45°", true));
            centerList.add(new DeviceZKJLItemModel("90°", true));
            centerList.add(new DeviceZKJLItemModel("135°", true));
            centerList.add(new DeviceZKJLItemModel("180°", true));
            centerList.add(new DeviceZKJLItemModel("225°", true));
            centerList.add(new DeviceZKJLItemModel("270°", true));
            centerList.add(new DeviceZKJLItemModel("315°", true));
            adapter.setList(centerList);
            if (model != null) {
                bottomLl.setVisibility(View.GONE);
                titleLl.setVisibility(View.VISIBLE);
            } else {
                bottomLl.setVisibility(View.VISIBLE);
                titleLl.setVisibility(View.GONE);
            }
        } else {
            // Stored rows are all made editable. onTextChange is then called directly so the
            // labels are computed from the stored values instead of staying empty.
            for (DeviceZKJLItemModel item : model.getUfList()) {
                item.setEditable(true);
            }
            adapter.setList(model.getUfList());
            bottomLl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
            onTextChange();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        hideSoft();
        if (id == R.id.previous_step_tv) {
            ((EditQualityControlMeasurementActivity) getActivity()).switchNext(EditQualityControlMeasurementActivity.CALIBRATION_RESULT_1);
        } else if (id == R.id.next_step_tv) {
            // Cleared so that a submit from this button advances to CALIBRATION_RESULT_3 and does
            // not finish the activity.
            isSave = false;
            checkRequired(((EditQualityControlMeasurementActivity) getActivity()).getId());
        } else if (id == R.id.blank_relay) {
            hideSoft();
        }
    }

    private void checkRequired(String id) {
        hideSoft();
        if (adapter == null) {
            return;
        }
        // Only an empty value is rejected here. A non-numeric value passes this check even though
        // onTextChange skips it.
        for (DeviceZKJLItemModel item : adapter.getList()) {
            if (item.isEditable() && StringUtils.isStringEmpty(item.getValue())) {
                mToast.showMessage("请填写" + item.getName() + "均匀值", Toast.LENGTH_SHORT);
                return;
            }
        }
        mDialog.showLoadingDialog();
        // Sends step "2" with the uniformity list as JSON in the fifth argument and empty strings
        // everywhere else.
        DeviceRequestApi.qcMeteringUpdateSimplified(id, "2", "", "",
                BaseRequestApi.gson.toJson(adapter.getList()), "", "", "",
                "", "", "", "", "", new BaseRequestApi.ResponseMoldel<MeteringModel>(){

                    @Override
                    public void onSuccess(MeteringModel model) {
                        mDialog.closeDialog();
                        // The flag's value when the response arrives decides whether the activity
                        // finishes or moves on to the third step.
                        if (isSave) {
                            ((Activity) mContext).finish();
                        } else {
                            ((EditQualityControlMeasurementActivity) getActivity()).switchNext(EditQualityControlMeasurementActivity.CALIBRATION_RESULT_3);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mDialog.closeDialog();
                        mToast.showMessage(msg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * Moves focus to blankRelay, then hides the keyboard. Exceptions are printed and swallowed.
     */
    public void hideSoft() {
        blankRelay.requestFocusFromTouch();
        try {
            InputMethodManager imm = (InputMethodManager) (getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSoft(EditText editText) {
        editText.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) (getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Same path as the next button, but a successful submit finishes the activity.
     */
    public void save() {
        isSave = true;
        checkRequired(((EditQualityControlMeasurementActivity) getActivity()).getId());
    }

    /**
     * Scans the adapter rows for the largest and smallest parsed values. It then sets the max and
     * min labels and the uniformity, computed as one minus the half-range over the half-sum, as a
     * percentage.
     */
    @Override
    public void onTextChange() {
        // With no filled rows, the labels are left blank. Because max starts at
        // 0, it also stays 0 when every entry is negative.
        float max = 0f, min = 3.4028236E34F, result;
        boolean filled = false;
        for (DeviceZKJLItemModel item : adapter.getList()) {
            if (!StringUtils.isStringEmpty(item.getValue())) {
                float value;
                try {
                    // A value that does not parse is skipped entirely and does not set filled, so
                    // a list holding only such values clears the labels.
                    value = Float.parseFloat(item.getValue());
                } catch (NumberFormatException e) {
                    continue;
                }
                filled = true;
                if (max < value) {
                    max = value;
                }
                if (min > value) {
                    min = value;
                }
            }
        }
        if (!filled) {
            smaxTv.setText("");
            sminTv.setText("");
            uσTv.setText("");
            return;
        }
        smaxTv.setText(getResources().getString(R.string.xliff_number, max));
        sminTv.setText(getResources().getString(R.string.xliff_number, min));
        // Multiplying by 10000, rounding, then dividing by 100 keeps two decimals. For example,
        // max 110 and min 90 give 1 - 10/100 = 0.9, which becomes 9000 and then 90.0, shown as
        // "90%". Max 101 and min 98 give 1 - 1.5/99.5 ≈ 0.984925, which becomes 9849 and then
        // 98.49, shown as "98.49%".
        result = Math.round(10000*(1 - ((max - min) / 2) / ((max + min) / 2))) / 100.0f;
        // drop only a trailing ".0", e.g. "100.0%" -> "100%"
        uσTv.setText((result + "%").replace(".0%", "%"));
    }

}
