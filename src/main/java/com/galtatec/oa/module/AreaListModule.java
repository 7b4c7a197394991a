package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区域列表
 */
public class AreaListModule implements Serializable {
    private List<AreaModule> result = new ArrayList<>();

    public List<AreaModule> getResult() {
        return result;
    }

    public void setResult(List<AreaModule> result) {
        this.result = result;
    }

    /**
     * 区域
     */
    public static class AreaModule implements Serializable {

    }
}
