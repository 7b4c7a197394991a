/*
 * Wraps a list of CatalogModel entries and has no base class or paging fields.
 */
package com.torsarex.app.coinmarketlib.model;

import java.util.List;

public class ListCatalogModel{
	private List<CatalogModel> list;

	public List<CatalogModel> getList() {
		return list;
	}

	public void setList(List<CatalogModel> list) {
		this.list = list;
	}

}
