package com.galtatec.oa.refund.model;

import java.io.Serializable;

/**
 * 退款详情
 */
public class RefundDetailByClaimIdModel implements Serializable {

    /**
     * 认领单
     */
    public static class IncomeClaimStatement implements Serializable {

    }
}
