/*
 * One saved address as the address list reads it: contact name, phone, email, postal code and
 * street address as text, the region as a nested UserCountyModel, and an int status. The request
 * builder's putAddress sends the same field names, except that it sends a countyId where this
 * class holds the county object.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class UserAddressModel extends BaseModel {
    private String address;
    /**
     * The region is an object here, while the add and update requests take a plain countyId
     * string.
     */
    private UserCountyModel county;
    private String email;
    private String id;
    private String phone;
    private String postalCode;
    /**
     * An int, unlike the other fields, so it is 0 until set.
     */
    private int status;
    private String userName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public UserCountyModel getCounty() {
        return county;
    }

    public void setCounty(UserCountyModel county) {
        this.county = county;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
