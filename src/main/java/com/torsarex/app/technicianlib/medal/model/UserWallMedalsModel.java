/*
 * Describes a single medal entry with its icons, type data, counts and flags. Every field is
 * public and also has a getter and setter, so reading the field directly or through its accessor
 * gives the same value. It implements Serializable, so instances can be handed to APIs that
 * require that interface, such as Java object streams.
 */
package com.torsarex.app.technicianlib.medal.model;

import java.io.Serializable;

public class UserWallMedalsModel implements Serializable {
    /**
     * An int, so it reads 0 until something sets it.
     */
    public int checkd;
    public String id;
    /**
     * Defaults to the string "0", not null, so an unset value still compares equal to "0";
     * isResearcher below follows the same rule.
     */
    public String subscribeId = "0";///用户关注id
    public String isResearcher = "0";
    public String introduce;
    public String medalNum;
    /**
     * Kept as a String rather than a boolean, so its flag values are compared as text.
     */
    public String repeatable; //是否可多次获得
    public String medalTypeCode;
    public String medalPlusIcon;
    public String medalProIcon;

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public String getIsResearcher() {
        return isResearcher;
    }

    public void setIsResearcher(String isResearcher) {
        this.isResearcher = isResearcher;
    }

    public String getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(String medalNum) {
        this.medalNum = medalNum;
    }

    public int getCheckd() {
        return checkd;
    }

    public void setCheckd(int checkd) {
        this.checkd = checkd;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getMedalPlusIcon() {
        return medalPlusIcon;
    }

    public void setMedalPlusIcon(String medalPlusIcon) {
        this.medalPlusIcon = medalPlusIcon;
    }

    public String getMedalProIcon() {
        return medalProIcon;
    }

    public void setMedalProIcon(String medalProIcon) {
        this.medalProIcon = medalProIcon;
    }

    public String getMedalTypeCode() {
        return medalTypeCode;
    }

    public void setMedalTypeCode(String medalTypeCode) {
        this.medalTypeCode = medalTypeCode;
    }

    public String getRepeatable() {
        return repeatable;
    }

    public void setRepeatable(String repeatable) {
        this.repeatable = repeatable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 when never set, because isLight is an int with Java's default value.
     */
    public int getIsLight() {
        return isLight;
    }

    public void setIsLight(int isLight) {
        this.isLight = isLight;
    }

    public String getMedalIcon() {
        return medalIcon;
    }

    public void setMedalIcon(String medalIcon) {
        this.medalIcon = medalIcon;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getMedalTypeId() {
        return medalTypeId;
    }

    public void setMedalTypeId(String medalTypeId) {
        this.medalTypeId = medalTypeId;
    }

    public String getMedalTypeName() {
        return medalTypeName;
    }

    public void setMedalTypeName(String medalTypeName) {
        this.medalTypeName = medalTypeName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * These fields belong to the same public field set as those at the top. sort and isLight start
     * at 0, and the String fields start as null.
     */
    public int sort;
    public int isLight;
    public String medalIcon;
    public String medalName;
    public String medalTypeId;
    public String medalTypeName;
}
