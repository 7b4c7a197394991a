/*
 * Record of one error report that LitePal can persist through its DataSupport base class. Every
 * field is written through a setter and read back only through toString, which prints all fields
 * in declaration order. Device, app version, account, time, type and details all travel as text in
 * one flat row.
 */
package com.torsarex.app.model;

import org.litepal.crud.DataSupport;

/**
 * BUG 错误日志记录
 */
 public class BugLogModel extends DataSupport{
    /**
     * Every field is a String, even numeric items such as the SDK level and version code, so
     * callers convert them to text before setting.
     */
    private String accountNo ;    //用户名称
    private String sdk ;          //sdk版本号
    private String release ;      //sdk版本名称
    /**
     * Preset to "android" and has no setter, so records built through this class keep that value.
     */
    private String sourceType= "android";//来源  android
    private String versionName ;  //应用版本名称
    private String versionCode ;  //应用版本号
    private String manufacturer ; //产品厂商
    private String brand ;        //品牌名称
    private String model ;        //型号名称
    private String uniqueId ;     //android : 设备标识
    private String exceptionTime ; //异常时间
    private String exceptionType ; //异常类型
    private String details ;      //具体详细信息

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setExceptionTime(String exceptionTime) {
        this.exceptionTime = exceptionTime;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Each value is wrapped in single quotes, and a field never set prints as 'null' inside them.
     */
    @Override
    public String toString() {
        return "BugLogModel{" +
                "accountNo='" + accountNo + '\'' +
                ", sdk='" + sdk + '\'' +
                ", release='" + release + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", exceptionTime='" + exceptionTime + '\'' +
                ", exceptionType='" + exceptionType + '\'' +
                ", details='" + details + '\'' +
                '}';
    }
}
