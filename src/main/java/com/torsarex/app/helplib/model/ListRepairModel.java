/*
 * Extends BasePageModel with a serializable list of repair applications.
 */
package com.torsarex.app.helplib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.io.Serializable;
import java.util.List;

public class ListRepairModel extends BasePageModel implements Serializable {
    /**
     * The field has no access modifier and no initial value, so getRepairApplyList returns null
     * until it is set.
     */
    List<RepairModel> repairApplyList;

    public List<RepairModel> getRepairApplyList() {
        return repairApplyList;
    }

    public void setRepairApplyList(List<RepairModel> repairApplyList) {
        this.repairApplyList = repairApplyList;
    }
}
