/*
 * Wraps a list of UserOrderModel entries held in userOrderIdList, with a getter and setter and no
 * base class.
 */
package com.torsarex.app.coinmarketlib.model;

import java.util.List;

public class ListUserOrderModel {
	
	private List<UserOrderModel> userOrderIdList;

	public List<UserOrderModel> getUserOrderIdList() {
		return userOrderIdList;
	}

	public void setUserOrderIdList(List<UserOrderModel> userOrderIdList) {
		this.userOrderIdList = userOrderIdList;
	}

}
