/*
 * Abstract screen that shows an order, starts a WeChat or Alipay payment as soon as it is created,
 * and reports the outcome to the caller through the activity result. onCreate hands the extras to
 * the subclass, reads the order fields and rejects an order with no number or a zero price. It
 * then runs initView, setData and pay in that order. Subclasses plug in an extra layout, extra
 * setup and their own extras through three abstract hooks, and onPayListener turns each payment
 * outcome into status views and a result code.
 */
package com.torsarex.app.paylib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.paylib.OnPayListener;
import com.torsarex.app.paylib.R;
import com.torsarex.app.paylib.ali.ZfbManager;
import com.torsarex.app.paylib.utils.CommonUtils;
import com.torsarex.app.paylib.wx.WXManager;

public abstract class OrderPayActivity extends Activity {

	/**
	 * Values for EXTRA_ORDER_PAYMENT; OrderPayNewActivity uses 1 and 2 for the same methods, so 1
	 * means Alipay here but WeChat there.
	 */
	public static final int PAYMENT_WEIXIN = 0;
	public static final int PAYMENT_ZHIFUBAO = 1;
	public static final String EXTRA_ORDER_PAYMENT = "EXTRA_ORDER_PAYMENT";
	public static final String EXTRA_ORDER_NAME = "EXTRA_ORDER_NAME";
	public static final String EXTRA_ORDER_DETAIL = "EXTRA_ORDER_DETAIL";
	public static final String EXTRA_ORDER_ATTACH = "EXTRA_ORDER_ATTACH";
	public static final String EXTRA_ORDER_NO = "EXTRA_ORDER_NO";
	public static final String EXTRA_ORDER_PRICE = "EXTRA_ORDER_PRICE";

	public static final int RESULT_CODE_PAY_SUCCESS = 200;
	public static final int RESULT_CODE_PAY_FAIL = 201;
	
	int payment;
	String ordername;
	String orderdetail;
	String attach;
	String orderno;
	double orderprice;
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
	 * Layout from the subclass; 0 means nothing is inflated into the llayout container.
	 */
	private int layoutID = 0;

	/**
	 * Launches the default subclass OrderPayChildActivity; the overload below takes the subclass
	 * to launch and sends the same extras.
	 */
	public static void actionStart(Activity activiy, int requestCode, int payment,
			String ordername, String orderdetail, String attach, String orderno, double orderprice){
		Intent intent = new Intent(activiy, OrderPayChildActivity.class);
		intent.putExtra(EXTRA_ORDER_PAYMENT, payment);
		intent.putExtra(EXTRA_ORDER_NAME, ordername);
		intent.putExtra(EXTRA_ORDER_DETAIL, orderdetail);
		intent.putExtra(EXTRA_ORDER_ATTACH, attach);
		intent.putExtra(EXTRA_ORDER_NO, orderno);
		intent.putExtra(EXTRA_ORDER_PRICE, orderprice);
		activiy.startActivityForResult(intent, requestCode);
	}

	public static void actionStart(Activity activiy, int requestCode, int payment,
			String ordername, String orderdetail, String attach, String orderno,
			double orderprice, Class<? extends OrderPayActivity> cls){
		Intent intent = new Intent(activiy, cls);
		intent.putExtra(EXTRA_ORDER_PAYMENT, payment);
		intent.putExtra(EXTRA_ORDER_NAME, ordername);
		intent.putExtra(EXTRA_ORDER_DETAIL, orderdetail);
		intent.putExtra(EXTRA_ORDER_ATTACH, attach);
		intent.putExtra(EXTRA_ORDER_NO, orderno);
		intent.putExtra(EXTRA_ORDER_PRICE, orderprice);
		activiy.startActivityForResult(intent, requestCode);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderpay);
		// Subclasses receive the raw extras before any validation, so this runs even for orders
		// that are then rejected.
		getBundleExtras(getIntent().getExtras());
		
		// A missing payment extra falls back to Alipay, and a missing price becomes 0, which the
		// check below rejects.
		payment = getIntent().getIntExtra(EXTRA_ORDER_PAYMENT, PAYMENT_ZHIFUBAO);
		ordername = getIntent().getStringExtra(EXTRA_ORDER_NAME);
		orderdetail = getIntent().getStringExtra(EXTRA_ORDER_DETAIL);
		attach = getIntent().getStringExtra(EXTRA_ORDER_ATTACH);
		orderno = getIntent().getStringExtra(EXTRA_ORDER_NO);
		orderprice = getIntent().getDoubleExtra(EXTRA_ORDER_PRICE, 0);
		((TextView)findViewById(R.id.title_text)).setText(R.string.pay_title);
		
		// Only a null order number or a price of exactly 0 is rejected; an empty string or a
		// negative price passes.
		if (null == orderno || orderprice == 0){
			Toast.makeText(this, "订单号为空或价格为0", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// Read before initView, which inflates this layout.
		layoutID = getContentViewLayoutID();
		initView();
		setData();

		// Payment starts without a tap; the pay button is only for retries.
		pay();
	}

	public void initView(){
		mPayType = (TextView) findViewById(R.id.paytype);
		mOrderName = (TextView) findViewById(R.id.ordername);
		mOrderNo = (TextView) findViewById(R.id.orderno);
		mOrderPrice = (TextView) findViewById(R.id.orderprice);
		mPayStatus = (TextView) findViewById(R.id.status);
		mBtnPay = (Button) findViewById(R.id.pay);
		mBtnCancel = (Button) findViewById(R.id.cancel);

		paytime = (TextView)findViewById(R.id.paytime);
		paytimelayout = (LinearLayout)findViewById(R.id.paytimelayout);

		findViewById(R.id.title_back).setOnClickListener(onClickListener);
		mBtnPay.setOnClickListener(onClickListener);
		mBtnCancel.setOnClickListener(onClickListener);

		paylib_img_state = (ImageView)findViewById(R.id.paylib_img_state);

		LinearLayout layout = (LinearLayout) findViewById(R.id.llayout);
		if (layoutID != 0){
			// Inflating with a null parent drops the root element's layout_ attributes, so the
			// container's defaults apply.
			layout.addView(LayoutInflater.from(this).inflate(layoutID, null));
		}

		initViewsAndEvents();
	}

	protected abstract int getContentViewLayoutID();

	protected abstract void initViewsAndEvents();

	protected abstract void getBundleExtras(Bundle extras);

	public void setData(){
		mOrderNo.setText(orderno);
		mOrderName.setText(ordername);
		String text = String.format(getString(R.string.pay_price_prefix),
				CommonUtils.formatDouble(orderprice));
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

	public void pay(){
		mPayStatus.setText(R.string.pay_status_ing);
		// Each call, retries included, builds and shows a new dialog and stores it in dialog,
		// which every listener callback dismisses.
		dialog = new ProgressDialog(this);
		dialog.setMessage("支付中，请稍后...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		switch (payment) {
		case PAYMENT_WEIXIN:
			// price in cents, rounded to avoid floating point truncation
			int price = (int) Math.round(orderprice*100);
			// Amount in cents: 0.29 * 100 evaluates to 28.999999999999996, which a plain cast
			// would cut to 28 but Math.round makes 29.
			WXManager.pay(this, ordername, orderdetail, attach, orderno, price, mHandler, onPayListener);
			break;
		case PAYMENT_ZHIFUBAO:
			// Alipay gets the amount in yuan as Double.toString text, so 9.9 becomes "9.9" and 10
			// becomes "10.0".
			ZfbManager.pay(this, ordername, orderdetail, orderno,""+orderprice, mHandler, onPayListener,attach);
			break;
		default:
			break;
		}
	}

	/**
	 * Created during construction, so it is bound to the looper of the thread that builds the
	 * activity; both payment managers receive it.
	 */
	Handler mHandler = new Handler();
	
	OnPayListener onPayListener = new OnPayListener() {
		
		// Hides the pay button and returns RESULT_CODE_PAY_SUCCESS with no data intent.
		@Override
		public void onSuccess() {
			dialog.dismiss();
			mBtnPay.setVisibility(View.GONE);
			mPayStatus.setText(R.string.pay_status_success);
			setResult(RESULT_CODE_PAY_SUCCESS);
			
			paylib_img_state.setImageResource(R.drawable.paylib_success);
			paylib_img_state.setVisibility(View.VISIBLE);
		}
		
		// Keeps the pay button, relabelled for retry, and returns RESULT_CODE_PAY_FAIL with code
		// and msg extras; a null or empty msg skips the toast but still goes into the result.
		@Override
		public void onFail(String code, String msg) {
			dialog.dismiss();
			mBtnPay.setText(R.string.pay_status_retry);
			if (null != msg && !msg.equals("")){
				Toast.makeText(OrderPayActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
			
			mPayStatus.setText(R.string.pay_status_fail);
			Intent data = new Intent();
			data.putExtra("code", code);
			data.putExtra("msg", msg);
			setResult(RESULT_CODE_PAY_FAIL, data);
			
			paylib_img_state.setImageResource(R.drawable.paylib_fail);
			paylib_img_state.setVisibility(View.VISIBLE);
		}

		// A payment awaiting confirmation returns the same success code as onSuccess, so the
		// caller cannot tell the two apart by result code.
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
			if (v.getId() == R.id.pay) {
				pay();

			} else if (v.getId() == R.id.cancel) {
				// Cancel and back both finish with whatever result was last set; before any
				// callback the caller gets the default RESULT_CANCELED.
				finish();

			}else if (v.getId() == R.id.title_back) {
				finish();
			}
		}
	};

	ProgressDialog dialog;

}
