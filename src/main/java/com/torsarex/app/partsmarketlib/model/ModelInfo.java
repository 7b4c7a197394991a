/*
 * Holds a brand and a subclass, each as an id and a name. The constructor sets all four values
 * together, and setters change them one at a time.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

public class ModelInfo extends BaseModel {
	private String brandId;
	private String subclassId;
	private String brandName;
	private String subclassName;

	/**
	 * There is no no-argument constructor, so every instance is built with all four strings. No
	 * null or empty check is made, so any of them may be null.
	 */
	public ModelInfo(String brandId, String subclassId, String brandName, String subclassName) {
		super();
		this.brandId = brandId;
		this.subclassId = subclassId;
		this.brandName = brandName;
		this.subclassName = subclassName;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getSubclassId() {
		return subclassId;
	}

	public void setSubclassId(String subclassId) {
		this.subclassId = subclassId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getSubclassName() {
		return subclassName;
	}

	public void setSubclassName(String subclassName) {
		this.subclassName = subclassName;
	}
}
