/*
 * Holds one report record as plain mutable fields, with a getter and setter per field and no
 * validation. It implements Serializable, so these field names and types form its Java serialized
 * form.
 */
package com.torsarex.app.model;

import java.io.Serializable;

public class NationReportByIdModel implements Serializable {

    private String id;
    private String name;
    private String fileUrl;
    /**
     * This is a primitive int, so an unset state reads as 0 rather than null, unlike the String
     * fields beside it.
     */
    private int state;
    private String isFavorite;
    private String isDianzan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getIsDianzan() {
        return isDianzan;
    }

    public void setIsDianzan(String isDianzan) {
        this.isDianzan = isDianzan;
    }
}
