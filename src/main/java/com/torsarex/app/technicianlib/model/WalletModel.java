/*
 * Holds a wallet's aiyiBalance as a text value, with a getter and setter, and can be serialized.
 */
package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

public class WalletModel implements Serializable {
    private String aiyiBalance;

    public String getAiyiBalance() {
        return aiyiBalance;
    }

    public void setAiyiBalance(String aiyiBalance) {
        this.aiyiBalance = aiyiBalance;
    }

}
