/*
 * Wraps one int result; an instance never given a value reads 0, which cannot be told apart from a
 * real zero.
 */
package com.galtatec.oa.module;

import java.io.Serializable;

/**
 * 接口只返回一个数字（数量、新建记录的 id）
 */
public class ResultNum implements Serializable {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
