/*
 * Holds a numeric code, a message and a count as plain fields with no checks. A new instance has
 * code and num at 0 and message null, so 0 cannot be told apart from a value that was never set.
 */
package com.galtatec.common.module;

import java.io.Serializable;

public class CommonStatusModule implements Serializable {
    private int code;
    private String message;
    private int num;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
