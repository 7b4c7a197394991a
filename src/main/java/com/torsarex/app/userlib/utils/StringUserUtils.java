/*
 * Static string helpers. Blank detection also treats the literal texts "null" and "undefined" as
 * empty. Two join overloads differ in format: the char version quotes each item, and the String
 * version joins numbers with no quotes. The file also offers a regex split that can filter blanks,
 * a check for any of four city names, and truncation with an ellipsis.
 */
package com.torsarex.app.userlib.utils;

import com.torsarex.app.frameworklib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StringUserUtils {


	private static String TIANJIN_CITY = "天津";
	private static String BEIJING_CITY = "北京";
	private static String SHANGHAI_CITY = "上海";
	private static String CHONGQING_CITY = "重庆";


	/**
	 * Trims before testing, so "  NULL " counts as empty, case-insensitively.
	 */
	public static boolean isStringEmpty(String s){
		if (null == s || s.trim().length()==0
				|| "null".equalsIgnoreCase(s.toString().trim())
				|| "undefined".equalsIgnoreCase(s.toString().trim())) {
			return true;
		} else {
			return false;
		}

	}


	/**
	 * 数组转字符串，并带上双引号
	 * 例如：["a","b","c"]->"a","b","c"
	 */
	public static String connectJoins(String s, List<String> list, char tag) {
		// The tag is appended after every item, and one trailing char is cut afterwards. For
		// example, s="x", ["a","b"], ',' gives x"a","b". An empty list returns s unchanged.
		StringBuilder sb = new StringBuilder();
		sb.append(s);
		for (int i = 0; i < list.size(); i++) {
			sb.append("\"");
			sb.append(list.get(i));
			sb.append("\"");
			sb.append(tag);
		}

		if (!list.isEmpty()) {
			return sb.toString().substring(0, sb.toString().length() - 1);
		} else {
			return sb.toString();
		}
	}

	public static String connectJoins(String s, List<Integer> list, String tag) {
		StringBuilder sb = new StringBuilder();
		sb.append(s);
		for (int i = 0; i < list.size(); i++) {
			sb.append("" + list.get(i));
			// The tag goes only between items. For example, "", [1,2], "-" gives 1-2.
			if (i<list.size()-1){
				sb.append(tag);
			}
		}

		return sb.toString();
	}

	/**
	 * The separator is a regular expression, as String.split uses it. When hasLimit is set, count
	 * is passed as the split limit. With filter on, any piece that isStringEmpty rejects is
	 * dropped, including "null".
	 */
	public static ArrayList<String> split(String s,String separator,boolean filter,boolean hasLimit,int count){
		if(!filter){
			String[] params = hasLimit?s.split(separator,count):s.split(separator);
			ArrayList<String> temp = new ArrayList<String>();
			for (int i = 0; i < params.length; i++) {
				temp.add(params[i]);
			}
			return temp;
		}else{
			String[] params = hasLimit?s.split(separator,count):s.split(separator);
			ArrayList<String> temp = new ArrayList<String>();
			for (int i = 0; i < params.length; i++) {
				if(!isStringEmpty(params[i])){
					temp.add(params[i]);
				}
			}
			return temp;
		}
	}


	public static boolean handleIsCentrally(String address) {
		if (isStringEmpty(address)) {
			return false;
		} else {
			// True when the address contains any one of the four names in the constants, anywhere
			// in the text.
			return address.contains(BEIJING_CITY) || address.contains(SHANGHAI_CITY) || address.contains(TIANJIN_CITY) || address.contains(CHONGQING_CITY);
		}
	}


	/**
	 * 处理text值问题,strlimit为截取长度
	 */
	public static String handleGetFormatTextValue(String text, int strlimit) {
		// Emptiness here comes from the framework StringUtils, not from isStringEmpty in this
		// class.
		if (StringUtils.isStringEmpty(text)) {
			return "";
		} else {
			if (text.length() > strlimit) {
				// Keeps the first strlimit chars and adds "...". For example, "abcdef" with 3
				// gives "abc...".
				return text.substring(0, strlimit) + "...";
			} else {
				return text;
			}
		}
	}

}
