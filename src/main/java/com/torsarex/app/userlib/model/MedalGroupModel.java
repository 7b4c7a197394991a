/*
 * Groups medals under one name, sort number and string code, and turns the code into a
 * MedalTypeEunm when it is read.
 */
package com.torsarex.app.userlib.model;

import java.util.ArrayList;
import java.util.List;

public class MedalGroupModel {
	private String name;
	/**
	 * Starts as an empty ArrayList, so getMedalList returns a list rather than null until
	 * setMedalList replaces it.
	 */
	private List<MedalChildModel> medalList = new ArrayList<MedalChildModel>();
	private int sortNo;
	private String code;

	public int getSortNo() {
		return sortNo;
	}

	public void setSortNo(int sortNo) {
		this.sortNo = sortNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<MedalChildModel> getMedalList() {
		return medalList;
	}

	public void setMedalList(List<MedalChildModel> medalList) {
		this.medalList = medalList;
	}

	/**
	 * Compares code against six fixed strings with exact, case-sensitive equals; any other string
	 * gives NONE. For example, "fsxz" gives FEN_SI_XZ and "FSXZ" gives NONE. code must be set
	 * first, because equals is called on it.
	 */
	public MedalTypeEunm getCode() {
		if (code.equals("wlhyxz")) {
			return MedalTypeEunm.WL_HUI_YUAN_XZ;
		} else if (code.equals("zwxz")) {
			return MedalTypeEunm.ZHI_WU_XZ;
		} else if (code.equals("xsxz")) {
			return MedalTypeEunm.XUE_SHU_XZ;
		} else if (code.equals("jxxz")) {
			return MedalTypeEunm.JIANG_XIANG_XZ;
		} else if (code.equals("yjyxz")) {
			return MedalTypeEunm.YAN_JIU_YUAN_XZ;
		} else if (code.equals("fsxz")) {
			return MedalTypeEunm.FEN_SI_XZ;
		} else {
			return MedalTypeEunm.NONE;
		}
	}

	public void setCode(String code) {
		this.code = code;
	}
}
