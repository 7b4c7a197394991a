/*
 * Collects the parameters for a paged project search, optionally scoped by a parent id and a list
 * of department ids.
 */
package com.galtatec.oa.module;

import java.util.List;

public class ChooseProjectByNameModule {
    /**
     * Only setters exist, so the values are read back solely by code that reads private fields
     * directly, such as reflection-based serialization. Ints left unset stay 0 and references stay
     * null.
     */
    private int pageNum;
    private int pageSize;
    private String chooseType;//项目代码或者项目名称
    private String chooseKey;//查询关键字
    private String chooseCode;
    private String parentId;//部门id
    private List<String> userDepIds;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setChooseType(String chooseType) {
        this.chooseType = chooseType;
    }

    public void setChooseKey(String chooseKey) {
        this.chooseKey = chooseKey;
    }

    public void setChooseCode(String chooseCode) {
        this.chooseCode = chooseCode;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setUserDepIds(List<String> userDepIds) {
        this.userDepIds = userDepIds;
    }
}
