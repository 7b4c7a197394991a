/*
 * Extends the shared bridge fields with a gold coin count kept as text, which must be parsed
 * before numeric use.
 */
package com.torsarex.app.model.bridge;

public class GoldCoinAnimationModel extends BridgeBaseModel {

    private String goldCoinNum;

    public String getGoldCoinNum() {
        return goldCoinNum;
    }

    public void setGoldCoinNum(String goldCoinNum) {
        this.goldCoinNum = goldCoinNum;
    }

}
