/*
 * Holds id, title and image strings as a Serializable bean with plain getters and setters. Each
 * field stays null until its setter runs, and no setter checks its input.
 */
package com.torsarex.app.model;

import java.io.Serializable;

public class VideoModel implements Serializable {

    private String id;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
