/*
 * Data holder pairing a list of SpecialLabel items with a time string and two int counters, all
 * with plain accessors on top of BaseModel.
 */
package com.torsarex.app.classroomlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

public class SpecialLabelListModel extends BaseModel {
	/**
	 * Starts null; setTime writes it without this. because the parameter is lower-case and the
	 * field is not.
	 */
	private String  Time;
	private List<SpecialLabel> labellist;
	private int update,videoTrainNum;

	public int getVideoTrainNum() {
		return videoTrainNum;
	}

	public void setVideoTrainNum(int videoTrainNum) {
		this.videoTrainNum = videoTrainNum;
	}

	public int getUpdate() {
		return update;
	}

	public void setUpdate(int update) {
		this.update = update;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public List<SpecialLabel> getLabellist() {
		return labellist;
	}

	public void setLabellist(List<SpecialLabel> labellist) {
		this.labellist = labellist;
	}
	

}
