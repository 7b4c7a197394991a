/*
 * Status part of a server reply: result code, message, a token and the server date as text. Every
 * field is filled through setters or a deserializer.
 */
package com.torsarex.app.frameworklib.net.data;

import java.io.Serializable;

/**
 * The "status" object of a server reply: code, message, refreshed token and server date.
 */
public class ResultStatus implements Serializable {

    /**
     * Defaults to -1, so a status whose code was never set reads as -1, not 0.
     */
    private int code = -1;
    private String msg;
    private String token;
    private String sysdate;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }
}
