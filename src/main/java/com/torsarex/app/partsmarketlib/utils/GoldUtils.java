/*
 * Turns a digit string of coins into a short form with a Chinese unit, rounded to two decimals:
 * under nine digits in 万, nine to twelve digits in 亿, values below ten thousand in that unit as
 * plain digits. A leading minus is removed before formatting and put back by ShowSymbol.
 */
package com.torsarex.app.partsmarketlib.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoldUtils {

    /**
     * 以万/亿为单位格式化金币数
     */
    public static String getPlasticForString(String coins) {
        if (coins == null) {
            return "";
        }
        boolean flag = false;
        //判断金币价格是否有负号
        if (coins.startsWith("-")) {
            // replace removes every minus in the string, so "-1-2" ends up as -12.
            coins = coins.replace("-", "");
            flag = true;
        }
        //判断字符串是否为数字
        if (!isNumeric(coins)) {
            return coins;
        }

        if (coins.length() == 0)
            return ShowSymbol(flag, coins);
        if (coins.length() < 9) {
            return ShowSymbol(flag, getCoinIntToString(Integer.parseInt(coins), "万"));
        }
        if (9 <= coins.length() && coins.length() < 13) {
            // 以亿为单位，保留两位小数，四舍五入
            return ShowSymbol(flag, getCoinIntToString(Integer.parseInt(coins.substring(0, coins.length() - 4)), "亿"));
        }
        if (13 <= coins.length()) {
            //超过亿的我们现在不处理
            return ShowSymbol(flag, coins);
        }

        return ShowSymbol(flag, coins);
    }

    private static String getCoinIntToString(int coin, String quantity) {
        String strCoins = "";
        // Below 10000 the number is printed without a unit.
        if (coin < 10000) {
            strCoins += coin;
        } else {
            // 123456 / 100 = 1234.56, rounds to 1235, divided by 100 gives 12.35, printed as
            // "12.35万".
            float temp = ((float) Math.round(coin / 100f)) / 100;
            strCoins += temp + quantity;
        }
        return strCoins;
    }

    private static String ShowSymbol(boolean flag, String coins) {
        if (flag) {
            coins = "-" + coins;
        }
        return coins;
    }

    /**
     * 判断是否为数字
     */
    public static boolean isNumeric(String coins) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(coins);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
