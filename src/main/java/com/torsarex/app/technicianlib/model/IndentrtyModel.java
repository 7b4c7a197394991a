/*
 * Plain holder for two string ids and one TreeListForSubscribeList entry; each accessor reads or
 * writes its field directly with no checks, so all three stay null until set.
 */
package com.torsarex.app.technicianlib.model;

public class IndentrtyModel {

    private String zId;
    private String fId;
    /**
     * Only the reference passed to the setter is stored, so later changes to that object are
     * visible through the getter.
     */
    private TreeListForSubscribe2Model.TreeListForSubscribeList treeListForSubscribeList;

    public String getzId() {
        return zId;
    }

    public void setzId(String zId) {
        this.zId = zId;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public TreeListForSubscribe2Model.TreeListForSubscribeList getTreeListForSubscribeList() {
        return treeListForSubscribeList;
    }

    public void setTreeListForSubscribeList(TreeListForSubscribe2Model.TreeListForSubscribeList treeListForSubscribeList) {
        this.treeListForSubscribeList = treeListForSubscribeList;
    }
}
