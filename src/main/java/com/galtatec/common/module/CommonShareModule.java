package com.galtatec.common.module;

import java.io.Serializable;

/**
 * A share request's whole reply: its result is the address to share.
 */
public class CommonShareModule implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
