/*
 * Holds one page of repair applications: amount, quanguoAmount, current page, page count and the
 * list of entries. amount is the only field a caller can overwrite, through setAmount.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class RepairApplyListModel implements Serializable {
    private int amount;
    private int currentPage;
    private int pageCount;
    /**
     * quanguoAmount has no setter, and nothing in this class relates it to amount.
     */
    private int quanguoAmount;
    private List<RepairApplyModel> repairApplyList;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getQuanguoAmount() {
        return quanguoAmount;
    }

    public List<RepairApplyModel> getRepairApplyList() {
        return repairApplyList;
    }
}
