/*
 * One activity category with an id, a name and a count, all held as text.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class PersonalDynamicTypeModel extends BaseModel implements Serializable {

    private String count;
    private String id;
    private String name;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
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

    public PersonalDynamicTypeModel() {
    }

    /**
     * Sets only id and name; count stays null until setCount is called, and the no-argument
     * constructor leaves all three null. Example: new PersonalDynamicTypeModel("1", "x") gives id
     * "1", name "x" and a null count.
     */
    public PersonalDynamicTypeModel(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
