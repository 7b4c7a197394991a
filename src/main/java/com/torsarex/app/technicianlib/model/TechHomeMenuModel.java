package com.torsarex.app.technicianlib.model;

import java.io.Serializable;

/**
 * One entry of the "my" menu list: the address it opens.
 */
public class TechHomeMenuModel implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
