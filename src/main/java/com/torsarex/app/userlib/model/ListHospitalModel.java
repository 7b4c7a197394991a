/*
 * Wraps a list of HospitalModel entries with inherited paging fields; the field and its accessors
 * use the lowercase spelling hospitallist.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListHospitalModel extends BasePageModel {
	private List<HospitalModel> hospitallist;

	public List<HospitalModel> getHospitallist() {
		return hospitallist;
	}

	public void setHospitallist(List<HospitalModel> hospitallist) {
		this.hospitallist = hospitallist;
	}

}
