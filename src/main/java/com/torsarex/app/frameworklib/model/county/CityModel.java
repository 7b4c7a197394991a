package com.torsarex.app.frameworklib.model.county;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

/**
 * One entry of the province / city / county tree.
 */
public class CityModel extends BaseModel {

    private String id;
    private String name;
    /** Index of this entry in its parent's list, set when a screen sorts the list. */
    private int location;
    private List<CountyModel> countyList;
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

    public List<CountyModel> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<CountyModel> countyList) {
        this.countyList = countyList;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
