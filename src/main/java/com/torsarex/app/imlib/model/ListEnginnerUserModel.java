/*
 * A Serializable wrapper around a list of EnginnerUserModel entries.
 */
package com.torsarex.app.imlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * !维修师傅集合数据
 */
public class ListEnginnerUserModel implements Serializable {
    /**
     * Null until set, since no initial list is assigned.
     */
    List<EnginnerUserModel> engineerList;

    public List<EnginnerUserModel> getEngineerList() {
        return engineerList;
    }

    public void setEngineerList(List<EnginnerUserModel> engineerList) {
        this.engineerList = engineerList;
    }
}
