/*
 * Wraps a list of EachrListModel items alongside the inherited paging fields; the list is null
 * until set and is stored as given.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.io.Serializable;
import java.util.List;

public class ListEachrModel extends BasePageModel implements Serializable {
	List<EachrListModel> eachrList;

	public List<EachrListModel> getEachrList() {
		return eachrList;
	}

	public void setEachrList(List<EachrListModel> eachrList) {
		this.eachrList = eachrList;
	}
}
