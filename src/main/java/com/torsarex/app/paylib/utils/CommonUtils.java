package com.torsarex.app.paylib.utils;

import java.util.Locale;

public class CommonUtils {

	/** An amount with two decimals, e.g. 5 -> "5.00". */
	public static String formatDouble(double value) {
		return String.format(Locale.US, "%.2f", value);
	}
}
