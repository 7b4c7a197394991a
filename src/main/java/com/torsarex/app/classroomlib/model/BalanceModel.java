package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class BalanceModel implements java.io.Serializable {
    private String gold;

    public String getGold() {
        return gold;
    }
}
