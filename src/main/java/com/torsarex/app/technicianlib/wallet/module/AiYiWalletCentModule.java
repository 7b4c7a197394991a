/*
 * Holds a list of Options alongside discount, identity and userName strings. Each option pairs a
 * cash string with a presented string and a select flag. No method here chooses an option or
 * limits select to one entry, so code that needs a single choice must clear the other flags
 * itself.
 */
package com.torsarex.app.technicianlib.wallet.module;

import java.util.List;
import java.io.Serializable;

public class AiYiWalletCentModule implements Serializable {
    private List<Options> options;

    public List<Options> getOptions() {
        return options;
    }

    public void setOptions(List<Options> options) {
        this.options = options;
    }
    /**
     * A string, so it must be parsed before it is used in any price arithmetic.
     */
    private String discount;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
    private String identity;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public static class Options implements Serializable {
        /**
         * Starts false for each new option; it is set only through setSelect.
         */
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
        private String cash;

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }
        private String presented;

        public String getPresented() {
            return presented;
        }

        public void setPresented(String presented) {
            this.presented = presented;
        }

    }
}
