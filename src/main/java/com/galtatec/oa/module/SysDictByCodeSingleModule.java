/*
 * Holds one dictionary entry looked up by code, as a code/value string pair with plain getters and
 * setters.
 */
package com.galtatec.oa.module;

import java.io.Serializable;

/**
 * 按编码查到的单个字典项
 */
public class SysDictByCodeSingleModule implements Serializable {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
