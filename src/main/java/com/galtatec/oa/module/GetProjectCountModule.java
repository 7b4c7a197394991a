/*
 * Holds one contact's profile together with yearly cooperation figures. Most attributes come as a
 * pair of Strings, a value field and a matching Name field such as contactUserArea with
 * contactUserAreaName. The class stores both as given and never derives one from the other, so
 * callers must set each side. A list of SetAreaListModule, a list of CooperateList entries and two
 * count strings complete the data, and apart from CooperateList's false end flag every field
 * starts as null.
 */
package com.galtatec.oa.module;

import java.util.List;

public class GetProjectCountModule {

    private String contactType;  // 联系人分类
    private String contactTypeName;
    private String contactUserName; // 合作联系人
    private String contactUnitName; // 所在公司
    private String contactDepartment; // 合作部门
    /**
     * Kept apart from contactDepartment, and this class does no joining, so any combined id and
     * name must be built before calling the setter or after reading both fields.
     */
    private String contactDepartmentName; // 合作部门 Id和Name要拼接到一起
    private String contactUserProductline; //  产品线
    private String contactUserProductlineName; //  产品线
    private String contactUserPosition; // 职位
    private String contactUserPositionName; // 职位
    private String contactUserArea; // 大区
    private String contactUserAreaName; // 大区
    private String contactExpertPost; // 属地
    private String contactExpertPostName; // 属地
    private String contactExpertTitle; // 职称
    private String contactExpertTitleName; // 职称
    /**
     * Unlike its neighbours, speciality has no matching Name field.
     */
    private String contactExpertSpeciality; // 专业
    private String contactWechat; // 微信号
    /**
     * The id number, bank card and bank are held as plain Strings, so leading zeros and separators
     * are kept exactly as set, and no formatting or validation happens here.
     */
    private String contactIdNo; // 身份证号
    private String contactBankCard; // 银行卡号
    private String contactBank; // 开户行

    /**
     * These accessors come before the contactArea field they use. Java allows a field to be
     * declared after the methods that read it, so moving either does not change behaviour.
     */
    public List<SetAreaListModule> getContactArea() {
        return contactArea;
    }

    public void setContactArea(List<SetAreaListModule> contactArea) {
        this.contactArea = contactArea;
    }

    /**
     * Null until set, so code that walks the areas must check for null.
     */
    private List<SetAreaListModule> contactArea;
    private List<CooperateList> cooperateList;
    /**
     * Both counts are Strings, so arithmetic or comparison needs parsing first, and either may be
     * null if never set.
     */
    private String cooperateTotalNum; // 年度报备项目总数
    private String cooperateProjectNum; // 年度合作项目总数

    /**
     * Returns the stored list itself, so changes made through it reach this object.
     */
    public List<CooperateList> getCooperateList() {
        return cooperateList;
    }

    public void setCooperateList(List<CooperateList> cooperateList) {
        this.cooperateList = cooperateList;
    }

    public String getCooperateTotalNum() {
        return cooperateTotalNum;
    }

    public void setCooperateTotalNum(String cooperateTotalNum) {
        this.cooperateTotalNum = cooperateTotalNum;
    }

    public String getCooperateProjectNum() {
        return cooperateProjectNum;
    }

    public void setCooperateProjectNum(String cooperateProjectNum) {
        this.cooperateProjectNum = cooperateProjectNum;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getContactTypeName() {
        return contactTypeName;
    }

    public void setContactTypeName(String contactTypeName) {
        this.contactTypeName = contactTypeName;
    }

    public String getContactUserName() {
        return contactUserName;
    }

    public void setContactUserName(String contactUserName) {
        this.contactUserName = contactUserName;
    }

    public String getContactUnitName() {
        return contactUnitName;
    }

    public void setContactUnitName(String contactUnitName) {
        this.contactUnitName = contactUnitName;
    }

    public String getContactDepartment() {
        return contactDepartment;
    }

    public void setContactDepartment(String contactDepartment) {
        this.contactDepartment = contactDepartment;
    }

    public String getContactDepartmentName() {
        return contactDepartmentName;
    }

    public void setContactDepartmentName(String contactDepartmentName) {
        this.contactDepartmentName = contactDepartmentName;
    }

    public String getContactUserProductline() {
        return contactUserProductline;
    }

    public void setContactUserProductline(String contactUserProductline) {
        this.contactUserProductline = contactUserProductline;
    }

    public String getContactUserProductlineName() {
        return contactUserProductlineName;
    }

    public void setContactUserProductlineName(String contactUserProductlineName) {
        this.contactUserProductlineName = contactUserProductlineName;
    }

    public String getContactUserPosition() {
        return contactUserPosition;
    }

    public void setContactUserPosition(String contactUserPosition) {
        this.contactUserPosition = contactUserPosition;
    }

    public String getContactUserPositionName() {
        return contactUserPositionName;
    }

    public void setContactUserPositionName(String contactUserPositionName) {
        this.contactUserPositionName = contactUserPositionName;
    }

    public String getContactUserArea() {
        return contactUserArea;
    }

    public void setContactUserArea(String contactUserArea) {
        this.contactUserArea = contactUserArea;
    }

    public String getContactUserAreaName() {
        return contactUserAreaName;
    }

    public void setContactUserAreaName(String contactUserAreaName) {
        this.contactUserAreaName = contactUserAreaName;
    }

    public String getContactExpertPost() {
        return contactExpertPost;
    }

    public void setContactExpertPost(String contactExpertPost) {
        this.contactExpertPost = contactExpertPost;
    }

    public String getContactExpertPostName() {
        return contactExpertPostName;
    }

    public void setContactExpertPostName(String contactExpertPostName) {
        this.contactExpertPostName = contactExpertPostName;
    }

    public String getContactExpertTitle() {
        return contactExpertTitle;
    }

    public void setContactExpertTitle(String contactExpertTitle) {
        this.contactExpertTitle = contactExpertTitle;
    }

    public String getContactExpertTitleName() {
        return contactExpertTitleName;
    }

    public void setContactExpertTitleName(String contactExpertTitleName) {
        this.contactExpertTitleName = contactExpertTitleName;
    }

    public String getContactExpertSpeciality() {
        return contactExpertSpeciality;
    }

    public void setContactExpertSpeciality(String contactExpertSpeciality) {
        this.contactExpertSpeciality = contactExpertSpeciality;
    }

    public String getContactWechat() {
        return contactWechat;
    }

    public void setContactWechat(String contactWechat) {
        this.contactWechat = contactWechat;
    }

    public String getContactIdNo() {
        return contactIdNo;
    }

    public void setContactIdNo(String contactIdNo) {
        this.contactIdNo = contactIdNo;
    }

    public String getContactBankCard() {
        return contactBankCard;
    }

    public void setContactBankCard(String contactBankCard) {
        this.contactBankCard = contactBankCard;
    }

    public String getContactBank() {
        return contactBank;
    }

    public void setContactBank(String contactBank) {
        this.contactBank = contactBank;
    }

    /**
     * One cooperation record. Its string fields start null, and only the end flag has an explicit
     * default.
     */
    public static class CooperateList {
        private String archiveLack; //缺件情况
        private String depNames; //备注
        private String recordDate; //备注时间
        private String recordInfo; //备注内容
        private String id;
        private String recordUserId;
        private String recordUserName;
        /**
         * Starts false and changes only through setEnd. Nothing in this class works out which
         * record is last, so whoever fills the list must set it, for example on the final entry of
         * a three-item list.
         */
        private boolean isEnd = false; //是否是最后一个元素
        /**
         * The getter uses the is prefix with the property name end, which pairs it with setEnd.
         */
        public boolean isEnd() {
            return isEnd;
        }

        public void setEnd(boolean end) {
            isEnd = end;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRecordUserId() {
            return recordUserId;
        }

        public void setRecordUserId(String recordUserId) {
            this.recordUserId = recordUserId;
        }

        public String getArchiveLack() {
            return archiveLack;
        }

        public void setArchiveLack(String archiveLack) {
            this.archiveLack = archiveLack;
        }

        public String getRecordUserName() {
            return recordUserName;
        }

        public void setRecordUserName(String recordUserName) {
            this.recordUserName = recordUserName;
        }

        public String getDepNames() {
            return depNames;
        }

        public void setDepNames(String depNames) {
            this.depNames = depNames;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getRecordInfo() {
            return recordInfo;
        }

        public void setRecordInfo(String recordInfo) {
            this.recordInfo = recordInfo;
        }
    }

}
