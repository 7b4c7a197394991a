/*
 * Holds a page of search results as AssociationFollowCommitteeBean entries plus a page count.
 * Because it shares that bean type, search results carry the same fields as the followed list.
 */
package com.torsarex.app.technicianlib.association_physicians.model;

import java.util.List;
import java.io.Serializable;

public class AssociationSearchAllModel implements Serializable {
    private List<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean> list;

    public List<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean> getList() {
        return list;
    }

    public void setList(List<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean> list) {
        this.list = list;
    }
    /**
     * Reads 0 when the value was never set.
     */
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

}
