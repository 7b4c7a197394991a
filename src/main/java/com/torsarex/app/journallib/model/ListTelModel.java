/*
 * Holds a list of TelModel entries behind a getter and setter that store the reference as given.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

public class ListTelModel {
	private List<TelModel> telList;

	public List<TelModel> getTelList() {
		return telList;
	}

	public void setTelList(List<TelModel> telList) {
		this.telList = telList;
	}
	
}
