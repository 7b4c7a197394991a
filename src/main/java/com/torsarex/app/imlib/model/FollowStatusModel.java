/*
 * Wraps a single integer status with a getter and setter; it reads 0 until set.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class FollowStatusModel extends BaseModel implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
