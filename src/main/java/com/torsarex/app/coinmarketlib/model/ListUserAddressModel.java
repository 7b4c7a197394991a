/*
 * Extends BasePageModel with the user's address list and an int amount.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListUserAddressModel extends BasePageModel {
	private List<UserAddressModel> UserAddressList;

	public List<UserAddressModel> getUserAddressList() {
		return UserAddressList;
	}

	public void setUserAddressList(List<UserAddressModel> UserAddressList) {
		this.UserAddressList = UserAddressList;
	}

	/**
	 * Number of addresses the user has (0 when none).
	 */
	private int amount;

	/**
	 * The amount is a primitive int, so it reads 0 before setAmount is called and is set apart
	 * from the list, never taken from the list's size.
	 */
	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

}
