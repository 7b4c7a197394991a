/*
 * A user record with an id, an int isActive flag and a token. With no setters, each value stays as
 * filled in or at its default of null or 0.
 */
package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class UserInfoModel implements java.io.Serializable {
    private String id;
    private int isActive;
    private String token;

    public String getId() {
        return id;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getToken() {
        return token;
    }
}
