/*
 * Glue between map screens and the AMap libraries. Input-field text and HTML fragments built here
 * become styled text through stringToSpan, and coordinates move between the 2D map LatLng type and
 * the search service LatLonPoint type. Address checks match region names by plain substring
 * containment.
 */
package com.torsarex.app.userlib.utils;

import android.text.Html;
import android.text.Spanned;
import android.widget.EditText;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserAMapUtils {
	/**
	 * Color strings in the form colorFont expects for its color argument.
	 */
	public final static String HtmlGray = "#808080";
	public final static String HtmlBlack = "#000000";
	private static String TIANJIN_CITY = "天津";
	private static String BEIJING_CITY = "北京";
	private static String SHANGHAI_CITY = "上海";
	private static String CHONGQING_CITY = "重庆";
	private static String XIAN_GANG_PROVINCE = "香港";
	private static String AO_MEN_PROVINCE = "澳门";
	private static String TAI_WAN_PROVINCE = "台湾";

	/**
	 * Returns the trimmed text, or "" when the view is null, its text is null, or the text is
	 * whitespace only.
	 */
	public static String checkEditText(EditText editText) {
		if (editText != null && editText.getText() != null
				&& !(editText.getText().toString().trim().equals(""))) {
			return editText.getText().toString().trim();
		} else {
			return "";
		}
	}


	public static Spanned stringToSpan(String src) {
		// Newlines become <br /> first because Html.fromHtml treats plain line breaks as
		// whitespace; null input gives null rather than an empty span.
		return src == null ? null : Html.fromHtml(src.replace("\n", "<br />"));
	}


	public static String colorFont(String text, String color){
		StringBuffer sb = new StringBuffer();
		// The color is inserted without quotes, so colorFont("Hi", HtmlGray) gives <font
		// color=#808080>Hi</font>.
		sb.append("<font color=").append(color).append(">").append(text)
				.append("</font>");
		return sb.toString();
	}

	public static String makeHtmlSpace(int number) {
		final String SPACE = "&nbsp;";
		StringBuilder result = new StringBuilder();
		// A zero or negative number yields an empty string.
		for (int i = 0; i < number; i++) {
			result.append(SPACE);
		}
		return result.toString();
	}

	public static String makeHtmlNewLine() {
		return "<br />";
	}



	public static boolean IsEmptyOrNullString(String s) {
		return (s == null) || (s.trim().length() == 0);
	}


	/**
	 * 把LatLng对象转化为LatLonPoint对象
	 */
	public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
		// Copies latitude and longitude as they are; no coordinate-system conversion takes place.
		return new LatLonPoint(latlon.latitude, latlon.longitude);
	}

	/**
	 * 把LatLonPoint对象转化为LatLng对象
	 */
	public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
		return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
	}

	/**
	 * 把一个集合中的LatLonPoint对象转化为LatLng对象
	 */
	public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
		ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
		// Output keeps the input order, one LatLng per LatLonPoint.
		for (LatLonPoint point : shapes) {
			LatLng latLngTemp = UserAMapUtils.convertToLatLng(point);
			lineShapes.add(latLngTemp);
		}
		return lineShapes;
	}

	/**
	 * long类型时间格式化
	 */
	public static String convertToTime(long time) {
		// Formats epoch milliseconds in the device default time zone; a new formatter per call
		// means no SimpleDateFormat instance is shared between callers.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date(time));
	}

	public static boolean handleIsCentrally(String address) {
		if (StringUtils.isStringEmpty(address)) {
			return false;
		} else {
			// Same municipality check as in StringUserUtils, but emptiness is decided by the
			// framework StringUtils.
			return address.contains(BEIJING_CITY) || address.contains(SHANGHAI_CITY) || address.contains(TIANJIN_CITY) || address.contains(CHONGQING_CITY);
		}
	}
	/**
	 * 处理是否是香港，澳门，台湾
	 */
	public static boolean handleIs_GANG_AO_TAI(String address) {
		if (StringUtils.isStringEmpty(address)) {
			return false;
		} else {
			// Containment only, so an address that mentions any of the three names anywhere
			// returns true.
			return address.contains(XIAN_GANG_PROVINCE) || address.contains(AO_MEN_PROVINCE) || address.contains(TAI_WAN_PROVINCE);
		}
	}
}
