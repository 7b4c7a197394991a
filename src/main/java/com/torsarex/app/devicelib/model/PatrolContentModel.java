/*
 * Holds one item of patrol content: id, name, value and an isEdit string, and the three-argument
 * constructor leaves id null. isEdit is a string here, while Member uses an int and
 * DeviceZKJLItemModel a boolean editable, so values cannot be copied between them without
 * conversion.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class PatrolContentModel extends BaseModel {
    private String id;
    private String isEdit;
    private String name;
    private String value;

    public PatrolContentModel() {
    }

    /** A check item of a patrol sheet: its name, its value and whether it may be edited. */
    public PatrolContentModel(String name, String value, String isEdit) {
        this.name = name;
        this.value = value;
        this.isEdit = isEdit;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
