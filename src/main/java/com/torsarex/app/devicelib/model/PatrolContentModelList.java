/*
 * Wraps a list of PatrolContentModel entries that starts empty, so getPatrolContentList returns a
 * usable list unless setPatrolContentList is given null.
 */
package com.torsarex.app.devicelib.model;

import java.util.ArrayList;
import java.util.List;

public class PatrolContentModelList {
    private List<PatrolContentModel> patrolContentList = new ArrayList<>();// 巡检项

    public List<PatrolContentModel> getPatrolContentList() {
        return patrolContentList;
    }

    public void setPatrolContentList(List<PatrolContentModel> patrolContentList) {
        this.patrolContentList = patrolContentList;
    }
}
