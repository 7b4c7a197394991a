/*
 * Carries a reply list of order statuses, each with a status, a value and a num held as strings.
 * Neither the list nor its items have setters.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class OrderStatusListModule implements Serializable {
    private List<OrderStatus> result;

    public List<OrderStatus> getResult() {
        return result;
    }

    public static class OrderStatus implements Serializable {
        private String status;
        private String value;
        /**
         * num is a string, so a count must be parsed before use.
         */
        private String num;

        public String getStatus() {
            return status;
        }

        public String getValue() {
            return value;
        }

        public String getNum() {
            return num;
        }
    }
}
