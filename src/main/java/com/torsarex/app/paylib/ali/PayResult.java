/*
 * Splits Alipay's answer on ';' and stores each part's value by the key it starts with. With empty
 * input all three fields stay null.
 */
package com.torsarex.app.paylib.ali;

import android.text.TextUtils;

/**
 * The answer of Alipay's PayTask.pay: "resultStatus={9000};memo={...};result={...}".
 * 9000 paid, 8000 being confirmed, anything else failed.
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			}
			if (resultParam.startsWith("result")) {
				result = getValue(resultParam, "result");
			}
			if (resultParam.startsWith("memo")) {
				memo = getValue(resultParam, "memo");
			}
		}
	}

	/**
	 * Returns the text inside the braces for key={...}, the rest after key= when the braces are
	 * missing, or null otherwise. For example, resultStatus={9000} gives 9000 and memo=done gives
	 * done.
	 */
	private String getValue(String content, String key) {
		String prefix = key + "={";
		if (!content.startsWith(prefix) || !content.endsWith("}"))
			return content.startsWith(key + "=") ? content.substring(key.length() + 1) : null;
		return content.substring(prefix.length(), content.length() - 1);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}

	@Override
	public String toString() {
		// Any field that was never set prints as null.
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
