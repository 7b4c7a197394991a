/*
 * Shows an order-confirmation screen for several order items, loads pre-order details from the
 * server and lets the user pick payment method "1" or "2" before creating the payment order.
 * getOrderInfo fills the title, item list, amount and a default payMethod. Clicks on the two
 * method rows overwrite payMethod, and the pay button sends it with payAmount through getPayInfo.
 * setPay then either opens OrderPayNewActivity or, for an already completed method "2" payment,
 * shows a success dialog and closes after a timer countdown. Results coming back from
 * OrderPayNewActivity close this screen through finishOneself.
 */
package com.galtatec.common.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.R;
import com.galtatec.common.adapter.CommPayMultipleAdapter;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.pay.module.PayModule;
import com.galtatec.common.pay.module.PreOrderInfoModule;
import com.galtatec.common.pay.module.SecondaryOrderModule;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.paylib.activity.OrderPayNewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 多品支付
 */
@Deprecated
public class CommPayMultipleActivity extends BaseActivity {

	private String moduleId = "";
	private String objectId = "";
	/**
	 * Filled only from the launch extras and sent unchanged with both the pre-order and the pay
	 * request.
	 */
	private ArrayList<String> orderItemIds = new ArrayList<>();

	AlertDialog alertDialog;
	private LinearLayout ll_wChat_pay, ll_in_ai_yi_tips_chat, ll_aLi_pay, ll_price;
	private TextView tv_pay, tv_wchat_enabled, tv_ali_enabled, tv_pay_money, tv_pay_money1, tv_order_title;
	/**
	 * Holds "1" or "2" once the pre-order response or a method click sets it, and stays empty
	 * until then.
	 */
	private String payMethod = "";// 支付方式
	/**
	 * Kept exactly as the server's string and passed through without parsing, so the amount shown
	 * and the amount sent are the same text.
	 */
	private String payAmount = "";// 支付金额
	private RecyclerView recyclerview;
	private CommPayMultipleAdapter repairReceivingImgAdapter;
	private List<SecondaryOrderModule> secondaryOrders = new ArrayList<>();

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_comm_pay_multiple;
	}
	
	/**
	 * Puts the three values into extras under the same keys that getBundleExtras reads back.
	 */
	public static void actionStart(String moduleId, String objectId, ArrayList<String> orderItemIds) {
		ARouter.getInstance().build("/Common/CommPayMultipleActivity")
				.withString("moduleId", moduleId)
				.withString("objectId", objectId)
				.withStringArrayList("orderItemIds", orderItemIds)
				.navigation();
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		moduleId = extras.getString("moduleId");
		objectId = extras.getString("objectId");
		// The "orderItemIds" extra must be present, because addAll throws on a null list.
		orderItemIds.addAll(extras.getStringArrayList("orderItemIds"));
	}

	@Override
	protected void initViewsAndEvents() {
		initTitleBar("订单确认", true);
		StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC);
		StatusBarUtil.StatusBarDarkMode(this);
		mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_333333));
		mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);

		ll_in_ai_yi_tips_chat = (LinearLayout) $(R.id.ll_in_ai_yi_tips_chat);
		tv_pay = (TextView) $(R.id.tv_pay, onClick);

		ll_wChat_pay = (LinearLayout) $(R.id.ll_wChat_pay, onClick);
		ll_aLi_pay = (LinearLayout) $(R.id.ll_aLi_pay, onClick);

		tv_wchat_enabled = (TextView) $(R.id.tv_wchat_enabled);
		tv_ali_enabled = (TextView) $(R.id.tv_ali_enabled);
		tv_pay_money = (TextView) $(R.id.tv_pay_money);
		tv_pay_money1 = (TextView) $(R.id.tv_pay_money1);
		tv_order_title = (TextView) $(R.id.tv_order_title);
		ll_price = (LinearLayout) $(R.id.ll_price);
		recyclerview = (RecyclerView) $(R.id.recyclerview);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerview.setLayoutManager(linearLayoutManager);
		// The adapter starts on the empty secondaryOrders list, and rows appear only after
		// setPayMethod hands it the server's product items.
		repairReceivingImgAdapter = new CommPayMultipleAdapter(mContext, secondaryOrders);
		recyclerview.setAdapter(repairReceivingImgAdapter);

		// 获取预支付信息
		getOrderInfo();
	}

	/**
	 * As an instance field, it is assigned before initViewsAndEvents runs, so the $ calls there
	 * receive a non-null listener.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.ll_wChat_pay) {
				payMethod = "1";
				tv_wchat_enabled.setEnabled(true);
				tv_ali_enabled.setEnabled(false);
			} else if (v.getId() == R.id.ll_aLi_pay) {
				payMethod = "2";
				tv_wchat_enabled.setEnabled(false);
				tv_ali_enabled.setEnabled(true);
			} else if (v.getId() == R.id.tv_pay) {
				// Only method "1" gets an extra check: if the package is missing, a toast is shown
				// and nothing is sent. Every other value, including an empty one, goes straight on
				// to getPayInfo.
				switch (payMethod) {
				case "1":// 微信
					if (!isWeChatAppInstalled(mContext)) {
						mToast.showMessage("未检测到微信程序", 200);
						return;
					}
				}
				getPayInfo(tv_order_title.getText().toString().trim(), payAmount);
			}

		}
	};

	/******************** 创建支付订单：start ********************/
	private void getPayInfo(String orderDetail, String amount) {
		mDialog.showLoadingDialog();
		// The title, module, method, amount, object and item ids are forwarded, and the remaining
		// arguments are fixed empty strings and false.
		CommonRequestApi.payInfoTop100(orderDetail, moduleId, payMethod, amount, objectId, orderItemIds, "", "", false, new BaseRequestApi.ResponseMoldel<PayModule>() {

			@Override
			public void onFailure(int code, String msg) {
				mDialog.closeDialog();
				mToast.showMessage(msg, 1000);
			}

			@Override
			public void onSuccess(PayModule response) {
				mDialog.closeDialog();
				//去做对应支付逻辑
				setPay(response);
			}

			@Override
			public void onTokenFail() {
				
			}
			
		});
	}
	/******************** 创建支付订单：end ********************/

	/******************** 获取预支付信息：start ********************/
	/**
	 * 获取预支付信息
	 */
	private void getOrderInfo() {
		CommonRequestApi.preOrderInfoTop100(moduleId, objectId, orderItemIds, new BaseRequestApi.ResponseMoldel<PreOrderInfoModule>() {

			@Override
			public void onFailure(int code, String msg) {
				mDialog.closeDialog();
				mToast.showMessage(msg, 1000);
			}

			@Override
			public void onSuccess(PreOrderInfoModule response) {
				mDialog.closeDialog();
				setPayMethod(response);
			}

			@Override
			public void onTokenFail() {
				
			}
			
		});
	}

	private void setPayMethod(PreOrderInfoModule item) {
		tv_order_title.setText(item.getModuleName());
		repairReceivingImgAdapter.setList(item.getProductItems());
		// Uses the server's default method, so tapping pay without choosing a row still sends a
		// valid method.
		payMethod = item.getPayMethod();
		payAmount = item.getPayAmount();
		String pay_money = "¥" + item.getPayAmount();
		tv_pay_money1.setText(pay_money);
		SpannableString ss = new SpannableString(pay_money);
		// For "¥12.50", the span covers index 0 to 1, so only the currency sign is drawn at half
		// size.
		ss.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_pay_money.setText(ss);
		tv_pay.setText("立即支付");
	}
	/******************** 获取预支付信息：end ********************/

	/******************** 判断结果：start ********************/
	private void setPay(PayModule result) {
		// Any payMethod other than "1" or "2" leaves setPay with nothing done.
		switch (payMethod) {
		case "1":// 微信
			// parseInt cannot fail here, because this case only runs when payMethod is exactly
			// "1".
			OrderPayNewActivity.actionStart(this, REQUEST_CODE_PAY_ORDER, Integer.parseInt(payMethod), tv_order_title.getText().toString().trim(),
					result.getOrderNo(), payAmount, result.getNoncestr(), result.getPrepayid(), result.getSign(), result.getTimeStamp());

			return;
		case "2":// 支付宝
			// When the server reports the payment already complete, no payment screen is opened.
			// The dialog is shown and the countdown closes this activity.
			if (result.isPayCompleteSuccess()) {
				alertDialog = CommonAlertDialog.showDialogSuccess(mContext, "购买成功", false);
				final Timer timer = new Timer();
				countdownTimer = timer;
				// With count at 2, the ticks at 1s, 2s and 3s send arg1 values of 2, 1 and 0. The
				// handler closes the screen on the 0, and at 4s count is -1, so the timer cancels
				// itself.
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						Message message = new Message();
						message.arg1 = count;
						if (count != -1) {
							count--;
							handler.sendMessage(message);
						} else {
							timer.cancel();
						}

					}
				}, 1000, 1000);
			} else {
				OrderPayNewActivity.actionStart(this, REQUEST_CODE_PAY_ORDER, Integer.parseInt(payMethod), tv_order_title.getText().toString().trim(),
						result.getOrderNo(), payAmount, result.getAli());
			}
			return;
		}

	}

	/**
	 * Created while the activity is being built on the main thread, so handleMessage runs there
	 * and can touch the dialog safely even though the timer posts from its own thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 倒计时结束后关闭弹窗并退出
			if (msg.arg1 == 0) {
				// The screen is closed only when the success dialog exists.
				if (alertDialog != null) {
					alertDialog.dismiss();
					finishOneself();
				}
			}
		}

	};

	int count = 2;// 倒计时计数

	/**
	 * Kept so onDestroy can stop the timer thread if the activity goes away during the countdown.
	 */
	private Timer countdownTimer;

	/******************** 判断结果 ：end ********************/

	private int REQUEST_CODE_TO_DIAMOND_PURCHASE = 8502;
	private int REQUEST_CODE_PAY_ORDER = 0x7D0;
	private int RESULT_IS_OK = 0xC8;
	private int RESULT_IS_FAIL = 0xC9;
	private int RESULT_IS_FINISH = 0xCC;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A success or a failure from the payment screen both close this screen. Any other result
		// code leaves it open so the user can pay again.
		if (requestCode == REQUEST_CODE_PAY_ORDER && resultCode == RESULT_IS_OK) {// 支付成功
			finishOneself();
		} else if (requestCode == REQUEST_CODE_TO_DIAMOND_PURCHASE && resultCode == RESULT_IS_OK) {// 从微钻页面返回
		} else if (requestCode == REQUEST_CODE_PAY_ORDER && resultCode == RESULT_IS_FAIL) {
			finishOneself();

		}
	}

	private void finishOneself() {
		// Callers always receive RESULT_IS_FINISH here, whatever the payment outcome was.
		setResult(RESULT_IS_FINISH);
		finish();
	}

	/**
	 * Checks in two ways. It first scans the installed package list, then looks the package up
	 * directly, and NameNotFoundException from that lookup means the package is absent.
	 */
	private boolean isWeChatAppInstalled(Context context) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equalsIgnoreCase("com.tencent.mm")) {
					return true;
				}
			}
		}
		try {
			if (packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_META_DATA) != null) {
				// 已经安装
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// 未安装
		}
		return false;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {
		super.onEventComming(eventCenter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any queued countdown message so finishOneself cannot run on a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}
}
