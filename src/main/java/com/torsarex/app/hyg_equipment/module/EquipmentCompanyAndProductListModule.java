/*
 * One page of companies with their products. amount and pageCount are ints that read 0 when never
 * set. The item list reads null in that case, and none of the fields has a setter.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class EquipmentCompanyAndProductListModule implements Serializable {
    private int amount;
    private int pageCount;
    private List<EquipmentCompanyAndProductModule> list;

    public int getAmount() {
        return amount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<EquipmentCompanyAndProductModule> getList() {
        return list;
    }
}
