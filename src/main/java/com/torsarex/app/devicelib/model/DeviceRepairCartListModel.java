/*
 * Pairs a list of DeviceRepairCartModel entries with an unfinished count, in the same shape as
 * DevicePatrolCartModelList.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.devicelib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceRepairCartListModel {

	private List<DeviceRepairCartModel> RepairCartList = new ArrayList<DeviceRepairCartModel>();
	private String unfinishCount; // 未完成数
	public List<DeviceRepairCartModel> getRepairCartList() {
		return RepairCartList;
	}
	public void setRepairCartList(List<DeviceRepairCartModel> repairCartList) {
		RepairCartList = repairCartList;
	}

	/**
	 * Parses unfinishCount on each call and returns 0 for empty or unparseable text; for example
	 * "3" gives 3 and "x" gives 0.
	 */
	public int getUnfinishCount() {
		if (!StringUtils.isStringEmpty(unfinishCount)) {
			try {
				return Integer.parseInt(unfinishCount);
			} catch (Exception e) {
				return 0;
			}
		}
		return 0;
	}

	public void setUnfinishCount(String unfinishCount) {
		this.unfinishCount = unfinishCount;
	}
}
