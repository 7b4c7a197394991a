/*
 * Renders a month-grid calendar for picking a start and stop day, and lets taps move that
 * selection. Each bind reads the entity at its position plus the static startDay, stopDay, oa,
 * toYear, toMonth and today on DataTimeTwoActivity, so the selection lives outside the adapter and
 * is shared with that activity. onBindViewHolder first sets the day number, the label row and the
 * enabled state from the entity's status. It then paints the start, stop and in-range backgrounds.
 * A tap rewrites startDay and stopDay in place and posts an UpdataCalendar event on the default
 * EventBus instead of refreshing the list itself.
 */
package com.torsarex.app.classroomlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.DayTimeEntity;
import com.torsarex.app.classroomlib.model.UpdataCalendar;
import com.torsarex.app.classroomlib.ui.activity.DataTimeTwoActivity;
import com.torsarex.app.classroomlib.ui.view.DayTimeViewHolder;
import com.torsarex.app.classroomlib.ui.widgets.CalendarData;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DayTimeTwoAdapter extends RecyclerView.Adapter<DayTimeViewHolder> {
	private ArrayList<DayTimeEntity> days;
	private Context context;
	/**
	 * Queried only for days whose status is neither 100 nor 101; a true result turns the day
	 * number to #F65249.
	 */
	private CalendarData calendarData = new CalendarData();
	/**
	 * Default day-number size in pixels, taken from each newly inflated holder. Each bind restores
	 * it before start and stop cells are enlarged, so a recycled cell does not keep the larger
	 * size.
	 */
	private float dayTextSize;
	/**
	 * Scratch Calendar and formatter reused on every bind to turn an entity's year, month and day
	 * into a Date for calendarData. The pattern's MM is 1-based, which matches how the entity
	 * month is compared with toMonth + 1 and used in getSolarData.
	 */
	Calendar ca = Calendar.getInstance();
	DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

	public DayTimeTwoAdapter(ArrayList<DayTimeEntity> days,Context context) {
		this.days = days;
		this.context = context;
	}

	@Override
	public DayTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_recycler_selectday, parent, false);
		DayTimeViewHolder holder = new DayTimeViewHolder(view);
		dayTextSize = holder.select_txt_day.getTextSize();
		return holder;
	}

	@Override
	public void onBindViewHolder(DayTimeViewHolder holder, final int position) {
		final DayTimeEntity dayTimeEntity = days.get(position);
		// Entities with day 0 fall to the final else and render as blank, disabled cells. Every
		// other entity shows its getSolarData label in select_txt_day1, and that label is empty
		// when the lookup returns null.
		if (dayTimeEntity.getDay() != 0) {
			// Status 100 cells keep their number but are greyed with #cccccc and disabled.
			if (dayTimeEntity.getStatus() == 100) {
				holder.select_txt_day.setText("" + dayTimeEntity.getDay());
				holder.select_ly_day.setEnabled(false);
				holder.select_txt_day.setTextColor(Color.parseColor("#cccccc"));
				holder.select_txt_day1.setTextColor(Color.parseColor("#cccccc"));
				holder.select_txt_day1.setText(getSolarData(dayTimeEntity.getYear(),
						dayTimeEntity.getMonth(), dayTimeEntity.getDay()));
			} else if(dayTimeEntity.getStatus() == 101){
				// Status 101 depends on the oa flag. In "oa" mode it is greyed and disabled like
				// status 100; otherwise the number is replaced by the "今天" label and the cell
				// stays enabled.
				if (DataTimeTwoActivity.oa.equals("oa")){
					holder.select_txt_day.setText("" + dayTimeEntity.getDay());
					holder.select_ly_day.setEnabled(false);
					holder.select_txt_day.setTextColor(Color.parseColor("#cccccc"));
					holder.select_txt_day1.setTextColor(Color.parseColor("#cccccc"));
					holder.select_txt_day1.setText(getSolarData(dayTimeEntity.getYear(),
							dayTimeEntity.getMonth(), dayTimeEntity.getDay()));
				}else {
					holder.select_txt_day.setText("今天");
					holder.select_ly_day.setEnabled(true);
					holder.select_txt_day1.setTextColor(Color.parseColor("#F65249"));
					holder.select_txt_day1.setText(getSolarData(dayTimeEntity.getYear(),
							dayTimeEntity.getMonth(), dayTimeEntity.getDay()));
				}
			}else {
				// For other statuses in "oa" mode, the "今天" label goes to the cell matching
				// toYear, toMonth + 1 and today. For example, with toMonth 8 the label lands on an
				// entity whose month is 9.
				if (DataTimeTwoActivity.oa.equals("oa")){
					if (dayTimeEntity.getYear()==DataTimeTwoActivity.toYear&&
							dayTimeEntity.getMonth()==DataTimeTwoActivity.toMonth+1&&
							dayTimeEntity.getDay()==DataTimeTwoActivity.today){
						holder.select_txt_day.setText("今天");
						holder.select_ly_day.setEnabled(true);
						holder.select_txt_day1.setTextColor(Color.parseColor("#F65249"));
						holder.select_txt_day1.setText(getSolarData(dayTimeEntity.getYear(),
								dayTimeEntity.getMonth(), dayTimeEntity.getDay()));
					}else {
						holder.select_txt_day.setText("" + dayTimeEntity.getDay());
						holder.select_ly_day.setEnabled(true);
						holder.select_txt_day1.setTextColor(Color.parseColor("#F65249"));
						holder.select_txt_day1.setText(getSolarData(dayTimeEntity.getYear(),
								dayTimeEntity.getMonth(), dayTimeEntity.getDay()));
					}
				}else {
					holder.select_txt_day.setText("" + dayTimeEntity.getDay());
					holder.select_ly_day.setEnabled(true);
					holder.select_txt_day1.setTextColor(Color.parseColor("#F65249"));
					holder.select_txt_day1.setText(getSolarData(dayTimeEntity.getYear(),
							dayTimeEntity.getMonth(), dayTimeEntity.getDay()));
				}

				Date date = null;
				try {
					// Month and day are not zero-padded (month 3, day 7 gives "...-3-7"), and
					// SimpleDateFormat parsing accepts single-digit fields there.
					date = df.parse(dayTimeEntity.getYear()+"-"+dayTimeEntity.getMonth()+"-"+dayTimeEntity.getDay());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				ca.setTime(date);
				boolean isData=calendarData.check(ca);
				if(isData){
					holder.select_txt_day.setTextColor(Color.parseColor("#F65249"));
				}
			}
		} else {
			holder.select_ly_day.setEnabled(false);
			holder.select_txt_day.setText("");
			holder.select_txt_day1.setText("");
		}
		// 这里是判断是不是开始结束，是不是中间的
		if (DataTimeTwoActivity.startDay.getYear() != dayTimeEntity.getYear()
				|| DataTimeTwoActivity.startDay.getMonth() != dayTimeEntity
						.getMonth()
				|| DataTimeTwoActivity.startDay.getDay() != dayTimeEntity
						.getDay()
				|| DataTimeTwoActivity.stopDay.getYear() != dayTimeEntity
						.getYear()
				|| DataTimeTwoActivity.stopDay.getMonth() != dayTimeEntity
						.getMonth()
				|| DataTimeTwoActivity.stopDay.getDay() != dayTimeEntity
						.getDay()) {// 不是开始跟结束的
			// Cleared and reset first so a recycled holder does not keep a start or stop label, or
			// the enlarged size, from the cell it showed before.
			holder.select_txt_day3.setText("");
			holder.select_txt_day.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayTextSize);
			if (DataTimeTwoActivity.startDay.getYear() == dayTimeEntity.getYear()
					&& DataTimeTwoActivity.startDay.getMonth() == dayTimeEntity
							.getMonth()
					&& DataTimeTwoActivity.startDay.getDay() == dayTimeEntity
							.getDay()) { // 是开始的
				// The start cell gets the start drawable, a white number and a label chosen by oa.
				// Status 101 keeps the default size, and any other status is set to 20, which
				// setTextSize reads as scaled pixels.
				holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_start);
				if (DataTimeTwoActivity.oa.equals("oa")){
					holder.select_txt_day3.setText("开始");
				}else {
					holder.select_txt_day3.setText("入住");
				}
				holder.select_txt_day.setTextColor(Color.parseColor("#ffffff"));
				if(dayTimeEntity.getStatus() !=101){
					holder.select_txt_day.setTextSize(20);
				}
			} else if (DataTimeTwoActivity.stopDay.getYear() == dayTimeEntity.getYear()
					&& DataTimeTwoActivity.stopDay.getMonth() == dayTimeEntity
							.getMonth()
					&& DataTimeTwoActivity.stopDay.getDay() == dayTimeEntity
							.getDay()) { // 是结束的
				// The stop cell mirrors the start cell, using the stop drawable and its own pair
				// of labels.
				holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
				if (DataTimeTwoActivity.oa.equals("oa")){
					holder.select_txt_day3.setText("结束");
				}else {
					holder.select_txt_day3.setText("离店");
				}

				holder.select_txt_day.setTextColor(Color.parseColor("#ffffff"));
				if(dayTimeEntity.getStatus() !=101){
					holder.select_txt_day.setTextSize(20);
				}
			} else if (dayTimeEntity.getMonthPosition() >= DataTimeTwoActivity.startDay
					.getMonthPosition()
					&& dayTimeEntity.getMonthPosition() <= DataTimeTwoActivity.stopDay
							.getMonthPosition()) {
				// When start and stop are in one month, only days strictly between them turn blue.
				if (dayTimeEntity.getMonthPosition() == DataTimeTwoActivity.startDay
						.getMonthPosition()
						&& dayTimeEntity.getMonthPosition() == DataTimeTwoActivity.stopDay
								.getMonthPosition()) {
					if (dayTimeEntity.getDay() > DataTimeTwoActivity.startDay.getDay()
							&& dayTimeEntity.getDay() < DataTimeTwoActivity.stopDay
									.getDay()) {
						holder.select_ly_day.setBackgroundResource(R.color.blue);
					} else{
						if(dayTimeEntity.getStatus() == 100){
							holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_gray);
						}else{
							holder.select_ly_day.setBackgroundResource(R.color.white);
						}
					}
				} else {
					if (DataTimeTwoActivity.startDay.getMonthPosition() == DataTimeTwoActivity.stopDay
							.getMonthPosition()) {
					} else {
						// For a range spanning months, blue goes to days after the start day in
						// the start month, days before the stop day in the stop month, and every
						// cell of the months in between. For example, start at position 0 day 28
						// and stop at position 2 day 3 fill days 29–31, all of position 1, and
						// days 1–2.
						if (dayTimeEntity.getMonthPosition() == DataTimeTwoActivity.startDay
								.getMonthPosition()
								&& dayTimeEntity.getDay() > DataTimeTwoActivity.startDay
										.getDay()) {
							holder.select_ly_day.setBackgroundResource(R.color.blue);
						} else if (dayTimeEntity.getMonthPosition() == DataTimeTwoActivity.stopDay
								.getMonthPosition()
								&& dayTimeEntity.getDay() < DataTimeTwoActivity.stopDay
										.getDay()) {
							holder.select_ly_day.setBackgroundResource(R.color.blue);
						} else if (dayTimeEntity.getMonthPosition() == DataTimeTwoActivity.startDay
								.getMonthPosition()
								|| dayTimeEntity.getMonthPosition() == DataTimeTwoActivity.stopDay
										.getMonthPosition()) {
							if(dayTimeEntity.getStatus() == 100){
								holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_gray);
							}else{
								holder.select_ly_day.setBackgroundResource(R.color.white);
							}
						} else {
							holder.select_ly_day.setBackgroundResource(R.color.blue);
						}
					}
				}
			} else{
				if(dayTimeEntity.getStatus() == 100){
					holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_gray);
				}else{
					holder.select_ly_day.setBackgroundResource(R.color.white);
				}
			}
		}
		// A new listener is attached on each bind, capturing this entity and its adapter position.
		// Cells disabled above still get one, but Android does not deliver taps to a disabled
		// view.
		holder.select_ly_day.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A start year of 0 marks an empty selection, so the first tap sets only startDay.
				if (DataTimeTwoActivity.startDay.getYear() == 0) {
					DataTimeTwoActivity.startDay.setDay(dayTimeEntity.getDay());
					DataTimeTwoActivity.startDay.setMonth(dayTimeEntity.getMonth());
					DataTimeTwoActivity.startDay.setYear(dayTimeEntity.getYear());
					DataTimeTwoActivity.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
					DataTimeTwoActivity.startDay.setDayPosition(position);
				} else if (DataTimeTwoActivity.startDay.getYear() > 0
						&& DataTimeTwoActivity.stopDay.getYear() == -1) {
					// With a start and no stop (stopDay year -1), the tapped day becomes stopDay
					// if it is on or after the start, compared by year, then month, then day.
					// Tapping the start itself gives a one-day range. An earlier day replaces
					// startDay and resets all five stop fields to -1, so the next tap picks a stop
					// again. For example, with the start on day 20, tapping day 15 of that month
					// moves the start to 15.
					if (dayTimeEntity.getYear() > DataTimeTwoActivity.startDay.getYear()) {
						DataTimeTwoActivity.stopDay.setDay(dayTimeEntity.getDay());
						DataTimeTwoActivity.stopDay.setMonth(dayTimeEntity.getMonth());
						DataTimeTwoActivity.stopDay.setYear(dayTimeEntity.getYear());
						DataTimeTwoActivity.stopDay
								.setMonthPosition(dayTimeEntity.getMonthPosition());
						DataTimeTwoActivity.stopDay.setDayPosition(position);
					} else
					if (dayTimeEntity.getYear() == DataTimeTwoActivity.startDay.getYear()) {
						if (dayTimeEntity.getMonth() > DataTimeTwoActivity.startDay.getMonth()) {
							DataTimeTwoActivity.stopDay.setDay(dayTimeEntity.getDay());
							DataTimeTwoActivity.stopDay.setMonth(dayTimeEntity.getMonth());
							DataTimeTwoActivity.stopDay.setYear(dayTimeEntity.getYear());
							DataTimeTwoActivity.stopDay
									.setMonthPosition(dayTimeEntity.getMonthPosition());
							DataTimeTwoActivity.stopDay.setDayPosition(position);
						} else if (dayTimeEntity.getMonth() == DataTimeTwoActivity.startDay
								.getMonth()) {
							if (dayTimeEntity.getDay() >= DataTimeTwoActivity.startDay
									.getDay()) {
								DataTimeTwoActivity.stopDay.setDay(dayTimeEntity.getDay());
								DataTimeTwoActivity.stopDay.setMonth(dayTimeEntity.getMonth());
								DataTimeTwoActivity.stopDay.setYear(dayTimeEntity.getYear());
								DataTimeTwoActivity.stopDay.setMonthPosition(dayTimeEntity
										.getMonthPosition());
								DataTimeTwoActivity.stopDay.setDayPosition(position);
							} else {
								DataTimeTwoActivity.startDay.setDay(dayTimeEntity.getDay());
								DataTimeTwoActivity.startDay.setMonth(dayTimeEntity.getMonth());
								DataTimeTwoActivity.startDay.setYear(dayTimeEntity.getYear());
								DataTimeTwoActivity.startDay
										.setMonthPosition(dayTimeEntity.getMonthPosition());
								DataTimeTwoActivity.startDay.setDayPosition(position);
								DataTimeTwoActivity.stopDay.setDay(-1);
								DataTimeTwoActivity.stopDay.setMonth(-1);
								DataTimeTwoActivity.stopDay.setYear(-1);
								DataTimeTwoActivity.stopDay.setMonthPosition(-1);
								DataTimeTwoActivity.stopDay.setDayPosition(-1);
							}
						} else {
							DataTimeTwoActivity.startDay.setDay(dayTimeEntity.getDay());
							DataTimeTwoActivity.startDay.setMonth(dayTimeEntity.getMonth());
							DataTimeTwoActivity.startDay.setYear(dayTimeEntity.getYear());
							DataTimeTwoActivity.startDay
									.setMonthPosition(dayTimeEntity.getMonthPosition());
							DataTimeTwoActivity.startDay.setDayPosition(position);
							DataTimeTwoActivity.stopDay.setDay(-1);
							DataTimeTwoActivity.stopDay.setMonth(-1);
							DataTimeTwoActivity.stopDay.setYear(-1);
							DataTimeTwoActivity.stopDay.setMonthPosition(-1);
							DataTimeTwoActivity.stopDay.setDayPosition(-1);
						}
					} else {
						DataTimeTwoActivity.startDay.setDay(dayTimeEntity.getDay());
						DataTimeTwoActivity.startDay.setMonth(dayTimeEntity.getMonth());
						DataTimeTwoActivity.startDay.setYear(dayTimeEntity.getYear());
						DataTimeTwoActivity.startDay
								.setMonthPosition(dayTimeEntity.getMonthPosition());
						DataTimeTwoActivity.startDay.setDayPosition(position);
						DataTimeTwoActivity.stopDay.setDay(-1);
						DataTimeTwoActivity.stopDay.setMonth(-1);
						DataTimeTwoActivity.stopDay.setYear(-1);
						DataTimeTwoActivity.stopDay.setMonthPosition(-1);
						DataTimeTwoActivity.stopDay.setDayPosition(-1);
					}
				} else if (DataTimeTwoActivity.startDay.getYear() > 0
						&& DataTimeTwoActivity.startDay.getYear() > 1) {
					// Once both ends are set, this test holds for any start year above 1, so a
					// further tap starts a new selection at the tapped day and clears stopDay.
					DataTimeTwoActivity.startDay.setDay(dayTimeEntity.getDay());
					DataTimeTwoActivity.startDay.setMonth(dayTimeEntity.getMonth());
					DataTimeTwoActivity.startDay.setYear(dayTimeEntity.getYear());
					DataTimeTwoActivity.startDay.setMonthPosition(dayTimeEntity
							.getMonthPosition());
					DataTimeTwoActivity.startDay.setDayPosition(position);
					DataTimeTwoActivity.stopDay.setDay(-1);
					DataTimeTwoActivity.stopDay.setMonth(-1);
					DataTimeTwoActivity.stopDay.setYear(-1);
					DataTimeTwoActivity.stopDay.setMonthPosition(-1);
					DataTimeTwoActivity.stopDay.setDayPosition(-1);
				} else if (DataTimeTwoActivity.startDay.getYear() > 0
						&& DataTimeTwoActivity.stopDay.getYear() > 1) {
					DataTimeTwoActivity.startDay.setDay(dayTimeEntity.getDay());
					DataTimeTwoActivity.startDay.setMonth(dayTimeEntity.getMonth());
					DataTimeTwoActivity.startDay.setYear(dayTimeEntity.getYear());
					DataTimeTwoActivity.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
					DataTimeTwoActivity.startDay.setDayPosition(position);
					DataTimeTwoActivity.stopDay.setDay(-1);
					DataTimeTwoActivity.stopDay.setMonth(-1);
					DataTimeTwoActivity.stopDay.setYear(-1);
					DataTimeTwoActivity.stopDay.setMonthPosition(-1);
					DataTimeTwoActivity.stopDay.setDayPosition(-1);
				}
				// Posted after every tap. New highlighting appears only when a subscriber to
				// UpdataCalendar rebinds the list.
				EventBus.getDefault().post(new UpdataCalendar());
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return days != null ? days.size() : 0;
	}

	/**
	 * 获取阳历节日或者是假日
	 */
	private String getSolarData(int year,int month, int day) {
		//中秋节
		if(year == 2018&&month == 9&&day == 24){
			// One full-date match is tested before the yearly table, which checks month and day
			// alone, with month 1-based. A date matching no pair gets null, which setText shows as
			// empty text.
			return "中秋节";
		}else
		if (month == 1 && day == 1) {
			return "元旦节";
		} else if (month == 2 && day == 14) {
			return "情人节";
		} else if (month == 3 && day == 8) {
			return "妇女节";
		} else if (month == 3 && day == 12) {
			return "植树节";
		} else if (month == 4 && day == 1) {
			return "愚人节";
		} else if (month == 4 && day == 5) {
			return "清明节";
		} else if (month == 5 && day == 1) {
			return "劳动节";
		} else if (month == 5 && day == 4) {
			return "青年节";
		} else if (month == 5 && day == 12) {
			return "护士节";
		} else if (month == 6 && day == 1) {
			return "儿童节";
		} else if (month == 7 && day == 1) {
			return "建党节";
		} else if (month == 8 && day == 1) {
			return "建军节";
		} else if (month == 9 && day == 10) {
			return "教师节";
		}  else if (month == 10 && day == 1) {
			return "国庆节";
		} else if (month == 11 && day == 11) {
			return "光棍节";
		} else if (month == 12 && day == 24) {
			return "平安夜";
		} else if (month == 12 && day == 25) {
			return "圣诞节";
		} else{
			return null;
		}
	}

}
