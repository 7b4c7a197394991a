/*
 * Holds one row of a form: a name, an editable flag and many string slots, namely first, second,
 * three, four, value, value1, value2, level1, level2, sdValue and signalValue. The two-argument
 * constructor sets only name and editable and leaves every slot null, while the no-argument one
 * leaves editable false. All slots are plain strings with no range or number checks, so any
 * parsing into numbers falls to the code that reads them.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class DeviceZKJLItemModel extends BaseModel {
    /**
     * With second, three and four, one of four free string slots; nothing here ties them to
     * value1, value2 or value.
     */
    private String first;
    private String four;
    private String level1;
    private String level2;
    private String name;
    private String sdValue;
    private String second;
    private String signalValue;
    private String three;
    private String value1;
    private String value2;
    private String value;
    /**
     * False unless set by the two-argument constructor or by setEditable. No setter in this class
     * checks it, so the values stay writable even when it is false.
     */
    private boolean editable;

    public DeviceZKJLItemModel() {
    }

    /** A measuring point of the QC form: its name and whether its values may be typed in. */
    public DeviceZKJLItemModel(String name, boolean editable) {
        this.name = name;
        this.editable = editable;
    }


    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getFour() {
        return four;
    }

    public void setFour(String four) {
        this.four = four;
    }

    public String getLevel1() {
        return level1;
    }

    public void setLevel1(String level1) {
        this.level1 = level1;
    }

    public String getLevel2() {
        return level2;
    }

    public void setLevel2(String level2) {
        this.level2 = level2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSdValue() {
        return sdValue;
    }

    public void setSdValue(String sdValue) {
        this.sdValue = sdValue;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getSignalValue() {
        return signalValue;
    }

    public void setSignalValue(String signalValue) {
        this.signalValue = signalValue;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

}
