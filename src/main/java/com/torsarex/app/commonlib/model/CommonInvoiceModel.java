/*
 * Ten String fields with two separate copy paths. clone() returns a new, independent object.
 * clone(other) overwrites this object in place, so any code already holding a reference to it sees
 * the new values. Every field is an immutable String, so the shallow copy made by Object.clone
 * shares no mutable state with its source.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

/**
 * 发票抬头（旧接口）
 */
public class CommonInvoiceModel implements Serializable, Cloneable {
    private String id;
    private String type;
    private String personName;
    private String unitName;
    private String status;
    private String taxNo;
    private String address;
    private String phone;
    private String bank;
    private String accountNo;

    /**
     * Object.clone copies all ten references as they are. The AssertionError branch cannot be
     * reached because the class declares Cloneable. The covariant return type spares callers a
     * cast.
     */
    @Override
    public CommonInvoiceModel clone() {
        try {
            return (CommonInvoiceModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 用 other 的内容覆盖本对象的字段（就地更新）。
     */
    public void clone(CommonInvoiceModel other) {
        // A null argument returns early and leaves every field unchanged rather than clearing
        // them.
        if (other == null) {
            return;
        }
        // id is copied as well, so after the call this object carries other's id, and all ten
        // fields are assigned. A field added to the class has to be assigned here too, or it keeps
        // its old value after the copy.
        this.id = other.id;
        this.type = other.type;
        this.personName = other.personName;
        this.unitName = other.unitName;
        this.status = other.status;
        this.taxNo = other.taxNo;
        this.address = other.address;
        this.phone = other.phone;
        this.bank = other.bank;
        this.accountNo = other.accountNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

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

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
