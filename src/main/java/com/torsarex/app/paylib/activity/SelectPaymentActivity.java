/*
 * Shows a payment-method picker for an order and hands the choice back to the caller, which starts
 * the payment itself. actionStart packs the order fields into the launching Intent, onCreate
 * copies them into fields, and the shared click listener echoes them back with a "payment" code
 * through setResult. Options whose configuration from PayLibManager's pay listener is null are
 * hidden.
 */
package com.torsarex.app.paylib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsarex.app.paylib.PayLibManager;
import com.torsarex.app.paylib.R;

//在此界面传入支付数据，选择支付方式后在此界面返回支付方式，由调用者发起支付;
public class SelectPaymentActivity extends Activity {
	String ordername;
	String attach;
	String orderdetail;
	String orderno;
	double orderprice;
	/**
	 * Reads the fields only at click time, so it works even though initView attaches it before
	 * onCreate fills them. Alipay (payment_zhifubao) returns payment 1 and WeiXin returns payment
	 * 0. Any other view, including cancel, finishes without setResult, so the caller gets
	 * RESULT_CANCELED.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("ordername", ordername);
			intent.putExtra("orderdetail", orderdetail);
			intent.putExtra("attach", attach);
			intent.putExtra("orderno", orderno);
			intent.putExtra("orderprice", orderprice);
			if (v.getId() == R.id.payment_zhifubao) {
				intent.putExtra("payment", 1);
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else if (v.getId() == R.id.payment_weixin) {
				intent.putExtra("payment", 0);
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else if (v.getId() == R.id.cancel) {
				finish();
			} else {
				finish();
			}
			
		}
	};
	
	/**
	 * @param context
	 * @param requestcode
	 * @param ordername 订单名
	 * @param attach 附加数据, 在查询API和支付通知中原样返回, 可作为自定义参数使用。
	 * @param orderdetail 描述
	 * @param orderno 订单编号
	 * @param orderprice 订单价格
	 */
	public static void actionStart(Activity context, int requestcode, String ordername, String attach, String orderdetail, String orderno, double orderprice) {
		Intent intent = new Intent(context, SelectPaymentActivity.class);
		intent.putExtra("ordername", ordername);
		intent.putExtra("attach", attach);
		intent.putExtra("orderdetail", orderdetail);
		intent.putExtra("orderno", orderno);
		intent.putExtra("orderprice", orderprice);
		// The caller must be an Activity and receives the choice in onActivityResult under the
		// same requestcode.
		context.startActivityForResult(intent, requestcode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_payment);
		initView();
		ordername = getIntent().getStringExtra("ordername");
		orderdetail = getIntent().getStringExtra("orderdetail");
		attach = getIntent().getStringExtra("attach");
		orderno = getIntent().getStringExtra("orderno");
		// If the launch had no price, this falls back to 0.0.
		orderprice = getIntent().getDoubleExtra("orderprice", 0.00);
	}
	
	/**
	 * The cancel link is title_right_text, which is not R.id.cancel, so it reaches the listener's
	 * final else branch.
	 */
	public void initView(){
		View view_zhifubao = findViewById(R.id.payment_zhifubao);
		View view_weixin = findViewById(R.id.payment_weixin);
		view_zhifubao.setOnClickListener(onClickListener);
		view_weixin.setOnClickListener(onClickListener);
		findViewById(R.id.title_right_text).setOnClickListener(onClickListener);
		// A null configuration removes that option from the layout, so the user can only pick a
		// method that has been set up.
		if (PayLibManager.getPayListener().initWeiXinPay() == null) {
			view_weixin.setVisibility(View.GONE);
		}
		if (PayLibManager.getPayListener().initZhiFuBaoPay() == null) {
			view_zhifubao.setVisibility(View.GONE);
		}
	}
}
