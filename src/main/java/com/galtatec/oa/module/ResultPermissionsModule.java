/*
 * Holds four role flags and a market-fee permission value for the current user; the booleans
 * default to false, so an instance whose flags were never set grants none of the four roles.
 */
package com.galtatec.oa.module;

public class ResultPermissionsModule {

    private boolean business;
    private boolean finance;
    private boolean cashier;
    private boolean boss;
    /**
     * Kept as a string rather than a boolean; this class does not interpret its value.
     */
    private String marketFeePermission;

    public String getMarketFeePermission() {
        return marketFeePermission;
    }

    public void setMarketFeePermission(String marketFeePermission) {
        this.marketFeePermission = marketFeePermission;
    }

    public boolean isBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public boolean isFinance() {
        return finance;
    }

    public void setFinance(boolean finance) {
        this.finance = finance;
    }

    public boolean isCashier() {
        return cashier;
    }

    public void setCashier(boolean cashier) {
        this.cashier = cashier;
    }

    public boolean isBoss() {
        return boss;
    }

    public void setBoss(boolean boss) {
        this.boss = boss;
    }
}
