/*
 * Read-only record of the latest expense claim linked to a treated person. It gives the business
 * id and type, when the claim was made, and the applicant's name and department. Every field has a
 * getter and no setter.
 */
package com.galtatec.oa.module;

import java.io.Serializable;

/**
 * 被招待人最近一次报销
 */
public class LastExpenseByTreatUser implements Serializable {
    private String businessId;
    private int businessType;
    private String applyTime;
    private String applyUserName;
    private String applyUserDeptName;

    public String getBusinessId() {
        return businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public String getApplyUserDeptName() {
        return applyUserDeptName;
    }
}
