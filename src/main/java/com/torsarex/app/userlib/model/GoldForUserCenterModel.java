/*
 * Carries four string fields, backmsg, allpay, backcode and pay, on top of BaseModel, and is
 * Serializable. Every value is kept as text with no parsing, so callers convert amounts or codes
 * themselves.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.io.Serializable;

public class GoldForUserCenterModel extends BaseModel implements Serializable {
    String backmsg;
    String allpay;
    String backcode;
    String pay;

    public String getBackmsg() {
        return backmsg;
    }

    public void setBackmsg(String backmsg) {
        this.backmsg = backmsg;
    }

    public String getAllpay() {
        return allpay;
    }

    public void setAllpay(String allpay) {
        this.allpay = allpay;
    }

    public String getBackcode() {
        return backcode;
    }

    public void setBackcode(String backcode) {
        this.backcode = backcode;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    /**
     * Lists the four fields in declaration order, each in single quotes; a null field prints
     * inside the quotes, e.g. pay='null'.
     */
    @Override
    public String toString() {
        return "GoldForUserCenterModel{" + "backmsg='" + backmsg + '\'' + ", allpay='" + allpay + '\''
                + ", backcode='" + backcode + '\'' + ", pay='" + pay + '\'' + '}';
    }
}
