/*
 * Wraps one result object that carries three separate lists of VatListInvoiceModel entries,
 * grouped as company, VAT and personal invoices. Each list is a public field with a matching
 * getter and setter.
 */
package com.torsarex.app.commonlib.model.common;

import java.util.List;

public class CommonInvoiceListNewModel {

    private ResultBean result;


    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * These fields are public, so callers can read or replace a list directly without the
         * setters; a list stays null until something assigns it.
         */
        public List<VatListInvoiceModel> companyList;
        public List<VatListInvoiceModel> vatList;
        public List<VatListInvoiceModel> personalList;


        public List<VatListInvoiceModel> getCompanyList() {
            return companyList;
        }

        public void setCompanyList(List<VatListInvoiceModel> companyList) {
            this.companyList = companyList;
        }

        public List<VatListInvoiceModel> getVatList() {
            return vatList;
        }

        public void setVatList(List<VatListInvoiceModel> vatList) {
            this.vatList = vatList;
        }

        public List<VatListInvoiceModel> getPersonalList() {
            return personalList;
        }

        public void setPersonalList(List<VatListInvoiceModel> personalList) {
            this.personalList = personalList;
        }
    }

}
