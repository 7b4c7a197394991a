/*
 * Holds one time option as a name, a value string and an int count, read through getters only.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HelpTimeModel implements Serializable {
    private int count;
    private String name;
    private String value;

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
