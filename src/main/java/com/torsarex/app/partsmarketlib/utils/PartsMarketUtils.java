package com.torsarex.app.partsmarketlib.utils;

/**
 * 配件市场工具类
 */

public class PartsMarketUtils {

    /**
     *
     * @param price 后台返回的价格
     * @return
     */
    public static String changePriceToXJ(String price){
        // price is ignored and 询价 is always returned, so no amount is shown.
        return "询价";
    }
}
