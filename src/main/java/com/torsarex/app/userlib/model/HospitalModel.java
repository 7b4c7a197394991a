/*
 * Describes one hospital by id, name, level, type and two spec strings, plus a selected flag. Two
 * constructors let it be built empty or from a name only; every other field is then filled through
 * setters.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class HospitalModel extends BaseModel implements Serializable {

    private String hospitalSpec;
    private String id;
    private String level;
    private String name;
    private boolean selected;
    private String type;
    private String unitSpec;

    /**
     * Leaves every String null and selected false.
     */
    public HospitalModel() {
    }

    /** A hospital known by its name alone (a typed-in or stored name). */
    public HospitalModel(String name) {
        // Only the name is set here; id, level, type and both specs stay null and selected stays
        // false, so code reading id must handle null.
        this.name = name;
    }

    public String getHospitalSpec() {
        return hospitalSpec;
    }

    public void setHospitalSpec(String hospitalSpec) {
        this.hospitalSpec = hospitalSpec;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnitSpec() {
        return unitSpec;
    }

    public void setUnitSpec(String unitSpec) {
        this.unitSpec = unitSpec;
    }
}
