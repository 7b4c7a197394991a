/*
 * A region entry that nests its own type. An entry with a code, name and num carries further
 * entries of the same class in cityResponseList, and each of those may carry a provinceCode. The
 * type puts no bound on the nesting depth.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class EquipmentProvinceListModule implements Serializable {
    private String code;
    private String provinceCode;
    private String name;
    private String num;
    /**
     * Has no setter and reads null when the reply held no nested list, so callers must check
     * before iterating.
     */
    private List<EquipmentProvinceListModule> cityResponseList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<EquipmentProvinceListModule> getCityResponseList() {
        return cityResponseList;
    }
}
