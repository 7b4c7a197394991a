/*
 * Represents one selectable entry with name, count, id and value strings, plus deviceName, stick
 * and a selected flag. The four-argument constructor fills only name, count, id and value, so
 * deviceName and stick stay null and selected stays false. Count is text, so any arithmetic on it
 * needs parsing first.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class DeviceSelectItemModel extends BaseModel {
    private String count;
    private String deviceName;
    private String id;
    private String name;
    private String stick;
    private String value;
    /**
     * Starts false from either constructor, and only setSelected changes it.
     */
    private boolean selected;

    /**
     * Leaves every field at its default: the strings null and selected false.
     */
    public DeviceSelectItemModel() {
    }

    /** A filter entry: its name, how many records it holds, its id and value ("-1": all). */
    public DeviceSelectItemModel(String name, String count, String id, String value) {
        this.name = name;
        this.count = count;
        this.id = id;
        this.value = value;
    }


    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStick() {
        return stick;
    }

    public void setStick(String stick) {
        this.stick = stick;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
