/*
 * Serializable holder of seven values, six ints and one message string, with getters, setters and
 * a toString that prints all of them.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class CommonGoldInfoModel implements Serializable {

    /**
     * The fields have no access modifier, so classes in this package can read and write them
     * directly without going through the setters.
     */
    int allexp;
    int exp;
    String backmsg;
    int allpay;
    int backcode;
    int pay;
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

    @Override
    public String toString() {
        // The label reads GoldInfoModel, not the class name; with only gold set to 5 the result is
        // GoldInfoModel{allexp=0, exp=0, backmsg='null', allpay=0, backcode=0, pay=0, gold=5}.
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
