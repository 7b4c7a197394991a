/*
 * Wraps one page of SystemMessageModel entries in pageList, alongside the paging fields inherited
 * from BasePageModel.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.io.Serializable;
import java.util.List;

public class ListSystemMessageModel extends BasePageModel implements Serializable {

	List<SystemMessageModel> pageList;

	public List<SystemMessageModel> getPageList() {
		return pageList;
	}

	public void setPageList(List<SystemMessageModel> pageList) {
		this.pageList = pageList;
	}

}
