/*
 * Holds identity verification data: a real-name value, an authentication type, a hospital id or a
 * free-text other hospital name, an identity id, the activeImg string list and a hospital licence
 * image. Values are set and read only through plain accessors with no checks; BaseModel supplies
 * whatever else the type carries.
 */
package com.torsarex.app.technicianlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

public class IdentityInformationModel extends BaseModel {

	public String getRealNameValue() {
		return realNameValue;
	}

	public void setRealNameValue(String realNameValue) {
		this.realNameValue = realNameValue;
	}

	private String realNameValue;
	private String authenticationType;
	public String getAuthenticationType() {
		return authenticationType;
	}

	public void setAuthenticationType(String authenticationType) {
		this.authenticationType = authenticationType;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getOtherHospitalName() {
		return otherHospitalName;
	}

	public void setOtherHospitalName(String otherHospitalName) {
		this.otherHospitalName = otherHospitalName;
	}

	/**
	 * hospitalId and otherHospitalName are independent, and nothing here requires that only one of
	 * them is filled.
	 */
	private String hospitalId;
	private String otherHospitalName;


	public String getIdentityId() {
		return IdentityId;
	}

	public void setIdentityId(String identityId) {
		IdentityId = identityId;
	}
	/**
	 * The field name is capitalised, so setIdentityId can assign it without "this."; its parameter
	 * identityId differs only in case.
	 */
	private String IdentityId;
	/**
	 * Null until setActiveImg is called; getActiveImg returns the stored list itself, so edits
	 * made through it change this model.
	 */
	private List<String> activeImg;

	public List<String> getActiveImg() {
		return activeImg;
	}

	public void setActiveImg(List<String> activeImg) {
		this.activeImg = activeImg;
	}

	public String getHospitalLicenseImg() {
		return hospitalLicenseImg;
	}

	public void setHospitalLicenseImg(String hospitalLicenseImg) {
		this.hospitalLicenseImg = hospitalLicenseImg;
	}

	private String hospitalLicenseImg;
}
