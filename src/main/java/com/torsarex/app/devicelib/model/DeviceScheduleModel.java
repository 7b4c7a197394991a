/*
 * Pairs an integer position with a string value; the only constructor requires both, and setters
 * can replace either later.
 */
package com.torsarex.app.devicelib.model;

public class DeviceScheduleModel {
	/**
	 * The 0 initializer is always overwritten, because the only constructor assigns
	 * schedulePosition.
	 */
	private int schedulePosition = 0;
	private String scheduleValue;
	public DeviceScheduleModel(int schedulePosition, String scheduleValue) {
		super();
		this.schedulePosition = schedulePosition;
		this.scheduleValue = scheduleValue;
	}
	public int getSchedulePosition() {
		return schedulePosition;
	}
	public void setSchedulePosition(int schedulePosition) {
		this.schedulePosition = schedulePosition;
	}
	public String getScheduleValue() {
		return scheduleValue;
	}
	public void setScheduleValue(String scheduleValue) {
		this.scheduleValue = scheduleValue;
	}

}
