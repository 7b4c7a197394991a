/*
 * Holds a single String id, which is null until set.
 */
package com.torsarex.app.imlib.model;

public class PrivateChatModel {

    String id;  //群 id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
