package com.galtatec.oa.examine;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtatec.common.adapter.CommonLabelV3Adapter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.CommonDataUtils;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.CommonAutoLineFeedLayoutManager;
import com.galtatec.common.view.DecimalDigitsInputFilter;
import com.galtatec.common.view.TimeSelectorV5;
import com.galtatec.oa.R;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Form block for one reimbursement item. One section holds a hotel stay (dates, rooms, prices,
 * total) and the other holds meal expenses (people, meal period). Each section's changes go to
 * setSubmitData, and a folded header shows the total.
 */
public class FillingReimbursementItemsView2Loans extends LinearLayout {

	private Context mContext;

	private TextView tv_check_in_time,tv_check_out_time,tv_check_sun, tv_check_sum_price,tv_money,tv_money2,tv_add,tv_minus;
	private EditText ed_check_room_num,tv_check_room_price,tv_check_other_price;

	/**
	 * Tells the single shared date picker whether a pick goes to check-in (true) or check-out
	 * (false).
	 */
	private boolean isCheckIn = true;
	private TextView tv_keynote_txt2; // 科目类别

	private OnClickCallBackListener onClickCallBackListener;

	private LinearLayout view_reimbursement_items_thirteen,view_reimbursement_items_fourteen;//入住信息/餐费消费

	private LinearLayout ll_workers,ll_workers_can; // 餐费消费人/餐费消费时间段
	private TextView tv_workers,tv_workers_can;; // 餐费消费人/餐费消费时间段
	private List<UserInfoListProjectModule.ListBean> typeList5 = new ArrayList<>();

	private RecyclerView rlv_select_result_list_view;
	private CommonLabelV3Adapter commonLabelV3Adapter;

	private String mealTimeType,mealTimeTypeName;

	private CustomToast customToast;

	/**
	 * Binds the stay section and wires the room counter, the shared date picker and the total
	 * recalculation.
	 */
	private void setThirteenView() {
		view_reimbursement_items_thirteen = findViewById(R.id.view_reimbursement_items_thirteen);

		tv_check_in_time=findViewById(R.id.tv_check_in_time);//入住时间
		tv_check_out_time=findViewById(R.id.tv_check_out_time);//离开 时间
		tv_check_sun=findViewById(R.id.tv_check_sun);//共计天数
		tv_check_room_price=findViewById(R.id.tv_check_room_price);//房价
		tv_check_other_price=findViewById(R.id.tv_check_other_price);//其他费用
		tv_check_sum_price=findViewById(R.id.tv_check_sum_price);//总价

		tv_add = findViewById(R.id.tv_add);
		tv_minus = findViewById(R.id.tv_minus);
		ed_check_room_num=findViewById(R.id.ed_check_room_num);//数量

		ed_check_room_num.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence s, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The count is never left empty. Clearing it puts back "1" and greys the minus
				// button; setText fires the watchers again.
				if (TextUtils.isEmpty(s)) {
					ed_check_room_num.setText("1");
					tv_minus.setTextColor(getResources().getColor(R.color.common_color_999999));
				}
			}
		});

		tv_add.setOnClickListener(v -> {
			clearFocusableView();
			String num = ed_check_room_num.getText().toString();
			if (TextUtils.isEmpty(num)) {
				ed_check_room_num.setText("1");
			}else{
				int number = Integer.valueOf(num) + 1;
				ed_check_room_num.setText("" + number);
			}

			// Any increment leaves the count above 1, so minus is shown as active again.
			tv_minus.setTextColor(getResources().getColor(R.color.common_color_333333));
		});

		tv_minus.setOnClickListener(v -> {
			clearFocusableView();
			String num = ed_check_room_num.getText().toString();
			if (TextUtils.isEmpty(num)) {
				ed_check_room_num.setText("1");
				tv_minus.setTextColor(getResources().getColor(R.color.common_color_999999));
			}else{
				int number = Integer.valueOf(num) - 1;
				// The count never goes below 1, and the minus button is greyed once it reaches 1.
				if (number <= 1) {
					ed_check_room_num.setText("1");
					tv_minus.setTextColor(getResources().getColor(R.color.common_color_999999));
				}else{
					ed_check_room_num.setText("" + number);
				}
			}
		});

		tv_check_room_price.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9,2)));
		tv_check_other_price.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(9,2)));

		// Captured once at setup. It is the picker's upper bound and the default selection, so
		// dates after setup day cannot be chosen.
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		TimeSelectorV5 timeSelector2 = new TimeSelectorV5(mContext,  time -> {
			// A new check-in date clears check-out and the day count, since the count depends on
			// both dates.
			if(isCheckIn){
				if(!TextUtils.isEmpty(tv_check_out_time.getText().toString())){//离开时间置空
					tv_check_out_time.setText("");
					tv_check_sun.setText("");
				}

				tv_check_in_time.setText(time);
				setSubmitData(20);
			} else {
				if(!TextUtils.isEmpty(tv_check_in_time.getText().toString())){
					try {
						// A check-out date before or equal to check-in is rejected and the
						// check-out field keeps its old value.
						if(simpleDateFormat.parse(time).before(simpleDateFormat.parse(tv_check_in_time.getText().toString()))){
							customToast.showMessage("离开时间应晚于入住时间",1000);
							return;

						}else if(tv_check_in_time.getText().toString().equals(time)){
							customToast.showMessage("离开时间应晚于入住时间",1000);
							return;
						}else {
							long days = CommonDataUtils.getDaysBetweenDates(tv_check_in_time.getText().toString(),time);
							// Days and the total are only updated for a positive day count.
							if(days >0){
								tv_check_sun.setText(days+"");
								Log.i(">>>>>", "setTotalPrice: 3558");
								// Empty fields fall back to count 1, prices 0 and days 1.
								setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?  "1":ed_check_room_num.getText().toString().trim()),
										Double.parseDouble(TextUtils.isEmpty(tv_check_room_price.getText().toString().trim())? "0":tv_check_room_price.getText().toString().trim()),
										Double.parseDouble(TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?"0":tv_check_other_price.getText().toString().trim()),
										Double.parseDouble(TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?"1": tv_check_sun.getText().toString().trim()));
							}
						}
					} catch (ParseException e) {
						e.printStackTrace();
						return;
					}
				}
				// Reached when no check-in is set yet or the dates passed the checks above; a
				// parse failure returns before this.
				tv_check_out_time.setText(time);
			}
		},"1900-01-01",simpleDateFormat.format(date));
		tv_check_in_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearFocusableView();
				isCheckIn=true;
				timeSelector2.setNextBtTip("确定");
				timeSelector2.setTitle("请选择入住时间");
				timeSelector2.show();

				// An empty field preselects today. Otherwise the text is split on "-", so it must
				// stay in yyyy-MM-dd form.
				if(TextUtils.isEmpty(tv_check_in_time.getText().toString().trim())){
					String[] datetime= simpleDateFormat.format(date).trim().split("-");
					timeSelector2.setSelected(datetime[0],datetime[1],datetime[2]);
				}else {
					String[] datetime2= tv_check_in_time.getText().toString().trim().split("-");
					timeSelector2.setSelected(datetime2[0],datetime2[1],datetime2[2]);
				}
			}
		});

		tv_check_out_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clearFocusableView();
				isCheckIn=false;
				timeSelector2.setNextBtTip("确定");
				timeSelector2.setTitle("请选择离开时间");
				timeSelector2.show();
				if(TextUtils.isEmpty(tv_check_out_time.getText().toString().trim())){
					String[] datetime= simpleDateFormat.format(date).trim().split("-");
					timeSelector2.setSelected(datetime[0],datetime[1],datetime[2]);
				}else {
					String[] datetime2= tv_check_out_time.getText().toString().trim().split("-");
					timeSelector2.setSelected(datetime2[0],datetime2[1],datetime2[2]);
				}


			}
		});

		// Second watcher on the count field; a count change recomputes the total.
		ed_check_room_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if(s.toString().startsWith(".")){
					tv_check_room_price.setText("0"+tv_check_room_price.getText().toString().trim());
					tv_check_room_price.setSelection(tv_check_room_price.getText().toString().trim().length());

				}else{
					Log.i(">>>>>", "setTotalPrice: 3635");
					setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?  "1":ed_check_room_num.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_room_price.getText().toString().trim())? "0":tv_check_room_price.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?"0":tv_check_other_price.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?"1": tv_check_sun.getText().toString().trim()));
				}
			}
		});

		tv_check_room_price.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// A leading "." gets a "0" prefix and the cursor moves to the end. The setText
				// fires this watcher again, which then takes the recompute branch.
				if(s.toString().startsWith(".")){
					tv_check_room_price.setText("0"+tv_check_room_price.getText().toString().trim());
					tv_check_room_price.setSelection(tv_check_room_price.getText().toString().trim().length());

				}else{
					Log.i(">>>>>", "setTotalPrice: 3659");
					// Uses the edited text directly for the room price.
					setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?  "1":ed_check_room_num.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(s.toString().trim())? "0":s.toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?"0":tv_check_other_price.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?"1": tv_check_sun.getText().toString().trim()));
				}
			}
		});
		tv_check_other_price.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if(s.toString().startsWith(".")){
					tv_check_other_price.setText("0"+tv_check_other_price.getText().toString().trim());
					tv_check_other_price.setSelection(tv_check_other_price.getText().toString().trim().length());

				}else{
					Log.i(">>>>>", "setTotalPrice:  3684");
					setTotalPrice(Double.parseDouble(TextUtils.isEmpty(ed_check_room_num.getText().toString().trim())?  "1":ed_check_room_num.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_room_price.getText().toString().trim())? "0":tv_check_room_price.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_other_price.getText().toString().trim())?"0":tv_check_other_price.getText().toString().trim()),
							Double.parseDouble(TextUtils.isEmpty(tv_check_sun.getText().toString().trim())?"1": tv_check_sun.getText().toString().trim()));
				}

			}
		});
	}

	/**
	 * Total is rooms × unit price × days + other costs, e.g. 2 × 300 × 3 + 50 = 1850. With no room
	 * price the total is the other costs alone, whatever the count and days. When neither price is
	 * above zero, the total stays 0.
	 */
	private void setTotalPrice(double roomCount,double roomPrice,double otherPrice,double days){//间数*单价*天数+其他费用 = 总价

		double price = 0;

		Log.i(">>>>>", "setTotalPrice: 3700 -- " + tv_check_sum_price.getText().toString());

		if (roomPrice > 0 && otherPrice > 0) {
			price = roomCount * roomPrice * days + otherPrice;
		} else if (roomPrice > 0 && otherPrice == 0) {
			price = roomCount * roomPrice * days;
		} else if (roomPrice == 0 && otherPrice > 0) {
			price = otherPrice;
		}

		tv_check_sum_price.setText(CommonStringUtils.addComma(price));

		// A total that formats as "0" blanks both money labels instead of showing zero.
		if ("0".equals(CommonStringUtils.addComma(price))) {
			tv_money.setText("");
			tv_money2.setText("");
		} else {
			tv_money.setText(CommonStringUtils.addComma(price));
			tv_money2.setText(CommonStringUtils.addComma(price));
		}

		Log.i(">>>>>","setTotalPrice: 3601 -- " + CommonStringUtils.addComma(price));

		// The listener and setSubmitData(20) run 600 ms later and read the sum text as it is then,
		// not the price computed in this call.
		tv_check_sum_price.postDelayed(() -> {
			if(onClickCallBackListener != null){
				Log.i(">>>>>","setTotalPrice: 3721 -- " + tv_check_sum_price.getText().toString());
				onClickCallBackListener.OnClickButton(1,"",0,tv_check_sum_price.getText().toString(),false,null);
			}
			setSubmitData(20);
		},600);

		Log.i(">>>>>", "setTotalPrice: ");
	}

	/**
	 * Binds the meal section: the person picker, the meal-period dialog and the removable labels
	 * of chosen people.
	 */
	private void setFourteenView() {

		ll_workers = findViewById(R.id.ll_workers);
		tv_workers=findViewById(R.id.tv_workers);

		rlv_select_result_list_view = findViewById(R.id.rlv_select_result_list_view);

		ll_workers_can = findViewById(R.id.ll_workers_can);
		tv_workers_can = findViewById(R.id.tv_workers_can);

		view_reimbursement_items_fourteen = findViewById(R.id.view_reimbursement_items_fourteen);

		ll_workers.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearFocusableView();
				// typeList5 is passed as the current selection, and request code 1239 tags the
				// returned result.
				OAHelp.startRealTimeRetrievalActivity((Activity) mContext, 15, "请选择餐费消费人姓名", "", typeList5, 1239);// 姓名模糊查询
			}
		});

		// Fixed meal-period choices 早, 中, 晚 with ids 1, 2, 3; mealTimeType holds the chosen id and
		// is passed back as the current selection.
		List<CommonProjectListModule.ResultDTO> mList = new ArrayList<>();
		CommonProjectListModule.ResultDTO resultDTO = new CommonProjectListModule.ResultDTO();
		resultDTO.setName("早");
		resultDTO.setId("1");
		mList.add(resultDTO);

		CommonProjectListModule.ResultDTO resultDTO1 = new CommonProjectListModule.ResultDTO();
		resultDTO1.setName("中");
		resultDTO1.setId("2");
		mList.add(resultDTO1);

		CommonProjectListModule.ResultDTO resultDTO2 = new CommonProjectListModule.ResultDTO();
		resultDTO2.setName("晚");
		resultDTO2.setId("3");
		mList.add(resultDTO2);

		ll_workers_can.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearFocusableView();
				CommonAlertDialog.showDialogProjectIncomeType(mContext, mList, mealTimeType, "请选择餐费时间段", true,
						new OnClickCallBackListener() {
							@Override
							public void OnClickButton(int what, String values, int flag, String s1, boolean trueFalse, Object obj) {
								// Keeps both the id and the display name of the chosen period.
								mealTimeType = values;
								mealTimeTypeName = s1;
								tv_workers_can.setText(s1);
								// Meal section changes report with code 21, stay section changes
								// with 20.
								setSubmitData(21);
							}
						});
			}
		});

		rlv_select_result_list_view.setLayoutManager(new CommonAutoLineFeedLayoutManager());
		commonLabelV3Adapter =new CommonLabelV3Adapter(mContext);
		// The label list does not scroll by itself and moves with the enclosing scroll view.
		rlv_select_result_list_view.setNestedScrollingEnabled(false);
		rlv_select_result_list_view.setAdapter(commonLabelV3Adapter);
		commonLabelV3Adapter.setOnClickCallBackListener(new OnClickCallBackListener() {
			@Override
			public void OnClickButton(int what, String values, int flag, String s1, boolean trueFalse, Object obj) {
				// Removes the person whose id matches the tapped label, then redraws the labels
				// and updates the submit data.
				if (typeList5 != null && typeList5.size() > 0) {
					for (int i = 0; i < typeList5.size(); i++) {
						UserInfoListProjectModule.ListBean listBean = typeList5.get(i);
						if (listBean.getId().equals(values)) {
							typeList5.remove(i);
						}
					}
				}
				commonLabelV3Adapter.setList(typeList5);
				setSubmitData(21);
			}
		});
	}

	private ImageView iv_fold2;// 收起
	private TextView tv_view_filling_title2;
	private LinearLayout ll_bg1,ll_bg2;
	private LinearLayout ll_view_filling_delete2;

	/**
	 * Binds the folded header; tv_money2 mirrors the total shown in tv_money.
	 */
	private void setFoldView() {
		iv_fold2 = findViewById(R.id.iv_fold2);
		tv_money2 = findViewById(R.id.tv_money2);
		tv_view_filling_title2 = findViewById(R.id.tv_view_filling_title2);

		ll_bg1 = findViewById(R.id.ll_bg1);
		ll_bg2 = findViewById(R.id.ll_bg2);

		ll_view_filling_delete2 = findViewById(R.id.ll_view_filling_delete2);

		tv_keynote_txt2 = findViewById(R.id.tv_keynote_txt2); // 科目类别
	}
}
