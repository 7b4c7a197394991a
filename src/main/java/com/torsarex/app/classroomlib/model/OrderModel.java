package com.torsarex.app.classroomlib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class OrderModel implements java.io.Serializable {
    private String orderNo;
    private String payAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayAmount() {
        return payAmount;
    }
}
