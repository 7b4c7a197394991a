/*
 * Pairs one date string with a selected flag; the only constructor takes both, and either can be
 * changed afterwards.
 */
package com.torsarex.app.userlib.model;

public class UserRecordDateModel {
	/**
	 * The constructor always overwrites the "" initializer, so passing null stores null.
	 */
	private String recordDateValue = "";
	private boolean isSelected;
	
	public UserRecordDateModel(String dateValue, boolean isSelected) {
		this.recordDateValue = dateValue;
		this.isSelected = isSelected;
	}


	public String getRecordDateValue() {
		return recordDateValue;
	}


	public void setRecordDateValue(String recordDateValue) {
		this.recordDateValue = recordDateValue;
	}


	public boolean isSelected() {
		return isSelected;
	}


	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
