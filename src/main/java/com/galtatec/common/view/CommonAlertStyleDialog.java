/*
 * Builds and shows modal dialogs for choosing between platform and third-party repair, device
 * authorization, customer-service phone lists and month selection. Each is one static method that
 * inflates a layout, wires click listeners and returns the dialog it has already shown. Every
 * method follows the same order: create the dialog, set its cancel flags, inflate and bind the
 * view, then show it, size its window and install the view as content. Results go back through the
 * caller's DialogInterface.OnClickListener, with -1 or -2 as the which argument, or through
 * OnClickCallBackListener for phone-row taps and the chosen month.
 */
package com.galtatec.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.common.R;
import com.galtatec.common.adapter.EquipmentPhoneListAdapter;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonTelsModule;
import com.galtatec.common.view.calendar.MonthPicker2;
import com.torsarex.app.frameworklib.utils.DensityUtils;

import java.util.List;

/**
 * Holds only static methods, and nothing is kept between calls; each dialog's views are reached
 * only through the final locals its own anonymous listeners capture.
 */
public class CommonAlertStyleDialog {


	/**
	 * //选择本平台报修还是第三方报修
	 * @return
	 */
	public synchronized static AlertDialog showDialogEquipmentInOrThird(Context context,String title,boolean isCancleOutSide,final DialogInterface.OnClickListener onClickListener) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setCanceledOnTouchOutside(isCancleOutSide);
		alertDialog.setCancelable(false);
		View view = View.inflate(context, R.layout.dialog_equipment_inorthird_layout, null);
		final RelativeLayout rl_in = (RelativeLayout) view.findViewById(R.id.rl_in);
		final TextView tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
		final TextView tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
		final ImageView iv_marker1 = (ImageView) view.findViewById(R.id.iv_marker1);
		final RelativeLayout rl_third = (RelativeLayout) view.findViewById(R.id.rl_third);
		final TextView tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
		final TextView tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
		final ImageView iv_marker2 = (ImageView) view.findViewById(R.id.iv_marker2);
		// Tapping either row selects it and disables and hides the marker of the other, so at most
		// one of the two rows is selected at a time; the OK handler reads only that selection.
		rl_in.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl_in.setSelected(true);
				tv_title1.setEnabled(true);
				tv_text1.setEnabled(true);
				iv_marker1.setVisibility(View.VISIBLE);
				rl_third.setSelected(false);
				tv_title2.setEnabled(false);
				tv_text2.setEnabled(false);
				iv_marker2.setVisibility(View.INVISIBLE);
			}
		});
		rl_third.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rl_in.setSelected(false);
				tv_title1.setEnabled(false);
				tv_text1.setEnabled(false);
				iv_marker1.setVisibility(View.INVISIBLE);
				rl_third.setSelected(true);
				tv_title2.setEnabled(true);
				tv_text2.setEnabled(true);
				iv_marker2.setVisibility(View.VISIBLE);
			}
		});
		view.findViewById(R.id.dialog_authentication_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		view.findViewById(R.id.dialog_phone_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		view.findViewById(R.id.dialog_authentication_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//确定
				// -1 matches DialogInterface.BUTTON_POSITIVE and is sent for the platform row, -2
				// (BUTTON_NEGATIVE) for the third-party row; if neither row is selected the dialog
				// stays open and a short toast asks the user to choose.
				if (rl_in.isSelected()){
					onClickListener.onClick(alertDialog,-1);
					alertDialog.dismiss();
				} else if (rl_third.isSelected()){
					onClickListener.onClick(alertDialog,-2);
					alertDialog.dismiss();
				}else {
					Toast.makeText(context, "请选择报修类型", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// A transparent window background lets the inflated layout's own shape show instead of the
		// default dialog frame.
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// show() runs first so that AlertDialog has built its own window and content, which
		// setContentView then replaces, and so the width set next is not reset by the default
		// window layout.
		alertDialog.show();
		// The width is 290 dp converted to pixels for this screen's density; the height wraps the
		// content.
		alertDialog.getWindow().setLayout(DensityUtils.dip2px(context, 290),ViewGroup.LayoutParams.WRAP_CONTENT);
		alertDialog.setContentView(view);
		return alertDialog;
	}



	/**
	 * //设备授权提示框
	 * @return
	 */
	public synchronized static AlertDialog showDialogEquipmentAuthentication(Context context,String title,boolean isCancleOutSide,final DialogInterface.OnClickListener onClickListener) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setCanceledOnTouchOutside(isCancleOutSide);
		alertDialog.setCancelable(false);
		View view = View.inflate(context, R.layout.dialog_equipment_authentication_layout, null);
		//设备授权提示框
		TextView t_content = (TextView) view.findViewById(R.id.dialog_authentication_content);
		LinearLayout ll_tips = (LinearLayout) view.findViewById(R.id.dialog_authentication_tips);
		Button dialog_authentication_ok = (Button) view.findViewById(R.id.dialog_authentication_ok);
		// Tapping the tips area closes the dialog without telling the caller.
		ll_tips.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		dialog_authentication_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK reports -2 to the caller but does not dismiss, so closing the dialog is up to
				// the listener.
				onClickListener.onClick(alertDialog,-2);
			}
		});
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		alertDialog.show();
		alertDialog.getWindow().setLayout(DensityUtils.dip2px(context, 290),ViewGroup.LayoutParams.WRAP_CONTENT);
		alertDialog.setContentView(view);
		return alertDialog;
	}

	/**
	 * //设备电话列表
	 * @return
	 */
	public synchronized static AlertDialog showDialogEquipmentPhoneList(Context context, String title, List<CommonTelsModule> phonelist, boolean isCancleOutSide, final DialogInterface.OnClickListener onClickListener, final OnClickCallBackListener onClickCallBackListener) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setCanceledOnTouchOutside(isCancleOutSide);
		alertDialog.setCancelable(false);
		View view = View.inflate(context, R.layout.dialog_equipment_phone_list_layout, null);
		//客服电话
		Button dialog_phone_ok = (Button) view.findViewById(R.id.dialog_phone_ok);
		TextView dialog_phone_title = (TextView) view.findViewById(R.id.dialog_phone_title);
		// The caller's title gets a fixed suffix and is cut to two lines with an ellipsis at the
		// end.
		dialog_phone_title.setText(title + "官方客服电话");
		dialog_phone_title.setMaxLines(2);
		dialog_phone_title.setEllipsize(TextUtils.TruncateAt.END);
		RelativeLayout dialog_phone_close = (RelativeLayout) view.findViewById(R.id.dialog_phone_close);
		RecyclerView dialog_phone_list = (RecyclerView) view.findViewById(R.id.dialog_phone_list);
		LinearLayoutManager homeLayoutManager = new LinearLayoutManager(context);
		homeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// The adapter is built with mode 1 here, while both receiving-list dialogs pass 2.
		EquipmentPhoneListAdapter equipmentPhoneListAdapter = new EquipmentPhoneListAdapter(context, phonelist,1);
		dialog_phone_list.setLayoutManager(homeLayoutManager);
		dialog_phone_list.setAdapter(equipmentPhoneListAdapter);
		// Row taps are forwarded with position, phone, selectTag and tag unchanged, isFalse forced
		// to false and no object; when the caller passes a null callback the taps do nothing.
		equipmentPhoneListAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
			@Override
			public void OnClickButton(int position, String phone, int selectTag, String tag, boolean isFalse, Object object) {
				if (onClickCallBackListener != null){
					Log.e("","");
					onClickCallBackListener.OnClickButton(position,phone,selectTag,tag,false,null);
				}
			}
		});
		// The close area dismisses without a callback.
		dialog_phone_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				alertDialog.dismiss();
			}
		});
		dialog_phone_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		// OK reports -2 to the caller and leaves dismissing to the listener.
		dialog_phone_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickListener.onClick(alertDialog, -2);
			}
		});
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		alertDialog.show();
		alertDialog.getWindow().setLayout(DensityUtils.dip2px(context, 290),ViewGroup.LayoutParams.WRAP_CONTENT);
		alertDialog.setContentView(view);
		return alertDialog;
	}



	/**
	 * //设备电话列表
	 * @return
	 */
	public synchronized static AlertDialog showDialogReceivingPhoneList(Context context, String title,String content,List<CommonTelsModule> phonelist, boolean isCancleOutSide, final DialogInterface.OnClickListener onClickListener, final OnClickCallBackListener onClickCallBackListener) {
		// Same flow as the equipment phone list, plus an HTML content line and a cancel button;
		// the title is shown as given, without a suffix or line limit.
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setCanceledOnTouchOutside(isCancleOutSide);
		alertDialog.setCancelable(false);
		View view = View.inflate(context, R.layout.dialog_receiving_phone_list_layout, null);
		//提示电话框
		Button dialog_phone_ok = (Button) view.findViewById(R.id.dialog_phone_ok);
		TextView dialog_phone_title = (TextView) view.findViewById(R.id.dialog_phone_title);
		TextView t_content = (TextView) view.findViewById(R.id.t_content);
		dialog_phone_title.setText(title);
		// content is parsed as HTML, so markup in it is rendered as styled text rather than shown
		// literally.
		t_content.setText(Html.fromHtml(content));
		RelativeLayout dialog_phone_close = (RelativeLayout) view.findViewById(R.id.dialog_phone_close);
		RecyclerView dialog_phone_list = (RecyclerView) view.findViewById(R.id.dialog_phone_list);

		Button dialog_phone_cancel = (Button) view.findViewById(R.id.dialog_phone_cancel);

		LinearLayoutManager homeLayoutManager = new LinearLayoutManager(context);
		homeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// Mode 2 for the adapter, as in the next method.
		EquipmentPhoneListAdapter equipmentPhoneListAdapter = new EquipmentPhoneListAdapter(context, phonelist,2);
		dialog_phone_list.setLayoutManager(homeLayoutManager);
		dialog_phone_list.setAdapter(equipmentPhoneListAdapter);
		equipmentPhoneListAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
			@Override
			public void OnClickButton(int position, String phone, int selectTag, String tag, boolean isFalse, Object object) {
				if (onClickCallBackListener != null){
					Log.e("afasdfasdfasdf","fasdfasdfasdfasdf22");
					onClickCallBackListener.OnClickButton(position,phone,selectTag,tag,false,null);
				}
			}
		});
		dialog_phone_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				alertDialog.dismiss();
			}
		});
		dialog_phone_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		// OK reports -2 and leaves the dialog open for the listener to close.
		dialog_phone_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickListener.onClick(alertDialog, -2);
			}
		});
		// Cancel only closes the dialog; the caller is not told.
		dialog_phone_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		alertDialog.show();
		alertDialog.getWindow().setLayout(DensityUtils.dip2px(context, 290),ViewGroup.LayoutParams.WRAP_CONTENT);
		alertDialog.setContentView(view);
		return alertDialog;
	}




	/**
	 * //设备电话列表
	 * @return
	 */
	public synchronized static AlertDialog showDialogReceivingPhoneList2(Context context, String title,String content,List<CommonTelsModule> phonelist, boolean isCancleOutSide, final DialogInterface.OnClickListener onClickListener, final OnClickCallBackListener onClickCallBackListener) {
		// Reuses the receiving-list layout as a single-button notice: the content line, the cancel
		// button and its divider are hidden, and OK is relabeled.
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setCanceledOnTouchOutside(isCancleOutSide);
		alertDialog.setCancelable(false);
		View view = View.inflate(context, R.layout.dialog_receiving_phone_list_layout, null);
		//提示电话框
		Button dialog_phone_ok = (Button) view.findViewById(R.id.dialog_phone_ok);
		TextView dialog_phone_title = (TextView) view.findViewById(R.id.dialog_phone_title);
		TextView t_content = (TextView) view.findViewById(R.id.t_content);
		dialog_phone_title.setText(title);
		// The text is set as plain text, not parsed as HTML, and is then hidden.
		t_content.setText(content);
		t_content.setVisibility(View.GONE);
		View v_alert_line = view.findViewById(R.id.v_alert_line);
		RelativeLayout dialog_phone_close = (RelativeLayout) view.findViewById(R.id.dialog_phone_close);
		RecyclerView dialog_phone_list = (RecyclerView) view.findViewById(R.id.dialog_phone_list);
		Button dialog_phone_cancel = (Button) view.findViewById(R.id.dialog_phone_cancel);
		dialog_phone_cancel.setVisibility(View.GONE);
		v_alert_line.setVisibility(View.GONE);
		dialog_phone_ok.setText("知道了");
		LinearLayoutManager homeLayoutManager = new LinearLayoutManager(context);
		homeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		EquipmentPhoneListAdapter equipmentPhoneListAdapter = new EquipmentPhoneListAdapter(context, phonelist,2);
		dialog_phone_list.setLayoutManager(homeLayoutManager);
		dialog_phone_list.setAdapter(equipmentPhoneListAdapter);
		equipmentPhoneListAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
			@Override
			public void OnClickButton(int position, String phone, int selectTag, String tag, boolean isFalse, Object object) {
				if (onClickCallBackListener != null){
					onClickCallBackListener.OnClickButton(position,phone,selectTag,tag,false,null);
				}
			}
		});
		dialog_phone_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				alertDialog.dismiss();
			}
		});
		dialog_phone_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		// OK reports -2 and leaves the dialog open for the listener to close.
		dialog_phone_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickListener.onClick(alertDialog, -2);
			}
		});
		dialog_phone_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		alertDialog.show();
		alertDialog.getWindow().setLayout(DensityUtils.dip2px(context, 290),ViewGroup.LayoutParams.WRAP_CONTENT);
		alertDialog.setContentView(view);
		return alertDialog;
	}





	/**
	 * 月份选择PopupList
	 * @return
	 */
	public synchronized static AlertDialog showDialogMonth(Context context, String title, String date, boolean cancleOutside,final OnClickCallBackListener onClickCallBackListener){
		final AlertDialog dialog = new AlertDialog.Builder(context).create(); //得到窗体对象
		dialog.setCanceledOnTouchOutside(cancleOutside);
		// Unlike the other dialogs, both back-key and outside-touch cancelling follow
		// cancleOutside.
		dialog.setCancelable(cancleOutside);
		View view = View.inflate(context, R.layout.dialog_string_selelct_, null);
		TextView tv_cancle =  (TextView) view.findViewById(R.id.tv_cancle);   //获取取消按钮
		TextView tv_title =  (TextView) view.findViewById(R.id.tv_title);   //获取标题
		TextView tv_select =  (TextView) view.findViewById(R.id.tv_select);   //获取选择按钮
		View viewTopLayout =  view.findViewById(R.id.view_layout_top);
		final MonthPicker2 mp_month = (MonthPicker2) view.findViewById(R.id.mp_month);
		tv_title.setText(title);
		// The picker starts at the caller's date string; getSelectedMonth later supplies the value
		// sent back in the callback.
		mp_month.setSelectedMonth(date);
		// Tapping the top area closes the dialog like cancel, with no callback.
		viewTopLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		tv_cancle.setOnClickListener(new View.OnClickListener() { //取消
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		tv_select.setOnClickListener(new View.OnClickListener() { //选择
			@Override
			public void onClick(View view) {
				// The dialog is dismissed before the callback runs; the chosen month goes in the
				// phone argument, with position and selectTag 0, an empty tag, false and null.
				dialog.dismiss();
				if (onClickCallBackListener != null){
					onClickCallBackListener.OnClickButton(0,mp_month.getSelectedMonth(),0,"",false,null);
				}
			}
		});
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The animation style is set on the window before show() so it applies when the dialog
		// appears.
		dialog.getWindow().setWindowAnimations(R.style.popupAnimation);
		dialog.show(); //显示对话框
		// After show(), the window spans the full width instead of the 290 dp used by the other
		// dialogs.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view);
		return dialog;
	}


}
