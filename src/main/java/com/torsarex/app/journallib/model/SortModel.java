/*
 * An entry for a sorted list with name, number, sortLetters, szm, stick and isTop. Unlike the
 * reply-only models, every field has both a getter and a setter, so code can create entries itself
 * and fill fields such as sortLetters after the fact.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class SortModel implements java.io.Serializable {
    /**
     * isTop is an int while stick is a string, so code reading both must compare each in its own
     * type.
     */
    private int isTop;
    private String name;
    private String number;
    private String sortLetters;
    private String stick;
    private String szm;

    public int getIsTop() {
        return isTop;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public String getStick() {
        return stick;
    }

    public String getSzm() {
        return szm;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setStick(String stick) {
        this.stick = stick;
    }

    public void setSzm(String szm) {
        this.szm = szm;
    }
}
