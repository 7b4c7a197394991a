/*
 * Holds two unrelated groups of string values in one serializable object: four balance figures,
 * and the order, amount, callback and phone of a payment. Each field has only its own getter and
 * setter. Nothing is checked or derived, and every getter returns null until its setter has run.
 */
package com.torsarex.app.technicianlib.wallet.module;

import java.io.Serializable;

public class AiYiBalanceModule implements Serializable {
    /**
     * The balances are strings, so any sum or comparison needs parsing by the caller; no method
     * ties balance to the cash, presented or promoteBack figures below.
     */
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

    // the wallet payment that a web page hands over: amount, order, callback and phone
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private String orderName;

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * Stored exactly as given; this class neither validates the callback nor acts on it.
     */
    private String callback;

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
