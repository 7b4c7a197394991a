/*
 * Holds a user's identity data as public int and String fields, each also reachable through a
 * getter and setter that only read or assign. Unlike the other beans in this package it does not
 * implement Serializable.
 */
package com.torsarex.app.hyg_equipment.module;

public class IdentityModule {
    /**
     * The numeric type and its string code are separate fields; setting one does not change the
     * other.
     */
    public int authenticationType;
    public String authenticationTypeCode;
    public int bxIdentity;//报修人员
    public int engIdentity;//工程人员
    /**
     * As an int it defaults to 0, the normal-user value in the comment, so an object whose value
     * never arrived reads as a normal user.
     */
    public int uIsActive;//验证成功后返回的值 0表示正常用户，1表示待验证，
    /**
     * An int that reads 0 when never set.
     */
    public int userId;
    public String userName;

    //authenticationType
    public int getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(int authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getAuthenticationTypeCode() {
        return authenticationTypeCode;
    }

    public void setAuthenticationTypeCode(String authenticationTypeCode) {
        this.authenticationTypeCode = authenticationTypeCode;
    }

    public int getBxIdentity() {
        return bxIdentity;
    }

    public void setBxIdentity(int bxIdentity) {
        this.bxIdentity = bxIdentity;
    }

    public int getEngIdentity() {
        return engIdentity;
    }

    public void setEngIdentity(int engIdentity) {
        this.engIdentity = engIdentity;
    }

    public int getuIsActive() {
        return uIsActive;
    }

    public void setuIsActive(int uIsActive) {
        this.uIsActive = uIsActive;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
