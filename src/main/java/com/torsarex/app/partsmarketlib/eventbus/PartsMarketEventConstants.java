/*
 * Defines the integer codes that tell the parts-market notifications apart, one code per
 * notification.
 */
package com.torsarex.app.partsmarketlib.eventbus;

/**
 * Every field is a static final int set from a literal, so Java copies each value into the classes
 * that use it, and a changed value takes effect there only after those classes are recompiled.
 * Each code must stay different from every other code, because a receiver that matches on a value
 * cannot tell apart two events that share it.
 */
public class PartsMarketEventConstants {
	
	/** 汽配商城定位变更通知 */
	public static final int EVENTCODE_PARTS_MARKET_LOCATION_CHANGE = 91000001;

	/** 汽配商城定位成功通知 */
	public static final int EVENTCODE_PARTS_MARKET_LOCATION_SUCCESS = 91000002;

	/** 汽配商城定位失败通知 */
	public static final int EVENTCODE_PARTS_MARKET_LOCATION_FAIL = 91000003;

	/**
	 * 添加或移除品牌成功以后发送此通知
	 */
	public static final int EVENTCODE_SAVE_MANAGEMENT_BRAND = 91000004;
	
	/**
	 * 选择购物列表汽配大全页面，刷新购物数据
	 */
	public static final int EVENTCODE_PARTS_MARKET_SELECT_SHOPPING_FRAGMENT_REFRESH = 91000005;
	
	/**
	 * 刷新购物车页面
	 */
	public static final int EVENTCODE_PARTS_MARKET_SHOPPING_FRAGMENT_REFRESH = 910000051;

	/**
	 * 点击对比添加品牌时，选择品牌界面选中品牌后发送此通知
	 */
	public static final int EVENTCODE_CONTRAST_CHOOSE_BRANDS = 91000006;

	/**
	 * 添加或移除分类成功以后发送此通知
	 */
	public static final int EVENTCODE_SAVE_MANAGEMENT_CLASSIFICATION = 91000007;
	
	/**
	 * 保存商品到方案成功后发送此通知
	 */
	public static final int EVENTCODE_SAVE_MINE_OFFER_ORDER_GOODS_SUCCESS = 91000008;
	
	/**
	 * 选择车型对比
	 */
	public static final int EVENTCODE_CONTRAST_MODEL = 91000009;

    /**
     * 保存方案成功后发送此通知
     */
    public static final int EVENTCODE_SAVE_MINE_OFFER_ORDER_SUCCESS = 91000010;

	/**
	 * 处理报价
	 */
	public static final int EVENTCODE_ENQUIRY_HANDLE = 91000011;

	/**
	 * 关闭询报价
	 */
	public static final int EVENTCODE_ENQUIRY_CLOSE_ENQUIRYING = 91000012;

	/**
	 * 重新发起询报价
	 */
	public static final int EVENTCODE_ENQUIRY_CLOSE_TO_ENQUIRYING = 91000013;
	
	/**
	 * 删除方案中商品成功后发送此通知
	 */
	public static final int EVENTCODE_DELETE_MINE_OFFER_ORDER_GOODS_SUCCESS = 91000014;
	
	/**
	 * 删除订单成功后发送此通知
	 */
	public static final int EVENTCODE_DELETE_ORDER_SUCCESS = 91000015;
	
	/**
	 * 发布商品评论成功后发送此通知
	 */
	public static final int EVENTCODE_PRODUCT_EVALUATE_PUBLISH_SUCCESS = 91000016;
	
	/**
	 * 确认收货成功后发送此通知
	 */
	public static final int EVENTCODE_PRODUCT_ORDER_CONFIRM_SUCCESS = 91000017;

}
