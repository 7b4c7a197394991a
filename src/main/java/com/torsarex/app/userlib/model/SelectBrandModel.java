/*
 * Holds two id and name pairs for a brand selection, with plain getters and setters and no check
 * that the pairs are filled together.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class SelectBrandModel extends BaseModel implements Serializable {

    /**
     * These fields are public as well as exposed by accessors, so code can write them directly and
     * skip the setters.
     */
    public String id1;
    public String id2;
    public String name1;
    public String name2;

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }
}
