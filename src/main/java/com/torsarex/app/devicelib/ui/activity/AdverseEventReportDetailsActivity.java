/*
 * Shows one adverse event report, fetched from the server by its id, and lets the user edit
 * sections of it, delete it or email an export of it. The launch intent supplies the report id and
 * a view-only flag, and getBundleExtras reads them before initViewsAndEvents binds the views. That
 * setup ends in loaData, whose success callback hands the returned model to fillData, which maps
 * codes to string-array labels and fills the text views. The latest model is kept so the edit
 * buttons can pass it to the editing screen. Pull-to-refresh and the 10005 event reload the
 * report, and scrolling fades in the title bar.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.BadEventInfoModel;
import com.torsarex.app.devicelib.ui.adapter.FourPictureAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * A single screen that is its own click handler for the title and action views and its own
 * listener for the scroll view's scroll changes and refresh requests.
 */
public class AdverseEventReportDetailsActivity extends BaseActivity implements View.OnClickListener , VScrollView.IXScrollViewChangeListener,VScrollView.IXScrollViewListener {


    private RelativeLayout titleRl;
    private ImageView ivBack;
    private VScrollView scrollView;
    private TextView rapporteurNameTv;
    private TextView phoneNumberTv;
    private TextView numberNameTv;
    private TextView unitNameTv;
    private TextView addressNameTv;
    private TextView patientNameTv;
    private TextView patientAgeTv;

    /**
     * Holds the "isEdit" extra, or an empty string when the intent lacks it. The value "1" makes
     * the screen view-only: the edit entries are hidden and delete is refused with a message,
     * while export stays available.
     */
    private String isEdit;
    /**
     * Id of the report being shown. It is used for the fetch, the delete and the export requests,
     * so all three always act on the same report.
     */
    private String badEventId;

    private TextView patientSexTv;
    private TextView effectTv;
    private TextView birthDateTv;
    private TextView caseNumberTv;
    private TextView medicalHistoryTv;
    private TextView faultPerformanceTv;

    private TextView productNameTv;
    private TextView registrationNoTv;
    private TextView modelTv;
    private TextView specificationsTv;
    private TextView batchNumberTv;
    private TextView productNumberTv;
    private TextView udiTv;
    private TextView permitHolderNameTv;
    private TextView deviceUseTv;
    private TextView usingProcessTv;
    private TextView instructionsDeviceTv;
    private TextView eventDescriptionTv;
    private TextView mainPerformanceTv;
    private RecyclerView eventRecyclerView;
    /**
     * Shows the report's image URLs in a four-column grid. fillData replaces its list on each
     * load.
     */
    private FourPictureAdapter depositRecyclerAdapter;
    private TextView occureDateTv;
    private TextView knowDateTv;
    private TextView usePlaceTv;
    private TextView eventResultTv;
    private TextView eventStateTv;
    private TextView provinceTv;
    private TextView companyTv;
    private TextView companyAddressTv;
    private TextView companyPhoneTv;
    private TextView operatorTv;
    private TextView effectiveDateTv;
    private TextView createdDateTv;
    private TextView stopDateTv;
    private TextView implantDateTv;
    private TextView causeAnalysisTv;
    private TextView handleSituationTv;
    private TextView reportStatusTv;
    private TextView placeNameTv;
    private TextView isOrderTv;
    private TextView isInjuryTypeTv;
    private TextView isExplainTv;
    private TextView conclusionTv;
    private TextView titleTv;
    private TextView titleNameTv;

    /**
     * Container for the image grid. fillData hides it when the report has no image URLs.
     */
    private View eventView;

    /**
     * Entry points to the five editing sections. They are kept as fields only so they can be
     * hidden in view-only mode.
     */
    private View medicalDevicesTv;
    private View partsEditTv;
    private View editTv;
    private View editBasicIv;
    private View relevanceEvaluationTv;


    /**
     * Assigned only in fillData, so it holds the most recently loaded report. The edit buttons
     * hand this object to the editing screen.
     */
    private BadEventInfoModel model;


    /**
     * Passes no "isEdit" extra, so getBundleExtras falls back to an empty string and the screen
     * opens with its edit and delete actions enabled.
     */
    @Deprecated
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, AdverseEventReportDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * isEdit is expected to be "1" for a view-only screen. Any other value, including null, leaves
     * editing enabled, because the extras reader only substitutes "" when the key is missing.
     */
    public static void actionStart(Context context, String id, String isEdit) {
        Intent intent = new Intent(context, AdverseEventReportDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The empty-string defaults keep the later isEdit.equals calls from running on a missing
        // extra.
        badEventId = extras.getString("id", "");
        isEdit = extras.getString("isEdit", "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_adverse_event_report_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // This starting state, with a transparent status bar and a title background at alpha 0,
        // matches the t <= 0 branch of onScrollChanged, so the bar looks the same before any
        // scroll event arrives.
        StatusBarUtil.transparencyBar(this);
        ivBack = (ImageView) $(R.id.iv_back, this);
        titleRl = (RelativeLayout) $(R.id.title_rl);
        // mutate() gives this view its own drawable state. Without it, changing the alpha could
        // also change other views that share the same background resource.
        titleRl.getBackground().mutate().setAlpha(0);
        scrollView = (VScrollView) this.$(R.id.scroll_view);
        // These two views are passed this activity but not kept. onClick tells them apart only by
        // their ids, export_relay and delete_relay.
        $(R.id.export_relay, this);
        $(R.id.delete_relay, this);
        editBasicIv = $(R.id.edit_basic_iv, this);
        editTv = $(R.id.edit_tv, this);
        partsEditTv = $(R.id.parts_edit_tv, this);
        medicalDevicesTv = $(R.id.medical_devices_tv, this);
        relevanceEvaluationTv = $(R.id.relevance_evaluation_tv, this);
        titleNameTv = (TextView) $(R.id.title_name_tv);
        titleTv = (TextView) $(R.id.title_tv);
        rapporteurNameTv = (TextView) $(R.id.rapporteur_name_tv);
        phoneNumberTv = (TextView) $(R.id.phone_number_tv);
        numberNameTv = (TextView) $(R.id.number_name_tv);
        unitNameTv = (TextView) $(R.id.unit_name_tv);
        addressNameTv = (TextView) $(R.id.address_name_tv);


        eventView = $(R.id.event_view);
        patientNameTv = (TextView) $(R.id.patient_name_tv);
        patientAgeTv = (TextView) $(R.id.patient_age_tv);
        patientSexTv = (TextView) $(R.id.patient_sex_tv);
        effectTv = (TextView) $(R.id.effect_tv);
        birthDateTv = (TextView) $(R.id.birth_date_tv);
        caseNumberTv = (TextView) $(R.id.case_number_tv);
        medicalHistoryTv = (TextView) $(R.id.medical_history_tv);
        faultPerformanceTv = (TextView) $(R.id.fault_performance_tv);

        productNameTv = (TextView) $(R.id.product_name_tv);
        registrationNoTv = (TextView) $(R.id.registration_no_tv);
        modelTv = (TextView) $(R.id.model_tv);
        specificationsTv = (TextView) $(R.id.specifications_tv);
        batchNumberTv = (TextView) $(R.id.batch_number_tv);
        productNumberTv = (TextView) $(R.id.product_number_tv);
        udiTv = (TextView) $(R.id.udi_tv);
        permitHolderNameTv = (TextView) $(R.id.permit_holder_name_tv);
        deviceUseTv = (TextView) $(R.id.device_use_tv);
        usingProcessTv = (TextView) $(R.id.using_process_tv);
        instructionsDeviceTv = (TextView) $(R.id.instructions_device_tv);
        eventDescriptionTv = (TextView) $(R.id.event_description_tv);

        // Hides every edit entry in view-only mode. The check needs the views above to be found
        // first, which is why it sits after their lookups.
        if (isEdit.equals("1")) {
            editBasicIv.setVisibility(View.GONE);
            editTv.setVisibility(View.GONE);
            partsEditTv.setVisibility(View.GONE);
            medicalDevicesTv.setVisibility(View.GONE);
            relevanceEvaluationTv.setVisibility(View.GONE);
        }
        mainPerformanceTv = (TextView) $(R.id.main_performance_tv);
        eventRecyclerView = (RecyclerView) $(R.id.event_recycler_view);
        occureDateTv = (TextView) $(R.id.occure_date_tv);
        knowDateTv = (TextView) $(R.id.know_date_tv);
        usePlaceTv = (TextView) $(R.id.use_place_tv);
        eventResultTv = (TextView) $(R.id.event_result_tv);
        eventStateTv = (TextView) $(R.id.event_state_tv);
        provinceTv = (TextView) $(R.id.province_tv);
        companyTv = (TextView) $(R.id.company_tv);
        companyAddressTv = (TextView) $(R.id.company_address_tv);
        companyPhoneTv = (TextView) $(R.id.company_phone_tv);
        operatorTv = (TextView) $(R.id.operator_tv);
        effectiveDateTv = (TextView) $(R.id.effective_date_tv);
        createdDateTv = (TextView) $(R.id.created_date_tv);
        stopDateTv = (TextView) $(R.id.stop_date_tv);
        implantDateTv = (TextView) $(R.id.implant_date_tv);
        causeAnalysisTv = (TextView) $(R.id.cause_analysis_tv);
        handleSituationTv = (TextView) $(R.id.handle_situation_tv);
        reportStatusTv = (TextView) $(R.id.report_status_tv);
        placeNameTv = (TextView) $(R.id.place_name_tv);
        isOrderTv = (TextView) $(R.id.is_order_tv);
        isInjuryTypeTv = (TextView) $(R.id.is_injury_type_tv);
        isExplainTv = (TextView) $(R.id.is_explain_tv);
        conclusionTv = (TextView) $(R.id.conclusion_tv);
        // Both listeners point back here. onScrollChanged drives the title fade and onRefresh
        // reloads the report.
        scrollView.setXScrollViewChangeListener(this);
        scrollView.setXScrollViewListener(this);
        // initView must run after eventRecyclerView has been looked up, because it attaches the
        // grid layout and the adapter before starting the first load.
        initView();

    }

    /**
     * The adapter is attached before loaData runs, so the setList call in fillData always finds
     * the grid ready to display images.
     */
    private void initView() {
        depositRecyclerAdapter = new FourPictureAdapter(mContext);
        eventRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        eventRecyclerView.setAdapter(depositRecyclerAdapter);
        loaData();
    }

    /**
     * Pull-to-refresh simply repeats the initial fetch. Both callbacks of loaData stop the refresh
     * indicator, so it ends whether the request succeeds or fails.
     */
    @Override
    public void onRefresh() {
        loaData();
    }


    /**
     * Fills every view from the fetched model. Most free-text fields are set only when non-empty,
     * so a view keeps its current text otherwise. Coded integer fields are looked up in string
     * arrays and are only shown when the code falls inside the range each branch checks.
     */
    private void fillData(BadEventInfoModel badEventInfoModel) {
        this.model = badEventInfoModel;
        Resources resource = getResources();
        titleTv.setText(model.getName());
        titleNameTv.setText(model.getName());
        rapporteurNameTv.setText(badEventInfoModel.getReporter());
        phoneNumberTv.setText(badEventInfoModel.getPhone());
        numberNameTv.setText(badEventInfoModel.getNumber());
        // Codes 0 to 2 pick the matching entry of report_sources. Code 3 shows the free-text other
        // source instead, and any other code leaves the unit view unchanged.
        if (badEventInfoModel.getSource() == 0) {
            unitNameTv.setText(resource.getStringArray(R.array.report_sources)[0]);
        } else if (badEventInfoModel.getSource() == 1) {
            unitNameTv.setText(resource.getStringArray(R.array.report_sources)[1]);
        } else if (badEventInfoModel.getSource() == 2) {
            unitNameTv.setText(resource.getStringArray(R.array.report_sources)[2]);
        } else if (badEventInfoModel.getSource() == 3) {
            unitNameTv.setText(badEventInfoModel.getOtherSource());
        }
        if (!TextUtils.isEmpty(model.getInstructionsDevice())) {
            instructionsDeviceTv.setText(model.getInstructionsDevice());
        }
        addressNameTv.setText(badEventInfoModel.getAddress());
        patientNameTv.setText(badEventInfoModel.getUserName());
        // Maps the age type to a unit suffix: "0" for years, "1" for months, "2" for days. Any
        // other type adds nothing, so an age of 5 with type "1" shows as "5月".
        String str = "";
        if (badEventInfoModel.getAgeType().equals("0")) {
            str = "岁";
        } else if (badEventInfoModel.getAgeType().equals("1")) {
            str = "月";
        } else if (badEventInfoModel.getAgeType().equals("2")) {
            str = "天";
        }
        patientAgeTv.setText(badEventInfoModel.getAge() + str);
        if (!TextUtils.isEmpty(badEventInfoModel.getBirthDate())) {
            birthDateTv.setText(badEventInfoModel.getBirthDate());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getCaseNumber())) {
            caseNumberTv.setText(badEventInfoModel.getCaseNumber());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getPastMedHis())) {
            medicalHistoryTv.setText(badEventInfoModel.getPastMedHis());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getAccidentFailure())) {
            faultPerformanceTv.setText(badEventInfoModel.getAccidentFailure());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getProductName())) {
            productNameTv.setText(badEventInfoModel.getProductName());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getRegcertificateNo())) {
            registrationNoTv.setText(badEventInfoModel.getRegcertificateNo());
        }

        if (!TextUtils.isEmpty(badEventInfoModel.getModel())) {
            modelTv.setText(badEventInfoModel.getModel());
        }

        if (!TextUtils.isEmpty(badEventInfoModel.getSpecifications())) {
            specificationsTv.setText(badEventInfoModel.getSpecifications());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getProductPi())) {
            batchNumberTv.setText(badEventInfoModel.getProductPi());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getProductNum())) {
            productNumberTv.setText(badEventInfoModel.getProductNum());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getUdi())) {
            udiTv.setText(badEventInfoModel.getUdi());
        }

        if (!TextUtils.isEmpty(badEventInfoModel.getHoldername())) {
            permitHolderNameTv.setText(badEventInfoModel.getHoldername());
        }

        if (!TextUtils.isEmpty(badEventInfoModel.getUsedate())) {
            deviceUseTv.setText(badEventInfoModel.getUsedate());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getUseProcess())) {
            usingProcessTv.setText(badEventInfoModel.getUseProcess());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getEventAnalysisDes())) {
            eventDescriptionTv.setText(badEventInfoModel.getEventAnalysisDes());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getUsePlaceValue())) {
            placeNameTv.setText(badEventInfoModel.getUsePlaceValue());
        }


        // Only codes 0 and 1 are looked up in the sexs array, so any other value leaves the view
        // as it was.
        if (badEventInfoModel.getSex() == 0 || badEventInfoModel.getSex() == 1) {
            patientSexTv.setText(resource.getStringArray(R.array.sexs)[badEventInfoModel.getSex()]);

        }
        if (!TextUtils.isEmpty(badEventInfoModel.getTreat())) {
            effectTv.setText(badEventInfoModel.getTreat());
        }
        mainPerformanceTv.setText(badEventInfoModel.getPerformance());
        // Covers both a null list and an empty list. In either case the whole image section is
        // hidden, yet setList is still called so the adapter's contents always follow the latest
        // load.
        if (badEventInfoModel.getImgurl() != null && !badEventInfoModel.getImgurl().isEmpty()) {
            eventView.setVisibility(View.VISIBLE);
        } else {
            eventView.setVisibility(View.GONE);
        }
        depositRecyclerAdapter.setList(badEventInfoModel.getImgurl());
        if (!TextUtils.isEmpty(badEventInfoModel.getOccureDate())) {
            occureDateTv.setText(badEventInfoModel.getOccureDate());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getKnowDate())) {
            knowDateTv.setText(badEventInfoModel.getKnowDate());
        }
        // Codes 0 to 2 index the places array directly. Any other code leaves the use-place view
        // unchanged.
        if (badEventInfoModel.getUsePlace() == 0 || badEventInfoModel.getUsePlace() == 1 || badEventInfoModel.getUsePlace() == 2) {
            usePlaceTv.setText(resource.getStringArray(R.array.places)[badEventInfoModel.getUsePlace()]);
        }
        // Codes 1 to 6 show the plain eventResult label. Code 0 also appends the result date, so
        // with date D the view shows "label0-D". Negative codes and codes above 6 are not
        // displayed.
        if (badEventInfoModel.getEventResult() > 0 && badEventInfoModel.getEventResult() <= 6) {
            eventResultTv.setText(resource.getStringArray(R.array.eventResult)[badEventInfoModel.getEventResult()]);
        }else if (badEventInfoModel.getEventResult() == 0){
            eventResultTv.setText(resource.getStringArray(R.array.eventResult)[badEventInfoModel.getEventResult()] + "-" + badEventInfoModel.getEventResultDate());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getEventState())) {
            eventStateTv.setText(badEventInfoModel.getEventState());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getCompany())) {
            companyTv.setText(badEventInfoModel.getCompany());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getCompanyAddress())) {
            companyAddressTv.setText(badEventInfoModel.getCompanyAddress());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getCompanyPhone())) {
            companyPhoneTv.setText(badEventInfoModel.getCompanyPhone());
        }
        // Operator codes 0 to 2 are array labels, and code 3 shows the free-text operator name
        // instead.
        if (badEventInfoModel.getOperator() >= 0 && badEventInfoModel.getOperator() < 3) {
            operatorTv.setText(resource.getStringArray(R.array.operators)[badEventInfoModel.getOperator()]);
        } else if (badEventInfoModel.getOperator() == 3) {
            operatorTv.setText(badEventInfoModel.getOperateName());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getEffectiveDate())) {
            effectiveDateTv.setText(badEventInfoModel.getEffectiveDate());
        }
        if (!TextUtils.isEmpty(model.getCreatedDate())) {
            createdDateTv.setText(model.getCreatedDate());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getStopDate())) {
            stopDateTv.setText(badEventInfoModel.getStopDate());
        }
        if (!TextUtils.isEmpty(badEventInfoModel.getImplantDate())) {
            implantDateTv.setText(badEventInfoModel.getImplantDate());
        }
        // Turns a comma-separated list of indexes into labels joined by "/". For example, "1,3"
        // first builds "/label1/label3", and then replaceFirst strips the leading slash to give
        // "label1/label3". Each entry must parse as an integer index into causeAnalysis.
        if (!TextUtils.isEmpty(badEventInfoModel.getCauseAnalysisNew())) {
            String causeAnalysis = "";
            List<String> causeAnalysisList = Arrays.asList(model.getCauseAnalysisNew().split(","));


            for (String cause : causeAnalysisList) {
                causeAnalysis = causeAnalysis + "/" + resource.getStringArray(R.array.causeAnalysis)[Integer.parseInt(cause)];
            }
            causeAnalysisTv.setText(causeAnalysis.replaceFirst("/", ""));

        }
        if (!TextUtils.isEmpty(badEventInfoModel.getHandleSituation())) {
            handleSituationTv.setText(badEventInfoModel.getHandleSituation());
        }
        // The comma-separated reportStatusNew value takes precedence and is joined the same way as
        // cause analysis. Only when it is empty does the single integer reportStatus, from 0 to 3,
        // pick one label.
        if (!TextUtils.isEmpty(badEventInfoModel.getReportStatusNew())) {
            String reportStatus = "";
            List<String> reportStatuList = Arrays.asList(model.getReportStatusNew().split(","));

            for (String status : reportStatuList) {
                reportStatus = reportStatus + "/" + resource.getStringArray(R.array.reportStatus)[Integer.parseInt(status)];
            }
            reportStatusTv.setText(reportStatus.replaceFirst("/", ""));
        } else if (badEventInfoModel.getReportStatus() >= 0 && badEventInfoModel.getReportStatus() <= 3) {
            reportStatusTv.setText(resource.getStringArray(R.array.reportStatus)[badEventInfoModel.getReportStatus()]);
        }
        // All three yes/no style fields share the judge array. isOrder accepts only 0 or 1, while
        // the other two accept codes up to 2.
        if (badEventInfoModel.getIsOrder() == 0 || badEventInfoModel.getIsOrder() == 1) {
            isOrderTv.setText(resource.getStringArray(R.array.judge)[badEventInfoModel.getIsOrder()]);
        }
        if (badEventInfoModel.getIsInjuryType() >= 0 && badEventInfoModel.getIsInjuryType() <= 2) {
            isInjuryTypeTv.setText(resource.getStringArray(R.array.judge)[badEventInfoModel.getIsInjuryType()]);
        }
        if (badEventInfoModel.getIsExplain() >= 0 && badEventInfoModel.getIsExplain() <= 2) {
            isExplainTv.setText(resource.getStringArray(R.array.judge)[badEventInfoModel.getIsExplain()]);
        }
        // Conclusion codes 0 to 3 index the conclusion array, and any other value leaves the view
        // unchanged.
        if (badEventInfoModel.getConclusion() >= 0 && badEventInfoModel.getConclusion() <= 3) {
            conclusionTv.setText(resource.getStringArray(R.array.conclusion)[badEventInfoModel.getConclusion()]);
        }
        provinceTv.setText(model.getProvinceName());
    }

    /**
     * Dispatches on view id. The five edit ids open the editing screen at a different section
     * constant, each with the last loaded model.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.edit_basic_iv) {//基本信息
            AddEditAdverseEventReportActivity.actionStart(mContext, AddEditAdverseEventReportActivity.BASIC_INFORMATION, model);
        } else if (viewId == R.id.edit_tv) {//编辑
            AddEditAdverseEventReportActivity.actionStart(mContext, AddEditAdverseEventReportActivity.PATIENT_INFORMATION, model);
        } else if (viewId == R.id.parts_edit_tv) {//编辑
            AddEditAdverseEventReportActivity.actionStart(mContext, AddEditAdverseEventReportActivity.ADVERSE_EVENTS, model);
        } else if (viewId == R.id.medical_devices_tv) {//可疑产品
            AddEditAdverseEventReportActivity.actionStart(mContext, AddEditAdverseEventReportActivity.MEDICAL_DEVICES, model);
        } else if (viewId == R.id.relevance_evaluation_tv) {//相关评价
            AddEditAdverseEventReportActivity.actionStart(mContext, AddEditAdverseEventReportActivity.RELEVANCE_EVALUATION, model);
        } else if (viewId == R.id.delete_relay) {
            // View-only mode stops the delete flow before any dialog is shown and displays the
            // view-only message instead.
            if (isEdit.equals("1")) {
                mToast.showMessage(getResources().getString(R.string.devicelib_only_look_message_info), 0);
                return;
            }
            // Shows a confirmation dialog. Cancel only closes it, while OK closes it and then
            // starts the delete request.
            ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                @Override
                public void DoView(final Dialog dialog, View mDialogView) {

                    TextView title_tv = (TextView) mDialogView.findViewById(R.id.title_tv);
                    title_tv.setText("您要删除此不良事件？");
                    mDialogView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            dialog.cancel();

                        }
                    });
                    mDialogView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            dialog.cancel();
                            deleteBadEvent();
                        }
                    });
                }
            });
        } else if (viewId == R.id.export_relay) {
            // Shows the export dialog. The note text is built from HTML so the leading marker can
            // be drawn in its own colour.
            ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_devicelib_export_email, 0.45f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {

                @Override
                public void DoView(final Dialog dialog, View mDialogView) {

                    TextView  txt_define = (TextView) mDialogView.findViewById(R.id.txt_define);
                    txt_define.setText(Html.fromHtml("<font color='#F5A623'>注：</font>"+mContext.getResources().getString(R.string.devicelib_exprot_message_1)));
                    final EditText et_email = (EditText) mDialogView.findViewById(R.id.et_email);
                    mDialogView.findViewById(R.id.txt_export).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // An empty address stops here and leaves the dialog open. A non-empty
                            // address is passed on exactly as typed, with no format check.
                            if (StringUtils.isStringEmpty(et_email.getText().toString())) {
                                mToast.showMessage("请填写邮箱地址", 0);
                                return;
                            }
                            mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exproting_email_message), 0);
                            exportBadEventInfo(et_email.getText().toString());
                            // The dialog closes right after the request is started. The result
                            // arrives later as a toast from exportBadEventInfo.
                            dialog.cancel();
                        }
                    });

                    mDialogView.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                }
            });
        }
    }

    /**
     * Asks the server to send the report with badEventId to the given address. Success and failure
     * are both reported only through toasts.
     */
    private void exportBadEventInfo(String email) {
        DeviceRequestApi.exportBadEventInfo(badEventId, email, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                mToast.showMessage("导出成功请到邮箱查看", 0);
            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, 0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event code 10005 is the same code deleteBadEvent posts. Whenever it is received, the
        // current report is fetched again.
        if (eventCenter.getEventCode() == 10005) {
            loaData();
        }
        // The base class still receives every event after this screen's own handling.
        super.onEventComming(eventCenter);
    }

    /**
     * On success, posts event 10005 so its subscribers can react to the deletion, and then closes
     * this screen. On failure, shows the server message and keeps the screen open.
     */
    private void deleteBadEvent() {
        DeviceRequestApi.deleteBadEvent(badEventId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                EventBus.getDefault().post(new EventCenter<>(10005));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, 0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Fetches the report by badEventId. It is called from three places: the initial setup,
     * pull-to-refresh and event 10005. Each success replaces model and refills all views.
     */
    private void loaData() {
        DeviceRequestApi.getBadEventInfo(badEventId, new BaseRequestApi.ResponseMoldel<BadEventInfoModel>() {
            @Override
            public void onSuccess(BadEventInfoModel badEventInfoModel) {
                // Stopping the refresh before fillData means the indicator ends even if filling
                // the views later throws.
                scrollView.stopRefresh();
                fillData(badEventInfoModel);
            }

            @Override
            public void onFailure(int code, String message) {
                scrollView.stopRefresh();
                mToast.showMessage(message, 0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Fades the title bar in as the content scrolls, using the vertical offset t against the
     * measured height of the large title view. At the top, the bar is transparent with the light
     * back icon. Once scrolled past that height, it is opaque with the small title, a dark back
     * icon and a coloured status bar in dark mode.
     */
    @Override
    public void onScrollChanged(VScrollView scrollView, int l, int t, int oldl, int oldt) {
        // The height of the large title is the scroll distance over which the bar fades from fully
        // transparent to fully opaque.
        float titleNmoH = titleNameTv.getMeasuredHeight();
        if (t <= 0) {
            StatusBarUtil.transparencyBar(this);
            titleRl.getBackground().mutate().setAlpha(0);
            titleTv.setVisibility(View.GONE);
            ivBack.setImageResource(R.drawable.titlebar_left);
        } else if (t > 0 && t <= titleNmoH) {
            // The alpha scales linearly with the offset. For example, with a title height of 60
            // and t = 30, 30 / 60 × 255 = 127.5, which the cast truncates to 127.
            float precent = t / titleNmoH * 255;
            titleRl.getBackground().mutate().setAlpha((int) precent);
            StatusBarUtil.transparencyBar(this);
        } else {
            // This branch applies once t exceeds the title height, so the alpha is pinned at 255
            // instead of being computed.
            titleRl.getBackground().setAlpha(255);
            titleTv.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.drawable.titlebar_left_black);
            StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_transparent_color, R.color.haoyigong_devicelib_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(this);
        }
    }
}
