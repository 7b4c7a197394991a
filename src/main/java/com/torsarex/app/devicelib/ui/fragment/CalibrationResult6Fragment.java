/*
 * Sixth and last step of the quality-control measurement editor: an editable list of seven rows,
 * each needing four readings, plus three uncertainty text fields, all submitted together. As in
 * step five, newInstance stores the model, and initViewsAndEvents binds the views before initView
 * and initData fill the list and, when editing, the three fields. Both the next button and save()
 * run checkRequired, which checks the rows and then the fields before sending one request. Every
 * successful submit closes the host activity; only a submit that is not a save then opens the
 * detail screen for the same id.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceZKJLDetailModel;
import com.torsarex.app.devicelib.model.DeviceZKJLItemModel;
import com.torsarex.app.devicelib.model.MeteringModel;
import com.torsarex.app.devicelib.ui.activity.DeviceDetailInformationZKJLActivity;
import com.torsarex.app.devicelib.ui.activity.EditQualityControlMeasurementActivity;
import com.torsarex.app.devicelib.ui.adapter.EditableAdapter;
import com.torsarex.app.devicelib.ui.widgets.FullyLinearLayoutManager;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class CalibrationResult6Fragment extends BaseLazyFragment implements View.OnClickListener {
    private View titleLl;
    private View blankRelay;
    private RecyclerView recycleView;
    private EditableAdapter adapter;
    private DeviceZKJLDetailModel model;
    private EditText lowContrastEt;
    private EditText spaceEt;
    private EditText thicknessEt;
    private View bottomLl;
    /**
     * Set only by save() and never cleared here. It decides whether a successful submit also opens
     * the detail screen.
     */
    private boolean isSave = false;

    /**
     * Stores the model, which may be null, as a serializable argument. initViewsAndEvents reads it
     * back, so the fragment needs arguments set this way.
     */
    public static CalibrationResult6Fragment newInstance(DeviceZKJLDetailModel model) {
        CalibrationResult6Fragment fragment = new CalibrationResult6Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_calibration_result6;
    }

    @Override
    protected void initViewsAndEvents() {
        model = (DeviceZKJLDetailModel) getArguments().getSerializable("model");

        bottomLl = $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);
        $(R.id.previous_step_tv, this);
        $(R.id.next_step_tv, this);
        // The blank area is both a click target and the view that hideSoft moves focus onto.
        blankRelay = $(R.id.blank_relay, this);
        recycleView = (RecyclerView) $(R.id.recycle_view);
        recycleView.setHasFixedSize(false);
        recycleView.setNestedScrollingEnabled(false);
        // The three uncertainty inputs sit outside the list and are checked and sent separately
        // from the rows.
        lowContrastEt = (EditText) $(R.id.low_contrast_et);
        spaceEt = (EditText) $(R.id.space_et);
        thicknessEt = (EditText) $(R.id.thickness_et);

        initView();
    }

    private void initView() {
        // Vertical scrolling is switched off here and nested scrolling above, so the list never
        // scrolls by itself.
        recycleView.setLayoutManager(new FullyLinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new EditableAdapter(mContext, EditableAdapter.TYPE_THICKNESS);
        recycleView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // Editing a record that has saved rows: the rows are reused and marked editable so they
        // are validated, and the three uncertainty fields are filled from the model. The title bar
        // is shown and the step buttons are hidden.
        if (model != null && !model.getThkList().isEmpty()) {
            for (DeviceZKJLItemModel item : model.getThkList()) {
                item.setEditable(true);
            }
            adapter.setList(model.getThkList());
            lowContrastEt.setText(model.getLrUncertainty());
            spaceEt.setText(model.getSlUncertainty());
            thicknessEt.setText(model.getThkUncertainty());
            bottomLl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
            return;
        }


        // No saved rows: start from seven fixed labelled rows, all editable, with empty readings
        // and empty uncertainty fields.
        List<DeviceZKJLItemModel> mItemModels = new ArrayList<>();
        mItemModels.add(new DeviceZKJLItemModel("标称值(mm)", true));
        mItemModels.add(new DeviceZKJLItemModel("最大值", true));
        mItemModels.add(new DeviceZKJLItemModel("背景值", true));
        mItemModels.add(new DeviceZKJLItemModel("半值", true));
        mItemModels.add(new DeviceZKJLItemModel("半值宽度(mm)", true));
        mItemModels.add(new DeviceZKJLItemModel("层厚实测值(mm)", true));
        mItemModels.add(new DeviceZKJLItemModel("层厚偏差(mm)", true));
        adapter.setList(mItemModels);
        // A non-null model with an empty row list still hides the step buttons; they appear only
        // when there is no model.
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
        // hideSoft runs first on every click, so the keyboard closes before any navigation or
        // validation.
        hideSoft();
        if (R.id.previous_step_tv == id) {
            ((EditQualityControlMeasurementActivity) getActivity()).switchNext(EditQualityControlMeasurementActivity.CALIBRATION_RESULT_5);
        } else if (R.id.next_step_tv == id) {
            // The record id comes from the host activity; checkRequired submits and then leaves
            // the editor.
            checkRequired(((EditQualityControlMeasurementActivity) getActivity()).getId());
        } else if (R.id.blank_relay == id) {
            hideSoft();
        }
    }

    private void checkRequired(String qcOrWorkId) {
        hideSoft();
        // Only a null adapter aborts. An empty list skips the row loop, and checking moves
        // straight to the uncertainty fields.
        if (adapter == null) return;
        // Each editable row needs all four readings, checked first to fourth, and the first gap
        // stops everything. For example, a row with three readings but no fourth shows the
        // fourth-entry toast and sends nothing.
        for (DeviceZKJLItemModel model : adapter.getList()) {
            if (model.isEditable()) {
                if (StringUtils.isStringEmpty(model.getFirst())) {
                    mToast.showMessage("请填写" + model.getName() + "第一次", Toast.LENGTH_SHORT);
                    return;
                }
                if (StringUtils.isStringEmpty(model.getSecond())) {
                    mToast.showMessage("请填写" + model.getName() + "第二次", Toast.LENGTH_SHORT);
                    return;
                }
                if (StringUtils.isStringEmpty(model.getThree())) {
                    mToast.showMessage("请填写" + model.getName() + "第三次", Toast.LENGTH_SHORT);
                    return;
                }
                if (StringUtils.isStringEmpty(model.getFour())) {
                    mToast.showMessage("请填写" + model.getName() + "第四次", Toast.LENGTH_SHORT);
                    return;
                }
            }
        }

        // The three fields are checked only after every row passes, in the order lowContrastEt,
        // spaceEt, thicknessEt.
        if (StringUtils.isStringEmpty(lowContrastEt.getText().toString())) {
            mToast.showMessage("请填写低对比分辨力不确定度", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(spaceEt.getText().toString())) {
            mToast.showMessage("请填写空间线性不确定度", Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isStringEmpty(thicknessEt.getText().toString())) {
            mToast.showMessage("请填写层厚不确定度", Toast.LENGTH_SHORT);
            return;
        }

        mDialog.showLoadingDialog();
        // Sends step "6" with the row list serialized by the shared gson in the tenth argument,
        // followed by the three field texts; the other text slots are empty strings.
        DeviceRequestApi.qcMeteringUpdateSimplified(qcOrWorkId, "6", "", "", "", "", "", "", "", BaseRequestApi.gson.toJson(adapter.getList()), lowContrastEt.getText().toString(), spaceEt.getText().toString(), thicknessEt.getText().toString(), new BaseRequestApi.ResponseMoldel<MeteringModel>() {
            @Override
            public void onFailure(int errorno, String strmsg) {
                mDialog.closeDialog();
                // Shows the server's message and keeps the editor open with the entered values.
                mToast.showMessage(strmsg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(MeteringModel data) {
                // On success the editor is always finished. A submit from the next button then
                // opens the detail screen for this id with "0", while a save only closes the
                // editor.
                mDialog.closeDialog();
                ((Activity) mContext).finish();
                if (!isSave)
                    DeviceDetailInformationZKJLActivity.actionStart(mContext, qcOrWorkId, "0");
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    public void hideSoft() {
        // Moving focus to the blank area takes it away from any input before the keyboard is
        // hidden.
        blankRelay.requestFocusFromTouch();
        // Any exception from the input-method lookup is printed and swallowed rather than thrown
        // to the caller.
        try {
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mInputMethodManager.isActive()) {
                mInputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),
                        0);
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
     * Public entry for saving this step. It runs the same checks and request as the next button,
     * but success does not open the detail screen.
     */
    public void save() {
        isSave = true;
        checkRequired(((EditQualityControlMeasurementActivity) getActivity()).getId());
    }

}
