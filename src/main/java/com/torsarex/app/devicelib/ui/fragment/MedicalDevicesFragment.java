/*
 * Collects the medical device part of an adverse event report in a lazily loaded fragment hosted
 * by AddEditAdverseEventReportActivity. initViewsAndEvents binds the fields and puts the check
 * boxes into three lists whose positions are the codes sent to the server. initData then either
 * fills the form from a BadEventInfoModel passed in the arguments (edit mode: title shown, step
 * bar hidden) or leaves it blank with the step buttons shown. Taps go through onClick to toggle
 * helpers, which keep operator, reportStatus and causeAnalysisNews in step with the boxes, or to
 * one of two wheel date dialogs. screen validates the inputs and addOrUpdate submits them; on
 * success isSave decides between closing the activity and moving to the next step.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.torsarex.app.devicelib.ui.widgets.date.MyDateDialog;
import com.torsarex.app.devicelib.ui.widgets.date.WheelMain;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One page of a multi-step report: onClick handles the tapped rows, fields and step buttons, and
 * save() lets the host submit the page and finish.
 */
public class MedicalDevicesFragment extends BaseLazyFragment implements View.OnClickListener {

    private EditText productEt;
    private EditText registrationEt;
    private EditText modelEt;
    private EditText specificationsEt;
    private EditText productBatchNumberEt;
    private EditText productNumberEt;
    private EditText udiEt;
    private EditText nameOfHolderEt;
    private EditText companyEt;
    private EditText companyAddressEt;
    private EditText companyPhoneEt;
    private CheckBox professionalCb;
    private CheckBox nonProfessionalCb;
    private CheckBox patientCb;
    private CheckBox otherCb;
    private EditText otherEt;
    private EditText effectiveDteEt;
    private EditText createdDateEt;
    private EditText stopDateEt;
    private EditText implantDateEt;
    private EditText causeAnalysisEt;
    private EditText handleSituationEt;
    private CheckBox notifiedUserCb;
    private CheckBox notifiedProductionEnterpriseCb;
    private CheckBox notifiedBusinessCb;
    private CheckBox informedRegulatoryCb;
    private EditText notifiedUserEt;
    private CheckBox productReasonCb;
    private CheckBox operationReasonCcb;
    private CheckBox selfReasonCb;
    private CheckBox undeterminedCb;
    /**
     * Set only by save() and never reset; the success callback reads it to finish the activity
     * instead of switching to the next step.
     */
    private boolean isSave = false;
    /**
     * Refreshed from the host activity each time the page becomes visible; addOrUpdate reads the
     * id from the activity directly instead of using this field.
     */
    private String reportId = "";
	private EditText applianceUseDateEt;
	private EditText usingProcessEt;
	private EditText instructionsDeviceEt;
	private EditText eventCauseAnalysisEt;
	private EditText treatAComplaintEt; // 企业初步处理情况
	/**
	 * Operator code as a decimal string, "0" to "3", equal to the index of the checked box in
	 * operatorList; empty until a choice is made, and screen rejects it while empty.
	 */
	private String operator = "";
	private View bottomLl;
	private View titleLl;
	private BadEventInfoModel model;
	/**
	 * The order in which boxes are added to these three lists is the code sent to the server, so
	 * the add calls in initViewsAndEvents must keep their order.
	 */
	private List<CheckBox> operatorList;
	private List<CheckBox> reportStatusList;
	private List<CheckBox> reasonList;
	/**
	 * Two independent pickers over separate inflated copies of the timepicker layout: wheelMain
	 * with timepickerDialog serves the plain date fields, wheelMainEventResult with timeDialog
	 * serves the notified-user time.
	 */
	private WheelMain wheelMain = null;
	private WheelMain wheelMainEventResult = null;
	private View timepickerView = null;
	private View timepickerViewEventResult = null;
	private MyDateDialog timepickerDialog = null;
	private MyDateDialog timeDialog = null;
	/**
	 * Indices, as strings, of the checked report status boxes; rebuilt in full on every toggle and
	 * joined with commas for the request.
	 */
	private List<String> reportStatus = new ArrayList<>();
	/**
	 * Indices, as strings, of the checked cause boxes, kept the same way as reportStatus.
	 */
	private List<String> causeAnalysisNews = new ArrayList<>();
	private View blankRelay;
    /**
     * Passes the model through the arguments Bundle as a Serializable; a null model puts the form
     * in new-report mode in initData.
     */
    public static MedicalDevicesFragment newInstance(BadEventInfoModel model) {
    	MedicalDevicesFragment fragment = new MedicalDevicesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MedicalDevicesFragment() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_medical_devices;
    }

    @Override
    protected void initViewsAndEvents() {
    	// getArguments() returns null when no Bundle was set, so the fragment has to be created
    	// through newInstance rather than the bare constructor.
    	model = (BadEventInfoModel) getArguments().getSerializable("model");
    	// The lists are created before the view lookups below, which add boxes to them.
    	operatorList = new ArrayList<>();
    	reportStatusList = new ArrayList<>();
    	reasonList = new ArrayList<>();
    	bottomLl = $(R.id.bottom_ll);
    	titleLl = $(R.id.title_ll);

    	blankRelay = $(R.id.blank_relay,this);
    	$(R.id.previous_step_tv,this);
    	$(R.id.next_step_tv,this);
        productEt = (EditText) $(R.id.product_et);
        registrationEt = (EditText) $(R.id.registration_et);
        modelEt = (EditText) $(R.id.model_et);
        specificationsEt = (EditText) $(R.id.specifications_et);
        productBatchNumberEt = (EditText) $(R.id.product_batch_number_et);
        productNumberEt = (EditText) $(R.id.product_number_et);
        udiEt = (EditText) $(R.id.udi_et);
        nameOfHolderEt = (EditText) $(R.id.name_of_holder_et);
        companyEt = (EditText) $(R.id.company_et);
        companyAddressEt = (EditText) $(R.id.company_address_et);
        companyPhoneEt = (EditText) $(R.id.company_phone_tv);
		$(R.id.professional_relay,this);
        professionalCb = (CheckBox) $(R.id.professional_cb);
        // operatorList order: professional 0, non-professional 1, patient 2, other 3, matching the
        // codes in addOrUpdate.
        operatorList.add(professionalCb);
		$(R.id.non_professional_relay,this);
        nonProfessionalCb = (CheckBox) $(R.id.non_professional_cb);
        operatorList.add(nonProfessionalCb);
		$(R.id.patient_relay,this);
        patientCb = (CheckBox) $(R.id.patient_cb);
        operatorList.add(patientCb);
		$(R.id.appliance_use_date_ll,this);
		applianceUseDateEt = (EditText) $(R.id.appliance_use_date_et,this);
		$(R.id.other_relay,this);
        otherCb = (CheckBox) $(R.id.other_cb);
        otherEt = (EditText) $(R.id.other_et,this);
        operatorList.add(otherCb);
		$(R.id.effective_dte_ll,this);
		effectiveDteEt = (EditText) $(R.id.effective_dte_et,this);
		$(R.id.created_date_ll,this);
		createdDateEt = (EditText) $(R.id.created_date_et,this);
		$(R.id.stop_date_ll,this);
        stopDateEt = (EditText) $(R.id.stop_date_et,this);
		$(R.id.implant_date_ll,this);
		implantDateEt = (EditText) $(R.id.implant_date_et,this);
        causeAnalysisEt = (EditText) $(R.id.cause_analysis_et);
		handleSituationEt = (EditText) $(R.id.handle_situation_et);
		usingProcessEt = (EditText) $(R.id.using_process_et);
		instructionsDeviceEt = (EditText) $(R.id.instructions_device_et);
		eventCauseAnalysisEt = (EditText) $(R.id.event_cause_analysis_et);
		$(R.id.notified_user_relay,this);
        notifiedUserCb = (CheckBox) $(R.id.notified_user_cb);
		notifiedUserEt = (EditText) $(R.id.notified_user_et,this);
		// Notified user is index 0 of reportStatusList; production enterprise, business and
		// regulatory are added further down, after the reason boxes, and take indices 1 to 3.
		reportStatusList.add(notifiedUserCb);
		$(R.id.product_reason_relay,this);
		productReasonCb = (CheckBox) $(R.id.product_reason_cb,this);
		// reasonList order: product 0, operation 1, self 2, undetermined 3.
		reasonList.add(productReasonCb);
		$(R.id.operation_reason_relay,this);
		operationReasonCcb = (CheckBox) $(R.id.operation_reason_cb,this);
		reasonList.add(operationReasonCcb);
		$(R.id.self_reason_relay,this);
		selfReasonCb = (CheckBox) $(R.id.self_reason_cb,this);
		reasonList.add(selfReasonCb);
		$(R.id.undetermined_relay,this);
		undeterminedCb = (CheckBox) $(R.id.undetermined_cb,this);
		reasonList.add(undeterminedCb);
		$(R.id.notified_production_enterprise_relay,this);
        notifiedProductionEnterpriseCb = (CheckBox) $(R.id.notified_production_enterprise_cb);
		reportStatusList.add(notifiedProductionEnterpriseCb);
		$(R.id.notified_business_relay,this);
        notifiedBusinessCb = (CheckBox) $(R.id.notified_business_cb);
		reportStatusList.add(notifiedBusinessCb);
		$(R.id.informed_regulatory_relay,this);
        informedRegulatoryCb = (CheckBox) $(R.id.informed_regulatory_cb);
		reportStatusList.add(informedRegulatoryCb);
        treatAComplaintEt = (EditText) $(R.id.treat_a_complaint_et);
		// Runs last because it reads the bound views and the filled lists.
		initData();
    }

    /**
     * Builds the two date pickers, sets the focus listeners and, when a model was passed, copies
     * its values into the views, the check boxes and the selection lists.
     */
    private void initData(){
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Each picker needs its own view, so the layout is inflated twice with no parent; the
		// views are attached later as dialog content.
		timepickerView = inflater.inflate(R.layout.timepicker, null);
		timepickerViewEventResult = inflater.inflate(R.layout.timepicker, null);
		wheelMain = new WheelMain(timepickerView,false,true);
		// Both wheels get the full month range 1 to 12.
		wheelMain.setSTART_MONTH(1);
		wheelMain.setEND_MONTH(12);
		wheelMainEventResult = new WheelMain(timepickerViewEventResult,true,true);
		wheelMainEventResult.setSTART_MONTH(1);
		wheelMainEventResult.setEND_MONTH(12);
		// Focusing the free-text other field selects the other operator, just as tapping its row
		// does.
		otherEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					changeOperatorCheckBox(3);
				}

			}
		});
		notifiedUserEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// This only sets box 0. Focus on the field never clears the check, unlike
					// tapping the row at 392.
					if(!notifiedUserCb.isChecked()){
						changeOtherCheckBox(0);
					}else{
						hideSoft();
					}
					// Only an empty field is prefilled with the current time as yyyy-MM-dd HH:mm;
					// a value already there is kept. For example, hour 14 and minute 5 show as
					// 14:05 after the date.
					if(StringUtils.isStringEmpty(notifiedUserEt.getText().toString())){
						try{
							SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							Date curDate = new Date(System.currentTimeMillis());//获取当前时间
							String date = formatter.format(curDate);
							notifiedUserEt.setText(date);
						}catch (Exception e){
							e.printStackTrace();
						}
					}
					// Save copies the wheel's time into the field and closes the dialog; cancel
					// leaves the field as it was.
					showDateEventDialog("通知使用单位时间", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(wheelMainEventResult != null){
								String time = wheelMainEventResult.getTime();
								notifiedUserEt.setText(time);
								if(timeDialog !=null ){
									timeDialog.dismiss();
								}
							}
						}
					});
				}
			}
		});
		// Edit mode: the step bar is hidden, the title shown and every field is filled from the
		// model.
		if(model != null){
			bottomLl.setVisibility(View.GONE);
			titleLl.setVisibility(View.VISIBLE);
			companyEt.setText(model.getCompany());
			companyAddressEt.setText(model.getCompanyAddress());
			companyPhoneEt.setText(model.getCompanyPhone());
			// Codes outside 0 to 3 leave operator empty and no box checked, so screen will ask for
			// one; the typed name is restored only for code 3.
			if(model.getOperator() >= 0 && model.getOperator() <= 3){
				operator = model.getOperator()+"";
				operatorList.get(model.getOperator()).setChecked(true);
				if(model.getOperator() == 3){
					otherEt.setText(model.getOperateName());
				}
			}
			effectiveDteEt.setText(model.getEffectiveDate());
			createdDateEt.setText(model.getCreatedDate());
			stopDateEt.setText(model.getStopDate());
			implantDateEt.setText(model.getImplantDate());
			causeAnalysisEt.setText(model.getCauseAnalysis());
			handleSituationEt.setText(model.getHandleSituation());
			notifiedUserEt.setText(model.getReportStatusDate());
			// The comma-joined reportStatusNew takes priority, each part parsed as an index into
			// reportStatusList: "0,3" checks notified user and informed regulatory and leaves
			// reportStatus as ["0","3"]. Only when it is empty is the single code from
			// getReportStatus used, as a one-element list.
			if(!TextUtils.isEmpty(model.getReportStatusNew())){
				reportStatus.addAll(Arrays.asList(model.getReportStatusNew().split(",")));
				for (String item :reportStatus) {
					reportStatusList.get(Integer.parseInt(item)).setChecked(true);
				}
			}else if(model.getReportStatus() >= 0 && model.getReportStatus() <= 3){
				reportStatus.addAll(Arrays.asList((model.getReportStatus()+"").split(",")));
				reportStatusList.get(model.getReportStatus()).setChecked(true);
			}
			// Cause codes are restored the same way, but with no single-code fallback, so an empty
			// value leaves causeAnalysisNews empty and screen will require a choice.
			if(!TextUtils.isEmpty(model.getCauseAnalysisNew())){
				causeAnalysisNews.addAll(Arrays.asList(model.getCauseAnalysisNew().split(",")));
				for (String itme :causeAnalysisNews) {
					reasonList.get(Integer.parseInt(itme)).setChecked(true);
				}
			}
			productEt.setText(model.getProductName());
			registrationEt.setText(model.getRegcertificateNo());
			modelEt.setText(model.getModel());
			specificationsEt.setText(model.getSpecifications());
			productBatchNumberEt.setText(model.getProductPi());
			productNumberEt.setText(model.getProductNum());
			udiEt.setText(model.getUdi());
			nameOfHolderEt.setText(model.getHoldername());
			treatAComplaintEt.setText(model.getTreat());//修改画面显示企业处理情况
			applianceUseDateEt.setText(model.getUsedate());
			usingProcessEt.setText(model.getUseProcess());
			eventCauseAnalysisEt.setText(model.getEventAnalysisDes());//修改画面显示事件现象描述
			instructionsDeviceEt.setText(model.getInstructionsDevice());
		}else{
			bottomLl.setVisibility(View.VISIBLE);
			titleLl.setVisibility(View.GONE);
		}
	}

    @Override
    protected void onFirstUserVisible() {
        // Requires the host to be AddEditAdverseEventReportActivity, since the cast is made
        // without a check.
        reportId = ((AddEditAdverseEventReportActivity) getActivity()).getId();
    }

    @Override
    protected void onUserVisible() {
        reportId = ((AddEditAdverseEventReportActivity) getActivity()).getId();
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Marks the submission as final before validating, so a successful save finishes the activity
     * instead of opening the relevance evaluation step. If validation fails, a toast is shown and
     * isSave stays true.
     */
    public void save() {
        isSave = true;
    	screen();
    }

    @Override
    public void onClick(View v) {
    	// Dispatches on the view id; ids not listed here do nothing.
    	int id = v.getId();
    	// Going back switches the host to the adverse events page without validating or saving
    	// this one.
    	if(id == R.id.previous_step_tv){
			((AddEditAdverseEventReportActivity) getActivity()).switchNext(AddEditAdverseEventReportActivity.ADVERSE_EVENTS);
		}else if(id == R.id.next_step_tv){
			// Next validates and submits; with isSave still false, success moves to the next step.
			screen();
		}else if(id == R.id.blank_relay){
    		hideSoft();
		}else if(id == R.id.professional_relay){
			changeOperatorCheckBox(0);
		}else if(id == R.id.non_professional_relay){
			changeOperatorCheckBox(1);
		}else if(id == R.id.patient_relay){
			changeOperatorCheckBox(2);
		}else if(id == R.id.other_relay || id == R.id.other_et){
			changeOperatorCheckBox(3);
		}else if(id == R.id.appliance_use_date_ll || id == R.id.appliance_use_date_et){
			// Each date row and its field open the shared wheelMain dialog; only the save listener
			// differs, picking which EditText receives the time.
			showDateDialog("器械使用日期", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(wheelMain != null){
						String time = wheelMain.getTime();
						applianceUseDateEt.setText(time);
						if(timepickerDialog !=null ){
							timepickerDialog.dismiss();
						}
					}
				}
			});
		}else if(id == R.id.effective_dte_ll || id == R.id.effective_dte_et){
			showDateDialog("有效日期至", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(wheelMain != null){
						String time = wheelMain.getTime();
						effectiveDteEt.setText(time);
						if(timepickerDialog !=null ){
							timepickerDialog.dismiss();
						}
					}
				}
			});
		}else if(id == R.id.created_date_ll || id == R.id.created_date_et){
			showDateDialog("生产日期", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(wheelMain != null){
						String time = wheelMain.getTime();
						createdDateEt.setText(time);
						if(timepickerDialog !=null ){
							timepickerDialog.dismiss();
						}
					}
				}
			});
		}else if(id == R.id.stop_date_ll || id == R.id.stop_date_et){
			showDateDialog("停用日期", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(wheelMain != null){
						String time = wheelMain.getTime();
						stopDateEt.setText(time);
						if(timepickerDialog !=null ){
							timepickerDialog.dismiss();
						}
					}
				}
			});
		}else if(id == R.id.implant_date_ll || id == R.id.implant_date_et){
			showDateDialog("植入日期", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(wheelMain != null){
						String time = wheelMain.getTime();
						implantDateEt.setText(time);
						if(timepickerDialog !=null ){
							timepickerDialog.dismiss();
						}
					}
				}
			});
		}else if(id == R.id.notified_user_relay || id == R.id.notified_user_et){
			changeOtherCheckBox(0);
		}else if(id == R.id.notified_production_enterprise_relay){
			// Each report status row toggles on its own, so several states can be checked at once.
			changeOtherCheckBox(1);
		}else if(id == R.id.notified_business_relay){
			changeOtherCheckBox(2);
		}else if(id == R.id.informed_regulatory_relay){
			changeOtherCheckBox(3);
		}else if(id == R.id.product_reason_relay){
			// Cause rows are multi-select as well.
			changeReasonCB(0);
		}else if(id == R.id.operation_reason_relay){
			changeReasonCB(1);
		}else if(id == R.id.self_reason_relay){
			changeReasonCB(2);
		}else if(id == R.id.undetermined_relay){
			changeReasonCB(3);
		}
    }
	/**
	 * Flips one cause box, then rebuilds causeAnalysisNews from scratch by scanning the list, so
	 * it holds the checked indices in ascending order whatever the tap order: tapping 2 then 0
	 * gives ["0","2"]. lastIndexOf gives the same position as indexOf here because each box is
	 * added to the list once.
	 */
	private void  changeReasonCB(int type){
		causeAnalysisNews.clear();
		if(reasonList.get(type).isChecked()){
			reasonList.get(type).setChecked(false);
		}else{
			reasonList.get(type).setChecked(true);
		}
		for (CheckBox itme:reasonList) {
			if(itme.isChecked()){
				causeAnalysisNews.add(reasonList.lastIndexOf(itme)+"");
			}
		}
		hideSoft();
	}
	/**
	 * Resets the event wheel to the current time on every opening, so an earlier choice is not
	 * shown again. The dialog is built on first use and reused; its title and buttons are set
	 * again each time.
	 */
	public void showDateEventDialog(String title,View.OnClickListener listener){
		wheelMainEventResult.screenheight = (int) DeviceUtils.heightScreen;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, with January as 0, and is passed on unchanged.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		wheelMainEventResult.initDateTimePicker(year,month,day,hour,minute);
		if(timeDialog == null){
			timeDialog = new MyDateDialog(mContext).builder().setView(timepickerViewEventResult);
		}
		timeDialog.setTitle(title);
		timeDialog.setNegativeButton("取消",new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		timeDialog.setPositiveButton("保存", listener);
		timeDialog.show();
	}
	/**
	 * Same toggle-and-rebuild pattern as changeReasonCB, for report status: the box at type flips,
	 * then reportStatus lists every checked index in list order.
	 */
	private void  changeOtherCheckBox(int type){
		reportStatus.clear();
		if(reportStatusList.get(type).isChecked()){
			reportStatusList.get(type).setChecked(false);
		}else{
			reportStatusList.get(type).setChecked(true);;
		}
		for (CheckBox itme:reportStatusList) {
			if(itme.isChecked()){
				reportStatus.add(reportStatusList.indexOf(itme)+"");
			}
		}
		hideSoft();
	}
	/**
	 * Same as showDateEventDialog but for wheelMain and timepickerDialog, which serve all the
	 * plain date fields.
	 */
	public void showDateDialog(String title,View.OnClickListener listener){
		wheelMain.screenheight = (int) DeviceUtils.heightScreen;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		wheelMain.initDateTimePicker(year,month,day,hour,minute);
		if(timepickerDialog == null){
			timepickerDialog = new MyDateDialog(mContext).builder().setView(timepickerView);
		}
		timepickerDialog.setTitle(title);
		timepickerDialog.setNegativeButton("取消",new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		timepickerDialog.setPositiveButton("保存", listener);
		timepickerDialog.show();
	}
	/**
	 * Single choice: checks the box at type, unchecks the rest and records type as operator.
	 * Choosing other focuses its text field and shows the keyboard; any other choice hides the
	 * keyboard and moves focus to the blank area. Example: type 1 gives operator "1" with only the
	 * non-professional box checked.
	 */
	private void  changeOperatorCheckBox(int type){
		operator = type+"";
		for (CheckBox item:operatorList) {
			if(operatorList.indexOf(item) == type){
				item.setChecked(true);
				if(item == otherCb){
					otherEt.requestFocusFromTouch();
					showSoft(otherEt);
				}else{
					hideSoft();
					blankRelay.requestFocusFromTouch();
				}
			}else{
				item.setChecked(false);
			}
		}
	}
	/**
	 * Checks the inputs in a fixed order and stops at the first missing one with a toast: product
	 * name, registration number, operator, the operator name when other is chosen, use date, use
	 * process, at least one cause, handling situation, at least one report status. addOrUpdate
	 * runs only when all of them pass.
	 */
	private void screen(){
    	if(StringUtils.isStringEmpty(productEt.getText().toString())){
    		mToast.showMessage("请填写产品名称", Toast.LENGTH_SHORT);
    		return;
		}
		if(StringUtils.isStringEmpty(registrationEt.getText().toString())){
    		mToast.showMessage("请填写注册证编号", Toast.LENGTH_SHORT);
			return;
		}
		if(StringUtils.isStringEmpty(operator)){
    		mToast.showMessage("请选择操作人", Toast.LENGTH_SHORT);
    		return;
		}
		if(otherCb.isChecked() && StringUtils.isStringEmpty(otherEt.getText().toString())){
			mToast.showMessage("请注明操作人", Toast.LENGTH_SHORT);
			return;
		}
		if(StringUtils.isStringEmpty(applianceUseDateEt.getText().toString())){
			mToast.showMessage("请选择器械使用日期", Toast.LENGTH_SHORT);
			return;
		}
		if(StringUtils.isStringEmpty(usingProcessEt.getText().toString())){
			mToast.showMessage("请填写使用过程", Toast.LENGTH_SHORT);
			return;
		}
		if(causeAnalysisNews.isEmpty()){
			mToast.showMessage("请选择事件发生初步原因", Toast.LENGTH_SHORT);
			return;
		}
		if(StringUtils.isStringEmpty(handleSituationEt.getText().toString())){
			mToast.showMessage("请填写事件初步处理情况", Toast.LENGTH_SHORT);
			return;
		}
		if(reportStatus.isEmpty()){
			mToast.showMessage("请选择事件报告状态", Toast.LENGTH_SHORT);
			return;
		}
		addOrUpdate();
	}
    private void addOrUpdate(){
    	mDialog.showLoadingDialog();
		String status = "";//事件报告状态
		// Each code is added with a leading comma and then the first comma is removed: ["1","3"]
		// becomes ",1,3" and then "1,3". screen has already made sure the list is not empty.
		for(String itme:reportStatus){
			status = status +","+itme;
		}
		status = status.replaceFirst(",","");
		String causeatoys = "";//事件发生初步原因
		for(String itme:causeAnalysisNews){
			causeatoys = causeatoys +","+itme;
		}
		causeatoys = causeatoys.replaceFirst(",","");
		// The id is read from the activity at submit time rather than from reportId.
		String id = ((AddEditAdverseEventReportActivity) getActivity()).getId();// 主键
		String derivate = treatAComplaintEt.getText().toString();//企业处理情况
		String productName = productEt.getText().toString();//产品名称
		String regcertificateNo = registrationEt.getText().toString();//注册证编号
		String model = modelEt.getText().toString();//型号
		String specifications = specificationsEt.getText().toString();//规格
		String productPi = productBatchNumberEt.getText().toString();//产品批号
		String productNum = productNumberEt.getText().toString();//产品数量
		String udi = udiEt.getText().toString();//udi
		String holdername = nameOfHolderEt.getText().toString();//持有人名称
		String usedate = applianceUseDateEt.getText().toString();//使用日期
		String useProcess = usingProcessEt.getText().toString();//使用过程
		String instructionsDevice = instructionsDeviceEt.getText().toString();//说明书内容
		String eventDes = eventCauseAnalysisEt.getText().toString();//事件现象描述
        String company = companyEt.getText().toString();//企业名称
        String companyAddress = companyAddressEt.getText().toString();//企业地址
        String companyPhone = companyPhoneEt.getText().toString();//企业电话
        String operator = this.operator;//0专业（医护人员、器械维修人员、销售人员）,1非专业（含患者）,2患者（限家用器械）,3其他
		// A name is sent only for operator 3; every other code sends an empty name.
		String operateName = operator.equals("3") ? otherEt.getText().toString():"";//姓名
        String effectiveDate = effectiveDteEt.getText().toString();//    有效使用日期至
        String createdDate = createdDateEt.getText().toString();//    生产日期
        String stopDate = stopDateEt.getText().toString();//    停用日期
        String implantDate = implantDateEt.getText().toString();//  植入日期
        String implantCause = causeAnalysisEt.getText().toString();// 植入原因
        String implantOutcome = handleSituationEt.getText().toString();// 植入结果
        // The event result fields are always sent empty from this page.
        String eventResultDate = "";//  事件发生结果日期
        String eventResult = "";//事件发生结果
        String eventResultDes = "";//事件发生结果描述
        String restoreResult = "";//            恢复结果
        String anomalyResult = "";//            异常结果
        String deathResult = "";//            死亡结果
		// Arguments are positional; the fixed "3" and the blank strings fill slots this page does
		// not set, so adding or moving any value shifts every field after it.
		DeviceRequestApi.badEventAddOrUpdate(id, 		//    主键
				"",
				"3",
				"", "", "", "", "", "", "", "", "", "",
				derivate ,//企业处理情况
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				productName ,//产品名称
				regcertificateNo ,//注册证编号
				model ,//型号
				specifications ,//规格
				productPi ,//产品批号
				productNum ,//产品数量
				udi ,//udi
				holdername ,//持有人名称
				usedate ,//使用日期
				useProcess ,//使用过程
				instructionsDevice ,//说明书内容
				eventDes ,//事件现象描述
				status ,//事件报告状态
				causeatoys ,//事件发生初步原因
				company ,//企业名称
				companyAddress ,//企业地址
				companyPhone ,//企业电话
				operator ,//0专业（医护人员、器械维修人员、销售人员）,1非专业（含患者）,2患者（限家用器械）,3其他
				operateName ,//姓名
				effectiveDate ,//    有效使用日期至
				createdDate ,//    生产日期
				stopDate ,//    停用日期
				implantDate ,//  植入日期
				implantCause ,// 植入原因
				implantOutcome ,// 植入结果
				eventResultDate ,//  事件发生结果日期
				eventResult ,//事件发生结果
				eventResultDes ,//事件发生结果描述
				restoreResult ,//            恢复结果
				anomalyResult ,//            异常结果
				deathResult ,//            死亡结果
				new BaseRequestApi.ResponseMoldel<EventModel>() {
					// On failure the loading dialog closes and the server message is shown; the
					// form keeps its values, so the user can submit again.
					@Override
					public void onFailure(int statusCode, String message) {
						mDialog.closeDialog();
						mToast.showMessage(message, Toast.LENGTH_SHORT);
					}

					@Override
					public void onTokenFail() {

					}

					@Override
					public void onSuccess(EventModel requestBody) {
						mDialog.closeDialog();
						// mContext is cast to Activity to close the whole flow after save();
						// otherwise the host moves on to relevance evaluation.
						if(isSave){
							((Activity)mContext).finish();
						}else{
							((AddEditAdverseEventReportActivity) getActivity()).switchNext(AddEditAdverseEventReportActivity.RELEVANCE_EVALUATION);
						}
					}
				});
	}

	/**
	 * Moves focus to the blank area first so no field keeps it, then hides the keyboard for the
	 * window; any exception on the way is printed and ignored.
	 */
	public void hideSoft(){
		blankRelay.requestFocusFromTouch();
		try{
			InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if(manager.isActive()){
				manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),0);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Asks the input method to show the keyboard for the given field; the caller requests focus on
	 * that field just before.
	 */
	private void showSoft(EditText editText){
		InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(editText,0);
	}
}
