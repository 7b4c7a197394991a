/*
 * Holds one repair evaluation as string fields on top of BaseModel and implements Serializable.
 * The fields have package-private access, so classes in the same package can read or set them
 * directly without the getters and setters. The accessors themselves only pass values through.
 */
package com.torsarex.app.helplib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.io.Serializable;

/**
 * 维修评价
 */
public class RepairCommentModel extends BaseModel implements Serializable {

    String evaluatedate;    // 评价时间
    String rasid;      // 维修人员id
    String remark;        // 评价
    /**
     * Each rating is held as a pair of strings, a text field and an id field, and nothing here
     * keeps the two in step.
     */
    String service;     //服务
    String serviceid;    // 服务态度评价
    String solutionid;    //  方案id
    String technology;   // 专业水平
    String technologyid;    // 专业水平评价

    public String getEvaluatedate() {
        return evaluatedate;
    }

    public void setEvaluatedate(String evaluatedate) {
        this.evaluatedate = evaluatedate;
    }

    public String getRasid() {
        return rasid;
    }

    public void setRasid(String rasid) {
        this.rasid = rasid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getSolutionid() {
        return solutionid;
    }

    public void setSolutionid(String solutionid) {
        this.solutionid = solutionid;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getTechnologyid() {
        return technologyid;
    }

    public void setTechnologyid(String technologyid) {
        this.technologyid = technologyid;
    }
}
