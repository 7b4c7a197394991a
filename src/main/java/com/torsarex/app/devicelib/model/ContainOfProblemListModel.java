/*
 * Carries three separate lists of ContainOfProblemModel entries, each starting empty so a caller
 * can loop over it even when nothing was filled in. Each setter replaces a whole list, and a null
 * passed in is stored as is, after which that getter returns null.
 */
package com.torsarex.app.devicelib.model;

import java.util.ArrayList;
import java.util.List;

public class ContainOfProblemListModel {
    private List<ContainOfProblemModel> patrolProblemList = new ArrayList<>();//问题列表list
    private List<ContainOfProblemModel> pfiList = new ArrayList<>();
    private List<ContainOfProblemModel> patrolImproveList = new ArrayList<>();//改进建议列表list

    public List<ContainOfProblemModel> getPatrolProblemList() {
        return patrolProblemList;
    }

    public void setPatrolProblemList(List<ContainOfProblemModel> patrolProblemList) {
        this.patrolProblemList = patrolProblemList;
    }

    public List<ContainOfProblemModel> getPfiList() {
        return pfiList;
    }

    public void setPfiList(List<ContainOfProblemModel> pfiList) {
        this.pfiList = pfiList;
    }

    public List<ContainOfProblemModel> getPatrolImproveList() {
        return patrolImproveList;
    }

    public void setPatrolImproveList(List<ContainOfProblemModel> patrolImproveList) {
        this.patrolImproveList = patrolImproveList;
    }
}
