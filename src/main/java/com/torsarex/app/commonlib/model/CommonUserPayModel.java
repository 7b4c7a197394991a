/*
 * A serializable holder for a set of invoice choices: the invoice type with its id and display
 * name, the content, a delivery address id and name, an email, a unit name and a type. initData
 * resets the object, so one instance can be cleared and refilled instead of being replaced.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class CommonUserPayModel implements Serializable {
    private String invoiceType;
    private String invoiceId;
    private String invoiceContent;
    private String addressId;
    private String email;
    private String invoiceTypeName;
    private String type;
    private String addressName;
    private String unitName;

    /**
     * 清空已选的发票类型、抬头、内容、地址和邮箱。
     */
    public void initData() {
        // All nine fields are set to null, unitName and type among them. Afterwards every getter
        // returns null, which is the same state a new instance starts in. A field added later
        // stays set after this call unless it is also cleared here.
        invoiceType = null;
        invoiceId = null;
        invoiceContent = null;
        invoiceTypeName = null;
        addressId = null;
        addressName = null;
        email = null;
        unitName = null;
        type = null;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
