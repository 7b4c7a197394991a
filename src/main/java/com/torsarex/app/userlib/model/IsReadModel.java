/*
 * Holds one read-status value as a string, with no interpretation of its content.
 */
package com.torsarex.app.userlib.model;

/**
 * 是否已读
 */
public class IsReadModel {

    String readed;

    public String getReaded() {
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }
}
