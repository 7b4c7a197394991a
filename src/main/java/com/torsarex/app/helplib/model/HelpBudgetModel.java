/*
 * Holds one budget option as a name and an id, with a selected flag that starts false.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HelpBudgetModel implements Serializable {
    private String id;
    private String name;

    public HelpBudgetModel() {
    }

    /**
     * Takes the name first and the id second, the reverse of the field order above; both are
     * Strings, so swapped arguments still compile.
     */
    public HelpBudgetModel(String name, String id) {
        this.name = name;
        this.id = id;
    }
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
