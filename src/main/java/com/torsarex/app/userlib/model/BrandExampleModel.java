/*
 * A plain holder of four values about one entry, with a getter and setter for each and no logic
 * tying them together.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class BrandExampleModel extends BaseModel implements Serializable {

    private String countyId;
    /**
     * An int, so it reads as 0 until setLocation is called, while the three String fields read as
     * null.
     */
    private int location;
    private String name;
    private String sortLetter;

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
