/*
 * Holds one page of income and expense records: the records in list plus a pageCount, each record
 * being the nested IncomeAndExpendDetail. Fields are stored as given, and list stays null when it
 * was never set, so readers check it before iterating.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class IncomeAndExpendDetailPageModel extends BaseModel {
    private List<IncomeAndExpendDetail> list;
    /**
     * An int, so it is 0 until set; it is stored apart from list and nothing here checks that the
     * two agree.
     */
    private int pageCount;

    public List<IncomeAndExpendDetail> getList() {
        return list;
    }

    public void setList(List<IncomeAndExpendDetail> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    /**
     * One record of the page; it is static, so it can be built without an outer instance.
     */
    public static class IncomeAndExpendDetail extends BaseModel {
        private String amount;
        private String createdOn;
        /**
         * The only int in the record, read as 0 when unset, while the amount and the creation time
         * stay text.
         */
        private int flag;
        private String moduleActionName;
        private String moduleName;
        private String moduleTitle;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getModuleActionName() {
            return moduleActionName;
        }

        public void setModuleActionName(String moduleActionName) {
            this.moduleActionName = moduleActionName;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getModuleTitle() {
            return moduleTitle;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

    }
}
