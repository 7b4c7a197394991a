/*
 * Gathers the option lists for several selection screens, each a list of DeviceSelectItemModel,
 * plus a total count and an edit flag kept as text. Every list starts empty, so a getter returns
 * null only after its setter has been given null. Getters hand back the stored list itself, so
 * adding to it changes this model. Setters replace the reference instead of copying the list.
 */
package com.torsarex.app.devicelib.model;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelectItemListModel {

	private List<DeviceSelectItemModel> productLineList = new ArrayList<DeviceSelectItemModel>();
	/**
	 * Paired with productLineList through separate accessors; nothing here keeps the two lists in
	 * step or removes duplicates between them.
	 */
	private List<DeviceSelectItemModel> productLineStickList = new ArrayList<DeviceSelectItemModel>();

	private List<DeviceSelectItemModel> departList = new ArrayList<DeviceSelectItemModel>();
	/**
	 * Paired like the product line lists: departList and departStickList are filled and read
	 * independently.
	 */
	private List<DeviceSelectItemModel> departStickList = new ArrayList<DeviceSelectItemModel>();

	private List<DeviceSelectItemModel> patrolStatusList = new ArrayList<DeviceSelectItemModel>();
	/**
	 * The status, date, code, fault, province, event and quality-control lists share one element
	 * type and the same empty start, and no method here ties any one of them to another.
	 */
	private List<DeviceSelectItemModel> patrolDateList = new ArrayList<DeviceSelectItemModel>();
	private List<DeviceSelectItemModel> codeList = new ArrayList<DeviceSelectItemModel>();
	private List<DeviceSelectItemModel> faultPhenomenonList = new ArrayList<DeviceSelectItemModel>();
	private List<DeviceSelectItemModel> repairDateList = new ArrayList<DeviceSelectItemModel>();
	private List<DeviceSelectItemModel> provinceList = new ArrayList<DeviceSelectItemModel>();
	private List<DeviceSelectItemModel> eventResultList = new ArrayList<DeviceSelectItemModel>();
	private List<DeviceSelectItemModel> eventDateList = new ArrayList<DeviceSelectItemModel>();
	private List<DeviceSelectItemModel> qcDateList = new ArrayList<DeviceSelectItemModel>();

	/**
	 * Stored as a string and not parsed here, unlike getUnfinishCount in the cart list models, so
	 * callers convert it and handle empty or non-numeric text themselves.
	 */
	private String totalCount; // 设备总数标识
	/**
	 * Also plain text; its readers decide which values mean editable, because this class only
	 * stores and returns it.
	 */
	private String isEdit; //标识是否可以编辑

	public String getIsEdit() {
		return isEdit;
	}

	public void setIsEdit(String isEdit) {
		this.isEdit = isEdit;
	}

	public List<DeviceSelectItemModel> getDepartList() {
		return departList;
	}

	public void setDepartList(List<DeviceSelectItemModel> departList) {
		this.departList = departList;
	}

	public List<DeviceSelectItemModel> getProductLineList() {
		return productLineList;
	}

	public void setProductLineList(List<DeviceSelectItemModel> productLineList) {
		this.productLineList = productLineList;
	}

	public List<DeviceSelectItemModel> getCodeList() {
		return codeList;
	}

	public void setCodeList(List<DeviceSelectItemModel> codeList) {
		this.codeList = codeList;
	}

	public List<DeviceSelectItemModel> getPatrolStatusList() {
		return patrolStatusList;
	}

	public void setPatrolStatusList(List<DeviceSelectItemModel> patrolStatusList) {
		this.patrolStatusList = patrolStatusList;
	}

	public List<DeviceSelectItemModel> getPatrolDateList() {
		return patrolDateList;
	}

	public void setPatrolDateList(List<DeviceSelectItemModel> patrolDateList) {
		this.patrolDateList = patrolDateList;
	}

	public List<DeviceSelectItemModel> getFaultPhenomenonList() {
		return faultPhenomenonList;
	}

	/**
	 * Wraps across lines but works like the other setters: it stores the given list reference,
	 * null included.
	 */
	public void setFaultPhenomenonList(
			List<DeviceSelectItemModel> faultPhenomenonList) {
		this.faultPhenomenonList = faultPhenomenonList;
	}

	public List<DeviceSelectItemModel> getRepairDateList() {
		return repairDateList;
	}

	public void setRepairDateList(List<DeviceSelectItemModel> repairDateList) {
		this.repairDateList = repairDateList;
	}

	public List<DeviceSelectItemModel> getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(List<DeviceSelectItemModel> provinceList) {
		this.provinceList = provinceList;
	}

	public List<DeviceSelectItemModel> getEventResultList() {
		return eventResultList;
	}

	public void setEventResultList(List<DeviceSelectItemModel> eventResultList) {
		this.eventResultList = eventResultList;
	}

	public List<DeviceSelectItemModel> getEventDateList() {
		return eventDateList;
	}

	public void setEventDateList(List<DeviceSelectItemModel> eventDateList) {
		this.eventDateList = eventDateList;
	}

	public List<DeviceSelectItemModel> getQcDateList() {
		return qcDateList;
	}

	public void setQcDateList(List<DeviceSelectItemModel> qcDateList) {
		this.qcDateList = qcDateList;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public List<DeviceSelectItemModel> getProductLineStickList() {
		return productLineStickList;
	}

	public void setProductLineStickList(
			List<DeviceSelectItemModel> productLineStickList) {
		this.productLineStickList = productLineStickList;
	}

	public List<DeviceSelectItemModel> getDepartStickList() {
		return departStickList;
	}

	public void setDepartStickList(List<DeviceSelectItemModel> departStickList) {
		this.departStickList = departStickList;
	}
}
