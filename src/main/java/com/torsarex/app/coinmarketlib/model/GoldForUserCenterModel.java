/*
 * Carries a result for the user center as four strings: a return message, a return code and two
 * payment amounts. It extends BaseModel and implements Serializable, so an instance can be written
 * out with Java serialization.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.io.Serializable;

public class GoldForUserCenterModel extends BaseModel implements Serializable{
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

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so a field that was never set prints as 'null'
        // and is not left out.
        return "GoldForUserCenterModel{" +
                "backmsg='" + backmsg + '\'' +
                ", allpay='" + allpay + '\'' +
                ", backcode='" + backcode + '\'' +
                ", pay='" + pay + '\'' +
                '}';
    }
}
