/*
 * Wraps a list of DevicePatrolCartModel entries together with an unfinished count that is kept as
 * text and read back as an int.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.devicelib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DevicePatrolCartModelList {
	private List<DevicePatrolCartModel> patrolCartList = new ArrayList<DevicePatrolCartModel>();
	private String unfinishCount;

	public List<DevicePatrolCartModel> getPatrolCartList() {
		return patrolCartList;
	}
	public void setPatrolCartList(List<DevicePatrolCartModel> patrolCartList) {
		this.patrolCartList = patrolCartList;
	}

	/**
	 * Returns 0 both for empty text and for text that Integer.parseInt rejects, so "7" gives 7
	 * while "7a" gives 0, and no exception escapes.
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
