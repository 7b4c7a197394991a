/*
 * Runs the first results step of a multi-step quality-control editing activity. It shows two
 * editable lists: ten centre rows, each with a signal value and an SD value, and four corner rows,
 * each with a signal value. Each edit recomputes the averages and the SNR label from the adapters'
 * rows. The next button and save() share checkRequired, which validates the editable rows and
 * posts both lists as step "1". The shared isSave flag then decides whether a successful response
 * moves to the next step or finishes the activity.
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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CalibrationResult1Fragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Read from the arguments bundle in initViewsAndEvents. Null gives default rows and the bottom
     * navigation bar. A model with a non-empty SNR list supplies the stored rows and the stored
     * averages.
     */
    private DeviceZKJLDetailModel model;
    /**
     * Exactly one of bottomLl and titleLl is visible. initData shows bottomLl only when there is
     * no model at all.
     */
    private View bottomLl;
    private View titleLl;
    private RecyclerView centerRecycleView;
    private EditableAdapter centerAdapter;
    private RecyclerView upAndDownRecycleView;
    private EditableAdapter upAndDownAdapter;
    private TextView averageCenterTv;
    private TextView averageUpAndDownTv;
    private TextView averageSdTv;
    private TextView snrTv;

    /**
     * Gets focus in hideSoft so that no input field keeps it, and it is also a click target that
     * dismisses the keyboard.
     */
    private View blankRelay;

    /**
     * save() sets this and the next button clears it, so a successful submit finishes the
     * activity only when it came from save().
     */
    private boolean isSave = false;

    /**
     * The model may be null. It is stored as a Serializable under "model", the key
     * initViewsAndEvents reads back.
     */
    public static CalibrationResult1Fragment newInstance(DeviceZKJLDetailModel model) {
        CalibrationResult1Fragment fragment = new CalibrationResult1Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_calibration_result1;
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
        model = (DeviceZKJLDetailModel) getArguments().getSerializable("model");
        bottomLl = $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);
        $(R.id.previous_step_tv, this);
        $(R.id.next_step_tv, this);
        blankRelay = $(R.id.blank_relay, this);
        averageCenterTv = $(R.id.average_center_tv);
        averageCenterTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        averageUpAndDownTv = $(R.id.average_up_and_down_tv);
        averageUpAndDownTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        averageSdTv = $(R.id.average_sd_tv);
        averageSdTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        centerRecycleView = $(R.id.center_recycle_view);
        centerRecycleView.setHasFixedSize(false);
        centerRecycleView.setNestedScrollingEnabled(false);
        upAndDownRecycleView = $(R.id.up_and_down_recycle_view);
        upAndDownRecycleView.setHasFixedSize(false);
        upAndDownRecycleView.setNestedScrollingEnabled(false);
        snrTv = $(R.id.snr_tv);
        snrTv.setTypeface(FontsUtils.getBebasNeueTypeface(mContext));
        // Must run after every view above is bound, because initView attaches the adapters and
        // initData then writes into the average and SNR labels.
        initView();
    }

    private void initView() {
        // Vertical scrolling is switched off here, and nested scrolling above, so the list itself
        // never scrolls.
        centerRecycleView.setLayoutManager(new FullyLinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        centerAdapter = new EditableAdapter(mContext, EditableAdapter.TYPE_CORE);
        centerAdapter.setTextChange(centerTextChange);
        centerRecycleView.setAdapter(centerAdapter);
        upAndDownRecycleView.setLayoutManager(new FullyLinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        upAndDownAdapter = new EditableAdapter(mContext, EditableAdapter.TYPE_ABOUT);
        upAndDownAdapter.setTextChange(upAndDownTextChange);
        upAndDownRecycleView.setAdapter(upAndDownAdapter);
        initData();
    }

    /**
     * Averages only the rows whose field is non-blank, so blank rows do not pull the average down.
     * For example, signals 100, 110 and blank give 105. Signal and SD are collected separately, so
     * a row with only a signal counts toward one average and not the other.
     */
    private EditableAdapter.EditableTextChange centerTextChange = new EditableAdapter.EditableTextChange() {
        @Override
        public void onTextChange() {
            List<Float> mSignal = new ArrayList<>();
            List<Float> mSd = new ArrayList<>();
            for (DeviceZKJLItemModel item : centerAdapter.getList()) {
                if (!StringUtils.isStringEmpty(item.getSignalValue())) {
                    mSignal.add(Float.parseFloat(item.getSignalValue()));
                }
                if (!StringUtils.isStringEmpty(item.getSdValue())) {
                    mSd.add(Float.parseFloat(item.getSdValue()));
                }
            }
            averageCenterTv.setText(getAverage(mSignal));
            averageSdTv.setText(getAverage(mSd));
            upDataSNR();
        }
    };

    /**
     * Averages the corner signals the same way, then refreshes the SNR because its inputs have
     * changed.
     */
    private EditableAdapter.EditableTextChange upAndDownTextChange = new EditableAdapter.EditableTextChange() {
        @Override
        public void onTextChange() {
            List<Float> mSignal = new ArrayList<>();
            for (DeviceZKJLItemModel item : upAndDownAdapter.getList()) {
                if (!StringUtils.isStringEmpty(item.getSignalValue())) {
                    mSignal.add(Float.parseFloat(item.getSignalValue()));
                }
            }
            averageUpAndDownTv.setText(getAverage(mSignal));
            upDataSNR();
        }
    };

    private void upDataSNR() {//SNR=（中心信号平均值-四角平均值）/sd
        // A blank label or the literal "0.00" that getAverage returns for no data clears the SNR.
        // This also keeps a zero SD average from reaching the division.
        if (StringUtils.isStringEmpty(averageCenterTv.getText().toString()) || averageCenterTv.getText().toString().equals("0.00") || StringUtils.isStringEmpty(averageSdTv.getText().toString()) || averageSdTv.getText().toString().equals("0.00") || StringUtils.isStringEmpty(averageUpAndDownTv.getText().toString()) || averageUpAndDownTv.getText().toString().equals("0.00")) {
            snrTv.setText("");
            return;
        }
        float index1 = Float.parseFloat(averageCenterTv.getText().toString());
        float index2 = Float.parseFloat(averageUpAndDownTv.getText().toString());
        float index3 = Float.parseFloat(averageSdTv.getText().toString());
        // For example, a centre average of 120, a corner average of 20 and an SD average of 10
        // give (120 - 20) / 10 = 10.
        snrTv.setText(getResources().getString(R.string.xliff_number, (index1 - index2) / index3));
    }

    /**
     * Returns the sum divided by the count, formatted through R.string.xliff_number. An empty list
     * returns the literal "0.00", which upDataSNR and checkRequired treat as no value.
     */
    private String getAverage(List<Float> mList) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        if (mList.isEmpty()) {
            return "0.00";
        } else {
            float result = 0.0f;
            for (float mItem : mList) {
                result += mItem;
            }
            return getResources().getString(R.string.xliff_number, (result / mList.size()));
        }
    }

    private void initData() {
        // A null model and a model with an empty SNR list both get fresh default rows. They differ
        // only in which of the title and the bottom bar is shown.
        if (model == null || model.getSnrList().isEmpty()) {
            List<DeviceZKJLItemModel> centerList = new ArrayList<>();
            List<DeviceZKJLItemModel> upAndDownList = new ArrayList<>();
            // Of the ten centre rows, rows 1 to 5 are editable and rows 6 to 10 are not.
            // checkRequired only demands values for editable rows.
            for (int i = 1; i <= 10; i++) {
                if (i <= 5) {
                    centerList.add(new DeviceZKJLItemModel("中心" + i, true));
                } else {
                    centerList.add(new DeviceZKJLItemModel("中心" + i, false));
                }
            }

            centerAdapter.setList(centerList);
            upAndDownList.add(new DeviceZKJLItemModel("左上", true));
            upAndDownList.add(new DeviceZKJLItemModel("左下", true));
            upAndDownList.add(new DeviceZKJLItemModel("右上", true));
            upAndDownList.add(new DeviceZKJLItemModel("右下", true));
            upAndDownAdapter.setList(upAndDownList);
            if (model != null) {
                bottomLl.setVisibility(View.GONE);
                titleLl.setVisibility(View.VISIBLE);
            } else {
                bottomLl.setVisibility(View.VISIBLE);
                titleLl.setVisibility(View.GONE);
            }
        } else {
            bottomLl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
            // Stored rows get the same rule by position: indexes 0 to 4 become editable and the
            // rest do not. Every stored corner row is made editable.
            for (int i = 0; i < model.getSnrList().size(); i++) {
                if (i < 5) {
                    model.getSnrList().get(i).setEditable(true);
                } else {
                    model.getSnrList().get(i).setEditable(false);
                }
            }
            centerAdapter.setList(model.getSnrList());
            for (DeviceZKJLItemModel item : model.getSesList()) {
                item.setEditable(true);
            }
            upAndDownAdapter.setList(model.getSesList());
            // The stored average and SNR strings are shown as they are, not recomputed from the
            // rows.
            averageCenterTv.setText(model.getSignalAvg());
            averageSdTv.setText(model.getSdAvg());
            averageUpAndDownTv.setText(model.getSesAvg());
            snrTv.setText(model.getSnr());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        hideSoft();
        if (id == R.id.previous_step_tv) {
            ((EditQualityControlMeasurementActivity) getActivity()).switchNext(EditQualityControlMeasurementActivity.CALIBRATION_CONDITIONS);
        } else if (id == R.id.next_step_tv) {
            // Cleared here so that a successful submit from this button always advances to
            // CALIBRATION_RESULT_2, even after an earlier save().
            isSave = false;
            checkRequired(((EditQualityControlMeasurementActivity) getActivity()).getId());
        } else if (id == R.id.blank_relay) {
            hideSoft();
        }
    }

    private void checkRequired(String id) {
        hideSoft();
        if (centerAdapter == null || upAndDownAdapter == null) {
            return;
        }
        // Checks stop at the first gap and show a toast naming that row. Within each editable
        // centre row the signal is checked before the SD, and all centre rows are checked before
        // any corner row.
        for (DeviceZKJLItemModel item : centerAdapter.getList()) {
            if (item.isEditable()) {
                if (StringUtils.isStringEmpty(item.getSignalValue())) {
                    mToast.showMessage("请填写" + item.getName() + "信号值", Toast.LENGTH_SHORT);
                    return;
                }
                if (StringUtils.isStringEmpty(item.getSdValue())) {
                    mToast.showMessage("请填写" + item.getName() + "SD值", Toast.LENGTH_SHORT);
                    return;
                }
            }
        }
        for (DeviceZKJLItemModel item : upAndDownAdapter.getList()) {
            if (item.isEditable() && StringUtils.isStringEmpty(item.getSignalValue())) {
                mToast.showMessage("请填写" + item.getName() + "信号值", Toast.LENGTH_SHORT);
                return;
            }
        }
        // Rejects an SD average of "0.00", the value that would otherwise be the SNR divisor.
        if (averageSdTv.getText().toString().equals("0.00")) {
            mToast.showMessage("SD值不能为0", Toast.LENGTH_SHORT);
            return;
        }
        mDialog.showLoadingDialog();
        // Sends step "1" with the centre list and the corner list as JSON. Every other field is an
        // empty string.
        DeviceRequestApi.qcMeteringUpdateSimplified(id, "1", BaseRequestApi.gson.toJson(centerAdapter.getList()), BaseRequestApi.gson.toJson(upAndDownAdapter.getList()), "", "",
                "", "", "", "", "", "", "", new BaseRequestApi.ResponseMoldel<MeteringModel>(){

                    @Override
                    public void onSuccess(MeteringModel model) {
                        mDialog.closeDialog();
                        // isSave is read when the response arrives, so a later click that changes
                        // it before then decides the outcome.
                        if (isSave) {
                            ((Activity) mContext).finish();
                        } else {
                            ((EditQualityControlMeasurementActivity) getActivity()).switchNext(EditQualityControlMeasurementActivity.CALIBRATION_RESULT_2);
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
     * Moving focus to blankRelay first takes focus off the edited field. Any exception from the
     * input-method lookup is printed and swallowed.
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
     * Uses the same validation and submit path as the next button, but a successful response
     * finishes the activity.
     */
    public void save() {
        isSave = true;
        checkRequired(((EditQualityControlMeasurementActivity) getActivity()).getId());
    }


}
