package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.io.Serializable;
import java.util.List;

/**
 * The user list is null until set; check before iterating.
 */
public class ListUserInfoModel extends BasePageModel implements Serializable {
	List<UserInfoModel> list;

	public List<UserInfoModel> getList() {
		return list;
	}

	public void setList(List<UserInfoModel> list) {
		this.list = list;
	}

	/** How many users the whole query matched (the map's bubble shows it). */
	private int amount;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
