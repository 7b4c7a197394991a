/*
 * A serializable wrapper around one int status, which reads 0 until setStatus is called.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class FollowStatusModelV2 implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
