package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class SuccessStrModule implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }
}
