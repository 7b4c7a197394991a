/*
 * Builds the server endpoint URLs for the coin market. Each BASE_*_URL or API_* joins a base from
 * BaseRequestConst with a "/xxx!request.action" path, and the bare string constants beside it name
 * operations for that endpoint. Several groups reuse the name "pageList", so only the endpoint
 * tells them apart.
 */
package com.torsarex.app.coinmarketlib.config;

import com.torsarex.app.frameworklib.config.BaseRequestConst;

/**
 * 请求服务器参数
 */
public class CoinMarketRequestConst {

    /**
     * Static fields initialize in textual order, so this must stay above every constant that
     * concatenates it. The qualified CoinMarketRequestConst.BASE_URL form would still compile
     * after a move, but it would then read null and build "null/..." URLs. Because the field is
     * not final, reassigning it later leaves URLs that were already built unchanged.
     */
    public static String BASE_URL = BaseRequestConst.BASE_SERVER_PAY;

    //金币明细
    public static final String GOLD_RECORD_LIST = CoinMarketRequestConst.BASE_URL+"/integralRecord!request.action";
    //积分兑换商品
    public static final String FIRST_LIST = "firstList";
    public static final String GET_AWARD_PRODUCT = "getAwardProduct";
    public static final String PAGE_TASK_LIST = "pageTaskList";
    //在线兑换
    public static final String BASE_CART_URL = CoinMarketRequestConst.BASE_URL+"/shoppingCart!request.action";
    public static final String ADD_SHOPPING_CART = "addShoppingCart";
    public static final String DELETE_SHOPPING_CART = "deleteShoppingCart";
    public static final String UPDATE_SHOPPING_CART_PRODUCT_AMOUNT = "updateShoppingCartProductAmount";
    public static final String MY_CART_PAGE_LIST = "pageList";
    //支付
    public static final String BASE_ORDER_URL = CoinMarketRequestConst.BASE_URL+"/userOrder!request.action";
    public static final String ADD_USER_ORDER = "addUserOrder";
    public static final String DELETE_USER_ORDER = "deleteUserOrder";
    public static final String CANCEL_USER_ORDER = "cancelUserOrder";
    public static final String CONFIRM_USER_ORDER = "confirmUserOrder";
    public static final String GET_USER_ORDER = "getUserOrder";
    public static final String TO_PAY_ORDER = "toPayOrder";
    public static final String USER_ORDER_PAGE_LIST = "pageList";
    //地址
    public static final String BASE_ADDRESS_URL = CoinMarketRequestConst.BASE_URL+"/userPayAddress!request.action";
    public static final String ADD_USER_ADDRESS = "addUserAddress";
    public static final String UPDATE_USER_ADDRESS = "updateUserAddress";
    public static final String UPDATE_USER_ADDRESS_STATUS = "updateUserAddressStatus";
    public static final String DELETE_USER_ADDRESS_LIST = "deleteUserAddressList";
    public static final String GET_USER_ADDRESS_BY_ID = "getUserAddressById";
    public static final String USER_ADDRESS_PAGE_LIST = "pageList";
    //积分兑换产品
    public static final String AWARD_PRODUCT_PAGE_LIST = "pageList";
    public static final String BASE_AWARD_PRODUCT_URL = CoinMarketRequestConst.BASE_URL+"/awardProduct!request.action";
    //兑换种类
    public static final String AWARD_CATALOG_PAGE_LIST = "pageList";
    public static final String BASE_AWARD_CATALOG_URL = CoinMarketRequestConst.BASE_URL+"/category!request.action";

    //行政区

    public static String API_PROVINCE = BaseRequestConst.BASE_SERVER + "/province!request.action";
    public static String API_CITY = BaseRequestConst.BASE_SERVER + "/city!request.action";
    public static String API_COUNTY = BaseRequestConst.BASE_SERVER + "/county!request.action";
    public static String ALL_DISTRICT = "appPageList";
    //轮播图
    public static final String BASE_CAROUSEL_URL = CoinMarketRequestConst.BASE_URL + "/carouselPicture!request.action";
    //任务总表
    public static final String PAGE_TASK_LIST_URL = BaseRequestConst.BASE_SERVER_PAY+"/integral!request.action";
    //扣零规则api
    public static String API_KOULING = BaseRequestConst.BASE_SERVER_PAY+"/integral!request.action";

//    收入支出说明
    public static String API_IN_COME_AND_EXPEND_MESSAGE = BaseRequestConst.BASE_SERVER_PAY+"/integral!request.action";
}
