/*
 * Wraps one string result, which stays null until setResult assigns it.
 */
package com.galtatec.oa.module;

import java.io.Serializable;

/**
 * 接口只返回一个字符串
 */
public class ResultStringNum implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
