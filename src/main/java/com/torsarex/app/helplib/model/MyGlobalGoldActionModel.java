/*
 * Holds a gold amount from backend rules and a pay flag for whether gold was consumed.
 */
package com.torsarex.app.helplib.model;

public class MyGlobalGoldActionModel {
    private int rulesGold;//后台规则中设置的金币
    /**
     * The explicit 0 matches the int default; per its comment, 0 means none consumed and 1 means
     * consumed, but setPay accepts any int.
     */
    private int pay=0 ;//增加/消耗金币 0 没消耗，1消耗

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getRulesGold() {
        return rulesGold;
    }

    public void setRulesGold(int rulesGold) {
        this.rulesGold = rulesGold;
    }
}
