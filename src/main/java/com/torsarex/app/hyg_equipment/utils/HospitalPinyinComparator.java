/*
 * Orders manufacturer list entries by their letter: "@" first, then other letters by
 * String.compareTo, then "*", with "#" last.
 */
package com.torsarex.app.hyg_equipment.utils;

import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListModule;

import java.util.Comparator;

/**
 * 根据拼音来排列ListView里面的数据类
 */
public class HospitalPinyinComparator implements Comparator<HospitalHomeManufacturerListModule> {

	@Override
	public int compare(HospitalHomeManufacturerListModule o1, HospitalHomeManufacturerListModule o2) {
		//这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		if (o1.getLetter().equals(o2.getLetter())) {
			return 0;
		} else if (o1.getLetter().equals("@") || o2.getLetter().equals("#")) {
			return -1;
		} else if (o1.getLetter().equals("#") || o2.getLetter().equals("@")
				|| o1.getLetter().equals("*")) {
			return 1;
		} else if (o2.getLetter().equals("*")) {
			return -1;
		} else {
			return o1.getLetter().compareTo(o2.getLetter());
		}
	}

}
