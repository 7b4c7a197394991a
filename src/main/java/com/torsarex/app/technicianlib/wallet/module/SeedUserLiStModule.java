/*
 * Holds one page of user entries: a list of ListBean rows and the page count. Each row carries an
 * id, a name, a work address, a post name and an account number. It also holds the application
 * reason and discount, the audit status and opinion, a total amount, and register and pass times.
 * Every field is a plain string with a getter and setter, and nothing is validated or derived.
 */
package com.torsarex.app.technicianlib.wallet.module;

import java.util.List;
import java.io.Serializable;

public class SeedUserLiStModule implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
    /**
     * Set on its own and never derived from list, so it can differ from the number of rows
     * actually held.
     */
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    public static class ListBean implements Serializable {
        private String auditOpinion;

        public String getAuditOpinion() {
            return auditOpinion;
        }

        public void setAuditOpinion(String auditOpinion) {
            this.auditOpinion = auditOpinion;
        }
        /**
         * A free string; this class defines no allowed values, so code that branches on it must
         * also handle unexpected ones and null.
         */
        private String auditStatus;

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }
        private String applyDiscount;

        public String getApplyDiscount() {
            return applyDiscount;
        }

        public void setApplyDiscount(String applyDiscount) {
            this.applyDiscount = applyDiscount;
        }
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private String workAddr;

        public String getWorkAddr() {
            return workAddr;
        }

        public void setWorkAddr(String workAddr) {
            this.workAddr = workAddr;
        }
        private String postName;

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }
        private String accountNo;

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }
        private String applyReason;

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }
        /**
         * A string, so it must be parsed before any sum across rows.
         */
        private String totalAmount;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
        private String registerTime;

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }
        /**
         * passTime and registerTime are independent strings; no order between them is checked, and
         * passTime stays null until set.
         */
        private String passTime;

        public String getPassTime() {
            return passTime;
        }

        public void setPassTime(String passTime) {
            this.passTime = passTime;
        }
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
