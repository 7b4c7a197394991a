package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class FollowStatusModelV2 implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
