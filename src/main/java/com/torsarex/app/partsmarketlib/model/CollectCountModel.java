/*
 * Holds two string counts for collected goods and shops.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

/**
 * 获取添加收藏数量
 */
public class CollectCountModel extends BaseModel {

	/**
	 * Both counts default to an empty string and not null, so a count that was never set reads as
	 * "".
	 */
	private String goodsCount = "";

	private String shopCount = "";

	public String getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

	public String getShopCount() {
		return shopCount;
	}

	public void setShopCount(String shopCount) {
		this.shopCount = shopCount;
	}
}
