/*
 * Carries string amounts, a back code and message, and a sign-in flag as one Serializable object,
 * so it can be put into a Bundle or Intent extra.
 */
package com.torsarex.app.technicianlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.io.Serializable;

public class TechMoneyModel extends BaseModel implements Serializable {
   /**
    * Fields are package-private, so classes in this package can read them without the getters.
    */
   String  allpay;
   String backmsg;
   String backcode;
   String pay;
   String expert;
   /**
    * False until setSignToday is called.
    */
   boolean signToday = false;

    public boolean isSignToday() {
        return signToday;
    }

    public void setSignToday(boolean signToday) {
        this.signToday = signToday;
    }

    public String getExpert() {
        return expert;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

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
}
