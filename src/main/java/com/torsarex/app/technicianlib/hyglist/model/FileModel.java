package com.torsarex.app.technicianlib.hyglist.model;

import java.io.Serializable;

/**
 * One uploaded file of an activity: its address.
 */
public class FileModel implements Serializable {
    private String url;

    public FileModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
