/*
 * A serializable page holder with three lists of HistoryHotBean id/keywords entries (result, list
 * and repairApplyList) plus the ints amount and pageCount. Each list is stored and returned by
 * reference, so changes made to a list obtained from a getter show up in the model.
 */
package com.torsarex.app.commonlib.model;

import java.io.Serializable;
import java.util.List;

public class HistoryHotModel implements Serializable {
    /**
     * The three lists share one element type but are separate fields, and any of them is null if
     * it was never set.
     */
    private List<HistoryHotModel.HistoryHotBean> result;
    private List<HistoryHotModel.HistoryHotBean> list;
    private List<HistoryHotModel.HistoryHotBean> repairApplyList;
    private int amount;
    private int pageCount;

    public List<HistoryHotModel.HistoryHotBean> getResult() {
        return result;
    }

    public void setResult(List<HistoryHotModel.HistoryHotBean> result) {
        this.result = result;
    }

    public List<HistoryHotModel.HistoryHotBean> getList() {
        return list;
    }

    public void setList(List<HistoryHotModel.HistoryHotBean> list) {
        this.list = list;
    }

    public List<HistoryHotModel.HistoryHotBean> getRepairApplyList() {
        return repairApplyList;
    }

    public void setRepairApplyList(List<HistoryHotModel.HistoryHotBean> repairApplyList) {
        this.repairApplyList = repairApplyList;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * The class is static and nested, so it can be created without an outer instance. It is
     * serializable on its own, which lets Java serialization write the outer lists without a
     * NotSerializableException.
     */
    public static class HistoryHotBean implements Serializable {
        private String id;
        private String keywords;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }
    }
}
