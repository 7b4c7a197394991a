/*
 * Holds the statistics for one part: text fields for times and counts, and three lists of
 * DeviceStatisticsInfoItemModel breakdowns. All of them are reached through plain getters and
 * setters, and nothing is derived.
 */
package com.torsarex.app.devicelib.model;

import java.util.ArrayList;
import java.util.List;

public class DeviceStatisticsInfoModel {

	/**
	 * 部件名称
	 */
	private String	name;

	/**
	 * 部件id
	 */
	private String	id;

	/**
	 * Kept as text, like putoutTime and jputoutTimeName; this class computes and compares no
	 * durations.
	 */
	private String  putinTime;

	/**
	 * 报修信息（故障次数）
	 */
	private String	baoxiuTime;

	/**
	 * 在线时长
	 */
	private String	jputoutTimeName;

	/**
	 * Creation time as text; no format is checked.
	 */
	private String	createdOn;

	/**
	 * 离岗时长
	 */
	private String	putoutTime;

	/*故障现象次数*/
	private List<DeviceStatisticsInfoItemModel>	faultPhenomenonList	= new ArrayList<DeviceStatisticsInfoItemModel>();

	/*巡检次数*/
	private List<DeviceStatisticsInfoItemModel>	patrolStatusList	= new ArrayList<DeviceStatisticsInfoItemModel>();

	/*事件次数*/
	private List<DeviceStatisticsInfoItemModel>	eventResultList	= new ArrayList<DeviceStatisticsInfoItemModel>();

	/**
	 * Kept as a string and not parsed, with no empty or numeric check.
	 */
	private String qcMeterCount;


	public String getName() {
		return name;
	}

	public void setName( String name ) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId( String id ) {
		this.id = id;
	}

	public String getPutinTime() {
		return putinTime;
	}

	public void setPutinTime( String putinTime ) {
		this.putinTime = putinTime;
	}

	public String getBaoxiuTime() {
		return baoxiuTime;
	}

	/**
	 * The parameter name baoxiu differs from the field, but the value lands in baoxiuTime, and
	 * getBaoxiuTime returns it.
	 */
	public void setBaoxiuTime( String baoxiu ) {
		this.baoxiuTime = baoxiu;
	}

	public String getJputoutTimeName() {
		return jputoutTimeName;
	}

	public void setJputoutTimeName( String jputoutTimeName ) {
		this.jputoutTimeName = jputoutTimeName;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn( String createdOn ) {
		this.createdOn = createdOn;
	}

	public String getPutoutTime() {
		return putoutTime;
	}

	public void setPutoutTime( String putoutTime ) {
		this.putoutTime = putoutTime;
	}

	/**
	 * Returns the stored list itself, which starts empty, so adding to it changes this model;
	 * after setFaultPhenomenonList(null) it returns null.
	 */
	public List<DeviceStatisticsInfoItemModel> getFaultPhenomenonList() {
		return faultPhenomenonList;
	}

	public void setFaultPhenomenonList( List<DeviceStatisticsInfoItemModel> faultPhenomenonList ) {
		this.faultPhenomenonList = faultPhenomenonList;
	}

	/**
	 * Returns the live list in the same way as getFaultPhenomenonList; the patrol and event lists
	 * are independent of each other.
	 */
	public List<DeviceStatisticsInfoItemModel> getPatrolStatusList() {
		return patrolStatusList;
	}

	public void setPatrolStatusList( List<DeviceStatisticsInfoItemModel> patrolStatusList ) {
		this.patrolStatusList = patrolStatusList;
	}

	public List<DeviceStatisticsInfoItemModel> getEventResultList() {
		return eventResultList;
	}

	public void setEventResultList( List<DeviceStatisticsInfoItemModel> eventResultList ) {
		this.eventResultList = eventResultList;
	}

	public String getQcMeterCount() {
		return qcMeterCount;
	}

	public void setQcMeterCount(String qcMeterCount) {
		this.qcMeterCount = qcMeterCount;
	}

}
