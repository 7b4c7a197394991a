/*
 * Starts Alipay payments through the SDK's PayTask and reports the outcome to an OnPayListener.
 * pay builds a quoted key=value order string from the ZhiFuBaoData configuration, signs it with
 * the configured RSA private key, and appends the URL-encoded signature and the sign type. payNew
 * skips that step and sends a payInfo string that is already complete. Both run the blocking
 * PayTask.pay on a new thread, then post the result back through the given Handler before calling
 * the listener.
 */
package com.torsarex.app.paylib.ali;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.torsarex.app.paylib.OnPayListener;
import com.torsarex.app.paylib.PayLibManager;
import com.torsarex.app.paylib.model.ZhiFuBaoData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ZfbManager {
	public static void pay(final Activity mContext, String name,
			String description, String tint, String amount,
			final Handler mHandler, final OnPayListener listener, String memo) {
		String orderinfo = getOrderInfo(name, description, tint, amount, memo);
		Log.e("wmx", "before sign--->" + orderinfo);
		String sign = sign(orderinfo);
		try {
			// If the encoding throws, the raw signature is sent as it is.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The result has the form orderinfo&sign="<encoded>"&sign_type="RSA", so the signature
		// covers only orderinfo.
		final String payInfo = orderinfo + "&sign=\"" + sign + "\"&"
				+ getSignType();
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(mContext);
				final String result = alipay.pay(payInfo);
				// Posting through mHandler makes the listener run on that handler's thread, which
				// is the UI thread if the handler was created there.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						PayResult payResult = new PayResult(result);
						payResult.getResult();
						String resultStatus = payResult.getResultStatus();
						String memo = payResult.getMemo();
						// Status "9000" maps to onSuccess and "8000" to onConfirmedIn. Every other
						// status, including null, goes to onFail with the memo. With a null
						// listener the result is dropped.
						if (TextUtils.equals(resultStatus, "9000")) {
							if (listener != null) {
								listener.onSuccess();
							}
						} else if(TextUtils.equals(resultStatus, "8000")){
							if (listener != null) {
								listener.onConfirmedIn();
							}
						} else {
							if (listener != null) {
								listener.onFail(resultStatus, memo);
							}
						}
					}
				});
			}
			
		};
		new Thread(payRunnable).start();
	}

	public static void payNew(final Activity mContext, final String payInfo,
			final Handler mHandler, final OnPayListener listener) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(mContext);
				final String result = alipay.pay(payInfo);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						PayResult payResult = new PayResult(result);
						payResult.getResult();
						String resultStatus = payResult.getResultStatus();
						String memo = payResult.getMemo();
						if (TextUtils.equals(resultStatus, "9000")) {
							if (listener != null) {
								listener.onSuccess();
							}
						}  else if(TextUtils.equals(resultStatus, "8000")){
							if (listener != null) {
								listener.onConfirmedIn();
							}
						}else {
							if (listener != null) {
								listener.onFail(resultStatus, memo);
							}
						}
					}
				});
			}
			
		};
		new Thread(payRunnable).start();
	}
	
	/**
	 * initZhiFuBaoPay must return non-null here, because its fields are read directly.
	 */
	public static String getOrderInfo(String subject, String body,
			String tint, String price, String memo) {
		// 签约合作者身份ID
		ZhiFuBaoData zhiFuBaoData = PayLibManager.getPayListener().initZhiFuBaoPay();
		// Each value is wrapped in double quotes and the pairs are joined with '&'. For example,
		// partner P gives partner="P"&seller_id="...".
		String orderInfo = "partner=" + "\"" + zhiFuBaoData.getPartner() + "\"";
		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + zhiFuBaoData.getSeller() + "\"";
		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + tint + "\"";
		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";
		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";
		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		// passback_params is added only when memo is neither null nor empty.
		if (!TextUtils.isEmpty(memo))
			orderInfo += "&passback_params=" + "\"" + memo + "\"";
		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + zhiFuBaoData.getNotifyUrl() + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";
		return orderInfo;
	}
	
	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public static String sign(String content) {
		// The private key is fetched from the pay listener's configuration on every call.
		String sign = SignUtils.sign(content, PayLibManager.getPayListener().initZhiFuBaoPay().getRsaPrivate());
		Log.e("wmx", "after sign--->" + sign);
		return sign;
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}

}
