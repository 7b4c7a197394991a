package com.torsarex.app.paylib.wx;

import android.app.Activity;
import android.os.Handler;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torsarex.app.paylib.OnPayListener;
import com.torsarex.app.paylib.PayLibManager;
import com.torsarex.app.paylib.model.WeiXinData;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * WeChat Pay. The request goes to the WeChat app; its answer comes back through onResp, which
 * the WeChat result screen calls, and reaches the listener of the payment waiting for it.
 */
public class WXManager {

	private static OnPayListener pendingListener;
	private static Handler pendingHandler;

	/** Client-signed flow: the order is signed here with the merchant key of PayLibManager's listener. */
	public static void pay(Activity context, String name, String detail, String attach, String orderNo,
			int priceFen, Handler handler, OnPayListener listener) {
		WeiXinData data = PayLibManager.getPayListener().initWeiXinPay();
		PayReq req = new PayReq();
		req.appId = data.getAppId();
		req.partnerId = data.getPartnerId();
		req.prepayId = orderNo;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.extData = attach;
		TreeMap<String, String> params = new TreeMap<>();
		params.put("appid", req.appId);
		params.put("partnerid", req.partnerId);
		params.put("prepayid", req.prepayId);
		params.put("package", req.packageValue);
		params.put("noncestr", req.nonceStr);
		params.put("timestamp", req.timeStamp);
		req.sign = sign(params, data.getApiKey());
		send(context, req, handler, listener);
	}

	/** Server-signed flow: the server gave the prepay id, nonce, time stamp and sign. */
	public static void payNew(Activity context, String nonceStr, String prepayId, String sign, String timeStamp,
			Handler handler, OnPayListener listener) {
		WeiXinData data = PayLibManager.getPayListener().initWeiXinPay();
		PayReq req = new PayReq();
		req.appId = data.getAppId();
		req.partnerId = data.getPartnerId();
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		req.sign = sign;
		send(context, req, handler, listener);
	}

	private static void send(Activity context, PayReq req, Handler handler, final OnPayListener listener) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
		api.registerApp(req.appId);
		if (!api.isWXAppInstalled() || !api.sendReq(req)) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onFail("-1", "请先安装微信客户端");
					}
				}
			});
			return;
		}
		pendingListener = listener;
		pendingHandler = handler;
	}

	/** The WeChat answer: 0 paid, -2 cancelled, anything else failed. */
	public static void onResp(final BaseResp resp) {
		final OnPayListener listener = pendingListener;
		Handler handler = pendingHandler;
		pendingListener = null;
		pendingHandler = null;
		if (listener == null || handler == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
					listener.onSuccess();
				} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
					listener.onFail(String.valueOf(resp.errCode), "支付已取消");
				} else {
					listener.onFail(String.valueOf(resp.errCode), resp.errStr);
				}
			}
		});
	}

	/** WeChat's MD5 sign: key=value pairs in name order, then &key=the merchant key, upper-case hex. */
	static String sign(TreeMap<String, String> params, String key) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		sb.append("key=").append(key);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
