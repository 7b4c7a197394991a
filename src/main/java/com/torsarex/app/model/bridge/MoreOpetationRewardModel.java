/*
 * Groups an int type with id and moduleActionCode strings in a Serializable bean. Type reads 0
 * when unset, and nothing here restricts which type values are allowed.
 */
package com.torsarex.app.model.bridge;

import java.io.Serializable;

public class MoreOpetationRewardModel implements Serializable {

    private int type;
    private String id;
    private String moduleActionCode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModuleActionCode() {
        return moduleActionCode;
    }

    public void setModuleActionCode(String moduleActionCode) {
        this.moduleActionCode = moduleActionCode;
    }
}
