/*
 * Shows an order summary and starts a payment through one of two channels as soon as the screen
 * opens, then reports the outcome to the caller as an activity result. Callers launch it with one
 * of the two actionStart overloads: one carries a single Alipay order string, the other carries
 * WeChat nonce, prepay id, sign and timestamp. onCreate reads the extras, closes the screen if the
 * order number or price is missing, fills the views, and calls pay() only on a fresh start. pay()
 * shows a progress dialog and hands the activity, mHandler and onPayListener to the chosen
 * manager. The listener callbacks then dismiss that dialog, update the status views and set the
 * result.
 */
package com.torsarex.app.paylib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.paylib.OnPayListener;
import com.torsarex.app.paylib.R;
import com.torsarex.app.paylib.ali.ZfbManager;
import com.torsarex.app.paylib.wx.WXManager;

public class OrderPayNewActivity extends Activity {

	/**
	 * Channel codes read from EXTRA_ORDER_PAYMENT; setData() and pay() switch on them, and any
	 * other value shows no channel name and starts no payment.
	 */
	public static final int PAYMENT_WEIXIN = 1;
	public static final int PAYMENT_ZHIFUBAO = 2;
	public static final String EXTRA_ORDER_PAYMENT = "EXTRA_ORDER_PAYMENT";
	public static final String EXTRA_ORDER_NAME = "EXTRA_ORDER_NAME";
	public static final String EXTRA_ORDER_NO = "EXTRA_ORDER_NO";
	public static final String EXTRA_ORDER_PRICE = "EXTRA_ORDER_PRICE";
	// 阿里支付
	public static final String EXTRA_PAY_A_LI = "EXTRA_PAY_A_LI";
	// 微信支付
	public static final String EXTRA_PAY_NONCE_STR = "EXTRA_PAY_NONCE_STR";
	public static final String EXTRA_PAY_PREPAY_ID = "EXTRA_PAY_PREPAY_ID";
	public static final String EXTRA_PAY_SIGN = "EXTRA_PAY_SIGN";
	public static final String EXTRA_PAY_SIGN_TYPE = "EXTRA_PAY_SIGN_TYPE";
	public static final String EXTRA_PAY_TIME_STAMP = "EXTRA_PAY_TIME_STAMP";
	public static final String EXTRA_PAY_APP_ID = "EXTRA_PAY_APP_ID";

	/**
	 * Success and the "confirming" state both return 200; failure returns 201 with "code" and
	 * "msg" extras.
	 */
	public static final int RESULT_CODE_PAY_SUCCESS = 200;
	public static final int RESULT_CODE_PAY_FAIL = 201;
	public static final int RESULT_CODE_PAY_CLOSE = 400;

	/**
	 * These "" defaults do not survive onCreate, which assigns getStringExtra results, so they
	 * become null when the Alipay overload was used.
	 */
	private String nonceStr = "";
	private String prepayid = "";
	private String sign = "";
	private String timeStamp = "";

	String aLiPay = "";

	int payment;
	String orderName;
	String orderNo;
	String orderPrice;
	TextView mPayType;
	TextView mOrderName;
	TextView mOrderNo;
	TextView mOrderPrice;
	TextView mPayStatus;
	ImageView paylib_img_state;

	TextView paytime;
	LinearLayout paytimelayout;

	Button mBtnPay;
	Button mBtnCancel;

	/**
	 * Alipay launch; the WeChat extras are not set and read back as null.
	 */
	public static void actionStart(Activity activiy, int requestCode, int payment, String ordername, String orderno,
			String orderprice, String aliPay) {
		Intent intent = new Intent(activiy, OrderPayNewActivity.class);
		intent.putExtra(EXTRA_ORDER_PAYMENT, payment);
		intent.putExtra(EXTRA_ORDER_NAME, ordername);
		intent.putExtra(EXTRA_ORDER_NO, orderno);
		intent.putExtra(EXTRA_ORDER_PRICE, orderprice);
		intent.putExtra(EXTRA_PAY_A_LI, aliPay);
		activiy.startActivityForResult(intent, requestCode);
	}

	/**
	 * WeChat launch; the payment argument alone selects the channel in pay(), whichever overload
	 * was used.
	 */
	public static void actionStart(Activity activiy, int requestCode, int payment, String ordername, String orderno,
			String orderprice, String nonceStr, String prepayid, String sign, String timeStamp) {
		Intent intent = new Intent(activiy, OrderPayNewActivity.class);
		intent.putExtra(EXTRA_ORDER_PAYMENT, payment);
		intent.putExtra(EXTRA_ORDER_NAME, ordername);
		intent.putExtra(EXTRA_ORDER_NO, orderno);
		intent.putExtra(EXTRA_ORDER_PRICE, orderprice);
		intent.putExtra(EXTRA_PAY_NONCE_STR, nonceStr);
		intent.putExtra(EXTRA_PAY_PREPAY_ID, prepayid);
		intent.putExtra(EXTRA_PAY_SIGN, sign);
		intent.putExtra(EXTRA_PAY_TIME_STAMP, timeStamp);
		activiy.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderpay);

		// A missing payment extra falls back to Alipay.
		payment = getIntent().getIntExtra(EXTRA_ORDER_PAYMENT, PAYMENT_ZHIFUBAO);
		orderName = getIntent().getStringExtra(EXTRA_ORDER_NAME);
		orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
		orderPrice = getIntent().getStringExtra(EXTRA_ORDER_PRICE);
		aLiPay = getIntent().getStringExtra(EXTRA_PAY_A_LI);
		nonceStr = getIntent().getStringExtra(EXTRA_PAY_NONCE_STR);
		prepayid = getIntent().getStringExtra(EXTRA_PAY_PREPAY_ID);
		sign = getIntent().getStringExtra(EXTRA_PAY_SIGN);
		timeStamp = getIntent().getStringExtra(EXTRA_PAY_TIME_STAMP);
		((TextView) findViewById(R.id.title_text)).setText(R.string.pay_title);

		// TextUtils.isEmpty treats null and "" alike, so a missing extra also ends the screen
		// here, before any view is bound or payment started.
		if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(orderPrice)) {
			Toast.makeText(this, "订单号为空或价格为0", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		initView();
		setData();

		// A non-null bundle means the activity was re-created, for example on rotation; skipping
		// pay() avoids launching the payment again, and the pay button remains for a manual retry.
		if (savedInstanceState == null) {
			pay();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing the dialog before the window is destroyed avoids a leaked-window error.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	public void initView() {
		mPayType = (TextView) findViewById(R.id.paytype);
		mOrderName = (TextView) findViewById(R.id.ordername);
		mOrderNo = (TextView) findViewById(R.id.orderno);
		mOrderPrice = (TextView) findViewById(R.id.orderprice);
		mPayStatus = (TextView) findViewById(R.id.status);
		mBtnPay = (Button) findViewById(R.id.pay);
		mBtnCancel = (Button) findViewById(R.id.cancel);

		paytime = (TextView) findViewById(R.id.paytime);
		paytimelayout = (LinearLayout) findViewById(R.id.paytimelayout);

		// The back arrow and both buttons share one listener that dispatches on view id.
		findViewById(R.id.title_back).setOnClickListener(onClickListener);
		mBtnPay.setOnClickListener(onClickListener);
		mBtnCancel.setOnClickListener(onClickListener);

		paylib_img_state = (ImageView) findViewById(R.id.paylib_img_state);

	}

	public void setData() {
		mOrderNo.setText(orderNo);
		mOrderName.setText(orderName);
		// The raw price string fills the resource's format placeholder unchanged, so "12.50"
		// appears exactly as passed.
		String text = String.format(getString(R.string.pay_price_prefix), orderPrice);
		mOrderPrice.setText(text);
		switch (payment) {
		case PAYMENT_WEIXIN:
			mPayType.setText("微信支付");
			break;
		case PAYMENT_ZHIFUBAO:
			mPayType.setText("支付宝");
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on create and on each pay click; every call replaces dialog with a new one, and the
	 * callbacks dismiss whichever is current.
	 */
	public void pay() {
		mPayStatus.setText(R.string.pay_status_ing);
		dialog = new ProgressDialog(this);
		dialog.setMessage("支付中，请稍后...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		switch (payment) {
		case PAYMENT_WEIXIN:
			WXManager.payNew(this, nonceStr, prepayid, sign, timeStamp, mHandler, onPayListener);
			break;
		case PAYMENT_ZHIFUBAO:
			ZfbManager.payNew(this, aLiPay, mHandler, onPayListener);
			break;
		default:
			break;
		}
	}

	/**
	 * Created with the activity and passed to both managers together with onPayListener.
	 */
	Handler mHandler = new Handler();

	/**
	 * Each callback dereferences dialog, so it relies on pay() having run first.
	 */
	OnPayListener onPayListener = new OnPayListener() {

		@Override
		public void onSuccess() {
			dialog.dismiss();
			mBtnPay.setVisibility(View.GONE);
			mPayStatus.setText(R.string.pay_status_success);
			setResult(RESULT_CODE_PAY_SUCCESS);

			paylib_img_state.setImageResource(R.drawable.paylib_success);
			paylib_img_state.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFail(String code, String msg) {
			dialog.dismiss();
			mBtnPay.setText(R.string.pay_status_retry);
			if (null != msg && !msg.equals("")) {
				Toast.makeText(OrderPayNewActivity.this, msg, Toast.LENGTH_SHORT).show();
			}

			mPayStatus.setText(R.string.pay_status_fail);
			Intent data = new Intent();
			data.putExtra("code", code);
			data.putExtra("msg", msg);
			setResult(RESULT_CODE_PAY_FAIL, data);

			paylib_img_state.setImageResource(R.drawable.paylib_fail);
			paylib_img_state.setVisibility(View.VISIBLE);
		}

		@Override
		public void onConfirmedIn() {
			dialog.dismiss();
			mBtnPay.setVisibility(View.GONE);
			mPayStatus.setText(R.string.pay_status_querenzhong);
			setResult(RESULT_CODE_PAY_SUCCESS);

			paylib_img_state.setVisibility(View.GONE);
		}
	};

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Retrying re-sends the same extras read in onCreate.
			if (v.getId() == R.id.pay) {
				pay();

			} else if (v.getId() == R.id.cancel) {
				finish();

			} else if (v.getId() == R.id.title_back) {
				finish();
			}
		}
	};

	ProgressDialog dialog;

}
