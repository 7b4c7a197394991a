/*
 * Collects the relevance-evaluation section of an adverse-event report, made of four single-choice
 * groups whose codes are sent through DeviceRequestApi.badEventAddOrUpdate. An optional
 * BadEventInfoModel prefills the choices and switches the layout from bottom_ll to title_ll. Taps
 * on the row containers set each group's code string and tick exactly one box in that group.
 * screen() submits only when all four codes are set; on success it finishes the host activity and,
 * unless save() started the submission, opens the report details using the id read when the
 * fragment became visible.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.BadEventInfoModel;
import com.torsarex.app.devicelib.model.EventModel;
import com.torsarex.app.devicelib.ui.activity.AddEditAdverseEventReportActivity;
import com.torsarex.app.devicelib.ui.activity.AdverseEventReportDetailsActivity;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *  关联评估
 */
public class RelevanceEvaluationFragment extends BaseLazyFragment implements View.OnClickListener{

    private View bottomLl;
    private View titleLl;
    /**
     * Set by save(); when true, a success only closes the activity and no details screen is
     * opened.
     */
    private boolean isSave = false;
    /**
     * Refreshed from the host activity whenever the fragment becomes visible, and passed to the
     * details screen after a successful next-step submission.
     */
    private String eventId = "";
    private BadEventInfoModel model;
    private CheckBox isOrderYesCb ;
    private CheckBox isOrderNoCb ;
    private CheckBox isInjuryTypeYesCb ;
    private CheckBox isInjuryTypeNoCb ;
    private CheckBox isInjuryTypeOtherCb ;
    private CheckBox isExplainYesCb ;
    private CheckBox isExplainNoCb ;
    private CheckBox isExplainOtherCb ;
    private CheckBox veryLikelyCb ;
    private CheckBox probablyRelatedCb ;
    private CheckBox mayBeIrrelevantCb ;
    private CheckBox undeterminedCb ;
    /**
     * The four conclusion boxes, in the order the code expects: position in the list is the
     * conclusion code, 0 very likely to 3 undetermined.
     */
    private List<CheckBox> checkBoxList;
    /**
     * The four group codes start empty; screen() treats an empty code as a group with no choice
     * made.
     */
    private String isOrder = "";
    private String isInjuryType = "";
    private String isExplain = "";
    private String conclusion = "";

    /**
     * Stores the model under the "model" key read back in initViewsAndEvents; null opens an empty
     * form.
     */
    public static RelevanceEvaluationFragment newInstance(BadEventInfoModel model){
        RelevanceEvaluationFragment relevanceEvaluationFragment = new RelevanceEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model",model);
        relevanceEvaluationFragment.setArguments(bundle);
        return relevanceEvaluationFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_relevance_evaluation;
    }

    @Override
    protected void initViewsAndEvents() {
        model = (BadEventInfoModel) getArguments().getSerializable("model");
        checkBoxList = new ArrayList<>();
        bottomLl = $(R.id.bottom_ll);
        titleLl = $(R.id.title_ll);
        $(R.id.blank_relay,this);
        $(R.id.previous_step_tv,this);
        $(R.id.next_step_tv,this);
        $(R.id.is_order_yes_relay,this);
        isOrderYesCb = (CheckBox) $(R.id.is_order_yes_cb);
        $(R.id.is_order_no_relay,this);
        isOrderNoCb = (CheckBox) $(R.id.is_order_no_cb);
        $(R.id.is_injury_type_yes_relay,this);
        isInjuryTypeYesCb = (CheckBox) $(R.id.is_injury_type_yes_cb);
        $(R.id.is_injury_type_no_relay,this);
        isInjuryTypeNoCb = (CheckBox) $(R.id.is_injury_type_no_cb);
        $(R.id.is_injury_type_other_relay,this);
        isInjuryTypeOtherCb = (CheckBox) $(R.id.is_injury_type_other_cb);
        $(R.id.is_explain_yes_relay,this);
        isExplainYesCb = (CheckBox) $(R.id.is_explain_yes_cb);
        $(R.id.is_explain_no_relay,this);
        isExplainNoCb = (CheckBox) $(R.id.is_explain_no_cb);
        $(R.id.is_explain_other_relay,this);
        isExplainOtherCb = (CheckBox) $(R.id.is_explain_other_cb);
        $(R.id.very_likely_relay,this);
        veryLikelyCb = (CheckBox) $(R.id.very_likely_cb);
        // Adding in this order makes each box's index equal its conclusion code, which
        // changeCheckBox and initData both rely on.
        checkBoxList.add(veryLikelyCb);
        $(R.id.probably_related_relay,this);
        probablyRelatedCb = (CheckBox) $(R.id.probably_related_cb);
        checkBoxList.add(probablyRelatedCb);
        $(R.id.may_be_irrelevant_relay,this);
        mayBeIrrelevantCb = (CheckBox) $(R.id.may_be_irrelevant_cb);
        checkBoxList.add(mayBeIrrelevantCb);
        $(R.id.undetermined_relay,this);
        undeterminedCb = (CheckBox) $(R.id.undetermined_cb);
        checkBoxList.add(undeterminedCb);
        initData();
    }

    /**
     * Prefills each group only for recognised codes; an unknown number leaves that group unticked
     * and its code empty, so screen() asks for a choice.
     */
    private void initData(){
        if (model != null){
            bottomLl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
            // Code 0 ticks the yes box and code 1 the no box, the same mapping the click handlers
            // use.
            if (model.getIsOrder() == 0){
                isOrder = "0";
                isOrderYesCb.setChecked(true);
            }else if (model.getIsOrder() == 1){
                isOrder = "1";
                isOrderNoCb.setChecked(true);
            }
            if (model.getIsInjuryType() == 0){
                isInjuryType = "0";
                isInjuryTypeYesCb.setChecked(true);
            }else if (model.getIsInjuryType() == 1){
                isInjuryType = "1";
                isInjuryTypeNoCb.setChecked(true);
            }else if (model.getIsInjuryType() == 2){
                isInjuryType = "2";
                isInjuryTypeOtherCb.setChecked(true);
            }
            if (model.getIsExplain() == 0){
                isExplain = "0";
                isExplainYesCb.setChecked(true);
            }else if (model.getIsExplain() == 1){
                isExplain = "1";
                isExplainNoCb.setChecked(true);
            }else if (model.getIsExplain() == 2 ){
                isExplain = "2";
                isExplainOtherCb.setChecked(true);
            }
            // The range check keeps the index inside the four-item list; for example, 5 ticks
            // nothing and leaves conclusion empty, while 2 ticks mayBeIrrelevantCb and sets
            // conclusion to "2".
            if (model.getConclusion() >=0 && model.getConclusion() < checkBoxList.size() ){
                conclusion = model.getConclusion() + "";
                checkBoxList.get(model.getConclusion()).setChecked(true);
            }
        }else {
            bottomLl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFirstUserVisible() {
        // Reads the current report id from the host activity, which may assign it after earlier
        // steps have been submitted.
        eventId = ((AddEditAdverseEventReportActivity) getActivity()).getId();
    }

    @Override
    protected void onUserVisible() {
        eventId = ((AddEditAdverseEventReportActivity) getActivity()).getId();
    }

    /**
     * Marks the submission as a save so that a success closes the activity without opening the
     * details screen.
     */
    public void save() {
        isSave = true;
        screen();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on the blank area only hide the keyboard.
        if (id == R.id.blank_relay) {
            hideSoft();
        } else if (id == R.id.previous_step_tv) {
            ((AddEditAdverseEventReportActivity)getActivity()).switchNext(AddEditAdverseEventReportActivity.MEDICAL_DEVICES);
        } else if (id == R.id.next_step_tv) {
            screen();
        } else if (id == R.id.is_order_yes_relay) {
            // Each row sets its group's code and ticks its own box while unticking the others in
            // that group, so the code always matches the visible tick.
            isOrder = "0";
            isOrderYesCb.setChecked(true);
            isOrderNoCb.setChecked(false);
        } else if (id == R.id.is_order_no_relay) {
            isOrder = "1";
            isOrderYesCb.setChecked(false);
            isOrderNoCb.setChecked(true);

        } else if (id == R.id.is_injury_type_yes_relay) {
            isInjuryType = "0";
            isInjuryTypeYesCb.setChecked(true);
            isInjuryTypeNoCb.setChecked(false);
            isInjuryTypeOtherCb.setChecked(false);
        } else if (id == R.id.is_injury_type_no_relay) {
            isInjuryType = "1";
            isInjuryTypeYesCb.setChecked(false);
            isInjuryTypeNoCb.setChecked(true);
            isInjuryTypeOtherCb.setChecked(false);
        } else if (id == R.id.is_injury_type_other_relay) {
            isInjuryType = "2";
            isInjuryTypeYesCb.setChecked(false);
            isInjuryTypeNoCb.setChecked(false);
            isInjuryTypeOtherCb.setChecked(true);

        } else if (id == R.id.is_explain_yes_relay) {
            isExplain = "0";
            isExplainYesCb.setChecked(true);
            isExplainNoCb.setChecked(false);
            isExplainOtherCb.setChecked(false);
        } else if (id == R.id.is_explain_no_relay) {
            isExplain = "1";
            isExplainYesCb.setChecked(false);
            isExplainNoCb.setChecked(true);
            isExplainOtherCb.setChecked(false);
        } else if (id == R.id.is_explain_other_relay) {
            isExplain = "2";
            isExplainYesCb.setChecked(false);
            isExplainNoCb.setChecked(false);
            isExplainOtherCb.setChecked(true);

        } else if (id == R.id.very_likely_relay) {
            // Conclusion rows pass their list index; for example, the undetermined row passes 3.
            changeCheckBox(0);

        } else if (id == R.id.probably_related_relay) {
            changeCheckBox(1);

        } else if (id == R.id.may_be_irrelevant_relay) {
            changeCheckBox(2);

        } else if (id == R.id.undetermined_relay) {
            changeCheckBox(3);
        }
    }

    /**
     * Sets the conclusion code to the index and ticks only the box at that index. Because indexOf
     * compares the list entries themselves, each box is matched to its own position.
     */
    private void changeCheckBox(int i){
        conclusion = i + "";
        for (CheckBox checkBox : checkBoxList){
            if (checkBoxList.indexOf(checkBox) == i){
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }
        }
        // Hides the keyboard after each conclusion choice, as a tap on the blank area does.
        hideSoft();
    }

    /**
     * 关联评估
     */
    private void screen(){
        // All four groups must have a choice; if any code is empty, a message is shown and nothing
        // is sent.
        if (StringUtils.isStringEmpty(isOrder) || StringUtils.isStringEmpty(isInjuryType) || StringUtils.isStringEmpty(isExplain) || StringUtils.isStringEmpty(conclusion)){
            mToast.showMessage("请选择必选项", 0);
            return;
        }
        mDialog.showLoadingDialog();
        // The report id comes from the host activity; apart from the fixed "4", the four
        // evaluation codes at the end and the callback, every argument is an empty string.
        DeviceRequestApi.badEventAddOrUpdate(((AddEditAdverseEventReportActivity) getActivity()).getId(), "", "4","","","","","","","",
                "","", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", isOrder, isInjuryType, isExplain, conclusion, new BaseRequestApi.ResponseMoldel<EventModel>() {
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
                // The host activity is finished first; the details screen, when opened, is started
                // with this fragment's context and the id stored in eventId.
                mDialog.closeDialog();
                ((Activity)mContext).finish();
                if (!isSave){
                    AdverseEventReportDetailsActivity.actionStart(mContext,eventId,"0");
                }
            }
        });
    }

    /**
     * 隐藏系统键盘
     */
    public void hideSoft(){
        // Any exception while hiding the keyboard is printed and ignored, so this can be called
        // even when the window or service is unavailable.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() ) {
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }
    @Override
    protected void onUserInvisible() {

    }
}
