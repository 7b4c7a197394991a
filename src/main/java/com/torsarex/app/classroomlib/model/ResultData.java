/*
 * Wraps one server reply given as a JSONObject: the "status" member is turned by Gson into a
 * Status with code, message and system time, while "result" is kept as raw JSON text for callers
 * to parse. isSuccess and getMsg read only the parsed status.
 */
package com.torsarex.app.classroomlib.model;

import android.content.Context;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String result;// json数据

	public static final int CODE_SUCCESS = 200;

	public static final int USER_LOGININFO_ERROR = 1107;

	/**
	 * True only when the parsed code is 200; a missing or unparsable status keeps the default code
	 * -1 and so reads as failure.
	 */
	public boolean isSuccess() {
		return status.getCode() == CODE_SUCCESS;
	}

	private Status status = new Status();

	class Status implements Serializable {
		private int code = -1;// 返回编码
		private String message;// 返回消息
		private String systemTime;// 系统时间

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

	/**
	 * jsonObject must not be null; a JSONException is only printed, leaving result null and any
	 * status not yet parsed at its default.
	 */
	public ResultData(Context context, JSONObject jsonObject) {
		try {
			if (!jsonObject.isNull("status")) {
				status = new Gson().fromJson(jsonObject.getString("status"),
						Status.class);
			}
			if (!jsonObject.isNull("result")) {
				this.result = jsonObject.getString("result");
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		status.getCode();

	}

	/**
	 * Gives the literal text "null", not a null reference, when no message was parsed.
	 */
	public String getMsg() {
		return status.getMessage() != null ? status.getMessage() : "null";
	}

	public String getResult() {
		return this.result;
	}

	public Status getStatus() {
		return this.status;
	}
}
