/*
 * Wraps a list of AddrModel entries with inherited paging fields; the field starts with a capital
 * letter, but the accessors use normal getUserAddressList naming.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListAddrModel extends BasePageModel {

	private List<AddrModel> UserAddressList;

	public List<AddrModel> getUserAddressList() {
		return UserAddressList;
	}

	public void setUserAddressList(List<AddrModel> userAddressList) {
		this.UserAddressList = userAddressList;
	}
}
