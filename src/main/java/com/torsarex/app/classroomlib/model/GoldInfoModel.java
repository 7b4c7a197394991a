/*
 * Serializable holder for six int values and one String, with plain accessors and a toString that
 * prints them all; it computes nothing from them.
 */
package com.torsarex.app.classroomlib.model;

import java.io.Serializable;

public class GoldInfoModel implements Serializable {

    /**
     * Ints default to 0, so to callers an unset value cannot be told apart from a real zero.
     */
    int exp;
    String backmsg;
    int allpay;
    int pay;
    int backcode;
    int allexp;
    int gold;

    public int getAllexp() {
        return allexp;
    }

    public void setAllexp(int allexp) {
        this.allexp = allexp;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getBackmsg() {
        return backmsg;
    }

    public void setBackmsg(String backmsg) {
        this.backmsg = backmsg;
    }

    public int getAllpay() {
        return allpay;
    }

    public void setAllpay(int allpay) {
        this.allpay = allpay;
    }

    public int getBackcode() {
        return backcode;
    }

    public void setBackcode(int backcode) {
        this.backcode = backcode;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * Prints all seven fields, but in a different order from their declaration, starting with
     * allexp.
     */
    @Override
    public String toString() {
        return "GoldInfoModel{" +
                "allexp=" + allexp +
                ", exp=" + exp +
                ", backmsg='" + backmsg + '\'' +
                ", allpay=" + allpay +
                ", backcode=" + backcode +
                ", pay=" + pay +
                ", gold=" + gold +
                '}';
    }
}
