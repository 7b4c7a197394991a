/*
 * Describes one selected province and which of its cities are chosen, as both bare codes and
 * code/name objects. isWhole marks a whole-province pick with 1. The two city lists are separate
 * fields with no code tying them together.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选区域：省和它选中的城市（isWhole 为 1 表示整个省）
 */
public class SetAreaListModule implements Serializable {
    //省代码
    private String provinceCode;
    /**
     * Has no setter, unlike provinceCode, so code here can read the name but never assign it.
     */
    private String provinceName;
    //1：全省
    private int isWhole;
    //选中城市代码
    private List<String> cityCodeList = new ArrayList<>();
    //选中城市
    private List<CityList> cityList = new ArrayList<>();

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * 1 marks the whole province; any other value, including the default 0, is not treated
     * specially by this class.
     */
    public int getIsWhole() {
        return isWhole;
    }

    public void setIsWhole(int isWhole) {
        this.isWhole = isWhole;
    }

    public List<String> getCityCodeList() {
        return cityCodeList;
    }

    /**
     * Replaces the code list by reference; cityList is not touched, so the two city lists can fall
     * out of step.
     */
    public void setCityCodeList(List<String> cityCodeList) {
        this.cityCodeList = cityCodeList;
    }

    /**
     * Returns the live list and has no matching setter, so changes can only be made by editing the
     * returned list in place.
     */
    public List<CityList> getCityList() {
        return cityList;
    }

    /**
     * 城市
     */
    public static class CityList implements Serializable {
        /**
         * Both fields of CityList have getters only, so its entries are read-only to code that
         * uses it.
         */
        private String code;
        private String cityName;

        public String getCode() {
            return code;
        }

        public String getCityName() {
            return cityName;
        }

    }
}
