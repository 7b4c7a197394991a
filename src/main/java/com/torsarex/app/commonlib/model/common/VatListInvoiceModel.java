/*
 * Serializable record for one invoice entry, holding a company's invoice details, receiver contact
 * data, a String selection marker, a boolean selection flag and two int codes. The setters store
 * values as given, with no checks or links between fields.
 */
package com.torsarex.app.commonlib.model.common;

import java.io.Serializable;

public class VatListInvoiceModel implements Serializable {
    private String id;
    /**
     * isSelectItem is a String kept apart from the boolean select; setting one never changes the
     * other.
     */
    private String isSelectItem;
    /**
     * Because the getter is isSelect(), bean-style tools see this property as select.
     */
    private boolean select;
    private String unitName;
    private String taxNo;
    private String address;
    private String phone;
    private String bank;
    private String accountNo;
    private String personName;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    /**
     * Primitive int fields, so unset values read as 0, not null.
     */
    private int vatInvoice;
    /**
     * type is an int code whose values are set and read by callers only.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsSelectItem() {
        return isSelectItem;
    }

    public void setIsSelectItem(String isSelectItem) {
        this.isSelectItem = isSelectItem;
    }

    /**
     * Getter for the boolean select field, named isSelect() as bean conventions require for a
     * boolean.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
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

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public int getVatInvoice() {
        return vatInvoice;
    }

    public void setVatInvoice(int vatInvoice) {
        this.vatInvoice = vatInvoice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
