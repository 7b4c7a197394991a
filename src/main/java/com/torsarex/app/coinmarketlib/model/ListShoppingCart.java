/*
 * Wraps a list of ShoppingCartId entries, each holding a cart id with its count, user address and
 * note.
 */
package com.torsarex.app.coinmarketlib.model;

import java.util.List;

public class ListShoppingCart {
	private List<ShoppingCartId> shoppingCartList;

	public List<ShoppingCartId> getShoppingCartList() {
		return shoppingCartList;
	}

	public void setShoppingCartList(List<ShoppingCartId> shoppingCartList) {
		this.shoppingCartList = shoppingCartList;
	}
	
}
