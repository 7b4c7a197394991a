/*
 * Holds one manuscript's details together with its list of processing-flow entries, as plain data
 * with no logic of its own. Every field is public and also has a getter and setter, so a value can
 * be read or written either way with the same effect. The outer object owns a list of nested
 * FlowsDTO entries, and nothing here keeps each entry's manuId in step with the outer manuId.
 */
package com.galtatec.module.magazine.module;

import java.util.List;

/**
 * Nothing in a constructor or initializer assigns the fields, so unset int fields read 0 and unset
 * String, Object and List fields read null.
 */
public class ContributionDetailsModule {

    //作者
    public String author;
    //作者单位
    public String authorCompany;
    //创建日期
    public String createDate;
    //当前流程提交日期
    public String currentflowSubmitDate;
    //稿件编号
    public int manuId;
    //论文编号
    public String manuNumber;
    //合作者信息
    public String personIds;
    //阶段变化
    public int phaseChange;
    //当前处理阶段Id
    public Object phaseId;
    //当前处理阶段
    public String phaseName;
    //处理时间
    public String submitDate;
    //稿件名称
    public String title;
    //处理流程信息
    public List<FlowsDTO> flows;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorCompany() {
        return authorCompany;
    }

    public void setAuthorCompany(String authorCompany) {
        this.authorCompany = authorCompany;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCurrentflowSubmitDate() {
        return currentflowSubmitDate;
    }

    public void setCurrentflowSubmitDate(String currentflowSubmitDate) {
        this.currentflowSubmitDate = currentflowSubmitDate;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's flows; the result is null until a list is assigned.
     */
    public List<FlowsDTO> getFlows() {
        return flows;
    }

    public void setFlows(List<FlowsDTO> flows) {
        this.flows = flows;
    }

    public int getManuId() {
        return manuId;
    }

    public void setManuId(int manuId) {
        this.manuId = manuId;
    }

    public String getManuNumber() {
        return manuNumber;
    }

    public void setManuNumber(String manuNumber) {
        this.manuNumber = manuNumber;
    }

    public String getPersonIds() {
        return personIds;
    }

    public void setPersonIds(String personIds) {
        this.personIds = personIds;
    }

    public int getPhaseChange() {
        return phaseChange;
    }

    public void setPhaseChange(int phaseChange) {
        this.phaseChange = phaseChange;
    }

    /**
     * phaseId is typed Object, so this returns whatever was stored. Callers must check its runtime
     * type before casting: a stored Integer cast to String throws ClassCastException.
     */
    public Object getPhaseId() {
        return phaseId;
    }

    public void setPhaseId(Object phaseId) {
        this.phaseId = phaseId;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared static, so an entry can be built with new ContributionDetailsModule.FlowsDTO()
     * without an enclosing instance.
     */
    public static class FlowsDTO {

        //实际阶段操作日期
        public String actualDate;
        //Id
        public int id;
        //稿件编号
        public int manuId;
        //文件列表
        public String opinionFile;
        //阶段操作描述
        public String opinionToAuthor;
        //阶段名称
        public String phaseName;
        //提交日期
        public String submitDate;

        public String getActualDate() {
            return actualDate;
        }

        public void setActualDate(String actualDate) {
            this.actualDate = actualDate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Set separately from the outer manuId. The two match only if whoever fills the objects
         * makes them match.
         */
        public int getManuId() {
            return manuId;
        }

        public void setManuId(int manuId) {
            this.manuId = manuId;
        }

        public String getOpinionFile() {
            return opinionFile;
        }

        public void setOpinionFile(String opinionFile) {
            this.opinionFile = opinionFile;
        }

        public String getOpinionToAuthor() {
            return opinionToAuthor;
        }

        public void setOpinionToAuthor(String opinionToAuthor) {
            this.opinionToAuthor = opinionToAuthor;
        }

        public String getPhaseName() {
            return phaseName;
        }

        public void setPhaseName(String phaseName) {
            this.phaseName = phaseName;
        }

        /**
         * This date, like the outer ones, is kept as raw text with no parsing or format check, so
         * callers must parse it before comparing it as a date.
         */
        public String getSubmitDate() {
            return submitDate;
        }

        public void setSubmitDate(String submitDate) {
            this.submitDate = submitDate;
        }
    }
}
