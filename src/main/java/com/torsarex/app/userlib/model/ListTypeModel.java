/*
 * An entry with a code, id and name, plus equalsModel for matching two entries.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class ListTypeModel extends BaseModel implements Serializable {

    private String code;
    private String id;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    /** Same entry: equal id and equal name. */
    public boolean equalsModel(ListTypeModel other) {
        // A null argument returns false rather than throwing.
        if (other == null) {
            return false;
        }
        // Two null ids (or names) count as equal, a null on one side only as unequal; code is not
        // compared, so entries with id "1" and name "A" but codes "x" and "y" return true.
        return (id == null ? other.id == null : id.equals(other.id))
                && (name == null ? other.name == null : name.equals(other.name));
    }
}
