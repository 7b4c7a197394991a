/*
 * A Serializable data holder for one pop-up item, with plain getters and setters for each field.
 * The only logic is getCode(boolean), which can turn an empty code into "0".
 */
package com.torsarex.app.component.pop1;

import java.io.Serializable;
import android.text.TextUtils;

/**
 * Java serialization of an instance also needs the class of item to be serializable, or writing it
 * fails.
 */
public class FridgePopWinItemModule implements Serializable {

    public String name;
    private String id;
    private String code;
    private String type;
    /**
     * The int fields read 0 until set, so an unset count, deleted, isTop or top cannot be told
     * apart from a real 0.
     */
    private int count;
    private String number;
    private String num;
    private String projectNum;
    private int deleted;
    private int isTop;
    private int top;
    private String topBusinessType;
    private String userId;
    private String userName;
    private String value;
    private FridgePopWinItemCodeModule item;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The code; with isZero an empty code reads "0". */
    public String getCode(boolean isZero) {
        // With isZero, null or "" both give "0", while "A1" stays "A1"; without isZero the stored
        // code comes back unchanged, null included.
        return isZero && TextUtils.isEmpty(code) ? "0" : code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Unlike getCode(true), this can return null or "".
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(String projectNum) {
        this.projectNum = projectNum;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getTopBusinessType() {
        return topBusinessType;
    }

    public void setTopBusinessType(String topBusinessType) {
        this.topBusinessType = topBusinessType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this module.
     */
    public FridgePopWinItemCodeModule getItem() {
        return item;
    }

    public void setItem(FridgePopWinItemCodeModule item) {
        this.item = item;
    }
}
