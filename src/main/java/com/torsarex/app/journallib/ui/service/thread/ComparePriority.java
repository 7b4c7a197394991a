/*
 * Orders RunWithPriority items by descending priority: o1's value is subtracted from o2's, so
 * higher getPriority sorts first.
 */
package com.torsarex.app.journallib.ui.service.thread;

import java.util.Comparator;

/**
 * 优先级参照类
 * 
 */
public class ComparePriority<T extends RunWithPriority> implements Comparator<T> {

	// 按优先级从高到低排序
	@Override
	public int compare(T o1, T o2) {
		int rs = o2.getPriority() - o1.getPriority();
		return rs;
	}
}
