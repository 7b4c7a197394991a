package com.galtatec.common.coupon.module;

import java.io.Serializable;
import java.util.List;

/**
 * One page of coupons: a list of CouponModule and a pageCount, with plain accessors.
 * CouponLabelView reads only the list and treats a null one as empty.
 */
public class CouponListModule implements Serializable {
    private int pageCount;
    private List<CouponModule> list;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<CouponModule> getList() {
        return list;
    }

    public void setList(List<CouponModule> list) {
        this.list = list;
    }
}
