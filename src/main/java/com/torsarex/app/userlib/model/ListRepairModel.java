/*
 * Wraps a list of RepairModel applications with the inherited paging fields; the list is null
 * until setRepairApplyList runs and is kept as given.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.io.Serializable;
import java.util.List;

public class ListRepairModel extends BasePageModel implements Serializable {
	List<RepairModel> repairApplyList;

	public List<RepairModel> getRepairApplyList() {
		return repairApplyList;
	}

	public void setRepairApplyList(List<RepairModel> repairApplyList) {
		this.repairApplyList = repairApplyList;
	}
}
