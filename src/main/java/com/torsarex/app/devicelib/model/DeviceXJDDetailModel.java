/*
 * Holds the full view of one inspection: the header strings also found in
 * DeviceXJDBasicInformationModel, except deviceId, plus four lists. patrolContentList holds
 * PatrolContentModel items. patrolImproveList, patrolProblemList and pfiList all hold
 * ContainOfProblemModel entries of id, title and content, so only the list an entry sits in sets
 * it apart. Every list is stored by reference and starts as null.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class DeviceXJDDetailModel extends BaseModel {
    private String id;
    private String inspectCompany;
    private String inspectTime;
    private String inspector;
    private String name;
    private String number;
    /**
     * Each item carries a name, a value and an isEdit string, as defined in PatrolContentModel.
     */
    private List<PatrolContentModel> patrolContentList;
    /**
     * Shares its element type with patrolProblemList and pfiList. Entries carry no kind of their
     * own, so keep them apart by the field they are stored in.
     */
    private List<ContainOfProblemModel> patrolImproveList;
    private List<ContainOfProblemModel> patrolProblemList;
    private List<ContainOfProblemModel> pfiList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInspectCompany() {
        return inspectCompany;
    }

    public void setInspectCompany(String inspectCompany) {
        this.inspectCompany = inspectCompany;
    }

    public String getInspectTime() {
        return inspectTime;
    }

    public void setInspectTime(String inspectTime) {
        this.inspectTime = inspectTime;
    }

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<PatrolContentModel> getPatrolContentList() {
        return patrolContentList;
    }

    public void setPatrolContentList(List<PatrolContentModel> patrolContentList) {
        this.patrolContentList = patrolContentList;
    }

    public List<ContainOfProblemModel> getPatrolImproveList() {
        return patrolImproveList;
    }

    public void setPatrolImproveList(List<ContainOfProblemModel> patrolImproveList) {
        this.patrolImproveList = patrolImproveList;
    }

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

}
