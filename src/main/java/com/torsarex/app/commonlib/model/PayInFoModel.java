/*
 * A serializable wrapper whose single field is a ResultBean holding payInCode and payInCash.
 * getResult returns null until setResult is called.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class PayInFoModel implements Serializable {
    private PayInFoModel.ResultBean result;

    public PayInFoModel.ResultBean getResult() {
        return result;
    }

    public void setResult(PayInFoModel.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String payInCode;
        /**
         * payInCash is stored as text, so callers must parse it before doing any arithmetic.
         */
        private String payInCash;

        public String getPayInCode() {
            return payInCode;
        }

        public void setPayInCode(String payInCode) {
            this.payInCode = payInCode;
        }

        public String getPayInCash() {
            return payInCash;
        }

        public void setPayInCash(String payInCash) {
            this.payInCash = payInCash;
        }
    }
}
