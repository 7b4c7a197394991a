/*
 * Holds one row of a patrol, repair or quality-control listing as text fields plus three display
 * flags, and turns three of those texts into typed values when they are read. Most fields are
 * stored by a plain setter and returned unchanged. The operator and event result come back as int,
 * with -1 for empty text, and the report status list is split on commas on each read and comes
 * back null when empty. The flags start false and change only through their setters.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.devicelib.utils.StringUtils;

import java.util.ArrayList;

public class DevicePatrolCartIndicatorModel {

	private String id; //报告id
	private String name; //部件名
	private String createdOn; // 创建时间
	private String faultPhenomenonName; // 故障现象名称
	private String departName; //归属部门
	private String deviceName; //设备名称
	private String deviceId; //设备编号
	private String operateName; //操作名称
	/**
	 * Kept as raw text like the other counts; nothing here parses pimCount or pfiCount, so any
	 * number handling falls to whoever reads the getter.
	 */
	private String pimCount;
	private String pfiCount;
	private String normalCount; // 正常项
	private String adjustCount; //调整项
	private String abnormalCount; // 异常项
	private String brandmodel; //品牌型号
	/*质控信息*/
	private String applyCompany; //申请单位
	private String checkCompany; //检校单位
	private String qcRecordNumber; //质控检定单号
	private String productLineName; // 所属产品线
	private String reportStatus; // 审核状态
	private String reportStatusNew; // 审核状态列表，以逗号分隔
	/**
	 * Stored as the raw string given to setOperator; getOperator parses it on each read rather
	 * than caching an int.
	 */
	private String  operator; // 操作状态，为空时按 -1 处理
	private String eventResult; // 事件状态，为空时按 -1 处理
	private String problemCount; // 问题项
	private String faultCauseName; // 故障原因
	private String brandName; // 品牌名称

	private String repairMethodName; //恢复方式名称
	private String repairTypeName; //维修类别名称
	private String totalFee; //总费用
	/**
	 * Free text with no parsing or checks; setNumber stores whatever it is given.
	 */
	private String number;


	/**
	 * Starts false, and so does isShowMore here, unlike DevicePatrolCartModel and
	 * DeviceRepairCartModel, where isShowMore starts true.
	 */
	private boolean select = false; //是否选中

	private boolean isShowMore = false; // 是否是显示更多
	private boolean isShowBox = false; //是否显示复选框

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getProblemCount() {
		return problemCount;
	}

	public void setProblemCount(String problemCount) {
		this.problemCount = problemCount;
	}

	public String getNormalCount() {
		return normalCount;
	}

	public void setNormalCount(String normalCount) {
		this.normalCount = normalCount;
	}

	public String getBrandmodel() {
		return brandmodel;
	}

	public void setBrandmodel(String brandmodel) {
		this.brandmodel = brandmodel;
	}

	public String getPfiCount() {
		return pfiCount;
	}

	public void setPfiCount(String pfiCount) {
		this.pfiCount = pfiCount;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public String getPimCount() {
		return pimCount;
	}

	public void setPimCount(String pimCount) {
		this.pimCount = pimCount;
	}

	public String getAbnormalCount() {
		return abnormalCount;
	}

	public void setAbnormalCount(String abnormalCount) {
		this.abnormalCount = abnormalCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProductLineName() {
		return productLineName;
	}

	public void setProductLineName(String productLineName) {
		this.productLineName = productLineName;
	}

	public String getAdjustCount() {
		return adjustCount;
	}

	public void setAdjustCount(String adjustCount) {
		this.adjustCount = adjustCount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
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

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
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

	public String getFaultCauseName() {
		return faultCauseName;
	}

	public void setFaultCauseName(String faultCauseName) {
		this.faultCauseName = faultCauseName;
	}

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

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * Parses eventResult anew on each call: "2" gives 2, and text that StringUtils.isStringEmpty
	 * counts as empty gives -1. Non-numeric text such as "abc" is not caught here, so the
	 * NumberFormatException from Integer.parseInt reaches the caller, whereas getUnfinishCount in
	 * the cart list models falls back to 0.
	 */
	public int getEventResult() {
		if (!StringUtils.isStringEmpty(eventResult)) {
			return Integer.parseInt(eventResult);
		}
		return -1;
	}

	public void setEventResult(String eventResult) {
		this.eventResult = eventResult;
	}

	/**
	 * Same rule as getEventResult, applied to operator: empty text yields -1, "0" yields 0, and
	 * text that Integer.parseInt rejects throws NumberFormatException to the caller.
	 */
	public int getOperator() {
		if (!StringUtils.isStringEmpty(operator)) {
			return Integer.parseInt(operator);
		}
		return -1;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * Re-splits the comma-joined status text through StringUtils.split on every call, so callers
	 * get whatever list that split builds. Empty text returns null rather than an empty list, so
	 * callers must null-check before iterating.
	 */
	public ArrayList<String> getReportStatusNew() {
		if (!StringUtils.isStringEmpty(reportStatusNew)) {
			return StringUtils.split(reportStatusNew, ",", true, false, 0);
		}
		return null;
	}

	/**
	 * Stores only the joined text; the getter does the splitting, so text that
	 * StringUtils.isStringEmpty counts as empty makes getReportStatusNew return null.
	 */
	public void setReportStatusNew(String reportStatusNew) {
		this.reportStatusNew = reportStatusNew;
	}

	public String getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(String reportStatus) {
		this.reportStatus = reportStatus;
	}

	public String getApplyCompany() {
		return applyCompany;
	}

	public void setApplyCompany(String applyCompany) {
		this.applyCompany = applyCompany;
	}

	public String getQcRecordNumber() {
		return qcRecordNumber;
	}

	public void setQcRecordNumber(String qcRecordNumber) {
		this.qcRecordNumber = qcRecordNumber;
	}

	public String getCheckCompany() {
		return checkCompany;
	}

	public void setCheckCompany(String checkCompany) {
		this.checkCompany = checkCompany;
	}

	public String getOperateName() {
		return operateName;
	}

	public void setOperateName(String operateName) {
		this.operateName = operateName;
	}
}
