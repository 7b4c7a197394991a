/*
 * Serializable holder of one paged result: an int amount, a list of AiYiCardModule entries and a
 * pageCount, with plain getters and setters and no logic.
 */
package com.torsarex.app.technicianlib.wallet.fragment;

import java.util.List;
import java.io.Serializable;

public class AiYiCardUserByPageListModule implements Serializable {
    private int amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
    /**
     * Null until set; callers must check it before iterating.
     */
    private List<com.galtatec.common.module.AiYiCardModule> list;

    public List<com.galtatec.common.module.AiYiCardModule> getList() {
        return list;
    }

    public void setList(List<com.galtatec.common.module.AiYiCardModule> list) {
        this.list = list;
    }
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

}
