/*
 * One page of search results. amount and pageCount default to 0, and the list of
 * HospitalHomeManufacturerModule items reads null when never set.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class EquipmentSearchListModule implements Serializable {
    private int amount;
    private int pageCount;
    private List<HospitalHomeManufacturerModule> list;

    public int getAmount() {
        return amount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<HospitalHomeManufacturerModule> getList() {
        return list;
    }
}
