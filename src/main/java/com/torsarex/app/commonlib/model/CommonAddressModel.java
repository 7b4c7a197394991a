/*
 * Serializable shipping-address record of seven string fields. clone() returns a separate copy,
 * and clone(other) overwrites this object in place.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

/**
 * 收货地址
 */
public class CommonAddressModel implements Serializable, Cloneable {
    private String id;
    private String userName;
    private String phone;
    private String address;
    private String userLocation;
    private String postalCode;
    private String status;

    @Override
    public CommonAddressModel clone() {
        try {
            // Object.clone copies every field. All fields are Strings, which cannot change, so the
            // copy and the original can share them, and setting a field on one does not affect the
            // other.
            return (CommonAddressModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, because the class implements Cloneable; wrapping the exception in
            // AssertionError keeps clone() free of a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * 用 other 的内容覆盖本对象的字段（就地更新）。
     */
    public void clone(CommonAddressModel other) {
        // A null source leaves every field unchanged.
        if (other == null) {
            return;
        }
        // Every field is copied, id included, so this object takes on the other's identity; a new
        // field must be added here too or it will not be copied.
        this.id = other.id;
        this.userName = other.userName;
        this.phone = other.phone;
        this.address = other.address;
        this.userLocation = other.userLocation;
        this.postalCode = other.postalCode;
        this.status = other.status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
