/*
 * Holds one address record, address, phone, postalCode, status and userName, all as strings over
 * BaseModel. Setters store input unchanged, so phone and postalCode keep any formatting they
 * arrive with. Status is free text, and no fixed set of values is enforced here.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class CommonAddressModel extends BaseModel {
    private String address;
    private String phone;
    private String postalCode;
    private String status;
    private String userName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
