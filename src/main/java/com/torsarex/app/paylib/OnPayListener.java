package com.torsarex.app.paylib;

/**
 * Result callbacks for a payment attempt; both activities dismiss their progress dialog in each
 * one.
 */
public interface OnPayListener {
	void onSuccess();
	/**
	 * @param code 支付状态码
	 * @param msg 错误提示！
	 */
	void onFail(String code, String msg);
	
	/**
	 * 待确认
	 */
	void onConfirmedIn();
}
