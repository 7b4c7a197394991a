/*
 * Adds a list of CollectModel entries to the paging fields it inherits from
 * PartsMarketBasePageModel.
 */
package com.torsarex.app.partsmarketlib.model;

import java.util.List;

/**
 * Parts Market Collect List Model
 */
public class CollectListModel extends PartsMarketBasePageModel {

	/**
	 * This list stays null until setData is called.
	 */
	private List<CollectModel> data;

	public List<CollectModel> getData() {
		return data;
	}

	public void setData(List<CollectModel> data) {
		this.data = data;
	}

}
