package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class SuccessListModule implements Serializable {
    private List<SuccessResultModule> result;

    public List<SuccessResultModule> getResult() {
        return result;
    }
}
