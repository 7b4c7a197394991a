/*
 * Serializable holder for an id string, a name string and a list of DictionaryModel entries, with
 * plain accessors.
 */
package com.torsarex.app.classroomlib.model;

import java.io.Serializable;
import java.util.List;

public class UserSpecialityModel implements Serializable {
	private String productLineId;// ----产品系列ID
	/**
	 * Starts null; when this object is serialized, every element of the list must be serializable
	 * too, or writing fails.
	 */
	private List<DictionaryModel> brandlist;
	private String productLineName;

	public String getProductLineId() {
		return productLineId;
	}

	public void setProductLineId(String productLineId) {
		this.productLineId = productLineId;
	}

	public List<DictionaryModel> getBrandlist() {
		return brandlist;
	}

	public void setBrandlist(List<DictionaryModel> brandlist) {
		this.brandlist = brandlist;
	}

	public String getProductLineName() {
		return productLineName;
	}

	public void setProductLineName(String productLineName) {
		this.productLineName = productLineName;
	}

}
