/*
 * Holds one product line as an id, a name and an int count, read through getters only.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HelpProductLineBean implements Serializable {
    private int count;
    private String id;
    private String name;

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
