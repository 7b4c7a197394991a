/*
 * Holds a numeric code and a message through plain getters and setters. Until set, code is 0 and
 * message is null.
 */
package com.galtatec.oa.module;

import java.io.Serializable;

public class ClaimedList2Module implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
