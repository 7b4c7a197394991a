/*
 * Serializable holder for one int Code, which stays 0 until setCode assigns it.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;

public class CodeModel implements Serializable {

    private int Code;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
