/*
 * Wraps the letter-grouped brand list in a single result field that is null until set and returned
 * by reference.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:[这是品牌列表的Module
 * 含有品牌的填写]
 */
public class HospitalHomeManufacturerListHModule implements Serializable {
    private List<HospitalHomeManufacturerListModule> result;/// [HospitalHomeManufacturerListModule]

    public List<HospitalHomeManufacturerListModule> getResult() {
        return result;
    }

    public void setResult(List<HospitalHomeManufacturerListModule> result) {
        this.result = result;
    }
}
