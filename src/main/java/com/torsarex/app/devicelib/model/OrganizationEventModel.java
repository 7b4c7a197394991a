/*
 * Holds an organization id and name plus an int state. State reads 0 until set, and the class
 * gives none of its values a meaning. Both strings are stored unchecked and read as null until
 * set.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class OrganizationEventModel extends BaseModel {
    private String organizationID;
    private String organizationName;
    private int state;

    public String getOrganizationID() {
        return organizationID;
    }

    public void setOrganizationID(String organizationID) {
        this.organizationID = organizationID;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
