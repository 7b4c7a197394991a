/*
 * Wraps one boolean result; an instance never given a value reads false, Java's default for
 * boolean.
 */
package com.galtatec.oa.module;

import java.io.Serializable;

/**
 * 接口只返回真假
 */
public class ResultBoolean implements Serializable {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
