/*
 * One product line entry with an id, name, num and value, all strings. Every field but value has a
 * setter, so value holds only what the object was filled with.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class EquipmentProductLineListModule implements Serializable {
    private String id;
    private String name;
    /**
     * num is a string, so a count must be parsed before arithmetic.
     */
    private String num;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getValue() {
        return value;
    }
}
