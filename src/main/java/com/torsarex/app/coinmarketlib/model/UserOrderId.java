/*
 * Wraps a single user order id string with a getter and setter.
 */
package com.torsarex.app.coinmarketlib.model;

public class UserOrderId {

	private String userOrderId;

	public String getUserOrderId() {
		return userOrderId;
	}

	public void setUserOrderId(String userOrderId) {
		this.userOrderId = userOrderId;
	}
	
}
