/*
 * One related user as a list row: hospital name, id, avatar URL, an initial letter, an integer
 * status, a title name and a user name, each with a getter and setter. Only status is numeric and
 * reads 0 when unset; the other fields read null.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class FriendRelationModel extends BaseModel implements Serializable {

    private String hospitalName;
    private String id;
    private String imageUrl;
    /**
     * initialLetter is kept as given; this class neither derives it from userName nor checks its
     * length.
     */
    private String initialLetter;
    private int status;
    private String titleName;
    private String userName;

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
