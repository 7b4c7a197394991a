/*
 * A label with a name and a type, both text; besides the no-argument constructor, a two-argument
 * one fills both fields at once.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class LabelModel extends BaseModel {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves both fields null, for code that fills them through the setters.
     */
    public LabelModel() {
    }

    public LabelModel(String name, String type) {
        this.name = name;
        this.type = type;
    }

}
