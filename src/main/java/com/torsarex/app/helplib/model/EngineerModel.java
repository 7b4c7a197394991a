/*
 * Holds one engineer's response to a repair application and maps its int status to display text
 * through getStateString. The static constants name the status codes that getStateString
 * recognises. The instance accessors have no checks or side effects.
 */
package com.torsarex.app.helplib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.io.Serializable;

public class EngineerModel extends BaseModel implements Serializable{
	/**
	 * These fields have no access modifier, so other classes in this package can read and write
	 * them directly, bypassing the setters.
	 */
	String responseid;// 回执(返回)id
	String zhichen;// 维保工程师主要职责
	String engineerid;// 维修工程师id
	String bestreply;// 是否最佳响应(Y/N)
	String engineername;// 维修工程师
	String hospitalname;// 医院名称
	String imgurl;// 头像
	String mobile;// 电话
	String raid;// 拎单(接单)id
	String rasid;// 申请id
	String response;// 响应
	String responseremark;// 备注
	/**
	 * status is a primitive, so an unset value is 0, which getStateString maps to 已提交.
	 */
	int status;// 状态
	String submitdatestr;// 提交日期
	String trouble;// 问题
    public String getResponseid() {
		return responseid;
	}
	public void setResponseid(String responseid) {
		this.responseid = responseid;
	}

	public String getZhichen() {
		return zhichen;
	}

	public void setZhichen(String zhichen) {
		this.zhichen = zhichen;
	}

	public String getEngineerid() {
		return engineerid;
	}
	public void setEngineerid(String engineerid) {
		this.engineerid = engineerid;
	}
	public String getBestreply() {
		return bestreply;
	}
	public void setBestreply(String bestreply) {
		this.bestreply = bestreply;
	}
	public String getEngineername() {
		return engineername;
	}
	public void setEngineername(String engineername) {
		this.engineername = engineername;
	}
	public String getHospitalname() {
		return hospitalname;
	}
	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getRaid() {
		return raid;
	}
	public void setRaid(String raid) {
		this.raid = raid;
	}
	public String getRasid() {
		return rasid;
	}
	public void setRasid(String rasid) {
		this.rasid = rasid;
	}
	public String getResponse() {
		return response;
	}
	public void setResponse(String response) {
		this.response = response;
	}
	public String getResponseremark() {
		return responseremark;
	}
	public void setResponseremark(String responseremark) {
		this.responseremark = responseremark;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getSubmitdatestr() {
		return submitdatestr;
	}
	public void setSubmitdatestr(String submitdatestr) {
		this.submitdatestr = submitdatestr;
	}
	public String getTrouble() {
		return trouble;
	}
	public void setTrouble(String trouble) {
		this.trouble = trouble;
	}
	/**
	 * Codes run 0 to 4 and then 6. 5 has no constant, so getStateString treats it like any unknown
	 * code.
	 */
	public static final int STATUS_YITIJIAO = 0;
	public static final int STATUS_DAIQUEREN = 1;
	public static final int STATUS_WEIXIUZHONG = 2;
	public static final int STATUS_DAIYANSHOU = 3;
	public static final int STATUS_YIWANCHENG =4;
	public static final int STATUS_YIPINGJIA =6;
	
	/**
	 * Tests status against each constant in turn and returns the first match. For example, 3 fails
	 * the first three tests and returns 待验收.
	 */
	public static String getStateString(int status){
		if (status ==STATUS_YITIJIAO ) {
			return "已提交";	
		}else if (status ==STATUS_DAIQUEREN ) {
			return "待确认";
		}else if (status ==STATUS_WEIXIUZHONG ) {
			return "维修中";
		}else if (status ==STATUS_DAIYANSHOU ) {
			return "待验收";
		}else if (status ==STATUS_YIWANCHENG ) {
			return "已完成";
		}else if (status ==STATUS_YIPINGJIA ) {
			return "已评价";
		}
		
		// Any code with no constant, such as 5 or -1, returns the four-letter text "null", not a
		// null reference, so callers always get a non-null string.
		return "null";
	}	
}
