/*
 * Wraps a list of ResultBean entries. ResultBean declares no fields, so each entry carries nothing
 * beyond its presence, and only the list's length holds information.
 */
package com.galtatec.common.module;

import java.io.Serializable;
import java.util.List;

public class CommonResultStringModule implements Serializable {
    private List<CommonResultStringModule.ResultBean> result;

    public List<CommonResultStringModule.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<CommonResultStringModule.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
    }
}
