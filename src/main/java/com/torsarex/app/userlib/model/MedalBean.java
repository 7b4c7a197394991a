/*
 * Describes one medal by four Strings: an id, an icon, a name and a type id, each with a plain
 * getter and setter.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class MedalBean extends BaseModel implements Serializable {

    private String id;
    private String medalIcon;
    private String medalName;
    /**
     * Kept as a String like id, so comparing it with numeric ids needs a conversion by the caller.
     */
    private String medalTypeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
