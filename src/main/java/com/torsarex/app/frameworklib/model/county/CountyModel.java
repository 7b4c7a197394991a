package com.torsarex.app.frameworklib.model.county;

import com.torsarex.app.frameworklib.model.BaseModel;


/**
 * One entry of the province / city / county tree.
 */
public class CountyModel extends BaseModel {

    private String id;
    private String name;
    /** Index of this entry in its parent's list, set when a screen sorts the list. */
    private int location;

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

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
