/*
 * Wraps a list of UserSpecialityModel entries; it extends no base model, implements Serializable
 * directly, and keeps the list null until set.
 */
package com.torsarex.app.userlib.model;

import java.io.Serializable;
import java.util.List;

public class ListUserSpecialityModel implements  Serializable{
    List<UserSpecialityModel> userSpecialityList;

    public List<UserSpecialityModel> getUserSpecialityList() {
        return userSpecialityList;
    }

    public void setUserSpecialityList(List<UserSpecialityModel> userSpecialityList) {
        this.userSpecialityList = userSpecialityList;
    }
}
