/*
 * Extends BasePageModel with a list of AwardProductModel items, which is null until setList is
 * called.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListAwardProductModel extends BasePageModel{
	private List<AwardProductModel> list;

	public List<AwardProductModel> getList() {
		return list;
	}

	public void setList(List<AwardProductModel> list) {
		this.list = list;
	}

	
}
