/*
 * Carries one result record: id, name, a numeric status, a value, and upload address, auth and
 * video id. Every field is read-only through getters; status reads 0 and the others null when
 * never filled.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class SuccessResultModule implements Serializable {
    private String id;
    private String name;
    private int status;
    private String value;
    private String uploadAddress;
    private String uploadAuth;
    private String videoId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getVideoId() {
        return videoId;
    }
}
