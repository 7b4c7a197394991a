/*
 * Holds one shopping-cart entry: the award product with its chosen attribute list, a quantity,
 * total points consumed, creation time, an id, a message, the note and a selection flag. Each
 * property is a plain getter and setter pair over the fields declared at the end of the class, and
 * nothing here is computed or checked.
 */
package com.torsarex.app.coinmarketlib.model;

import java.util.List;

public class CartItemModel {
	
	/**
	 * 所属人留言
	 */
	private String leaveWord;
	/**
	 * Defaults to false, so a new entry starts unselected until setSelected(true) is called.
	 */
	private boolean isSelected;
	
	public String getLeaveWord() {
		return leaveWord;
	}

	public void setLeaveWord(String leaveWord) {
		this.leaveWord = leaveWord;
	}
	
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public AwardProductModel getAwardProduct() {
		return awardProduct;
	}

	public void setAwardProduct(AwardProductModel awardProduct) {
		this.awardProduct = awardProduct;
	}
	public List<AttributeModel> getAttributeList() {
		return attributeList;
	}

	public void setAttributeList(List<AttributeModel> attributeList) {
		this.attributeList = attributeList;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The count is kept as text, so a caller that needs arithmetic must parse it and handle a
	 * non-numeric value itself.
	 */
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getTotalConsumePoint() {
		return totalConsumePoint;
	}

	public void setTotalConsumePoint(String totalConsumePoint) {
		this.totalConsumePoint = totalConsumePoint;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	private AwardProductModel awardProduct;
	private List<AttributeModel> attributeList;
	private String createdOn;
	private String id;
	private String count;
	private String totalConsumePoint;
	/**
	 * Starts as an empty string rather than null, so getMsg returns "" for an entry whose message
	 * was never set.
	 */
	private String msg="";
}
