/*
 * Serializable holder of an item name and a pay amount, both kept as text; the getters and setters
 * store and return them with no checks or conversion.
 */
package com.galtatec.common.pay.module;

import java.io.Serializable;

public class SecondaryOrderModule implements Serializable {
    private String name;
    private String payAmount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
}
