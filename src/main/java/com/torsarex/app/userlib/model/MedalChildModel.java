/*
 * Describes one medal: its identity, lit state, image URLs for several display states, button
 * label and type, and counters such as fans, cases and videos. Values arrive through the setters
 * as raw strings and ints. The only logic is getButtonType, which turns the stored int into a
 * MedalOperationButtonStatus.
 */
package com.torsarex.app.userlib.model;

import java.io.Serializable;

public class MedalChildModel implements Serializable{
	private String name;
	private String id;
	/**
	 * isLightUp and isBackEndow are ints, not booleans; this class gives their values no meaning,
	 * so callers decide which numbers count as set.
	 */
	private int isLightUp;
	private String buttonName;
	private String memberBenefitsId;
	private int isBackEndow;
	private String upImageUrl;
	private String popupImageUrl;
	private String downImageUrl;
	private String medalApplicationId;
	private String bigUpImageUrl;
	private String bigDownImageUrl;
	/**
	 * Raw button code; only getButtonType reads it, and no getter returns the int itself.
	 */
	private int buttonType;

	/**
	 * fansNum, caseNum and bestAnswer are strings, while level and videoNum are ints, so the
	 * counters in this model use two types.
	 */
	private String fansNum;
	private String caseNum;
	private String bestAnswer;
	private int level;
	private String introduce;

	private int videoNum;

	public String getPopupImageUrl() {
		return popupImageUrl;
	}

	public void setPopupImageUrl(String popupImageUrl) {
		this.popupImageUrl = popupImageUrl;
	}

	public String getDownImageUrl() {
		return downImageUrl;
	}

	public void setDownImageUrl(String downImageUrl) {
		this.downImageUrl = downImageUrl;
	}

	public String getFansNum() {
		return fansNum;
	}

	public void setFansNum(String fansNum) {
		this.fansNum = fansNum;
	}

	public String getCaseNum() {
		return caseNum;
	}

	public void setCaseNum(String caseNum) {
		this.caseNum = caseNum;
	}

	public String getBestAnswer() {
		return bestAnswer;
	}

	public void setBestAnswer(String bestAnswer) {
		this.bestAnswer = bestAnswer;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public int getVideoNum() {
		return videoNum;
	}

	public void setVideoNum(int videoNum) {
		this.videoNum = videoNum;
	}

	public String getUpImageUrl() {
		return upImageUrl;
	}

	public void setUpImageUrl(String upImageUrl) {
		this.upImageUrl = upImageUrl;
	}

	public String getMemberBenefitsId() {
		return memberBenefitsId;
	}

	public void setMemberBenefitsId(String memberBenefitsId) {
		this.memberBenefitsId = memberBenefitsId;
	}

	public int getIsBackEndow() {
		return isBackEndow;
	}

	public void setIsBackEndow(int isBackEndow) {
		this.isBackEndow = isBackEndow;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getIsLightUp() {
		return isLightUp;
	}

	public void setIsLightUp(int isLightUp) {
		this.isLightUp = isLightUp;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public String getMedalApplicationId() {
		return medalApplicationId;
	}

	public void setMedalApplicationId(String medalApplicationId) {
		this.medalApplicationId = medalApplicationId;
	}

	public String getBigUpImageUrl() {
		return bigUpImageUrl;
	}

	public void setBigUpImageUrl(String bigUpImageUrl) {
		this.bigUpImageUrl = bigUpImageUrl;
	}

	public String getBigDownImageUrl() {
		return bigDownImageUrl;
	}

	public void setBigDownImageUrl(String bigDownImageUrl) {
		this.bigDownImageUrl = bigDownImageUrl;
	}

	/**
	 * Maps the stored int through a switch: 0 to APPLY, 1 to SUBMITTED, 2 to RECEIVED, 3 to FAIL.
	 * For example, setButtonType(2) followed by getButtonType() returns RECEIVED. The getter
	 * returns the enum while the setter takes an int, so the raw value cannot be read back.
	 */
	public MedalOperationButtonStatus getButtonType() {
		switch (buttonType) {
			case 0 :
				return MedalOperationButtonStatus.APPLY;
			case 1 :
				return MedalOperationButtonStatus.SUBMITTED;
			case 2 :
				return MedalOperationButtonStatus.RECEIVED;
			case 3 :
				return MedalOperationButtonStatus.FAIL;
			// NONE has index 4 in the enum but is reached through default, so 4, -1, 99 or any
			// other unmatched code lands here.
			default :
				return MedalOperationButtonStatus.NONE;
		}
	}

	public void setButtonType(int buttonType) {
		this.buttonType = buttonType;
	}
}
