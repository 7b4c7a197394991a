/*
 * Holds a default claimant, company and department, each kept as an id and name pair, with plain
 * getters and setters and no checks. The pairs are independent: changing an id leaves its name as
 * it was, so switching any one of them takes both setters.
 */
package com.galtatec.oa.loans.bean;

import java.io.Serializable;

public class DefaultUserCompanyDeptPostModule implements Serializable {
    //默认报销人
    private String userId;
    private String userName;
    //默认公司
    private String companyId;
    private String companyName;
    //默认部门
    private String deptId;
    private String deptName;

    public String getUserId() {
        return userId;
    }

    /**
     * Setting only the id leaves userName holding the previous person's name.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

}
