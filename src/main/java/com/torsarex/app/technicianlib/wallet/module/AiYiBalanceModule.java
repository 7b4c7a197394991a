package com.torsarex.app.technicianlib.wallet.module;

import java.io.Serializable;

public class AiYiBalanceModule implements Serializable {
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
    private String cashBalance;

    public String getCashBalance() {
        return cashBalance;
    }

    public void setCashBalance(String cashBalance) {
        this.cashBalance = cashBalance;
    }
    private String presentedBalance;

    public String getPresentedBalance() {
        return presentedBalance;
    }

    public void setPresentedBalance(String presentedBalance) {
        this.presentedBalance = presentedBalance;
    }
    private String promoteBackBalance;

    public String getPromoteBackBalance() {
        return promoteBackBalance;
    }

    public void setPromoteBackBalance(String promoteBackBalance) {
        this.promoteBackBalance = promoteBackBalance;
    }

}
