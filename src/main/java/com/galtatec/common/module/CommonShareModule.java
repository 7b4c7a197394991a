package com.galtatec.common.module;

import java.io.Serializable;
import java.util.List;

public class CommonShareModule implements Serializable {
    private List<CommonShareModule.ResultBean> result;

    public List<CommonShareModule.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<CommonShareModule.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
    }
}
