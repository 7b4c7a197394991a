/*
 * Carries a set of per-user tallies, such as backlog, researcher, video, note, case, member and
 * active-subscription counts, along with a diamond total, a coupon number and two medal ids, all
 * with plain getters and setters. Every field is a string that stays null until its setter runs. A
 * caller that needs numbers must parse them and handle null or non-numeric text itself. Unlike
 * UserInfoModel, this class neither extends BaseModel nor implements Serializable.
 */
package com.torsarex.app.userlib.model;

public class UserPersonalDataCountModel {
	/**
	 * Independent of the backLogCount field on UserInfoModel; the two are set separately and are
	 * not kept in step.
	 */
	private String backLogCount;
	private String identifiedCount;

	public String getBackLogCount() {
		return backLogCount;
	}

	public void setBackLogCount(String backLogCount) {
		this.backLogCount = backLogCount;
	}

	public String getIdentifiedCount() {
		return identifiedCount;
	}

	public void setIdentifiedCount(String identifiedCount) {
		this.identifiedCount = identifiedCount;
	}

	public String getResearcherCount() {
		return researcherCount;
	}

	public void setResearcherCount(String researcherCount) {
		this.researcherCount = researcherCount;
	}

	public String getMyVideoCount() {
		return myVideoCount;
	}

	public void setMyVideoCount(String myVideoCount) {
		this.myVideoCount = myVideoCount;
	}

	public String getMySeekCount() {
		return mySeekCount;
	}

	public void setMySeekCount(String mySeekCount) {
		this.mySeekCount = mySeekCount;
	}

	public String getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(String memberCount) {
		this.memberCount = memberCount;
	}

	public String getMyDynamicCount() {
		return myDynamicCount;
	}

	public void setMyDynamicCount(String myDynamicCount) {
		this.myDynamicCount = myDynamicCount;
	}

	public String getMyNotesCount() {
		return myNotesCount;
	}

	public void setMyNotesCount(String myNotesCount) {
		this.myNotesCount = myNotesCount;
	}

	public String getMyCaseCount() {
		return myCaseCount;
	}

	public void setMyCaseCount(String myCaseCount) {
		this.myCaseCount = myCaseCount;
	}

	public String getTotalDiamond() {
		return totalDiamond;
	}

	public void setTotalDiamond(String totalDiamond) {
		this.totalDiamond = totalDiamond;
	}

	public String getMedalApplicationId() {
		return medalApplicationId;
	}

	public void setMedalApplicationId(String medalApplicationId) {
		this.medalApplicationId = medalApplicationId;
	}

	public String getMedalId() {
		return medalId;
	}

	public void setMedalId(String medalId) {
		this.medalId = medalId;
	}

	public String getCouponNum() {
		return couponNum;
	}

	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}

	/**
	 * These fields are declared after their accessors and have no initializers, so each getter
	 * returns null until the matching setter is called.
	 */
	private String researcherCount;
	private String myVideoCount;
	private String mySeekCount;
	private String memberCount;
	private String myDynamicCount;
	private String myNotesCount;
	private String myCaseCount;
	private String totalDiamond;

	/**
	 * medalApplicationId and medalId are stored side by side as plain strings, and each is set on
	 * its own.
	 */
	private String medalApplicationId;
	private String medalId;
	private String couponNum;

	public String getActiveSubscribeCount() {
		return activeSubscribeCount;
	}

	public void setActiveSubscribeCount(String activeSubscribeCount) {
		this.activeSubscribeCount = activeSubscribeCount;
	}

	private String activeSubscribeCount;
}
