/*
 * Carries a coin or pay result like GoldInfoModel, on top of BaseModel's fields, but holds every
 * value as a String. It also records whether the user is an expert, and it is Serializable.
 */
package com.torsarex.app.model;

import com.torsarex.app.classroomlib.model.BaseModel;

import java.io.Serializable;

public class HomeMoneyModel extends BaseModel implements Serializable{

    /**
     * As Strings, an unset value is null rather than 0, and callers must parse these before any
     * arithmetic.
     */
    String allpay;
    String backcode;
    String pay;
    String backmsg;          //返回信息
    String expert;          //专家 0：否 1：是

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
