/*
 * Plain data holder for a result count, two lists of videoAndvideoTran items and two amounts kept
 * as strings; each accessor only stores or returns the reference, with no checks.
 */
package com.torsarex.app.classroomlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.ArrayList;

public class SearchResultModel extends BaseModel {
	private int resultNum;
	/**
	 * Both lists start null until set, so callers must check before iterating; the setters keep
	 * the caller's list itself, so later changes to it show here.
	 */
	private ArrayList<videoAndvideoTran> videoTranList, videoList;
	private String videoAmount, videoTraniedAmount;

	public int getResultNum() {
		return resultNum;
	}

	public void setResultNum(int resultNum) {
		this.resultNum = resultNum;
	}

	public ArrayList<videoAndvideoTran> getVideoTranList() {
		return videoTranList;
	}

	public void setVideoTranList(ArrayList<videoAndvideoTran> videoTranList) {
		this.videoTranList = videoTranList;
	}

	public ArrayList<videoAndvideoTran> getVideoList() {
		return videoList;
	}

	public void setVideoList(ArrayList<videoAndvideoTran> videoList) {
		this.videoList = videoList;
	}

	public String getVideoAmount() {
		return videoAmount;
	}

	public void setVideoAmount(String videoAmount) {
		this.videoAmount = videoAmount;
	}

	public String getVideoTraniedAmount() {
		return videoTraniedAmount;
	}

	public void setVideoTraniedAmount(String videoTraniedAmount) {
		this.videoTraniedAmount = videoTraniedAmount;
	}

}
