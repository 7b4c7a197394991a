/*
 * Page-level container, extending BasePageModel, for a list of UserSignClockDateModel groups. data
 * starts as an empty list, so getData is non-null until setData stores null.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.ArrayList;
import java.util.List;

public class UserSignClockModelList extends BasePageModel {
	private List<UserSignClockDateModel> data;

	public UserSignClockModelList() {
		data = new ArrayList<UserSignClockDateModel>();
	}

	public List<UserSignClockDateModel> getData() {
		return data;
	}

	public void setData(List<UserSignClockDateModel> data) {
		this.data = data;
	}
}
