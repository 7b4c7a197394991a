/*
 * Holds one shopping-cart id together with a count, a user address and a note, all as strings.
 * Each field is null until its setter is called, and the class adds no checks.
 */
package com.torsarex.app.coinmarketlib.model;

public class ShoppingCartId {
	private String count;
	private String shoppingCartId;
	private String userAddress;
	private String leaveWord;
	
	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getLeaveWord() {
		return leaveWord;
	}

	public void setLeaveWord(String leaveWord) {
		this.leaveWord = leaveWord;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getShoppingCartId() {
		return shoppingCartId;
	}

	public void setShoppingCartId(String shoppingCartId) {
		this.shoppingCartId = shoppingCartId;
	}
	
}
