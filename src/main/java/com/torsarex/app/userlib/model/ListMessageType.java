/*
 * Holds unread counters for several message categories, a total and a list of MessageTypeModel
 * entries. Every counter is a String, so callers must parse it before doing arithmetic. totalNum
 * is stored as received and is not computed from the other counters here.
 */
package com.torsarex.app.userlib.model;

import java.io.Serializable;
import java.util.List;

public class ListMessageType implements Serializable {

    //总未读数
    private String totalNum;

    private String systemMessageNumber;
    private String serviceNum;
    private String commentUnReadNumber;
    private String dianzanUnReadNumber;
    private String noticeMsgNum;
    private String backLogCount;

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getSystemMessageNumber() {
        return systemMessageNumber;
    }

    public void setSystemMessageNumber(String systemMessageNumber) {
        this.systemMessageNumber = systemMessageNumber;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getCommentUnReadNumber() {
        return commentUnReadNumber;
    }

    public void setCommentUnReadNumber(String commentUnReadNumber) {
        this.commentUnReadNumber = commentUnReadNumber;
    }

    public String getDianzanUnReadNumber() {
        return dianzanUnReadNumber;
    }

    public void setDianzanUnReadNumber(String dianzanUnReadNumber) {
        this.dianzanUnReadNumber = dianzanUnReadNumber;
    }

    /**
     * The accessors for noticeMsgNum are spelled NoticeMsa. A binder that works from getter and
     * setter names sees a property noticeMsaNum, while one that reads fields sees noticeMsgNum.
     */
    public String getNoticeMsaNum() {
        return noticeMsgNum;
    }

    public void setNoticeMsaNum(String noticeMsaNum) {
        this.noticeMsgNum = noticeMsaNum;
    }

    public String getBackLogCount() {
        return backLogCount;
    }

    public void setBackLogCount(String backLogCount) {
        this.backLogCount = backLogCount;
    }

    /**
     * Declared after the accessors with package visibility, unlike the private counters above;
     * null until setList runs.
     */
    List<MessageTypeModel> list;

    public List<MessageTypeModel> getList() {
        return list;
    }

    public void setList(List<MessageTypeModel> list) {
        this.list = list;
    }

}
