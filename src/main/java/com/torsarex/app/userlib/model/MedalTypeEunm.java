/*
 * Lists the medal categories that MedalGroupModel.getCode resolves, each with a display name and
 * an index from 0 to 6.
 */
package com.torsarex.app.userlib.model;

public enum MedalTypeEunm {
	WL_HUI_YUAN_XZ("网来会员勋章", 0),
	ZHI_WU_XZ("职务勋章", 1),
	XUE_SHU_XZ("好医工学术勋章", 2),
	JIANG_XIANG_XZ("好医工奖项勋章", 3),
	YAN_JIU_YUAN_XZ("研究员勋章", 4),
	FEN_SI_XZ("粉丝勋章", 5),
	NONE("无", 6);

	MedalTypeEunm(String name, int index) {
		this.name = name;
		this.index = index;
	}

	private String name;
	private int index;

	/**
	 * Looks up a display name by index with a linear scan over values(); for example, 5 returns
	 * the name stored in FEN_SI_XZ, and 7 returns null.
	 */
	public static String getName(int index) {
		for (MedalTypeEunm medalTypeEunm : MedalTypeEunm.values()) {
			if (medalTypeEunm.getIndex() == index) {
				return medalTypeEunm.name;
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
