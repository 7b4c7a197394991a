/*
 * Checks a mobile number format: null or empty input fails, otherwise the string must be 1
 * followed by exactly ten digits.
 */
package com.torsarex.app.commonlib.utils;

import android.text.TextUtils;

/**
 * EditText 输入形体验证
 */
public class ValidateEditUtils {

	/**
	 * 验证手机号 方式二：以1开头的11位数字
	 */
	public static boolean validateMobileNO2(String mobileNO) {
		if (TextUtils.isEmpty(mobileNO))
		{
			return false;
		}
		String regex = "^1[0-9]{10}$";
		return mobileNO.matches(regex);
	}
}
