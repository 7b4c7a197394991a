package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class SuccessStringModule implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }
}
