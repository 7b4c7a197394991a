/*
 * Holds a list of brand entries.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

/**
 * 品牌列表
 */
public class BrandListModel extends BaseModel {
	
	private List<PartsMarketBrandModel> brandList;

	/**
	 * @return brandList
	 */
	public List<PartsMarketBrandModel> getList() {
		// The accessors are named getList and setList although the field is brandList, so
		// bean-style access sees a property called list.
		return brandList;
	}

	/**
	 * @param brandList
	 *            要设置的 brandList
	 */
	public void setList(List<PartsMarketBrandModel> brandList) {
		this.brandList = brandList;
	}
}
