/*
 * Holds one repair cart entry as text fields plus three display flags, each stored and returned
 * unchanged by plain accessors; the text fields match the repair fields of
 * DevicePatrolCartIndicatorModel.
 */
package com.torsarex.app.devicelib.model;

public class DeviceRepairCartModel {

	private String	id;
	private String	name;
	private String	createdOn; // 创建时间

	/**
	 * Starts true, as in DevicePatrolCartModel; the other two flags start false, and only their
	 * setters change them.
	 */
	private boolean isShowMore	= true; // 是否是显示更多
	private boolean isShowBox	= false; //是否显示复选框
	private boolean select	= false; //是否选中

	private String	faultPhenomenonName;	/* 故障现象名称*/

	private String	repairMethodName;		/* 恢复方式名称*/
	private String	repairTypeName;	/* 维修类别名称*/
	private String	faultCauseName;	/* 故障原因名称*/
	/**
	 * Kept as text with no parsing or currency handling; getTotalFee returns exactly what
	 * setTotalFee received.
	 */
	private String	totalFee;

	public String getTotalFee() {
		return totalFee;
	}
	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getFaultPhenomenonName() {
		return faultPhenomenonName;
	}
	public void setFaultPhenomenonName(String faultPhenomenonName) {
		this.faultPhenomenonName = faultPhenomenonName;
	}

	public String getRepairMethodName() {
		return repairMethodName;
	}
	public void setRepairMethodName(String repairMethodName) {
		this.repairMethodName = repairMethodName;
	}
	public String getRepairTypeName() {
		return repairTypeName;
	}
	public void setRepairTypeName(String repairTypeName) {
		this.repairTypeName = repairTypeName;
	}
	public String getName() {
		return name;
	}
	/**
	 * The parameter is named deviceName but sets name, so getName returns it; this class has no
	 * separate device name field.
	 */
	public void setName(String deviceName) {
		this.name = deviceName;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCreatedOn() {
		return createdOn;
	}
	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}
	public String getFaultCauseName() {
		return faultCauseName;
	}
	public void setFaultCauseName(String faultCauseName) {
		this.faultCauseName = faultCauseName;
	}

	public boolean isShowMore() {
		return isShowMore;
	}
	public void setShowMore(boolean isShowMore) {
		this.isShowMore = isShowMore;
	}
	public boolean isShowBox() {
		return isShowBox;
	}
	public void setShowBox(boolean isShowBox) {
		this.isShowBox = isShowBox;
	}
	public boolean isSelect() {
		return select;
	}
	public void setSelect(boolean select) {
		this.select = select;
	}


}
