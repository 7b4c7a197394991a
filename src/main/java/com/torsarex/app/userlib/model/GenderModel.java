/*
 * Holds one selectable option as an id and a value, with a checked flag for its selection state.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class GenderModel extends BaseModel implements Serializable {

    private boolean checked;
    private String id;
    private String value;

    /**
     * The boolean getter is named getChecked rather than isChecked, so code looking for isChecked
     * finds none.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
