/*
 * Holds a trouble label with its id and name plus three flags: a normal selection, a long-click
 * selection and whether it is a system label.
 */
package com.torsarex.app.helplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model: the fields its callers read.
 */
public class HelpBreakDownLabelModel implements Serializable {
    private String id;
    private String name;
    /**
     * The three flags are independent booleans that start false. Setting one does not clear the
     * others, so a label can be both selected and long-click selected.
     */
    private boolean longClickLabelSelected;
    private boolean selected;
    private boolean systemLabel;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isLongClickLabelSelected() {
        return longClickLabelSelected;
    }

    public void setLongClickLabelSelected(boolean longClickLabelSelected) {
        this.longClickLabelSelected = longClickLabelSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSystemLabel() {
        return systemLabel;
    }

    public void setSystemLabel(boolean systemLabel) {
        this.systemLabel = systemLabel;
    }
}
