package com.galtatec.common.coupon.module;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of ResultCount entries, each a name with an int count and an int status, read and
 * written only through plain getters and setters. Both classes implement Serializable.
 */
public class CouponCountModule implements Serializable {
    /**
     * Null until set; nothing here replaces it with an empty list.
     */
    private List<CouponCountModule.ResultCount> result;

    public List<CouponCountModule.ResultCount> getResult() {
        return result;
    }

    public void setResult(List<CouponCountModule.ResultCount> result) {
        this.result = result;
    }

    public static class ResultCount implements Serializable {
        private String name;
        /**
         * Ints default to 0 when never set.
         */
        private int count;
        private int status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
