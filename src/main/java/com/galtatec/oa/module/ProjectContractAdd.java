/*
 * Carries one project contract's receipt data: a status with its display text, a place, a remark,
 * the contract id, two int flags and an Attachment for submission. The class implements
 * Serializable, and each accessor only stores or returns its field without checking or converting
 * it.
 */
package com.galtatec.oa.module;

import java.io.Serializable;

public class ProjectContractAdd implements Serializable {

    //返回合同接收状态
    private String isContractReceive;
    //返回合同接收状态文本
    private String isContractReceiveText;
    //返回合同接收地点
    private String contractPosition;
    //返回合同接收备注内容
    private String contractRemark;
    //返回合同Id
    private String id;
    //是否可编辑
    private int isEditable;
    //用户权限
    private int isEditablePermissions;
    //编辑提交 合同接收附件
    private Attachment contractFileAdd;

    /**
     * Returns null until setId has been called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 unless set, because int fields default to 0; the code here gives no meaning to
     * particular values.
     */
    public int getIsEditablePermissions() {
        return isEditablePermissions;
    }

    public void setIsEditablePermissions(int isEditablePermissions) {
        this.isEditablePermissions = isEditablePermissions;
    }

    public int getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(int isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * The status is held as a String, and its text lives in a separate field that this setter pair
     * never updates.
     */
    public String getIsContractReceive() {
        return isContractReceive;
    }

    public void setIsContractReceive(String isContractReceive) {
        this.isContractReceive = isContractReceive;
    }

    public String getIsContractReceiveText() {
        return isContractReceiveText;
    }

    public void setIsContractReceiveText(String isContractReceiveText) {
        this.isContractReceiveText = isContractReceiveText;
    }

    public String getContractPosition() {
        return contractPosition;
    }

    public void setContractPosition(String contractPosition) {
        this.contractPosition = contractPosition;
    }

    public String getContractRemark() {
        return contractRemark;
    }

    public void setContractRemark(String contractRemark) {
        this.contractRemark = contractRemark;
    }

    /**
     * Returns null until setContractFileAdd has been called.
     */
    public Attachment getContractFileAdd() {
        return contractFileAdd;
    }

    public void setContractFileAdd(Attachment contractFileAdd) {
        this.contractFileAdd = contractFileAdd;
    }

}
