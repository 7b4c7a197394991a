/*
 * Holds one letter group of brands: the letter, the brands under it and a company count, with the
 * count getter standing in "0" for a missing value.
 */
package com.torsarex.app.hyg_equipment.module;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:[这是品牌列表的Module
 * 含有品牌的填写]
 */
public class HospitalHomeManufacturerListModule implements Serializable {
    private List<HospitalHomeManufacturerModule> brandCompanys;///品牌列表
        private String letter;///字母
    /**
     * Kept as a string; read it through getCompanyNum to get the "0" fallback.
     */
    private String companyNum;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getCompanyNum() {
        // TextUtils.isEmpty is true for both null and "", so either yields "0"; a non-empty value
        // such as " " or "abc" is returned unchanged, so parsing can still fail.
        if (TextUtils.isEmpty(companyNum)){
            return "0";
        }
        return companyNum;
    }

    public void setCompanyNum(String companyNum) {
        this.companyNum = companyNum;
    }

    public List<HospitalHomeManufacturerModule> getBrandCompanys() {
        return brandCompanys;
    }

    public void setBrandCompanys(List<HospitalHomeManufacturerModule> brandCompanys) {
        this.brandCompanys = brandCompanys;
    }
}
