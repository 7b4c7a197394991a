/*
 * Wraps a list of strings; result starts empty rather than null, though setResult can still store
 * null.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 接口返回字符串列表
 */
public class ResultStringListNum implements Serializable {
    private List<String> result = new ArrayList<>();

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
