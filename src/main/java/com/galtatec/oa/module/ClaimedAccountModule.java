/*
 * Holds an inbound and an outbound adjustment amount, each as a double next to a separate Text
 * String that is not derived from it.
 */
package com.galtatec.oa.module;

public class ClaimedAccountModule {
    /**
     * Doubles default to 0.0 when never set and, being binary floating point, may not hold decimal
     * amounts such as 0.1 exactly.
     */
    private double adjustAccountInFee;
    /**
     * Setting the double leaves this text untouched, so the two must be set together.
     */
    private String adjustAccountInFeeText;
    private double adjustAccountOutFee;
    private String adjustAccountOutFeeText;

    public double getAdjustAccountInFee() {
        return adjustAccountInFee;
    }

    public void setAdjustAccountInFee(double adjustAccountInFee) {
        this.adjustAccountInFee = adjustAccountInFee;
    }

    public String getAdjustAccountInFeeText() {
        return adjustAccountInFeeText;
    }

    public void setAdjustAccountInFeeText(String adjustAccountInFeeText) {
        this.adjustAccountInFeeText = adjustAccountInFeeText;
    }

    public double getAdjustAccountOutFee() {
        return adjustAccountOutFee;
    }

    public void setAdjustAccountOutFee(double adjustAccountOutFee) {
        this.adjustAccountOutFee = adjustAccountOutFee;
    }

    public String getAdjustAccountOutFeeText() {
        return adjustAccountOutFeeText;
    }

    public void setAdjustAccountOutFeeText(String adjustAccountOutFeeText) {
        this.adjustAccountOutFeeText = adjustAccountOutFeeText;
    }
}
