/*
 * Holds one record whose fields are filled through setters and read back through getters. Most
 * accessors pass values straight through, but two reshape what they return. getCreateTime cuts the
 * stored time to 16 characters and writes that back into the field. getContent URL-decodes the
 * stored text on every call without storing the result. toString lists every field, reading
 * content through getContent but createTime directly, so its output depends on whether
 * getCreateTime ran first.
 */
package com.torsarex.app.helplib.model;

import com.torsarex.app.frameworklib.utils.StringUtils;

import java.net.URLDecoder;
import java.util.List;

public class OperationRecordModel {
    /**
     * Read through getCreateTime, which may shorten this value in place; once that happens the
     * longer original text is gone.
     */
    private String createTime;
    private int nextOpenFlag;
    private String actionName;
    private String raId;
    private String rasId;
    private int status;
    private String type;

    private String responseContent;
    private String basedataName;
    private String rseService, rseTechnology, rseRemark;
    private String arrivalDate;

    private String userImageUrl;
    private int amount;

    /**
     * Null until setReplyList runs; the setter stores the caller's list and the getter hands back
     * that same list, so changes on either side show up here.
     */
    private List<HelpCommentBean> replyList;
    private String userId;
    private String createdOn;
    /**
     * Kept exactly as set; getContent decodes it on read, so a stored literal percent or plus sign
     * is altered or fails to decode when read back.
     */
    private String content;
    private String parentId;
    private int commentNum;
    private String objId;
    private int commentId;
    private String id;
    private String username;
    private String putinTime;
    private String putoutTime;
    private String baoxiuTime;
    private String reeTechnology, reeService, reePrice, reeEfficiency, reeSpeed, totalScore;

    private OperationRecordEnum currentStatus;

    /**
     * The only constructor, so every instance starts with a status and a current status; all other
     * fields stay null or zero until their setters run.
     */
    public OperationRecordModel(int status, OperationRecordEnum currentStatus) {
        this.status = status;
        this.currentStatus = currentStatus;
    }

    public String getRasId() {
        return rasId;
    }

    public void setRasId(String rasId) {
        this.rasId = rasId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * When StringUtils.isStringEmpty reports the value as non-empty and it is longer than 16
     * characters, only the first 16 are kept. For example, a 19-character value comes back as its
     * first 16 characters on this and every later read. A value of 16 or fewer characters comes
     * back unchanged.
     */
    public String getCreateTime() {
        if (!StringUtils.isStringEmpty(createTime)) {
            if (createTime.length() > 16) {
                // Overwrites the field, so the cut persists for later getters and for toString.
                createTime = createTime.substring(0, 16);
            }
        }
        return createTime;
    }

    /**
     * Stores the full value; any cutting to 16 characters happens only when getCreateTime is later
     * called.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getNextOpenFlag() {
        return nextOpenFlag;
    }

    public void setNextOpenFlag(int nextOpenFlag) {
        this.nextOpenFlag = nextOpenFlag;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getRaId() {
        return raId;
    }

    public void setRaId(String raId) {
        this.raId = raId;
    }

    public String getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(String responseContent) {
        this.responseContent = responseContent;
    }

    public String getBasedataName() {
        return basedataName;
    }

    public void setBasedataName(String basedataName) {
        this.basedataName = basedataName;
    }

    public String getRseService() {
        return rseService;
    }

    public void setRseService(String rseService) {
        this.rseService = rseService;
    }

    public String getRseTechnology() {
        return rseTechnology;
    }

    public void setRseTechnology(String rseTechnology) {
        this.rseTechnology = rseTechnology;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getRseRemark() {
        return rseRemark;
    }

    public void setRseRemark(String rseRemark) {
        this.rseRemark = rseRemark;
    }

    public OperationRecordEnum getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(OperationRecordEnum currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this model.
     */
    public List<HelpCommentBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<HelpCommentBean> replyList) {
        this.replyList = replyList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Decodes the stored text as URL-encoded UTF-8 on each call, turning percent escapes into
     * characters and plus signs into spaces; the field keeps the encoded form.
     */
    public String getContent() {
        try {
            return URLDecoder.decode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPutinTime() {
        return putinTime;
    }

    public void setPutinTime(String putinTime) {
        this.putinTime = putinTime;
    }

    public String getBaoxiuTime() {
        return baoxiuTime;
    }

    public void setBaoxiuTime(String baoxiuTime) {
        this.baoxiuTime = baoxiuTime;
    }

    public String getPutoutTime() {
        return putoutTime;
    }

    public void setPutoutTime(String putoutTime) {
        this.putoutTime = putoutTime;
    }


    public String getReeTechnology() {
        return reeTechnology;
    }


    public void setReeTechnology(String reeTechnology) {
        this.reeTechnology = reeTechnology;
    }

    public String getReeService() {
        return reeService;
    }

    public void setReeService(String reeService) {
        this.reeService = reeService;
    }

    public String getReePrice() {
        return reePrice;
    }

    public void setReePrice(String reePrice) {
        this.reePrice = reePrice;
    }

    public String getReeEfficiency() {
        return reeEfficiency;
    }

    public void setReeEfficiency(String reeEfficiency) {
        this.reeEfficiency = reeEfficiency;
    }


    public String getReeSpeed() {
        return reeSpeed;
    }

    public void setReeSpeed(String reeSpeed) {
        this.reeSpeed = reeSpeed;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Builds a one-line dump of all fields. Content goes through getContent, so a decoding failure
     * prints a stack trace here too. createTime is read from the field and appears shortened only
     * if getCreateTime ran before.
     */
    @Override
    public String toString() {
        return "OperationRecordModel{" +
                "createTime='" + createTime + '\'' +
                ", nextOpenFlag=" + nextOpenFlag +
                ", actionName='" + actionName + '\'' +
                ", raId='" + raId + '\'' +
                ", rasId='" + rasId + '\'' +
                ", status=" + status +
                ", type='" + type + '\'' +
                ", responseContent='" + responseContent + '\'' +
                ", basedataName='" + basedataName + '\'' +
                ", rseService='" + rseService + '\'' +
                ", rseTechnology='" + rseTechnology + '\'' +
                ", rseRemark='" + rseRemark + '\'' +
                ", arrivalDate='" + arrivalDate + '\'' +
                ", userImageUrl='" + userImageUrl + '\'' +
                ", amount=" + amount +
                ", replyList=" + replyList +
                ", userId='" + userId + '\'' +
                ", createdOn='" + createdOn + '\'' +
                ", content='" + getContent() + '\'' +
                ", parentId='" + parentId + '\'' +
                ", commentNum=" + commentNum +
                ", objId='" + objId + '\'' +
                ", commentId=" + commentId +
                ", id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", putinTime='" + putinTime + '\'' +
                ", baoxiuTime='" + baoxiuTime + '\'' +
                ", putoutTime='" + putoutTime + '\'' +
                ", reeTechnology='" + reeTechnology + '\'' +
                ", reeService='" + reeService + '\'' +
                ", reePrice='" + reePrice + '\'' +
                ", reeEfficiency='" + reeEfficiency + '\'' +
                ", reeSpeed='" + reeSpeed + '\'' +
                ", totalScore='" + totalScore + '\'' +
                ", currentStatus=" + currentStatus +
                '}';
    }
}
