/*
 * Holds one brand entry: name, id, two picture URLs, a pinyin spelling, a count and an initial
 * letter. The initial letter is worked out when it is read, from the pinyin if present, otherwise
 * by PartsMarketLibLetterUtils.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.utils.PartsMarketLibLetterUtils;

import java.io.Serializable;

public class PartsMarketBrandModel implements Serializable {
    private String name;
    private String id;
    private String app_list_pic_url;//品牌封面
    private String initialLetter;//首字母
    private String pinyin;//品牌中文名转拼音
    private int totalNum;
    private String new_pic_url;//品牌列表图标
    /**
     * Only name is set here. Every other field keeps its Java default (null or 0) until its setter
     * runs.
     */
    public PartsMarketBrandModel(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getApp_list_pic_url() {
        return app_list_pic_url;
    }

    public void setApp_list_pic_url(String app_list_pic_url) {
        this.app_list_pic_url = app_list_pic_url;
    }

    /**
     * Reads pinyin first. When pinyin is not empty by StringUtils.isStringEmpty, its first
     * character, uppercased, overwrites initialLetter on every call. So pinyin "aodi" gives "A",
     * even after setInitialLetter("B"). Without pinyin, a null initialLetter is handed to
     * PartsMarketLibLetterUtils to fill in, and whatever that call leaves in the field is
     * returned.
     */
    public String getInitialLetter() {
        if (!StringUtils.isStringEmpty(pinyin)){
            initialLetter = pinyin.substring(0,1).toUpperCase().toString();
            return initialLetter;
        }
        if (initialLetter == null){
            PartsMarketLibLetterUtils.setSquareProvinceInitialLetter(this);
        }
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getNew_pic_url() {
        return new_pic_url;
    }

    public void setNew_pic_url(String new_pic_url) {
        this.new_pic_url = new_pic_url;
    }
}
