/*
 * Holds amounts in gold, diamond and rmb, string support flags for invoicing in general and for
 * three numbered invoice types, and a list of content strings.
 */
package com.torsarex.app.commonlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.ArrayList;

public class InvoiceInfoModel extends BaseModel {

    /**
     * The three amounts are ints that read 0 until set.
     */
    private int gold;
    private int diamond;
    private int rmb;
    /**
     * Starts as a non-null String, so calling methods on it before setInvoiceSupport does not
     * throw.
     */
    private String invoiceSupport = "";
    /**
     * The three per-type flags each start as "0", so they read "0" rather than null if never set.
     */
    private String invoiceType1Support = "0";
    private String invoiceType2Support = "0";
    private String invoiceType3Support = "0";
    /**
     * Unlike the string fields it has no initial value, so getInvoiceContent returns null until
     * set, and the setter stores the given list without copying it.
     */
    private ArrayList<String> invoiceContent;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public String getInvoiceSupport() {
        return invoiceSupport;
    }

    public void setInvoiceSupport(String invoiceSupport) {
        this.invoiceSupport = invoiceSupport;
    }

    public String getInvoiceType1Support() {
        return invoiceType1Support;
    }

    public void setInvoiceType1Support(String invoiceType1Support) {
        this.invoiceType1Support = invoiceType1Support;
    }

    public String getInvoiceType2Support() {
        return invoiceType2Support;
    }

    public void setInvoiceType2Support(String invoiceType2Support) {
        this.invoiceType2Support = invoiceType2Support;
    }

    public String getInvoiceType3Support() {
        return invoiceType3Support;
    }

    public void setInvoiceType3Support(String invoiceType3Support) {
        this.invoiceType3Support = invoiceType3Support;
    }

    public ArrayList<String> getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(ArrayList<String> invoiceContent) {
        this.invoiceContent = invoiceContent;
    }
}
