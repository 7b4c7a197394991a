/*
 * Holds a gold balance and two diamond balances named for Android and iOS, all as ints.
 */
package com.torsarex.app.commonlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

public class GoldAndDiamondBalanceModel extends BaseModel {

    /**
     * An int here, whereas GoldNumListModel keeps its goldBalance as a String; all three fields
     * read 0 until set.
     */
    private int goldBalance;
    private int androidDiamond;
    private int iosDiamond;

    public int getGoldBalance() {
        return goldBalance;
    }

    public void setGoldBalance(int goldBalance) {
        this.goldBalance = goldBalance;
    }

    public int getAndroidDiamond() {
        return androidDiamond;
    }

    public void setAndroidDiamond(int androidDiamond) {
        this.androidDiamond = androidDiamond;
    }

    public int getIosDiamond() {
        return iosDiamond;
    }

    public void setIosDiamond(int iosDiamond) {
        this.iosDiamond = iosDiamond;
    }
}
