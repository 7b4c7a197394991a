/*
 * Result of an operation that grants coins. It holds the current totals, the amounts gained by
 * this call, and a return code and message, all as ints except the message, and it is
 * Serializable.
 */
package com.torsarex.app.model;

import java.io.Serializable;

public class GoldInfoModel implements Serializable{

    /**
     * Every int field defaults to 0 when it is never set, so a missing value reads the same as a
     * real zero.
     */
    int allexp;           //当前所有经验币
    int exp;                 //本次提交增加经验币
    String backmsg;            //返回信息内容
    int allpay;               // 当前所有专栏点币
    int backcode;                   //返回编码
    int pay;                //本次操作所获得的币
    int gold;                   //当前专栏 ：专栏点币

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
     * Prints all seven fields; only backmsg is quoted, since it is the single String.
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
