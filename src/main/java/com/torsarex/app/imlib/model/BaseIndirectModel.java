/*
 * Carries a business id and a type code that describe where a navigation should lead;
 * IMLibListener.onJumpMainActivity receives it.
 */
package com.torsarex.app.imlib.model;

public class BaseIndirectModel {
    /**
     * These are the type codes 1 to 6. The constructor and setType accept any int and do not check
     * it against them.
     */
    public static final int INDIRECT_TYPE_WXB_DETAIL = 0x1;
    public static final int INDIRECT_TYPE_COMMON_DISCUZZ_REPLY = 0x2;
    public static final int INDIRECT_TYPE_COMMON_PRAISE = 0x3;
    public static final int INDIRECT_TYPE_USER_MESSAGE = 0x4;
    public static final int INDIRECT_TYPE_SYSTEM_MESSAGE = 0x5;
    public static final int INDIRECT_TYPE_REPAIR_MESSAGE = 0x6;
    //需要传递的通用id
    private String mBusinessId;
    /**
     * Meant to hold one of the INDIRECT_TYPE codes, chosen by whoever builds the model.
     */
    private int type;

    public BaseIndirectModel(String mBusinessId, int type) {
        this.mBusinessId = mBusinessId;
        this.type = type;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public void setBusinessId(String businessId) {
        mBusinessId = businessId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
