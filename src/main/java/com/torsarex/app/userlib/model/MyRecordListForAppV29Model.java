/*
 * Holds one page of a user's gold and diamond records: income, spending and balance totals kept as
 * strings, a status block, and a list of individual record entries. Two getters reshape data as it
 * is read. StatusModel turns its stored server time text into a Calendar. GoldRecordModel shortens
 * amounts that end in ".0" and URL-decodes titles. Both nested classes are inner, not static, so
 * each instance belongs to an enclosing MyRecordListForAppV29Model.
 */
package com.torsarex.app.userlib.model;

import com.alibaba.android.arouter.utils.TextUtils;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.BasePageModel;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @description 金币、钻石记录
 */
public class MyRecordListForAppV29Model extends BasePageModel {

    /**
     * All totals are kept as the text received, with no parsing or arithmetic here, so a caller
     * must convert them before comparing or adding values.
     */
    private String androidDiamond;
    private String iosDiamond;
    private String expendDiamond;    //支出钻石
    private String diamondBalance;
    private String incomeDiamond;
    private String payMethod;

    private String contactNumber;
    private String incomeGold;  //获得金币
    private String expendGold;  //支出金币
    private String goldBalance; //可用

    private String personCashRecord;
    private String personCashRecordMonth;
    /**
     * Starts as a new StatusModel bound to this object, so getStatus is non-null until setStatus
     * stores a null.
     */
    private StatusModel status = new StatusModel();

    /**
     * Starts as an empty list rather than null, so callers can iterate before any records are set.
     * setGoldRecordList stores the given reference directly, so changes made through either
     * reference show in both.
     */
    private List<GoldRecordModel> goldRecordList = new ArrayList<>();

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getPersonCashRecord() {
        return personCashRecord;
    }

    public void setPersonCashRecord(String personCashRecord) {
        this.personCashRecord = personCashRecord;
    }

    public String getPersonCashRecordMonth() {
        return personCashRecordMonth;
    }

    public void setPersonCashRecordMonth(String personCashRecordMonth) {
        this.personCashRecordMonth = personCashRecordMonth;
    }

    public String getAndroidDiamond() {
        return androidDiamond;
    }

    public void setAndroidDiamond(String androidDiamond) {
        this.androidDiamond = androidDiamond;
    }

    public String getIosDiamond() {
        return iosDiamond;
    }

    public void setIosDiamond(String iosDiamond) {
        this.iosDiamond = iosDiamond;
    }

    public String getExpendDiamond() {
        return expendDiamond;
    }

    public void setExpendDiamond(String expendDiamond) {
        this.expendDiamond = expendDiamond;
    }

    public String getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(String diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public String getIncomeDiamond() {
        return incomeDiamond;
    }

    public void setIncomeDiamond(String incomeDiamond) {
        this.incomeDiamond = incomeDiamond;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public StatusModel getStatus() {
        return status;
    }

    public void setStatus(StatusModel status) {
        this.status = status;
    }

    public List<GoldRecordModel> getGoldRecordList() {
        return goldRecordList;
    }

    public void setGoldRecordList(List<GoldRecordModel> goldRecordList) {
        this.goldRecordList = goldRecordList;
    }


    public String getExpendGold() {
        return expendGold;
    }

    public void setExpendGold(String expendGold) {
        this.expendGold = expendGold;
    }

    public String getIncomeGold() {
        return incomeGold;
    }

    public void setIncomeGold(String incomeGold) {
        this.incomeGold = incomeGold;
    }

    public String getGoldBalance() {
        return goldBalance;
    }

    public void setGoldBalance(String goldBalance) {
        this.goldBalance = goldBalance;
    }

    /**
     * Carries the response code, message and server time for this page. Being an inner class, it
     * can only be created through an instance of the enclosing model, as the status field
     * initializer does.
     */
    public class StatusModel extends BaseModel {

        private String code;
        private String message;
        private String systemTime;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * An empty systemTime yields the current device time instead of an error. Otherwise a new
         * formatter is built on each call and the text must match "yyyy-MM-dd HH:mm:ss.SSS" from
         * its start, or the ParseException passes to the caller. Each call returns a fresh
         * Calendar, so changing it does not affect the stored string.
         */
        public Calendar getSystemTime() throws ParseException {
            if (TextUtils.isEmpty(systemTime)) {
                return Calendar.getInstance();
            }
            SimpleDateFormat dateStrFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            Date date = dateStrFormat.parse(systemTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        }

        public void setSystemTime(String systemTime) {
            this.systemTime = systemTime;
        }

    }

    /**
     * One entry of goldRecordList. Amount and title getters reshape their values on read, while
     * the other fields pass through unchanged.
     */
    public class GoldRecordModel extends BaseModel {

        private String id;
        private String moduleTitle;
        private String moduleActionName;
        private String createTime;
        private String imageUrl;
        /**
         * goldNum and payAmount start as "" instead of null, so getPayAmount can call endsWith
         * safely. That protection ends if a setter stores null.
         */
        private String goldNum = "";
        private String payAmount = "";
        private String createTime1;


        public String getCreateTime1() {
            return createTime1;
        }

        public void setCreateTime1(String createTime1) {
            this.createTime1 = createTime1;
        }

        public String getPayAmount() {
            // The value is cut at its first '.', and the shortened text is written back to the
            // field, so later calls see the shortened form. For example, "12.0" becomes "12", and
            // "5.0元" becomes "5", which drops the 元 suffix as well. "1.50" is left unchanged
            // because it ends in "50".
            if (payAmount.endsWith(".0") || payAmount.endsWith(".0元")) {
                payAmount = payAmount.substring(0, payAmount.indexOf("."));
            }
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModuleTitle() {
            // title is given the raw field value before the try, so when decoding fails it still
            // holds a usable value to return.
            String title = moduleTitle;
            try {
                // Each call decodes the stored value once and leaves the field as it is, so a
                // title holding "%2541" reads "%41" on every call. A '+'
                // becomes a space. A null or malformed value throws, is caught, and the field is
                // returned unchanged.
                title = URLDecoder.decode(moduleTitle, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return title;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public String getModuleActionName() {
            return moduleActionName;
        }

        public void setModuleActionName(String moduleActionName) {
            this.moduleActionName = moduleActionName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getGoldNum() {
            return goldNum;
        }

        public void setGoldNum(String goldNum) {
            this.goldNum = goldNum;
        }

    }
}
