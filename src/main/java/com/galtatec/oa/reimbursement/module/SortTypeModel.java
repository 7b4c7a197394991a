/*
 * Plain data holder for a sort setting tied to a business record, its parent record and a user,
 * with an integer sort type. Every field is a wrapper type, so any value may be null, and unboxing
 * a null into an int or long throws NullPointerException.
 */
package com.galtatec.oa.reimbursement.module;

public class SortTypeModel {

    private Long id;
    /**
     * Integer codes whose meanings are not defined in this class.
     */
    private Integer businessType;
    private Long parentBusinessId;
    private Long businessId;
    private Long businessUserId;
    /**
     * The sort type is stored as given; this class does not check its range.
     */
    private Integer sortType;



    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public Long getParentBusinessId() {
        return parentBusinessId;
    }

    public void setParentBusinessId(Long parentBusinessId) {
        this.parentBusinessId = parentBusinessId;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public Long getBusinessUserId() {
        return businessUserId;
    }

    public void setBusinessUserId(Long businessUserId) {
        this.businessUserId = businessUserId;
    }

    public Integer getSortType() {
        return sortType;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }


}
