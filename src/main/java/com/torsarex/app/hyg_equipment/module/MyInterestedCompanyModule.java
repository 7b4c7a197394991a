/*
 * One followed company, kept as an id and a short name. Both are strings with no setters, so they
 * hold only what filled them.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MyInterestedCompanyModule implements Serializable {
    private String id;
    private String shortName;

    public String getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }
}
