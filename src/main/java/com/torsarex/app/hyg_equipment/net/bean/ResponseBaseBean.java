package com.torsarex.app.hyg_equipment.net.bean;

import java.io.Serializable;

/**
 * Reply envelope of the REST calls: code, message and the typed payload.
 */
public class ResponseBaseBean<T> implements Serializable {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
