/*
 * Assigns an uppercase index letter to brand, province and city models for alphabetical grouping,
 * using "#" when no letter can be derived. Brands are keyed by their name, and provinces and
 * cities by their pinyin name. Each non-empty value goes through GetInitialLetter, which converts
 * only the first character via the PartsMarketHanziToPinyin singleton.
 */
package com.torsarex.app.partsmarketlib.utils;

import android.text.TextUtils;

import com.torsarex.app.partsmarketlib.model.PartsMarketBrandModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCityModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProvinceModel;

import java.util.ArrayList;

public class PartsMarketLibLetterUtils {

    /**
     * 效果：设置首字母
     *
     * @param project
     */
    public static void setSquareProvinceInitialLetter(PartsMarketBrandModel project) {
        if (!TextUtils.isEmpty(project.getName())) {
            GetInitialLetter getInitialLetter = new GetInitialLetter();
            project.setInitialLetter(getInitialLetter
                    .getLetter(project.getName()));
        } else {
            project.setInitialLetter("#");
        }
    }
    /**
     * 效果：设置首字母
     *
     * @param sendVendor
     */
    public static void setPartsMarketProvinceInitialLetter(PartsMarketProvinceModel sendVendor) {
        if (!TextUtils.isEmpty(sendVendor.getPinYinName())) {
            GetInitialLetter getInitialLetter = new GetInitialLetter();
            sendVendor.setInitialLetter(getInitialLetter
                    .getLetter(sendVendor.getPinYinName()));
        } else {
            sendVendor.setInitialLetter("#");
        }
    }
    /**
     * 效果：设置首字母
     *
     * @param sendVendor
     */
    public static void setPartsMarketCityInitialLetter(PartsMarketCityModel sendVendor) {
        if (!TextUtils.isEmpty(sendVendor.getPinYinName())) {
            GetInitialLetter getInitialLetter = new GetInitialLetter();
            sendVendor.setInitialLetter(getInitialLetter
                    .getLetter(sendVendor.getPinYinName()));
        } else {
            sendVendor.setInitialLetter("#");
        }
    }
    /**
     * 效果：获取首字母
     */
    private static class GetInitialLetter {
        /**
         * Returns "#" for an empty name, a leading digit, no usable token, or a first pinyin
         * character outside A–Z; e.g. a token target starting with "b" yields "B".
         */
        public String getLetter(String name) {
            if (TextUtils.isEmpty(name)) {
                return "#";
            } else if (Character.isDigit(name.toLowerCase().charAt(0))) {
                return "#";
            }
            // 转化为拼音
            ArrayList<PartsMarketHanziToPinyin.Token> tokens = PartsMarketHanziToPinyin
                    .getInstance().get(name.substring(0, 1));
            // Only the first character is converted, so the result depends solely on the name's
            // first char.
            if (tokens != null && tokens.size() > 0
                    && tokens.get(0).target.length() > 0) {
                String pinyin = tokens.get(0).target.substring(0, 1);
                String fir = pinyin.toUpperCase();
                char chars = fir.charAt(0);
                // Uppercasing happens before this range check, so lowercase pinyin passes while
                // digits, punctuation or non-Latin output fall to "#".
                if (chars >= 'A' && chars <= 'Z') {
                    return fir;
                }
            }
            return "#";
        }
    }
}
