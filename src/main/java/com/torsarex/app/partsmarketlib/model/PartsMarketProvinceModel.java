/*
 * Holds one province: its names, pinyin, a count, two city lists and an initial letter. The
 * initial letter is filled in by PartsMarketLibLetterUtils on the first read that finds it null.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.partsmarketlib.utils.PartsMarketLibLetterUtils;

import java.util.ArrayList;
import java.util.List;

public class PartsMarketProvinceModel {
    private String province;
    private String pinYinName;
    private String name;
    /**
     * Both city lists start as empty ArrayLists, and their setters replace them by reference.
     */
    private List<PartsMarketCityModel> cityList = new ArrayList<>();
    private List<PartsMarketCityModel> defaultCityData = new ArrayList<>();
    private int totalNum;
    private String initialLetter;//首字母

    /**
     * Only a null initialLetter triggers setPartsMarketProvinceInitialLetter(this). Once a value
     * is there, from that call or from setInitialLetter, every later read returns it unchanged.
     * Unlike the brand model, pinYinName is not consulted here.
     */
    public String getInitialLetter() {
        if (initialLetter == null){
            PartsMarketLibLetterUtils.setPartsMarketProvinceInitialLetter(this);
        }
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<PartsMarketCityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<PartsMarketCityModel> cityList) {
        this.cityList = cityList;
    }

    public String getPinYinName() {
        return pinYinName;
    }

    public void setPinYinName(String pinYinName) {
        this.pinYinName = pinYinName;
    }

    public List<PartsMarketCityModel> getDefaultCityData() {
        return defaultCityData;
    }

    public void setDefaultCityData(List<PartsMarketCityModel> defaultCityData) {
        this.defaultCityData = defaultCityData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
