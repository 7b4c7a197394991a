package com.torsarex.app.model;

import java.io.Serializable;

/** The location answer sent to a web page as JSON: the province, or an error text. */
public class LocH5 implements Serializable {

    private String province;

    public LocH5(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }
}
