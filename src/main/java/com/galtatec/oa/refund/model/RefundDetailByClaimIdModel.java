/*
 * Holds the detail view of a refund raised against an income claim. The top level carries the
 * project, the refund amount as raw and display text, the reason with its attachment, the
 * applicant, the apply time, and a status code with its text. The nested IncomeClaimStatement
 * describes the claim itself and in turn nests the income record as a ClaimedListModule.LiseBean,
 * so the data runs three levels deep: refund, claim, income. All accessors are plain getters and
 * setters, and the nested objects stay null until set, so readers must check each level before
 * going deeper.
 */
package com.galtatec.oa.refund.model;

import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ClaimedListModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;

import java.io.Serializable;

/**
 * 退款详情
 */
public class RefundDetailByClaimIdModel implements Serializable {
    /**
     * Id of the refund itself, separate from the id inside incomeClaimStatement.
     */
    private String id;
    //所属项目
    private ProjectFilingChild2Module projectInfo;
    //认领单
    private IncomeClaimStatement incomeClaimStatement;
    //退款金额
    private String refundFee;
    /**
     * Display form of refundFee; the two are set independently and nothing keeps them consistent.
     */
    private String refundFeeText;
    //退款原因
    private String reason;
    //退款附件
    private Attachment reasonAttach;
    //申请人
    private String applyUserName;
    //申请时间
    private String applyTime;
    //状态
    private int status;
    /**
     * Text label for status, kept apart from the int code, so updating only one leaves them out of
     * step.
     */
    private String statusName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ProjectFilingChild2Module getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectFilingChild2Module projectInfo) {
        this.projectInfo = projectInfo;
    }

    /**
     * Null until set, so chained reads such as getIncomeClaimStatement().getCode() need a null
     * check first.
     */
    public IncomeClaimStatement getIncomeClaimStatement() {
        return incomeClaimStatement;
    }

    public void setIncomeClaimStatement(IncomeClaimStatement incomeClaimStatement) {
        this.incomeClaimStatement = incomeClaimStatement;
    }

    public String getRefundFee() {
        return refundFee;
    }

    /**
     * Amount stored as text with no parsing or sign check; a caller that compares it with the
     * claim amount must convert both strings itself.
     */
    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getRefundFeeText() {
        return refundFeeText;
    }

    public void setRefundFeeText(String refundFeeText) {
        this.refundFeeText = refundFeeText;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Attachment getReasonAttach() {
        return reasonAttach;
    }

    /**
     * Stores a single Attachment, not a list, so each refund reason carries at most one attachment
     * here.
     */
    public void setReasonAttach(Attachment reasonAttach) {
        this.reasonAttach = reasonAttach;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; a record whose status was never set reads 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }


    /**
     * 认领单
     */
    public static class IncomeClaimStatement implements Serializable {
        /**
         * Claim fields only; the income it belongs to is reached through the income field below.
         */
        private String id;
        //认款单号
        private String code;
        //认款人
        private String claimUserName;
        //认款时间
        private String claimTime;
        //认款金额
        private String claimFeeText;
        //成本中心
        private String costCenterCode;
        /**
         * Paired with costCenterCode; the setters are independent, so changing the code does not
         * change the name.
         */
        private String costCenterName;
        //到款时间
        private String incomeTime;
        /**
         * Sits next to incomeTime but outside the nested income object, so both levels can carry
         * income details.
         */
        private String incomeUserName;
        //到款
        private ClaimedListModule.LiseBean income;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getClaimUserName() {
            return claimUserName;
        }

        public void setClaimUserName(String claimUserName) {
            this.claimUserName = claimUserName;
        }

        public String getClaimTime() {
            return claimTime;
        }

        public void setClaimTime(String claimTime) {
            this.claimTime = claimTime;
        }

        /**
         * Only the display text of the claimed amount exists here; unlike the refund, the claim
         * has no raw numeric-string field.
         */
        public String getClaimFeeText() {
            return claimFeeText;
        }

        public void setClaimFeeText(String claimFeeText) {
            this.claimFeeText = claimFeeText;
        }

        public String getCostCenterCode() {
            return costCenterCode;
        }

        public void setCostCenterCode(String costCenterCode) {
            this.costCenterCode = costCenterCode;
        }

        public String getCostCenterName() {
            return costCenterName;
        }

        public void setCostCenterName(String costCenterName) {
            this.costCenterName = costCenterName;
        }

        public String getIncomeTime() {
            return incomeTime;
        }

        public void setIncomeTime(String incomeTime) {
            this.incomeTime = incomeTime;
        }

        public String getIncomeUserName() {
            return incomeUserName;
        }

        public void setIncomeUserName(String incomeUserName) {
            this.incomeUserName = incomeUserName;
        }

        /**
         * Uses the same ClaimedListModule.LiseBean type that SaveModInvoiceModule uses for its
         * incomeClaim, and it is null until setIncome is called.
         */
        public ClaimedListModule.LiseBean getIncome() {
            return income;
        }

        /**
         * Stores the passed object by reference, so later changes to it are visible through this
         * claim.
         */
        public void setIncome(ClaimedListModule.LiseBean income) {
            this.income = income;
        }


    }
}
