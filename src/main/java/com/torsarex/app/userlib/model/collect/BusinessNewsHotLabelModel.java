/*
 * A single label holding only a name; BusinessNewsModel's items carry lists of these.
 */
package com.torsarex.app.userlib.model.collect;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class BusinessNewsHotLabelModel extends BaseModel implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
