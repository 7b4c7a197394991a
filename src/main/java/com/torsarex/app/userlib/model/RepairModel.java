/*
 * Carries one repair request as String fields: device brand and model, budget, reward, location,
 * status and submit date. The static getStateString turns a status code into its display text.
 * Numeric-looking values such as budget, reward and number are also Strings, so callers must parse
 * them before any arithmetic.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class RepairModel extends BaseModel implements Serializable {

    private String brandmodel;
    private String brandname;
    private String budget;
    private String cityName;
    private String number;
    private String productlinename;
    private String provinceName;
    private String raid;
    private String reward;
    /**
     * Kept as a raw String code; pass it to getStateString to get its display text.
     */
    private String status;
    /**
     * Stored as received and never parsed, so no date format is enforced here.
     */
    private String submitdate;
    private String title;
    private String trouble;

    public String getBrandmodel() {
        return brandmodel;
    }

    public void setBrandmodel(String brandmodel) {
        this.brandmodel = brandmodel;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProductlinename() {
        return productlinename;
    }

    public void setProductlinename(String productlinename) {
        this.productlinename = productlinename;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRaid() {
        return raid;
    }

    public void setRaid(String raid) {
        this.raid = raid;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubmitdate() {
        return submitdate;
    }

    public void setSubmitdate(String submitdate) {
        this.submitdate = submitdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrouble() {
        return trouble;
    }

    public void setTrouble(String trouble) {
        this.trouble = trouble;
    }

    /**
     * The text of a repair request's status code: 0 open, 1 in progress, 2 finished, 3 closed.
     */
    public static String getStateString(String status) {
        // Calling equals on the literal rather than on status lets a null status fall through
        // every branch without throwing. Codes must match exactly, so " 1" or "01" also end at the
        // empty string.
        if ("0".equals(status)) {
            return "待接单";
        } else if ("1".equals(status)) {
            return "维修中";
        } else if ("2".equals(status)) {
            return "已完成";
        } else if ("3".equals(status)) {
            return "已关闭";
        }
        // Any code other than "0" to "3", null included, maps to an empty string, so a display
        // shows nothing rather than a wrong label.
        return "";
    }
}
