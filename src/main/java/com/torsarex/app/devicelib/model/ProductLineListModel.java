/*
 * Pairs a list of ProductLineBean with a separately set total count.
 */
package com.torsarex.app.devicelib.model;

import java.util.List;

public class ProductLineListModel {
	/**
	 * Starts at 0 and is set on its own; it is never computed from productLineList.size().
	 */
	private int totalCount;
	private List<ProductLineBean> productLineList;
	public List<ProductLineBean> getProductLineList() {
		return productLineList;
	}
	public void setProductLineList(List<ProductLineBean> productLineList) {
		this.productLineList = productLineList;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
