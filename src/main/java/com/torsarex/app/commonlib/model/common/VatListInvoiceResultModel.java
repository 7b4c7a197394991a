/*
 * Serializable wrapper whose only content is one VatListInvoiceModel result, reached through a
 * getter and setter.
 */
package com.torsarex.app.commonlib.model.common;

import java.io.Serializable;

public class VatListInvoiceResultModel implements Serializable {
    private VatListInvoiceModel result;

    public VatListInvoiceModel getResult() {
        return result;
    }

    public void setResult(VatListInvoiceModel result) {
        this.result = result;
    }
}
