/*
 * Holds one detail record as String fields plus eight lists of DeviceZKJLItemModel entries. Its
 * own members add no logic beyond field access, so any numeric work on these values is left to
 * callers. Header values such as record and report numbers, people, companies, sample data and
 * ambient readings sit beside the per-measurement lists and summary strings. Each list starts as
 * an empty ArrayList, so a fresh instance returns non-null lists until a setter stores null.
 * Setters store the given reference as-is, so a caller that keeps its list and later edits it
 * changes this object too.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 检量详情
 *
 */

public class DeviceZKJLDetailModel extends BaseModel {

	/**
	 * Plain string id with no default; it is null until set.
	 */
	private String id;
	private String qcRecordNumber;//检量记录编号
	private String alignOfficer;// 检量人员
	private String checkedBy;// 校核人
	private String qcNumber;// 样品编号
	private String alignDate;// 检量时间
	private String reportNumber;// 报告编号
	private String applyCompany;// 送检单位
	private String address;// 具体地址
	private String alignAddress;// 检量地点
	private String sampleName;// 样品名称
	private String sampleNumber;// 样品编号
	private String sampleCompany;// 样品制造单位
	private String temperature;// 温度
	private String pressure;// 压力
	private String relativeHumidity;// 湿度
	/**
	 * The three uncertainty values are strings, so formatting such as units or decimal places
	 * passes through unchanged; nothing here parses or checks them.
	 */
	private String lrUncertainty;// 光功率相对扩展不确定度
	private String slUncertainty;// 衰减相对扩展不确定度
	private String thkUncertainty;// 波长相对扩展不确定度
	/**
	 * Each of the eight lists below starts empty rather than null, so callers can iterate or add
	 * without a null check. This holds only until a setter is handed null.
	 */
	private List<DeviceZKJLItemModel> snrList = new ArrayList<DeviceZKJLItemModel>();// 信噪比结果
	private List<DeviceZKJLItemModel> sesList = new ArrayList<DeviceZKJLItemModel>();// 信噪比仿真误差结果
	private List<DeviceZKJLItemModel> ufList = new ArrayList<DeviceZKJLItemModel>();// 误差
	private List<DeviceZKJLItemModel> slList = new ArrayList<DeviceZKJLItemModel>();// 衰减结果
	private List<DeviceZKJLItemModel> slvList = new ArrayList<DeviceZKJLItemModel>();// 衰减误差
	private List<DeviceZKJLItemModel> hrList = new ArrayList<DeviceZKJLItemModel>();// 高重复率
	private List<DeviceZKJLItemModel> lrList = new ArrayList<DeviceZKJLItemModel>();// 低重复率
	private List<DeviceZKJLItemModel> thkList = new ArrayList<DeviceZKJLItemModel>();// 波长结果
	/**
	 * The summary values below are separate strings, and none is computed from the lists, so
	 * changing a list leaves them as they were.
	 */
	private String signalAvg;// 信噪比平均值
	private String sdAvg;// sd平均值误差
	/**
	 * Defaults to an empty string, unlike the nullable summaries around it, so reading it before
	 * it is set yields "" rather than null.
	 */
	private String sesAvg = "";// SES平均值误差
	/**
	 * Defaults to the text "0", so an unset value reads as zero when a caller parses it, rather
	 * than failing on null.
	 */
	private String snr = "0";// 信噪比平均值
	private String max;// 正向
	private String min;// 反向
	private String usigma;// sigma
    /**
     * L1 to L4 are upper-case field names with no default; each is null until its setter runs.
     */
    private String L1;
    private String L2;
    private String L3;
    private String L4;


	/**
	 * Declared apart from the other header fields but handled the same way: a nullable string with
	 * a plain getter and setter.
	 */
	private String checkCompany;

	public String getCheckCompany() {
		return checkCompany;
	}

	public void setCheckCompany(String checkCompany) {
		this.checkCompany = checkCompany;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQcRecordNumber() {
		return qcRecordNumber;
	}

	public void setQcRecordNumber(String qcRecordNumber) {
		this.qcRecordNumber = qcRecordNumber;
	}

	public String getAlignOfficer() {
		return alignOfficer;
	}

	public void setAlignOfficer(String alignOfficer) {
		this.alignOfficer = alignOfficer;
	}

	public String getCheckedBy() {
		return checkedBy;
	}

	public void setCheckedBy(String checkedBy) {
		this.checkedBy = checkedBy;
	}

	public String getQcNumber() {
		return qcNumber;
	}

	public void setQcNumber(String qcNumber) {
		this.qcNumber = qcNumber;
	}

	public String getAlignDate() {
		return alignDate;
	}

	public void setAlignDate(String alignDate) {
		this.alignDate = alignDate;
	}

	public String getReportNumber() {
		return reportNumber;
	}

	public void setReportNumber(String reportNumber) {
		this.reportNumber = reportNumber;
	}

	public String getApplyCompany() {
		return applyCompany;
	}

	public void setApplyCompany(String applyCompany) {
		this.applyCompany = applyCompany;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAlignAddress() {
		return alignAddress;
	}

	public void setAlignAddress(String alignAddress) {
		this.alignAddress = alignAddress;
	}

	public String getSampleName() {
		return sampleName;
	}

	public void setSampleName(String sampleName) {
		this.sampleName = sampleName;
	}

	public String getSampleNumber() {
		return sampleNumber;
	}

	public void setSampleNumber(String sampleNumber) {
		this.sampleNumber = sampleNumber;
	}

	public String getSampleCompany() {
		return sampleCompany;
	}

	public void setSampleCompany(String sampleCompany) {
		this.sampleCompany = sampleCompany;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getPressure() {
		return pressure;
	}

	public void setPressure(String pressure) {
		this.pressure = pressure;
	}

	public String getRelativeHumidity() {
		return relativeHumidity;
	}

	public void setRelativeHumidity(String relativeHumidity) {
		this.relativeHumidity = relativeHumidity;
	}

	public String getLrUncertainty() {
		return lrUncertainty;
	}

	public void setLrUncertainty(String lrUncertainty) {
		this.lrUncertainty = lrUncertainty;
	}

	public String getSlUncertainty() {
		return slUncertainty;
	}

	public void setSlUncertainty(String slUncertainty) {
		this.slUncertainty = slUncertainty;
	}

	public String getThkUncertainty() {
		return thkUncertainty;
	}

	public void setThkUncertainty(String thkUncertainty) {
		this.thkUncertainty = thkUncertainty;
	}

	/**
	 * Returns the live list, not a copy, so adding to the result changes this model's contents.
	 */
	public List<DeviceZKJLItemModel> getSnrList() {
		return snrList;
	}

	/**
	 * Replaces the list outright; passing null undoes the empty-list default, and later getSnrList
	 * calls then return null.
	 */
	public void setSnrList(List<DeviceZKJLItemModel> snrList) {
		this.snrList = snrList;
	}

	public List<DeviceZKJLItemModel> getSesList() {
		return sesList;
	}

	public void setSesList(List<DeviceZKJLItemModel> sesList) {
		this.sesList = sesList;
	}

	public List<DeviceZKJLItemModel> getUfList() {
		return ufList;
	}

	public void setUfList(List<DeviceZKJLItemModel> ufList) {
		this.ufList = ufList;
	}

	public List<DeviceZKJLItemModel> getSlList() {
		return slList;
	}

	public void setSlList(List<DeviceZKJLItemModel> slList) {
		this.slList = slList;
	}

	public List<DeviceZKJLItemModel> getSlvList() {
		return slvList;
	}

	public void setSlvList(List<DeviceZKJLItemModel> slvList) {
		this.slvList = slvList;
	}

	public List<DeviceZKJLItemModel> getHrList() {
		return hrList;
	}

	public void setHrList(List<DeviceZKJLItemModel> hrList) {
		this.hrList = hrList;
	}

	public List<DeviceZKJLItemModel> getLrList() {
		return lrList;
	}

	public void setLrList(List<DeviceZKJLItemModel> lrList) {
		this.lrList = lrList;
	}

	public List<DeviceZKJLItemModel> getThkList() {
		return thkList;
	}

	public void setThkList(List<DeviceZKJLItemModel> thkList) {
		this.thkList = thkList;
	}

	public String getSignalAvg() {
		return signalAvg;
	}

	public void setSignalAvg(String signalAvg) {
		this.signalAvg = signalAvg;
	}

	public String getSdAvg() {
		return sdAvg;
	}

	public void setSdAvg(String sdAvg) {
		this.sdAvg = sdAvg;
	}

	public String getSesAvg() {
		return sesAvg;
	}

	public void setSesAvg(String sesAvg) {
		this.sesAvg = sesAvg;
	}

	public String getSnr() {
		return snr;
	}

	public void setSnr(String snr) {
		this.snr = snr;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getUsigma() {
		return usigma;
	}

	public void setUsigma(String usigma) {
		this.usigma = usigma;
	}

    public String getL1() {
        return L1;
    }

    /**
     * The parameter differs from the field only in case, which is why the assignment needs no this
     * prefix. Renaming the parameter to L1 would turn this into a self-assignment that leaves the
     * field unchanged. The same holds for setL2, setL3 and setL4.
     */
    public void setL1(String l1) {
        L1 = l1;
    }

    public String getL2() {
        return L2;
    }

    public void setL2(String l2) {
        L2 = l2;
    }

    public String getL3() {
        return L3;
    }

    public void setL3(String l3) {
        L3 = l3;
    }

    public String getL4() {
        return L4;
    }

    public void setL4(String l4) {
        L4 = l4;
    }
}
