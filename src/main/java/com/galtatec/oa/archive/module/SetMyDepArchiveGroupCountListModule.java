/*
 * Write-only request body: it holds two department id lists and one deptId, set through setters
 * only. Both lists start empty rather than null, but each setter stores whatever list it is given.
 */
package com.galtatec.oa.archive.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的部门档案分组统计请求体
 */
public class SetMyDepArchiveGroupCountListModule implements Serializable {
    private List<String> depIds = new ArrayList<>();
    private List<String> notDepIds = new ArrayList<>();
    private String deptId;

    public void setDepIds(List<String> depIds) {
        this.depIds = depIds;
    }

    public void setNotDepIds(List<String> notDepIds) {
        this.notDepIds = notDepIds;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
