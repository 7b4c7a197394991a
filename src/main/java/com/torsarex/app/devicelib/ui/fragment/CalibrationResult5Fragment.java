/*
 * Fifth step of a multi-step quality-control measurement editor. It shows an editable list of five
 * rows, each needing a first and second reading, and submits them as JSON. newInstance must be
 * used so that initViewsAndEvents finds the model argument; that method binds the views, then
 * initView builds the adapter and initData fills it. Both the next button and save() run
 * checkRequired, which checks the rows before posting. The isSave flag set by save() decides
 * whether a successful post closes the host activity or moves it on to step six.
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
import com.torsarex.app.devicelib.ui.activity.EditQualityControlMeasurementActivity;
import com.torsarex.app.devicelib.ui.adapter.EditableAdapter;
import com.torsarex.app.devicelib.ui.widgets.FullyLinearLayoutManager;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class CalibrationResult5Fragment extends BaseLazyFragment implements View.OnClickListener {
    private View blankRelay;
    private RecyclerView recycleView;
    private EditableAdapter adapter;
    private DeviceZKJLDetailModel model;
    private View bottomLl;
    private View titleLl;
    /**
     * Set only by save() and never cleared here, so once a save is requested, every later
     * successful submit closes the activity instead of moving to step six.
     */
    private boolean isSave = false;

    /**
     * Stores the model, which may be null, as a serializable argument. A fragment built any other
     * way has no arguments, and initViewsAndEvents would throw when it reads them.
     */
    public static CalibrationResult5Fragment newInstance(DeviceZKJLDetailModel model) {
        CalibrationResult5Fragment fragment = new CalibrationResult5Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_calibration_result5;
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
        adapter = new EditableAdapter(mContext, EditableAdapter.TYPE_CONTRAST);
        recycleView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // Editing a record that has saved rows: those rows are reused and each is marked editable
        // so checkRequired validates them. The title bar is shown and the previous/next bar is
        // hidden.
        if (model != null && !model.getLrList().isEmpty()) {
            for (DeviceZKJLItemModel item : model.getLrList()) {
                item.setEditable(true);
            }
            adapter.setList(model.getLrList());
            bottomLl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
            return;
        }


        // No saved rows: start from five fixed labelled rows, all editable, with empty readings.
        List<DeviceZKJLItemModel> mItemModels = new ArrayList<>();
        mItemModels.add(new DeviceZKJLItemModel("线圈", true));
        mItemModels.add(new DeviceZKJLItemModel("窗宽", true));
        mItemModels.add(new DeviceZKJLItemModel("窗位", true));
        mItemModels.add(new DeviceZKJLItemModel("最小孔深(mm)", true));
        mItemModels.add(new DeviceZKJLItemModel("对应孔深(mm)", true));
        adapter.setList(mItemModels);
        // A non-null model with an empty row list still counts as editing, so the step buttons
        // stay hidden; they appear only when there is no model at all.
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
        // hideSoft runs first on every click, so the keyboard closes before any navigation or
        // validation.
        int id = v.getId();
        hideSoft();
        if (R.id.previous_step_tv == id) {
            ((EditQualityControlMeasurementActivity) getActivity()).switchNext(EditQualityControlMeasurementActivity.CALIBRATION_RESULT_4);
        } else if (R.id.next_step_tv == id) {
            // The record id comes from the host activity; success moves on to step six unless
            // save() has set isSave.
            checkRequired(((EditQualityControlMeasurementActivity) getActivity()).getId());
        } else if (R.id.blank_relay == id) {
            hideSoft();
        }
    }

    private void checkRequired(String qcOrWorkId) {
        hideSoft();
        // An empty list returns with no message and no request.
        if (adapter == null || adapter.getList().isEmpty()) return;
        // Rows are checked in order, and the first missing entry stops the check. For example, if
        // row two has a first value but no second, a toast names row two's second entry and
        // nothing is sent.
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
            }
        }

        mDialog.showLoadingDialog();
        // Sends step "5" with the whole row list serialized by the shared gson in the ninth
        // argument, and an empty string in every other text slot. The loading dialog is closed in
        // both onFailure and onSuccess.
        DeviceRequestApi.qcMeteringUpdateSimplified(qcOrWorkId, "5", "", "", "", "", "", "", BaseRequestApi.gson.toJson(adapter.getList()), "", "", "", "", new BaseRequestApi.ResponseMoldel<MeteringModel>() {
            @Override
            public void onFailure(int errorno, String strmsg) {
                mDialog.closeDialog();
                // Shows the server's message and stays on this step, so the user can submit again.
                mToast.showMessage(strmsg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(MeteringModel data) {
                mDialog.closeDialog();
                if (isSave) {
                    ((Activity) mContext).finish();
                } else {
                    ((EditQualityControlMeasurementActivity) getActivity()).switchNext(EditQualityControlMeasurementActivity.CALIBRATION_RESULT_6);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    public void hideSoft() {
        // Moving focus to the blank area takes it away from any row input before the keyboard is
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
     * Public entry for saving this step. It differs from the next button only in that a successful
     * submit closes the activity.
     */
    public void save() {
        isSave = true;
        checkRequired(((EditQualityControlMeasurementActivity) getActivity()).getId());
    }

}
