/*
 * Extends BasePageModel with a list of CommonInvoiceModel entries.
 */
package com.torsarex.app.commonlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.ArrayList;
import java.util.List;

public class CommonInvoiceListModel extends BasePageModel {
    /**
     * Starts empty; setInvoiceList replaces the reference rather than copying entries into the
     * existing list.
     */
    private List<CommonInvoiceModel> invoiceList = new ArrayList<>();

    public List<CommonInvoiceModel> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<CommonInvoiceModel> invoiceLis1) {
        invoiceList = invoiceLis1;
    }
}
