/*
 * Holds one menu channel's name and image address as two strings, each null until set, with plain
 * accessors and no checks.
 */
package com.torsarex.app.technicianlib.association_physicians.model;

import java.io.Serializable;

public class HomeMenuChannelModel implements Serializable {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
