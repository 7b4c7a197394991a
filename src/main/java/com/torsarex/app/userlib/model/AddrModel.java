/*
 * Holds one postal address record: a name, phone, postal code and street address as strings, plus
 * province, city and county as DictionaryModel objects, with plain getters and setters and no
 * checks.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

/**
 * Java serialization also writes the three DictionaryModel fields, so it throws
 * NotSerializableException if one is set and its class is not Serializable; with no
 * serialVersionUID declared, changing the fields stops older copies from reading back.
 */
public class AddrModel extends BaseModel implements Serializable {

    private String address;
    private DictionaryModel city;
    private DictionaryModel county;
    private String id;
    private String phone;
    /**
     * Phone and postal code are strings, so leading zeros and any formatting stay as given.
     */
    private String postalCode;
    private DictionaryModel province;
    private String status;
    private String userName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public DictionaryModel getCity() {
        return city;
    }

    public void setCity(DictionaryModel city) {
        this.city = city;
    }

    public DictionaryModel getCounty() {
        return county;
    }

    public void setCounty(DictionaryModel county) {
        this.county = county;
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

    public DictionaryModel getProvince() {
        return province;
    }

    public void setProvince(DictionaryModel province) {
        this.province = province;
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
