/*
 * Pairs one RepairModel with a list of EngineerModel entries on top of BaseModel and implements
 * Serializable. The list starts empty rather than null, but setSolutionList can replace it with
 * any list, null included. repairApply stays null until set.
 */
package com.torsarex.app.helplib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 维修方案管理
 */
public class RepairManagerModel extends BaseModel implements Serializable {
    RepairModel repairApply;
    List<EngineerModel> solutionList = new ArrayList<>();

    public RepairModel getRepairApply() {
        return repairApply;
    }

    public void setRepairApply(RepairModel repairApply) {
        this.repairApply = repairApply;
    }

    public List<EngineerModel> getSolutionList() {
        return solutionList;
    }

    public void setSolutionList(List<EngineerModel> solutionList) {
        this.solutionList = solutionList;
    }
}
