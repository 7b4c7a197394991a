/*
 * Holds the list of medal groups; it starts as an empty ArrayList, so a fresh instance returns an
 * empty list rather than null.
 */
package com.torsarex.app.userlib.model;

import java.util.ArrayList;
import java.util.List;

public class MedalListModel {
	private List<MedalGroupModel> list = new ArrayList<MedalGroupModel>();

	public List<MedalGroupModel> getList() {
		return list;
	}

	public void setList(List<MedalGroupModel> list) {
		this.list = list;
	}
}
