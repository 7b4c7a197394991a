package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class SuccessModule implements Serializable {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
