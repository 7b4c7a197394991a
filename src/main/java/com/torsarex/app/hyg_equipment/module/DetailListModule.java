/*
 * Holds one detail record as plain data: top-level values, one nested EvalModule reached through
 * eval, and a list of RecordListDTO entries reached through recordList. No method computes
 * anything. Each getter returns its field and each setter stores its argument. Because every field
 * is also public, reading or writing a field directly has exactly the same effect as the matching
 * accessor. All three classes implement Serializable, so the whole object graph can go through
 * Java serialization, provided the list objects put into it are serializable too. Instances share
 * no state and need no call order; unset fields keep Java defaults, except two strings that start
 * empty.
 */
package com.torsarex.app.hyg_equipment.module;

import java.io.Serializable;
import java.util.List;

/**
 * Without an explicit serialVersionUID, Java derives one from the class's shape. Adding, removing
 * or retyping a field therefore changes that value, and bytes written before the change will no
 * longer deserialize into the changed class.
 */
public class DetailListModule implements Serializable{

    /**
     * stepNoNameTwo and stepNoTwo are stored separately from stepNoName and stepNo. Nothing in the
     * class copies or compares one pair against the other.
     */
    public String stepNoNameTwo;
    public int stepNoTwo;
    /**
     * Both booleans default to false. An instance whose setters were never called therefore reads
     * false, and that looks the same as an explicit false.
     */
    public boolean brandEngineer;
    public boolean enableEngineer;
    /**
     * Stays null until setEval is called or the field is assigned, so code reading getEval() must
     * handle null before touching any score or time inside it.
     */
    public EvalModule eval;
    /**
     * Starts as the empty string rather than null, so getFirstResponseTime() on a fresh instance
     * returns "" instead of null. A later setFirstResponseTime(null) still replaces it with null.
     */
    public String firstResponseTime = "";
    /**
     * Kept independently of the firstResponseTime string. No code derives one from the other, so
     * updating one leaves the other unchanged.
     */
    public long firstResponseTimeLength;
    /**
     * Unlike orderPublishTime, orderAcceptTime and orderCancelTime have no initializer and read
     * null until set.
     */
    public String orderAcceptTime;
    public String engineerId;
    public String orderCancelTime;
    /**
     * Initialized to "" like firstResponseTime, so its getter returns "" and not null on a fresh
     * instance.
     */
    public String orderPublishTime = "";
    /**
     * Holds whatever list reference was assigned, null by default. The entries are RecordListDTO
     * objects, and each is serialized along with this object.
     */
    public List<RecordListDTO> recordList;
    /**
     * An int that reads 0 when never set. A recordType of 0 from the caller cannot be told apart
     * from an unset one.
     */
    public int recordType;
    /**
     * Company and user ids are Strings at this level, while EvalModule and RecordListDTO hold the
     * same-named ids as int. Moving a value between them needs an explicit conversion, such as
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    public String repairCompanyId;
    public String repairCompanyName;
    public String repairUserId;
    public String repairUserImageUrl;
    public String repairUserName;
    /**
     * repairUserOrderNum and repairUserSatisfaction also exist with the same String type on each
     * RecordListDTO. The copies are independent, and nothing here keeps them equal.
     */
    public String repairUserOrderNum;
    public String repairUserSatisfaction;
    public String repairUserTelNo;
    /**
     * A long that defaults to 0. No code here ties it to any time string.
     */
    public long signTimeLength;
    /**
     * sort is a String here, whereas RecordListDTO.sort is an int. Ordering by these values
     * follows String rules here, where "10" sorts before "9", and numeric rules in the entries.
     */
    public String sort;
    public String stepName;
    public int stepNo;
    public String stepNoName;

    /**
     * Accessors appear in a different order from the field declarations. Each getter is matched to
     * its field only by name.
     */
    public String getEngineerId() {
        return engineerId;
    }

    public void setEngineerId(String engineerId) {
        this.engineerId = engineerId;
    }

    public String getStepNoNameTwo() {
        return stepNoNameTwo;
    }

    public void setStepNoNameTwo(String stepNoNameTwo) {
        this.stepNoNameTwo = stepNoNameTwo;
    }

    public int getStepNoTwo() {
        return stepNoTwo;
    }

    public void setStepNoTwo(int stepNoTwo) {
        this.stepNoTwo = stepNoTwo;
    }

    public boolean isBrandEngineer() {
        return brandEngineer;
    }

    public void setBrandEngineer(boolean brandEngineer) {
        this.brandEngineer = brandEngineer;
    }

    public boolean isEnableEngineer() {
        return enableEngineer;
    }

    public void setEnableEngineer(boolean enableEngineer) {
        this.enableEngineer = enableEngineer;
    }

    /**
     * Returns the same EvalModule object held in the field, so changes made through the returned
     * reference are visible through this instance.
     */
    public EvalModule getEval() {
        return eval;
    }

    /**
     * Stores the reference as given. If one EvalModule is set on two detail objects, a change
     * through either shows in both. When both are written in one serialization stream, they also
     * come back sharing one object.
     */
    public void setEval(EvalModule eval) {
        this.eval = eval;
    }

    /**
     * Returns "" on a fresh instance because of the field initializer. After a setter call it
     * returns exactly what was stored.
     */
    public String getFirstResponseTime() {
        return firstResponseTime;
    }

    /**
     * Overwrites the "" default with any value, including null. Callers relying on a non-null
     * result must not pass null here.
     */
    public void setFirstResponseTime(String firstResponseTime) {
        this.firstResponseTime = firstResponseTime;
    }

    public long getFirstResponseTimeLength() {
        return firstResponseTimeLength;
    }

    public void setFirstResponseTimeLength(long firstResponseTimeLength) {
        this.firstResponseTimeLength = firstResponseTimeLength;
    }

    public String getOrderAcceptTime() {
        return orderAcceptTime;
    }

    public void setOrderAcceptTime(String orderAcceptTime) {
        this.orderAcceptTime = orderAcceptTime;
    }

    public String getOrderCancelTime() {
        return orderCancelTime;
    }

    public void setOrderCancelTime(String orderCancelTime) {
        this.orderCancelTime = orderCancelTime;
    }

    /**
     * Like getFirstResponseTime, this yields "" until something else is stored.
     */
    public String getOrderPublishTime() {
        return orderPublishTime;
    }

    public void setOrderPublishTime(String orderPublishTime) {
        this.orderPublishTime = orderPublishTime;
    }

    /**
     * Returns the live list, not a copy. Adding or removing entries through the result changes
     * this object's recordList directly.
     */
    public List<RecordListDTO> getRecordList() {
        return recordList;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list by the caller also show here.
     * Serializing this object throws NotSerializableException if the list implementation does not
     * implement Serializable, as is the case for some wrapper lists.
     */
    public void setRecordList(List<RecordListDTO> recordList) {
        this.recordList = recordList;
    }

    /**
     * Yields 0 both when recordType was never set and when 0 was stored explicitly.
     */
    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    /**
     * Returns the String id. Compare it with EvalModule.getRepairCompanyId(), which returns an int
     * for the same-named value.
     */
    public String getRepairCompanyId() {
        return repairCompanyId;
    }

    public void setRepairCompanyId(String repairCompanyId) {
        this.repairCompanyId = repairCompanyId;
    }

    public String getRepairCompanyName() {
        return repairCompanyName;
    }

    public void setRepairCompanyName(String repairCompanyName) {
        this.repairCompanyName = repairCompanyName;
    }

    /**
     * Returns a String here, while the nested classes' getRepairUserId() return int.
     */
    public String getRepairUserId() {
        return repairUserId;
    }

    public void setRepairUserId(String repairUserId) {
        this.repairUserId = repairUserId;
    }

    public String getRepairUserImageUrl() {
        return repairUserImageUrl;
    }

    public void setRepairUserImageUrl(String repairUserImageUrl) {
        this.repairUserImageUrl = repairUserImageUrl;
    }

    public String getRepairUserName() {
        return repairUserName;
    }

    public void setRepairUserName(String repairUserName) {
        this.repairUserName = repairUserName;
    }

    public String getRepairUserOrderNum() {
        return repairUserOrderNum;
    }

    public void setRepairUserOrderNum(String repairUserOrderNum) {
        this.repairUserOrderNum = repairUserOrderNum;
    }

    public String getRepairUserSatisfaction() {
        return repairUserSatisfaction;
    }

    public void setRepairUserSatisfaction(String repairUserSatisfaction) {
        this.repairUserSatisfaction = repairUserSatisfaction;
    }

    public String getRepairUserTelNo() {
        return repairUserTelNo;
    }

    public void setRepairUserTelNo(String repairUserTelNo) {
        this.repairUserTelNo = repairUserTelNo;
    }

    /**
     * Defaults to 0 when never set, like every long field in these classes.
     */
    public long getSignTimeLength() {
        return signTimeLength;
    }

    public void setSignTimeLength(long signTimeLength) {
        this.signTimeLength = signTimeLength;
    }

    /**
     * Returns the String form. Code sorting detail objects by it gets lexicographic order, not
     * numeric.
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public int getStepNo() {
        return stepNo;
    }

    public void setStepNo(int stepNo) {
        this.stepNo = stepNo;
    }

    public String getStepNoName() {
        return stepNoName;
    }

    public void setStepNoName(String stepNoName) {
        this.stepNoName = stepNoName;
    }

    /**
     * A static nested class, so it holds no reference to an enclosing DetailListModule. It can be
     * built, stored and serialized on its own without dragging the outer object along.
     */
    public static class EvalModule implements Serializable{

        /**
         * Every id here is an int and defaults to 0. An id of 0 therefore reads the same as an id
         * that was never set.
         */
        public int baoxiuCompanyId;
        public String baoxiuCompanyName;
        /**
         * Score fields are plain ints with no range check. For example, setBrandFeeScore(-3) or
         * setBrandFeeScore(500) is stored unchanged, so any bounds must be enforced by the code
         * that fills or reads them.
         */
        public int brandFeeScore;
        public int brandRespondScore;
        public int brandServiceScore;
        public String complaintDesc;
        /**
         * createdOn and updatedOn are kept as Strings and never parsed here. Comparing or
         * formatting them requires parsing by the caller.
         */
        public String createdOn;
        /**
         * An int with no logic attached. Its value is stored and returned as is.
         */
        public int deleted;
        public String engineerFinishTime;
        /**
         * Each time string has a separate long companion, such as engineerFinishTime and
         * engineerFinishTimeLength. They are set independently, so one can be filled while the
         * other is still null or 0.
         */
        public long engineerFinishTimeLength;
        public String hospitalFinishTime;
        public long hospitalFinishTimeLength;
        public int id;
        public int orderContactCount;
        public int orderId;
        /**
         * orderNo (String) sits beside orderId (int). No code checks that the two refer to the
         * same thing.
         */
        public String orderNo;
        public int orderRepairCount;
        public String orderStartTime;
        /**
         * userSignTimeLength is declared apart from the other fields, but its accessors behave
         * like all the others.
         */
        public long userSignTimeLength;


        public String otherDesc;
        public int praise;
        public String publishUserAccount;
        public int publishUserId;
        public String publishUserName;
        public int repairCompanyId;
        public String repairCompanyName;
        public int repairUserId;
        public String repairUserName;
        /**
         * Accepts any String, including null. No set of allowed status values is enforced.
         */
        public String status;
        public String suggestDesc;
        public String updatedOn;
        public int userEffectScore;
        public int userLevelScore;
        public int userRespondScore;
        public String userRespondTime;
        public long userRespondTimeLength;
        public int userServiceScore;
        /**
         * Only carried as data. Nothing in these classes increments or compares
         * versionOptimizedLock, so any locking based on it happens elsewhere.
         */
        public int versionOptimizedLock;

        /**
         * Getter and setter for userSignTimeLength are listed first, ahead of the fields declared
         * before it.
         */
        public long getUserSignTimeLength() {
            return userSignTimeLength;
        }

        public void setUserSignTimeLength(long userSignTimeLength) {
            this.userSignTimeLength = userSignTimeLength;
        }

        public int getBaoxiuCompanyId() {
            return baoxiuCompanyId;
        }

        public void setBaoxiuCompanyId(int baoxiuCompanyId) {
            this.baoxiuCompanyId = baoxiuCompanyId;
        }

        public String getBaoxiuCompanyName() {
            return baoxiuCompanyName;
        }

        public void setBaoxiuCompanyName(String baoxiuCompanyName) {
            this.baoxiuCompanyName = baoxiuCompanyName;
        }

        public int getBrandFeeScore() {
            return brandFeeScore;
        }

        /**
         * Stores any int without validation, like every score setter in this class.
         */
        public void setBrandFeeScore(int brandFeeScore) {
            this.brandFeeScore = brandFeeScore;
        }

        public int getBrandRespondScore() {
            return brandRespondScore;
        }

        public void setBrandRespondScore(int brandRespondScore) {
            this.brandRespondScore = brandRespondScore;
        }

        public int getBrandServiceScore() {
            return brandServiceScore;
        }

        public void setBrandServiceScore(int brandServiceScore) {
            this.brandServiceScore = brandServiceScore;
        }

        public String getComplaintDesc() {
            return complaintDesc;
        }

        public void setComplaintDesc(String complaintDesc) {
            this.complaintDesc = complaintDesc;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        /**
         * Returns the stored int. A fresh instance yields 0.
         */
        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public String getEngineerFinishTime() {
            return engineerFinishTime;
        }

        public void setEngineerFinishTime(String engineerFinishTime) {
            this.engineerFinishTime = engineerFinishTime;
        }

        public long getEngineerFinishTimeLength() {
            return engineerFinishTimeLength;
        }

        public void setEngineerFinishTimeLength(long engineerFinishTimeLength) {
            this.engineerFinishTimeLength = engineerFinishTimeLength;
        }

        public String getHospitalFinishTime() {
            return hospitalFinishTime;
        }

        public void setHospitalFinishTime(String hospitalFinishTime) {
            this.hospitalFinishTime = hospitalFinishTime;
        }

        public long getHospitalFinishTimeLength() {
            return hospitalFinishTimeLength;
        }

        public void setHospitalFinishTimeLength(long hospitalFinishTimeLength) {
            this.hospitalFinishTimeLength = hospitalFinishTimeLength;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderContactCount() {
            return orderContactCount;
        }

        public void setOrderContactCount(int orderContactCount) {
            this.orderContactCount = orderContactCount;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderRepairCount() {
            return orderRepairCount;
        }

        public void setOrderRepairCount(int orderRepairCount) {
            this.orderRepairCount = orderRepairCount;
        }

        public String getOrderStartTime() {
            return orderStartTime;
        }

        public void setOrderStartTime(String orderStartTime) {
            this.orderStartTime = orderStartTime;
        }

        public String getOtherDesc() {
            return otherDesc;
        }

        public void setOtherDesc(String otherDesc) {
            this.otherDesc = otherDesc;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public String getPublishUserAccount() {
            return publishUserAccount;
        }

        public void setPublishUserAccount(String publishUserAccount) {
            this.publishUserAccount = publishUserAccount;
        }

        public int getPublishUserId() {
            return publishUserId;
        }

        public void setPublishUserId(int publishUserId) {
            this.publishUserId = publishUserId;
        }

        public String getPublishUserName() {
            return publishUserName;
        }

        public void setPublishUserName(String publishUserName) {
            this.publishUserName = publishUserName;
        }

        /**
         * Returns an int, whereas DetailListModule.getRepairCompanyId() returns a String.
         */
        public int getRepairCompanyId() {
            return repairCompanyId;
        }

        public void setRepairCompanyId(int repairCompanyId) {
            this.repairCompanyId = repairCompanyId;
        }

        public String getRepairCompanyName() {
            return repairCompanyName;
        }

        public void setRepairCompanyName(String repairCompanyName) {
            this.repairCompanyName = repairCompanyName;
        }

        public int getRepairUserId() {
            return repairUserId;
        }

        public void setRepairUserId(int repairUserId) {
            this.repairUserId = repairUserId;
        }

        public String getRepairUserName() {
            return repairUserName;
        }

        public void setRepairUserName(String repairUserName) {
            this.repairUserName = repairUserName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSuggestDesc() {
            return suggestDesc;
        }

        public void setSuggestDesc(String suggestDesc) {
            this.suggestDesc = suggestDesc;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }

        public int getUserEffectScore() {
            return userEffectScore;
        }

        public void setUserEffectScore(int userEffectScore) {
            this.userEffectScore = userEffectScore;
        }

        public int getUserLevelScore() {
            return userLevelScore;
        }

        public void setUserLevelScore(int userLevelScore) {
            this.userLevelScore = userLevelScore;
        }

        public int getUserRespondScore() {
            return userRespondScore;
        }

        public void setUserRespondScore(int userRespondScore) {
            this.userRespondScore = userRespondScore;
        }

        public String getUserRespondTime() {
            return userRespondTime;
        }

        public void setUserRespondTime(String userRespondTime) {
            this.userRespondTime = userRespondTime;
        }

        public long getUserRespondTimeLength() {
            return userRespondTimeLength;
        }

        public void setUserRespondTimeLength(long userRespondTimeLength) {
            this.userRespondTimeLength = userRespondTimeLength;
        }

        public int getUserServiceScore() {
            return userServiceScore;
        }

        public void setUserServiceScore(int userServiceScore) {
            this.userServiceScore = userServiceScore;
        }

        /**
         * Returns whatever was last stored, 0 by default. Nothing in the class changes it.
         */
        public int getVersionOptimizedLock() {
            return versionOptimizedLock;
        }

        public void setVersionOptimizedLock(int versionOptimizedLock) {
            this.versionOptimizedLock = versionOptimizedLock;
        }
    }

    /**
     * A static nested class used as the element type of DetailListModule.recordList. Each entry is
     * independent, with no back-reference to the list or to the outer object, so the same entry
     * can sit in several lists at once.
     */
    public static class RecordListDTO implements Serializable{

        /**
         * cancelUserId and cancelUserType are free Strings with no allowed values enforced here.
         */
        public String cancelUserId;
        public String cancelUserType;
        public String createdOn;
        /**
         * An int that defaults to 0, with no behavior attached.
         */
        public int deleted;
        public String evaluate;
        public String failureDesc;
        public String failureReason;
        /**
         * id and orderId are ints that read 0 when unset.
         */
        public int id;
        public int orderId;
        /**
         * partChange and partCount are Strings, so arithmetic on partCount needs parsing first,
         * and a non-numeric value makes Integer.parseInt throw.
         */
        public String partChange;
        public String partCount;
        /**
         * A String rather than a number, so month arithmetic requires conversion by the caller.
         */
        public String repairGuaranteeMonth;



        /**
         * partFailUrls (String) and partFailUrlList (List) are separate fields. Setting one never
         * updates the other, so code must fill or read whichever one its source uses.
         */
        public String partFailUrls;
        public String partModel;
        public String partName;
        /**
         * partNewUrls and partNewUrlList are likewise two unlinked fields holding the same kind of
         * data in different shapes.
         */
        public String partNewUrls;
        public String partNo;
        public int publishUserId;
        public String repairDesc;
        /**
         * repairStartDate and repairEndDate are unparsed Strings. Nothing here checks that the end
         * comes after the start.
         */
        public String repairEndDate;
        /**
         * The guarantee start and end dates are stored as given, with no relation checked between
         * them or against repairGuaranteeMonth.
         */
        public String repairGuaranteeEndDate;
        public String repairGuaranteeStartDate;
        /**
         * repairImageUrlList and repairImageUrls are unlinked. After setRepairImageUrls(...) on a
         * fresh entry, getRepairImageUrlList() still returns null.
         */
        public List<String> repairImageUrlList;
        public String repairImageUrls;
        public String repairObCode;
        /**
         * Same names and types as on DetailListModule, but kept separately per entry.
         */
        public String repairUserOrderNum;
        public String repairUserSatisfaction;
        /**
         * repairSort is a String, while sort on this class is an int. The two are not kept
         * consistent with each other.
         */
        public String repairSort;
        public String repairStartDate;
        public String repairStatus;
        /**
         * A long that defaults to 0, the same as a stored 0.
         */
        public long repairUseTime;
        /**
         * An int here, versus a String in DetailListModule.repairUserId.
         */
        public int repairUserId;
        /**
         * signDistance is a String and is never computed from signLatitude and signLongitude. It
         * holds only what was set.
         */
        public String signDistance;
        /**
         * signImageUrlList and signImageUrls are two unlinked fields, like the other URL pairs.
         */
        public List<String> signImageUrlList;
        public String signImageUrls;
        /**
         * The coordinates default to 0.0. An entry whose location was never set reads as latitude
         * 0.0 and longitude 0.0, which cannot be distinguished from a stored point at those
         * values.
         */
        public double signLatitude;
        public double signLongitude;
        /**
         * Both address fields are plain Strings stored without checks.
         */
        public String signRepairAddress;
        public String signUpAddress;
        /**
         * sort and type are ints that read 0 when unset.
         */
        public int sort;
        public int type;
        public String updatedOn;
        /**
         * Stored and returned only. No code in this class updates it.
         */
        public int versionOptimizedLock;
        /**
         * partNewUrlList and partFailUrlList are declared last, but pair with partNewUrls and
         * partFailUrls declared earlier.
         */
        public List<String> partNewUrlList;
        public List<String> partFailUrlList;

        public String getRepairGuaranteeMonth() {
            return repairGuaranteeMonth;
        }

        public void setRepairGuaranteeMonth(String repairGuaranteeMonth) {
            this.repairGuaranteeMonth = repairGuaranteeMonth;
        }

        public String getCancelUserId() {
            return cancelUserId;
        }

        public void setCancelUserId(String cancelUserId) {
            this.cancelUserId = cancelUserId;
        }

        public String getCancelUserType() {
            return cancelUserType;
        }

        public void setCancelUserType(String cancelUserType) {
            this.cancelUserType = cancelUserType;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getFailureDesc() {
            return failureDesc;
        }

        public void setFailureDesc(String failureDesc) {
            this.failureDesc = failureDesc;
        }

        public String getFailureReason() {
            return failureReason;
        }

        public void setFailureReason(String failureReason) {
            this.failureReason = failureReason;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getPartChange() {
            return partChange;
        }

        public void setPartChange(String partChange) {
            this.partChange = partChange;
        }

        public String getPartCount() {
            return partCount;
        }

        public void setPartCount(String partCount) {
            this.partCount = partCount;
        }

        /**
         * Returns the live list reference, so edits through it change this entry.
         */
        public List<String> getPartFailUrlList() {
            return partFailUrlList;
        }

        /**
         * Keeps the caller's list reference. It must be serializable for the entry to serialize.
         */
        public void setPartFailUrlList(List<String> partFailUrlList) {
            this.partFailUrlList = partFailUrlList;
        }

        public String getPartFailUrls() {
            return partFailUrls;
        }

        public void setPartFailUrls(String partFailUrls) {
            this.partFailUrls = partFailUrls;
        }

        public String getPartModel() {
            return partModel;
        }

        public void setPartModel(String partModel) {
            this.partModel = partModel;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        /**
         * Returns the live list, null until set, and independent of partNewUrls.
         */
        public List<String> getPartNewUrlList() {
            return partNewUrlList;
        }

        public void setPartNewUrlList(List<String> partNewUrlList) {
            this.partNewUrlList = partNewUrlList;
        }

        public String getPartNewUrls() {
            return partNewUrls;
        }

        public void setPartNewUrls(String partNewUrls) {
            this.partNewUrls = partNewUrls;
        }

        public String getPartNo() {
            return partNo;
        }

        public void setPartNo(String partNo) {
            this.partNo = partNo;
        }

        public int getPublishUserId() {
            return publishUserId;
        }

        public void setPublishUserId(int publishUserId) {
            this.publishUserId = publishUserId;
        }

        public String getRepairDesc() {
            return repairDesc;
        }

        public void setRepairDesc(String repairDesc) {
            this.repairDesc = repairDesc;
        }

        public String getRepairEndDate() {
            return repairEndDate;
        }

        public void setRepairEndDate(String repairEndDate) {
            this.repairEndDate = repairEndDate;
        }

        public String getRepairGuaranteeEndDate() {
            return repairGuaranteeEndDate;
        }

        public void setRepairGuaranteeEndDate(String repairGuaranteeEndDate) {
            this.repairGuaranteeEndDate = repairGuaranteeEndDate;
        }

        public String getRepairGuaranteeStartDate() {
            return repairGuaranteeStartDate;
        }

        public void setRepairGuaranteeStartDate(String repairGuaranteeStartDate) {
            this.repairGuaranteeStartDate = repairGuaranteeStartDate;
        }

        /**
         * Returns the live list. It stays null even when repairImageUrls has been set.
         */
        public List<String> getRepairImageUrlList() {
            return repairImageUrlList;
        }

        public void setRepairImageUrlList(List<String> repairImageUrlList) {
            this.repairImageUrlList = repairImageUrlList;
        }

        public String getRepairImageUrls() {
            return repairImageUrls;
        }

        public void setRepairImageUrls(String repairImageUrls) {
            this.repairImageUrls = repairImageUrls;
        }

        public String getRepairObCode() {
            return repairObCode;
        }

        public void setRepairObCode(String repairObCode) {
            this.repairObCode = repairObCode;
        }

        public String getRepairSort() {
            return repairSort;
        }

        public void setRepairSort(String repairSort) {
            this.repairSort = repairSort;
        }

        public String getRepairStartDate() {
            return repairStartDate;
        }

        public void setRepairStartDate(String repairStartDate) {
            this.repairStartDate = repairStartDate;
        }

        public String getRepairStatus() {
            return repairStatus;
        }

        public void setRepairStatus(String repairStatus) {
            this.repairStatus = repairStatus;
        }

        /**
         * Yields 0 when never set.
         */
        public long getRepairUseTime() {
            return repairUseTime;
        }

        public void setRepairUseTime(long repairUseTime) {
            this.repairUseTime = repairUseTime;
        }

        public int getRepairUserId() {
            return repairUserId;
        }

        public void setRepairUserId(int repairUserId) {
            this.repairUserId = repairUserId;
        }

        public String getRepairUserOrderNum() {
            return repairUserOrderNum;
        }

        public void setRepairUserOrderNum(String repairUserOrderNum) {
            this.repairUserOrderNum = repairUserOrderNum;
        }

        public String getRepairUserSatisfaction() {
            return repairUserSatisfaction;
        }

        public void setRepairUserSatisfaction(String repairUserSatisfaction) {
            this.repairUserSatisfaction = repairUserSatisfaction;
        }

        public String getSignDistance() {
            return signDistance;
        }

        public void setSignDistance(String signDistance) {
            this.signDistance = signDistance;
        }

        /**
         * Returns the live list, independent of signImageUrls.
         */
        public List<String> getSignImageUrlList() {
            return signImageUrlList;
        }

        public void setSignImageUrlList(List<String> signImageUrlList) {
            this.signImageUrlList = signImageUrlList;
        }

        public String getSignImageUrls() {
            return signImageUrls;
        }

        public void setSignImageUrls(String signImageUrls) {
            this.signImageUrls = signImageUrls;
        }

        public double getSignLatitude() {
            return signLatitude;
        }

        /**
         * Stores any double without a range check. For example, 200.0 or NaN is kept as given.
         */
        public void setSignLatitude(double signLatitude) {
            this.signLatitude = signLatitude;
        }

        public double getSignLongitude() {
            return signLongitude;
        }

        /**
         * Same as setSignLatitude: any double, including NaN, is stored unchanged.
         */
        public void setSignLongitude(double signLongitude) {
            this.signLongitude = signLongitude;
        }

        public String getSignRepairAddress() {
            return signRepairAddress;
        }

        public void setSignRepairAddress(String signRepairAddress) {
            this.signRepairAddress = signRepairAddress;
        }

        public String getSignUpAddress() {
            return signUpAddress;
        }

        public void setSignUpAddress(String signUpAddress) {
            this.signUpAddress = signUpAddress;
        }

        public int getSort() {
            return sort;
        }

        /**
         * Takes an int. Its String counterpart on the outer class is set separately.
         */
        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUpdatedOn() {
            return updatedOn;
        }

        public void setUpdatedOn(String updatedOn) {
            this.updatedOn = updatedOn;
        }

        public int getVersionOptimizedLock() {
            return versionOptimizedLock;
        }

        /**
         * Stores the value as given. Nothing here checks it against a previous value.
         */
        public void setVersionOptimizedLock(int versionOptimizedLock) {
            this.versionOptimizedLock = versionOptimizedLock;
        }
    }
}
