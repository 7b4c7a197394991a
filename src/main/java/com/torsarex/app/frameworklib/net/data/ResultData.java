/*
 * Holds a response whose status object (code, message, systemTime) is read with Gson and whose
 * result is kept as raw text. isSuccess compares the status code with 200, and getMsg returns the
 * message or the text null.
 */
package com.torsarex.app.frameworklib.net.data;

import android.content.Context;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultData implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int CODE_SUCCESS = 200;
	public static final int USER_LOGININFO_ERROR = 1107;

	// 结果状态data
	private Status status;

	class Status implements Serializable {
		/**
		 * The default -1 stays when the response has no status, so isSuccess returns false.
		 */
		private int code = -1;
		private String message;
		private String systemTime;

		public Status() {
		}

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getSystemTime() {
			return systemTime;
		}

		public void setSystemTime(String systemTime) {
			this.systemTime = systemTime;
		}
	}

	private String result;

	public ResultData(Context context, JSONObject obj) {
		status = new Status();
		try {
			// isNull is true both for a missing key and for JSON null, so either case keeps the
			// default Status or leaves result null.
			if (!obj.isNull("status")) {
				status = new Gson().fromJson(obj.getString("status"),Status.class);
			}
			if (!obj.isNull("result")) {
				result = obj.getString("result");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		switch (status.getCode()) {
		case CODE_SUCCESS:
			break;

		default:
			break;
		}
	}

	/**
	 * 请求结果是否成功
	 */
	public boolean isSuccess() {
		if (status.getCode() == CODE_SUCCESS) {
			return true;
		} else {
			return false;
		}
	}

	public String getMsg() {
		if (status.getMessage() != null) {
			return status.getMessage();
		} else {
			// Returns the four-letter string, not a null reference.
			return "null";
		}
	}

	public String getResult() {
		return result;
	}

	public Status getStatus() {
		return status;
	}
}
