/*
 * Groups a save status, an account number and a registered name with a list of
 * RechargeResponsesDTO entries, each of which carries cash, presented and discount amounts as
 * text.
 */
package com.torsarex.app.technicianlib.wallet.module;

import java.util.List;

public class SeedUserAddModule {

    /**
     * The fields are public and also have accessors, so direct writes and setters change the same
     * value without any check.
     */
    public String saveStatus;
    public String accountNo;
    public String registerName;
    /**
     * The list is null until it is set, so callers must check it before iterating.
     */
    public List<RechargeResponsesDTO> rechargeResponses;

    public String getSaveStatus() {
        return saveStatus;
    }

    public void setSaveStatus(String saveStatus) {
        this.saveStatus = saveStatus;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getRegisterName() {
        return registerName;
    }

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public List<RechargeResponsesDTO> getRechargeResponses() {
        return rechargeResponses;
    }

    public void setRechargeResponses(List<RechargeResponsesDTO> rechargeResponses) {
        this.rechargeResponses = rechargeResponses;
    }

    /**
     * The class is static nested, so it can be created without a SeedUserAddModule instance, as
     * reflection-based parsers require.
     */
    public static class RechargeResponsesDTO {

        /**
         * Amounts are Strings and are never parsed here, so the producer decides their numeric
         * format and any arithmetic must parse them first.
         */
        public String cashAmount;
        public String presentedAmount;
        public String discount;

        public String getCashAmount() {
            return cashAmount;
        }

        public void setCashAmount(String cashAmount) {
            this.cashAmount = cashAmount;
        }

        public String getPresentedAmount() {
            return presentedAmount;
        }

        public void setPresentedAmount(String presentedAmount) {
            this.presentedAmount = presentedAmount;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
    }
}
