/*
 * Applies the same ordering to bare strings: "@" first, then others by compareTo, then "*", then
 * "#"; for example, "B" comes before "*".
 */
package com.torsarex.app.hyg_equipment.utils;

import java.util.Comparator;

/**
 * 根据拼音来排列ListView里面的数据类（根据字符串进行排序）
 */
public class HospitalPinyinStringComparator implements Comparator<String> {

	@Override
	public int compare(String o1, String o2) {
		//这里主要是用来对ListView里面的数据根据A-Z,#排序
		if (o1.equals(o2)) {
			return 0;
		} else if (o1.equals("@") || o2.equals("#")) {
			return -1;
		} else if (o1.equals("#") || o2.equals("@")
				|| o1.equals("*")) {
			return 1;
		} else if (o2.equals("*")) {
			return -1;
		} else {
			// Example: "A" against "C" returns -2, and the negative value puts "A" first.
			return o1.compareTo(o2);
		}
	}

}
