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
    private String patrolContentList;
    private String patrolImproveList;
    private String patrolProblemList;
    private String pfiList;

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

    public String getPatrolContentList() {
        return patrolContentList;
    }

    public void setPatrolContentList(String patrolContentList) {
        this.patrolContentList = patrolContentList;
    }

    public String getPatrolImproveList() {
        return patrolImproveList;
    }

    public void setPatrolImproveList(String patrolImproveList) {
        this.patrolImproveList = patrolImproveList;
    }

    public String getPatrolProblemList() {
        return patrolProblemList;
    }

    public void setPatrolProblemList(String patrolProblemList) {
        this.patrolProblemList = patrolProblemList;
    }

    public String getPfiList() {
        return pfiList;
    }

    public void setPfiList(String pfiList) {
        this.pfiList = pfiList;
    }

}
