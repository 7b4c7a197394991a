package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class TelModel implements java.io.Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
