package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MyInterestedCompanyListModule implements Serializable {
    private List<MyInterestedCompanyModule> result;

    public List<MyInterestedCompanyModule> getResult() {
        return result;
    }
}
