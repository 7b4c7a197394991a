/*
 * Lists the medal button states, each with a display name and an index; indices 0 to 3 match the
 * codes that MedalChildModel.getButtonType switches on.
 */
package com.torsarex.app.userlib.model;

public enum MedalOperationButtonStatus {
	APPLY("申请", 0), SUBMITTED("已提交", 1), RECEIVED("已领取", 2), FAIL("未通过", 3), NONE("无操作", 4);

	MedalOperationButtonStatus(String name, int index) {
		this.name = name;
		this.index = index;
	}

	private String name;
	private int index;

	/**
	 * Scans values() for the first constant whose index equals the argument and returns its
	 * display name, not the enum constant name; an unknown index such as 9 returns null.
	 */
	public static String getName(int index) {
		for (MedalOperationButtonStatus medalOperationButtonStatus : MedalOperationButtonStatus.values()) {
			if (medalOperationButtonStatus.getIndex() == index) {
				return medalOperationButtonStatus.name;
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
