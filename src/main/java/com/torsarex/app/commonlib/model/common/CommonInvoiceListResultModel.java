/*
 * Bundles one list of VatListInvoiceModel entries with a name string and a type-flag string, each
 * exposed through a getter and setter.
 */
package com.torsarex.app.commonlib.model.common;

import java.util.List;

public class CommonInvoiceListResultModel {

    /**
     * Public, unlike the other two fields, so it can be read or assigned without the accessors.
     */
    public List<VatListInvoiceModel> invoiceList;
    private String invoiceName;
    private String typeFlag;

    public List<VatListInvoiceModel> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<VatListInvoiceModel> invoiceList) {
        this.invoiceList = invoiceList;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }
}
