/*
 * Holds one bad-event report as a flat set of private fields covering the patient, the device, the
 * event, its outcome, the reporter and the place, each reached only through a getter and setter
 * pair. Dates are kept as strings exactly as supplied. Coded values such as sex, source, usePlace,
 * operator and conclusion are kept as ints, several of them paired with a text field holding a
 * name or free text. No accessor reads another field or checks its input, so any mix of set and
 * unset fields is accepted, and getImgurl is the one getter with logic.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseModel, so whatever that base class declares is carried by every report too; field
 * declarations are spread between the accessors, and where they sit has no effect on behavior.
 */
public class BadEventInfoModel extends BaseModel {
    /**
     * Held as an int rather than a boolean, so whatever code the source supplies is kept
     * unchanged; when never set it reads as 0, the Java default for int fields.
     */
    private int isOrder;
    /**
     * Like every date in this class, stored as plain text with no parsing or format check, so
     * comparing or ordering two dates requires parsing them first.
     */
    private String stopDate;
    private String effectiveDate;
    /**
     * Text rather than a number, read together with ageType further down; no unit or range is
     * enforced on either.
     */
    private String age;
    private String knowDate;
    private String address;
    /**
     * Coded as an int with no validation; an unset value and an explicit 0 both read as 0 and
     * cannot be told apart here.
     */
    private int sex;
    private String number;
    private String implantDate;
    /**
     * Kept as raw text here, whereas DeviceBadEventModel splits its field of the same name on
     * commas into a list; no splitting happens in this class.
     */
    private String reportStatusNew;
    private String performance;
    private String causeAnalysisNew;
    private String reportStatusDate;
    /**
     * Text counterpart of the int operator field further down; the two are set independently and
     * nothing keeps them consistent.
     */
    private String operateName;
    private String causeAnalysis;
    private String pastMedHis;
    private String accidentFailure;
    private String productName;
    private String regcertificateNo;
    private String model;
    private String specifications;
    private String productPi;
    private String productNum;
    private String udi;
    private String holdername;
    private String usedate;
    private String useProcess;
    private String eventAnalysisDes;
    private String name;
    /**
     * Null until setImgurl is called; read it through getImgurl, which never returns null.
     */
    private List<String> imgurl;
    /**
     * An int like isOrder and isExplain, so an absent code reads as 0.
     */
    private int isInjuryType;
    private int isExplain;
    private String treat;
    private String instructionsDevice;
    /**
     * Province name and id are set separately; changing one does not update the other.
     */
    private String provinceName;
    private String provinceId;

    /**
     * Int status code held alongside the text reportStatusNew; the two are stored independently
     * and neither is derived from the other.
     */
    private int reportStatus;

    public String getInstructionsDevice() {
        return instructionsDevice;
    }

    public void setInstructionsDevice(String instructionsDevice) {
        this.instructionsDevice = instructionsDevice;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Stored as text, so age is not computed from it and the two values can disagree.
     */
    private String birthDate;//出生日期

    public String getAgeType() {
        return ageType;
    }

    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }

    private String ageType;

    public String getCaseNumber() {
        return caseNumber;
    }

    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    private String caseNumber;//病历编号

    public String getPastMedHis() {
        return pastMedHis;
    }

    public void setPastMedHis(String pastMedHis) {
        this.pastMedHis = pastMedHis;
    }

    public String getAccidentFailure() {
        return accidentFailure;
    }

    public void setAccidentFailure(String accidentFailure) {
        this.accidentFailure = accidentFailure;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRegcertificateNo() {
        return regcertificateNo;
    }

    public void setRegcertificateNo(String regcertificateNo) {
        this.regcertificateNo = regcertificateNo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getProductPi() {
        return productPi;
    }

    public void setProductPi(String productPi) {
        this.productPi = productPi;
    }

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getUdi() {
        return udi;
    }

    public void setUdi(String udi) {
        this.udi = udi;
    }

    public String getHoldername() {
        return holdername;
    }

    public void setHoldername(String holdername) {
        this.holdername = holdername;
    }

    public String getUsedate() {
        return usedate;
    }

    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }

    public String getUseProcess() {
        return useProcess;
    }

    public void setUseProcess(String useProcess) {
        this.useProcess = useProcess;
    }

    public String getEventAnalysisDes() {
        return eventAnalysisDes;
    }

    public void setEventAnalysisDes(String eventAnalysisDes) {
        this.eventAnalysisDes = eventAnalysisDes;
    }

    public String getReportStatusNew() {
        return reportStatusNew;
    }

    public void setReportStatusNew(String reportStatusNew) {
        this.reportStatusNew = reportStatusNew;
    }

    public String getCauseAnalysisNew() {
        return causeAnalysisNew;
    }

    public void setCauseAnalysisNew(String causeAnalysisNew) {
        this.causeAnalysisNew = causeAnalysisNew;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getTreat() {
        return treat;
    }

    public void setTreat(String treat) {
        this.treat = treat;
    }

    public int getIsExplain() {
        return isExplain;
    }

    public void setIsExplain(int isExplain) {
        this.isExplain = isExplain;
    }

    /**
     * Text counterpart of the int usePlace below; the class does not derive either one from the
     * other.
     */
    private String usePlaceValue;

    public String getUsePlaceValue() {
        return usePlaceValue;
    }

    public void setUsePlaceValue(String usePlaceValue) {
        this.usePlaceValue = usePlaceValue;
    }

    /**
     * Returns 0 when no place code was set, since usePlace is a primitive int with no separate
     * marker for unset.
     */
    public int getUsePlace() {
        return usePlace;
    }

    public void setUsePlace(int usePlace) {
        this.usePlace = usePlace;
    }

    private int usePlace;//使用场所

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    //上报来源
    private int source;

    public int getEventResult() {
        return eventResult;
    }

    public void setEventResult(int eventResult) {
        this.eventResult = eventResult;
    }

    //事件结果
    private int eventResult;


    /**
     * Returned as stored text; eventResult, the outcome code it goes with, is a separate int that
     * can be set without it.
     */
    public String getEventResultDate() {
        return eventResultDate;
    }

    public void setEventResultDate(String eventResultDate) {
        this.eventResultDate = eventResultDate;
    }

    //结果填报日期
    private String eventResultDate;

    /**
     * Returns the raw int code; DeviceBadEventModel reports -1 for an empty operator, but an unset
     * value here reads as 0.
     */
    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    private int operator;

    /**
     * Raw int code with no range check; an unset value reads as 0.
     */
    public int getConclusion() {
        return conclusion;
    }

    public void setConclusion(int conclusion) {
        this.conclusion = conclusion;
    }

    //关联程度
    private int conclusion;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Gives back a fresh empty list when the field is null, so callers can iterate without a null
     * check.
     */
    public List<String> getImgurl() {
        // The empty list is not stored, so items added to it while the field is null are not kept;
        // setImgurl must be called to attach images.
        if (imgurl == null) return new ArrayList<>();
        return imgurl;
    }

    public void setImgurl(List<String> imgurl) {
        // Stores the caller's list reference by plain assignment, so later changes to that list
        // show through getImgurl; passing null brings back the empty-list fallback.
        this.imgurl = imgurl;
    }

    private String occureDate;

    public String getOccureDate() {
        return occureDate;
    }

    public void setOccureDate(String occureDate) {
        this.occureDate = occureDate;
    }

    /**
     * Free text returned exactly as set, or null when never set.
     */
    public String getHandleSituation() {
        return handleSituation;
    }

    public void setHandleSituation(String handleSituation) {
        this.handleSituation = handleSituation;
    }

    private String handleSituation;

    public String getEventState() {
        return eventState;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    private String eventState;

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    private String companyPhone;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    private String company;

    public int getIsInjuryType() {
        return isInjuryType;
    }

    public void setIsInjuryType(int isInjuryType) {
        this.isInjuryType = isInjuryType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;
    private String otherSource;//其它来源

    public String getOtherSource() {
        return otherSource;
    }

    public void setOtherSource(String otherSource) {
        this.otherSource = otherSource;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImplantDate() {
        return implantDate;
    }

    public void setImplantDate(String implantDate) {
        this.implantDate = implantDate;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Reporter and contact are two separate text fields; setting one leaves the other unchanged.
     */
    private String reporter;//报告人
    private String userName;//联系人


    public String getCauseAnalysis() {
        return causeAnalysis;
    }

    public void setCauseAnalysis(String causeAnalysis) {
        this.causeAnalysis = causeAnalysis;
    }

    public String getPerformance() {
        return performance;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Creation date as text, filled in by whoever builds the record; nothing in this class stamps
     * it automatically.
     */
    private String createdDate;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String phone;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    private String companyAddress;

    public String getReportStatusDate() {
        return reportStatusDate;
    }

    public void setReportStatusDate(String reportStatusDate) {
        this.reportStatusDate = reportStatusDate;
    }

    public String getKnowDate() {
        return knowDate;
    }

    public void setKnowDate(String knowDate) {
        this.knowDate = knowDate;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }
}
