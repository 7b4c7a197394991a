/*
 * Carries a list of DeviceProvinceModel entries that starts empty; the setter replaces the list
 * reference, and the getter returns that same list object.
 */
package com.torsarex.app.devicelib.model;

import java.util.ArrayList;
import java.util.List;

public class DeviceProvinceModelList {
	private List<DeviceProvinceModel> provinceList = new ArrayList<DeviceProvinceModel>();

	public List<DeviceProvinceModel> getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(List<DeviceProvinceModel> provinceList) {
		this.provinceList = provinceList;
	}

}
