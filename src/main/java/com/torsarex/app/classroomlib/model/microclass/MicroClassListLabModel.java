/*
 * Holds a single label of three Strings, flag, id and name, each with a getter and setter, so
 * callers can build or change one in code as well as receive it.
 */
package com.torsarex.app.classroomlib.model.microclass;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class MicroClassListLabModel implements java.io.Serializable {
    private String flag;
    private String id;
    private String name;

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
